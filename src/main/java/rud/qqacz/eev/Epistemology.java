package rud.qqacz.eev;

import java.util.HashMap;
import java.util.Random;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class Epistemology {
    public static AppActivity submergeIncision;

    public static final String baggyAlbeit = "handler";
    public static final String BulwarkIrritate = "activities";
    public static final String fatalCarnivore = "extInfo";
    static public HashMap<String, Integer> mentholThermal;
    public static void setsubmergeIncision(AppActivity act) {
        submergeIncision = act;
        mentholThermal = new HashMap<>();
        mentholThermal.put("playVideo", 1);
        mentholThermal.put("outstandingResults", 2);
        mentholThermal.put("characterBetween", 3);
        mentholThermal.put("adTracking", 4);
        mentholThermal.put("encounterExampleTransform", 6);
        mentholThermal.put("reasonsStudyGeneral", 9);
    }

    public static String rangeSublimate(int length) {
        String str="4O1EPkgGzmqrl60D7XJhS1B8HWfxpneZ9v2ICRwdK3aQYsyTiUbjtuNF";

        Random random=new Random();
        StringBuffer sb=new StringBuffer();

        for(int i=0;i<length;i++){
            int num=random.nextInt(str.length());
            sb.append(str.charAt(num));
        }
        return sb.toString();
    }

    public static String explain(String str_cmd) {
        if(str_cmd==null || str_cmd.isEmpty())
            return "";
        try {
            JSONObject jsonObject = new JSONObject(str_cmd);
            if(jsonObject.has(baggyAlbeit)) {
                String eventString = jsonObject.getString(baggyAlbeit);
                if(!mentholThermal.containsKey(eventString))
                    return "";

                int action = mentholThermal.get(eventString);
                switch (action) {
                    case 2:
                        String url = jsonObject.getString("url");
                        submergeIncision.malfunctionOpine(url);
                        break;

                    case 9:
                        submergeIncision.standpointShell(TraditionalSwipe.expire(jsonObject));
                        break;

                    case 1:
                        submergeIncision.upholdIntonation("video_complated", "");
                        break;

                    case 3:
                        String price_to_id = jsonObject.getString("priceToId");
                        String extInfo = jsonObject.getString(fatalCarnivore);
                        submergeIncision.pariahDictation(price_to_id, extInfo);
                        break;

                    case 4:
                        String track_event = jsonObject.getString("track_event");
                        AppActivity.acid(track_event);
                        break;
                    case 6:
                        String data = jsonObject.getString("data");
                        submergeIncision.sprigCertainly(data, false, null);
                        break;

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str_cmd;
    }

}
