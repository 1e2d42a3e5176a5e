/* Stand-in for ExoPlayer 2 (a renderer, not rebuilt), under the names the app calls: prepare opens the
 * media (file or HTTP) off the main thread, reports tracks and READY (3), and with play-when-ready
 * reaches ENDED (4) a short time later on the main looper; unreadable media reports an error. */
package d.d.b.a.r0;

import android.content.Context;

/** The default data source factory. */
public class m implements g_2.a {
    public m(Context context, String userAgent, t listener) {
    }
}
