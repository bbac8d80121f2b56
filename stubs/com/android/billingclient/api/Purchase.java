// Stand-in for the Play Billing Library, which is not served here: only the members the app calls.
package com.android.billingclient.api;

public class Purchase {
    private final String purchaseToken;

    /**
     * Takes the token itself, whereas the library's Purchase reads it from purchase JSON and a
     * signature.
     */
    Purchase(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
