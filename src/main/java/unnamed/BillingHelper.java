/*
 * Static entry points for billing. Each query and each purchase builds a new BillingManager, so
 * each gets its own client and connection. The premium flag is kept in the private "billing"
 * preferences, and BillingManager sets it when a purchase completes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class BillingHelper {

    public static void querySkuDetails(Context context, List<String> skuIds, SkuDetailsListener listener) {
        new BillingManager(context).querySkuDetails(skuIds, listener);
    }

    public static String getPriceText(SkuDetails details) {
        // The store's formatted price string, ready to show to users.
        return details.getPrice();
    }

    /**
     * True once a purchase has gone through on this device.
     */
    public static boolean isPremium(Context context) {
        return preferences(context).getBoolean("premium", false);
    }

    public static void purchase(Activity activity, String sku, PurchaseCallback callback) {
        new BillingManager(activity).purchase(activity, sku, callback);
    }

    static void setPremium(Context context) {
        // The flag is only ever set to true here. apply writes it to disk asynchronously, but the
        // in-memory value that isPremium reads changes at once.
        preferences(context).edit().putBoolean("premium", true).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("billing", Context.MODE_PRIVATE);
    }
}
