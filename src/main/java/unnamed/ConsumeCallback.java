/*
 * Receives the store's answer to consuming one purchase. Only a non-OK code is passed on, as that
 * code, to the PurchaseConsumer's onFailure; success does nothing more.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

final class ConsumeCallback implements ConsumeResponseListener {
    private final PurchaseConsumer consumer;

    ConsumeCallback(PurchaseConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onConsumeResponse(BillingResult result, String purchaseToken) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            consumer.onFailure(result.getResponseCode());
        }
    }
}
