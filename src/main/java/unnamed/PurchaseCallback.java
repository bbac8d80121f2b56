/*
 * A pair of callbacks for a billing purchase: the Purchase on success, or a message and a code.
 */
package unnamed;

import com.android.billingclient.api.Purchase;

public interface PurchaseCallback {
    void onPurchase(Purchase purchase);

    void onError(String message, int errorCode);
}
