/*
 * Runs SplashActivity on Robolectric's paused main looper to check that it starts HomeActivity
 * after four seconds and finishes, and that leaving it earlier starts nothing.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.HomeActivity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app from its launcher activity and prints the screen it reaches (see README). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensHomeAfterFourSecondsWithoutLock() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Three seconds in, nothing has started; one more second reaches the four-second mark and
        // the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // HomeActivity is set up with the very intent the splash sent, so whatever it carries
        // reaches the new screen.
        Activity reached = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        System.out.println("SplashActivity reached " + reached.getClass().getSimpleName());
    }

    @Test
    public void backBeforeFourSecondsOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        // Back, then full teardown, all before four seconds; once the delay has passed, no start
        // may appear.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
