// Stand-in for the Play Billing Library, which is not served here: only the members the app calls.
// It answers unpaid: billing is unavailable, so no product is found and nothing can be bought.
// Only a test's own call may put products in testProducts; the store then lists those products,
// answers price queries from them, and a purchase of one of them goes through.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    /**
     * A test's own hook: the products the store sells, by product id.
     */
    public static final Map<String, SkuDetails> testProducts = new HashMap<>();

    private final Handler handler;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        handler = new Handler(context.getMainLooper());
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            // A null listener is accepted here, though the library's build rejects it.
            return new BillingClient(context, listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // The connection always reports OK here, even with no products, whereas the Play Billing
        // Library reports BILLING_UNAVAILABLE at setup where billing isn't available.
        handler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        handler.post(() -> {
            if (testProducts.isEmpty()) {
                responseListener.onSkuDetailsResponse(unavailable(), null);
                return;
            }
            List<SkuDetails> found = new ArrayList<>();
            for (String sku : params.getSkusList()) {
                if (testProducts.containsKey(sku)) {
                    found.add(testProducts.get(sku));
                }
            }
            responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (testProducts.isEmpty()) {
            return unavailable();
        }
        if (!testProducts.containsKey(params.getSku())) {
            return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "This item is not for sale");
        }
        // No purchase screen is shown and the activity is ignored: the purchase succeeds at once
        // with a random token, whereas the library waits for the user in its own UI.
        Purchase purchase = new Purchase(UUID.randomUUID().toString());
        handler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                Collections.singletonList(purchase)));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        handler.post(() -> responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""),
                params.getPurchaseToken()));
    }

    private static BillingResult unavailable() {
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available on this device");
    }
}
