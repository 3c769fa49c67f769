/*
 * Handles the reply to a bind-and-create request made from BindCreateSetPswActivity. Every outcome
 * becomes a Runnable posted to the activity's uiHandler, so toasts and navigation run there rather
 * than inside this callback. A reply is parsed as PacketJson and routed by its code: 200 fills the
 * user session and sets the push alias before success is posted; 304, 366 and 300 each post a
 * fixed message; anything else, like errors and failures, shows the packet's own message.
 */
package com.belvalin.ismileStudent.activity;

import cn.jpush.android.api.JPushInterface;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.LoginResult;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;

class BindCreateResponseCallback implements RequestCallback {
	BindCreateSetPswActivity activity;
	/**
	 * The password the user entered; it is stored in the session on success because it comes from
	 * here, not from the reply.
	 */
	String password;
	
	BindCreateResponseCallback(BindCreateSetPswActivity activity, String password) {
		this.activity=activity;
		this.password=password;
	}

	// Errors and failures show their message (PacketJson keeps a text that is not JSON as its
	// message).
	@Override
	public void onError(RequestError error) {
		activity.uiHandler.post(new BindCreateServerMessageRunnable(this, new PacketJson(error.getErrorMessage())));
	}

	@Override
	public void onFailure(String message) {
		activity.uiHandler.post(new BindCreateServerMessageRunnable(this, new PacketJson(message)));
	}

	@Override
	public void onSuccess(String response) {
		PacketJson packet = new PacketJson(response);
		if (StringUtils.isEqual(packet.getCode(), "200")) {
			// The packet's result is decoded into LoginResult with the activity's Gson, and its
			// fields are then copied one by one into the session.
			LoginResult result = activity.gson.fromJson(packet.getResult(), LoginResult.class);
			activity.userSession.userId().set(result.getId());
			activity.userSession.nickname().set(result.getNickname());
			activity.userSession.accountNo().set(result.getNm());
			activity.userSession.userPic().set(result.getUserpic());
			activity.userSession.trueName().set(result.getTruename());
			activity.userSession.stuNo().set(result.getStuno());
			activity.userSession.gender().set(result.getGender());
			activity.userSession.password().set(this.password);
			// The push alias is the new user id. All session writes happen before the success
			// runnable is posted, so the home screen it opens is only started after the session is
			// filled.
			JPushInterface.setAlias(activity, result.getId(), new BindCreateAliasCallback(this));
			activity.uiHandler.post(new BindCreateSuccessRunnable(this));
		} else if (StringUtils.isEqual(packet.getCode(), "304")) {
			activity.uiHandler.post(new BindCreateUserNotFoundRunnable(this));
		} else if (StringUtils.isEqual(packet.getCode(), "366")) {
			activity.uiHandler.post(new BindCreateThirdPartyRunnable(this));
		} else if (StringUtils.isEqual(packet.getCode(), "300")) {
			activity.uiHandler.post(new BindCreateQqRunnable(this));
		} else {
			activity.uiHandler.post(new BindCreateServerMessageRunnable(this, packet));
		}
	}
}
