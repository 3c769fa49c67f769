/*
 * Receives the SMS-login reply. A packet code of "200" counts as success: Gson parses the result
 * JSON into account details, and the entered username and the details' picture, id, number and
 * nickname are written to the user session before a success runnable is posted. Any other code, an
 * error or a failure posts a toast runnable carrying the matching message.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.AccountDetailResult;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Handles the SMS-login response: stores account details, then posts the outcome to uiHandler.
 */
class LoginCallback implements RequestCallback {
    final LoginTask task;

    LoginCallback(LoginTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String json) {
        PacketJson packet = new PacketJson(json);
        if (StringUtils.isEqual(packet.getCode(), "200")) {
            String result = packet.getResult();
            AccountDetailResult detailResult = task.activity.gson.fromJson(result,
                    AccountDetailResult.class);
            // All session fields are set before LoginSuccessRunnable is posted, so they are
            // already in place when it runs on the UI thread.
            task.activity.userSession.account().set(task.activity.username);
            task.activity.userSession.userPic().set(detailResult.getUserpic());
            task.activity.userSession.userId().set(detailResult.getId());
            task.activity.userSession.accountNo().set(detailResult.getNm());
            task.activity.userSession.nickname().set(detailResult.getNickname());
            task.activity.uiHandler.post(new LoginSuccessRunnable(this));
        } else {
            task.activity.uiHandler.post(new LoginErrorRunnable(this, packet));
        }
    }

    @Override
    public void onError(RequestError error) {
        task.activity.uiHandler.post(new LoginFailRunnable(this, error));
    }

    @Override
    public void onFailure(String message) {
        task.activity.uiHandler.post(new LoginMessageRunnable(this, message));
    }

}
