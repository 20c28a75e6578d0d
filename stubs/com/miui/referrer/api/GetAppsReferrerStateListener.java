// Stand-in for Xiaomi's referrer add-on (not served): the one interface that AppsFlyer's SDK implements.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
}
