/*
 * Turns the server's reply to an eshimin bind-login into UI work posted to the activity's
 * uiHandler. Failures and errors show their text. A success parses the result into LoginResult,
 * stores it in the user session, sets the push alias and posts the success runnable, while other
 * codes pick a fixed runnable. All UI work is posted, never done in the callback itself.
 */
package com.belvalin.ismileStudent.activity;

import cn.jpush.android.api.JPushInterface;

import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.LoginResult;

class BindEshiminLoginResponseHandler implements RequestCallback {

    /**
     * Gives access to both the activity and the login name the task was built with.
     */
    final BindEshiminLoginTask task;

    BindEshiminLoginResponseHandler(BindEshiminLoginTask task) {
        this.task = task;
    }

    /**
     * An HTTP failure or a network error shows its message through uiHandler.
     */
    @Override
    public void onFailure(String message) {
        task.activity.uiHandler.post(new BindLoginMessageRunnable(this, message));
    }

    @Override
    public void onError(RequestError error) {
        // Only the error's message text is used.
        task.activity.uiHandler.post(new BindLoginMessageRunnable(this, error.getErrorMessage()));
    }

    @Override
    public void onSuccess(String result) {
        // The code mapping is the same as in BindLoginResponseHandler. 200 stores the account and
        // sets the alias. 304, 366 and 300 show fixed messages. Anything else shows the server
        // message.
        PacketJson respJson = new PacketJson(result);
        // The code is matched as text, so a missing code equals none of the four values and falls
        // to the last branch.
        if (StringUtils.isEqual(respJson.getCode(), "200")) {
            // The result field is parsed with the activity's shared Gson.
            LoginResult userInfo = task.activity.gson.fromJson(
                    respJson.getResult(), LoginResult.class);

            // Every session write happens before anything is posted, so the posted runnables run
            // after the new user is already stored.
            task.activity.userSession.userId().set(
                    userInfo.getId());
            task.activity.userSession.nickname().set(
                    userInfo.getNickname());
            task.activity.userSession.accountNo().set(
                    userInfo.getNm());
            task.activity.userSession.userPic().set(
                    userInfo.getUserpic());
            task.activity.userSession.trueName().set(
                    userInfo.getTruename());
            task.activity.userSession.stuNo().set(
                    userInfo.getStuno());
            task.activity.userSession.gender().set(
                    userInfo.getGender());
            // The username saved is the login name this task was built with, not a server value.
            task.activity.userSession.account().set(
                    task.loginName);

            // The raw response body is posted first, so it shows before the success toast. The
            // other bind handler does not do this.
            task.activity.uiHandler.post(new BindLoginMessageRunnable(this,
                    result));
            // The alias is the server user id. Its result goes to BindTaskAliasCallback.
            JPushInterface.setAlias(task.activity, userInfo.getId(),
                    new BindTaskAliasCallback(this));
            task.activity.uiHandler.post(new BindTaskSuccessRunnable(this));

        } else if (StringUtils.isEqual(respJson.getCode(), "304")) {

            task.activity.uiHandler.post(new BindTaskUserNotFoundRunnable(this));
        } else if (StringUtils.isEqual(respJson.getCode(), "366")) {

            task.activity.uiHandler
                    .post(new BindTaskThirdPartyRunnable(this));
        } else if (StringUtils.isEqual(respJson.getCode(), "300")) {
            task.activity.uiHandler.post(new BindTaskQqRunnable(this));
        } else {
            // The parsed packet, not the raw response text, is passed on.
            task.activity.uiHandler.post(new BindTaskErrorRunnable(this,
                    respJson));
        }
    }

}
