/*
 * Stand-in for DataEye analytics, which cannot be had here: each call is reported to the log
 * under the tag DataEye, with its name and arguments.
 */
package com.dataeye;

import android.util.Log;

import java.util.Map;

public class DCEvent {
    public static void onEvent(String eventId, String label) {
        Log.d("DataEye", "DCEvent.onEvent " + eventId + " " + label);
    }

    public static void onEventDuration(String eventId, long duration) {
        Log.d("DataEye", "DCEvent.onEventDuration " + eventId + " " + duration);
    }

    public static void onEventBeforeLogin(String eventId, Map<String, String> map, long count) {
        Log.d("DataEye", "DCEvent.onEventBeforeLogin " + eventId + " " + map + " " + count);
    }
}
