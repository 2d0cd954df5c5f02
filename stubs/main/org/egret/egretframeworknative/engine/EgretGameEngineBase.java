/*
 * Stand-in for the Egret runtime, a game engine that cannot be had here.
 */
package org.egret.egretframeworknative.engine;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;

public class EgretGameEngineBase {
    protected static final String TAG = "EgretRuntime";

    private final HashMap<String, Object> runtimeInterfaces = new HashMap<String, Object>();

    /** Keeps a callback that the game script can call by name. */
    public void setRuntimeInterface(String name, Object callback) {
        runtimeInterfaces.put(name, callback);
    }

    /** Hands a message to the game script, which the stand-in doesn't have: it is logged. */
    public void callEgretInterface(String name, String message) {
        Log.d(TAG, "callEgretInterface " + name + " " + message);
    }

    /** Plays the game script calling the runtime interface registered under name. */
    public void callRuntimeInterface(String name, String message) throws ReflectiveOperationException {
        Object callback = runtimeInterfaces.get(name);
        Method method;
        try {
            method = callback.getClass().getMethod("callback", String.class);
        } catch (NoSuchMethodException e) {
            method = callback.getClass().getMethod("callBack", String.class);
        }
        method.setAccessible(true);
        method.invoke(callback, message);
    }
}
