/*
 * Screen that starts an image scan. onCreate makes the window full-screen, loads a banner ad,
 * looks up the views, and stores the package name and the restore folder in static fields. Each
 * onResume re-attaches the click handler on the show button. That handler hides the button, shows
 * the counter and the GIF, sets the counter to a zero count, then passes the views to an
 * ImageScanTask and executes it. The back arrow and the system back key both go through
 * BackAdHelper.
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

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.R;
import app.scan.ui.ImageScanTask;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import pl.droidsonroids.gif.GifImageView;

public class Image_Activity extends AppCompatActivity {
    public LinearLayout showButton;
    public TextView numberText, loadingText;
    public GifImageView gifImage;
    public ImageView scanIcon, backButton;
    /**
     * Static and rewritten by every onCreate, so it holds the package name from the most recently
     * created instance.
     */
    public static String packageName;
    /**
     * Read in onCreate from the default preferences key "restore_path". With no saved value it is
     * the external storage root plus "/Recover Images/".
     */
    public static String restorePath;
    public AdView adView;

    @Override
    public void onBackPressed() {
        BackAdHelper.handleBack(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        packageName = getPackageName();

        backButton = findViewById(R.id.back2);
        gifImage = findViewById(R.id.imggif);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls onBackPressed so the arrow and the system back key share the same
                // BackAdHelper path.
                onBackPressed();

            }
        });
        LinearLayout loadingPanel = findViewById(R.id.loadingPanel);
        numberText = findViewById(R.id.number_text);

        scanIcon = findViewById(R.id.scan_icon);
        showButton = findViewById(R.id.show_button);
        loadingText = findViewById(R.id.txt_load);

        String externalPath = Environment.getExternalStorageDirectory().toString();
        restorePath = PreferenceManager.getDefaultSharedPreferences(this).getString("restore_path",
                externalPath + "/Recover Images/");
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        // Set in onResume rather than onCreate, so the listener is replaced each time the screen
        // comes back to the foreground. It relies on the views that onCreate already looked up.
        showButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                // Disabling and hiding the button ignores further taps, so a second task is not
                // started until something enables the button again.
                showButton.setEnabled(false);
                showButton.setVisibility(LinearLayout.INVISIBLE);
                numberText.setVisibility(TextView.VISIBLE);
                TextView textView = numberText;
                gifImage.setVisibility(ImageView.VISIBLE);
                // Builds the text shown before the task runs: the number_text string, " 0 ", the
                // image string and " (0 B)".
                String stringBuilder = getResources().getString(R.string.number_text) +
                        " 0 " +
                        getResources().getString(R.string.image) +
                        " (0 B)";
                textView.setText(stringBuilder);
                ImageScanTask imageScanTask = new ImageScanTask(Image_Activity.this, numberText, loadingText, showButton, gifImage, scanIcon);
                imageScanTask.execute();
            }
        });
        super.onResume();
    }
}
