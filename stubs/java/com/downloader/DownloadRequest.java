/*
 * Stand-in for PRDownloader's DownloadRequest (com.downloader, not served by a registry here): it
 * downloads the URL into the folder on a background thread and reports start, progress, completion
 * and errors on the main thread. A download is never paused here; PRDownloader.cancel stops it.
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads one URL into one file on its own thread and posts listener calls to the main thread;
 * cancelling deletes the partial file.
 */
public class DownloadRequest {

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;
    private OnCancelListener onCancelListener;
    static final Map<Integer, DownloadRequest> RUNNING = new ConcurrentHashMap<>();
    volatile boolean cancelled;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /**
     * The listener is dropped, unlike PRDownloader, which calls it when PRDownloader.pause pauses
     * the download; nothing here can pause.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /**
     * Starts the download and returns its id.
     */
    public int start(OnDownloadListener listener) {
        int id = (url + dirPath + fileName).hashCode();
        RUNNING.put(id, this);
        new Thread(() -> {
            if (onStartOrResumeListener != null) {
                mainThread.post(onStartOrResumeListener::onStartOrResume);
            }
            File file = new File(dirPath, fileName);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() / 100 != 2) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                }
                long total = connection.getContentLengthLong();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; !cancelled && (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        Progress progress = new Progress(done, total);
                        if (onProgressListener != null) {
                            mainThread.post(() -> onProgressListener.onProgress(progress));
                        }
                    }
                }
                if (cancelled) {
                    throw new java.io.InterruptedIOException("cancelled");
                }
                mainThread.post(() -> {
                    if (!cancelled) {
                        listener.onDownloadComplete();
                    }
                });
            } catch (Exception e) {
                file.delete();
                mainThread.post(() -> {
                    if (!cancelled) {
                        // The Error passed carries no detail, unlike PRDownloader's, which tells
                        // server and connection errors apart.
                        listener.onError(new Error());
                    } else if (onCancelListener != null) {
                        onCancelListener.onCancel();
                    }
                });
            }
            RUNNING.remove(id, this);
        }, "download " + fileName).start();
        return id;
    }
}
