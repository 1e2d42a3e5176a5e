/*
 * Drives the play-and-earn, purchase, leaderboard and history screens against the test backend
 * with a signed-in user. Those screens read the user from the static AppConstants.userDetails, so
 * setUp stores signIn's result there and a test that switches user must assign it again.
 */
package com.garterix.scratch.realcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.garterix.scratch.realcash.ui.HistoryActivity_sb;
import com.garterix.scratch.realcash.ui.LeaderBoardActivity_sb;
import com.garterix.scratch.realcash.ui.NumberSpinActivity_sb;
import com.garterix.scratch.realcash.ui.PlayandEarnActivity_sb;
import com.garterix.scratch.realcash.ui.PurchaseActivity_sb;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.garterix.scratch.realcash.utils.AppHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Play and earn, purchase, leaderboard, history. */
@RunWith(RobolectricTestRunner.class)
public class EarnScreensTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUpDevice();
        // signIn's return value is kept in the static field because the screens in this file read
        // the user from AppConstants rather than from storage.
        AppConstants.userDetails = AppTestSupport.signIn("Asha", "asha@example.com");
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Test
    public void pickedNumberOpensTheNumberScreen() {
        PlayandEarnActivity_sb play = Robolectric.buildActivity(PlayandEarnActivity_sb.class).setup().get();
        RecyclerView numbers = play.findViewById(R.id.rv_number);
        assertEquals(9, numbers.getAdapter().getItemCount());
        // Labels are one more than the adapter position, so tapping position 6 opens the number
        // screen showing 7.
        numbers.findViewHolderForAdapterPosition(6).itemView.performClick();
        NumberSpinActivity_sb number = AppTestSupport.follow(play, NumberSpinActivity_sb.class);
        assertEquals("7", AppTestSupport.text(number.findViewById(R.id.txt_number)));
    }

    @Test
    public void buyingAnOfferSpendsCoinsAndAddsItsCount() throws Exception {
        PurchaseActivity_sb purchase = Robolectric.buildActivity(PurchaseActivity_sb.class).setup().get();
        RecyclerView offers = purchase.findViewById(R.id.rv_offers);
        // The offers adapter is attached only after the server answers, so the wait is on the
        // adapter, and the 100 ms idle lets rows lay out before view holders are looked up.
        AppTestSupport.waitFor(() -> offers.getAdapter() != null);
        AppTestSupport.idleFor(100);
        assertEquals(4, offers.getAdapter().getItemCount());
        View first = offers.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Get 5 Spins", AppTestSupport.text(first.findViewById(R.id.txt_type)));
        first.performClick();
        // Buying the first offer must leave 800 coins and raise both spins and spinLimit to 10 in
        // the shared userDetails.
        AppTestSupport.waitFor(() -> "800".equals(AppTestSupport.text(purchase.findViewById(R.id.txt_coin))));
        assertEquals("10", AppConstants.userDetails.users.get(0).spins);
        assertEquals("10", AppConstants.userDetails.settings.get(0).spinLimit);

        // The second user has 0 coins, so the same click must give the not-enough toast and leave
        // the coin text at 0.
        AppConstants.userDetails = AppTestSupport.signIn("Nita", "nita@example.com");
        PurchaseActivity_sb poor = Robolectric.buildActivity(PurchaseActivity_sb.class).setup().get();
        RecyclerView poorOffers = poor.findViewById(R.id.rv_offers);
        AppTestSupport.waitFor(() -> poorOffers.getAdapter() != null);
        AppTestSupport.idleFor(100);
        poorOffers.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppTestSupport.waitFor(() -> poor.getString(R.string.purchase_not_enough).equals(AppTestSupport.latestToast()));
        assertEquals("0", AppTestSupport.text(poor.findViewById(R.id.txt_coin)));
    }

    @Test
    public void leaderboardShowsTheTopThreeThenTheRestFromRankFour() {
        LeaderBoardActivity_sb board = Robolectric.buildActivity(LeaderBoardActivity_sb.class).setup().get();
        RecyclerView rest = board.findViewById(R.id.rv_users);
        AppTestSupport.waitFor(() -> rest.getAdapter() != null);
        AppTestSupport.idleFor(100);
        // The top three fill fixed text views in the form "rank. name  coins"; the list holds only
        // the rest, so its row 0 shows rank 4.
        assertEquals("1. Asha  900", AppTestSupport.text(board.findViewById(R.id.txt_first)));
        assertEquals("3. Meena  500", AppTestSupport.text(board.findViewById(R.id.txt_third)));
        assertEquals(2, rest.getAdapter().getItemCount());
        View fourth = rest.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("4", AppTestSupport.text(fourth.findViewById(R.id.txt_rank)));
        assertEquals("Kiran", AppTestSupport.text(fourth.findViewById(R.id.item_title)));
    }

    @Test
    public void historyListsClaimsNewestFirstOrShowsItsEmptyView() {
        HistoryActivity_sb empty = Robolectric.buildActivity(HistoryActivity_sb.class).setup().get();
        // With no history stored, only the empty view is shown.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txt_empty).getVisibility());

        AppHelper history = new AppHelper(AppTestSupport.app());
        // Rows are added oldest first; the list's item 0 is the later claim, shown as its label,
        // two spaces and the plus amount.
        history.addHistory("01 Jan 2026", "10:00 AM", "Spin & Earn", 0, "20");
        history.addHistory("01 Jan 2026", "11:00 AM", "Watch & Earn", 0, "10");
        HistoryActivity_sb filled = Robolectric.buildActivity(HistoryActivity_sb.class).setup().get();
        ListView rows = filled.findViewById(R.id.lv_history);
        assertEquals(View.GONE, filled.findViewById(R.id.txt_empty).getVisibility());
        assertEquals(2, rows.getCount());
        assertTrue(rows.getItemAtPosition(0).toString().startsWith("Watch & Earn  +10"));
    }
}
