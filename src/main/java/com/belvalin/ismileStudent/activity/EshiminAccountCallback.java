/*
 * Turns the server reply to an e-Shimin account creation into UI work on the activity's uiHandler.
 * Every path, success or not, ends by posting a runnable rather than touching views directly. On
 * success it copies the LoginResult fields into activity.userSession and saves the phone given at
 * construction as the account. It then registers a JPush alias before posting the success toast.
 * The activity supplies the shared gson, userSession and uiHandler.
 */
package com.belvalin.ismileStudent.activity;

import cn.jpush.android.api.JPushInterface;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.LoginResult;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Handles the reply to creating an account bound to an e-Shimin identity; on "200" it stores the
 * profile, sets the push alias, then shows success.
 */
class EshiminAccountCallback implements RequestCallback {

    /**
     * Source of gson, userSession and uiHandler, and also the context passed to
     * JPushInterface.setAlias.
     */
    final BindCreateSetPswActivity activity;

    /**
     * Phone number saved as the session account on success.
     */
    final String phone;

    EshiminAccountCallback(BindCreateSetPswActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    /**
     * Failures and errors show their message (PacketJson keeps a text that is not JSON as its
     * message) and change no state.
     */
    @Override
    public void onFailure(String message) {
        activity.uiHandler.post(new ServerMessageRunnable(this, new PacketJson(message)));
    }

    @Override
    public void onError(final RequestError result) {
        activity.uiHandler.post(new ServerMessageRunnable(this, new PacketJson(result.getErrorMessage())));
    }

    @Override
    public void onSuccess(String response) {
        // A reply whose code is none of the handled values falls through to ServerMessageRunnable,
        // so the user always sees some message.
        final PacketJson json = new PacketJson(response);
        if (StringUtils.isEqual(json.getCode(), "200")) {
            // The profile comes from the reply's result payload, parsed with the activity's shared
            // gson.
            LoginResult loginResult = activity.gson.fromJson(json.getResult(), LoginResult.class);
            activity.userSession.userId().set(loginResult.getId());
            activity.userSession.nickname().set(loginResult.getNickname());
            activity.userSession.accountNo().set(loginResult.getNm());
            activity.userSession.userPic().set(loginResult.getUserpic());
            activity.userSession.trueName().set(loginResult.getTruename());
            activity.userSession.stuNo().set(loginResult.getStuno());
            activity.userSession.gender().set(loginResult.getGender());
            // The stored phone is the one given to this callback, not a value from the reply.
            activity.userSession.account().set(phone);
            // The push alias is the server user id from the reply.
            JPushInterface.setAlias(activity, loginResult.getId(), new NoopTagAliasCallback(EshiminAccountCallback.this));
            // Posted only after every session value has been written and the alias call has been
            // made.
            activity.uiHandler.post(new BindSuccessToastRunnable(this));

        } else if (StringUtils.isEqual(json.getCode(), "304")) {
            activity.uiHandler.post(new UserNotFoundRunnable(this));

        } else if (StringUtils.isEqual(json.getCode(), "366")) {
            activity.uiHandler.post(new ThirdPartyAccountBoundRunnable(this));

        } else if (StringUtils.isEqual(json.getCode(), "300")) {
            activity.uiHandler.post(new QqAccountBoundRunnable(this));

        } else {
            // Codes "304", "366" and "300" each post their own runnable; any other code shows the
            // server's message.
            activity.uiHandler.post(new ServerMessageRunnable(this, json));
        }
    }
}
