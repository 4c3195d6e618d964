// Stand-in for the Play Billing Library's BillingClient, which needs the Play Store.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static List<SkuDetails> catalogue = new ArrayList<>();
    public static int setupResponseCode = BillingResponseCode.OK;
    public static int purchaseResponseCode = BillingResponseCode.USER_CANCELED;

    private PurchasesUpdatedListener listener;

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
    }

    public interface SkuType {
        String SUBS = "subs";
    }

    public static BillingClient newBuilder(Context context) {
        return new BillingClient();
    }

    public BillingClient setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return this;
    }

    public BillingClient enablePendingPurchases() {
        return this;
    }

    public BillingClient build() {
        return this;
    }

    /**
     * Calls the listener at once, on the caller's thread, with setupResponseCode, unlike the Play
     * Billing Library, which connects asynchronously.
     */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(result(setupResponseCode));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails skuDetails : catalogue) {
            if (params.getSkusList().contains(skuDetails.getSku()) && skuDetails.getType().equals(params.getSkuType())) {
                found.add(skuDetails);
            }
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = result(purchaseResponseCode);
        // Reports at once with a null purchase list and shows no purchase screen, unlike the Play
        // Billing Library.
        listener.onPurchasesUpdated(result, null);
        return result;
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }
}
