/*
 * Shows audio files with ImageAdapter's title binding, but picture always returns null, so every
 * cell's thumbnail is left empty and only the name shows.
 */
package app.recovery.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import app.recovery.model.MediaItem;

import java.util.ArrayList;

/**
 * Shows each audio file by its title alone.
 */
public class AudioAdapter extends ImageAdapter {
    public AudioAdapter(Context context, ArrayList<MediaItem> items) {
        super(context, items);
    }

    @Override
    public Bitmap picture(String path) {
        return null;
    }
}
