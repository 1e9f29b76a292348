package com.ellania.recoverdeletedata.recovercontacts.video.recovery.Fragmant;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import b.b.k.l;

import c.d.b.a.a.c_2;

import app.recovery.ui.CountedPagerAdapter;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

/**
 * Screen with three tabs (Photos, Videos, Audio) over a ViewPager whose page count comes from the
 * tab count.
 */
public class MainActivity_Recoverd extends l implements TabLayout.d_2 {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public AdView adView;

    /**
     * Only tab selection moves the pager. This callback and the one below do nothing.
     */
    @Override
    public void a(TabLayout.g tab) {
    }

    @Override
    public void c(TabLayout.g tab) {
    }

    // A tab was selected: show the matching page
    @Override
    public void b(TabLayout.g tab) {
        viewPager.setCurrentItem(tab.d);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager_layout);

        a((Toolbar) findViewById(R.id.toolbar));

        adView= findViewById(R.id.adView);
        c_2 adRequest = new c_2.a_2().a();
        adView.a(adRequest);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        TabLayout tabLayout2 = tabLayout;
        // Tabs are added in page order, so tab positions 0, 1 and 2 line up with the Photos,
        // Videos and Audio pages.
        TabLayout.g photosTab = tabLayout2.d();
        photosTab.a("Photos");
        tabLayout2.a(photosTab);
        TabLayout tabLayout3 = tabLayout;
        TabLayout.g videosTab = tabLayout3.d();
        videosTab.a("Videos");
        tabLayout3.a(videosTab);
        TabLayout tabLayout4 = tabLayout;
        TabLayout.g audioTab = tabLayout4.d();
        audioTab.a("Audio");
        tabLayout4.a(audioTab);
        TabLayout tabLayout5 = tabLayout;
        tabLayout5.setTabGravity(0);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // This must run after all tabs are added, because the adapter is sized from getTabCount(),
        // which is 3 here.
        CountedPagerAdapter adapter = new CountedPagerAdapter(g(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // The listener is registered after setAdapter, so selection events only reach a pager that
        // already has pages.
        tabLayout.setOnTabSelectedListener((TabLayout.d_2) this);
    }
}
