/*
 * Loads a Facebook Audience Network native banner ad for a placement id and shows it in the host
 * container. The ad is shown either as the SDK's prebuilt template or as a custom layout filled
 * from NativeAdViews. loadAd and showAd share only the bannerAd field. showAd does nothing until
 * that ad reports loaded and not invalidated, so it has to follow a finished load. The template is
 * chosen when NetworkUtils.shouldUseBanner is true or when the display mode equals a constant
 * built in the static initializer.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.garralia.incognito.activity.MainActivity;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import java.util.ArrayList;
import java.util.List;

class NativeBannerAdLoader extends BaseAdController {

    private NativeBannerAd bannerAd;

    private void renderBannerView() {
        // NativeAdViews is used here only for its root view's layout params, which give the
        // template view the same sizing as the custom layout.
        NativeAdViews views = new NativeAdViews(getContext(), getContainer(), getLayoutStyle());
        View adView = NativeBannerAdView.render(getContext(), bannerAd, NativeBannerAdView.Type.HEIGHT_120);
        getContainer().removeAllViews();
        getContainer().addView(adView, views.rootView.getLayoutParams());
    }

    private void showNativeAd() {
        // Drops any registration from an earlier call before the new views are registered below.
        bannerAd.unregisterView();
        NativeAdLayout nativeAdLayout = new NativeAdLayout(getContext());
        getContainer().removeAllViews();
        getContainer().addView(nativeAdLayout);
        NativeAdViews views = new NativeAdViews(getContext(), nativeAdLayout, getLayoutStyle());
        // The options view is tied to the new NativeAdLayout, and its container is cleared so
        // repeated calls do not stack copies.
        AdOptionsView adOptionsView = new AdOptionsView(getContext(), bannerAd, nativeAdLayout);
        views.adChoicesContainer.removeAllViews();
        views.adChoicesContainer.addView(adOptionsView);
        views.titleView.setText(bannerAd.getAdvertiserName());
        views.bodyView.setText(bannerAd.getAdBodyText());
        views.setSocialContext(bannerAd.getAdSocialContext());
        views.callToActionView.setText(bannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        views.callToActionView.setVisibility(bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        MediaView nativeAdIconView = new MediaView(getContext());
        // -1 is MATCH_PARENT, so the icon fills its container.
        views.iconContainer.addView(nativeAdIconView, new ViewGroup.LayoutParams(-1, -1));
        // Only the title and call-to-action take clicks; the icon is passed separately as the icon
        // view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(views.titleView);
        clickableViews.add(views.callToActionView);
        bannerAd.registerViewForInteraction(views.rootView, nativeAdIconView, clickableViews);
        nativeAdLayout.addView(views.rootView);
    }

    @Override
    void loadAd() {
        // A null or empty placement id reports failure without creating an ad, so bannerAd keeps
        // its previous value.
        if (TextUtils.isEmpty(getPlacementId())) {
            onAdFailed();
        } else {
            // Each load replaces bannerAd with a new ad object.
            bannerAd = new NativeBannerAd(getContext(), getPlacementId());
            BannerAdListener listener = new BannerAdListener(this);
            bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(listener).build());
        }
    }

    @Override
    void showAd() {
        if (bannerAd == null
                || !bannerAd.isAdLoaded()
                || bannerAd.isAdInvalidated()
                || getContext() == null
                || getContainer() == null) {
            return;
        }
        // When MainActivity.replaceBannerTemplate is set, the template is rendered and then
        // replaced, because showNativeAd clears the container.
        if (NetworkUtils.shouldUseBanner(getContext()) || templateDisplayMode.equals(getDisplayMode())) {
            renderBannerView();
            if (!MainActivity.replaceBannerTemplate) {
                return;
            }
        }
        showNativeAd();
    }

    private static final String templateDisplayMode;

    // Decoded at class load by XOR with a key cycling over seven positions
    static {
        char[] chars = "2V".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Positions 5 and 6 both fall to the default key.
            switch (i % 7) {
                case 0:
                    key = 66;
                    break;
                case 1:
                    key = 52;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 40;
                    break;
                case 4:
                    key = 102;
                    break;
                default:
                    key = 72;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        templateDisplayMode = new String(chars).intern();
    }
}
