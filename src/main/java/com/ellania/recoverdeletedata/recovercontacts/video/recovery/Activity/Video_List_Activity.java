/*
 * Reuses List_Activity with the video scan's results, the video restore folder and an adapter that
 * shows a frame of each video. List_Activity's onCreate calls these three hooks, so nothing else
 * is overridden.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity;

import app.recovery.adapter.VideoAdapter;
import app.recovery.adapter.ImageAdapter;
import app.scan.ui.VideoScanTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List_Activity over what VideoScanTask found, restoring into Video_Activity.restorePath.
 */
public class Video_List_Activity extends List_Activity {
    @Override
    public HashMap<String, ArrayList<String>> foundFiles() {
        return VideoScanTask.foundFilesByDir;
    }

    @Override
    public String restoreFolder() {
        return Video_Activity.restorePath;
    }

    @Override
    public ImageAdapter createAdapter() {
        return new VideoAdapter(this, items);
    }
}
