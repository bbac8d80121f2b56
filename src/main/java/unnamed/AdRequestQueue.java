/*
 * Reads res/raw/ads.json once and caches the parsed object for the life of the process. Placement
 * lookups go to the entry under "placements": networks lists that entry's keys, and resolveUnitId
 * reads one key's value as that network's unit id. enqueue posts a task to the main looper, so
 * tasks run there in the order they were posted.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.garralia.incognito.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

/**
 * Runs ad requests on the main thread in the order they come, and reads the ad settings
 * (res/raw/ads.json): for each placement, its networks in the order they are tried, each with the
 * network's unit id.
 */
final class AdRequestQueue {
    private static JSONObject config;

    static void enqueue(Context context, Runnable task) {
        // Each call makes a new Handler, but posting order is still kept because every Handler
        // here shares the main looper's queue.
        new Handler(context.getMainLooper()).post(task);
    }

    static String resolveUnitId(Context context, String tag, String id, String placementId) {
        // A missing placement or network gives an empty string, which is still logged and
        // returned.
        String unitId = placement(context, placementId).optString(id);
        Log.d(tag, placementId + " on " + id + ": " + unitId);
        return unitId;
    }

    static List<String> networks(Context context, String placementId) {
        List<String> ids = new ArrayList<>();
        // The networks are tried in whatever order the keys iterate in.
        for (Iterator<String> keys = placement(context, placementId).keys(); keys.hasNext(); ) {
            ids.add(keys.next());
        }
        return ids;
    }

    /**
     * synchronized so that two threads can't both parse the file. A read or parse error becomes
     * IllegalStateException and leaves config null, so a later call tries again.
     */
    static synchronized JSONObject config(Context context) {
        if (config == null) {
            try (InputStream in = context.getResources().openRawResource(R.raw.ads)) {
                // The \A delimiter makes next() return the whole stream as one token.
                config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("res/raw/ads.json is unreadable", e);
            }
        }
        return config;
    }

    private static JSONObject placement(Context context, String placementId) {
        // A placement not in the file gets an empty object, so callers see no networks and empty
        // unit ids.
        JSONObject placement = config(context).optJSONObject("placements").optJSONObject(placementId);
        return placement != null ? placement : new JSONObject();
    }
}
