/*
 * Lists the files in the "Recover Videos" folder under external storage as a two-column grid.
 * Tapping an item opens a dialog to delete, share or open it as video. Each onCreateView rebuilds
 * the item list from a new directory listing and keeps the File array in a static field, which the
 * dialog callbacks index by the tapped position. Every action converts the file to a content URI
 * through the FileProvider authority formed from the package name plus ".provider". Deleting
 * starts MainActivity_Recoverd and finishes the current activity, so the grid is rebuilt rather
 * than edited.
 */
package app.recovery.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recovery.adapter.VideoAdapter;
import app.recovery.listener.RecyclerItemClickListener;
import app.recovery.model.MediaItem;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Fragmant.MainActivity_Recoverd;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.R;

import java.io.File;
import java.util.ArrayList;

public class VideoRecoveryFragment extends Fragment {
    /**
     * Static, so it holds the listing from the most recently created view of this class. The click
     * handlers rely on it matching the adapter's order, which holds because items is filled from
     * it in sequence.
     */
    public static File[] files;
    public RecyclerView recyclerView;
    /**
     * Passed to VideoAdapter. The list object lives as long as the fragment instance and is
     * cleared before each refill.
     */
    public ArrayList<MediaItem> items;
    public VideoAdapter adapter;
    public StringBuilder pathBuilder;
    public String[] paths;

    public VideoRecoveryFragment() {
        items = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.main_activity_recovred, viewGroup, false);
        this.items.clear();
        this.pathBuilder = new StringBuilder();
        this.pathBuilder.append(Environment.getExternalStorageDirectory().getPath());
        this.pathBuilder.append("/Recover Videos/");
        try {
            // listFiles yields null for a missing or unreadable folder. The following files.length
            // then throws, the empty catch absorbs it, and the grid shows no items while files
            // stays null.
            files = new File(this.pathBuilder.toString()).listFiles();
            this.paths = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                this.paths[i] = files[i].getAbsolutePath();
            }
            // Each entry is titled "Image " plus its index, so the fifth video listed becomes
            // "Image 4", and fileUri holds its absolute path.
            for (int size = 0; size < this.paths.length; size++) {
                MediaItem mediaItem = new MediaItem();
                mediaItem.fileTitle = "Image " + size;
                mediaItem.fileUri = this.paths[size];
                this.items.add(mediaItem);
            }
        } catch (Exception e) {
        }
        this.recyclerView = view.findViewById(R.id.list);
        // Two columns per row; a fixed size is declared since the contents only change by
        // recreating the view.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.recyclerView.setHasFixedSize(true);
        this.adapter = new VideoAdapter(getActivity(), this.items);
        this.recyclerView.setAdapter(this.adapter);
        // Taps come from a touch listener on the RecyclerView. Its position is used as the index
        // into files, not looked up from the adapter item.
        this.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onItemClick(View view, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(VideoRecoveryFragment.this.getActivity());
                builder.setTitle("Options");
                builder.setCancelable(true);
                builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Uri imageContentUri = FileProvider.getUriForFile(VideoRecoveryFragment.this.getActivity(), VideoRecoveryFragment.this.getActivity().getPackageName() + ".provider", VideoRecoveryFragment.files[position]);
                        // The content resolver delete on the FileProvider URI removes the
                        // underlying file, while the current grid is left unchanged.
                        VideoRecoveryFragment.this.getActivity().getContentResolver().delete(imageContentUri,null,null);
                        // Starting the activity before finishing this one replaces the screen with
                        // a freshly built listing that no longer contains the deleted file.
                        VideoRecoveryFragment.this.startActivity(new Intent(VideoRecoveryFragment.this.getActivity(), MainActivity_Recoverd.class));
                        VideoRecoveryFragment.this.getActivity().finish();
                    }
                });
                builder.setNegativeButton("Share", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String packageName = VideoRecoveryFragment.this.getActivity().getApplicationContext().getPackageName();
                        Uri imageContentUri = FileProvider.getUriForFile(VideoRecoveryFragment.this.getActivity(), packageName + ".provider", VideoRecoveryFragment.files[position]);
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.TEXT", "");
                        intent.putExtra("android.intent.extra.STREAM", imageContentUri);
                        intent.setType("video/*");
                        VideoRecoveryFragment.this.startActivity(Intent.createChooser(intent, "Share image via..."));
                    }
                });
                builder.setNeutralButton("open", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            String packageName = VideoRecoveryFragment.this.getActivity().getApplicationContext().getPackageName();
                            Uri imageContentUri = FileProvider.getUriForFile(VideoRecoveryFragment.this.getActivity(), packageName + ".provider", VideoRecoveryFragment.files[position]);
                            Intent intent = new Intent("android.intent.action.VIEW");
                            // Flag value 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the
                            // chosen player read the content URI.
                            intent.setFlags(1);
                            intent.setDataAndType(imageContentUri, "video/*");
                            VideoRecoveryFragment.this.startActivity(intent);
                        } catch (Exception e) {
                            // Reached when startActivity throws, for example when no app can play
                            // the URI; duration 0 is LENGTH_SHORT.
                            Toast.makeText(VideoRecoveryFragment.this.getActivity(), "can't able to play this video", 0).show();
                        }
                    }
                });
                // Cancelable, so closing the dialog without a choice leaves the file and the grid
                // as they are.
                builder.create().show();
            }
        }));
        return view;
    }

}
