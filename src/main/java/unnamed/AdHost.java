/*
 * Wraps one InterstitialAd so AdManager can keep it in its placement map, then ask whether it
 * loaded and show it.
 */
package unnamed;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds one placement's interstitial from its request until it is shown.
 */
final class AdHost {
    private final InterstitialAd ad;

    AdHost(InterstitialAd ad) {
        this.ad = ad;
    }

    boolean isLoaded() {
        return ad.isLoaded();
    }

    void show() {
        ad.show();
    }
}
