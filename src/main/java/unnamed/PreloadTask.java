package unnamed;

import android.content.Context;

/**
 * Requests a placement's interstitial unless one is already loaded or on its way.
 */
final class PreloadTask implements Runnable {
    private final Context context;
    private final String placement;
    private final AdCallback listener;

    PreloadTask(Context context, String placement, AdCallback listener) {
        this.context = context;
        this.placement = placement;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!AdManager.getInstance().hasAd(placement)) {
            AdManager.getInstance().load(context, placement, listener);
        }
    }
}
