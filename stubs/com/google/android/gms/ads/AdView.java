// Stand-in for the Google Mobile Ads SDK, which is not served here: a banner view that never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Ignores the request, which the real AdView uses to fetch an ad.
        AdRequest.failLater(() -> listener);
    }

    public void destroy() {
        listener = null;
    }
}
