/*
 * Robolectric tests of the video screens against a local BackendServer. setUp starts the device
 * and the server, signs a user in and points AppConstants.videoBaseUrl at the server's /video/
 * routes, so categories and videos come from the server's seed data. The helpers either open the
 * video list and wait for its grid, or build the player with a "video" URL under the server's
 * /media/ path and a "name" extra. Tests click views, advance time with idleFor and poll with
 * waitFor, then read the results from started intents, shown dialogs, toasts, prefs and saved
 * files.
 */
package com.garterix.scratch.realcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garterix.scratch.realcash.ui.Albumactivity_music_sb;
import com.garterix.scratch.realcash.ui.MusicStatusActivity_sb;
import com.garterix.scratch.realcash.ui.MusicbitiMainactivity_sb;
import com.garterix.scratch.realcash.ui.SavedStatusActivity_sb;
import com.garterix.scratch.realcash.ui.Videoplaymusicactiivty_sb;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.garterix.scratch.realcash.utils.AppHelper;
import com.garterix.scratch.realcash.utils.CounterPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.BackendServer;

/** Categories and videos, watch and earn, download and share. */
@RunWith(RobolectricTestRunner.class)
public class VideoStatusTest {

    /**
     * Replaced partway through one test, so the helpers always build URLs from whichever server is
     * current.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.setUpDevice();
        // The static user is set again before every test, so a test that edits it (spins set to
        // "0") does not affect the others.
        AppConstants.userDetails = AppTestSupport.signIn("Asha", "asha@example.com");
        // Ends in /video/, the prefix under which the server routes category_api.php and
        // video_api.php.
        AppConstants.videoBaseUrl = backend.url() + "/video/";
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    private static MusicbitiMainactivity_sb openVideos() {
        MusicbitiMainactivity_sb videos = Robolectric.buildActivity(MusicbitiMainactivity_sb.class).setup().get();
        RecyclerView grid = videos.findViewById(R.id.categoryVideoRecyclerview);
        // The grid's adapter is set only once the video list has loaded, so this wait covers the
        // network round trip.
        AppTestSupport.waitFor(() -> grid.getAdapter() != null);
        // A further 100 ms lets the rows get laid out, so findViewHolderForAdapterPosition can
        // return a holder.
        AppTestSupport.idleFor(100);
        return videos;
    }

    private Videoplaymusicactiivty_sb openPlayer() {
        return openPlayer("sunrise.mp4", "Sunrise");
    }

    private Videoplaymusicactiivty_sb openPlayer(String file, String name) {
        return playerController(file, name).get();
    }

    private ActivityController<Videoplaymusicactiivty_sb> playerController(String file, String name) {
        Intent intent = new Intent(AppTestSupport.app(), Videoplaymusicactiivty_sb.class)
                .putExtra("video", backend.url() + "/media/" + file).putExtra("name", name);
        // The intent points at the server's /media/ route, which serves placeholder bytes only for
        // files the seed data names and answers 404 for any other.
        return Robolectric.buildActivity(Videoplaymusicactiivty_sb.class, intent).setup();
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so two calls in a row report two
        // different starts, and null means nothing new started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void categoriesAndVideosLoadAndSwitchLayouts() {
        MusicbitiMainactivity_sb videos = openVideos();
        RecyclerView categories = videos.findViewById(R.id.categoryRecyclerView);
        RecyclerView grid = videos.findViewById(R.id.categoryVideoRecyclerview);
        // The seed data gives two categories, and the grid shows the videos of the first one.
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Sunrise", AppTestSupport.text(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_name)));
        PermissionsRequest asked = shadowOf(videos).getLastRequestedPermission();
        // Both permissions are denied under request code 1; the assertSame below requires that no
        // new request follows the denial.
        videos.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(videos).getLastRequestedPermission());

        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking the second category reloads the grid, and the wait ends once the grid holds that
        // category's one video.
        AppTestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 1);

        videos.findViewById(R.id.listImg).performClick();
        // GridLayoutManager extends LinearLayoutManager, so both checks are needed to prove the
        // list layout.
        assertTrue(grid.getLayoutManager() instanceof LinearLayoutManager && !(grid.getLayoutManager() instanceof GridLayoutManager));
        assertEquals(View.VISIBLE, videos.findViewById(R.id.gridImg).getVisibility());
        videos.findViewById(R.id.ll_bottom_home).performClick();
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        AppTestSupport.idleFor(100);
        // Cleared so that the next check sees only the intent from the tile click.
        shadowOf(videos).clearNextStartedActivities();

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent player = shadowOf(videos).getNextStartedActivity();
        assertEquals(Videoplaymusicactiivty_sb.class.getName(), player.getComponent().getClassName());
        // After the switch, position 0 belongs to the second category, whose video is moon.mp4.
        assertEquals(backend.url() + "/media/moon.mp4", player.getStringExtra("video"));

        CounterPrefs prefs = new CounterPrefs(videos);
        // With the stored tap count at 4, the next tap is expected to start nothing at once, start
        // the player after 1000 ms, and leave the count at 2.
        prefs.setCount(AppConstants.tapCountKey, 4);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(null, started(videos));
        AppTestSupport.idleFor(1000);
        assertEquals(Videoplaymusicactiivty_sb.class.getName(), started(videos));
        assertEquals(2, prefs.getCount(AppConstants.tapCountKey));
    }

    @Test
    public void bottomBarOpensItsScreensAfterAnAdAndHomeAsksForARating() {
        MusicbitiMainactivity_sb videos = openVideos();
        shadowOf(videos).clearNextStartedActivities();
        int[] tabs = {R.id.ll_bottom_album, R.id.ll_bottom_status, R.id.ll_bottom_saved_status};
        Class<?>[] targets = {Albumactivity_music_sb.class, MusicStatusActivity_sb.class, SavedStatusActivity_sb.class};
        for (int i = 0; i < tabs.length; i++) {
            videos.findViewById(tabs[i]).performClick();
            // Each tab opens its screen only after 900 ms of idle time, not on the click itself.
            AppTestSupport.idleFor(900);
            assertEquals(targets[i].getName(), started(videos));
        }
        videos.findViewById(R.id.ll_home).performClick();
        Dialog rate = AppTestSupport.shownDialogWith(R.id.txt_ratenow);
        rate.findViewById(R.id.txt_ratenow).performClick();
        // Rate now opens the store page built from the app's own package name.
        assertEquals(Uri.parse("market://details?id=" + videos.getPackageName()), shadowOf(videos).getNextStartedActivity().getData());
    }

    @Test
    public void noNetworkShowsTheRetryViewAndAnEmptyListLoadsNothing() throws Exception {
        // With no network, the list screen shows its retry view instead of loading.
        AppTestSupport.setNetwork(false, false);
        MusicbitiMainactivity_sb offline = Robolectric.buildActivity(MusicbitiMainactivity_sb.class).setup().get();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.ll_no_internet).getVisibility());
        AppTestSupport.setNetwork(true, false);
        // The retry is clicked only after the network is back, so it loads, hides ll_no_internet
        // and shows ll_data.
        offline.findViewById(R.id.txt_network).performClick();
        AppTestSupport.waitFor(() -> ((RecyclerView) offline.findViewById(R.id.categoryVideoRecyclerview)).getAdapter() != null);
        assertEquals(View.GONE, offline.findViewById(R.id.ll_no_internet).getVisibility());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.ll_data).getVisibility());

        File empty = File.createTempFile("data", ".json");
        // The regex replaces everything from "categories": [ up to the first ], so it empties the
        // list only if the seed text keeps that exact spacing and no category entry holds a ].
        Files.write(empty.toPath(), new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8)
                .replaceAll("\"categories\": \\[[^\\]]*\\]", "\"categories\": []").getBytes(StandardCharsets.UTF_8));
        // BackendServer reads backend.data in its constructor, so the property must be set before
        // the new server starts and cleared in finally, or later servers would load the emptied
        // file.
        System.setProperty("backend.data", empty.getPath());
        try {
            backend = AppTestSupport.setUpDevice();
        } finally {
            System.clearProperty("backend.data");
        }
        // The new server listens on a different port, so the base URL has to be set again.
        AppConstants.videoBaseUrl = backend.url() + "/video/";
        MusicbitiMainactivity_sb videos = Robolectric.buildActivity(MusicbitiMainactivity_sb.class).setup().get();
        RecyclerView categories = videos.findViewById(R.id.categoryRecyclerView);
        AppTestSupport.waitFor(() -> categories.getAdapter() != null);
        assertEquals(0, categories.getAdapter().getItemCount());
        // With no categories there is nothing to fetch videos for, so the grid never gets an
        // adapter.
        assertEquals(null, ((RecyclerView) videos.findViewById(R.id.categoryVideoRecyclerview)).getAdapter());
    }

    @Test
    public void watchedVideoEarnsItsCoins() {
        ActivityController<Videoplaymusicactiivty_sb> controller = playerController("sunrise.mp4", "Sunrise");
        Videoplaymusicactiivty_sb player = controller.get();
        assertEquals("Sunrise", AppTestSupport.text(player.findViewById(R.id.txt_title)));
        AppTestSupport.waitFor(() -> AppTestSupport.shownDialogWith(R.id.txt_counter) != null);
        Dialog reward = AppTestSupport.shownDialogWith(R.id.txt_counter);
        // The reward text joins the youwon string, the amount 10 and the coins string.
        assertEquals(player.getString(R.string.youwon) + " 10 " + player.getString(R.string.coins), AppTestSupport.text(reward.findViewById(R.id.txt_info)));
        AppTestSupport.idleFor(5000);
        reward.findViewById(R.id.txt_more).performClick();
        // The wallet goes from the signed-in user's 900 to 910, a gain of one 10-coin reward, and
        // the newest history row carries the video-earn label at index 2.
        AppTestSupport.waitFor(() -> "910".equals(AppTestSupport.text(player.findViewById(R.id.txtCoin))));
        assertEquals(player.getString(R.string.historyActivity_video_earn), new AppHelper(player).getHistory().get(0)[2]);

        // The claim plays the video again; a claim answered after the user has left counts too.
        AppTestSupport.waitFor(() -> AppTestSupport.shownDialogWith(R.id.txt_counter) != null);
        Dialog again = AppTestSupport.shownDialogWith(R.id.txt_counter);
        AppTestSupport.idleFor(5000);
        again.findViewById(R.id.txt_more).performClick();
        // The pause comes straight after the claim, so the answer arrives while the player is
        // paused, and the 920 check proves it is still counted.
        controller.pause();
        AppTestSupport.waitFor(() -> "920".equals(AppTestSupport.text(player.findViewById(R.id.txtCoin))));
    }

    @Test
    public void playbackGoesOnFromWhereTheUserLeftIt() {
        ActivityController<Videoplaymusicactiivty_sb> controller = playerController("sunrise.mp4", "Sunrise");
        // The dialog shown during setup is taken to be the loading dialog, and it must close both
        // before and after the pause.
        Dialog loading = ShadowDialog.getLatestDialog();
        AppTestSupport.waitFor(() -> !loading.isShowing());
        AppTestSupport.idleFor(600);
        controller.pause().resume();
        AppTestSupport.waitFor(() -> !loading.isShowing());
        // The counter dialog is expected after 600 ms before the pause plus 450 ms after it, which
        // by the test's name means playback goes on from the point where it was paused.
        AppTestSupport.idleFor(450);
        assertNotNull(AppTestSupport.shownDialogWith(R.id.txt_counter));
    }

    @Test
    public void noSpinsLeftShowsTheLimitDialogWhosePlayButtonReplays() {
        // With zero spins the player is expected to show the limit dialog instead of a reward.
        AppConstants.userDetails.users.get(0).spins = "0";
        Videoplaymusicactiivty_sb player = openPlayer();
        AppTestSupport.waitFor(() -> AppTestSupport.shownDialogWith(R.id.txt_info) != null);
        Dialog limit = AppTestSupport.shownDialogWith(R.id.txt_info);
        assertEquals(player.getString(R.string.videoDetailsActivity_limit), AppTestSupport.text(limit.findViewById(R.id.txt_info)));
        limit.findViewById(R.id.img_back).performClick();
        // The replay is proven by a new txt_info dialog that is not the limit dialog itself.
        AppTestSupport.waitFor(() -> AppTestSupport.shownDialogWith(R.id.txt_info) != null && AppTestSupport.shownDialogWith(R.id.txt_info) != limit);
    }

    @Test
    public void downloadSavesIntoMusicBitThenSharesItsFile() {
        File saved = new File(Environment.getExternalStorageDirectory(), "MusicBit/sunrise.mp4");
        Videoplaymusicactiivty_sb player = openPlayer();
        player.findViewById(R.id.img_download).performClick();
        AppTestSupport.idleFor(1000);
        AppTestSupport.waitFor(() -> "Video Downloaded Successfully".equals(AppTestSupport.latestToast()));
        // 16 * 1024 bytes is exactly the body the server sends for a known .mp4, so the whole file
        // was saved.
        assertEquals(16 * 1024, saved.length());
        assertEquals(View.GONE, player.findViewById(R.id.llProgress).getVisibility());

        AppTestSupport.idleFor(100);
        player.findViewById(R.id.img_download).performClick();
        AppTestSupport.idleFor(1000);
        // A second download of the same file is refused with a toast, not fetched again.
        assertEquals("Video is already downloaded", AppTestSupport.latestToast());

        AppTestSupport.idleFor(100);
        shadowOf(player).clearNextStartedActivities();
        player.findViewById(R.id.img_whatsapp).performClick();
        AppTestSupport.idleFor(1000);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        // The share intent is wrapped in a chooser, so it is read from the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared as a content URI with an authority, not as a file path.
        assertEquals("content", stream.getScheme());
        assertNotNull(stream.getAuthority());
    }

    @Test
    public void downloadOfMediaTheServerLacksEndsInTheErrorPath() {
        Videoplaymusicactiivty_sb player = openPlayer("missing.mp4", "Missing");
        // The start disables the buttons; the end, failed or not, enables them again.
        player.findViewById(R.id.img_whatsapp).setEnabled(false);
        // missing.mp4 is not in the server's media set, so the download gets a 404.
        player.findViewById(R.id.img_download).performClick();
        AppTestSupport.idleFor(1000);
        // The share button coming back on marks the end of the download, since it was turned off
        // just before.
        AppTestSupport.waitFor(() -> player.findViewById(R.id.img_whatsapp).isEnabled());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "MusicBit/missing.mp4").exists());
        assertEquals(View.GONE, player.findViewById(R.id.llProgress).getVisibility());
        assertFalse("Video Downloaded Successfully".equals(AppTestSupport.latestToast()));
    }

    @Test
    public void sharingWithoutNetworkOrFileAsksForInternet() {
        Videoplaymusicactiivty_sb player = openPlayer();
        // The network is cut after the player opens and nothing was downloaded, so the share has
        // neither a network nor a local file to use.
        AppTestSupport.setNetwork(false, false);
        player.findViewById(R.id.img_share).performClick();
        AppTestSupport.idleFor(1000);
        assertEquals("Please start internet", AppTestSupport.latestToast());
    }
}
