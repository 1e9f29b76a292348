/*
 * Runs the image, video and audio flows end to end. A scan screen is set up and two files are
 * written into the scan's shared result map. The list screen taps the second file, and the
 * restored copy must match it byte for byte. Finally MainActivity_Recoverd is expected to list one
 * restored file on each of its three pages.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recovery.ui.AudioRecoveryFragment;
import app.recovery.ui.ImageRecoveryFragment;
import app.recovery.ui.VideoRecoveryFragment;
import app.scan.ui.AudioScanTask;
import app.scan.ui.ImageScanTask;
import app.scan.ui.VideoScanTask;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.AudioRecover_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.Audio_List_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.Image_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.List_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.Video_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.Video_List_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Fragmant.MainActivity_Recoverd;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListTest {
    /** Lists two found files on the screen, taps the second and returns where it was restored. */
    private static File restoreThrough(Class<? extends Activity> scanScreen, Class<? extends List_Activity> listScreen,
            HashMap<String, ArrayList<String>> found, String name) throws IOException {
        // The scan screen is set up first. The list's restoreFolder returns that screen class's
        // restorePath field.
        Robolectric.setupActivity(scanScreen);
        // The first file is empty and the second holds its own name's bytes, so the final
        // comparison shows that the tapped copy is the second file.
        File first = ScanTest.write(".found/first", 150, new byte[0]);
        File file = ScanTest.write(".found/" + name, 300, name.getBytes());
        // Both paths go in as one entry under the second file's folder, so the grid lists the
        // first file and then the second.
        found.clear(); // what other tests' scans left
        found.put(file.getParent(), new ArrayList<>(Arrays.asList(first.getPath(), file.getPath())));

        // The size extra of 2 only feeds the header text; the grid's count is checked separately
        // against the map.
        List_Activity list = Robolectric.buildActivity(listScreen, new Intent().putExtra("size", 2)).setup().get();
        assertEquals("Found 2", ((TextView) list.findViewById(R.id.count)).getText().toString());
        RecyclerView grid = list.findViewById(R.id.list);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Tapping position 1 restores the second file under its own name into the restore folder.
        Ui.tap(grid, 1);
        File restored = new File(list.restoreFolder(), name);
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(restored.toPath()));
        return restored;
    }

    @Test
    public void tappedFilesAreRestoredAndShownAmongTheRestored() throws IOException {
        // Each flow's copy lands in a folder whose name is fixed per media type by these
        // assertions.
        assertEquals("Recover Images", restoreThrough(Image_Activity.class, List_Activity.class,
                ImageScanTask.foundFilesByDir, "photo").getParentFile().getName());
        assertEquals("Recover Videos", restoreThrough(Video_Activity.class, Video_List_Activity.class,
                VideoScanTask.foundFilesByDir, "clip.mp4").getParentFile().getName());
        assertEquals("Recoverd Audio", restoreThrough(AudioRecover_Activity.class, Audio_List_Activity.class,
                AudioScanTask.foundFilesByDir, "song.mp3").getParentFile().getName());

        // The restored screen opens after all three flows, so each of its pages should list
        // exactly the one file copied above.
        MainActivity_Recoverd restored = Robolectric.setupActivity(MainActivity_Recoverd.class);
        assertEquals(1, Ui.page(restored, 0, ImageRecoveryFragment.class).getAdapter().getItemCount());
        assertEquals(1, Ui.page(restored, 1, VideoRecoveryFragment.class).getAdapter().getItemCount());
        assertEquals(1, Ui.page(restored, 2, AudioRecoveryFragment.class).getAdapter().getItemCount());
    }
}
