/*
 * Click handler for list rows whose type cannot be previewed on the phone. It only shows a toast
 * telling the user to view the resource on a PC.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;
import android.widget.Toast;

class PreviewUnsupportedClickListener implements View.OnClickListener {

    final HomeworkStudentDetailActivity.HomeworkAdapter adapter;

    PreviewUnsupportedClickListener(HomeworkStudentDetailActivity.HomeworkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.activity.context, "该资源在手机端不支持预览，请到PC端查看!", Toast.LENGTH_SHORT).show();
    }
}
