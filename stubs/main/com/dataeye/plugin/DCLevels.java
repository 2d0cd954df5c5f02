/*
 * Stand-in for DataEye analytics, which cannot be had here: each call is reported to the log
 * under the tag DataEye, with its name and arguments.
 */
package com.dataeye.plugin;

import android.util.Log;

public class DCLevels {
    public static void begin(String levelId) {
        Log.d("DataEye", "DCLevels.begin " + levelId);
    }

    public static void complete(String levelId) {
        Log.d("DataEye", "DCLevels.complete " + levelId);
    }
}
