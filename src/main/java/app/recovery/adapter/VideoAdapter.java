/*
 * Gives each video cell a frame taken from the file with MediaMetadataRetriever.
 */
package app.recovery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import app.recovery.model.MediaItem;

import java.util.ArrayList;

/**
 * Shows each video with a frame of it, where one can be had.
 */
public class VideoAdapter extends ImageAdapter {
    public VideoAdapter(Context context, ArrayList<MediaItem> items) {
        super(context, items);
    }

    @Override
    public Bitmap picture(String path) {
        // Any failure to open or read the file returns null, which leaves the cell blank.
        // Try-with-resources releases the retriever on both paths.
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        }
    }
}
