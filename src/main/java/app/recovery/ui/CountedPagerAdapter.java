/*
 * Supplies the pages of a fragment pager: the page count is fixed when the adapter is built, and
 * each position maps to a newly created recovery fragment.
 */
package app.recovery.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class CountedPagerAdapter extends FragmentPagerAdapter {
    public int count;

    public CountedPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    // Number of pages.
    @Override
    public int getCount() {
        return this.count;
    }

    // Pages in tab order: Photos, Videos, Audio.
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ImageRecoveryFragment();
            case 1:
                return new VideoRecoveryFragment();
            default:
                // Any position of 2 or more returns an audio page, so a count above three repeats
                // it.
                return new AudioRecoveryFragment();
        }
    }

}
