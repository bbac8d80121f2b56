// Stand-in for the Audience Network SDK, which is not served here: only the members the app calls.
// It contacts nothing. A load answers on the main thread with a blank ad, or fails for a placement
// id a test put in failingPlacementIds. Registering views counts an impression, and a click on one
// of the clickable views reports a click.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NativeBannerAd implements Ad {
    /**
     * A test's own hook: loads of these placement ids fail with no fill.
     */
    public static final Set<String> failingPlacementIds = new HashSet<>();

    private final Handler handler;
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;

    public NativeBannerAd(Context context, String placementId) {
        handler = new Handler(context.getMainLooper());
        this.placementId = placementId;
    }

    public class LoadConfigBuilder {
        public LoadConfigBuilder withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig();
        }
    }

    public class LoadAdConfig {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        handler.post(() -> {
            if (failingPlacementIds.contains(placementId)) {
                listener.onError(this, new AdError(1001, "No fill"));
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        // Always false, unlike the SDK, which flags an expired ad.
        return false;
    }

    /**
     * Unlike the SDK's, this leaves registered views clickable and still reporting clicks.
     */
    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> listener.onAdClicked(this));
        }
        // Counts the impression at once; the SDK waits until the ad shows on screen.
        handler.post(() -> listener.onLoggingImpression(this));
    }
}
