/*
 * Callback contract for one server request; every method has an empty default, so an implementer
 * overrides only the outcomes it handles and the rest are ignored.
 */
package com.belvalin.foundation_util.callback;

import com.belvalin.foundation_util.net.error.RequestError;

/**
 * The answer to one server request. An implementer overrides the methods it uses: success (the
 * reply body), error (the request could not be made) and failure (the server answered with an
 * HTTP error, or an upload was cancelled).
 */
public interface RequestCallback {
    default void onSuccess(String json) {
    }

    default void onError(RequestError error) {
    }

    default void onFailure(String message) {
    }
}
