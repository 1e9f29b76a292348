/*
 * Reuses List_Activity with the audio scan's results, the audio restore folder and a title-only
 * adapter. List_Activity's onCreate calls these three hooks, so nothing else is overridden.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity;

import app.recovery.adapter.AudioAdapter;
import app.recovery.adapter.ImageAdapter;
import app.scan.ui.AudioScanTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List_Activity over what AudioScanTask found, restoring into AudioRecover_Activity.restorePath.
 */
public class Audio_List_Activity extends List_Activity {
    @Override
    public HashMap<String, ArrayList<String>> foundFiles() {
        return AudioScanTask.foundFilesByDir;
    }

    @Override
    public String restoreFolder() {
        return AudioRecover_Activity.restorePath;
    }

    @Override
    public ImageAdapter createAdapter() {
        return new AudioAdapter(this, items);
    }
}
