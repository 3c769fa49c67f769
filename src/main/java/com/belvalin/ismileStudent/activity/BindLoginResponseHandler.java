package com.belvalin.ismileStudent.activity;

import cn.jpush.android.api.JPushInterface;

import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.LoginResult;

/**
 * 类描述：绑定帐号的login响应
 */
class BindLoginResponseHandler implements RequestCallback {

    final BindLoginTask task;

    BindLoginResponseHandler(BindLoginTask task) {
        this.task = task;
    }

    /**
     * A network error or HTTP failure shows its message through uiHandler (PacketJson keeps a text
     * that is not JSON as its message).
     */
    @Override
    public void onFailure(String message) {
        task.activity.uiHandler.post(new BindErrorRunnable(this, new PacketJson(message)));
    }

    @Override
    public void onError(RequestError error) {
        task.activity.uiHandler.post(new BindErrorRunnable(this, new PacketJson(error.getErrorMessage())));
    }

    @Override
    public void onSuccess(String result) {
        // Only code "200" writes the account fields and sets the push alias. Every other code only
        // posts a message to uiHandler, so stored account data is left as it was.
        PacketJson respJson = new PacketJson(result);
        if (StringUtils.isEqual(respJson.getCode(), "200")) {
            LoginResult userInfo = task.activity.gson.fromJson(
                    respJson.getResult(), LoginResult.class);

            task.activity.userSession.userId()
                    .set(userInfo.getId());
            task.activity.userSession.nickname().set(
                    userInfo.getNickname());
            task.activity.userSession.accountNo()
                    .set(userInfo.getNm());
            task.activity.userSession.userPic().set(
                    userInfo.getUserpic());
            task.activity.userSession.trueName().set(
                    userInfo.getTruename());
            task.activity.userSession.stuNo().set(
                    userInfo.getStuno());
            task.activity.userSession.gender().set(
                    userInfo.getGender());
            // The username saved is the one held by the task, not a value from the server
            // response.
            task.activity.userSession.account().set(
                    task.username);

            // The alias is the user id returned by the server. Its result goes to
            // BindAliasCallback.
            JPushInterface.setAlias(task.activity, userInfo.getId(),
                    new BindAliasCallback(this));

            // Posted after all account fields are written, so they are already stored when the
            // runnable runs.
            task.activity.uiHandler.post(new BindSuccessRunnable(this));
        } else if (StringUtils.isEqual(respJson.getCode(), "304")) {
            task.activity.uiHandler
                    .post(new BindUserNotFoundRunnable(this));
        } else if (StringUtils.isEqual(respJson.getCode(), "366")) {
            task.activity.uiHandler
                    .post(new BindThirdPartyBoundRunnable(this));
        } else if (StringUtils.isEqual(respJson.getCode(), "300")) {
            task.activity.uiHandler.post(new BindQqBoundRunnable(this));
        } else {
            task.activity.uiHandler.post(new BindErrorRunnable(this,
                    respJson));
        }
    }
}
