/*
 * Every event is written as one info line under the EventLogger tag: either the event name alone,
 * or the name followed by the Bundle's string form. logEvent and logFailure build that Bundle from
 * a source, plus a message for failures, and then call log.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Writes the app's events to the log, with their parameters.
 */
public class EventLogger {
    private static final String TAG = "EventLogger";

    public static void log(Context context, String event, Bundle params) {
        Log.i(TAG, params == null ? event : event + " " + params);
    }

    public static void logEvent(Context context, String event, String source) {
        Bundle params = new Bundle();
        params.putString("source", source);
        log(context, event, params);
    }

    public static void logFailure(Context context, String event, String source, String message) {
        Bundle params = new Bundle();
        params.putString("source", source);
        params.putString("message", message);
        log(context, event, params);
    }
}
