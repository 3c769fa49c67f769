/*
 * Downloads one URL into a file under a per-instance directory, writing first to name.part and
 * renaming it into place only after a complete, uncancelled transfer. The two overloads without a
 * handle create a fresh DownloadTaskHandle, so only the four-argument form can be cancelled from
 * outside. After onStart, each outcome handled here reports exactly one of onSuccess, onFailure or
 * onCancel, followed by onFinish.
 */
package com.belvalin.foundation_util.net.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL with a blocking HTTP GET, on the calling thread, into
 * &lt;files dir&gt;/&lt;subDir&gt;/&lt;name&gt;, telling the listener of each step.
 */
public class FileDownloader {
    private final File dir;

    public FileDownloader(Context context, String subDir) {
        // The external app files dir can be null when shared storage is unavailable; the internal
        // files dir is the fallback.
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        // The directory is not created here; download makes it before the first write.
        dir = new File(base, subDir);
    }

    public File getLocalFile(String name) {
        return new File(dir, name);
    }

    public void download(String url, String name, DownloadListener listener) {
        download(url, name, listener, new DownloadTaskHandle());
    }

    /**
     * ext is appended as given, so it must carry its own dot: name "a" with ext ".pdf" gives
     * a.pdf.
     */
    public void download(String url, String name, String ext, DownloadListener listener) {
        download(url, name + ext, listener, new DownloadTaskHandle());
    }

    public void download(String url, String name, DownloadListener listener, DownloadTaskHandle handle) {
        File target = getLocalFile(name);
        // Data goes to the .part file so a failed or cancelled download never replaces an existing
        // target.
        File part = new File(target.getPath() + ".part");
        // Fires before any check, even for a handle already cancelled.
        listener.onStart();
        HttpURLConnection connection = null;
        try {
            // A handle cancelled before the connection opens ends with onCancel and no network
            // access.
            if (handle.isCancelled()) {
                cancelled(url, listener);
                return;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Registered before getResponseCode connects, so cancel(true) can disconnect even
            // while waiting for the response.
            handle.setConnection(connection);
            // Connecting gives up after 15 s and each read after 30 s without data; both end as an
            // IOException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int status = connection.getResponseCode();
            // Anything but 200, including 206 or 204, ends as a failure with the text "HTTP
            // <status> <url>".
            if (status != HttpURLConnection.HTTP_OK) {
                failed("HTTP " + status + " " + url, listener);
                return;
            }
            // -1 when the length is unknown or too large for an int; it is still passed on to
            // onLength.
            int length = connection.getContentLength();
            listener.onLength(url, length);
            File parent = part.getParentFile();
            // A failed mkdirs shows up as an IOException from FileOutputStream below.
            if (parent != null) {
                parent.mkdirs();
            }
            long done = 0;
            // Starting at -1 makes the first chunk always report, even at 0 percent.
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked only after a read returns, so a cancel without interrupt takes
                    // effect once the next chunk arrives; that chunk is not written.
                    if (handle.isCancelled()) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // done is a long so done * 100 cannot overflow; e.g. 4096 of 16384 bytes gives
                    // 25. With an unknown length progress stays 0 until the final 100.
                    int percent = length > 0 ? (int) (done * 100 / length) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        listener.onProgress(percent);
                    }
                }
            }
            // A cancel seen during or just after the loop deletes the part file.
            if (handle.isCancelled()) {
                part.delete();
                cancelled(url, listener);
                return;
            }
            // Guarantees a final 100, e.g. when the length was unknown and progress stayed 0.
            if (lastPercent != 100) {
                listener.onProgress(100);
            }
            // Removes any old target first, since File.renameTo's handling of an existing
            // destination depends on the platform.
            target.delete();
            // On a failed rename the part file stays where it is.
            if (!part.renameTo(target)) {
                failed("cannot write " + target, listener);
                return;
            }
            listener.onSuccess(target);
            finished(listener);
        } catch (IOException e) {
            part.delete();
            if (handle.isCancelled()) {
                cancelled(url, listener);
            } else {
                // String.valueOf turns a null exception message into the text "null".
                failed(String.valueOf(e.getMessage()), listener);
            }
        } finally {
            // Cleared before disconnecting so a later cancel(true) does not touch a finished
            // connection.
            handle.setConnection(null);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * These helpers keep every terminal callback followed by onFinish.
     */
    private static void failed(String message, DownloadListener listener) {
        listener.onFailure(message);
        finished(listener);
    }

    private static void cancelled(String url, DownloadListener listener) {
        listener.onCancel(url);
        finished(listener);
    }

    private static void finished(DownloadListener listener) {
        listener.onFinish();
    }

    /** Download events; a listener overrides those it needs. */
    public interface DownloadListener {
        default void onStart() {}

        default void onWaiting(String url, int position) {}

        /**
         * length is the raw getContentLength value, -1 when unknown.
         */
        default void onLength(String url, int length) {}

        default void onStateChanged(String path, int state) {}

        /**
         * 0 throughout while the length is unknown, then 100 once the transfer is complete.
         */
        default void onProgress(int percent) {}

        default void onSuccess(File file) {}

        default void onFailure(String message) {}

        default void onCancel(String url) {}

        default void onFinish() {}
    }
}
