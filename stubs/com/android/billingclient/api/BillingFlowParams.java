// Stand-in for Google Play Billing (not served): what a purchase buys and for whom, its own builder.
package com.android.billingclient.api;

public record BillingFlowParams(BillingClient.SkuDetails sku, String accountId) {
    public static BillingFlowParams newBuilder() {
        return new BillingFlowParams(null, null);
    }

    public BillingFlowParams setSkuDetails(BillingClient.SkuDetails sku) {
        return new BillingFlowParams(sku, accountId);
    }

    public BillingFlowParams setObfuscatedAccountId(String accountId) {
        return new BillingFlowParams(sku, accountId);
    }

    public BillingFlowParams build() {
        return this;
    }
}
