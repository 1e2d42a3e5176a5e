/* Stand-in for ExoPlayer 2 (a renderer, not rebuilt), under the names the app calls: prepare opens the
 * media (file or HTTP) off the main thread, reports tracks and READY (3), and with play-when-ready
 * reaches ENDED (4) a short time later on the main looper; unreadable media reports an error. */
package d.d.b.a.o0;

import android.net.Uri;

/** A media source on one URI; b_2 is its factory. */
public class e_2 {

    public final Uri uri;

    e_2(Uri uri) {
        this.uri = uri;
    }

    public static class b_2 {
        public b_2(d.d.b.a.r0.g_2.a dataSourceFactory) {
        }

        public e_2 a(Uri uri) {
            return new e_2(uri);
        }
    }
}
