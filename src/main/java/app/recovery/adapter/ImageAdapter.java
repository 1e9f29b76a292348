/*
 * Binds a list of MediaItem to grid cells inflated from item_media. Each bind sets the file name
 * as the title and asks picture for a thumbnail from the item's path. Subclasses override only
 * picture, so view creation, title binding and item count are shared. The items list is the same
 * object the owner passed in, and the adapter reads it on every bind and count.
 */
package app.recovery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recovery.model.MediaItem;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.R;

import java.util.ArrayList;

/**
 * Shows each file with its title and its picture decoded from the file. The video and audio
 * adapters differ only in the picture.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
    public Context context;
    public ArrayList<MediaItem> items;

    public ImageAdapter(Context context, ArrayList<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView title;

        public Holder(View view) {
            super(view);
            thumb = view.findViewById(R.id.thumb);
            title = view.findViewById(R.id.title);
        }
    }

    /** The picture for the file at path, or null when none can be had. */
    public Bitmap picture(String path) {
        // A first decode with inJustDecodeBounds fills only outWidth and outHeight, so a sample
        // size can be chosen before any pixels are allocated.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Decode at about a grid cell's size, not the photo's full size.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 256);
        // With the bounds flag off, the second decode returns pixels at the chosen sample size.
        // For a 4000 by 3000 photo the size is 4000 / 256 = 15; anything under 512 on its longer
        // side stays at 1, and an unreadable file still gets at least 1 and decodes to null.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_media, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MediaItem item = items.get(position);
        holder.title.setText(item.fileTitle);
        // Decoding runs on every bind as cells scroll into view. A null picture clears any
        // thumbnail left over from the cell's previous item.
        holder.thumb.setImageBitmap(picture(item.fileUri));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
