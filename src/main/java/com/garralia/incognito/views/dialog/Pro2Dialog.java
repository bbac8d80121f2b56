/*
 * Shows a subscription offer dialog whose price line is filled in once billing details arrive, and
 * reports a continue click to the listener passed in. The constructor makes the window
 * transparent, inflates and binds the layout, then starts a SKU query whose callback formats the
 * price into tvPriceInfo. Touches outside the dialog do not cancel it.
 */
package com.garralia.incognito.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.garralia.incognito.R;

import java.util.HashMap;

import unnamed.BillingHelper;
import unnamed.SkuConfig;
import unnamed.SkuDetailsListener;

public class Pro2Dialog extends AppCompatDialog {
    @BindString(R.string.c9)
    String priceInfoFormat;
    @BindView(R.id.jv)
    TextView tvPriceInfo;
    @BindView(R.id.jl)
    TextView tvContinue;

    private ContinueListener listener;

    public Pro2Dialog(Context context, ContinueListener listener) {
        super(context);

        // A transparent window background leaves only the layout's own drawing visible instead of
        // the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.aq);
        setCanceledOnTouchOutside(false);

        ButterKnife.bind(this);

        this.listener = listener;
        initViews();

        // Runs after binding, since the callback writes to tvPriceInfo and reads priceInfoFormat.
        BillingHelper.querySkuDetails(getContext(), SkuConfig.SKU_IDS, new SkuDetailsListener() {
            @Override
            public void onSkuDetailsLoaded(HashMap<String, SkuDetails> offers) {

                SkuDetails offer = offers.get("priv_browser_monthly_trial");

                // Without that SKU in the result, the price line stays as the layout set it.
                if (offer == null) {
                    return;
                }

                String price = BillingHelper.getPriceText(offer);
                tvPriceInfo.setText(String.format(priceInfoFormat, price));
            }

            @Override
            public void onQueryFailed() {
            }
        });
    }

    private void initViews() {
    }

    @OnClick
    public void onContinueClicked() {
        // The listener must be non-null; a null one throws here on click.
        listener.onContinue();
    }

    public interface ContinueListener {
        void onContinue();
    }
}
