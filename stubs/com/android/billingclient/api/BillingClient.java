// Stand-in for Google Play Billing (not served here): unpaid, billing is unavailable; paid, which only tests set,
// it sells what is asked for.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public class BillingClient {
    public static boolean paid;
    private PurchasesUpdatedListener listener;

    public static final class BillingResponseCode {
        public static final int OK = 0, BILLING_UNAVAILABLE = 3;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public interface BillingClientStateListener {
        void onBillingSetupFinished(BillingResult billingResult);
    }

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
    }

    public interface SkuDetailsResponseListener {
        void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
    }

    public record SkuDetails(String sku) {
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

    public void startConnection(BillingClientStateListener listener) {
        // Calls back at once on the caller's thread, whereas the real client reports setup
        // asynchronously.
        listener.onBillingSetupFinished(new BillingResult(paid ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        // Returns one product per asked id with OK, without querying Play.
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK),
                params.skus().stream().map(SkuDetails::new).toList());
    }

    public void launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The purchase listener is called at once, with no purchase screen; the real client shows
        // Play's UI and returns a BillingResult.
        String orderId = "GPA." + Integer.toHexString((params.sku().sku() + params.accountId() + System.nanoTime()).hashCode());
        String json = "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + params.sku().sku()
                + "\",\"obfuscatedAccountId\":\"" + params.accountId() + "\"}";
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), List.of(new Purchase(orderId, json)));
    }
}
