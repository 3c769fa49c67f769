/*
 * Builds a view intent for a local file and MIME type that can be started from any Context, not
 * only from an activity.
 */
package com.belvalin.foundation_util.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class IntentUtils {
    public static Intent getFileIntent(Context context, File file, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), mimeType);
        return intent;
    }
}
