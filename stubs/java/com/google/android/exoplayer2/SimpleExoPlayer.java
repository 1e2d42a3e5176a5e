/* Stand-in for ExoPlayer 2 (a renderer, not rebuilt), under the names the app calls: prepare opens the
 * media (file or HTTP) off the main thread, reports tracks and READY, and with play-when-ready
 * reaches ENDED a short time later on the main looper; unreadable media reports an error. */
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** The player. Every media plays for PLAY_MS; the position counts the time played. */
public class SimpleExoPlayer implements Player {

    /**
     * Every media item lasts this long here, whatever its real length; ExoPlayer plays the media
     * for its own duration.
     */
    static final long PLAY_MS = 1000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private final Runnable end = () -> setState(STATE_ENDED);
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private int window;
    private long position;
    private long playingSince = -1;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean play) {
        playWhenReady = play;
        scheduleEnd();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(int window, long position) {
        this.window = window;
        seekTo(position);
    }

    /** Seeking an ended video makes it ready to play again. */
    public void seekTo(long position) {
        this.position = position;
        playingSince = -1;
        if (state == STATE_ENDED) setState(STATE_READY);
        scheduleEnd();
    }

    public int getCurrentWindowIndex() {
        return window;
    }

    public long getCurrentPosition() {
        return playingSince < 0 ? position : Math.min(PLAY_MS, position + SystemClock.uptimeMillis() - playingSince);
    }

    public void prepare(ExtractorMediaSource mediaSource, boolean resetPosition, boolean resetState) {
        final Uri uri = mediaSource.uri;
        new Thread(() -> {
            try (InputStream in = uri.getScheme() == null ? new FileInputStream(uri.getPath()) : new URL(uri.toString()).openStream()) {
                // Only one byte is read to check that the media opens. Nothing is decoded or
                // rendered, the reported tracks are empty, and READY comes with no BUFFERING state
                // before it, unlike ExoPlayer.
                in.read();
                main.post(() -> {
                    for (EventListener listener : new ArrayList<>(listeners)) listener.onTracksChanged(new TrackGroupArray(), new TrackSelectionArray());
                    setState(STATE_READY);
                    scheduleEnd();
                });
            } catch (Exception e) {
                main.post(() -> {
                    for (EventListener listener : new ArrayList<>(listeners)) listener.onPlayerError(new ExoPlaybackException(e));
                });
            }
        }).start();
    }

    private void scheduleEnd() {
        main.removeCallbacks(end);
        position = getCurrentPosition();
        playingSince = -1;
        if (state == STATE_READY && playWhenReady) {
            playingSince = SystemClock.uptimeMillis();
            main.postDelayed(end, PLAY_MS - position);
        }
    }

    private void setState(int newState) {
        state = newState;
        for (EventListener listener : new ArrayList<>(listeners)) listener.onPlayerStateChanged(playWhenReady, newState);
    }

    public void stop() {
        state = STATE_IDLE;
        scheduleEnd();
    }

    public void release() {
        stop();
        listeners.clear();
    }
}
