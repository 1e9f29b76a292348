/*
 * Test helpers that act on views as a user would and let the main looper run after each step. key
 * walks the view tree for a label, type clicks one key per digit, tap sends a real down and up
 * pair to a grid item, and page moves the pager and returns that page's grid.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Fragmant.MainActivity_Recoverd;

import java.time.Duration;

/** Finds and taps things on screens: keypad keys by their labels, grid items by their positions. */
final class Ui {
    static void type(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // A digit with no matching view gives null and the click throws.
            key(activity.findViewById(android.R.id.content), String.valueOf(digit)).performClick();
        }
    }

    static View key(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth first in child order, so with duplicated labels the earliest view wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tap(RecyclerView list, int position) {
        // A second before, so that taps in a row are not taken for a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Null, and then a NullPointerException, if the item is not laid out.
        View child = list.getLayoutManager().findViewByPosition(position);
        // Child bounds are relative to the list, which is where the list reads touch coordinates.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Same down time, lifted 50 ms later: a tap, not a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The grid of the Restored screen's page at position, after the pager has moved there. */
    static RecyclerView page(MainActivity_Recoverd restored, int position, Class<? extends Fragment> type) {
        ((ViewPager) restored.findViewById(R.id.pager)).setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : restored.getSupportFragmentManager().getFragments()) {
            // Dropped pages keep their fragment but have no view, so only one with a view is
            // returned.
            if (type.isInstance(page) && page.getView() != null) {
                return page.getView().findViewById(R.id.list);
            }
        }
        throw new AssertionError("no page " + position);
    }
}
