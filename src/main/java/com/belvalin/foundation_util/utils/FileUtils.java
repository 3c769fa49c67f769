/*
 * Builds a timestamped JPEG path in the shared public Pictures directory, creating that directory
 * if needed but not the file.
 */
package com.belvalin.foundation_util.utils;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
    /** A new, not yet existing JPEG file in the shared pictures directory, for the camera to fill. */
    public static File createImageFile() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The stamp has one-second resolution, so two calls in the same second give the same name;
        // Locale.US keeps the digits ASCII.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new File(dir, "IMG_" + stamp + ".jpg");
    }
}
