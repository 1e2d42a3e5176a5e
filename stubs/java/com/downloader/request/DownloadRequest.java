/* Stand-in for PRDownloader (not served), under the names the app calls: downloads the URL into
 * dir/file on a background thread, reporting start, progress and completion or error on the main looper. */
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/** A download request: start(listener) starts it. */
public class DownloadRequest {

    private final DownloadRequestBuilder request;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener startListener;
    private OnProgressListener progressListener;

    DownloadRequest(DownloadRequestBuilder request) {
        this.request = request;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    /**
     * This stub drops the pause listener and never calls it; PRDownloader calls it when the
     * download is paused.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    /**
     * This stub also drops the cancel listener and never calls it; PRDownloader calls it when the
     * download is cancelled.
     */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public int start(final OnDownloadListener listener) {
        // Each start runs on its own plain thread, which this stub can never pause, resume or
        // cancel, unlike PRDownloader.
        new Thread(() -> {
            File file = new File(request.dirPath, request.fileName);
            try {
                URLConnection connection = new URL(request.url).openConnection();
                long total = connection.getContentLengthLong();
                main.post(() -> {
                    if (startListener != null) startListener.onStartOrResume();
                });
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        final Progress progress = new Progress(done, total > 0 ? total : done);
                        main.post(() -> {
                            if (progressListener != null) progressListener.onProgress(progress);
                        });
                    }
                }
                main.post(listener::onDownloadComplete);
            } catch (Exception e) {
                file.delete();
                main.post(() -> listener.onError(new Error(e)));
            }
        }).start();
        return request.url.hashCode();
    }
}
