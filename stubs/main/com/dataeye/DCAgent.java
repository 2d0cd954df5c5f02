/*
 * Stand-in for DataEye analytics, which cannot be had here: each call is reported to the log
 * under the tag DataEye, with its name and arguments.
 */
package com.dataeye;

import android.content.Context;
import android.util.Log;

public class DCAgent {
    public static void setDebugMode(boolean debug) {
        Log.d("DataEye", "DCAgent.setDebugMode " + debug);
    }

    public static void setReportMode(int mode) {
        Log.d("DataEye", "DCAgent.setReportMode " + mode);
    }

    public static void onResume(Context context) {
        Log.d("DataEye", "DCAgent.onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d("DataEye", "DCAgent.onPause " + context.getClass().getSimpleName());
    }

    public static void onKillProcessOrExit() {
        Log.d("DataEye", "DCAgent.onKillProcessOrExit");
    }
}
