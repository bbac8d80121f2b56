/*
 * An AdCallback whose load and failure outcomes both go through finish. The first call to finish
 * posts a DelayedCallback to the main looper after AdHelper.delayMs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs its callback once, when the ad has loaded or failed, unless the timeout came first.
 */
final class TimeoutListener extends AdCallback {
    final Runnable callback;
    /**
     * This flag is shared with TimeoutRunnable. Whichever sets it first wins, and the other then
     * does nothing.
     */
    boolean done;

    TimeoutListener(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void onAdLoaded() {
        finish();
    }

    @Override
    public void onAdFailed() {
        finish();
    }

    private void finish() {
        if (!done) {
            done = true;
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedCallback(this), AdHelper.delayMs);
        }
    }
}
