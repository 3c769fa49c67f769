package com.belvalin.foundation_util.callback;

import com.belvalin.foundation_util.net.error.RequestError;

/**
 * The answer to one server request. ApiClient calls every name of a group, so an implementer
 * overrides the one name of each group that it uses: success (the reply body), error (the request
 * could not be made) and message (the server answered with an HTTP error).
 */
public interface RequestCallback {
    default void onSuccess(String json) {
    }

    default void onResponse(String json) {
    }

    default void onError(RequestError error) {
    }

    default void onFailure(RequestError error) {
    }

    default void onException(RequestError error) {
    }

    default void onFailure(String message) {
    }

    default void onError(String message) {
    }

    default void onMessage(String message) {
    }

    default void onCancel(String message) {
    }
}
