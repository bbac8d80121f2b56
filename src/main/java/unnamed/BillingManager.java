/*
 * Wraps one BillingClient, and purchase results come back to this object. Every request goes
 * through execute, which connects first when the client isn't ready, so querySkuDetails and
 * purchase work on a new instance. Queries return the store's subscription details keyed by SKU.
 * purchase stores the caller's callback and launches the store flow, and the result arrives later
 * in onPurchasesUpdated, which marks the user premium and consumes each purchase. Failures in
 * connecting, launching or updating all reach the caller's listener or callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.HashMap;
import java.util.List;

/**
 * Talks to the store through one billing client: price queries, purchases and their consumption.
 */
final class BillingManager implements PurchasesUpdatedListener {
    /**
     * The billing OK response code, which every result below is compared against.
     */
    private static final int OK = BillingClient.BillingResponseCode.OK;

    private final Context context;
    private final BillingClient client;
    private PurchaseCallback purchaseCallback;

    BillingManager(Context context) {
        this.context = context;
        // Registering this object as the listener sends every purchase result to
        // onPurchasesUpdated.
        client = BillingClient.newBuilder(context).setListener(this).build();
    }

    /**
     * A static accessor for the private client, for code that holds only the manager.
     */
    static BillingClient getClient(BillingManager manager) {
        return manager.client;
    }

    /**
     * Runs the request at once when connected, else after connecting; a failed connection goes to
     * its onFailure.
     */
    void execute(BillingRequest request) {
        // A ready client runs the request at once on the calling thread; nothing is queued.
        if (client.isReady()) {
            request.consume();
            return;
        }
        // Each call made while disconnected starts its own connection attempt and runs its request
        // from the setup callback.
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == OK) {
                    request.consume();
                } else {
                    request.onFailure(result.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    void querySkuDetails(List<String> skuIds, SkuDetailsListener listener) {
        execute(new BillingRequest() {
            @Override
            public void consume() {
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(skuIds)
                        .setType(BillingClient.SkuType.SUBS)
                        .build();
                // The result arrives asynchronously. A non-OK code or a null list leads to one
                // onQueryFailed call.
                client.querySkuDetailsAsync(params, (result, details) -> {
                    if (result.getResponseCode() != OK || details == null) {
                        listener.onQueryFailed();
                        return;
                    }
                    // Keyed by SKU, so if a SKU appeared twice the later entry would win. An empty
                    // list still reaches onSkuDetailsLoaded as an empty map.
                    HashMap<String, SkuDetails> offers = new HashMap<>();
                    for (SkuDetails offer : details) {
                        offers.put(offer.getSku(), offer);
                    }
                    listener.onSkuDetailsLoaded(offers);
                });
            }

            @Override
            public void onFailure(int errorCode) {
                listener.onQueryFailed();
            }
        });
    }

    void purchase(Activity activity, String sku, PurchaseCallback callback) {
        // Stored before launching because the outcome arrives in onPurchasesUpdated, not here; a
        // later purchase call on the same manager replaces it.
        purchaseCallback = callback;
        execute(new BillingRequest() {
            @Override
            public void consume() {
                BillingFlowParams params = BillingFlowParams.newBuilder()
                        .setSku(sku)
                        .setType(BillingClient.SkuType.SUBS)
                        .build();
                BillingResult result = client.launchBillingFlow(activity, params);
                // Only a failed launch is reported here; an OK code means the flow is open and its
                // result is still to come.
                if (result.getResponseCode() != OK) {
                    callback.onError(result.getDebugMessage(), result.getResponseCode());
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // errorCode is the response code from connection setup.
                callback.onError("The store can't be reached", errorCode);
            }
        });
    }

    /**
     * A completed purchase makes the user premium, is consumed, and is handed to the caller.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // A cancelled or failed flow, or a null list, goes to the stored callback's onError with
        // the store's debug message and code.
        if (result.getResponseCode() != OK || purchases == null) {
            purchaseCallback.onError(result.getDebugMessage(), result.getResponseCode());
            return;
        }
        for (Purchase purchase : purchases) {
            // Each purchase sets the flag, starts its consumption through execute and reaches
            // onPurchase; an empty list triggers none of this.
            BillingHelper.setPremium(context);
            execute(new PurchaseConsumer(this, purchase));
            purchaseCallback.onPurchase(purchase);
        }
    }
}
