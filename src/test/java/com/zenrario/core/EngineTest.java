/*
 * Checks the main screen after a later start: the options the engine is initialised with, the view
 * stacking, runtime calls from the script, key forwarding, and the wait for a network. Each test
 * goes through Phone, which starts the screen, issues script calls and reads back what the log
 * records as sent to the script, so every assertion rests on log lines.
 */
package com.zenrario.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The engine's start and the script's runtime calls, key events, and a start without network. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    @Test
    public void engineStartsWithTheGameOptionsUnderTheLoadingViewAndAnswersTheScript() throws Exception {
        MainContext main = Phone.startGame().get();
        String init = "";
        // Keeps the last init line, so a later init in the log wins; with none, init stays empty
        // and the first assertion fails showing it.
        for (String line : Phone.logs("EgretRuntime")) {
            init = line.startsWith("game_engine_init ") ? line : init;
        }
        // Options are matched as substrings in any order, so the updateUrl entry, ending at its
        // equals sign, passes whatever value follows.
        for (String option : new String[] {
                "egret.runtime.egretRoot=" + new File(main.getFilesDir(), "hg").getAbsolutePath(),
                "egret.runtime.gameId=1",
                "egret.runtime.loaderUrl=https://game-loader.example/sg/native/index_hd.php?hgVC=1&SDKTYPE=8",
                "egret.runtime.updateUrl=", "hg.sg.SDKTYPE=8", "hg.sg.APP_VC=1"}) {
            assertTrue(init, init.contains(option));
        }
        ViewGroup content = main.findViewById(android.R.id.content);
        // The engine's view is the content's first child and the loading view the second, so the
        // loading view draws above it.
        assertSame(MainContext.gameEngine.game_engine_get_view(), content.getChildAt(0));
        View loading = content.getChildAt(1);
        assertTrue(loading instanceof GameLoadingView);
        assertEquals(View.VISIBLE, loading.getVisibility());

        Phone.script("RuntimeInterface", "hello");
        assertEquals(Arrays.asList("A message from runtime"), Phone.toScript("EgretInterface"));
        Phone.script("get_game_sdk_version", "1.0");
        Phone.script("ReflectUtil", "call");
        // These two calls are only logged, each as its name and message separated by a space.
        assertEquals(Arrays.asList("get_game_sdk_version 1.0", "ReflectUtil call"), Phone.logs(JavaFuncHelper.tag));

        Phone.script("MC_ResetMainView", "");
        // INVISIBLE, not GONE: the loading view is hidden but keeps its place in the layout.
        assertEquals(View.INVISIBLE, loading.getVisibility());
    }

    @Test
    public void afterRunKeyEventListenerEachKeyOnTheEngineViewGoesToTheNamedInterface() throws Exception {
        Phone.startGame();
        View view = MainContext.gameEngine.game_engine_get_view();
        // Sent before the listener is registered; the two-entry list at the end shows it was not
        // forwarded.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        Phone.script("runKeyEventListener", "{\"egretInterfaceName\":\"onGameKey\"}");
        // False means the engine's view did not consume the forwarded key.
        assertFalse(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // Code 29 is KEYCODE_A's value, and actions 0 and 1 are ACTION_DOWN and ACTION_UP.
        assertEquals(Arrays.asList("{\"type\":\"keyEvent\",\"code\":29,\"action\":0}",
                "{\"type\":\"keyEvent\",\"code\":29,\"action\":1}"), Phone.toScript("onGameKey"));
    }

    @Test
    public void withoutNetworkADialogWaitsUntilMobileOrWifiConnectsThenTheGameStarts() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Mobile is available but disconnected, so the app finds no usable network at start.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, false));

        MainContext main = Phone.startGame().get();
        assertEquals(main.getString(ResIDMgr.Query(main, "network_close", "string")), ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(ResIDMgr.Query(main, "network_tips_title", "string")), shadowOf(dialog).getTitle());
        assertTrue(dialog.isShowing());

        // A broadcast while nothing has changed must leave the dialog up and the engine unshown.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Phone.idle();
        assertTrue(dialog.isShowing());
        assertFalse(Phone.engineShown());

        // Once Wi-Fi reports connected, the next broadcast dismisses the dialog, toasts the
        // reconnect message and starts the game.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Phone.idle();
        assertEquals(main.getString(ResIDMgr.Query(main, "network_connect", "string")), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertTrue(Phone.engineShown());
    }
}
