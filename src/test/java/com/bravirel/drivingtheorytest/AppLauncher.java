/*
 * A Robolectric test that walks through the app's start-up. It builds the splash activity,
 * advances the main looper, and follows each started intent by building the next activity, until
 * one starts nothing. It then prints the visible texts of that final screen, or of a showing
 * dialog, and renders the same view into a PNG. Time passes only through idleFor, so each loop
 * round must allow enough of it for the splash to move on.
 */
package com.bravirel.drivingtheorytest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravirel.drivingtheorytest.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user's first start does, under Robolectric, its host here: the launcher
 * activity, then each activity it opens. Prints the activity on screen and every text it shows
 * (a shown dialog's too) and saves the screen to target/screens/. Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // setup takes the activity through create, start, resume and visible, as a real launch
        // does.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (true) {
            // Lets the app run: the splash's second included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            // getNextStartedActivity pops the next intent this activity started; null means the
            // chain has stopped on a screen.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // Builds the class named in the intent with that intent, so the new activity sees the
            // same extras; the cast assumes the component is an Activity.
            activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(
                    next.getComponent().getClassName()), next).setup().get();
        }
        System.out.println("On screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        View screen = activity.getWindow().getDecorView();
        // The latest dialog may belong to an earlier screen or be dismissed already, so only a
        // showing one takes the screen's place for printing and saving.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            screen = dialog.getWindow().getDecorView();
            print(screen);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // Uses the chosen view's laid-out size; the NATIVE graphics mode makes drawing produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Named after the final activity, so a later run that ends on the same screen overwrites
        // the file.
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png);
    }

    /**
     * Depth-first over the view tree: a view that is not visible is skipped with all its children,
     * and every visible TextView with text is printed, buttons included, since they extend
     * TextView.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
