/*
 * Starts a new search when the keyboard's search action fires: it resets to page 0 and reloads
 * without the modal dialog. Any other action is ignored.
 */
package com.belvalin.ismileStudent.activity.addcourse;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final AddCourseActivity activity;

    SearchEditorActionListener(AddCourseActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.pageIndex = 0;
            activity.loadCourses(true);
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
