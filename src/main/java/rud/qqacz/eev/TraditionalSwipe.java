package rud.qqacz.eev;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TraditionalSwipe {
    public static String lavishRally = "event";

    private String fbEventName = "";
    private Bundle bundle = new Bundle();
    private Map<String, Object> params = new HashMap<>();
    private DiatribeNausea fbSource = DiatribeNausea.HONEST;

    private String afEventName = "";
    private DiatribeNausea afSource = DiatribeNausea.HONEST;

    public TraditionalSwipe(String fbEventName, String afEventName,
                         Bundle bundle, Map<String, Object> params,
                         DiatribeNausea fbSource, DiatribeNausea afSource) {
        this.afEventName = afEventName;
        this.afSource = afSource;
        this.fbEventName = fbEventName;
        this.bundle = bundle;
        this.params = params;
        this.fbSource = fbSource;
    }

    public Bundle getMigrantObvious() {
        return bundle;
    }

    public String getproprietyDroplet() {
        return fbEventName;
    }

    public String getDerogateHorizon() {
        return afEventName;
    }

    public static TraditionalSwipe expire(JSONObject data) {
        try {
            Bundle bundle = new Bundle();
            Map<String, Object> params = new HashMap<>();
            String fbEventName = "";
            String afEventName = "";
            DiatribeNausea fbSource = DiatribeNausea.HONEST;
            DiatribeNausea afSource = DiatribeNausea.HONEST;

            String trackEventData = data.getString("track_event");
            trackEventData = URLDecoder.decode(trackEventData,"UTF-8");
            JSONObject jsonObject = new JSONObject(trackEventData);
            if (jsonObject.has("fb")) {
                JSONObject fb = jsonObject.getJSONObject("fb");
                fbEventName = fb.getString(lavishRally);
                JSONObject params2 = fb.getJSONObject("params");
                Iterator<String> keys = params2.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    bundle.putString(key, params2.getString(key));
                }
                if (fbEventName.equals("fb_mobile_purchase")) {
                    fbSource = DiatribeNausea.PEST;
                } else {
                    fbSource =DiatribeNausea.INSECT;
                }
            }
            if (jsonObject.has("af")) {
                afSource = DiatribeNausea.APRIL;

                JSONObject af = jsonObject.getJSONObject("af");
                afEventName = af.getString(lavishRally);
                JSONObject params2 = af.getJSONObject("params");

                Iterator<String> keys = params2.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, params2.getString(key));
                }
            }

            return new TraditionalSwipe(fbEventName, afEventName, bundle, params, fbSource, afSource);

        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Map<String, Object> gethingePurchaser() {
        return params;
    }

    public DiatribeNausea getSkiffFascia() {
        return afSource;
    }

    public DiatribeNausea getstarchySuffrage() {
        return fbSource;
    }

    public enum DiatribeNausea {
        HONEST, APRIL, PEST, INSECT
    }
}
