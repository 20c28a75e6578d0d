// Stand-in for Google Play Billing (not served): a purchase made.
package com.android.billingclient.api;

public record Purchase(String getOrderId, String getOriginalJson) {
}
