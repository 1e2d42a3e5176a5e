/* Stand-in for PRDownloader (not served), under the names the app calls: downloads the URL into
 * dir/file on a background thread, reporting start, progress and completion or error on the main looper. */
package d.b.q;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/** A download request: F start, D pause, C cancel, E progress listeners; K(listener) starts it. */
public class a {

    private final b request;
    private final Handler main = new Handler(Looper.getMainLooper());
    private d.b.f_2 startListener;
    private d.b.e_2 progressListener;

    a(b request) {
        this.request = request;
    }

    public a F(d.b.f_2 listener) {
        startListener = listener;
        return this;
    }

    public a D(d.b.d_2 listener) {
        return this;
    }

    public a C(d.b.b_2 listener) {
        return this;
    }

    public a E(d.b.e_2 listener) {
        progressListener = listener;
        return this;
    }

    public int K(final d.b.c_2 listener) {
        new Thread(() -> {
            File file = new File(request.dirPath, request.fileName);
            try {
                URLConnection connection = new URL(request.url).openConnection();
                long total = connection.getContentLengthLong();
                main.post(() -> {
                    if (startListener != null) startListener.a();
                });
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        final d.b.i progress = new d.b.i(done, total > 0 ? total : done);
                        main.post(() -> {
                            if (progressListener != null) progressListener.a(progress);
                        });
                    }
                }
                main.post(listener::a);
            } catch (Exception e) {
                file.delete();
                main.post(() -> listener.b(new d.b.a(e)));
            }
        }).start();
        return request.url.hashCode();
    }
}
