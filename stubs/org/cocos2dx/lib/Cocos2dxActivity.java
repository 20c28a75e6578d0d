// Stand-in for the cocos2d-x engine's activity (no engine here): it shows the game view, focused,
// and runs the GL thread's work on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxGLSurfaceView view = onCreateView();
        setContentView(view);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();

    public void runOnGLThread(Runnable runnable) {
        // Runs on the UI thread here, not the engine's GL thread.
        runOnUiThread(runnable);
    }
}
