package com.belvalin.ismileStudent.activity;

import cn.jpush.android.api.JPushInterface;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.LoginResult;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;

class BindCreateResponseCallback implements RequestCallback {
	BindCreateSetPswActivity activity;
	String password;
	
	BindCreateResponseCallback(BindCreateSetPswActivity activity, String password) {
		this.activity=activity;
		this.password=password;
	}

	// Errors and failures show their message (PacketJson keeps a text that is not JSON as its
	// message).
	@Override
	public void onError(RequestError arg0) {
		activity.uiHandler.post(new BindCreateServerMessageRunnable(this, new PacketJson(arg0.getErrorMessage())));
	}

	@Override
	public void onMessage(String arg0) {
		activity.uiHandler.post(new BindCreateServerMessageRunnable(this, new PacketJson(arg0)));
	}

	@Override
	public void onResponse(String arg0) {
		PacketJson packet = new PacketJson(arg0);
		if (StringUtils.isEqual(packet.getCode(), "200")) {
			LoginResult result = activity.gson.fromJson(packet.getResult(), LoginResult.class);
			activity.accountManager.userId().set(result.getId());
			activity.accountManager.nickname().set(result.getNickname());
			activity.accountManager.nm().set(result.getNm());
			activity.accountManager.userPic().set(result.getUserpic());
			activity.accountManager.trueName().set(result.getTruename());
			activity.accountManager.stuNo().set(result.getStuno());
			activity.accountManager.gender().set(result.getGender());
			activity.accountManager.password().set(this.password);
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
