/* Stand-in for ExoPlayer 2 (a renderer, not rebuilt), under the names the app calls: prepare opens the
 * media (file or HTTP) off the main thread, reports tracks and READY, and with play-when-ready
 * reaches ENDED a short time later on the main looper; unreadable media reports an error. */
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
