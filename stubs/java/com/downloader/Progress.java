/* Stand-in for PRDownloader (not served), under the names the app calls: downloads the URL into
 * dir/file on a background thread, reporting start, progress and completion or error on the main looper. */
package com.downloader;

/** Progress: currentBytes done of totalBytes in all. */
public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long done, long total) {
        currentBytes = done;
        totalBytes = total;
    }
}
