/*
 * Screen from which the user starts a scan for recoverable audio files. onCreate sets the
 * full-screen layout, binds the views, loads a banner ad and reads the restore folder into the
 * static restorePath. Each onResume attaches the show-button handler, which switches the views to
 * scanning mode and hands them to an AudioScanTask. Back presses, from the system or the back
 * icon, go through BackAdHelper.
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

import app.scan.ui.AudioScanTask;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import pl.droidsonroids.gif.GifImageView;

public class AudioRecover_Activity extends AppCompatActivity {
    /**
     * Static, so every instance shares one value, and each onCreate overwrites it from
     * preferences.
     */
    public static String restorePath;
    public ImageView backButton;
    public TextView loadingText;
    public TextView numberText;
    public LinearLayout showButton;
    public ImageView scanIcon;
    public GifImageView audioGif;
    public AdView adView;
    @Override
    public void onBackPressed() {
        // Back navigation is handled by the helper instead of the default behaviour
        BackAdHelper.handleBack(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_audio);
        this.backButton = (ImageView) findViewById(R.id.back5);
        audioGif = findViewById(R.id.audiogif);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing the icon through onBackPressed gives it the same BackAdHelper handling
                // as the system back key.
                onBackPressed();
            }
        });

        final LinearLayout ll = findViewById(R.id.loadingPanel);
        this.numberText = (TextView) findViewById(R.id.number_text);
        this.scanIcon = (ImageView) findViewById(R.id.scan_icon);
        this.showButton = (LinearLayout) findViewById(R.id.show_button);
        this.loadingText = (TextView) findViewById(R.id.txt_load);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        String externalStorageFile = Environment.getExternalStorageDirectory().toString();
        // With no stored "restore_path", this falls back to the external storage root plus
        // "/Recoverd Audio/", for example "/storage/emulated/0/Recoverd Audio/".
        restorePath = PreferenceManager.getDefaultSharedPreferences(this).getString("restore_path",externalStorageFile+"/Recoverd Audio/");
    }
    @Override
    public void onDestroy() {

        // The ad view is released before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    @SuppressLint({"WrongConstant"})
    public void onResume() {
        // The listener is set again on each resume; setOnClickListener replaces the previous one,
        // so repeated resumes never stack handlers.
        this.showButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Disabling and hiding the button keeps a second tap from starting another scan
                // while one is running.
                AudioRecover_Activity.this.showButton.setEnabled(false);
                AudioRecover_Activity.this.showButton.setVisibility(View.INVISIBLE);
                AudioRecover_Activity.this.numberText.setVisibility(View.VISIBLE);
                AudioRecover_Activity.this.audioGif.setVisibility(View.VISIBLE);
                // The counter is reset to zero items and "0 B" before the task starts updating it.
                AudioRecover_Activity.this.numberText.setText(AudioRecover_Activity.this.getResources().getString(R.string.number_audio) + " 0 " + AudioRecover_Activity.this.getResources().getString(R.string.audio) + " (0 B)");
                // Start scanning for recoverable audio files
                new AudioScanTask(AudioRecover_Activity.this, AudioRecover_Activity.this.numberText, AudioRecover_Activity.this.loadingText, AudioRecover_Activity.this.showButton, AudioRecover_Activity.this.audioGif, AudioRecover_Activity.this.scanIcon).execute(new Void[0]);
            }
        });
        // The listener is set before super.onResume.
        super.onResume();
    }
}
