/*
 * Click listener that opens NoteRecordActivity from the fragment with an explicit Intent that
 * carries no extras.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Intent;
import android.view.View;

import com.belvalin.ismileStudent.activity.note.NoteRecordActivity;

class OpenNoteListener implements View.OnClickListener {
    final HomeCourseFragment fragment;

    OpenNoteListener(HomeCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.context, NoteRecordActivity.class));
    }
}
