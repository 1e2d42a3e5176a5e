/*
 * Drives the screens that list, play, share and delete media files already on external storage.
 * Each test writes dummy files with save, builds the activity under Robolectric, and taps rows or
 * buttons reached through row or the pager. It then reads the intents the activity starts or
 * answers the dialogs it shows. sharedStream unwraps share choosers, and answer replies to the
 * delete question. Several checks read the files on disk directly to confirm a delete really
 * removed them.
 */
package com.garterix.scratch.realcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garterix.scratch.realcash.ui.Albumactivity_music_sb;
import com.garterix.scratch.realcash.ui.SavedStatusActivity_sb;
import com.garterix.scratch.realcash.ui.SavedVideoPlayactivity_sb;
import com.garterix.scratch.realcash.ui.SavedWAImageActivity_sb;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.garterix.scratch.realcash.utils.CounterPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Album, saved player, saved statuses, status image viewer. */
@RunWith(RobolectricTestRunner.class)
public class SavedMediaTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUpDevice();
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    /**
     * Writes a 1024-byte file of zeros under a folder of external storage. For example,
     * save("MusicBit", "a.mp4") gives <external storage>/MusicBit/a.mp4. The tests only look at
     * names, extensions and whether the file exists.
     */
    private static File save(String folder, String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        // mkdirs creates the folder on the first call and has no effect once it exists, so several
        // files can share one folder.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[1024]);
        return file;
    }

    /**
     * Returns null when the row at that position has not been laid out, so callers only ask for
     * rows that are on screen after setup.
     */
    private static RecyclerView.ViewHolder row(Activity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position);
    }

    /** Answers the delete question. */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // A short idle lets the work behind the dialog button run before the caller asserts.
        AppTestSupport.idleFor(10);
    }

    /**
     * Share buttons start a chooser whose EXTRA_INTENT holds the real send intent, and that intent
     * carries the file's Uri under EXTRA_STREAM. This consumes the next started activity, so each
     * call reads one share.
     */
    private static Uri sharedStream(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /**
     * Two videos in MusicBit give two rows. The same first row is then used for opening, delayed
     * opening, sharing and deleting.
     */
    @Test
    public void albumOpensSharesAndDeletesDownloadedVideos() throws Exception {
        File first = save("MusicBit", "a.mp4");
        save("MusicBit", "b.mp4");
        Albumactivity_music_sb album = Robolectric.buildActivity(Albumactivity_music_sb.class).setup().get();
        assertEquals(2, album.creationList.getAdapter().getItemCount());

        RecyclerView.ViewHolder row = row(album, R.id.rv_creation, 0);
        // The row's img_size view holds the file name, and the player's savedvideourl extra must
        // end with it.
        String name = ((TextView) row.itemView.findViewById(R.id.img_size)).getText().toString();
        row.itemView.performClick();
        Intent player = shadowOf(album).getNextStartedActivity();
        assertEquals(SavedVideoPlayactivity_sb.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra("savedvideourl").endsWith(name));
        assertTrue(player.getBooleanExtra("videoalbum", false));

        // With the stored click count set to 4, the next tap starts nothing at once. The player
        // only arrives after one second of idle time, as the next two assertions show.
        new CounterPrefs(album).setCount(AppConstants.CLICK_COUNT_KEY, 4);
        row.itemView.performClick();
        assertEquals(null, shadowOf(album).getNextStartedActivity());
        AppTestSupport.idleFor(1000);
        assertEquals(SavedVideoPlayactivity_sb.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());

        row.itemView.findViewById(R.id.imgShare).performClick();
        // The shared Uri uses the content scheme, not a file path.
        assertEquals("content", sharedStream(album).getScheme());

        row.itemView.findViewById(R.id.imgDelete).performClick();
        // Answering no leaves both rows in place.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, album.creationList.getAdapter().getItemCount());
        // Each pass deletes whatever is now at position 0 and checks that the count drops: 2 to 1
        // on the first pass, 1 to 0 on the second. The row is looked up again each time because
        // the list changes after every delete.
        for (int left = 1; left >= 0; left--) {
            row(album, R.id.rv_creation, 0).itemView.findViewById(R.id.imgDelete).performClick();
            answer(DialogInterface.BUTTON_POSITIVE);
            AppTestSupport.idleFor(100);
            assertEquals(left, album.creationList.getAdapter().getItemCount());
        }
        // After the last delete, the empty view is shown and the list is hidden.
        assertFalse(first.exists());
        assertEquals(View.VISIBLE, album.emptyView.getVisibility());
        assertEquals(View.GONE, album.creationList.getVisibility());
    }

    @Test
    public void savedPlayerPlaysItsVideoAndSharesIt() throws Exception {
        File video = save("HDVideoStatus", "status.mp4");
        // The player gets the file path, a title and videoalbum false through extras, using the
        // same keys the album screen sends.
        Intent intent = new Intent(AppTestSupport.app(), SavedVideoPlayactivity_sb.class)
                .putExtra("savedvideourl", video.getPath()).putExtra("videotitle", "Whatsapp status video").putExtra("videoalbum", false);
        SavedVideoPlayactivity_sb player = Robolectric.buildActivity(SavedVideoPlayactivity_sb.class, intent).setup().get();
        assertEquals("Whatsapp status video", ((TextView) player.findViewById(R.id.txt_title)).getText().toString());

        // The file already exists, so tapping download only reports that with a toast after the
        // one-second idle.
        player.findViewById(R.id.img_download).performClick();
        AppTestSupport.idleFor(1000);
        assertEquals("Video is already downloaded", AppTestSupport.latestToast());
        // The extra idle and the cleared queue make sure sharedStream reads the share chooser and
        // nothing started earlier.
        AppTestSupport.idleFor(100);
        shadowOf(player).clearNextStartedActivities();
        player.findViewById(R.id.img_share).performClick();
        AppTestSupport.idleFor(1000);
        assertEquals("content", sharedStream(player).getScheme());

        // A saved path that is no valid URI still opens the player, and its buttons still answer.
        intent.putExtra("savedvideourl", video.getParent() + "/my status.mp4");
        // The path contains a space. The test only checks that tapping download still leaves the
        // screen open.
        SavedVideoPlayactivity_sb unparsed = Robolectric.buildActivity(SavedVideoPlayactivity_sb.class, intent).setup().get();
        unparsed.findViewById(R.id.img_download).performClick();
        AppTestSupport.idleFor(1000);
        assertFalse(unparsed.isFinishing());
    }

    @Test
    public void savedStatusesOpenTheirViewersAndDeleteVideos() throws Exception {
        // Five files go into HDVideoStatus: three images (jpg, png and jpeg), one mp4, and a txt
        // file that appears in neither list.
        save("HDVideoStatus", "a.jpg");
        save("HDVideoStatus", "b.png");
        File video = save("HDVideoStatus", "c.mp4");
        save("HDVideoStatus", "d.jpeg");
        save("HDVideoStatus", "e.txt");
        SavedStatusActivity_sb saved = Robolectric.buildActivity(SavedStatusActivity_sb.class).setup().get();
        // The idle after setup gives the lists time to fill before their counts are read.
        AppTestSupport.idleFor(100);
        assertEquals(3, ((RecyclerView) saved.findViewById(R.id.rv_images)).getAdapter().getItemCount());
        assertEquals(1, saved.rvVideos.getAdapter().getItemCount());

        // Tapping the second image opens the viewer at that same position, passed as imgposition.
        row(saved, R.id.rv_images, 1).itemView.performClick();
        Intent viewer = shadowOf(saved).getNextStartedActivity();
        assertEquals(SavedWAImageActivity_sb.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("imgposition", -1));
        // Videos open the saved player with the file path and videoalbum false, unlike the album
        // screen.
        row(saved, R.id.rv_videos, 0).itemView.performClick();
        Intent player = shadowOf(saved).getNextStartedActivity();
        assertEquals(video.getPath(), player.getStringExtra("savedvideourl"));
        assertFalse(player.getBooleanExtra("videoalbum", true));

        // Deleting the only video empties that list, so llNoInternetTwo is shown and the video
        // list is hidden.
        row(saved, R.id.rv_videos, 0).itemView.findViewById(R.id.imgDelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(video.exists());
        assertEquals(View.VISIBLE, saved.llNoInternetTwo.getVisibility());
        assertEquals(View.GONE, saved.rvVideos.getVisibility());
    }

    @Test
    public void imageViewerSwipesSharesAndDeletes() throws Exception {
        File first = save("HDVideoStatus", "a.jpg");
        File second = save("HDVideoStatus", "b.jpg");
        // The viewer starts at position 1 of two images, to check that the pager honours
        // imgposition.
        Intent intent = new Intent(AppTestSupport.app(), SavedWAImageActivity_sb.class).putExtra("imgposition", 1);
        SavedWAImageActivity_sb viewer = Robolectric.buildActivity(SavedWAImageActivity_sb.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.vp_images);
        assertEquals(1, pager.getCurrentItem());
        // Moving the pager writes the shared static SELECTED_POSITION, which the second delete
        // below also sets by hand.
        pager.setCurrentItem(0);
        assertEquals(0, AppConstants.SELECTED_POSITION);

        // iv_send goes through a chooser. iv_whatsapp instead targets the com.whatsapp package
        // directly, with the stream on the intent itself.
        pager.getChildAt(0).findViewById(R.id.iv_send).performClick();
        assertEquals("content", sharedStream(viewer).getScheme());
        pager.getChildAt(0).findViewById(R.id.iv_whatsapp).performClick();
        Intent whatsapp = shadowOf(viewer).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("content", ((Uri) whatsapp.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // The first delete removes a.jpg and leaves one page, and the viewer stays open.
        pager.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertFalse(first.exists());
        assertEquals(1, pager.getAdapter().getCount());
        assertFalse(viewer.isFinishing());
        AppTestSupport.idleFor(100);
        // With only one image left, SELECTED_POSITION is set to 0 so the delete hits it. Deleting
        // that last image finishes the viewer.
        AppConstants.SELECTED_POSITION = 0;
        pager.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertFalse(second.exists());
        assertTrue(viewer.isFinishing());
    }
}
