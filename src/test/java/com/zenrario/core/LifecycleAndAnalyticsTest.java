/*
 * Checks that analytics calls from the script become analytics reports and that the main screen's
 * life-cycle steps reach the engine, the analytics agent, the SDK proxy and the script. Both tests
 * read results from the log, so each first limits what it counts: one by the number of lines
 * before its calls, the other by clearing the log.
 */
package com.zenrario.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.zenrario.sdk.GameProxy;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The script's analytics calls, and the main screen's life cycle. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleAndAnalyticsTest {

    @Test
    public void scriptAnalyticsCallsReachDataEyeAndABadMessageOrMissingKeyReportsNothing() throws Exception {
        Phone.startGame();
        int before = Phone.logs("DataEye").size();
        Phone.script("HG_DE_onLogin", "{\"userID\":\"u1\",\"svr\":\"s1\"}");
        Phone.script("HG_DE_onLogout", "");
        Phone.script("HG_DE_setLevel", "{\"val\":\"12\"}");
        // A numeric val of 3 yields two reports, removing then adding the vip tag named vip3.
        Phone.script("HG_DE_setVipLev", "{\"val\":3}");
        Phone.script("HG_DE_setMapLevBeg", "{\"val\":\"map1\"}");
        Phone.script("HG_DE_setMapLevEnd", "{\"val\":\"map1\"}");
        // 5000000000 is above the int range and is still reported whole.
        Phone.script("HG_DE_setMoney", "{\"val\":5000000000}");
        Phone.script("HG_DE_setRMB", "{\"val\":30}");
        Phone.script("HG_DE_onPaySuc", "{\"orderID\":\"o1\",\"goodsID\":\"g1\",\"val\":6}");
        Phone.script("HG_DE_onEvent", "{\"key\":\"k\",\"val\":\"v\"}");
        Phone.script("HG_DE_onEventDur", "{\"key\":\"k\",\"dur\":15}");
        Phone.script("HG_DE_onEventBeforeLogin", "{\"key\":\"k\",\"val\":\"v\"}");
        // This and the next two calls report nothing: a login without svr, a level that is not a
        // number, and a message that is not JSON; so fifteen calls give thirteen lines.
        Phone.script("HG_DE_onLogin", "{\"userID\":\"u2\"}");
        Phone.script("HG_DE_setLevel", "{\"val\":\"high\"}");
        Phone.script("HG_DE_onPaySuc", "not json");
        List<String> reports = Phone.logs("DataEye");
        assertEquals(Arrays.asList("DCAccount.login u1 s1", "DCAccount.logout", "DCAccount.setLevel 12",
                "DCAccount.removeTag vip vip3", "DCAccount.addTag vip vip3", "DCLevels.begin map1",
                "DCLevels.complete map1", "DCCoin.setCoinNum 5000000000 金币", "DCCoin.setCoinNum 30 元宝",
                "DCVirtualCurrency.paymentSuccess o1 g1 6.0 CNY sdk", "DCEvent.onEvent k v",
                "DCEvent.onEventDuration k 15", "DCEvent.onEventBeforeLogin k {val=v} 1"),
                reports.subList(before, reports.size()));
    }

    @Test
    public void lifeCycleReachesTheSdkTheEngineDataEyeAndTheScript() {
        ActivityController<MainContext> main = Phone.startGame();
        ShadowLog.clear();
        main.pause();
        assertTrue(Phone.logs("EgretRuntime").contains("game_engine_onPause"));
        assertTrue(Phone.logs("DataEye").contains("DCAgent.onPause MainContext"));
        main.resume();
        // This second pause brings the pause count to two and the stop count to one; the resume
        // just above, made after the log was cleared, is the only resume counted.
        main.pause().stop().restart();
        Bundle saved = new Bundle();
        main.saveInstanceState(saved);
        // The very bundle passed to save reaches the SDK proxy, not a copy.
        assertSame(saved, GameProxy.getInstance().getOutBundle());
        main.stop().destroy();
        // Each life-cycle call passes an empty message to the script.
        assertEquals(Arrays.asList("", ""), Phone.toScript("HG_MC_onPuase"));
        assertEquals(1, Phone.toScript("HG_MC_onResume").size());
        assertEquals(2, Phone.toScript("HG_MC_onStop").size());
        assertEquals(1, Phone.toScript("HG_MC_onRestart").size());
        assertEquals(1, Phone.toScript("HG_MC_onDestroy").size());
        assertTrue(Phone.logs("UCGameSDKStub").contains("destoryFloatButton MainContext"));
    }
}
