/*
 * Receives the checkAccount reply started by CreateAccountTask and either continues account
 * creation or reports the outcome. On code "200", registerAccount runs when any of the activity's
 * three third-party ids is set; otherwise createAccountWithPassword runs with the activity's
 * identity fields. Any other code, an error or a failure is handed to a runnable posted to the
 * activity's uiHandler.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Handles the checkAccount reply; every toast is posted through uiHandler so it runs on that
 * handler's thread.
 */
class CreateAccountCallback implements RequestCallback {

    /**
     * Gives the posted runnables, which read callback.task.activity, their path to the activity
     * and its context.
     */
    final CreateAccountTask task;

    CreateAccountCallback(CreateAccountTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String response) {
        final PacketJson json = new PacketJson(response);
        if (StringUtils.isEqual(json.getCode(), "200")) {
            // A third-party id is present: register through it
            if (StringUtils.isNotEmpty(task.activity.qqOpenId)
                    || StringUtils.isNotEmpty(task.activity.wbIdStr)
                    || StringUtils.isNotEmpty(task.activity.weixinOpenId)) {
                BindCreateSetPswActivity.registerAccount(task.activity,
                        task.activity.loginUsername, task.phone, task.activity.qqOpenId,
                        task.activity.wbIdStr, task.activity.weixinOpenId);
            } else {
                task.activity.createAccountWithPassword(
                        task.activity.loginUsername, task.phone,
                        task.activity.eshiminId, task.activity.idName, task.activity.idCard);
            }
        } else {
            // The parsed reply is handed over as is, and the posted runnable decides what to show
            // from it.
            task.activity.uiHandler.post(new CreateAccountMessageRunnable(this, json));
        }
    }

    @Override
    public void onError(RequestError error) {
        task.activity.uiHandler.post(new ShowErrorRunnable(this, error));
    }

    @Override
    public void onFailure(String message) {
        task.activity.uiHandler.post(new ShowTextRunnable(this, message));
    }
}
