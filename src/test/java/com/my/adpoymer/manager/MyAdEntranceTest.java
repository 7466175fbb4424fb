/*
 * Checks that the ad SDK sets itself up when the app calls initSdk(true): the SDK writes its
 * channel key into the LY_AD_KEY shared preferences, and a tracker reports the app as in the
 * foreground once an activity has run through its lifecycle. The test uses BrowserApplication
 * under Robolectric with a paused main looper, so work posted to the main thread runs only when
 * the test idles that looper.
 */
package com.my.adpoymer.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;

import com.mivarex.browser.BrowserApplication;
import com.mivarex.browser.network.TestBackend;
import com.my.adpoymer.config.ActivityLifecycleTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** The ad SDK started as the app starts it, once the user has agreed to the statement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyAdEntranceTest {
    @Test
    public void browserApplicationStartsTheAdSdk() throws Exception {
        BrowserApplication app = (BrowserApplication) RuntimeEnvironment.getApplication();
        TestBackend.INSTANCE.start(); // the app's own calls reach the backend stand-in
        app.initSdk(true);
        SharedPreferences prefs = app.getSharedPreferences("LY_AD_KEY", 0);
        long deadline = System.currentTimeMillis() + 10000;
        // The loop polls for up to 10 seconds. Each pass runs the queued main-looper tasks, then
        // sleeps 20 ms so work on other threads can post its results. It stops as soon as
        // CHANNEL_KEY holds any text.
        while (prefs.getString("CHANNEL_KEY", "").isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If the deadline passes first, this assertion fails on the "" default instead of the test
        // hanging.
        assertEquals("YOUR_AD_APP_ID", prefs.getString("CHANNEL_KEY", ""));
        // the SDK's tracker hears the app's activities
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(true, ActivityLifecycleTracker.isForeground());
    }
}
