package com.belvalin.foundation_util.api;

import android.app.NotificationManager;
import android.content.Context;

import com.belvalin.foundation_util.core.AppConfig;
import com.belvalin.foundation_util.core.user.UserSession;
import com.belvalin.foundation_util.service.UserManager;
import com.belvalin.foundation_util.session.SessionManager;

/**
 * Hands out the library's single objects. The application calls init(Context) first.
 */
public class ApiManager {
    private static ApiManager instance;

    private final Context context;
    private final ApiClient apiClient;
    private final UserManager userManager;
    private final SessionManager sessionManager = new SessionManager();
    private final AppConfig config = new AppConfig();

    private ApiManager(Context context) {
        this.context = context;
        apiClient = new ApiClient(context);
        userManager = new UserManager(context);
    }

    public static void init(Context context) {
        instance = new ApiManager(context.getApplicationContext());
    }

    public static ApiManager getInstance() {
        return instance;
    }

    public ApiClient getApiClient() { return apiClient; }
    public ApiClient getHomeworkApi() { return apiClient; }
    public ApiClient getUserApi() { return apiClient; }
    public ApiClient getCourseApi() { return apiClient; }
    public ApiClient getApi() { return apiClient; }
    public ApiClient getContactApi() { return apiClient; }
    public ApiClient getContactService() { return apiClient; }

    public UserManager getUserManager() { return userManager; }
    public UserManager getAccountStore() { return userManager; }
    public SessionManager getSessionManager() { return sessionManager; }
    public UserSession getSession() { return userManager.getSession(); }
    public UserSession getPreferences() { return userManager.getSession(); }
    public UserSession getPreferenceStore() { return userManager.getSession(); }
    public AppConfig getConfig() { return config; }

    public NotificationManager getNotificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
