/*
 * The branch taken depends on AdManager.isReady, not hasAd. A request still in flight counts as
 * not ready, so the base run starts a new request that replaces it.
 */
package unnamed;

import android.content.Context;

/**
 * Shows a placement's interstitial when one is loaded, or tells the listener so and leaves the show
 * to its caller; otherwise requests one, which the next show of the placement finds.
 */
final class InterstitialLoadTask extends AdLoadTask {

    InterstitialLoadTask(Context context, String placement, AdCallback listener) {
        super(context, placement, listener);
    }

    @Override
    public void run() {
        if (!AdManager.getInstance().isReady(context, placement)) {
            super.run();
        } else if (listener != null) {
            listener.onAdLoaded();
        } else {
            AdManager.getInstance().show(context, placement);
        }
    }
}
