/*
 * Receives the reply to an SMS-code request from the login verify screen. A non-empty reply whose
 * packet code is "200" is saved to the user's code store with the current time, and then a success
 * toast is queued. Any other code queues the packet's message, and onError and onFailure queue
 * their own messages.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.net.VerifyCodeRecord;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Handles the SMS-code response for the login screen; every UI effect is posted to uiHandler rather
 * than run here.
 */
class SmsSendCallback implements RequestCallback {
    final SmsSendTask task;

    SmsSendCallback(SmsSendTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String json) {
        // A null or empty reply leaves the code store untouched and shows nothing.
        if (StringUtils.isNotEmpty(json)) {
            PacketJson packet = new PacketJson(json);
            if (StringUtils.isEqual(packet.getCode(), "200")) {
                VerifyCodeRecord record = new VerifyCodeRecord();
                String result = packet.getResult();
                record.result = result;
                // The timestamp is the millisecond clock value, written as a decimal string.
                record.time = String.valueOf(System.currentTimeMillis());
                task.activity.userManager.getCodeStore().save(record);
                task.activity.uiHandler.post(new SmsSendSuccessRunnable(this));
            } else {
                task.activity.uiHandler.post(new SmsSendErrorRunnable(this, packet));
            }
        }
    }

    @Override
    public void onError(RequestError error) {
        task.activity.uiHandler.post(new SmsSendFailRunnable(this, error));
    }

    @Override
    public void onFailure(String message) {
        // The raw failure message is handed to the toast unchanged.
        task.activity.uiHandler.post(new SmsSendMessageRunnable(this, message));
    }

}
