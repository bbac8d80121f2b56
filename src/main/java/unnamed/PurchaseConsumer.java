/*
 * Billing request that consumes one purchase: it builds consume parameters from the purchase token
 * and passes them, with a ConsumeCallback wrapping this request, to the manager's billing client.
 */
package unnamed;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;

class PurchaseConsumer implements BillingRequest {
    final Purchase purchase;
    final BillingManager manager;

    PurchaseConsumer(BillingManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public void consume() {
        ConsumeParams params = ConsumeParams
                .newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        // The call is asynchronous; the result arrives later through ConsumeCallback, not as a
        // return value.
        BillingManager.getClient(manager).consumeAsync(params, new ConsumeCallback(this));
    }

    @Override
    public void onFailure(int errorCode) {
    }
}
