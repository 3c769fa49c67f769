/*
 * After a successful login, shows a fixed success toast, opens SmileHomeActivity and then asks the
 * activity manager to finish all activities.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Intent;
import android.widget.Toast;

class LoginSuccessRunnable implements Runnable {
    final LoginCallback callback;

    LoginSuccessRunnable(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, "登录成功", Toast.LENGTH_SHORT)
                .show();
        Intent intent = new Intent(callback.task.activity.context,
                SmileHomeActivity.class);
        callback.task.activity.startActivity(intent);
        // finishAll is called only after startActivity, so the home screen has already been
        // requested when the existing screens are finished.
        callback.task.activity.activityManager.finishAll();
    }

}
