// Stand-in for the Google Mobile Ads SDK, which is not served here: only the members the app calls.
// It contacts nothing. A load answers on the main thread with a blank ad, or fails for an empty
// unit id or one a test put in failingAdUnitIds; show opens the blank ad and closes it again.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

import java.util.HashSet;
import java.util.Set;

public class InterstitialAd {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * A test's own hook: loads of these unit ids fail with no fill.
     */
    public static final Set<String> failingAdUnitIds = new HashSet<>();

    private final Handler handler;
    private String adUnitId;
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> {
            // A null unit id gives an invalid-request failure here; the SDK instead throws
            // IllegalStateException when loadAd runs before setAdUnitId.
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
            } else if (failingAdUnitIds.contains(adUnitId)) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            } else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdOpened();
            handler.post(listener::onAdClosed);
        }
    }
}
