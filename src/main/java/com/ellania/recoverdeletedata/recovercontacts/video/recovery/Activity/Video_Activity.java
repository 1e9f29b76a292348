/*
 * Runs a full-screen video scan screen: it loads a banner ad, routes both the system back key and
 * the on-screen back icon through BackAdHelper, and reads the folder recovered videos go to. Each
 * resume re-attaches the scan button's click handler, which hides the button, shows the counter
 * and animation, and hands these views to a new VideoScanTask.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.scan.ui.VideoScanTask;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import pl.droidsonroids.gif.GifImageView;

public class Video_Activity extends AppCompatActivity {
    /**
     * Static, so it holds the value read by the most recent onCreate of any instance of this
     * screen.
     */
    public static String restorePath;
    public ImageView back;
    public AdView mAdView;
    public TextView number_text;
    public TextView txt_load;
    public GifImageView videogif;
    public LinearLayout show_button;
    public ImageView scan_icon;
    @Override
    public void onBackPressed() {
        // Both the system back key and the back icon's click end up here.
        BackAdHelper.handleBack(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
        videogif = findViewById(R.id.videogif);
        // Initialize ads
mAdView = findViewById(R.id.adView);


 AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

//back
        back = (ImageView) findViewById(R.id.back5);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        LinearLayout loadingPanel = findViewById(R.id.loadingPanel);
        number_text = (TextView) findViewById(R.id.number_text);
        scan_icon = (ImageView) findViewById(R.id.scan_icon);
        show_button = (LinearLayout) findViewById(R.id.show_button);
        txt_load = (TextView) findViewById(R.id.txt_load);
        String location = Environment.getExternalStorageDirectory().toString();
        // A saved "restore_path" preference wins; otherwise, with a storage root of
        // /storage/emulated/0 the path becomes /storage/emulated/0/Recover Videos/.
        restorePath = PreferenceManager.getDefaultSharedPreferences(this).getString("restore_path", location + "/Recover Videos/");
    }

    @Override
    public void onDestroy() {
        // Releases the banner ad's resources before the activity is torn down.
        if (mAdView != null) {
            mAdView.destroy();
        }

        super.onDestroy();
    }


    @SuppressLint({"WrongConstant"})
    @Override
    public void onResume() {
        // Setting the listener again on every resume replaces the previous one, so only one
        // handler is attached.
        show_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button before the task starts stops a second tap from launching
                // another scan.
                show_button.setEnabled(false);
                show_button.setVisibility(View.INVISIBLE);
                number_text.setVisibility(View.VISIBLE);
                videogif.setVisibility(View.VISIBLE);
                // Resets the counter to zero videos and zero bytes, shown in the form "(0 B)".
                number_text.setText(getResources().getString(R.string.number_video) + " " +  0 + " " +  getResources().getString(R.string.video)  +  " " +  "(" +  0 +  " " + "B" +  ")");
                // A new task is created for each tap and receives the views it works with; it
                // takes no arguments.
                new VideoScanTask(Video_Activity.this, number_text, txt_load,  show_button, videogif, scan_icon).execute(new Void[0]);
            }
        });

        super.onResume();
    }

}
