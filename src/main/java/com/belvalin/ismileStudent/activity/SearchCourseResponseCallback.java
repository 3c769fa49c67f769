/*
 * Handles the reply to a course lookup started by SearchCourseTask. It parses the reply with
 * org.json, decodes result.data into Course objects with Gson, and posts OpenFirstCourseTask or
 * CourseNotFoundToastTask to the fragment's UI handler. A code other than "200" shows the
 * not-found toast, but a 200 reply with no courses does nothing. Malformed JSON is only printed,
 * and errors and failures are ignored.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.model.Course;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SearchCourseResponseCallback implements RequestCallback {

    final SearchCourseTask task;

    SearchCourseResponseCallback(SearchCourseTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject msg = new JSONObject(response);
            // optString returns an empty string for a missing code, so a reply without a code is
            // treated as not found.
            if (StringUtils.isEqual(msg.optString("code"), "200")) {
                // optJSONObject and optJSONArray return null for a missing key, so a 200 reply
                // without result.data opens nothing, as an empty list does.
                JSONObject result = msg.optJSONObject("result");
                if (result != null && result.optJSONArray("data") != null
                        && StringUtils.isNotEmpty(result.optJSONArray("data").toString())) {
                    // The array is turned back into text because Gson is given a string to decode
                    // here.
                    List<Course> courses = task.fragment.gson.fromJson(result.optJSONArray("data").toString(),
                            new SearchCourseListTypeToken(this).getType());
                    if (null != courses && courses.size() > 0) {
                        task.fragment.uiHandler.post(new OpenFirstCourseTask(SearchCourseResponseCallback.this,
                                courses));
                    }
                }
            } else {
                // Posted rather than shown directly, so the toast is built on the UI handler's
                // thread.
                task.fragment.uiHandler.post(new CourseNotFoundToastTask(SearchCourseResponseCallback.this));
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
