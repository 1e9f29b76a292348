/*
 * Serves as the app's start screen: it asks for any storage, contacts and phone-state permissions
 * not yet granted, then wires image buttons that open the recovery screens, a privacy link and a
 * lock toggle. A banner ad and an interstitial ad are set up in onCreate; the interstitial, built
 * by setupAds, is shown after opening some screens and reloads itself whenever it is closed. The
 * lock toggle and onResume both read the enable_lock flag from restorePrefs through prefsHelper,
 * so that flag decides which password screen opens and which switch drawable shows. Back presses
 * go through a confirm dialog that can also open the store listing.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.recovery.media.restore.tools.common.prefs.PrefsHelper;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Fragmant.MainActivity_Recoverd;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.R;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.lock.CheckPassword_OffLock_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.lock.SetPassword_Activity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener only for the lock switch, the one view in onCreate registered
 * with this as its listener; the other buttons use their own anonymous listeners.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView audioButton;
    public ImageView contactsButton;
    public ImageView imagesButton;
    /**
     * Created in setupAds and set to null in onDestroy; the restored, images and contacts click
     * handlers call isLoaded on it, so it must exist before any of them can fire.
     */
    public InterstitialAd interstitialAd;
    public AdView adView;
    public ImageView backgroundImage;
    public PrefsHelper prefsHelper;
    public LinearLayout lockSwitch;
    public ImageView privacyButton;
    public ImageView restoredButton;
    public SharedPreferences restorePrefs;
    public ImageView videosButton;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);

        // This same prefs object is passed to every "enable_lock"
        // lookup.
        this.restorePrefs = getSharedPreferences("share_pre_restore", MODE_PRIVATE);
        // Runtime permissions exist from API 23; on older versions the grants come with
        // installation, so the whole check is skipped.
        int i = Build.VERSION.SDK_INT;
        if (i >= 23) {
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) when a permission is held, so
            // each nonzero result below marks a permission still to ask for.
            int readStoragePermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
            int writeStoragePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            int readContactsPermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS");
            int writeContactsPermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_CONTACTS");
            int phoneStatePermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE");
            ArrayList<String> arrayList = new ArrayList<>();
            if (writeStoragePermission != 0) {
                arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (readStoragePermission != 0) {
                arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (readContactsPermission != 0) {
                arrayList.add("android.permission.READ_CONTACTS");
            }
            if (writeContactsPermission != 0) {
                arrayList.add("android.permission.WRITE_CONTACTS");
            }
            if (phoneStatePermission != 0) {
                arrayList.add("android.permission.READ_PHONE_STATE");
            }
            // One request covers every missing permission, for example two entries when only the
            // contacts pair is denied; with nothing missing no request is made at all. Request
            // code 1 tags the reply.
            if (!arrayList.isEmpty()) {
                ActivityCompat.requestPermissions(this, arrayList.toArray(new String[arrayList.size()]), 1);
            }
        }
        // Created before onResume runs, which reads the lock flag through it.
        this.prefsHelper = new PrefsHelper(this);
        this.restoredButton = (ImageView) findViewById(R.id.restored);
        this.privacyButton = (ImageView) findViewById(R.id.privacy);
        this.backgroundImage = (ImageView) findViewById(R.id.bg);
        this.lockSwitch = (LinearLayout) findViewById(R.id.imgStatusLock);
        this.audioButton = (ImageView) findViewById(R.id.audio);
        this.imagesButton = (ImageView) findViewById(R.id.images);
        this.contactsButton = (ImageView) findViewById(R.id.contacts);
        this.videosButton = (ImageView) findViewById(R.id.videos);
        this.lockSwitch.setOnClickListener(this);
        this.adView = (AdView) findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
        // The banner and the background image swap visibility. The callback taking an int only
        // reveals the background and leaves the
        // banner's visibility as it was.
        this.adView.setAdListener(new AdListener() {
            public void onAdClicked() {
            }

            public void onAdClosed() {
                HomeActivity.this.adView.setVisibility(View.GONE);
                HomeActivity.this.backgroundImage.setVisibility(View.VISIBLE);
            }

            public void onAdFailedToLoad(int i) {
                HomeActivity.this.backgroundImage.setVisibility(View.VISIBLE);
            }

            public void onAdLoaded() {
                HomeActivity.this.adView.setVisibility(View.VISIBLE);
                HomeActivity.this.backgroundImage.setVisibility(View.GONE);
            }

            public void onAdOpened() {
            }
        });
        // Must run before the user can tap the restored, images or contacts buttons, which
        // dereference interstitialAd; onCreate finishes this call before those listeners are even
        // attached.
        setupAds();
        this.privacyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://policy.example/privacy/"));
                HomeActivity.this.startActivity(intent);
            }
        });
        this.restoredButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The next screen starts first and the interstitial, if it has finished loading,
                // is shown right after; the videos and audio buttons below start their screens
                // without an ad.
                startActivity(new Intent(HomeActivity.this, MainActivity_Recoverd.class));
                // Show the interstitial if one has finished loading
                if (HomeActivity.this.interstitialAd.isLoaded()) {
                    HomeActivity.this.interstitialAd.show();
                }
            }
        });
        this.imagesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, Image_Activity.class));
                if (HomeActivity.this.interstitialAd.isLoaded()) {
                    HomeActivity.this.interstitialAd.show();
                }
            }
        });
        this.videosButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, Video_Activity.class));
            }
        });
        this.contactsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, Contact_Activity.class));
                if (HomeActivity.this.interstitialAd.isLoaded()) {
                    HomeActivity.this.interstitialAd.show();
                }
            }
        });
        this.audioButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, AudioRecover_Activity.class));
            }
        });
    }

    public void loadInterstitial() {
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Any view other than imgBack is treated as the lock switch. If enable_lock is true the
     * password check screen opens, otherwise the password setup screen; a missing key counts as
     * false, so a first launch goes to setup.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.imgBack) {
            startActivity(this.prefsHelper.getBoolean("enable_lock", false, this.restorePrefs) ? new Intent(this, CheckPassword_OffLock_Activity.class) : new Intent(this, SetPassword_Activity.class));
            return;
        }
        onBackPressed();
        finish();
    }

    /**
     * The null checks guard against onCreate not having reached these assignments; dropping the
     * interstitial reference follows destroying the banner, and super.onDestroy runs last.
     */
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        if (this.interstitialAd != null) {
            this.interstitialAd = null;
        }
        super.onDestroy();
    }

    /**
     * Re-read on every resume so a lock change made in the password screens shows when the user
     * returns; switch_off is used while enable_lock is true and switch_on while it is false or
     * absent.
     */
    public void onResume() {
        super.onResume();
        if (this.prefsHelper.getBoolean("enable_lock", false, this.restorePrefs)) {
            this.lockSwitch.setBackgroundResource(R.drawable.switch_off);
        } else {
            this.lockSwitch.setBackgroundResource(R.drawable.switch_on);
        }
    }

    /**
     * Builds the interstitial with the unit id from the interstitial string resource and starts
     * the first load; afterwards each close triggers loadInterstitial, so a fresh ad is loading
     * after every showing.
     */
    public void setupAds() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        // Load the next interstitial once the current one is closed
        this.interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                HomeActivity.this.loadInterstitial();
            }
        });
        loadInterstitial();
    }

    /**
     * setCancelable(false) keeps back presses and outside touches from dismissing the dialog, so
     * it closes only through its three buttons: Yes finishes this activity, No cancels the dialog,
     * Rate Us opens the store listing.
     */
    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit app?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                HomeActivity.this.finish();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        }).setNeutralButton("Rate Us", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    HomeActivity homeActivity = HomeActivity.this;
                    // The market: scheme with this package's name opens the listing in an
                    // installed store app; if no activity handles it, startActivity throws
                    // ActivityNotFoundException and the catch below retries with the web address.
                    homeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + HomeActivity.this.getApplicationContext().getPackageName())));
                } catch (ActivityNotFoundException unused) {
                    // Fall back to the web store page when no market app is installed
                    Activity activity = HomeActivity.this;
                    StringBuilder urlBuilder = new StringBuilder("https://play.google.com/store/apps/details?id=");
                    urlBuilder.append(HomeActivity.this.getApplicationContext().getPackageName());
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(urlBuilder.toString())));
                }
            }
        });
        builder.create().show();
    }
}
