/*
 * Robolectric tests that start the app's launch activity and drive it with Epistemology.explain
 * messages that name a handler, then check the effects through logs, shadows and started intents.
 * The bridge, Facebook and billing stubs log or answer at once, so script calls, Facebook events
 * and purchases appear as log lines under their tags. AppsFlyer logs from its own threads, so
 * appsFlyerSent polls for its lines. Each message also carries extInfo user-7, which becomes the
 * purchase's account id.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;

import com.android.billingclient.api.BillingClient;
import com.appsflyer.AppsFlyerLib;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import rud.qqacz.eev.Epistemology;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private static final String SCRIPT = "Cocos2dxJavascriptJavaBridge";
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        // Starting through the package's launch intent also checks that the manifest names
        // AppActivity as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("rud.qqacz.eev");
        activity = (AppActivity) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        AppsFlyerLib.getInstance().setDebugLog(true);
    }

    private static String logged(String tag) {
        return ShadowLog.getLogsForTag(tag).toString();
    }

    private static boolean appsFlyerSent(String event) throws InterruptedException { // from its own threads
        // Polls up to 100 times, 50 ms apart (about 5 seconds), for AppsFlyer's debug line for the
        // event.
        for (int i = 0; i < 100; i++, Thread.sleep(50))
            if (logged("AppsFlyer_6.13.0").contains("sendTrackingWithEvent: " + event))
                return true;
        return false;
    }

    private static String explain(String handler, String key, String value) throws Exception {
        return Epistemology.explain(new JSONObject().put("handler", handler).put(key, value).put("extInfo", "user-7").toString());
    }

    private void back(int action) {
        activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startsTheGameViewUnderTheApp() {
        assertTrue(activity.getApplication() instanceof ElementCourtesyApp);
        assertTrue(activity.getWindow().getDecorView().findFocus() instanceof GameView);
    }

    @Test
    public void backTwiceEndsTheProcess() {
        // A down and an up count as one press, because only onKeyDown reacts. The second down
        // comes well inside EXIT_INTERVAL_MS.
        back(KeyEvent.ACTION_DOWN);
        back(KeyEvent.ACTION_UP);
        assertEquals("Click again to exit the Game", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing() || ShadowProcess.wasKilled(Process.myPid()));
        back(KeyEvent.ACTION_DOWN);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void eachHandlerReachesItsResult() throws Exception {
        // The asserts pin each handler to its effect. playVideo reports video_complated,
        // outstandingResults opens url, encounterExampleTransform shows data in a dialog,
        // adTracking sends track_event to AppsFlyer, and reasonsStudyGeneral parses track_event as
        // a TrackEvent.
        explain("playVideo", "", "");
        assertTrue(logged(SCRIPT).contains("onNativeEvent('{\"event\":\"video_complated\",\"data\":\"\"}')"));
        explain("outstandingResults", "url", "https://example.com/");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://example.com/", opened.getAction() + " " + opened.getDataString());
        explain("encounterExampleTransform", "data", "Server busy");
        assertEquals("Server busy", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        explain("adTracking", "track_event", "level_up");
        assertTrue(appsFlyerSent("level_up"));
        // Sends both parts: Facebook logs a purchase of 4.99 USD and AppsFlyer gets af_purchase.
        explain("reasonsStudyGeneral", "track_event", "{\"fb\":{\"event\":\"fb_mobile_purchase\",\"params\":{\"_valueToSum\":\"4.99\","
                + "\"fb_currency\":\"USD\"}},\"af\":{\"event\":\"af_purchase\",\"params\":{}}}");
        assertTrue(logged("AppEventsLogger").contains("fb_mobile_purchase 4.99 USD Bundle["));
        assertTrue(appsFlyerSent("af_purchase"));
    }

    @Test
    public void rulesBeneathTheHandlers() throws Exception {
        // An empty message and an unknown handler both return an empty string.
        assertEquals("", Epistemology.explain("") + explain("shareScore", "", ""));
        // Malformed track_event JSON, and characterBetween without priceToId, must reach neither
        // the script nor Facebook; ShadowLog lists print as [] when empty.
        explain("reasonsStudyGeneral", "track_event", "{fb:");
        explain("characterBetween", "", "");
        assertEquals("[][]", logged(SCRIPT) + logged("AppEventsLogger"));
        // A non-purchase Facebook event is logged by its name together with its params.
        explain("reasonsStudyGeneral", "track_event", "{\"fb\":{\"event\":\"level_done\",\"params\":{\"level\":\"3\"}}}");
        assertTrue(logged("AppEventsLogger").contains("level_done Bundle[{level=3}]"));
    }

    @Test
    public void randomStringDrawsFromTheWholeAlphabet() {
        String alphabet = "4O1EPkgGzmqrl60D7XJhS1B8HWfxpneZ9v2ICRwdK3aQYsyTiUbjtuNF";
        String drawn = Epistemology.randomString(2000);
        // All 2000 characters must come from the alphabet, and at least one must sit at index 33
        // or later, so draws are not confined to its first part.
        assertTrue(drawn.matches("[" + alphabet + "]{2000}"));
        assertTrue(drawn.chars().anyMatch(c -> alphabet.indexOf(c) >= 33));
    }

    @Test
    public void characterBetweenBuysOrFails() throws Exception {
        // While unpaid, the stub reports billing unavailable, so the purchase fails with
        // recharge_fail and empty data.
        explain("characterBetween", "priceToId", "gem");
        assertTrue(logged(SCRIPT).contains("onNativeEvent('{\"event\":\"recharge_fail\",\"data\":\"\"}')"));
        // paid is static, so it is reset straight after the call to keep other tests unaffected.
        BillingClient.paid = true;
        explain("characterBetween", "priceToId", "gem");
        BillingClient.paid = false;
        // Index 1 is the second script logged, which is the paid purchase's event.
        String script = ShadowLog.getLogsForTag(SCRIPT).get(1).msg;
        // as the script reads its literal
        JSONObject message = new JSONObject(script.substring(15, script.length() - 2).replaceAll("\\\\(.)", "$1"));
        // A limit of 2 keeps any bar inside the receipt within data[1].
        String[] data = message.getString("data").split("\\|", 2);
        JSONObject receipt = new JSONObject(data[1]);
        assertEquals("reflects_explained " + data[0], message.getString("event") + " " + receipt.getString("orderId"));
        assertEquals("gem user-7", receipt.getString("productId") + " " + receipt.getString("obfuscatedAccountId"));
    }
}
