/*
 * Exercises the scratch-card screen for a signed-in user who starts with 900 coins. open builds
 * the activity, and tapCard scrolls to a card, taps it and returns the scratch dialog, or null if
 * none shows. scratch drags a finger across the card, and claimOf reads what the card pays. Tests
 * run these in that order and then check coins, history, the user's count, toasts or dialogs.
 */
package com.garterix.scratch.realcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garterix.scratch.realcash.services.BroadcastServiceThree;
import com.garterix.scratch.realcash.ui.GiftCardActivity_sb;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.garterix.scratch.realcash.utils.AppHelper;
import com.garterix.scratch.realcash.widgets.ScratchTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Scratch cards. */
@RunWith(RobolectricTestRunner.class)
public class ScratchCardTest {

    /**
     * Set by open. Each test calls open itself, so it can change the signed-in user first.
     */
    private GiftCardActivity_sb activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUpDevice();
        // Stores the user in the shared static before any screen is built, so values a test
        // changes are in place when open runs.
        AppConstants.userDetails = AppTestSupport.signIn("Asha", "asha@example.com");
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    private void open() {
        activity = Robolectric.buildActivity(GiftCardActivity_sb.class).setup().get();
    }

    private Dialog tapCard(int position) {
        RecyclerView cards = activity.findViewById(R.id.rv_scratch);
        // The scroll comes first because findViewHolderForAdapterPosition returns null for a card
        // that is not laid out. The idles let the layout, and then the dialog, appear.
        cards.scrollToPosition(position);
        AppTestSupport.idleFor(100);
        cards.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppTestSupport.idleFor(100);
        // Null here means no shown dialog holds scratchTextTwo, as happens while the countdown
        // service runs.
        return AppTestSupport.shownDialogWith(R.id.scratchTextTwo);
    }

    /** Moves a finger over every part of the card. */
    private static void scratch(ScratchTextView card) {
        // Sends MOVE events at the centre of each cell of a 10 by 10 grid, all with one timestamp.
        // On a card 200 wide and 100 high, x runs 10, 30 … 190 and y runs 5, 15 … 95.
        long now = SystemClock.uptimeMillis();
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 10; col++) {
                float x = (col + 0.5f) * card.getWidth() / 10;
                float y = (row + 0.5f) * card.getHeight() / 10;
                card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
    }

    /** The tokens a revealed card claims: its own, or one for a blank card. */
    private int claimOf(ScratchTextView card) {
        // Text starting with the ohh string counts as one token; otherwise the number before the
        // first space is the claim, so "25 …" gives 25.
        String text = card.getText().toString();
        return text.startsWith(activity.getString(R.string.ohh)) ? 1 : Integer.parseInt(text.substring(0, text.indexOf(' ')));
    }

    @Test
    public void scratchingRevealsTheCardAndClaimsItsTokens() {
        open();
        assertEquals("900", ((TextView) activity.findViewById(R.id.txt_coin)).getText().toString());
        Dialog dialog = tapCard(0);
        ScratchTextView card = dialog.findViewById(R.id.scratchTextTwo);
        assertFalse(card.isRevealComplete());
        int claim = claimOf(card);
        scratch(card);
        assertTrue(card.isRevealComplete());
        assertTrue(dialog.isShowing());
        // The dialog is still up right after the reveal and closes after 1.2 s of idle time. The
        // coin total updates later, hence waitFor.
        AppTestSupport.idleFor(1200);
        assertFalse(dialog.isShowing());
        String coins = String.valueOf(900 + claim);
        AppTestSupport.waitFor(() -> coins.equals(((TextView) activity.findViewById(R.id.txt_coin)).getText().toString()));
        // Column 3 of the newest history row holds the claimed amount, and after one claim the
        // user's count reads 4.
        assertEquals(String.valueOf(claim), new AppHelper(activity).getHistory().get(0)[3]);
        assertEquals("4", AppConstants.userDetails.users.get(0).count);
        assertNotNull(AppTestSupport.startedService(activity, BroadcastServiceThree.class));
    }

    @Test
    public void blankCardClaimsOneTokenAndCloseClaimsNothing() {
        open();
        // The loop ends only on return, at the first blank card. Every other card is closed with
        // img_cancel and must leave the history empty. A blank card gives 900 + 1 = 901.
        for (int position = 0; ; position++) {
            Dialog dialog = tapCard(position);
            ScratchTextView card = dialog.findViewById(R.id.scratchTextTwo);
            if (card.getText().toString().startsWith(activity.getString(R.string.ohh))) {
                scratch(card);
                AppTestSupport.idleFor(1200);
                AppTestSupport.waitFor(() -> "901".equals(((TextView) activity.findViewById(R.id.txt_coin)).getText().toString()));
                return;
            }
            dialog.findViewById(R.id.img_cancel).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(new AppHelper(activity).getHistory().isEmpty());
        }
    }

    @Test
    public void noScratchesLeftShowsTheMessage() {
        // With count "0", scratching a card shows the no-tokens toast and writes no history.
        AppConstants.userDetails.users.get(0).count = "0";
        open();
        scratch(tapCard(0).findViewById(R.id.scratchTextTwo));
        AppTestSupport.idleFor(1200);
        assertEquals(activity.getString(R.string.scratch_no_tokens), AppTestSupport.latestToast());
        assertTrue(new AppHelper(activity).getHistory().isEmpty());
    }

    @Test
    public void tapDuringTheCountdownShowsTheNotifyDialog() {
        open();
        // Marking the service as running makes a tap show the notify dialog with txt_more instead
        // of a scratch dialog.
        AppTestSupport.setRunning(BroadcastServiceThree.class);
        assertNull(tapCard(0));
        Dialog notify = AppTestSupport.shownDialogWith(R.id.txt_more);
        assertNotNull(notify);
        notify.findViewById(R.id.txt_more).performClick();
        assertFalse(notify.isShowing());
    }
}
