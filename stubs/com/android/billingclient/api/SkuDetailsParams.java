// Stand-in for Google Play Billing (not served): the products asked for, its own builder.
package com.android.billingclient.api;

import java.util.List;

public record SkuDetailsParams(List<String> skus) {
    public static SkuDetailsParams newBuilder() {
        return new SkuDetailsParams(null);
    }

    public SkuDetailsParams setSkusList(List<String> skus) {
        return new SkuDetailsParams(skus);
    }

    public SkuDetailsParams setType(String type) {
        // Ignores the type, which the real builder keeps.
        return this;
    }

    public SkuDetailsParams build() {
        return this;
    }
}
