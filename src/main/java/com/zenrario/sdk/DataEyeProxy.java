/*
 * Registers named callbacks on the Egret engine so the game script can report analytics events,
 * each forwarding to the DataEyeReport singleton. Every handler except logout parses its message
 * string as a JSON object, reads fixed keys and passes them on. Any exception, such as bad JSON, a
 * missing key or an unconvertible value, is printed and swallowed, so that event is not reported
 * and the game keeps running. Logout ignores its message entirely.
 */
package com.zenrario.sdk;

import com.hg.dataeyereport.DataEyeReport;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.json.JSONObject;

public class DataEyeProxy {

    /**
     * Registers twelve handlers, one per engine name, and returns true unconditionally; exceptions
     * thrown while registering are not caught here.
     */
    public static boolean Init(EgretGameEngine gameEngine) {

        gameEngine.setRuntimeInterface("HG_DE_onLogin", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                try {
                    // Expects a message such as {"userID":"u1","svr":"s2"}; if either key is
                    // missing, getString throws and the login is not reported.
                    JSONObject resObj = new JSONObject(message);
                    DataEyeReport.getInstance().onLogin(resObj.getString("userID"),
                                resObj.getString("svr"));
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        gameEngine.setRuntimeInterface("HG_DE_onLogout", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                try {
                    // The message content is not read, so any string, even non-JSON, triggers a
                    // logout report.
                    DataEyeReport.getInstance().onLogout();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        gameEngine.setRuntimeInterface("HG_DE_setLevel", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                try {
                    JSONObject resObj = new JSONObject(message);
                    // "val" is read as an int, e.g. {"val":12} reports level 12; the same shape is
                    // used for the VIP level below.
                    DataEyeReport.getInstance().setLevel(resObj.getInt("val"));
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        gameEngine.setRuntimeInterface("HG_DE_setVipLev", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                try {
                    JSONObject resObj = new JSONObject(message);
                    DataEyeReport.getInstance().setVipLev(resObj.getInt("val"));
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        gameEngine.setRuntimeInterface("HG_DE_setMapLevBeg", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                try {
                    JSONObject resObj = new JSONObject(message);
                    // Unlike the numeric setters, the map level is passed as a string, so
                    // {"val":"1-3"} is forwarded unchanged.
                    DataEyeReport.getInstance().setMapLevBeg(resObj.getString("val"));
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        gameEngine.setRuntimeInterface("HG_DE_setMapLevEnd", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                try {
                    JSONObject resObj = new JSONObject(message);
                    DataEyeReport.getInstance().setMapLevEnd(resObj.getString("val"));
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        gameEngine.setRuntimeInterface("HG_DE_setMoney", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                try {
                    JSONObject resObj = new JSONObject(message);
                    // getLong keeps 64-bit amounts, so large currency totals are not truncated to
                    // int.
                    DataEyeReport.getInstance().setMoney(resObj.getLong("val"));
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        gameEngine.setRuntimeInterface("HG_DE_setRMB", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                try {
                    JSONObject resObj = new JSONObject(message);
                    DataEyeReport.getInstance().setRMB(resObj.getLong("val"));
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        gameEngine.setRuntimeInterface("HG_DE_onPaySuc", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                try {
                    JSONObject resObj = new JSONObject(message);
                    // All three keys must be present; if any is missing, nothing about the payment
                    // is reported.
                    DataEyeReport.getInstance().onPaySuc(resObj.getString("orderID"),
                            resObj.getString("goodsID"), resObj.getLong("val"));
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        gameEngine.setRuntimeInterface("HG_DE_onEvent", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                try {
                    JSONObject resObj = new JSONObject(message);
                    DataEyeReport.getInstance().onEvent(resObj.getString("key"), resObj.getString("val"));
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        gameEngine.setRuntimeInterface("HG_DE_onEventDur", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                try {
                    JSONObject resObj = new JSONObject(message);
                    // "dur" is read as a long and paired with the event key, e.g.
                    // {"key":"boss","dur":3000}.
                    DataEyeReport.getInstance().onEventDur(resObj.getString("key"), resObj.getLong("dur"));
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        gameEngine.setRuntimeInterface("HG_DE_onEventBeforeLogin", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                try {
                    JSONObject resObj = new JSONObject(message);
                    // Takes the same key/val shape as HG_DE_onEvent, but calls the pre-login
                    // variant.
                    DataEyeReport.getInstance().onEventBeforeLogin(resObj.getString("key"), resObj.getString("val"));
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        return true;
    }
}
