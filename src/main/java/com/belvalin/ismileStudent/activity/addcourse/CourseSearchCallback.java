package com.belvalin.ismileStudent.activity.addcourse;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the course search reply. Code "200" with a non-empty data array opens the first course;
 * any other code shows a not-found toast. UI work goes through uiHandler instead of running here.
 */
class CourseSearchCallback implements RequestCallback {
	final FindCourseTask host;

	CourseSearchCallback(FindCourseTask task) {
		this.host = task;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			String code = json.optString("code");
			if (StringUtils.isEqual(code, "200")) {
				JSONObject result = json.optJSONObject("result");
				// A reply without result.data opens nothing, as an empty list does.
				if (result != null && result.optJSONArray("data") != null
						&& StringUtils.isNotEmpty(result
						.optJSONArray("data").toString())) {
					List courses = this.host.activity.gson.fromJson(
							result.optJSONArray("data")
							.toString(),
							new CourseSearchListTypeToken(this).getType());
					// A "200" reply with an empty list does nothing, not even the toast.
					if ((courses != null) && (courses.size() > 0)) {
						this.host.activity.uiHandler.post(new ShowCourseDetailRunnable(this,
										courses));
					}
				}
			} else {
				this.host.activity.uiHandler.post(new CourseNotFoundToast(
						this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(RequestError error) {
	}

	@Override
	public void onFailure(String message) {
	}
}
