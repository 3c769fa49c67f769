/*
 * Reads the class code typed in the dialog. When the trimmed code is not empty, it closes the
 * dialog and starts a JoinClassTask; an empty code only shows a toast and leaves the dialog open.
 */
package com.belvalin.ismileStudent.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belvalin.foundation_util.utils.StringUtils;

class JoinClassClickListener implements View.OnClickListener {

    final HomeCourseFragment fragment;
    final EditText editText;
    final Dialog dialog;

    JoinClassClickListener(HomeCourseFragment fragment, EditText editText, Dialog dialog) {
        this.fragment = fragment;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String classCode = editText.getText()
                .toString().trim();
        if (StringUtils.isEmpty(classCode)) {
            Toast.makeText(fragment.context,
                    "请先输入班级验证码!", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // The dialog is dismissed before the task starts; JoinClassTask shows its own progress
            // dialog in onPreExecute.
            dialog.dismiss();
            new JoinClassTask(fragment, classCode)
                    .execute();
        }
    }
}
