/*
 * Connects the game script to Android services. At creation it builds a billing client. It sends
 * results back to the script as onNativeEvent calls run through runOnGLThread, and it forwards
 * tracking events to Facebook App Events and AppsFlyer. A purchase runs in three steps: connect,
 * look up the product, then start the billing flow. A failed step and the final purchase update
 * both end in onPurchasesUpdated, which turns them into one PurchaseResult event for the script.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import rud.qqacz.eev.Epistemology;
import rud.qqacz.eev.PurchaseResult;
import rud.qqacz.eev.TrackEvent;

public class AppActivity extends Cocos2dxActivity {
    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Epistemology.setActivity(this);
        // The listener is onPurchasesUpdated, so results that arrive after launchBillingFlow take
        // the same path as purchase's own early failures.
        billingClient = BillingClient.newBuilder(this).setListener(this::onPurchasesUpdated).enablePendingPurchases().build();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        return new GameView(this);
    }

    public void sendEvent(String event, String data) {
        // Event and data go into the JSON text and the single-quoted script literal unescaped, so
        // callers must pass text already escaped for both, as PurchaseResult.success does for
        // quotes in the receipt.
        String script = "onNativeEvent('{\"event\":\"" + event + "\",\"data\":\"" + data + "\"}')";
        runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
    }

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void trackEvent(String event) {
        AppsFlyerLib.getInstance().logEvent(Epistemology.activity, event, null);
    }

    public void logTrackEvent(TrackEvent event) {
        // TrackEvent.parse returns null on bad input, and that case sends nothing.
        if (event == null)
            return;
        Bundle bundle = event.getBundle();
        // PEST marks fb_mobile_purchase, logged as a purchase whose amount and currency come from
        // the _valueToSum and fb_currency params (for example 4.99 and USD). A missing or
        // non-numeric _valueToSum throws. INSECT logs any other name, and HONEST (no fb part) logs
        // nothing.
        switch (event.getFbSource()) {
            case PEST:
                AppEventsLogger.newLogger(this).logPurchase(new BigDecimal(bundle.getString("_valueToSum")),
                        Currency.getInstance(bundle.getString("fb_currency")), bundle);
                break;
            case INSECT:
                AppEventsLogger.newLogger(this).logEvent(event.getFbEventName(), bundle);
                break;
        }
        // APRIL is set only when the payload had an af part.
        if (event.getAfSource() == TrackEvent.Source.APRIL)
            AppsFlyerLib.getInstance().logEvent(this, event.getAfEventName(), event.getParams());
    }

    public void showMessage(String data, boolean cancelable, DialogInterface.OnClickListener listener) {
        // The dialog is built on the UI thread, whatever thread the caller is on, and the listener
        // runs when OK is pressed.
        runOnUiThread(() -> new AlertDialog.Builder(this).setMessage(data).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, listener).show());
    }

    public void purchase(String priceToId, String extInfo) {
        billingClient.startConnection(setup -> {
            if (setup.getResponseCode() != BillingClient.BillingResponseCode.OK)
                onPurchasesUpdated(setup, null);
            else
                billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(List.of(priceToId))
                        .setType(BillingClient.SkuType.INAPP).build(), (result, skus) -> {
                    // Only the first product returned is bought.
                    if (skus == null || skus.isEmpty())
                        onPurchasesUpdated(result, null);
                    else
                        billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder()
                                .setSkuDetails(skus.get(0)).setObfuscatedAccountId(extInfo).build());
                });
        });
    }

    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // The outcome starts as failed. It becomes success only with an OK code and a non-empty
        // list, and then only the first purchase is reported.
        PurchaseResult outcome = new PurchaseResult().fail();
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty())
            outcome.success(purchases.get(0).getOrderId(), purchases.get(0).getOriginalJson());
        sendEvent(outcome.getStatus(), outcome.getPayload());
    }
}
