/*
 * Forwards game analytics calls to the DataEye SDK through one shared instance, mapping accounts,
 * VIP tags, map levels, currency balances, payments and custom events onto the SDK's static
 * classes. The class keeps no state apart from the singleton. init sets the SDK's debug and report
 * mode, and onResume, onPause and onExit pass lifecycle points through.
 */
package com.hg.dataeyereport;

import android.content.Context;

import com.dataeye.DCAccount;
import com.dataeye.DCAgent;
import com.dataeye.DCCoin;
import com.dataeye.DCEvent;
import com.dataeye.DCVirtualCurrency;
import com.dataeye.plugin.DCLevels;

import java.util.HashMap;

public class DataEyeReport {
    private static DataEyeReport m_uniqueInstance = null;

    /**
     * The instance is created on the first call and returned on every later call.
     */
    public static DataEyeReport getInstance() {
        if (m_uniqueInstance == null) {
            m_uniqueInstance = new DataEyeReport();
        }
        return m_uniqueInstance;
    }

    public boolean init(Context act) {
        DCAgent.setDebugMode(true);
        DCAgent.setReportMode(2);
        // The result is true no matter what the SDK calls above did.
        return true;
    }

    public void onLogin(final String accountId, final String gameServer) {
        DCAccount.login(accountId, gameServer);
    }

    public void onLogout() {
        DCAccount.logout();
    }

    public void setLevel(final int lev) {
        DCAccount.setLevel(lev);
    }

    public void setVipLev(final int lev) {
        // The tag group is "vip" and the tag is "vip" plus the level, so level 3 removes and then
        // adds "vip3".
        DCAccount.removeTag("vip", "vip" + lev);
        DCAccount.addTag("vip", "vip" + lev);
    }

    public void setMapLevBeg(final String mapName) {
        DCLevels.begin(mapName);
    }

    public void setMapLevEnd(final String mapName) {
        DCLevels.complete(mapName);
    }

    public void setMoney(long coinNum) {
        DCCoin.setCoinNum(coinNum, "金币");
    }

    /**
     * This is the same call as setMoney but under another label, the same string that
     * HGAppInfo.GoodsName holds.
     */
    public void setRMB(long rmbNum) {
        DCCoin.setCoinNum(rmbNum, "元宝");
    }

    public void onPaySuc(final String orderID, final String goodsID, final long val) {
        // The amount is reported with currency "CNY" and payment type "sdk".
        DCVirtualCurrency.paymentSuccess(orderID, goodsID, val, "CNY", "sdk");
    }

    public void onEvent(final String key, final String val) {
        DCEvent.onEvent(key, val);
    }

    public void onEventDur(final String key, long duration) {
        DCEvent.onEventDuration(key, duration);
    }

    public void onEventBeforeLogin(final String key, final String val) {
        HashMap<String, String> map = new HashMap<>();
        map.put("val", val);
        // The value goes into a one-entry map under the key "val" and is reported with count 1.
        DCEvent.onEventBeforeLogin(key, map, 1L);
    }

    public void onResume(Context act) {
        DCAgent.onResume(act);
    }

    public void onPause(Context act) {
        DCAgent.onPause(act);
    }

    public void onExit() {
        DCAgent.onKillProcessOrExit();
    }

}
