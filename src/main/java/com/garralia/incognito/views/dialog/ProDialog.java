/*
 * Shows a full-screen subscription offer with a looping pager of promo images, a price line filled
 * in from billing data and a skip control that appears later. The constructor binds views, sets up
 * the pager and queries SKUs; the skip control becomes visible and back becomes usable either five
 * seconds after setup or as soon as the SKU query fails. Back and skip both go through
 * onBackPressed, which dismisses only once skipEnabled is true and tells the listener first.
 */
package com.garralia.incognito.views.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.garralia.incognito.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppUtils;
import unnamed.BillingHelper;
import unnamed.EventLogger;
import unnamed.PromoPagerAdapter;
import unnamed.SkuConfig;
import unnamed.SkuDetailsListener;

public class ProDialog extends AppCompatDialog {
    @BindString(R.string.c9)
    String priceInfoFormat;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.kd)
    LoopingViewPager viewpager;
    @BindView(R.id.gw)
    RelativeLayout rlViewPager;
    @BindView(R.id.jl)
    TextView tvContinue;
    @BindView(R.id.jv)
    TextView tvPriceInfo;
    @BindView(R.id.k1)
    TextView tvSkip;
    @BindView(R.id.dv)
    ImageView ivBackground;
    @BindView(R.id.eg)
    LinearLayout layoutBottom;

    /**
     * Receives continue and dismiss calls, and must be non-null when those happen.
     */
    private ProListener listener;
    /**
     * Gates dismissal; set to true by the delayed reveal or by a failed query, and never reset.
     */
    private boolean skipEnabled;


    public ProDialog(Context context, ProListener listener) {
        super(context, android.R.style.Theme_Light);

        // requestWindowFeature must come before setContentView, which Android enforces by throwing
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        setContentView(R.layout.ap);

        // Binding must precede setupViewPager and queryTrialOffer, which both use bound views.
        ButterKnife.bind(this);

        this.listener = listener;

        setupViewPager();

        queryTrialOffer();
    }

    private void setupViewPager() {
        ArrayList<Integer> adsDrawableIds = new ArrayList<>();
        adsDrawableIds.add(R.drawable.dl);
        adsDrawableIds.add(R.drawable.dm);
        adsDrawableIds.add(R.drawable.dn);
        adsDrawableIds.add(R.drawable.dk);

        // The pager's size is 0 until it is laid out, so the padding is computed in a posted task
        // after layout.
        viewpager.post(() -> adjustViewPagerPadding());

        // Four drawables feed the adapter, and its last argument is passed as true.
        PromoPagerAdapter adapter = new PromoPagerAdapter(getContext(), adsDrawableIds, true);

        viewpager.setAdapter(adapter);
        scheduleSkipReveal();
    }

    private void adjustViewPagerPadding() {

        viewpager.setClipToPadding(false);

        // Aims for pages 1.4 times as wide as the pager is tall: height 500 and width 1080 give
        // newWidth 700, blank space 380 and padding 190 on each side.
        int newWidth = (int) (viewpager.getHeight() * 1.4f);
        // When newWidth is not narrower than the pager, the padding from AppUtils.dpToPx(24.0F) is
        // kept instead.
        int padding = AppUtils.dpToPx(24.0F);

        if (newWidth < viewpager.getWidth()) {
            int blankSpace = viewpager.getWidth() - newWidth;
            padding = blankSpace / 2;
        }

        viewpager.setPadding(padding, 0, padding, 0);
        // With clipToPadding off and no margin, the side padding alone sets how much of the
        // neighbouring pages shows.
        viewpager.setPageMargin(0);
    }


    private void queryTrialOffer() {
        BillingHelper.querySkuDetails(getContext(), SkuConfig.SKU_IDS, new SkuDetailsListener() {
            @Override
            public void onSkuDetailsLoaded(HashMap<String, SkuDetails> offers) {

                SkuDetails offer = offers.get("priv_browser_monthly_trial");

                // A missing SKU is logged but leaves the skip control hidden until the timer
                // reveals it.
                if (offer == null) {
                    EventLogger.log(getContext(), "offer_query_sku_not_found", null);
                    return;
                }

                EventLogger.log(getContext(), "offer_query_success", null);

                String price = BillingHelper.getPriceText(offer);
                tvPriceInfo.setText(String.format(priceInfoFormat, price));
            }

            @Override
            public void onQueryFailed() {
                // A failed query reveals skip at once instead of waiting for the timer.
                tvSkip.setVisibility(View.VISIBLE);
                skipEnabled = true;

                EventLogger.log(getContext(), "offer_query_failed", null);
            }

        });
    }

    private void scheduleSkipReveal() {
        // The Handler uses the looper of the thread creating the dialog, and the reveal runs 5000
        // ms later even if the dialog was dismissed by then.
        new Handler().postDelayed(() -> revealSkip(), 5000);
    }

    private void revealSkip() {
        tvSkip.setVisibility(View.VISIBLE);
        skipEnabled = true;
    }

    @OnClick
    public void onContinueClicked() {
        listener.onContinue();
    }

    @OnClick
    public void onLaterClicked() {
        // Routes through onBackPressed so the skip control obeys the same skipEnabled gate.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Before skip is enabled, back presses are swallowed and the dialog stays open.
        if (skipEnabled)  {
            listener.onDismiss();
            dismiss();
        }

    }

    public interface ProListener {
        void onContinue();

        void onDismiss();
    }
}
