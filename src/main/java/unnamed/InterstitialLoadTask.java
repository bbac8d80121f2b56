package unnamed;

import android.content.Context;

/**
 * Shows a placement's interstitial when one is loaded; otherwise requests one, which the next
 * show of the placement finds.
 */
final class InterstitialLoadTask extends AdLoadTask {

    InterstitialLoadTask(Context context, String placement, AdCallback listener) {
        super(context, placement, listener);
    }

    @Override
    public void run() {
        if (AdManager.getInstance().isReady(context, placement)) {
            AdManager.getInstance().show(context, placement);
        } else {
            super.run();
        }
    }
}
