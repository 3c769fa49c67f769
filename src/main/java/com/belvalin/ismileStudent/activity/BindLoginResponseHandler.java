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

    final BindLoginTask helper;

    BindLoginResponseHandler(BindLoginTask helper) {
        this.helper = helper;
    }

    /**
     * A network error or HTTP failure shows its message through uiHandler (PacketJson keeps a text
     * that is not JSON as its message).
     */
    @Override
    public void onFailure(String message) {
        helper.activity.uiHandler.post(new BindErrorRunnable(this, new PacketJson(message)));
    }

    @Override
    public void onError(RequestError error) {
        helper.activity.uiHandler.post(new BindErrorRunnable(this, new PacketJson(error.getErrorMessage())));
    }

    @Override
    public void onSuccess(String result) {
        // Only code "200" writes the account fields and sets the push alias. Every other code only
        // posts a message to uiHandler, so stored account data is left as it was.
        PacketJson respJson = new PacketJson(result);
        if (StringUtils.isEqual(respJson.getCode(), "200")) {
            LoginResult userInfo = helper.activity.gson.fromJson(
                    respJson.getResult(), LoginResult.class);

            helper.activity.userSession.userId()
                    .set(userInfo.getId());
            helper.activity.userSession.nickname().set(
                    userInfo.getNickname());
            helper.activity.userSession.accountNo()
                    .set(userInfo.getNm());
            helper.activity.userSession.userPic().set(
                    userInfo.getUserpic());
            helper.activity.userSession.trueName().set(
                    userInfo.getTruename());
            helper.activity.userSession.stuNo().set(
                    userInfo.getStuno());
            helper.activity.userSession.gender().set(
                    userInfo.getGender());
            // The username saved is the one held by the helper, not a value from the server
            // response.
            helper.activity.userSession.account().set(
                    helper.username);

            // The alias is the user id returned by the server. Its result goes to
            // BindAliasCallback.
            JPushInterface.setAlias(helper.activity, userInfo.getId(),
                    new BindAliasCallback(this));

            // Posted after all account fields are written, so they are already stored when the
            // runnable runs.
            helper.activity.uiHandler.post(new BindSuccessRunnable(this));
        } else if (StringUtils.isEqual(respJson.getCode(), "304")) {
            helper.activity.uiHandler
                    .post(new BindUserNotFoundRunnable(this));
        } else if (StringUtils.isEqual(respJson.getCode(), "366")) {
            helper.activity.uiHandler
                    .post(new BindThirdPartyBoundRunnable(this));
        } else if (StringUtils.isEqual(respJson.getCode(), "300")) {
            helper.activity.uiHandler.post(new BindQqBoundRunnable(this));
        } else {
            helper.activity.uiHandler.post(new BindErrorRunnable(this,
                    respJson));
        }
    }
}
