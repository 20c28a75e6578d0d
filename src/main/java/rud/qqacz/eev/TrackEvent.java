/*
 * Parses the script's track_event payload into a Facebook part and an AppsFlyer part, which
 * AppActivity.logTrackEvent sends. The payload is URL-decoded and then read as JSON with optional
 * fb and af objects, each holding an event name and string params. The Source values record which
 * parts were present and whether the Facebook one is a purchase. Any JSON or decoding error
 * returns null instead of an event.
 */
package rud.qqacz.eev;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackEvent {
    public static String EVENT = "event";

    private String fbEventName = "";
    private Bundle bundle = new Bundle();
    private Map<String, Object> params = new HashMap<>();
    /**
     * HONEST stays set when there is no fb part, so nothing goes to Facebook.
     */
    private Source fbSource = Source.HONEST;

    private String afEventName = "";
    private Source afSource = Source.HONEST;

    public TrackEvent(String fbEventName, String afEventName,
                         Bundle bundle, Map<String, Object> params,
                         Source fbSource, Source afSource) {
        this.afEventName = afEventName;
        this.afSource = afSource;
        this.fbEventName = fbEventName;
        this.bundle = bundle;
        this.params = params;
        this.fbSource = fbSource;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getFbEventName() {
        return fbEventName;
    }

    public String getAfEventName() {
        return afEventName;
    }

    public static TrackEvent parse(JSONObject data) {
        try {
            Bundle bundle = new Bundle();
            Map<String, Object> params = new HashMap<>();
            String fbEventName = "";
            String afEventName = "";
            Source fbSource = Source.HONEST;
            Source afSource = Source.HONEST;

            String trackEventData = data.getString("track_event");
            // URL decoding runs before JSON parsing, so a plus sign becomes a space and each
            // percent escape becomes its character.
            trackEventData = URLDecoder.decode(trackEventData,"UTF-8");
            JSONObject jsonObject = new JSONObject(trackEventData);
            if (jsonObject.has("fb")) {
                JSONObject fb = jsonObject.getJSONObject("fb");
                // A missing event or params throws JSONException, and the whole parse returns null
                // even if the other part was valid.
                fbEventName = fb.getString(EVENT);
                JSONObject params2 = fb.getJSONObject("params");
                Iterator<String> keys = params2.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    // Values are read with getString, so a number is stored as its text; for
                    // example, 3 becomes "3".
                    bundle.putString(key, params2.getString(key));
                }
                // Only the exact name fb_mobile_purchase counts as a purchase (PEST); every other
                // name is INSECT.
                if (fbEventName.equals("fb_mobile_purchase")) {
                    fbSource = Source.PEST;
                } else {
                    fbSource =Source.INSECT;
                }
            }
            if (jsonObject.has("af")) {
                // APRIL is set before the af part is read, but a malformed af part still ends the
                // whole parse with null.
                afSource = Source.APRIL;

                JSONObject af = jsonObject.getJSONObject("af");
                afEventName = af.getString(EVENT);
                JSONObject params2 = af.getJSONObject("params");

                Iterator<String> keys = params2.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, params2.getString(key));
                }
            }

            return new TrackEvent(fbEventName, afEventName, bundle, params, fbSource, afSource);

        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Source getAfSource() {
        return afSource;
    }

    public Source getFbSource() {
        return fbSource;
    }

    /**
     * HONEST means the part is absent, APRIL that an af part is present, PEST a Facebook purchase
     * and INSECT any other Facebook event.
     */
    public enum Source {
        HONEST, APRIL, PEST, INSECT
    }
}
