package com.belvalin.foundation_util.imagecache.image;

import android.os.AsyncTask;

public abstract class BackgroundTask<P, Pr, R> extends AsyncTask<P, Pr, R> {
}
