/*
 * Receives the reply to the post sent by ActionService.submitAction; a success reply is parsed
 * into a PacketJson, and in every case the service's fields are left as they were.
 */
package com.belvalin.ismileStudent.service;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.model.PacketJson;

class SubmitCallback implements RequestCallback {

    final ActionService service;

    SubmitCallback(ActionService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(String response) {
        PacketJson result = new PacketJson(response);
    }

    @Override
    public void onError(RequestError error) {
    }

    @Override
    public void onFailure(String message) {

    }
}
