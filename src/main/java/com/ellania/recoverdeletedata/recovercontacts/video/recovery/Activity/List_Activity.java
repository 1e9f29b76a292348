/*
 * Flattens a scan's results, a map from folder to file paths, into one two-column grid, and copies
 * a tapped file into a restore folder. onCreate calls three overridable hooks (foundFiles,
 * restoreFolder and createAdapter), which the video and audio screens replace. The items list is
 * filled before the adapter is made and is shared with it, so a position from the click listener
 * indexes items directly.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recovery.adapter.ImageAdapter;
import app.recovery.listener.RecyclerItemClickListener;
import app.recovery.model.MediaItem;
import app.scan.ui.ImageScanTask;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the images the last scan found; a tap copies the file into Image_Activity.restorePath.
 * Video_List_Activity and Audio_List_Activity differ only in their source, folder and adapter.
 */
public class List_Activity extends AppCompatActivity {
    public ArrayList<MediaItem> items = new ArrayList<>();

    /**
     * The scan's static map is read, not copied. The order of its folders follows HashMap
     * iteration, not the order of the scan.
     */
    public HashMap<String, ArrayList<String>> foundFiles() {
        return ImageScanTask.foundFilesByDir;
    }

    public String restoreFolder() {
        return Image_Activity.restorePath;
    }

    public ImageAdapter createAdapter() {
        return new ImageAdapter(this, items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.count)).setText(getResources().getString(R.string.number_text)
                + " " + getIntent().getIntExtra("size", 0));
        // The header count set above comes from the launching intent's size extra, or 0 when it is
        // missing, and not from this list. The loops then give each path one item, titled by its
        // file name.
        for (ArrayList<String> paths : foundFiles().values()) {
            for (String path : paths) {
                MediaItem item = new MediaItem();
                item.fileTitle = new File(path).getName();
                item.fileUri = path;
                items.add(item);
            }
        }
        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(createAdapter());
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position is the adapter position, and it matches items because the
                        // adapter holds this same list.
                        restore(new File(items.get(position).fileUri));
                    }
                }));
    }

    /** Copies the file, under its own name, into the restore folder, which is made when missing. */
    public void restore(File source) {
        // The result of mkdirs is ignored. If the folder can't be made, opening the output throws
        // and the failure toast shows.
        File folder = new File(restoreFolder());
        folder.mkdirs();
        // A file of the same name in the folder is overwritten. Try-with-resources closes both
        // streams even when the copy fails.
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(folder, source.getName()))) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte blocks until read returns -1. A 20000-byte file takes writes of
            // 8192, 8192 and 3616.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            Toast.makeText(this, source.getName() + " restored to " + folder, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // A failure part way through leaves the partly written file in the folder.
            Toast.makeText(this, source.getName() + " could not be restored", Toast.LENGTH_SHORT).show();
        }
    }
}
