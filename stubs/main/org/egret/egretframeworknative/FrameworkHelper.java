/*
 * Stand-in for the Egret runtime, a game engine that cannot be had here.
 */
package org.egret.egretframeworknative;

import android.util.Log;

import java.util.HashMap;

public class FrameworkHelper {
    private static final HashMap<String, Object> services = new HashMap<String, Object>();

    /** The running engine's service under that name, such as "key_event". */
    public static Object getService(String name) {
        return services.get(name);
    }

    public static void setService(String name, Object service) {
        services.put(name, service);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
