/*
 * Forwards to NativeBannerLoader unchanged; a size above 0 sets the banner's height in dp, and a
 * null listener becomes an empty AdCallback.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A placement's banner at a given height, reporting to the caller's listener.
 */
final class CustomBannerLoader {
    static void show(Context context, String placement, ViewGroup location, int size, AdCallback listener) {
        NativeBannerLoader.show(context, placement, location, size, listener);
    }
}
