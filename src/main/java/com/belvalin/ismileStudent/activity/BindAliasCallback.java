/*
 * Receives the outcome of the push alias call that BindLoginResponseHandler makes after a code-200
 * login. gotResult takes no action, so the alias outcome does not change the login flow.
 */
package com.belvalin.ismileStudent.activity;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class BindAliasCallback implements TagAliasCallback {

    final BindLoginResponseHandler loginHandler;

    BindAliasCallback(BindLoginResponseHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
    }
}
