// There is no camera preview: the QR code is read from a given or picked image.
package com.belvalin.foundation_ui.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Decodes a QR code from the image of its Intent's data Uri or of the file named by the
 * "image_path" extra; with neither it lets the user pick an image. Found: RESULT_OK with the text
 * in "qr_content"; otherwise RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {
    /**
     * onActivityResult takes any result as the picker's, since this is the only request the
     * activity starts.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the picker has already been started, and its result still arrives in
        // onActivityResult, so nothing is started twice.
        if (savedInstanceState != null) return;
        Intent intent = getIntent();
        String path = intent.getStringExtra("image_path");
        // When both are present the file path wins, because finishWith replaces the Uri with it.
        if (intent.getData() != null || path != null) {
            finishWith(intent.getData(), path);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty reply becomes a null Uri; any failure it causes is caught
        // in finishWith and ends in RESULT_CANCELED.
        finishWith(resultCode == RESULT_OK && data != null ? data.getData() : null, null);
    }

    private void finishWith(Uri uri, String path) {
        if (path != null) uri = Uri.fromFile(new File(path));
        String text = null;
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            try {
                // decodeStream returns null for data it cannot read as an image, which leaves text
                // null.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) text = decode(bitmap);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // no image, or an unreadable one: nothing decoded
        }
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra("qr_content", text));
        } else {
            setResult(RESULT_CANCELED);
        }
        // Reached on every path, so the activity always closes after a single attempt.
        finish();
    }

    private static String decode(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Copies every pixel as a packed ARGB int with row stride w; that is w*h ints, about 48 MB
        // for a 4000x3000 photo.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // Only QR is tried, with the slower, more thorough search.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
