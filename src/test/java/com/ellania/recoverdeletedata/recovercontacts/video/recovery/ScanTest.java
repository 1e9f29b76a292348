/*
 * Robolectric tests for the three scan screens, plus helpers that RecoveredTest also uses to write
 * files and open screens. Each test writes files under the test's external storage folder, taps
 * show_button to run a scan, reads the summary in number_text, then taps show_button again, which
 * must start the matching list screen with the count in its size extra. The @Before step makes
 * AsyncTasks run on the calling thread and empties the static maps the scan tasks fill, so each
 * test counts only its own files. The last test calls the ScanUtils content checks directly.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import app.scan.ui.AudioScanTask;
import app.scan.ui.ImageScanTask;
import app.scan.ui.VideoScanTask;
import app.scan.util.ScanUtils;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.AudioRecover_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.Audio_List_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.Image_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.List_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.Video_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.Video_List_Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /** A real PNG: the app's own art. */
    static byte[] png() throws IOException {
        // The path is relative, so it resolves against the working directory, which must be the
        // module folder.
        return Files.readAllBytes(new File("src/main/res/drawable/circle_pass.png").toPath());
    }

    /** Writes a file of the given size under the external storage directory, starting with head. */
    static File write(String path, int size, byte[] head) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // Pads or cuts head to exactly size bytes: a 3-byte head with size 200 gives the head and
        // 197 zeros, while a head longer than size is cut, as only the first size bytes are
        // written.
        byte[] bytes = Arrays.copyOf(head, Math.max(size, head.length));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes, 0, size);
        }
        return file;
    }

    /** Opens the screen, taps its scan button and lets the task run to its end. */
    static <T extends Activity> T scan(Class<T> screen) {
        T activity = Robolectric.setupActivity(screen);
        activity.findViewById(R.id.show_button).performClick();
        // The task body already ran inline during the click; idling runs what it posted back to
        // the main looper, so the summary text is set before shown reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String shown(Activity activity) {
        return ((TextView) activity.findViewById(R.id.number_text)).getText().toString();
    }

    static void assertResultOpens(Activity activity, Class<?> list, int size) {
        activity.findViewById(R.id.show_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(list.getName(), intent.getComponent().getClassName());
        // A missing extra reads as 0, which fails any expected count above 0.
        assertEquals(size, intent.getIntExtra("size", 0));
    }

    @Before
    public void runTasksInline() {
        // doInBackground then runs on the test thread at execute time rather than on a pool
        // thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // These maps are static, so they can outlive a test; clearing them keeps one test's finds
        // out of the next.
        ImageScanTask.foundFilesByDir.clear();
        VideoScanTask.foundFilesByDir.clear();
        AudioScanTask.foundFilesByDir.clear();
    }

    @Test
    public void imageScanCountsFilesInHiddenFolders() throws IOException {
        write("DCIM/.thumbs/a", 2048, png());
        write("DCIM/.thumbs/b.jpg", 100, png());
        write("DCIM/.thumbs/notes.txt", 500, "hello".getBytes("ISO-8859-1"));
        write("DCIM/visible/c", 2048, png());
        Image_Activity images = scan(Image_Activity.class);
        // Only a counts, and 2048 bytes show as 2.0 KB; b.jpg (100 bytes) and notes.txt sit in the
        // same hidden folder but are left out, and c has image bytes but lies in a folder without
        // a leading dot.
        assertEquals("Found 1 images (2.0 KB)", shown(images));
        assertResultOpens(images, List_Activity.class, 1);
    }

    @Test
    public void videoScanKnowsExtensionsAndLargeDotlessFiles() throws IOException {
        write("Movies/.cache/clip.MP4", 10, new byte[0]);
        write("Movies/.cache/raw", 150, new byte[0]);
        write("Movies/.cache/note.txt", 500, new byte[0]);
        write("Movies/.cache/small", 100, new byte[0]);
        write("Movies/clip2.mp4", 500, new byte[0]);
        Video_Activity videos = scan(Video_Activity.class);
        // clip.MP4 (10 B, extension in capitals) and raw (150 B, no dot) give 2 files and 160 B;
        // small, also dotless, is 100 B and left out, as are note.txt and clip2.mp4 outside the
        // hidden folder.
        assertEquals("Found 2 videos (160 B)", shown(videos));
        assertResultOpens(videos, Video_List_Activity.class, 2);
    }

    @Test
    public void audioScanWantsMoreThan100Bytes() throws IOException {
        write("Music/.rec/song.mp3", 200, new byte[0]);
        write("Music/.rec/tiny.wav", 100, new byte[0]);
        write("Music/.rec/raw", 150, new byte[0]);
        write("Music/.rec/x.txt", 500, new byte[0]);
        write("Music/song.mp3", 500, new byte[0]);
        AudioRecover_Activity audio = scan(AudioRecover_Activity.class);
        // song.mp3 (200 B) and raw (150 B) give 350 B; tiny.wav at exactly 100 B is left out, as
        // are x.txt and Music/song.mp3 outside the hidden folder.
        assertEquals("Found 2 audio files (350 B)", shown(audio));
        assertResultOpens(audio, Audio_List_Activity.class, 2);
    }

    @Test
    public void emptyScansSayNothingWasFound() {
        // Nothing is written, so each scan runs over an empty storage folder.
        assertEquals("No images found", shown(scan(Image_Activity.class)));
        assertEquals("No videos found", shown(scan(Video_Activity.class)));
        assertEquals("No audio files found", shown(scan(AudioRecover_Activity.class)));
    }

    @Test
    public void backClosesTheScanScreens() {
        Image_Activity images = Robolectric.setupActivity(Image_Activity.class);
        // The image and audio screens close from their own back views; the video screen is checked
        // through the system Back.
        images.findViewById(R.id.back2).performClick();
        assertTrue(images.isFinishing());
        Video_Activity videos = Robolectric.setupActivity(Video_Activity.class);
        videos.onBackPressed();
        assertTrue(videos.isFinishing());
        AudioRecover_Activity audio = Robolectric.setupActivity(AudioRecover_Activity.class);
        audio.findViewById(R.id.back5).performClick();
        assertTrue(audio.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void contentChecksKnowImageHeaders() throws IOException {
        assertTrue(ScanUtils.isImageFile(write("h/png", 200, png())));
        // These three bytes are the JPEG start-of-image marker.
        assertTrue(ScanUtils.isImageFile(write("h/jpg", 200, new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF})));
        // Both RIFF files differ only in the form type at byte 8, so the check must read past the
        // RIFF tag: WEBP passes, WAVE does not.
        assertTrue(ScanUtils.isImageFile(write("h/webp", 200, "RIFF\0\0\0\0WEBP".getBytes("ISO-8859-1"))));
        assertFalse(ScanUtils.isImageFile(write("h/riff", 200, "RIFF\0\0\0\0WAVE".getBytes("ISO-8859-1"))));
        assertFalse(ScanUtils.isImageFile(write("h/text", 200, "hello".getBytes("ISO-8859-1"))));
        // Written at the PNG's full length, so the file is a whole image rather than a cut-off
        // 200-byte one.
        assertTrue(ScanUtils.looksLikeImage(write("h/art", png().length, png())));
        assertFalse(ScanUtils.looksLikeImage(write("h/text", 200, "hello".getBytes("ISO-8859-1"))));
        // A missing file throws instead of giving false.
        assertThrows(IOException.class, () -> ScanUtils.isImageFile(new File("/no/such/file")));
    }
}
