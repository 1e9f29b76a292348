/*
 * Robolectric tests for the screens that list recovered files: the three-page pager screen
 * (images, videos, audio) and Recovred_Media_Activity. Each test writes files with ScanTest.write
 * into folders under external storage, opens a screen and taps a grid item with Ui.tap, which
 * raises an Options dialog. Its neutral button opens the file by a content URI, its negative one
 * shares it through a chooser, and its positive one deletes it and restarts the screen. Started
 * intents are read back from the activity's shadow queue in the order they were started, so each
 * assertion takes the intent of the step just before it.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.recovery.ui.AudioRecoveryFragment;
import app.recovery.ui.ImageRecoveryFragment;
import app.recovery.ui.VideoRecoveryFragment;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.Recovred_Media_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Fragmant.MainActivity_Recoverd;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecoveredTest {
    /**
     * Content URIs of files under external storage start with this, and a space in a folder name
     * is encoded, so Recover Images/a.png becomes .../external/Recover%20Images/a.png.
     */
    private static final String PROVIDER =
            "content://com.ellania.recoverdeletedata.recovercontacts.video.recovery.provider/external/";

    /** FileProvider keeps the roots it first saw; each Robolectric test has a storage folder of its own. */
    @Before
    public void forgetEarlierTestsStorage() throws ReflectiveOperationException {
        // sCache is private and static, so it is reached by reflection; clearing it makes the next
        // URI lookup build its roots from this test's storage folder, where otherwise a file here
        // would lie outside the roots cached by an earlier test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Taps the first file of the grid and presses a button of its Options dialog. */
    private static void choose(RecyclerView grid, int button) {
        Ui.tap(grid, 0);
        // Ui.tap must have shown the Options dialog by now, and the cast expects the AndroidX
        // AlertDialog.
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        options.getButton(button).performClick();
        // Runs the work the button posted, so a started activity or a toast is recorded before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Share carries the file's content URI; Delete removes the file and reopens the screen. */
    private static void shareThenDelete(Activity screen, RecyclerView grid, File file) {
        choose(grid, DialogInterface.BUTTON_NEGATIVE);
        // Share is expected to start a chooser whose EXTRA_INTENT holds the real share intent.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected URI is built under Recover Images, so this helper only fits image files.
        assertEquals(Uri.parse(PROVIDER + "Recover%20Images/" + file.getName()), share.getParcelableExtra(Intent.EXTRA_STREAM));

        choose(grid, DialogInterface.BUTTON_POSITIVE);
        assertFalse(file.exists());
        // The next queued start must name the screen's own class; the chooser was already taken
        // off the queue above, so it cannot be read here instead.
        assertEquals(screen.getClass().getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tabsMoveThePager() {
        MainActivity_Recoverd restored = Robolectric.setupActivity(MainActivity_Recoverd.class);
        TabLayout tabs = restored.findViewById(R.id.tabLayout);
        // One tab per pager page; index 2 is the audio page, which the other tests reach as page
        // 2.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Audio", tabs.getTabAt(2).getText());
        tabs.getTabAt(2).select();
        // Selecting a tab moves the pager to the same index.
        assertEquals(2, ((ViewPager) restored.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void photosPageOpensSharesAndDeletes() throws IOException {
        // A 200-byte file starting with the app's PNG, the only item the page should list.
        File photo = ScanTest.write("Recover Images/a.png", 200, ScanTest.png());
        MainActivity_Recoverd restored = Robolectric.setupActivity(MainActivity_Recoverd.class);
        RecyclerView grid = Ui.page(restored, 0, ImageRecoveryFragment.class);
        assertEquals(1, grid.getAdapter().getItemCount());

        choose(grid, DialogInterface.BUTTON_NEUTRAL);
        Intent open = shadowOf(restored).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The file is handed out through the FileProvider URI rather than a file path, with a
        // wildcard image type.
        assertEquals(Uri.parse(PROVIDER + "Recover%20Images/a.png"), open.getData());
        assertEquals("image/*", open.getType());

        shareThenDelete(restored, grid, photo);
    }

    /** The type of the intent that the Share chooser carries. */
    private static String sharedType(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType();
    }

    @Test
    public void videoAndAudioPagesOpenAndShareByTypeOrToast() throws IOException {
        // An empty head gives a file of 200 zero bytes.
        ScanTest.write("Recover Videos/v.mp4", 200, new byte[0]);
        ScanTest.write("Recoverd Audio/s.mp3", 200, new byte[0]);
        MainActivity_Recoverd restored = Robolectric.setupActivity(MainActivity_Recoverd.class);
        // Ui.page is called again before each tap so the pager is on that page and its current
        // grid is the one tapped.
        choose(Ui.page(restored, 1, VideoRecoveryFragment.class), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("video/*", shadowOf(restored).getNextStartedActivity().getType());
        choose(Ui.page(restored, 1, VideoRecoveryFragment.class), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("video/*", sharedType(restored));
        choose(Ui.page(restored, 2, AudioRecoveryFragment.class), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("audio/*", shadowOf(restored).getNextStartedActivity().getType());
        choose(Ui.page(restored, 2, AudioRecoveryFragment.class), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("audio/*", sharedType(restored));

        // From here a start whose intent no activity resolves throws ActivityNotFoundException, as
        // on a device without a player, and the app is expected to show the toast asserted below
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        choose(Ui.page(restored, 2, AudioRecoveryFragment.class), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("can't able to play this audio", ShadowToast.getTextOfLatestToast());
        choose(Ui.page(restored, 1, VideoRecoveryFragment.class), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("can't able to play this video", ShadowToast.getTextOfLatestToast());
    }

    /** A page whose view comes back (the pager drops pages two away) lists each file once. */
    @Test
    public void pagesListEachFileOnceWhenTheirViewsComeBack() throws IOException {
        ScanTest.write("Recover Images/a.png", 200, ScanTest.png());
        ScanTest.write("Recover Videos/v.mp4", 200, new byte[0]);
        ScanTest.write("Recoverd Audio/s.mp3", 200, new byte[0]);
        MainActivity_Recoverd restored = Robolectric.setupActivity(MainActivity_Recoverd.class);
        // Going to page 2 first makes the pager drop page 0's view, so reading page 0 next
        // rebuilds it; a count of 1 there shows the rebuild does not add the file a second time.
        Ui.page(restored, 2, AudioRecoveryFragment.class);
        assertEquals(1, Ui.page(restored, 0, ImageRecoveryFragment.class).getAdapter().getItemCount());
        assertEquals(1, Ui.page(restored, 2, AudioRecoveryFragment.class).getAdapter().getItemCount());

        FragmentManager pages = restored.getSupportFragmentManager();
        // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>, so this
        // finds the video page.
        Fragment video = pages.findFragmentByTag("android:switcher:" + R.id.pager + ":1");
        // Detach destroys the page's view and attach builds a new one on the same fragment;
        // commitNow applies each at once, so the view exists before it is read.
        pages.beginTransaction().detach(video).commitNow();
        pages.beginTransaction().attach(video).commitNow();
        assertEquals(1, ((RecyclerView) video.getView().findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void recoveredImagesScreenSharesAndDeletes() throws IOException {
        File photo = ScanTest.write("Recover Images/b.png", 200, ScanTest.png());
        // This screen lists the same Recover Images folder, which the URI expected by
        // shareThenDelete needs.
        Recovred_Media_Activity screen = Robolectric.setupActivity(Recovred_Media_Activity.class);
        RecyclerView grid = screen.findViewById(R.id.list);
        assertEquals(1, grid.getAdapter().getItemCount());
        shareThenDelete(screen, grid, photo);
    }
}
