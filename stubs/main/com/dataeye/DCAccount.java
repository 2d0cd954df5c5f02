/*
 * Stand-in for DataEye analytics, which cannot be had here: each call is reported to the log
 * under the tag DataEye, with its name and arguments.
 */
package com.dataeye;

import android.util.Log;

public class DCAccount {
    public static void login(String accountId, String gameServer) {
        Log.d("DataEye", "DCAccount.login " + accountId + " " + gameServer);
    }

    public static void logout() {
        Log.d("DataEye", "DCAccount.logout");
    }

    public static void setLevel(int level) {
        Log.d("DataEye", "DCAccount.setLevel " + level);
    }

    public static void addTag(String tag, String subTag) {
        Log.d("DataEye", "DCAccount.addTag " + tag + " " + subTag);
    }

    public static void removeTag(String tag, String subTag) {
        Log.d("DataEye", "DCAccount.removeTag " + tag + " " + subTag);
    }
}
