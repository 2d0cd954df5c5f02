/*
 * Drives the channel SDK glue under Robolectric: each test starts the game with Phone.startGame,
 * then feeds it script calls, queued GameProxy messages or direct listener events. It checks three
 * outputs: log lines of the UC SDK stub, JSON replies sent back to the script under each callback
 * name, and the alert dialogs shown. The stub is the single instance returned by
 * UCGameSDK.defaultSDK, so its session id and paying switch carry over between calls. Tests log in
 * first where a session matters and turn paying off again in a finally block.
 */
package com.zenrario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.view.KeyEvent;

import cn.uc.gamesdk.UCGameSDK;

import com.hg.sdksupport.SDKPay;
import com.hg.sdksupport.SDKUser;
import com.zenrario.core.MainContext;
import com.zenrario.core.Phone;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** The channel SDK: login, pay, role data, actions, SDK events, back on the main screen, queued calls. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {

    /**
     * A pay request for 600 rmb. The asserts expect amount=6.0 at the SDK and rmb 6 in the script
     * reply, so the amount is divided by 100 on the way.
     */
    private static final String PAY = "{\"orderID\":\"order-1\",\"info\":{\"emoney_desc\":\"60元宝\",\"rmb\":600}}";

    /**
     * Counts SDK calls by the stub's log lines under its tag, matched by the given prefix; a
     * trailing space in a prefix keeps "pay " from matching other words.
     */
    private static List<String> sdkCalls(String prefix) {
        return Phone.logs("UCGameSDKStub", prefix);
    }

    /**
     * The reply expected for the current session: code 1, sdkuid "0", and the stub's sid as token.
     * It reads sid each time it is called, so call it only after the login being checked.
     */
    private static String login() {
        return "{ \"code\": 1, \"sdkuid\": \"0\", \"sdktoken\": \"" + UCGameSDK.defaultSDK().getSid() + "\" }";
    }

    @Test
    public void scriptLoginAnswersOnLoginWithTheSdkSession() throws Exception {
        Phone.startGame();
        Phone.script("HGSDK_OpenLoginWnd", "");
        // The stub sets a fresh UUID as sid only inside login, so a non-empty sid shows that the
        // SDK login ran.
        assertFalse(UCGameSDK.defaultSDK().getSid().isEmpty());
        assertEquals(Arrays.asList(login()), Phone.toScript("HGSDK_OnLogin"));
    }

    @Test
    public void payReachesTheSdkAndOnlyAPaidOrderGoesBackToTheScript() throws Exception {
        Phone.startGame();
        Phone.script("HGSDK_OpenLoginWnd", "");
        Phone.script("HGSDK_Pay", PAY);
        assertEquals(1, sdkCalls("pay order=order-1 amount=6.0 ").size());
        // The stub answers -500 with no order while paying is off, and an unpaid answer must send
        // nothing to HGSDK_OnPayDone.
        assertTrue(Phone.toScript("HGSDK_OnPayDone").isEmpty());

        // The SDK object is shared, so the finally block must switch paying off again or later
        // payments would come back paid.
        UCGameSDK.defaultSDK().setPayingForTest(true);
        try {
            Phone.script("HGSDK_Pay", PAY);
            // Worked case: emoney_desc becomes goods, and rmb 600 comes back as 6.
            assertEquals(Arrays.asList("{ \"code\": 0, \"orderID\": \"order-1\", \"goods\": \"60元宝\", \"rmb\":6 }"),
                    Phone.toScript("HGSDK_OnPayDone"));
            Phone.script("HGSDK_Pay", "{\"orderID\":\"order-2\"}");
            Phone.script("HGSDK_Pay", "not json");
            // Two pay log lines in all: the unpaid call and the paid one. The request with no info
            // and the one that is not JSON never reach the SDK.
            assertEquals(2, sdkCalls("pay ").size());
        } finally {
            UCGameSDK.defaultSDK().setPayingForTest(false);
        }
    }

    @Test
    public void roleInfoSubmitsTheRoleOtherKeysSetOneFieldAndAMissingFieldStopsTheRest() throws Exception {
        Phone.startGame();
        Phone.script("HGSDK_OpenLoginWnd", "");
        Phone.script("HGSDK_setExtraData", "{\"key\":\"roleInfo\",\"val\":{\"roleId\":\"r1\",\"roleLevel\":\"10\","
                + "\"zoneId\":\"z1\",\"zoneName\":\"一区\",\"balance\":\"0\",\"vip\":\"2\",\"partyName\":\"p\",\"roleName\":\"Hero\"}}");
        List<String> submits = sdkCalls("submitExtendData loginGameRole ");
        // Only roleId, roleName, roleLevel, zoneId and zoneName are submitted, in that order;
        // balance, vip and partyName are left out.
        assertEquals("submitExtendData loginGameRole {\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"10\","
                + "\"zoneId\":\"z1\",\"zoneName\":\"一区\"}", submits.get(submits.size() - 1));

        Phone.script("HGSDK_setExtraData", "{\"key\":\"roleInfo\",\"val\":{\"roleId\":\"r2\",\"roleLevel\":\"1\"}}");
        Phone.script("HGSDK_setExtraData", "{\"key\":\"roleName\",\"val\":\"Sage\"}");
        // The second roleInfo lacks zone and name fields, so no submit is made and the count stays
        // the same.
        assertEquals(submits.size(), sdkCalls("submitExtendData ").size());
        Phone.script("HGSDK_Pay", PAY);
        // The roleId r2 and level 1 from that incomplete roleInfo were still kept, and the
        // separate roleName key set Sage; the next pay carries all three.
        assertEquals(1, sdkCalls("pay order=order-1 amount=6.0 role=r2/Sage/1 ").size());

        Phone.script("HGSDK_setExtraData", "{\"key\":\"color\",\"val\":\"red\"}");
        // An unknown key sends nothing to the SDK and logs the error marker under the setExtraData
        // tag.
        assertEquals(Arrays.asList("XX ERROR XX"), Phone.logs("setExtraData"));
    }

    @Test
    public void actionZeroOpensTheSdkExitDialogWhoseContinueKeepsTheGame() throws Exception {
        MainContext main = Phone.startGame().get();
        Phone.script("HGSDK_TakeAction", "zero");
        // A non-numeric action opens no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Phone.script("HGSDK_TakeAction", "0");
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        // The negative button is the stub's continue, which answers -703; the game must keep
        // running.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Phone.idle();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backOnTheMainScreenOpensTheSdkExitDialog() {
        MainContext main = Phone.startGame().get();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        // This message comes from the stub's exitSDK dialog, not from the game's own exit dialog.
        assertEquals("退出游戏？", shadowOf(exit).getMessage().toString());
    }

    @Test
    public void sdkEventsReachTheScriptAndTheOwnExitDialog() {
        MainContext main = Phone.startGame().get();
        // Calls the listener directly, as the SDK would, without any SDK call in between.
        LocUserListener events = new LocUserListener(null);
        SDKUser user = new SDKUser();
        user.setSession("s-1");
        user.setSDKAccountID("u-1");
        events.onLoginSuccess(user);
        SDKPay pay = new SDKPay();
        pay.setRecharge_id("order-3");
        pay.setGood("goods");
        pay.setMoney(6.5f);
        events.onPaySuccess(pay);
        // onLogout(-2) and onExit each reach HGSDK_OnLogOut, as codes 0 and 1 in that order.
        events.onLogout(-2);
        events.onExit();
        events.OnCommonCBAction(7);
        assertEquals(Arrays.asList("{ \"code\": 1, \"sdkuid\": \"u-1\", \"sdktoken\": \"s-1\" }"), Phone.toScript("HGSDK_OnLogin"));
        assertTrue(Phone.toScript("extra_dataset").isEmpty());
        // A money of 6.5 comes back as rmb 6, so the fraction is dropped.
        assertEquals(Arrays.asList("{ \"code\": 0, \"orderID\": \"order-3\", \"goods\": \"goods\", \"rmb\":6 }"),
                Phone.toScript("HGSDK_OnPayDone"));
        assertEquals(Arrays.asList("{ \"code\": 0 }", "{ \"code\": 1 }"), Phone.toScript("HGSDK_OnLogOut"));
        assertEquals(Arrays.asList("{ \"code\": 7 }"), Phone.toScript("HGSDK_OnTakeActionCB"));

        events.ShowMyExit();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // The game's own dialog uses this title, unlike the SDK stub's dialog, which sets only a
        // message.
        assertEquals("退出游戏", shadowOf(exit).getTitle().toString());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Phone.idle();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        events.ShowMyExit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.idle();
        // Confirming exit finishes the activity, reports the exit to DataEye, stops the engine and
        // kills the process.
        assertTrue(main.isFinishing());
        assertTrue(Phone.logs("DataEye").contains("DCAgent.onKillProcessOrExit"));
        assertTrue(Phone.logs("EgretRuntime").contains("game_engine_onStop"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void queuedCallsRunOnTheHandlerAndALogoutLeadsToANewLogin() {
        Phone.startGame();
        GameProxy.getInstance().putMessage(Message.obtain(null, GameProxy.MSG_LOGIN));
        // Posted messages take effect only once Phone.idle runs, so the first login can be read
        // only after it.
        Phone.idle();
        String first = login();
        GameProxy.getInstance().putMessage(Message.obtain(null, GameProxy.MSG_LOGOUT));
        Phone.idle();
        assertEquals(Arrays.asList(first, login()), Phone.toScript("HGSDK_OnLogin"));
        // Each stub login makes a new UUID, so the session after logout differs from the first.
        assertNotEquals(first, login());
        assertEquals(1, sdkCalls("destoryFloatButton ").size());

        SDKMsgParam pay = new SDKMsgParam();
        pay.strParam1 = "60元宝";
        pay.strParam2 = "order-9";
        pay.nParam = 600;
        GameProxy.getInstance().putMessage(Message.obtain(null, GameProxy.MSG_PAY, pay));
        SDKMsgParam extra = new SDKMsgParam();
        extra.strParam1 = "partyName";
        extra.strParam2 = "guild";
        GameProxy.getInstance().putMessage(Message.obtain(null, GameProxy.MSG_SETEXTRA, extra));
        GameProxy.getInstance().putMessage(Message.obtain(null, GameProxy.MSG_TAKEACTION, new SDKMsgParam()));
        // None of the three queued messages has run before Phone.idle, so no pay has been logged
        // yet.
        assertEquals(0, sdkCalls("pay ").size());
        Phone.idle();
        assertEquals(1, sdkCalls("pay order=order-9 amount=6.0 ").size());
        assertEquals(1, sdkCalls("submitExtendData ").size());
        // A take-action message with an empty param opens the exit dialog, as action 0 did from
        // the script.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
