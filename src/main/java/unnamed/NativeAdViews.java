/*
 * Inflates the native_banner layout against parent without attaching it, so the caller still
 * decides when to add it. The constructor finds every slot a banner fills. setSocialContext also
 * hides its line when the text is null or empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garralia.incognito.R;

/**
 * The views of the custom native banner layout, inflated for parent. A style above 0 is the
 * banner's height in dp.
 */
final class NativeAdViews {
    final View rootView;
    final ViewGroup adChoicesContainer;
    final TextView titleView;
    final TextView bodyView;
    final TextView callToActionView;
    final ViewGroup iconContainer;
    private final TextView socialContextView;

    NativeAdViews(Context context, ViewGroup parent, int style) {
        // Passing parent with attachToRoot false gives the root view layout params of the parent's
        // type, and the height change below relies on those params.
        rootView = LayoutInflater.from(context).inflate(R.layout.native_banner, parent, false);
        if (style > 0) {
            // Style 60 at density 2 sets the height to 120 px; a style of 0 or below keeps the
            // layout's own height.
            rootView.getLayoutParams().height = AppUtils.dpToPx(style);
        }
        adChoicesContainer = rootView.findViewById(R.id.ad_choices);
        titleView = rootView.findViewById(R.id.ad_title);
        bodyView = rootView.findViewById(R.id.ad_body);
        callToActionView = rootView.findViewById(R.id.ad_action);
        iconContainer = rootView.findViewById(R.id.ad_icon);
        socialContextView = rootView.findViewById(R.id.ad_social);
    }

    void setSocialContext(String socialContext) {
        socialContextView.setText(socialContext);
        // Null or empty text hides the line, and any other text shows it.
        socialContextView.setVisibility(TextUtils.isEmpty(socialContext) ? View.GONE : View.VISIBLE);
    }
}
