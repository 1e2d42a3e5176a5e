/*
 * Covers the screens reachable without a session: the first-run language pick, the guest grid
 * reached through skip and the web page screen. The web test builds its URL from the BackendServer
 * that setUpDevice returns, so the loaded address is checkable.
 */
package com.garterix.scratch.realcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garterix.scratch.realcash.ui.FreeSpinActivity;
import com.garterix.scratch.realcash.ui.LanguageActivity_sb;
import com.garterix.scratch.realcash.ui.LoginActivity_sb;
import com.garterix.scratch.realcash.ui.OptionActivity;
import com.garterix.scratch.realcash.ui.SkipActivity;
import com.garterix.scratch.realcash.ui.WebUrlActivity_sb;
import com.garterix.scratch.realcash.utils.CounterPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The language screen on a first run, guest mode and the web page. */
@RunWith(RobolectricTestRunner.class)
public class GuestAndPagesTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.setUpDevice();
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Test
    public void firstRunLanguagePickIsStoredAndOpensLogin() {
        LanguageActivity_sb language = Robolectric.buildActivity(LanguageActivity_sb.class).setup().get();
        ListView list = language.findViewById(R.id.lv_language);
        // Only one language row; clicking it stores "en" and the islangSele flag, starts login and
        // finishes.
        assertEquals(1, list.getCount());
        shadowOf(list).performItemClick(0);
        CounterPrefs prefs = new CounterPrefs(language);
        assertEquals("en", prefs.getString("language"));
        assertTrue(prefs.getBoolean("islangSele"));
        assertEquals(LoginActivity_sb.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
        assertTrue(language.isFinishing());
    }

    @Test
    public void skipOpensTheGuestGridAndItsLinks() {
        LoginActivity_sb login = Robolectric.buildActivity(LoginActivity_sb.class).setup().get();
        // Skip opens the guest grid, which has the same twelve entries as the dashboard.
        login.findViewById(R.id.ll_skip).performClick();
        SkipActivity skip = AppTestSupport.follow(login, SkipActivity.class);
        RecyclerView grid = skip.findViewById(R.id.rv_menu);
        assertEquals(12, grid.getAdapter().getItemCount());

        // Entry 0 opens the free spin screen, while entry 3 and the share link both open
        // OptionActivity.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(FreeSpinActivity.class.getName(), shadowOf(skip).getNextStartedActivity().getComponent().getClassName());
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(OptionActivity.class.getName(), shadowOf(skip).getNextStartedActivity().getComponent().getClassName());
        AppTestSupport.idleFor(100);
        skip.findViewById(R.id.ll_share).performClick();
        assertEquals(OptionActivity.class.getName(), shadowOf(skip).getNextStartedActivity().getComponent().getClassName());
        AppTestSupport.idleFor(100);
        // img_left closes the guest grid.
        skip.findViewById(R.id.img_left).performClick();
        assertTrue(skip.isFinishing());
    }

    @Test
    public void webPageShowsItsTitleAndLoadsItsUrl() {
        // The screen takes its title and address from the "title" and "weburl" extras; the shadow
        // WebView records the address as last loaded.
        Intent intent = new Intent(AppTestSupport.app(), WebUrlActivity_sb.class).putExtra("title", "Terms").putExtra("weburl", backend.url() + "/page/terms");
        WebUrlActivity_sb web = Robolectric.buildActivity(WebUrlActivity_sb.class, intent).setup().get();
        assertEquals("Terms", ((TextView) web.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(backend.url() + "/page/terms", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        web.findViewById(R.id.img_left).performClick();
        assertTrue(web.isFinishing());
    }
}
