/* Stand-in for ExoPlayer 2 (a renderer, not rebuilt), under the names the app calls: prepare opens the
 * media (file or HTTP) off the main thread, reports tracks and READY, and with play-when-ready
 * reaches ENDED a short time later on the main looper; unreadable media reports an error. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

/** A media source on one URI. */
public class ExtractorMediaSource {

    public final Uri uri;

    ExtractorMediaSource(Uri uri) {
        this.uri = uri;
    }

    public static class Factory {
        /**
         * The data source factory is ignored; the player opens the URI itself as a file or URL
         * stream.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri);
        }
    }
}
