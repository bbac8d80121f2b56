/*
 * Copies delay_ms from the ad settings into AdHelper.delayMs, which AdManager.show adds to the
 * current time; a missing key gives 0.
 */
package unnamed;

import android.content.Context;

/**
 * Brings AdHelper's state in line with the ad settings.
 */
final class AdStateSync {
    static void sync(Context context) {
        AdHelper.delayMs = AdRequestQueue.config(context).optInt("delay_ms");
    }
}
