/*
 * Finishes the given activity, which returns the user to the screen below it.
 */
package com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity;

import android.app.Activity;

/**
 * Back on the scan screens. No ad can be had to show first, so back closes the screen and the
 * user is on HomeActivity again.
 */
public class BackAdHelper {
    public static void handleBack(Activity activity) {
        activity.finish();
    }
}
