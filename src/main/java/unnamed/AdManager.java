/*
 * A singleton that tracks one interstitial per placement, in a map from placement name to AdHost.
 * load creates the ad, stores its host at once and starts the request, so hasAd is true from the
 * request on. A failed load removes the entry only if it still belongs to that request, and show
 * removes the entry when it hands the ad on. isReady and show need a loaded ad, not just an entry.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each placement's interstitial from its request until it is shown.
 */
final class AdManager {
    private static final String TAG = "AdManager";
    private static final AdManager INSTANCE = new AdManager();

    private final Map<String, AdHost> ads = new HashMap<>();

    static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Requests the placement's interstitial, in place of any it holds.
     */
    void load(Context context, String placement, AdCallback listener) {
        // A null listener becomes an empty AdCallback, so the listener methods below can call it
        // without checks.
        AdCallback callback = listener != null ? listener : new AdCallback();
        InterstitialAd ad = new InterstitialAd(context);
        AdHost host = new AdHost(ad);
        // The unit id is the placement's "admob" entry in the ad settings; a missing entry gives
        // an empty string.
        ad.setAdUnitId(AdRequestQueue.resolveUnitId(context, TAG, "admob", placement));
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                callback.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A later load for the same placement replaces the map entry, and comparing hosts
                // keeps this older request's failure from removing the newer ad.
                if (ads.get(placement) == host) {
                    ads.remove(placement);
                }
                callback.onAdFailed();
            }

            @Override
            public void onAdOpened() {
                EventLogger.logEvent(context, "interstitial_shown", placement);
                callback.onAdShown();
            }
        });
        // Stored before loadAd, so hasAd is true while the request is pending; any earlier host
        // for the placement is replaced.
        ads.put(placement, host);
        ad.loadAd(AdHelper.buildRequest());
    }

    /**
     * True while the placement has an interstitial loaded or on its way.
     */
    boolean hasAd(String placement) {
        return ads.containsKey(placement);
    }

    boolean isReady(Context context, String placement) {
        AdHost host = ads.get(placement);
        return host != null && host.isLoaded();
    }

    /**
     * Shows the placement's loaded interstitial once the configured delay has passed; without one
     * it does nothing.
     */
    void show(Context context, String placement) {
        if (isReady(context, placement)) {
            // The due time is fixed now: with delayMs 500 it is 500 ms after this call. Removing
            // the host means a second show call for the placement finds nothing to show.
            long due = System.currentTimeMillis() + AdHelper.delayMs;
            new DelayedRunnable(ads.remove(placement), () -> due).run();
        }
    }
}
