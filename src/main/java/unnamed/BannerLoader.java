/*
 * Forwards to NativeBannerLoader with size 0, which keeps the layout's own height, and no
 * listener, which becomes an empty AdCallback.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A placement's banner at the height of its layout, with no one listening.
 */
final class BannerLoader {
    static void show(Context context, String placement, ViewGroup location) {
        NativeBannerLoader.show(context, placement, location, 0, null);
    }
}
