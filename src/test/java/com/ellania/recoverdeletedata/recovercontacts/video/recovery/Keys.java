package com.ellania.recoverdeletedata.recovercontacts.video.recovery;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Taps the keypad keys of a code screen by their labels. */
final class Keys {
    static void type(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            key(activity.findViewById(android.R.id.content), String.valueOf(digit)).performClick();
        }
    }

    static View key(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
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
}
