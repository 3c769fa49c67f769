/*
 * Lets another thread cancel a FileDownloader transfer, optionally disconnecting its live
 * connection at once.
 */
package com.belvalin.foundation_util.net.download;

import java.net.HttpURLConnection;

/** Cancels the download it is given to. */
public class DownloadTaskHandle {
    /**
     * Both fields are volatile so a cancel from one thread is seen by the downloading thread.
     */
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    /** Stops the transfer at its next read; with interrupt, also drops the connection at once. */
    public void cancel(boolean interrupt) {
        cancelled = true;
        // Read once into a local so the check and the disconnect use the same connection even if
        // the downloader clears it meanwhile.
        HttpURLConnection current = connection;
        if (interrupt && current != null) {
            current.disconnect();
        }
    }

    boolean isCancelled() {
        return cancelled;
    }

    void setConnection(HttpURLConnection connection) {
        this.connection = connection;
    }
}
