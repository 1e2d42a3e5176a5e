/* Stand-in for PRDownloader (not served), under the names the app calls: downloads the URL into
 * dir/file on a background thread, reporting start, progress and completion or error on the main looper. */
package d.b;

/** Progress: d bytes done of e in all. */
public class i {
    public final long d;
    public final long e;

    public i(long done, long total) {
        d = done;
        e = total;
    }
}
