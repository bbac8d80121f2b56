package unnamed;

import android.content.Context;

/**
 * Requests a placement's interstitial afresh.
 */
final class AdLoadTask implements Runnable {
    private final Context context;
    private final String placement;
    private final AdCallback listener;

    AdLoadTask(Context context, String placement, AdCallback listener) {
        this.context = context;
        this.placement = placement;
        this.listener = listener;
    }

    @Override
    public void run() {
        AdManager.getInstance().load(context, placement, listener);
    }
}
