package com.belvalin.foundation_util.session;

import com.belvalin.foundation_util.api.ApiManager;
import com.belvalin.foundation_util.core.user.UserSession;
import com.belvalin.foundation_util.service.UserManager;

/** Another way to the user store. */
public class SessionManager {
    public static SessionManager getInstance() {
        return ApiManager.getInstance().getSessionManager();
    }

    public UserManager getUserManager() {
        return ApiManager.getInstance().getUserManager();
    }

    public UserSession getSession() {
        return getUserManager().getSession();
    }

    public UserSession getPreferences() {
        return getSession();
    }
}
