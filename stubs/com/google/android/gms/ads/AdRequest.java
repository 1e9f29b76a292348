// Stand-in for the Google Mobile Ads SDK, which is not served here: a request carries nothing.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** No ad can be had here: the listener set by then hears of a failed load later, on the
     * main thread. */
    static void failLater(final Supplier<AdListener> listener) {
        // Loads here always fail with no fill; the real SDK requests an ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener.get() != null) {
                    listener.get().onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
