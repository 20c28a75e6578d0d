/*
 * Starts AppsFlyer attribution when Android creates the Application object, and registers this
 * same object as the conversion listener. Every callback body is empty, so conversion data,
 * app-open attribution and failures are received and then dropped.
 */
package org.cocos2dx.javascript;

import android.app.Application;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

public class ElementCourtesyApp extends Application implements AppsFlyerConversionListener {

    @Override
    public void onCreate() {
        super.onCreate();
        // Calls init before start; this is passed twice, once as the listener and once as the
        // context.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", this,this);
        AppsFlyerLib.getInstance().start(this);
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionDataMap) {

    }

    @Override
    public void onConversionDataFail(String errorMessage) {

    }

    @Override
    public void onAppOpenAttribution(Map<String, String> conversionData) {

    }

    @Override
    public void onAttributionFailure(String errorMessage) {

    }
}
