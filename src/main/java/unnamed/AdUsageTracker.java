/*
 * Each track call adds one to the "calls" count in the private "ads" preferences, starting from 0;
 * apply writes the count asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the calls made to the ad layer.
 */
final class AdUsageTracker {
    static void track(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ads", Context.MODE_PRIVATE);
        preferences.edit().putInt("calls", preferences.getInt("calls", 0) + 1).apply();
    }
}
