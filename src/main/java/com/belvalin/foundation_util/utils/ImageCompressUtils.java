/*
 * compressImage encodes a bitmap as JPEG in memory, lowering quality until it fits a size bound,
 * and writes it to a file; decodeBitmap decodes a file subsampled by a power of two. Each method
 * works alone, with no shared state.
 */
package com.belvalin.foundation_util.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressUtils {
    /**
     * Writes the bitmap as a JPEG named name in the temporary (cache) directory, lowering the
     * quality until it is at most maxKb kilobytes. Null if the bitmap is null or can't be written.
     */
    public static File compressImage(Bitmap bitmap, String name, int maxKb) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Sizes are floored to whole KB, so 513000 bytes counts as 500 and passes maxKb 500.
        // Quality drops by 10 from 100 and stops at 10, so the file can still exceed maxKb.
        while (out.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            // Cleared so each attempt holds only one encoding.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // An existing file with this name is overwritten.
        File file = new File(System.getProperty("java.io.tmpdir"), name);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** Decodes the image file subsampled by a power of two towards width x height; null if unreadable. */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // width and height must be positive. A 4000x3000 file toward 1000x1000 gets sample 2
        // (2000x1500), since 3000/4 is below 1000. An unreadable file leaves outWidth at -1, so
        // sample stays 1 and the decode below returns null.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
