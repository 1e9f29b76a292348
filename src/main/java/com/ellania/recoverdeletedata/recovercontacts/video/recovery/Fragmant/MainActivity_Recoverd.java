/*
 * Hosts a three-tab pager screen with a banner ad. onCreate inflates the layout, installs the
 * toolbar as the action bar and loads an ad request. It then adds Photos, Videos and Audio tabs
 * and hands a CountedPagerAdapter the fragment manager and the tab count. The activity listens to
 * its own tab layout, so selecting a tab moves the pager to the page with the same index.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery.Fragmant;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import app.recovery.ui.CountedPagerAdapter;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public class MainActivity_Recoverd extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public AdView adView;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    // A tab was selected: show the matching page
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab position is used directly as the page index; tabs are added in the order Photos,
        // Videos, Audio, so they occupy positions 0, 1 and 2.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager_layout);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        adView= findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        TabLayout.Tab photosTab = tabLayout.newTab();
        photosTab.setText("Photos");
        tabLayout.addTab(photosTab);
        TabLayout.Tab videosTab = tabLayout.newTab();
        videosTab.setText("Videos");
        tabLayout.addTab(videosTab);
        TabLayout.Tab audioTab = tabLayout.newTab();
        audioTab.setText("Audio");
        tabLayout.addTab(audioTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // The count is read after all three tabs are added, so the adapter receives 3; a tab added
        // after this line would not be reflected in it.
        CountedPagerAdapter adapter = new CountedPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Registering this activity routes tab selections to onTabSelected; by this point the
        // pager already has its adapter.
        tabLayout.setOnTabSelectedListener(this);
    }
}
