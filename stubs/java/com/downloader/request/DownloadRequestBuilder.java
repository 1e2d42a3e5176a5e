/* Stand-in for PRDownloader (not served), under the names the app calls: downloads the URL into
 * dir/file on a background thread, reporting start, progress and completion or error on the main looper. */
package com.downloader.request;

public class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
