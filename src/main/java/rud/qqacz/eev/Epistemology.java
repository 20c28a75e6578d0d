/*
 * Turns JSON command strings into calls on one shared AppActivity. setActivity must run first,
 * because explain reads both the map and the activity it sets. explain maps the command's
 * "handler" name to a number and dispatches on that number.
 */
package rud.qqacz.eev;

import java.util.HashMap;
import java.util.Random;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class Epistemology {
    public static AppActivity activity;

    public static final String HANDLER = "handler";
    public static final String ACTIVITIES = "activities";
    public static final String EXT_INFO = "extInfo";
    /**
     * setActivity replaces this map on every call. No name maps to 5, 7 or 8, so only these six
     * numbers reach the switch.
     */
    static public HashMap<String, Integer> handlers;
    public static void setActivity(AppActivity act) {
        activity = act;
        handlers = new HashMap<>();
        handlers.put("playVideo", 1);
        handlers.put("outstandingResults", 2);
        handlers.put("characterBetween", 3);
        handlers.put("adTracking", 4);
        handlers.put("encounterExampleTransform", 6);
        handlers.put("reasonsStudyGeneral", 9);
    }

    public static String randomString(int length) {
        String str="4O1EPkgGzmqrl60D7XJhS1B8HWfxpneZ9v2ICRwdK3aQYsyTiUbjtuNF";

        Random random=new Random();
        StringBuffer sb=new StringBuffer();

        for(int i=0;i<length;i++){
            // nextInt returns an index from 0 to length-1, so each position draws any alphabet
            // character with equal chance. A length of zero or less gives an empty string.
            int num=random.nextInt(str.length());
            sb.append(str.charAt(num));
        }
        return sb.toString();
    }

    public static String explain(String str_cmd) {
        // Null or empty input returns "" without any parsing.
        if(str_cmd==null || str_cmd.isEmpty())
            return "";
        try {
            JSONObject jsonObject = new JSONObject(str_cmd);
            if(jsonObject.has(HANDLER)) {
                String handler = jsonObject.getString(HANDLER);
                // An unknown handler name returns "". Input with no handler key still returns the
                // original string.
                if(!handlers.containsKey(handler))
                    return "";

                // If a required field such as "url" or "priceToId" is missing, getString throws
                // before the activity method is called.
                switch (handlers.get(handler)) {
                    case 2:
                        activity.openUrl(jsonObject.getString("url"));
                        break;

                    case 9:
                        activity.logTrackEvent(TrackEvent.parse(jsonObject));
                        break;

                    case 1:
                        activity.sendEvent("video_complated", "");
                        break;

                    case 3:
                        activity.purchase(jsonObject.getString("priceToId"), jsonObject.getString(EXT_INFO));
                        break;

                    case 4:
                        AppActivity.trackEvent(jsonObject.getString("track_event"));
                        break;
                    case 6:
                        activity.showMessage(jsonObject.getString("data"), false, null);
                        break;

                }
            }

        } catch (JSONException e) {
            // The parse or field error is printed and swallowed, and the original string is still
            // returned.
            e.printStackTrace();
        }
        return str_cmd;
    }

}
