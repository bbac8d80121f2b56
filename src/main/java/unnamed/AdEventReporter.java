/*
 * Logs an ad's click or show as a bare event name through EventLogger, with no parameters.
 */
package unnamed;

import android.content.Context;

final class AdEventReporter {
    static void reportClick(Context context, AdUnit unit) {
        EventLogger.log(context, "ad_click", null);
    }

    static void reportShow(Context context, AdUnit unit) {
        EventLogger.log(context, "ad_show", null);
    }
}
