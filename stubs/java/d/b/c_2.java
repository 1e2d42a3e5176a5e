/* Stand-in for PRDownloader (not served), under the names the app calls: downloads the URL into
 * dir/file on a background thread, reporting start, progress and completion or error on the main looper. */
package d.b;

/** a() completed, b(error) failed. */
public interface c_2 {
    void a();

    void b(a error);
}
