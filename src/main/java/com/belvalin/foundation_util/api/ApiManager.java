/*
 * Builds and holds the library's shared objects: init wraps the context once and creates the API
 * client and user manager from it, and every later caller reaches them through getInstance.
 * getInstance returns null until init has run, and a second init replaces the instance with newly
 * built objects.
 */
package com.belvalin.foundation_util.api;

import android.app.NotificationManager;
import android.content.Context;

import com.belvalin.foundation_util.core.AppConfig;
import com.belvalin.foundation_util.core.user.UserSession;
import com.belvalin.foundation_util.service.UserManager;

/**
 * Hands out the library's single objects. The application calls init(Context) first.
 */
public class ApiManager {
    private static ApiManager instance;

    private final Context context;
    private final ApiClient apiClient;
    private final UserManager userManager;
    private final AppConfig config = new AppConfig();

    private ApiManager(Context context) {
        this.context = context;
        apiClient = new ApiClient(context);
        userManager = new UserManager(context);
    }

    public static void init(Context context) {
        // The application context is kept, not the caller's, so a screen passed in is not held for
        // as long as the instance lives.
        instance = new ApiManager(context.getApplicationContext());
    }

    public static ApiManager getInstance() {
        return instance;
    }

    public ApiClient getApiClient() { return apiClient; }

    public UserManager getUserManager() { return userManager; }
    public UserSession getSession() { return userManager.getSession(); }
    public AppConfig getConfig() { return config; }

    public NotificationManager getNotificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
