/* Stand-in for ExoPlayer 2 (a renderer, not rebuilt), under the names the app calls: prepare opens the
 * media (file or HTTP) off the main thread, reports tracks and READY (3), and with play-when-ready
 * reaches ENDED (4) a short time later on the main looper; unreadable media reports an error. */
package d.d.b.a;

/** The player; b_2 is its event listener. */
public interface y {
    interface b_2 {
        void c(w playbackParameters);

        void w(g0 timeline, Object manifest, int reason);

        void D(d.d.b.a.o0.o trackGroups, d.d.b.a.q0.g_2 trackSelections);

        void k();

        /** Player state changed: 3 READY, 4 ENDED. */
        void t(boolean playWhenReady, int playbackState);

        void e(int reason);

        /** Player error. */
        void i(h error);

        void q(boolean isLoading);

        void d(boolean shuffleModeEnabled);

        void N0(int repeatMode);
    }
}
