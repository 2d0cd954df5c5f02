/*
 * Stand-in for DataEye analytics, which cannot be had here: each call is reported to the log
 * under the tag DataEye, with its name and arguments.
 */
package com.dataeye;

import android.util.Log;

public class DCVirtualCurrency {
    public static void paymentSuccess(String orderId, String iapId, double currencyAmount, String currencyType,
            String paymentType) {
        Log.d("DataEye", "DCVirtualCurrency.paymentSuccess " + orderId + " " + iapId + " " + currencyAmount + " "
                + currencyType + " " + paymentType);
    }
}
