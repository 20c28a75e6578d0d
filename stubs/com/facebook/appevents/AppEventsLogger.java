// Stand-in for Facebook App Events (not served here): it logs each event with its params.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle params) {
        // Only logs; the real logger sends events to Facebook.
        Log.i("AppEventsLogger", eventName + " " + params);
    }

    public void logPurchase(BigDecimal amount, Currency currency, Bundle params) {
        logEvent("fb_mobile_purchase " + amount + " " + currency, params);
    }
}
