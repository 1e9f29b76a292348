/*
 * Shows the files in the "Recover Images" folder under external storage as a two-column grid, with
 * a dialog per item to delete, share or open the file as an image. Each onCreateView clears and
 * refills the item list from a fresh directory listing kept in the static files array, and the
 * dialog callbacks index that array with the tapped position. Files are handed to other apps as
 * FileProvider URIs whose authority is the package name plus ".provider". Deleting starts
 * MainActivity_Recoverd and finishes the current activity, so the list is built again from
 * scratch.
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

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recovery.adapter.ImageAdapter;
import app.recovery.listener.RecyclerItemClickListener;
import app.recovery.model.MediaItem;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Fragmant.MainActivity_Recoverd;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.R;

import java.io.File;
import java.util.ArrayList;

public  class ImageRecoveryFragment extends Fragment {
    /**
     * Static, so it holds the listing from the most recently created view of this class. Positions
     * from the grid line up with it because items is filled in the same order.
     */
    public static File[] files;
    public RecyclerView recyclerView;
    public ArrayList<MediaItem> items;
    public ImageAdapter adapter;
    public StringBuilder pathBuilder;
    public String[] paths;

    public ImageRecoveryFragment() {
        items = new ArrayList<>();
    }
    /**
     * Used only to check the ARG_TYPE argument in onCreateView.
     */
    public enum CallDirection {
        ALL,
        INCOMING,
        OUTGOING
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_activity_recovred, container, false);

        if (getArguments() != null) {
            // Argument values are read but not used.
            getArguments().getInt("ARG_COLUMN_COUNT");
            // This runs outside the try, so an ARG_TYPE that is missing or is not ALL, INCOMING or
            // OUTGOING throws here before any view is returned.
            CallDirection.valueOf(getArguments().getString("ARG_TYPE"));

        }
        // Cleared on each view creation so that the list held by the instance does not pile up
        // duplicates.
        items.clear();
        pathBuilder = new StringBuilder();

        pathBuilder.append(Environment.getExternalStorageDirectory().getPath());
        pathBuilder.append("/Recover Images/");

        try {
            int i;
            // A missing or unreadable folder makes listFiles return null. files.length then
            // throws, the empty catch swallows it, and the grid is left empty.
            files = new File(pathBuilder.toString()).listFiles();
            paths = new String[files.length];
            for( i=0;i<files.length;i++)
                paths[i]=files[i].getAbsolutePath();

            // Titles follow the listing index, for example "Image 0" for the first file, and
            // fileUri holds the absolute path that ImageAdapter receives.
            for (i = 0; i < paths.length; i++) {
                MediaItem obj = new MediaItem();
                obj.fileTitle = "Image " + i;
                obj.fileUri = paths[i];
                items.add(obj);
            }
        } catch (Exception ex) {
        }
        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setHasFixedSize(true);
        adapter = new ImageAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        // The tapped position indexes files directly, which holds only while files and items come
        // from the same listing.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(View view, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setTitle("Options");
                builder.setCancelable(true);
                builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The content resolver delete on this FileProvider URI removes the file
                        // itself, and the grid is not changed in place.
                        Uri contentUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", files[position]);
                        getActivity().getContentResolver().delete(contentUri,null,null);
                        // The activity is restarted and then finished so that a fresh fragment
                        // lists the folder again without the deleted file.
                        startActivity(new Intent(getActivity(), MainActivity_Recoverd.class));
                        getActivity().finish();
                    }
                });
                builder.setNegativeButton("Share", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String applicationId = getActivity().getApplicationContext().getPackageName();
                        Uri contentUri = FileProvider.getUriForFile(getActivity(), applicationId + ".provider", files[position]);
                        Intent share = new Intent(Intent.ACTION_SEND);

                        share.putExtra(Intent.EXTRA_TEXT,"");
                        share.putExtra(Intent.EXTRA_STREAM,contentUri);
                        share.setType("image/*");
                        startActivity(Intent.createChooser(share,"Share image via..."));
                    }
                });
                builder.setNeutralButton("Open", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String applicationId = getActivity().getApplicationContext().getPackageName();
                        Uri contentUri = FileProvider.getUriForFile(getActivity(), applicationId + ".provider", files[position]);
                        Intent photoPickerIntent = new Intent(Intent.ACTION_VIEW);
                        // The read grant lets the chosen viewer open the content URI of the file.
                        photoPickerIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        photoPickerIntent.setDataAndType(contentUri, "image/*");
                        startActivity(photoPickerIntent);
                    }
                });
                // Cancelable, so dismissing the dialog leaves the file untouched.
                builder.create().show();
            }
        }));
        return view;
    }

}
