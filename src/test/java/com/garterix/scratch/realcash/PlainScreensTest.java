/*
 * Opens each listed screen under Robolectric and checks that its txt_title view shows that
 * screen's own title string. It then taps the img_left view and checks that the screen finishes.
 * One loop covers every pair, so the first screen that fails stops the rest from being checked.
 */
package com.garterix.scratch.realcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.garterix.scratch.realcash.ui.AppEarnActivity_sb;
import com.garterix.scratch.realcash.ui.DailyRewardActivity_sb;
import com.garterix.scratch.realcash.ui.FreeSpinActivity;
import com.garterix.scratch.realcash.ui.MusicStatusActivity_sb;
import com.garterix.scratch.realcash.ui.OptionActivity;
import com.garterix.scratch.realcash.ui.RedeemActivity_sb;
import com.garterix.scratch.realcash.ui.ReferandEarnActivity_sb;
import com.garterix.scratch.realcash.ui.SettingActivity_sb;
import com.garterix.scratch.realcash.ui.SupportActivity_sb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The plain screens (their openers are checked in DashboardTest, GuestAndPagesTest and VideoStatusTest). */
@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

    @Test
    public void eachOpensWithItsTitleAndGoesBack() {
        // Each row pairs an activity class with the string resource its title must show. The array
        // is typed as Object, so both cells are cast back when they are read.
        Object[][] screens = {{AppEarnActivity_sb.class, R.string.appEarnActivity_title}, {ReferandEarnActivity_sb.class, R.string.referandEarnActivity_title},
                {RedeemActivity_sb.class, R.string.redeemActivity_title}, {DailyRewardActivity_sb.class, R.string.dailyRewardActivity_title},
                {SupportActivity_sb.class, R.string.supportActivity_title}, {SettingActivity_sb.class, R.string.settingActivity_title},
                {FreeSpinActivity.class, R.string.freeSpinActivity_title}, {OptionActivity.class, R.string.optionActivity_title},
                {MusicStatusActivity_sb.class, R.string.musicStatusActivity_title}};
        for (Object[] screen : screens) {
            // The cast from Object to an activity class can't be checked at run time, which is why
            // the warning is suppressed. setup() runs the create, start and resume steps, so the
            // views exist before they are looked up.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            // The expected text comes from getString of the resource rather than from a literal,
            // so the check follows the app's current strings.
            assertEquals(activity.getString((Integer) screen[1]), ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
            // isFinishing turns true once finish has been called, even though the activity has not
            // been destroyed yet.
            activity.findViewById(R.id.img_left).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
