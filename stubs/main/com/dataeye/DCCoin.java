/*
 * Stand-in for DataEye analytics, which cannot be had here: each call is reported to the log
 * under the tag DataEye, with its name and arguments.
 */
package com.dataeye;

import android.util.Log;

public class DCCoin {
    public static void setCoinNum(long total, String coinType) {
        Log.d("DataEye", "DCCoin.setCoinNum " + total + " " + coinType);
    }
}
