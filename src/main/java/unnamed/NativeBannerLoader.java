/*
 * Keeps each placement's container and banner size in static maps keyed by placement, so create
 * can build a unit for any of the placement's networks later. show records both, lists the
 * networks from the ad settings, and wraps the caller's listener in a SequentialAdLoader. That
 * loader shares a one-slot unit array and a one-element int array with this method. The first
 * network's unit is created here with the loader as its callback, and then loaded.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a placement's native banner, trying the placement's networks in the order its settings
 * list them until one fills.
 */
final class NativeBannerLoader {
    private static final String TAG = "NativeBannerLoader";
    private static final Map<String, ViewGroup> containers = new HashMap<>();
    private static final Map<String, Integer> styles = new HashMap<>();

    static void show(Context context, String placement, ViewGroup location, int size, AdCallback listener) {
        // A later show for the same placement overwrites both entries, so units created after it
        // use the newer container and size.
        containers.put(placement, location);
        styles.put(placement, size);
        List<String> ids = AdRequestQueue.networks(context, placement);
        AdUnit[] ads = new AdUnit[1];
        SequentialAdLoader loader = new SequentialAdLoader(ads, placement,
                listener != null ? listener : new AdCallback(), new int[1], ids, context);
        if (ids.isEmpty()) {
            // With no networks configured, the loader reports failure at once and nothing is
            // loaded.
            loader.onAdFailed();
            return;
        }
        String id = ids.get(0);
        // The network name picks that network's unit id from the placement's settings.
        ads[0] = create(context, id, placement, AdRequestQueue.resolveUnitId(context, TAG, id, placement), loader);
        ads[0].load();
    }

    static AdUnit create(Context context, String id, String placementId, String unitId, AdCallback callback) {
        // Every unit is a NativeBannerAdLoader whatever the network name; the name is kept as its
        // display mode.
        return new NativeBannerAdLoader().setup(context, containers.get(placementId), styles.get(placementId),
                unitId, id, callback);
    }
}
