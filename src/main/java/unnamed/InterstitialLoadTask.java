package unnamed;

import android.content.Context;

/**
 * Shows a placement's interstitial when one is loaded; otherwise requests one, which the next
 * show of the placement finds.
 */
final class InterstitialLoadTask implements Runnable {
    private final Context context;
    private final String placement;
    private final AdCallback listener;

    InterstitialLoadTask(Context context, String placement, AdCallback listener) {
        this.context = context;
        this.placement = placement;
        this.listener = listener;
    }

    @Override
    public void run() {
        AdManager manager = AdManager.getInstance();
        if (manager.isReady(context, placement)) {
            manager.show(context, placement);
        } else {
            manager.load(context, placement, listener);
        }
    }
}
