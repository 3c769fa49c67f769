/*
 * Stores the result of an SMS-code request made by SmsCodeRequestTask and gives the user no
 * feedback. Only a non-empty reply whose packet code is "200" has any effect: its result text is
 * saved to the user's code store together with the current time in milliseconds.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.net.VerifyCodeRecord;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;

class SaveResultCallback implements RequestCallback {
    final SmsCodeRequestTask task;

    SaveResultCallback(SmsCodeRequestTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String json) {
        if (StringUtils.isNotEmpty(json)) {
            PacketJson packet = new PacketJson(json);
            if (StringUtils.isEqual(packet.getCode(), "200")) {
                VerifyCodeRecord record = new VerifyCodeRecord();
                String result = packet.getResult();
                record.result = result;
                record.time = String.valueOf(System.currentTimeMillis());
                task.activity.userManager.getCodeStore().save(record);
            }
        }
    }

    /**
     * Errors and failures are ignored: nothing is stored and the user sees no message.
     */
    @Override
    public void onError(RequestError error) {
    }

    @Override
    public void onFailure(String message) {
    }

}
