/*
 * This is an AdLoadTask that runs the inherited load only when AdManager reports no ad for the
 * placement, so a repeated preload for the same placement does nothing.
 */
package unnamed;

import android.content.Context;

/**
 * Requests a placement's interstitial unless one is already loaded or on its way.
 */
final class PreloadTask extends AdLoadTask {

    PreloadTask(Context context, String placement, AdCallback listener) {
        super(context, placement, listener);
    }

    @Override
    public void run() {
        if (!AdManager.getInstance().hasAd(placement)) {
            super.run();
        }
    }
}
