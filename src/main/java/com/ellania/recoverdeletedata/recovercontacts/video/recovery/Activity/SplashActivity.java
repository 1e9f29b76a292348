package com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import b.b.k.l;

import c.d.b.a.a.c_2;
import c.d.b.a.a.g;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.R;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.lock.Check_PasswordBegin_Activity;
import com.ellania.recoverdeletedata.recovercontacts.video.recovery.util.PrefHelper;

public class SplashActivity extends l {
    public g interstitialAd;
    public PrefHelper prefHelper;
    public SharedPreferences sharedPreferences;

    public void loadInterstitialAd() {
        interstitialAd = new g(this);
        interstitialAd.a(getResources().getString(R.string.interstitial));
        c_2 adRequest =
                new c_2.a_2().a();
        interstitialAd.a.a(adRequest.a);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        prefHelper = new PrefHelper(this);
        // Mode 0 is private. "enable_lock" is read from this named file, not from the default
        // preferences Image_Activity uses.
        sharedPreferences = getSharedPreferences("share_pre_restore", 0);

        loadInterstitialAd();

        // Routing happens 4000 ms after creation, giving the interstitial that time to load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // With the lock enabled the password screen opens and the early return skips
                    // the interstitial entirely.
                    if (prefHelper.getBoolean("enable_lock", Boolean.valueOf(false), sharedPreferences)) {
                        startActivity(new Intent(SplashActivity.this, Check_PasswordBegin_Activity.class));
                        finish();
                        return;
                    }
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    finish();
                    // The interstitial is considered only on the home path, after the next
                    // activity has started and the splash is finishing.
                    if (interstitialAd.a()) {
                        interstitialAd.a.b();
                    }
                } catch (Exception e) {
                    // Any failure is only logged; the splash then stays open with no navigation.
                    e.printStackTrace();
                }
            }
        }, 4000);
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        super.onDestroy();
    }
}
