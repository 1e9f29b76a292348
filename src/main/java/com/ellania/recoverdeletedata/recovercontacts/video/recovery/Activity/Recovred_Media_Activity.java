/*
 * Lists the files in the external-storage "/Recover Images/" folder as a two-column grid and
 * offers Delete or Share for each one. onCreate loads a banner ad and lists the folder into the
 * static recoveredFiles array. It copies each file's absolute path into filePaths and wraps each
 * path in a MediaItem for the ImageAdapter. Tapping an item opens a dialog whose actions look up
 * the file in recoveredFiles by the tapped position, so the grid order and the array order must
 * stay the same. Deleting relaunches the activity to rebuild the list, and onDestroy releases the
 * ad view.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recovery.adapter.ImageAdapter;
import app.recovery.listener.RecyclerItemClickListener;
import app.recovery.model.MediaItem;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class Recovred_Media_Activity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ArrayList<MediaItem> mediaItems = new ArrayList<>();
    public ImageAdapter mediaAdapter;
    /**
     * Static, so each onCreate overwrites it. The dialog handlers index it directly by grid
     * position.
     */
    public static File[] recoveredFiles;
    public String[] filePaths;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_recovred);

        // The path is finished by the "/Recover Images/" append below. The ad calls in between do
        // not touch it.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Environment.getExternalStorageDirectory().getPath());

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        stringBuilder.append("/Recover Images/");


        // If the folder is missing or is not a directory, listFiles returns null and reading its
        // length throws. The empty catch then leaves mediaItems empty, so the grid shows nothing.
        try {
            recoveredFiles = new File(stringBuilder.toString()).listFiles();
            filePaths = new String[recoveredFiles.length];
            for (int i = 0; i < recoveredFiles.length; i++) {
                filePaths[i] = recoveredFiles[i].getAbsolutePath();
            }
            for (int i = 0; i < filePaths.length; i++) {
                MediaItem mediaItem = new MediaItem();
                // Titles count from zero in listing order, so the third file becomes "Image 2".
                mediaItem.fileTitle = "Image " + i;
                mediaItem.fileUri = filePaths[i];
                mediaItems.add(mediaItem);
            }
        } catch (Exception exception) {
        }

        recyclerView = findViewById(R.id.list);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        mediaAdapter = new ImageAdapter(this, mediaItems);

        recyclerView.setAdapter(mediaAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onItemClick(View view, final int position) {
                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(Recovred_Media_Activity.this);
                        // "Options" dialog with a Delete and a Share button
                        builder.setTitle("Options");
                        builder.setCancelable(true);
                        builder.setPositiveButton("Delete", (dialog, which) -> {
                            // The authority is the package name plus ".provider". The URI only
                            // resolves if a FileProvider with that authority covers this folder.
                            Uri delUri = FileProvider.getUriForFile(Recovred_Media_Activity.this, getApplicationContext().getPackageName() + ".provider",
                                    recoveredFiles[position]);
                            getContentResolver().delete(delUri, null, null);
                            // The adapter is not updated. Instead the activity relaunches itself
                            // and finishes, so the folder is listed again without the deleted
                            // file.
                            startActivity(new Intent(Recovred_Media_Activity.this,
                                    Recovred_Media_Activity.class));
                            finish();
                        });
                        builder.setNegativeButton("Share", (dialog, which) -> {
                            Uri shareUri = FileProvider.getUriForFile(Recovred_Media_Activity.this, getApplicationContext().getPackageName() + ".provider",
                                    recoveredFiles[position]);
                            Intent share = new Intent("android.intent.action.SEND");
                            share.putExtra("android.intent.extra.TEXT", "");
                            share.putExtra("android.intent.extra.STREAM", shareUri);
                            share.setType("image/*");
                            startActivity(Intent.createChooser(share, "Share image via..."));
                        });
                        builder.create().show();
                    }
                }));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home arrow is handled here, and it closes the screen. Other items fall
        // through to the default handling.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @Override
    public void onDestroy() {

        // The null check covers a destroy that happens before the ad view was assigned.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

}
