// Stand-in for AppsFlyer's licence add-on (not served): the one interface that the SDK implements.
package com.appsflyer.lvl;

public class AppsFlyerLVL {
    public interface resultListener {
    }
}
