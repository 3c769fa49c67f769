/*
 * Handles the reply to the class request made by FilterContactActivity.LoadClassesTask. A packet
 * with code "200" has its result parsed with the activity's Gson into a
 * SimpleKnowlAddClassesResult, and the list refresh is posted to the UI thread as a
 * ClassListUpdater; any other code, an error or a failure leaves the class list as it was.
 */
package com.belvalin.ismileStudent.contact;

import android.util.Log;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.SimpleKnowlAddClassesResult;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * 加载班级列表回调类。
 */
class ClassListCallback implements RequestCallback {

    final FilterContactActivity.LoadClassesTask task;// 过滤联系人页面异步任务

    ClassListCallback(FilterContactActivity.LoadClassesTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String s) {
        PacketJson packet = new PacketJson(s);
        Log.e("result", "result==" + s);
        // The code is compared as a string, so only an exact "200" counts as success.
        if (StringUtils.isEqual(packet.getCode(), "200")) {
            // 操作成功
            SimpleKnowlAddClassesResult classResult = task.activity.gson.fromJson(packet.getResult(),
                    SimpleKnowlAddClassesResult.class);
            task.activity.runOnUiThread(new ClassListUpdater(this, classResult));
        }
    }

    @Override
    public void onError(RequestError error) {
    }

    @Override
    public void onFailure(String message) {
    }
}
