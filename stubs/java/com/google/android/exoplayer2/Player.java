/* Stand-in for ExoPlayer 2 (a renderer, not rebuilt), under the names the app calls: prepare opens the
 * media (file or HTTP) off the main thread, reports tracks and READY, and with play-when-ready
 * reaches ENDED a short time later on the main looper; unreadable media reports an error. */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {
        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onSeekProcessed();

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPositionDiscontinuity(int reason);

        void onPlayerError(ExoPlaybackException error);

        void onLoadingChanged(boolean isLoading);

        void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);

        void onRepeatModeChanged(int repeatMode);
    }
}
