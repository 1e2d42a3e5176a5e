/*
 * Keeps one static MediaPlayer: play releases any current sound before creating and starting the
 * new one, and stop releases it.
 */
package com.garterix.scratch.realcash.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one short sound at a time, at a volume from 0 to 100.
 */
public class SoundPlayer {

    private static MediaPlayer player;

    public static void play(Context context, int soundRes, int volume) {
        stop();
        // create returns null when the resource cannot be played; then nothing starts and player
        // stays null.
        player = MediaPlayer.create(context, soundRes);
        if (player != null) {
            // The 0 to 100 volume becomes a fraction, so a volume of 50 gives 0.5f on both
            // channels.
            player.setVolume(volume / 100f, volume / 100f);
            player.start();
        }
    }

    public static void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
