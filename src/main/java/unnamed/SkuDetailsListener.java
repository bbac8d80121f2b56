/*
 * A callback for a product-details query: the details found, keyed by id, or a bare failure
 * signal.
 */
package unnamed;

import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;

public interface SkuDetailsListener {
    /**
     * The products the store found, by product id.
     */
    void onSkuDetailsLoaded(HashMap<String, SkuDetails> offers);

    void onQueryFailed();
}
