/* Stand-in for ExoPlayer 2 (a renderer, not rebuilt), under the names the app calls: prepare opens the
 * media (file or HTTP) off the main thread, reports tracks and READY (3), and with play-when-ready
 * reaches ENDED (4) a short time later on the main looper; unreadable media reports an error. */
package d.d.b.a;

import android.content.Context;

/** The player factory. */
public class j {
    public static f0 a(Context context, d.d.b.a.q0.c_2 trackSelector) {
        return new f0();
    }
}
