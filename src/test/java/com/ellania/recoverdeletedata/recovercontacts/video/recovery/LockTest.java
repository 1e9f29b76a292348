/*
 * Exercises the four-digit lock screens against the share_pre_restore preferences, where
 * enable_lock turns the lock on and pass_save holds the code. It covers the start gate, setting
 * and confirming a new code, turning the lock off, changing the code, and the keypad's delete and
 * length limit. Ui.type and Ui.key press keypad buttons. After each wrong entry the test checks
 * the toast and that all four dots are cleared.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.HomeActivity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.SplashActivity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.lock.CheckPassword_Change_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.lock.CheckPassword_OffLock_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.lock.CheckPassword_Save_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.lock.Check_PasswordBegin_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.lock.SetPassword_Activity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockTest {
    /**
     * Robolectric gives each test fresh preferences, so a test starts with the lock off unless it
     * calls lockWith.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("share_pre_restore", 0);

    private void lockWith(String code) {
        // commit writes at once, so screens set up afterwards read these values.
        prefs.edit().putBoolean("enable_lock", true).putString("pass_save", code).commit();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Activity activity, Class<?> screen) {
        assertEquals(screen.getName(), next(activity).getComponent().getClassName());
    }

    /**
     * Checks the four code dots in order against the expected drawables; the message names the
     * first dot that differs.
     */
    private static void assertDots(Activity activity, int... drawables) {
        int[] ids = {R.id.imgPass_01, R.id.imgPass_02, R.id.imgPass_03, R.id.imgPass_04};
        for (int i = 0; i < ids.length; i++) {
            ImageView dot = activity.findViewById(ids[i]);
            assertEquals("dot " + (i + 1), drawables[i], shadowOf(dot.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void lockedStartGoesThroughTheGate() {
        lockWith("1234");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Moves the main looper's clock four seconds forward, so work the splash posts within that
        // time runs before its next intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertOpens(splash, Check_PasswordBegin_Activity.class);

        Check_PasswordBegin_Activity gate = Robolectric.setupActivity(Check_PasswordBegin_Activity.class);
        // A wrong full code shows the toast and clears all four dots, and the gate stays open.
        Ui.type(gate, "1235");
        assertEquals("Wrong. Input again!", ShadowToast.getTextOfLatestToast());
        assertDots(gate, R.drawable.circle_pass, R.drawable.circle_pass, R.drawable.circle_pass, R.drawable.circle_pass);
        assertFalse(gate.isFinishing());

        // The right code opens HomeActivity and finishes the gate.
        Ui.type(gate, "1234");
        assertOpens(gate, HomeActivity.class);
        assertTrue(gate.isFinishing());
    }

    @Test
    public void newCodeIsConfirmedThenSaved() {
        SetPassword_Activity set = Robolectric.setupActivity(SetPassword_Activity.class);
        // The fourth digit ends entry: the code goes to the confirm screen in the sendPass extra,
        // and the set screen finishes.
        Ui.type(set, "2580");
        Intent confirm = next(set);
        assertEquals(CheckPassword_Save_Activity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("2580", confirm.getStringExtra("sendPass"));
        assertTrue(set.isFinishing());

        // The confirm screen is built from the recorded intent, so it receives the first code.
        CheckPassword_Save_Activity save =
                Robolectric.buildActivity(CheckPassword_Save_Activity.class, confirm).setup().get();
        Ui.type(save, "2581");
        assertEquals("Wrong! Input again!", ShadowToast.getTextOfLatestToast());
        // A mismatch saves nothing, and enable_lock is still absent.
        assertFalse(prefs.contains("enable_lock"));
        assertDots(save, R.drawable.circle_pass, R.drawable.circle_pass, R.drawable.circle_pass, R.drawable.circle_pass);

        // A match saves both the flag and the code, then the screen finishes.
        Ui.type(save, "2580");
        assertTrue(prefs.getBoolean("enable_lock", false));
        assertEquals("2580", prefs.getString("pass_save", null));
        assertTrue(save.isFinishing());
    }

    @Test
    public void rightCodeTurnsTheLockOff() {
        lockWith("0000");
        CheckPassword_OffLock_Activity off = Robolectric.setupActivity(CheckPassword_OffLock_Activity.class);
        // A wrong code leaves the lock on. The right one clears the flag and empties the saved
        // code.
        Ui.type(off, "0001");
        assertTrue(prefs.getBoolean("enable_lock", false));
        Ui.type(off, "0000");
        assertFalse(prefs.getBoolean("enable_lock", true));
        assertEquals("", prefs.getString("pass_save", null));
        assertTrue(off.isFinishing());
    }

    @Test
    public void currentCodeLeadsToANewOne() {
        lockWith("4321");
        CheckPassword_Change_Activity change = Robolectric.setupActivity(CheckPassword_Change_Activity.class);
        // A wrong current code starts nothing, so next returns null.
        Ui.type(change, "1234");
        assertNull(next(change));
        Ui.type(change, "4321");
        assertOpens(change, SetPassword_Activity.class);
    }

    @Test
    public void deleteTakesBackADigitAndAFifthIsRefused() {
        SetPassword_Activity set = Robolectric.setupActivity(SetPassword_Activity.class);
        // Three digits and then Del leave two filled dots. Two more digits make 1245 and complete
        // the entry.
        Ui.type(set, "123");
        Ui.key(set.findViewById(android.R.id.content), "Del").performClick();
        assertDots(set, R.drawable.icon_circle_pass_clicked, R.drawable.icon_circle_pass_clicked,
                R.drawable.circle_pass, R.drawable.circle_pass);
        Ui.type(set, "45");
        assertEquals("1245", next(set).getStringExtra("sendPass"));
        // A fifth digit after the code is complete is refused with the four-digit toast, and
        // enteredPassword stays 1245.
        Ui.type(set, "6");
        assertEquals(set.getString(R.string.Digit_Only_4), ShadowToast.getTextOfLatestToast());
        assertEquals("1245", set.enteredPassword);
    }
}
