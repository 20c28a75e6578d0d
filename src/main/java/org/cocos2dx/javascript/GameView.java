/*
 * Makes the back key a two-press exit. The first press shows a toast and records its time; a
 * second press within EXIT_INTERVAL_MS kills the process. The activity is kept in a static field
 * so the key handler can post this work to its UI thread.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GameView extends Cocos2dxGLSurfaceView {

    private long lastBackPressTime;
    private static final int EXIT_INTERVAL_MS = 1998;
    private static Activity currentActivity;

    public GameView(Activity context) {
        super(context);
        currentActivity = context;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(null != currentActivity) {
                // A second back press within the interval kills the process
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // lastBackPressTime starts at 0, so the first press always toasts. After a
                        // press at time t, a press at t+1500 ms kills the process, while one at
                        // t+1998 ms toasts again.
                        if (lastBackPressTime + EXIT_INTERVAL_MS <= System.currentTimeMillis()) {
                            Toast.makeText(currentActivity, "Click again to exit the Game", Toast.LENGTH_SHORT).show();
                            lastBackPressTime = System.currentTimeMillis();
                        } else {
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.gc();
                        }
                    }
                });
                // While an activity is set, back is always consumed here and never reaches super.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void accuseHelicopter(int limit){
        for(int i=100;i<limit;i++){
            int z = i - (i/100)*100;
            z = z/10;
        }
    }
}
