/*
 * Stand-in for the Egret runtime, a game engine that cannot be had here.
 */
package org.egret.egretframeworknative.engine;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import org.egret.egretframeworknative.FrameworkHelper;
import org.egret.egretframeworknative.LifecycleListener;
import org.egret.runtime.keyevent.KeyEventCallback;
import org.egret.runtime.keyevent.KeyEventHandler;

import java.util.HashMap;

public class EgretGameEngine extends EgretGameEngineBase implements KeyEventHandler {
    private static final String KEY_EVENT_PLUGIN = "org.egret.runtime.keyevent.KeyEventBridge";

    private HashMap<String, Object> options;
    private View view;
    private LifecycleListener keyEventPlugin;
    private KeyEventCallback keyEventCallback;

    public void game_engine_set_options(HashMap<String, Object> options) {
        this.options = options;
    }

    /** Makes the engine's view and loads the key event plug-in. */
    public void game_engine_init(Context context) {
        Log.d(TAG, "game_engine_init " + options);
        FrameworkHelper.setService("key_event", this);
        // A plain empty View stands in for the engine's game view. The Egret runtime draws and
        // runs the game there, while this stub draws and runs nothing.
        view = new View(context);
        view.setFocusable(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyEventCallback != null) {
                    keyEventCallback.onKeyEvent(keyCode, event.getAction());
                }
                return false;
            }
        });
        try {
            keyEventPlugin = (LifecycleListener) Class.forName(KEY_EVENT_PLUGIN)
                    .getConstructor(EgretGameEngineBase.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        keyEventPlugin.onCreate(context);
    }

    public View game_engine_get_view() {
        return view;
    }

    @Override
    public void setKeyEventCallback(KeyEventCallback callback) {
        keyEventCallback = callback;
    }

    public void game_engine_onResume() {
        Log.d(TAG, "game_engine_onResume");
        keyEventPlugin.onResume();
    }

    public void game_engine_onPause() {
        Log.d(TAG, "game_engine_onPause");
        keyEventPlugin.onPause();
    }

    public void game_engine_onStop() {
        Log.d(TAG, "game_engine_onStop");
        keyEventPlugin.onDestory();
    }
}
