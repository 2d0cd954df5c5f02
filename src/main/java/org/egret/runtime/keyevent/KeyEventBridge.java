/*
 * Passes native key events to a script-side engine interface as JSON text. onCreate registers the
 * bridge with the engine under "runKeyEventListener". callBack then stores the target interface
 * name and subscribes the bridge to the "key_event" service. After that, each onKeyEvent sends the
 * key code and action to the stored interface.
 */
package org.egret.runtime.keyevent;

import android.content.Context;

import org.egret.egretframeworknative.FrameworkHelper;
import org.egret.egretframeworknative.LifecycleListener;
import org.egret.egretframeworknative.engine.EgretGameEngineBase;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 键盘事件处理器
 */
public class KeyEventBridge implements LifecycleListener, KeyEventCallback {

    private static final String LOG_TAG = KeyEventBridge.class
            .getSimpleName();

    private final EgretGameEngineBase engine;
    /**
     * Set only by callBack, so until then onKeyEvent passes null as the interface name.
     */
    private String interfaceName;

    public KeyEventBridge(EgretGameEngineBase engine) {
        this.engine = engine;
    }

    @Override
    public void onKeyEvent(int keyCode, int keyAction) {
        try {

            JSONObject obj = new JSONObject();
            obj.put("type", "keyEvent");
            obj.put("code", keyCode);
            obj.put("action", keyAction);
            // For key code 4 and action 0, the payload carries type "keyEvent", code 4 and action
            // 0.
            engine.callEgretInterface(interfaceName, obj.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void callBack(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            // If the key is absent, getString throws, so registration is skipped and the earlier
            // name is kept.
            interfaceName = obj.getString("egretInterfaceName");

            // Register this bridge with the key event service, if one is available
            KeyEventHandler handler = (KeyEventHandler) FrameworkHelper.getService("key_event");
            if (handler != null) {
                handler.setKeyEventCallback(this);
                FrameworkHelper.log(LOG_TAG, "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Context context) {

        engine.setRuntimeInterface("runKeyEventListener", this);

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestory() {

    }

}
