/*
 * Sends SDK results and activity lifecycle events to the game script by calling named engine
 * interfaces with JSON text. Each method does nothing until MainContext has created the engine in
 * EgretInitRel. String values go through JSONObject.quote, so quotes and backslashes in them are
 * escaped in the payload, while numeric fields are inserted as plain numbers.
 */
package com.zenrario.core;

import org.json.JSONObject;

public class NativeFuncHelper {
    public static void extra_dataset(String strkey, String strVal) {
        if (MainContext.gameEngine != null) {
            MainContext.gameEngine.callEgretInterface("extra_dataset",  "{ \"key\": " + JSONObject.quote(strkey) +", \"val\": " + JSONObject.quote(strVal) +" }");
        }
    }

    /**
     * The login code is always 1, and the payload carries only sdkAccount and sSessionID.
     */
    public static void login_callback( String strChannel, String strAccount, String sSessionID, String sdkAccount){
        if (MainContext.gameEngine != null) {
            MainContext.gameEngine.callEgretInterface("HGSDK_OnLogin", "{ \"code\": " +  1 + ", \"sdkuid\": " + JSONObject.quote(sdkAccount) +", \"sdktoken\": " + JSONObject.quote(sSessionID) +" }");
        }
    }

    /**
     * The amount is cast to int, which truncates the fraction, e.g. 6.99 is sent as 6.
     */
    public static void pay_callback( int status, String recharge_id, String goods, String extra, float money){
        if (MainContext.gameEngine != null) {
            MainContext.gameEngine.callEgretInterface("HGSDK_OnPayDone", "{ \"code\": " +  status  + ", \"orderID\": " + JSONObject.quote(recharge_id) +", \"goods\": " + JSONObject.quote(goods)   +", \"rmb\":" + (int)money + " }");
        }
    }

    public static  void logout_callback(int nCode){
        if (MainContext.gameEngine != null) {
            MainContext.gameEngine.callEgretInterface("HGSDK_OnLogOut",  "{ \"code\": " + nCode +" }");
        }
    }

    public static  void OnCommCBAction_call_back(int nCode){
        if (MainContext.gameEngine != null) {
            MainContext.gameEngine.callEgretInterface("HGSDK_OnTakeActionCB", "{ \"code\": " + nCode +" }");
        }
    }

    /**
     * The lifecycle notifications send an empty string, not JSON.
     */
    public static void onResume(){
        if (MainContext.gameEngine != null) {
            MainContext.gameEngine.callEgretInterface("HG_MC_onResume", "");
        }
    }

    public static void onPause(){
        if (MainContext.gameEngine != null) {
            MainContext.gameEngine.callEgretInterface("HG_MC_onPuase", "");
        }
    }

    public static void onRestart(){
        if (MainContext.gameEngine != null) {
            MainContext.gameEngine.callEgretInterface("HG_MC_onRestart", "");
        }
    }

    public static void onStop(){
        if (MainContext.gameEngine != null) {
            MainContext.gameEngine.callEgretInterface("HG_MC_onStop", "");
        }
    }

    public static void onDestroy(){
        if (MainContext.gameEngine != null) {
            MainContext.gameEngine.callEgretInterface("HG_MC_onDestroy", "");
        }
    }

}
