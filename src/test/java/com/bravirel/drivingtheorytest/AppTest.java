/*
 * The base class of the Robolectric tests. Its static helpers start activities with setup, open a
 * MainActivity section through its menu, click views and find dialogs. Each helper drains the main
 * looper afterwards, so posted work such as fragment commits has run before the test checks
 * anything. closeStore runs after every test to close the Realm holder's instance and set the
 * billing answer back to unpaid, so no test sees another's state.
 */
package com.bravirel.drivingtheorytest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bravirel.drivingtheorytest.activity.MainActivity;
import com.bravirel.drivingtheorytest.db.RealmHolder;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import store.billing.BillingService;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: starting screens as the app starts them, and a clean state after each.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void closeStore() {
        if (RealmHolder.peekInstance() != null) {
            RealmHolder.peekInstance().close();
        }
        // Resets the forced purchase answer that BillingTest switches to paid.
        BillingService.answerPaidForTest(false);
    }

    static SharedPreferences prefs() {
        // The same preferences file that BillingActivity writes, with mode 0 for private; tests
        // read and seed Upgraded and Tries here.
        return RuntimeEnvironment.getApplication().getSharedPreferences("prefs_knowledge", 0);
    }

    static void idle(long millis) {
        // Runs the main-thread tasks due within the given time; 0 runs only what is due now, such
        // as a committed fragment transaction.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create to resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one asked for, checking its class. */
    static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // Pops the intent, so a second call returns the start after this one.
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** MainActivity showing the section of the given menu item. */
    static Fragment section(int menuItem) {
        // A fresh MainActivity on every call; it opens on Practice, and clickMenuItem then goes
        // through onOptionsItemSelected with an id from 1 to 7.
        MainActivity main = start(MainActivity.class, null);
        shadowOf(main).clickMenuItem(menuItem);
        // The replace is committed asynchronously, so the container holds the new fragment only
        // after this idle.
        idle(0);
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle(0);
    }

    static Dialog shownDialog() {
        idle(0);
        // The latest dialog created, which may no longer be showing.
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the shown alert dialog. */
    static void press(int button) {
        ((AlertDialog) shownDialog()).getButton(button).performClick();
        // Lets the click's posted work, such as starting an activity, run.
        idle(0);
    }
}
