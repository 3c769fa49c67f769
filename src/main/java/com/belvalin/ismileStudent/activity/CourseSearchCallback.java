package com.belvalin.ismileStudent.activity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.model.Course;

class CourseSearchCallback implements RequestCallback {
    final CourseSearchTask task;

    CourseSearchCallback(CourseSearchTask task) {
        this.task = task;
    }

    /**
     * Failure and error are ignored, so the user sees no message and the search simply does
     * nothing.
     */
    @Override public void onError(RequestError error) {}
    @Override public void onFailure(String message) {}
    @Override public void onSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // Only code "200" counts as success; any other code shows the not-found toast.
            if (StringUtils.isEqual(object.optString("code"), "200")) {
                JSONObject result = object.optJSONObject("result");
                // A reply without result.data opens nothing. An empty array still passes this check
                // because its text is "[]"; the size check below rejects it.
                if (result != null && result.optJSONArray("data") != null
                        && StringUtils.isNotEmpty(result.optJSONArray("data").toString())) {
                    List<Course> courses = task.fragment.gson.fromJson(result.optJSONArray("data").toString(), new CourseListTypeToken(this).getType());
                    if (courses != null && courses.size() > 0) {
                        // UI work is posted to fragment.uiHandler. A 200 with no courses shows
                        // nothing at all.
                        task.fragment.uiHandler.post(new ShowCourseDetailRunnable(this, courses));
                    }
                }
            } else {
                task.fragment.uiHandler.post(new CourseNotFoundToast(this));
            }
        } catch (JSONException e) {
            // Parse errors are only printed; the user gets no feedback.
            e.printStackTrace();
        }
    }
}
