/*
 * Adapts the native ad listener to a BaseAdController. A loaded ad is shown first and then
 * reported to the callback, so listeners find the banner already in place. An error is logged with
 * the network's unit id and passed to the controller's onAdFailed, which subclasses may override.
 * Clicks and impressions go straight to the callback.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Passes the network's answers for one native banner on to its controller.
 */
final class BannerAdListener implements NativeAdListener {
    private final BaseAdController controller;

    BannerAdListener(BaseAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        controller.showAd();
        controller.callback.onAdLoaded();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.w("BannerAdListener", controller.getPlacementId() + ": " + error.getErrorMessage());
        controller.onAdFailed();
    }

    @Override
    public void onAdClicked(Ad ad) {
        controller.callback.onAdClicked();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        controller.callback.onAdShown();
    }
}
