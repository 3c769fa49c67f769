/*
 * Publishes one post per incoming intent on the IntentService worker thread. The post's text,
 * visibility settings and image paths are copied from the extras into fields. UploadTask then
 * either submits at once when there are no images, or fetches an upload token, uploads each image
 * and submits with the uploaded resources as JSON. The callback classes write back into
 * uploadToken and resourceRequests.
 */
package com.belvalin.ismileStudent.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.qiniu.android.storage.UploadOptions;
import com.belvalin.foundation_util.api.ApiClient;
import com.belvalin.foundation_util.api.ApiManager;
import com.belvalin.foundation_util.model.ResourceRequest;
import com.belvalin.foundation_util.utils.ImageCompressUtils;
import com.belvalin.foundation_util.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态提交服务。先上传图片，再提交动态。
 */
public class ActionService extends IntentService {

    public ActionService() {
        super("ActionService");
    }

    /**
     * Written by ActionResultCallback and read by UploadTask and uploadFile; onHandleIntent does
     * not reset it, so a token from an earlier post stays in place.
     */
    String uploadToken;
    protected ApiClient apiClient;

    private String accountId;

    private String content;

    /**
     * These defaults last only until the first intent, because onHandleIntent overwrites each
     * visibility field with its extra, which is null when that extra is missing.
     */
    private String studentLook = "0";

    private String parentLook;

    private String authType = "1";

    /**
     * 部分可见学生
     */
    private String lookAble = "";

    /**
     * 部分不可见学生
     */
    private String lookUnable = "";

    private List<String> imagePaths;

    Gson gson = new Gson();

    List<ResourceRequest> resourceRequests = new ArrayList<ResourceRequest>();

    @Override
    public void onCreate() {
        super.onCreate();
        apiClient = ApiManager.getInstance().getApiClient();
        accountId = ApiManager.getInstance().getSession().userId().get();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            content = intent.getStringExtra("content");
            parentLook = intent.getStringExtra("parent_look");
            studentLook = intent.getStringExtra("student_look");
            lookAble = intent.getStringExtra("look_able");
            lookUnable = intent.getStringExtra("look_unable");
            authType = intent.getStringExtra("auth_type");
            // When imgs is absent this is null, and UploadTask treats null like an empty list and
            // submits the post without images.
            imagePaths = intent.getStringArrayListExtra("imgs");
            // The previous post's uploads are not sent again.
            resourceRequests.clear();
            // Upload and submit run on this handler's thread, so the next queued post waits for
            // them before it overwrites the fields.
            new UploadTask().doInBackground();
        }
    }

    /**
     * 上传图片
     */
    private void uploadImages() {
        // One image at a time: uploadFile returns once UploadResultCallback has run (the client
        // answers on the calling thread), so 上一张上传完成后才取下一张, and resourceRequests holds
        // every successful upload when the action is submitted.
        for (String path : imagePaths) {
            File image = new File(path);
            // Type "5" sends the file through compression in uploadFile; if that yields no file,
            // uploadFile returns early, so this image is left out and the loop goes on.
            uploadFile("5", buildFileKey(image), image);
        }
        submitAction();
    }

    /**
     * 组装参数并提交动态。
     */
    private void submitAction() {
        String resources = "";
        // With no recorded uploads, for example when every image failed, resources stays "" rather
        // than an empty JSON array.
        if (resourceRequests.size() > 0) {
            resources = gson.toJson(resourceRequests);
        }
        apiClient.publishAction(accountId, "", content, resources, parentLook,
                studentLook, lookAble, lookUnable, authType, "0", "1", "1",
                new SubmitCallback(this));
    }

    /**
     * 上传文件
     *
     * @param type 文件类别，"5" 为图片，上传前先压缩
     * @param key  文件上传后名字
     * @param file 文件
     */
    private void uploadFile(String type, String key, File file) {
        if (StringUtils.isEqual(type, "5")) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            file = ImageCompressUtils.compressImage(bitmap, key, 500);
        }
        if (file == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("x:foo", "fooval");
        // Keys starting with "x:" are passed to Qiniu as custom variables; null leaves the mime
        // type to the uploader, and true turns on its CRC check.
        UploadOptions config = new UploadOptions(params, null, true,
                new UploadProgressListener(this), new UploadCancelChecker(this));

        apiClient.uploadFile(file, key, uploadToken, new UploadResultCallback(this), config);
    }

    /**
     * 生成上传文件的 key
     *
     * @param file 文件
     * @return 以当前时间开头的文件 key
     */
    protected String buildFileKey(File file) {
        String fileName = file.getName();
        // For "photo.jpg" the dot is at index 5, so the substring starts at 4 and yields "o.jpg",
        // giving a key such as <millis>o.jpg.
        String suffix = StringUtils.substring(fileName, fileName.lastIndexOf(".") - 1);

        return System.currentTimeMillis() + suffix;
    }

    /**
     * 有图片时先获取上传 token 并上传图片，再提交动态。
     */
    class UploadTask extends AsyncTask<String, Void, Boolean> {

        final ActionService service = ActionService.this;

        @Override
        protected Boolean doInBackground(String... params) {
            // With images, the post is submitted only through uploadImages, which runs just when
            // uploadToken is non-empty once getUploadToken has returned.
            if (imagePaths != null && imagePaths.size() > 0) {
                apiClient.getUploadToken(new ActionResultCallback(this));
                if (StringUtils.isNotEmpty(uploadToken)) {
                    uploadImages();
                }
            } else {
                submitAction();
            }
            return null;
        }
    }
}
