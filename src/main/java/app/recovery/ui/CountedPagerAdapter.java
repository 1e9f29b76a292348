package app.recovery.ui;

import b.k.a.i;
import b.k.a.q;

/**
 * The page count is fixed in the constructor and returned unchanged.
 */
public class CountedPagerAdapter extends q {
    public int count;

    public CountedPagerAdapter(i fm, int count) {
        super(fm);
        this.count = count;
    }

    // Number of pages.
    @Override
    public int a() {
        return this.count;
    }

}
