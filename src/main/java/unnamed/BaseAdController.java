/*
 * Base for ad units that fill a container. setup stores the context, container, style, unit id,
 * network name and callback, then returns this so construction and setup can be chained. setup
 * must run before load, because every field is null or 0 until then. load only runs the subclass's
 * loadAd, and a subclass calls showAd when its ad arrives.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * An ad unit that loads into, and shows itself in, a container of the app.
 */
abstract class BaseAdController implements AdUnit {

    private Context context;
    private ViewGroup container;
    private int layoutStyle;
    private String placementId;
    private String displayMode;
    /**
     * Package-private so that listeners such as BannerAdListener can report to it directly.
     */
    AdCallback callback;

    BaseAdController setup(Context context, ViewGroup container, int layoutStyle, String placementId,
                           String displayMode, AdCallback callback) {
        this.context = context;
        this.container = container;
        this.layoutStyle = layoutStyle;
        this.placementId = placementId;
        this.displayMode = displayMode;
        this.callback = callback;
        return this;
    }

    Context getContext() {
        return context;
    }

    ViewGroup getContainer() {
        return container;
    }

    int getLayoutStyle() {
        return layoutStyle;
    }

    /**
     * The network's own id of the ad unit.
     */
    String getPlacementId() {
        return placementId;
    }

    /**
     * The network the unit belongs to, as the placement's settings name it.
     */
    String getDisplayMode() {
        return displayMode;
    }

    /**
     * An overridable hook; by default the failure goes straight to the callback.
     */
    void onAdFailed() {
        callback.onAdFailed();
    }

    abstract void loadAd();

    abstract void showAd();

    @Override
    public void load() {
        loadAd();
    }
}
