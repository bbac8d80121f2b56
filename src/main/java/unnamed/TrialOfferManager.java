/*
 * Runs a two-step paid trial offer: showOffer opens the first dialog unless BillingHelper reports
 * premium, and dismissing that dialog opens the second, both selling the same monthly trial
 * product. The source passed to showOffer is kept in a field and tagged onto every event logged
 * for both offers. A successful purchase runs the caller's onPurchased callback and then dismisses
 * the dialog that made it; a failure shows the message as a toast, logs it and leaves the dialog
 * open.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.garralia.incognito.views.dialog.Pro2Dialog;
import com.garralia.incognito.views.dialog.ProDialog;

public class TrialOfferManager {
    private Activity activity;
    private ProDialog proDialog;
    private Pro2Dialog pro2Dialog;
    private Runnable onPurchased;
    private String source;

    public TrialOfferManager(Activity activity, Runnable onPurchased) {
        this.activity = activity;
        this.onPurchased = onPurchased;
        // proListener and pro2Listener are field initializers, which Java runs before the
        // constructor body even though they appear later, so both dialogs receive non-null
        // listeners.
        proDialog = new ProDialog(activity, proListener);
        pro2Dialog = new Pro2Dialog(activity, pro2Listener);
    }

    public void showOffer(String source) {
        if (BillingHelper.isPremium(activity)) {
            // Premium users see neither offer, and source keeps whatever value it had before.
            return;
        }
        this.source = source;
        proDialog.show();
        EventLogger.logEvent(activity, "offer_1_show", this.source);
    }

    private ProDialog.ProListener proListener = new ProDialog.ProListener() {
        @Override
        public void onContinue() {
            EventLogger.logEvent(activity, "offer_1_continue", source);
            BillingHelper.purchase(activity, "priv_browser_monthly_trial", new PurchaseCallback() {
                @Override
                public void onPurchase(Purchase purchase) {
                    EventLogger.logEvent(activity, "offer_1_purchase_success", source);
                    onPurchased.run();
                    proDialog.dismiss();
                }

                @Override
                public void onError(String message, int errorCode) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    EventLogger.logFailure(activity, "offer_1_purchase_failed", source, message);
                }
            });
        }

        @Override
        public void onDismiss() {
            // declining the first offer shows the second one
            pro2Dialog.show();
            EventLogger.logEvent(activity, "offer_2_show", source);
        }
    };

    private Pro2Dialog.ContinueListener pro2Listener = new Pro2Dialog.ContinueListener() {
        @Override
        public void onContinue() {
            EventLogger.logEvent(activity, "offer_2_continue", source);
            // Same product as the first offer; only the logged event names differ.
            BillingHelper.purchase(activity, "priv_browser_monthly_trial", new PurchaseCallback() {
                @Override
                public void onPurchase(Purchase purchase) {
                    EventLogger.logEvent(activity, "offer_2_purchase_success", source);
                    onPurchased.run();
                    pro2Dialog.dismiss();
                }

                @Override
                public void onError(String message, int errorCode) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    EventLogger.logFailure(activity, "offer_2_purchase_failed", source, message);
                }
            });
        }
    };
}
