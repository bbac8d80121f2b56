/*
 * AdManager and NativeBannerLoader put a bare instance in place of a null listener, so later calls
 * never need a null check.
 */
package unnamed;

/**
 * Hears what becomes of one ad request. Each step does nothing unless a subclass overrides it.
 */
public class AdCallback {

    public void onAdLoaded() {
    }

    public void onAdFailed() {
    }

    public void onAdClicked() {
    }

    public void onAdShown() {
    }
}
