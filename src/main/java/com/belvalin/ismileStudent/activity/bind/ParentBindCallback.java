/*
 * Handles the parent reply for BindingActivity's loader. On code "200" it parses the result with
 * the activity's gson into a BindingParentItemResult and posts a ParentBindRunnable to uiHandler.
 */
package com.belvalin.ismileStudent.activity.bind;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.BindingParentItemResult;

class ParentBindCallback implements RequestCallback {
    final BindingActivity.LoadBindingDataTask loader;

    ParentBindCallback(BindingActivity.LoadBindingDataTask loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(String result) {
        PacketJson packet = new PacketJson(result);
        if (StringUtils.isEqual(packet.getCode(), "200")) {
            BindingParentItemResult parents = loader.activity.gson.fromJson(packet.getResult(), BindingParentItemResult.class);
            // Gson's fromJson returns null for a null or empty result; then nothing is posted and
            // showParents is not called.
            if (parents != null) {
                loader.activity.uiHandler.post(new ParentBindRunnable(this, parents));
            }
        }
    }

    /**
     * Errors, failures and non-200 codes post nothing, so no view changes for them.
     */
    @Override
    public void onError(RequestError error) {

    }

    @Override
    public void onFailure(String message) {

    }
}
