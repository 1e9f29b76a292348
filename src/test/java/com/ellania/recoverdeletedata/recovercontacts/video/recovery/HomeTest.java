/*
 * Drives HomeActivity under Robolectric. The tests cover the permission request at start, each
 * button's target screen and the lock switch read from share_pre_restore. They also check that the
 * background shows after start and test the back dialog's three buttons. Started activities are
 * recorded by the shadow instead of launched, so each check takes the next recorded intent.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.AudioRecover_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.Contact_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.HomeActivity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.Image_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.Video_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Fragmant.MainActivity_Recoverd;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.lock.CheckPassword_OffLock_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.lock.SetPassword_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Clicks a view and returns the class name of the activity it started. If nothing was started,
     * getNextStartedActivity gives null and the call throws.
     */
    private static String opened(HomeActivity home, int button) {
        home.findViewById(button).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void asksOnlyForThePermissionsNotGranted() {
        // After these two grants only the remaining permissions are expected in the request, in
        // the order asserted below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_CONTACTS");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        assertArrayEquals(new String[] {"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE"},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void buttonsOpenTheirScreens() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Each click is checked right after it, so the recorded intents are used up one by one in
        // click order.
        assertEquals(Image_Activity.class.getName(), opened(home, R.id.images));
        assertEquals(Video_Activity.class.getName(), opened(home, R.id.videos));
        assertEquals(AudioRecover_Activity.class.getName(), opened(home, R.id.audio));
        assertEquals(Contact_Activity.class.getName(), opened(home, R.id.contacts));
        assertEquals(MainActivity_Recoverd.class.getName(), opened(home, R.id.restored));

        // The privacy button opens a web address with ACTION_VIEW instead of an app screen.
        home.findViewById(R.id.privacy).performClick();
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy.example/privacy/", policy.getDataString());
    }

    @Test
    public void lockSwitchFollowsTheFlag() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        View lockSwitch = home.findViewById(R.id.imgStatusLock);
        // With no enable_lock flag saved, the switch shows switch_on and leads to
        // SetPassword_Activity.
        assertEquals(R.drawable.switch_on, shadowOf(lockSwitch.getBackground()).getCreatedFromResId());
        assertEquals(SetPassword_Activity.class.getName(), opened(home, R.id.imgStatusLock));

        // commit writes at once, so the next HomeActivity reads the flag as true. Its switch then
        // shows switch_off and opens CheckPassword_OffLock_Activity.
        home.getSharedPreferences("share_pre_restore", 0).edit().putBoolean("enable_lock", true).commit();
        home = Robolectric.setupActivity(HomeActivity.class);
        lockSwitch = home.findViewById(R.id.imgStatusLock);
        assertEquals(R.drawable.switch_off, shadowOf(lockSwitch.getBackground()).getCreatedFromResId());
        assertEquals(CheckPassword_OffLock_Activity.class.getName(), opened(home, R.id.imgStatusLock));
    }

    @Test
    public void bannerFailsAndTheBackgroundShows() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Running the main looper's pending tasks lets the work queued during start finish before
        // the bg view is checked to be visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.bg).getVisibility());
    }

    /**
     * Reopens the exit dialog with back and clicks one of its buttons. It then runs the main
     * looper so the click's work completes.
     */
    private static void choose(HomeActivity home, int button) {
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitDialogFinishesCancelsOrRates() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Drops intents recorded during setup, so the checks below read only those that the dialog
        // starts.
        shadowOf(home).clearNextStartedActivities();
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button closes the dialog and leaves the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        // Without a market app the store's web page opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, an intent that nothing resolves can't start. Registering only
        // the web intent makes the neutral button fall back to the store's web page.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                + home.getPackageName()));
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        choose(home, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + home.getPackageName()));
        // Once the market intent resolves as well, the same button opens the market link, so that
        // link comes first.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        choose(home, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(market.getData(), shadowOf(home).getNextStartedActivity().getData());

        // The positive button finishes the activity, so it is checked last.
        choose(home, DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }
}
