/*
 * A Runnable carrying a placement's context, name and listener, so it can be posted to the main
 * thread with AdRequestQueue.enqueue. By default it asks AdManager for a new interstitial, and
 * subclasses override run for other kinds of request.
 */
package unnamed;

import android.content.Context;

/**
 * Requests a placement's interstitial afresh. The other load tasks run other requests for the same
 * placement and listener.
 */
class AdLoadTask implements Runnable {
    final Context context;
    final String placement;
    final AdCallback listener;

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
