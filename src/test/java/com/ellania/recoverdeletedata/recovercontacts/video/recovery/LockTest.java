package com.ellania.recoverdeletedata.recovercontacts.video.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("share_pre_restore", 0);

    private void lockWith(String code) {
        prefs.edit().putBoolean("enable_lock", true).putString("pass_save", code).commit();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Activity activity, Class<?> screen) {
        assertEquals(screen.getName(), next(activity).getComponent().getClassName());
    }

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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertOpens(splash, Check_PasswordBegin_Activity.class);

        Check_PasswordBegin_Activity gate = Robolectric.setupActivity(Check_PasswordBegin_Activity.class);
        Keys.type(gate, "1235");
        assertEquals("Wrong. Input again!", ShadowToast.getTextOfLatestToast());
        assertDots(gate, R.drawable.circle_pass, R.drawable.circle_pass, R.drawable.circle_pass, R.drawable.circle_pass);
        assertFalse(gate.isFinishing());

        Keys.type(gate, "1234");
        assertOpens(gate, HomeActivity.class);
        assertTrue(gate.isFinishing());
    }
}
