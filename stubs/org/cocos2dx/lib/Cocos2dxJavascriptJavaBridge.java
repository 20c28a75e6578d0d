// Stand-in for the cocos2d-x engine's call into the script: no script engine here, so it logs the script.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        // Logs the script instead of evaluating it.
        Log.d("Cocos2dxJavascriptJavaBridge", script);
    }
}
