/*
 * Checked exception carrying only a message; getErrorMessage returns the same text as getMessage.
 */
package com.belvalin.foundation_util.net.error;

/**
 * A request that could not be made or read.
 */
public class RequestError extends Exception {
    public RequestError(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
