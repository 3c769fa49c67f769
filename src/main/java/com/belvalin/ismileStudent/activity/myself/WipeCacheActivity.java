/*
 * Has no screen of its own: initContent only starts WipeTask. That task shows a dialog and clears
 * the in-memory image cache on the main thread, clears the disk cache and empties the internal and
 * external cache directories in the background, then shows a toast and finishes.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.ismileStudent.activity.BaseActivity;

import java.io.File;

/**
 * Clears the cache that the mine tab counts (the image loader's caches and the app's cache
 * directories), then closes; the tab recounts when it resumes.
 */
public class WipeCacheActivity extends BaseActivity {

    @Override
    protected void initContent(Bundle savedInstanceState) {
        new WipeTask().execute();
    }

    /**
     * Recursively empties dir but keeps dir itself. Each child's contents are removed first so
     * that a directory is already empty when its own delete is tried. A null dir, or a plain file,
     * lists as null and is left alone.
     */
    static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }

    class WipeTask extends AsyncTask<Object, Object, Object> {
        Dialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = DialogFactory.createProgressDialog(context, "正在清除缓存...");
            dialog.show();
            imageLoader.clearMemoryCache();
        }

        @Override
        protected Object doInBackground(Object... params) {
            imageLoader.clearDiskCache();
            deleteContents(getCacheDir());
            deleteContents(getExternalCacheDir());
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            dialog.dismiss();
            Toast.makeText(context, "缓存已清除", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
