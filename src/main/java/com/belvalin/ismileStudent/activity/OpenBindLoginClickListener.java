/*
 * On click, opens BindLoginAccountActivity and passes along, as intent extras, six values held by
 * the bind create-account screen.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Intent;
import android.view.View;

class OpenBindLoginClickListener implements View.OnClickListener {
    final BindCreateAccountActivity activity;

    OpenBindLoginClickListener(BindCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context,
                BindLoginAccountActivity.class);
        // The receiving screen must read these extras under exactly these key strings, such as
        // "qqopenid" and "idcard".
        intent.putExtra("qqopenid", activity.qqOpenId);
        intent.putExtra("wbidstr", activity.wbIdStr);
        intent.putExtra("weixinopenid", activity.weixinOpenId);
        intent.putExtra("eshiminId", activity.eshiminId);
        intent.putExtra("idname", activity.idName);
        intent.putExtra("idcard", activity.idCard);
        activity.startActivity(intent);
    }

}
