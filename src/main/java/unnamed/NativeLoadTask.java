package unnamed;

import android.content.Context;

/**
 * Loads a placement's native banner with no view to show it in.
 */
final class NativeLoadTask implements Runnable {
    private final Context context;
    private final String placement;
    private final AdCallback listener;

    NativeLoadTask(Context context, String placement, AdCallback listener) {
        this.context = context;
        this.placement = placement;
        this.listener = listener;
    }

    @Override
    public void run() {
        NativeBannerLoader.show(context, placement, null, 0, listener);
    }
}
