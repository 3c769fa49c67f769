/*
 * Previews the image file whose path arrives as the "data" extra, decoded at a requested size of
 * 200 by 200. Confirming starts UploadHeadTask with this activity, while cancel and back simply
 * close the screen. submitHeadPath starts SubmitHeadPathTask for a given path and is
 * package-visible so it can be called from outside this class.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.foundation_util.utils.ImageCompressUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

import java.io.File;

public class ShowHeadActivity extends BaseActivity implements View.OnClickListener {
    private ImageView headImageView;
    private TextView cancelText, checkText;
    private ImageView backButton;
    /**
     * Passed to ImageCompressUtils.decodeBitmap as the requested size of the decoded preview.
     */
    private int imageWidth = 200;
    private int imageHeight = 200;
    private Bitmap headBitmap;
    /**
     * Set in showHeadImage and read again when the user confirms, so both steps use the same file.
     */
    File headFile;
    String userId;
    Dialog dialog;
    String imagePath;
    Handler uiHandler;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.show_head_activity);
        context = this;
        uiHandler = new Handler();
        userId = userManager.getSession().userId().get();
        // Views must be bound first: showHeadImage sets the bitmap on headImageView.
        initViews();
        showHeadImage();
    }

    private void showHeadImage() {
        String data = getIntent().getStringExtra("data");
        headFile = new File(data);
        // A missing file shows no preview, but headFile stays set so confirm can report that the
        // image does not exist.
        if (headFile.exists()) {
            headBitmap = ImageCompressUtils.decodeBitmap(headFile.getAbsolutePath(), imageWidth, imageHeight);
            headImageView.setImageBitmap(headBitmap);
        }
    }

    private void initViews() {
        headImageView = (ImageView) findViewById(R.id.show_head_img);
        TextView titleText = (TextView) findViewById(R.id.title_content);
        cancelText = (TextView) findViewById(R.id.show_head_cancel);
        checkText = (TextView) findViewById(R.id.show_head_check);
        backButton = (ImageView) findViewById(R.id.back);
        cancelText.setOnClickListener(this);
        checkText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        titleText.setText("头像选择");
    }

    @Override
    public void onClick(View v) {
        // Cancel and back both finish without uploading anything.
        if (v == cancelText) {
            finish();
        } else if (v == checkText) {
            confirmHead(headFile);
        } else if (v == backButton) {
            finish();
        }
    }

    private void confirmHead(File file) {
        // headFile is always set in showHeadImage, so in practice only a missing file is stopped
        // here.
        if (file != null && !file.exists()) {
            Toast.makeText(context, "图片不存在", Toast.LENGTH_SHORT).show();
        } else {
            UploadHeadTask task = new UploadHeadTask(this);
            task.execute();
        }
    }

    /**
     * Takes the path of an already uploaded file and starts the second request in its own task.
     */
    void submitHeadPath(String filePath) {
        SubmitHeadPathTask task = new SubmitHeadPathTask(this, filePath);
        task.execute();
    }
}
