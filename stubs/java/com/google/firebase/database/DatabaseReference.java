/* Stand-in for Firebase Realtime Database (a server that cannot be had): reads the tree over HTTP
 * as <url>/<path>.json from the URL in the system property "firebase.database.url", off the main
 * thread, and delivers on the main looper; an unreachable server gives onCancelled. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class DatabaseReference {

    private final String url;
    private final String path;

    DatabaseReference(String url, String path) {
        this.url = url;
        this.path = path;
    }

    /** The root of the tree. */
    public DatabaseReference getRoot() {
        return new DatabaseReference(url, "");
    }

    /** The child at the given path. */
    public DatabaseReference child(String childPath) {
        return new DatabaseReference(url, path.isEmpty() ? childPath : path + "/" + childPath);
    }

    /** Reads this path once and hands the snapshot (or the error) to the listener. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url + "/" + path + ".json").openStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                final Object value = new JSONTokener(out.toString("UTF-8")).nextValue();
                main.post(() -> listener.onDataChange(new DataSnapshot(value)));
            } catch (Exception e) {
                // Any failure, even no connection, cancels at once, unlike Firebase, which waits
                // to connect and cancels only when the server refuses the read.
                main.post(() -> listener.onCancelled(new DatabaseError(String.valueOf(e))));
            }
        }).start();
    }
}
