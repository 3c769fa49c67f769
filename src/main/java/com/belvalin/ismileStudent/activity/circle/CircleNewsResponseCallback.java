package com.belvalin.ismileStudent.activity.circle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Parses news items from result.result_item_array when the code is "200". Errors and failures
 * leave loadedNews null.
 */
class CircleNewsResponseCallback implements RequestCallback {

	final CircleNewsActivity.LoadNewsTask task;

	CircleNewsResponseCallback(CircleNewsActivity.LoadNewsTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			String code = jsonObject.optString("code");
			if (StringUtils.isEqual(code, "200")) {
				JSONObject result_object = jsonObject
						.optJSONObject("result");
				JSONArray array = result_object == null ? null : result_object
						.optJSONArray("result_item_array");
				// A missing result or array leaves loadedNews null, as a failed load does.
				if (null != array) {

					// The array is serialised back to text so Gson can map it to a list of
					// CircleNews.
					task.activity.loadedNews = task.activity.gson.fromJson(
							array.toString(),
							new CircleNewsListTypeToken(this)
									.getType());
				}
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
