/*
 * Checks the main screen's start in four cases: a later start from the splash's intent, a first
 * start that copies the bundled game and asks the loader for its code, a loader that accepts
 * connections but answers nothing, and a first start whose copy fails. The first start's work runs
 * off the main thread, so these tests wait through Phone's bounded idle loops and point HTTPS
 * traffic at a local loader or a silent socket.
 */
package com.zenrario.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenrario.loader.GameLoaderServer;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main screen's start, and the first start's copy and loader request. */
@RunWith(RobolectricTestRunner.class)
public class MainContextTest {

    @Test
    public void mainScreenFromTheSplashSetsUpAnalyticsFullScreenAndTheSdkWhoseInitEndStartsTheGame() throws Exception {
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Storing 1, the app's version code, marks the copy as done, so this start skips it.
        PreferenceManager.getDefaultSharedPreferences(splash).edit().putInt("first_copy_assert", 1).commit();

        ActivityController<MainContext> controller = Robolectric.buildActivity(MainContext.class, next).create();
        MainContext main = controller.get();
        assertEquals(Arrays.asList("DCAgent.setDebugMode true", "DCAgent.setReportMode 2"), Phone.logs("DataEye"));
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(main.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // Right after create, a message with what 4 is queued on the shared handler and the engine
        // is not yet shown; the remaining life-cycle steps bring it up.
        assertTrue(MainContext.mHandler.hasMessages(4));
        assertFalse(Phone.engineShown());

        controller.start().resume().visible();
        assertTrue(Phone.engineShown());
    }

    @Test
    public void firstStartCopiesTheGameAsksTheLoaderAndStoresTheVersionThenLaterStartsSkipTheCopy() throws Exception {
        GameLoaderServer loader = new GameLoaderServer();
        loader.useAsProxy();
        try {
            MainContext main = Robolectric.buildActivity(MainContext.class).setup().get();
            TextView tip = main.findViewById(ResIDMgr.Query(main, "wait_tip", "id"));
            // The first-start tip and a digits-and-percent value, such as 40%, are set by the time
            // setup returns.
            assertEquals("首次启动，正在解压游戏资源，请稍候…", tip.getText().toString());
            TextView percent = main.findViewById(ResIDMgr.Query(main, "prg_val", "id"));
            assertTrue(percent.getText().toString().matches("\\d+%"));

            // The copy and the loader request run on another thread, so the looper is drained
            // until the engine shows or thirty seconds pass.
            Phone.idleUntilEngineShown();
            File game = new File(main.getFilesDir(), "hg/1/game");
            for (String file : new String[] {"manifest.json", "scripts/main.js", "index.html"}) {
                assertTrue(file, new File(game, file).isFile());
            }
            assertTrue(new File(main.getFilesDir(), "hg/1/record").isDirectory());
            // The stored version file holds the code zip's address as plain text.
            assertEquals("https://game-loader.example/sg/native/code/1/game_code_wslw.zip",
                    new String(Files.readAllBytes(new File(game, "game_code_version").toPath()), StandardCharsets.UTF_8));
            // The stored 1, the version code, is what makes later starts skip the copy.
            assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt("first_copy_assert", 0));

            // Deleting a copied file shows that a later start does not copy again: the file stays
            // missing and the tip stays empty.
            new File(game, "index.html").delete();
            MainContext later = Robolectric.buildActivity(MainContext.class).setup().get();
            Phone.idle();
            assertTrue(Phone.engineShown());
            assertFalse(new File(game, "index.html").exists());
            assertEquals("", ((TextView) later.findViewById(ResIDMgr.Query(later, "wait_tip", "id"))).getText().toString());
        } finally {
            loader.stop();
        }
    }

    @Test
    public void loaderThatAnswersNothingGivesAnAlertWhoseOkStartsTheGame() throws Exception {
        // Port 0 picks a free port on loopback; the thread accepts each connection and closes it
        // at once, and ends when the socket is closed.
        final ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        new Thread(new Runnable() {
            public void run() {
                try {
                    while (true) {
                        Socket socket = silent.accept();
                        socket.close();
                    }
                } catch (Exception closed) {
                }
            }
        }).start();
        // Pointing the HTTPS proxy at that socket makes the loader request fail without an answer.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(silent.getLocalPort()));
        try {
            MainContext main = Robolectric.buildActivity(MainContext.class).setup().get();
            Phone.idleUntilAlertShown();
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(main.getString(ResIDMgr.Query(main, "upd_url_connect_err", "string")),
                    shadowOf(alert).getMessage().toString());
            assertFalse(Phone.engineShown());

            // Pressing OK on the connection-error alert starts the game anyway.
            alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Phone.idle();
            assertTrue(Phone.engineShown());
        } finally {
            silent.close();
        }
    }

    @Test
    public void firstStartWhoseCopyFailsGivesTheAlertAndStoresNoVersionSoTheNextStartCopiesAgain() throws Exception {
        GameLoaderServer loader = new GameLoaderServer();
        loader.useAsProxy();
        try {
            Context app = RuntimeEnvironment.getApplication();
            File index = new File(app.getFilesDir(), "hg/1/game/index.html");
            // mkdirs makes index.html a directory, so copying that file fails.
            index.mkdirs();
            Robolectric.buildActivity(MainContext.class).setup();
            Phone.idleUntilAlertShown();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Phone.idle();
            assertTrue(Phone.engineShown());
            // After the failed copy the game still starts, but the flag stays 0, so no version was
            // stored.
            assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("first_copy_assert", 0));

            // The directory is empty, so delete removes it and the next first start can write the
            // file.
            index.delete();
            Robolectric.buildActivity(MainContext.class).setup();
            Phone.idleUntilEngineShown();
            assertTrue(index.isFile());
            assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("first_copy_assert", 0));
        } finally {
            loader.stop();
        }
    }
}
