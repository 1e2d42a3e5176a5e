/* Stand-in for PRDownloader (not served), under the names the app calls: downloads the URL into
 * dir/file on a background thread, reporting start, progress and completion or error on the main looper. */
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public class PRDownloader {
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
