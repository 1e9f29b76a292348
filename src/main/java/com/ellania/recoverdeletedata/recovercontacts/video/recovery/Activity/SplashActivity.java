/*
 * Splash screen that starts loading an interstitial ad, then after a fixed delay sends the user to
 * either the password check or the home screen. The choice depends on the "enable_lock" flag read
 * through PrefsHelper. When the lock is on, the interstitial is never shown. Otherwise it is shown
 * right after HomeActivity starts, and only if it has finished loading by then.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.recovery.media.restore.tools.common.prefs.PrefsHelper;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.R;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.lock.Check_PasswordBegin_Activity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    public PrefsHelper prefHelper;
    public SharedPreferences sharedPreferences;
    public Handler handler;

    /**
     * Creates a new InterstitialAd with the unit id from resources and starts an asynchronous
     * load. isLoaded stays false until that load completes.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        prefHelper = new PrefsHelper(this);
        // "enable_lock" is read from this named file, not from the default
        // preferences Image_Activity uses.
        sharedPreferences = getSharedPreferences("share_pre_restore", MODE_PRIVATE);

        loadInterstitialAd();

        // Routing happens 4000 ms after creation, giving the interstitial that time to load.
        // onDestroy drops it when the splash is left before then.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Defaults to false, so with no saved flag the user goes straight to
                    // HomeActivity.
                    if (prefHelper.getBoolean("enable_lock", Boolean.valueOf(false), sharedPreferences)) {
                        startActivity(new Intent(SplashActivity.this, Check_PasswordBegin_Activity.class));
                        finish();
                        return;
                    }
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    finish();
                    // Showing is tried only after HomeActivity is launched and the splash is
                    // finished. An ad that is still loading is skipped, not waited for.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                } catch (Exception e) {
                    // Any exception during routing is only logged. In that case the splash is not
                    // finished here.
                    e.printStackTrace();
                }
            }
        }, 4000);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        super.onDestroy();
    }
}
