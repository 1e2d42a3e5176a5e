/* Stand-in for PRDownloader (not served), under the names the app calls: downloads the URL into
 * dir/file on a background thread, reporting start, progress and completion or error on the main looper. */
package d.b;

/** Paused. */
public interface d_2 {
    void onPause();
}
