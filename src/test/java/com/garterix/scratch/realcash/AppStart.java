/*
 * Walks the app from its launcher intent one screen at a time, up to ten screens. Each activity is
 * built from the intent that started it, run through setup and given 500 ms of main-looper clock;
 * then its visible texts are printed and its decor view is drawn to a PNG. After 4000 ms more of
 * looper clock, the next activity it started becomes the next screen, and the walk ends when none
 * was started.
 */
package com.garterix.scratch.realcash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: runs the app from its launcher intent in the host (Robolectric)
 * against the backend stand-in, follows each activity that gets started, and prints each screen's
 * activity and visible texts, saving a screenshot of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppTestSupport.setUpDevice();
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        Intent next = AppTestSupport.app().getPackageManager().getLaunchIntentForPackage(AppTestSupport.app().getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        for (int screen = 1; next != null && screen <= 10; screen++) {
            // The class comes from the intent's component, so every followed intent must name an
            // explicit activity class.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            AppTestSupport.idleFor(500);
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("Screen " + screen + ": " + type.getSimpleName() + " " + texts);
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // The NATIVE graphics mode makes this draw produce real pixels. Files are named by
            // screen number and class, so screen 3 of class X is saved as 3-X.png.
            root.draw(new Canvas(bitmap));
            File file = new File(screens, screen + "-" + type.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  screenshot " + file);
            // The longer wait lets messages posted with delays of up to 4 s run, so a screen that
            // moves on by a timer has started its next activity before that activity is read.
            AppTestSupport.idleFor(4000);
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view drops its whole subtree and empty texts are skipped; the list keeps
        // depth-first order.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
