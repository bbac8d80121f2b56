/*
 * Drives the two-step premium offer against a stubbed billing client whose product list is the
 * static map BillingClient.testProducts. Each test fills that map with sell(), then starts the
 * main screen or a TrialOfferManager. It then reads the ProDialog and Pro2Dialog that appear,
 * along with the event names logged under the EventLogger tag. settle() empties the map after
 * every test, so test order does not change which products exist.
 */
package com.garralia.incognito.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.garralia.incognito.R;
import com.garralia.incognito.views.dialog.Pro2Dialog;
import com.garralia.incognito.views.dialog.ProDialog;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BillingHelper;
import unnamed.TrialOfferManager;

import static com.garralia.incognito.Robo.click;
import static com.garralia.incognito.Robo.idle;
import static com.garralia.incognito.Robo.startMain;
import static com.garralia.incognito.Robo.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OfferTest {

    @After
    public void settle() {
        idle();
        // The map is static and outlives the test, so a product sold by one test would otherwise
        // be found by the next.
        BillingClient.testProducts.clear();
    }

    /**
     * Builds SkuDetails from a JSON object holding only productId and price; sell("x", "$1")
     * registers {"productId":"x","price":"$1"} under the key x.
     */
    private static void sell(String sku, String price) throws JSONException {
        BillingClient.testProducts.put(sku, new SkuDetails("{\"productId\":\"" + sku + "\",\"price\":\"" + price + "\"}"));
    }

    private static boolean shown(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Keeps only the text before the first space of each message, so a log line such as
     * "offer_1_show Bundle[...]" becomes "offer_1_show" and event names can be matched without
     * their parameters.
     */
    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventLogger")) {
            events.add(item.msg.split(" ")[0]);
        }
        return events;
    }

    @Test
    public void unpaidStoreLetsTheUserSkipToTheSecondOfferAndReportsBillingErrors() {
        startMain();
        ProDialog offer = (ProDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // With nothing sold the price query fails, and k1 is visible at once rather than after the
        // five-second wait checked in the last test.
        assertTrue(shown(offer, R.id.k1));

        click(offer.findViewById(R.id.jl));
        assertEquals("Billing is not available on this device", toast());
        assertTrue(offer.isShowing());

        click(offer.findViewById(R.id.k1));
        assertFalse(offer.isShowing());
        Pro2Dialog second = (Pro2Dialog) ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        click(second.findViewById(R.id.jl));
        assertEquals("Billing is not available on this device", toast());
        assertTrue(events().containsAll(Arrays.asList("offer_1_show", "offer_query_failed",
                "offer_1_purchase_failed", "offer_2_show", "offer_2_purchase_failed")));
    }

    @Test
    public void aSoldTrialShowsItsPriceAndAPurchaseEndsTheOffers() throws JSONException {
        sell("priv_browser_monthly_trial", "$2.99");
        MainActivity main = startMain();
        boolean[] purchased = {false};
        // The lambda sets purchased[0], which is read after the click; an array element is used
        // because a lambda can only capture effectively final locals.
        new TrialOfferManager(main, () -> purchased[0] = true).showOffer("test");
        ProDialog offer = (ProDialog) ShadowDialog.getLatestDialog();
        idle();
        assertEquals("Free trial, then $2.99 a month", text(offer, R.id.jv));

        click(offer.findViewById(R.id.jl));
        assertTrue(purchased[0]);
        assertFalse(offer.isShowing());
        assertTrue(BillingHelper.isPremium(main));

        // With the user now premium, starting the main screen again must open no new dialog, so
        // the latest dialog is still the very same offer instance.
        startMain();
        assertSame(offer, ShadowDialog.getLatestDialog());
    }

    @Test
    public void skipWaitsFiveSecondsWhenThePriceQueryDoesNotFail() throws JSONException {
        sell("another_product", "$9.99");
        startMain();
        ProDialog offer = (ProDialog) ShadowDialog.getLatestDialog();
        // The query succeeds but holds no trial product, so after 1000 ms k1 is hidden, the
        // fallback text shows and back is ignored; 1000 + 4000 = 5000 ms is the wait the test name
        // gives.
        idle(1000);
        assertFalse(shown(offer, R.id.k1));
        assertEquals("Private browsing without ads", text(offer, R.id.jv));
        assertTrue(events().contains("offer_query_sku_not_found"));
        offer.onBackPressed();
        assertTrue(offer.isShowing());

        idle(4000);
        assertTrue(shown(offer, R.id.k1));
        offer.onBackPressed();
        assertFalse(offer.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof Pro2Dialog);
    }
}
