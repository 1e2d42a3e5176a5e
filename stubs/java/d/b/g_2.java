/* Stand-in for PRDownloader (not served), under the names the app calls: downloads the URL into
 * dir/file on a background thread, reporting start, progress and completion or error on the main looper. */
package d.b;

/** PRDownloader: a(url, dir, file) begins a request. */
public class g_2 {
    public static d.b.q.b a(String url, String dirPath, String fileName) {
        return new d.b.q.b(url, dirPath, fileName);
    }
}
