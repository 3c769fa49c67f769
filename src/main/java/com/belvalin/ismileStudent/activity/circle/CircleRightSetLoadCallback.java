/*
 * Callback for CircleRightSetActivity.LoadSettingsTask. It parses the reply with org.json and
 * copies is_can_look into visibleFlag and is_can_be_looked into filterFlag on the activity, so the
 * task sees those flags once the request returns.
 */
package com.belvalin.ismileStudent.activity.circle;

import org.json.JSONException;
import org.json.JSONObject;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Reads the two visibility flags when the code is "200". Errors and failures keep the current
 * flags.
 */
class CircleRightSetLoadCallback implements RequestCallback {

	final CircleRightSetActivity.LoadSettingsTask task;

	CircleRightSetLoadCallback(CircleRightSetActivity.LoadSettingsTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String result) {
		// A reply that is not valid JSON makes the JSONObject constructor throw. The exception is
		// caught below and both flags stay as they were.
		try {
			JSONObject jsonObject = new JSONObject(result);
			// optString gives "" for a missing code, so such a reply never passes the "200" check.
			String code = jsonObject.optString("code");
			if (StringUtils.isEqual(code, "200")) {
				JSONObject result_object = jsonObject
						.optJSONObject("result");
				// A reply without a result object keeps the current flags.
				if (null != result_object) {
					// A flag missing from the reply becomes an empty string, because optString
					// defaults to "".
					task.activity.visibleFlag = result_object
							.optString("is_can_look");
					task.activity.filterFlag = result_object
							.optString("is_can_be_looked");
				}
			}
		} catch (JSONException e) {
			// Only printed; the activity gets no sign of a parse failure.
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
