/* Stand-in for PRDownloader (not served), under the names the app calls: downloads the URL into
 * dir/file on a background thread, reporting start, progress and completion or error on the main looper. */
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
