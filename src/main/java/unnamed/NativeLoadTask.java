/*
 * Size 0 means the banner view keeps its layout's height; the caller's listener, or an empty one,
 * hears the outcome.
 */
package unnamed;

import android.content.Context;

/**
 * Loads a placement's native banner with no view to show it in.
 */
final class NativeLoadTask extends AdLoadTask {

    NativeLoadTask(Context context, String placement, AdCallback listener) {
        super(context, placement, listener);
    }

    @Override
    public void run() {
        NativeBannerLoader.show(context, placement, null, 0, listener);
    }
}
