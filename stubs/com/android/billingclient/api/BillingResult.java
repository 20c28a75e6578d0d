// Stand-in for Google Play Billing (not served): a call's response code.
package com.android.billingclient.api;

public record BillingResult(int getResponseCode) {
}
