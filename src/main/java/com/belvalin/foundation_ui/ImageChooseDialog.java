/*
 * A two-item list dialog starts either the camera, told to write into one fixed cache file, or a
 * picker for any image type. Both requests start from the activity rather than the fragment, so
 * the results reach the activity's onActivityResult. cameraFile must give the same path there as
 * it does here.
 */
package com.belvalin.foundation_ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import java.io.File;

/**
 * Offers the camera or the gallery. The host activity gets the answer in onActivityResult:
 * REQUEST_CAMERA with the photo written to cameraFile(context), or REQUEST_GALLERY with the
 * picked image's Uri as the result's data.
 */
public class ImageChooseDialog extends DialogFragment {
    public static final int REQUEST_CAMERA = 14, REQUEST_GALLERY = 15;

    public static File cameraFile(Context context) {
        // getExternalCacheDir can return null when shared storage is unavailable, and the internal
        // cache is used in that case.
        File dir = context.getExternalCacheDir();
        // The name is fixed, so each capture overwrites the last one.
        return new File(dir != null ? dir : context.getCacheDir(), "camera_photo.jpg");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        return new AlertDialog.Builder(activity)
                .setItems(new String[] {"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first item; any other index opens the gallery.
                        if (which == 0) {
                            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile(activity)));
                            activity.startActivityForResult(camera, REQUEST_CAMERA);
                        } else {
                            activity.startActivityForResult(
                                    new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
