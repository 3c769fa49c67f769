package com.belvalin.ismileStudent.activity.addcourse;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final AddCourseActivity activity;

    SearchEditorActionListener(AddCourseActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (actionId == 3) {
            // A keyboard search starts again from the first page.
            activity.pageIndex = 0;
            activity.loadCourses(true);
        }
        // Returning false lets the default editor-action handling run as well.
        return false;
    }
}
