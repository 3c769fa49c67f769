/*
 * Application.onCreate runs once per process before any activity is created, so the singletons
 * that BaseActivity.onCreate reads are set up here first.
 */
package com.belvalin.ismileStudent;

import android.app.Application;

import com.belvalin.foundation_util.api.ApiManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Gives the library's single objects their Context and sets up the image loader.
 */
public class SmileApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ApiManager.init(this);
        // Destroying a loader that was already set up lets the init below start fresh with the
        // default configuration.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
