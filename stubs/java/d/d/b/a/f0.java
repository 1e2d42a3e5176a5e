/* Stand-in for ExoPlayer 2 (a renderer, not rebuilt), under the names the app calls: prepare opens the
 * media (file or HTTP) off the main thread, reports tracks and READY (3), and with play-when-ready
 * reaches ENDED (4) a short time later on the main looper; unreadable media reports an error. */
package d.d.b.a;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The player: h0 listen, b prepare, l0 play-when-ready, c0/Z seek, d0 play-when-ready?, E stop,
 * a release. Every media plays for PLAY_MS; the position counts the time played.
 */
public class f0 implements y {

    static final long PLAY_MS = 1000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<b_2> listeners = new ArrayList<>();
    private final Runnable end = () -> setState(4);
    private boolean playWhenReady;
    private int state = 1;
    private int window;
    private long position;
    private long playingSince = -1;

    public void h0(b_2 listener) {
        listeners.add(listener);
    }

    public void l0(boolean play) {
        playWhenReady = play;
        scheduleEnd();
    }

    public boolean d0() {
        return playWhenReady;
    }

    public void c0(int window, long position) {
        this.window = window;
        Z(position);
    }

    /** Seeking an ended video makes it ready to play again. */
    public void Z(long position) {
        this.position = position;
        playingSince = -1;
        if (state == 4) setState(3);
        scheduleEnd();
    }

    public int getCurrentWindowIndex() {
        return window;
    }

    public long getCurrentPosition() {
        return playingSince < 0 ? position : Math.min(PLAY_MS, position + SystemClock.uptimeMillis() - playingSince);
    }

    public void b(d.d.b.a.o0.e_2 mediaSource, boolean resetPosition, boolean resetState) {
        final Uri uri = mediaSource.uri;
        new Thread(() -> {
            try (InputStream in = uri.getScheme() == null ? new FileInputStream(uri.getPath()) : new URL(uri.toString()).openStream()) {
                in.read();
                main.post(() -> {
                    for (b_2 listener : new ArrayList<>(listeners)) listener.D(new d.d.b.a.o0.o(), new d.d.b.a.q0.g_2());
                    setState(3);
                    scheduleEnd();
                });
            } catch (Exception e) {
                main.post(() -> {
                    for (b_2 listener : new ArrayList<>(listeners)) listener.i(new h(e));
                });
            }
        }).start();
    }

    private void scheduleEnd() {
        main.removeCallbacks(end);
        position = getCurrentPosition();
        playingSince = -1;
        if (state == 3 && playWhenReady) {
            playingSince = SystemClock.uptimeMillis();
            main.postDelayed(end, PLAY_MS - position);
        }
    }

    private void setState(int newState) {
        state = newState;
        for (b_2 listener : new ArrayList<>(listeners)) listener.t(playWhenReady, newState);
    }

    public void E() {
        state = 1;
        scheduleEnd();
    }

    public void a() {
        E();
        listeners.clear();
    }
}
