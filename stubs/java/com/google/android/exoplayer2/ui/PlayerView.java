/* Stand-in for ExoPlayer 2 (a renderer, not rebuilt), under the names the app calls: prepare opens the
 * media (file or HTTP) off the main thread, reports tracks and READY, and with play-when-ready
 * reaches ENDED a short time later on the main looper; unreadable media reports an error. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/** The player view: a plain frame; the player stand-in draws nothing. */
public class PlayerView extends FrameLayout {

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseController(boolean useController) {
    }

    /**
     * Attaches nothing here; the library's view shows the player's video and, with the controller
     * on, its controls.
     */
    public void setPlayer(Player player) {
    }
}
