/*
 * Helpers for picked images and the app cache: resolve a Uri to a file path, total and format the
 * cache size, and load or scale bitmaps, with subsampled decoding done by ImageCompressUtils.
 */
package com.belvalin.foundation_util.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.text.DecimalFormat;

public class BitmapUtils {
    /** The file path behind a picked image: a file: Uri's path, or the media store's DATA column. */
    public static String getImagePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file: Uri already holds the path, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other Uri, such as content:, is queried for the media store's DATA column.
        Cursor cursor = context.getContentResolver().query(uri,
                new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            // With no cursor the Uri's own path is returned, which need not be a file path.
            return uri.getPath();
        }
        try {
            // An empty result gives null, and the column value itself may also be null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Bytes held in the app's internal and external cache directories (the image cache lives there). */
    public static long getCacheSize(Context context) {
        // getExternalCacheDir can be null when shared storage is unavailable; sizeOf counts that
        // as 0.
        return sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
    }

    /**
     * Recursively sums file lengths; directories add nothing themselves, and one that can't be
     * listed (listFiles null) counts as 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Above 1023 bytes it shows two decimals in the default locale's format: 1023 gives 1023B,
     * 1536 gives 1.50KB, 1048576 gives 1.00MB. The GB bound uses 1024L so the product stays a
     * long.
     */
    public static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** Decodes the file, subsampled so that neither side is much over maxSide pixels; null if unreadable. */
    public static Bitmap loadBitmap(File file, int maxSide) {
        // Sampling stops once either side would drop below maxSide, so a 4000x1000 image with
        // maxSide 500 decodes at 2000x500.
        return ImageCompressUtils.decodeBitmap(file.getAbsolutePath(), maxSide, maxSide);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Scales to exactly width x height with filtering, without keeping the aspect ratio.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
