package com.zenrario.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Plays the phone for the tests: starts the main screen as the program does and plays the script. */
public class Phone {

    /** A later start (the bundled game already copied): the main screen goes straight to the engine. */
    public static ActivityController<MainContext> startGame() {
        Context app = RuntimeEnvironment.getApplication();
        // Storing the current version code marks the bundled game as copied, so setup goes
        // straight to the engine.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("first_copy_assert", MainCommon.getVersionCode(app)).commit();
        ActivityController<MainContext> main = Robolectric.buildActivity(MainContext.class).setup();
        // This runs the work that setup posted to the main looper.
        idle();
        return main;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the engine's view is shown, as the first start's thread lets it. */
    public static void idleUntilEngineShown() throws InterruptedException {
        idleUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return engineShown();
            }
        }, "the engine's view was not shown");
    }

    /** Runs the main looper until an alert is shown, as the first start's thread lets it. */
    public static void idleUntilAlertShown() throws InterruptedException {
        idleUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        }, "no alert was shown");
    }

    /** Runs the main looper until what the first start's thread leads to has happened. */
    public static void idleUntil(BooleanSupplier done, String failure) throws InterruptedException {
        // The limit is 30 s of wall time; each 20 ms sleep lets the other thread go on, and each
        // idle runs what it has posted.
        long deadline = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError(failure);
            }
            Thread.sleep(20);
            idle();
        }
    }

    public static boolean engineShown() {
        if (MainContext.gameEngine == null) {
            return false;
        }
        View view = MainContext.gameEngine.game_engine_get_view();
        // The view must also belong to the current MainContext.Instance, so a view left by an
        // earlier screen in the same test does not count.
        return view != null && view.isAttachedToWindow() && view.getContext() == MainContext.Instance;
    }

    /** The game script calls a runtime interface. */
    public static void script(String name, String message) throws Exception {
        MainContext.gameEngine.callRuntimeInterface(name, message);
        // Replies are posted to the main looper, so idling here logs them before toScript reads
        // the log.
        idle();
    }

    /** The messages that reached the game script under name. */
    public static List<String> toScript(String name) {
        // The trailing space keeps one name from matching a longer name that starts with it.
        String call = "callEgretInterface " + name + " ";
        List<String> messages = new ArrayList<String>();
        for (String line : logs("EgretRuntime", call)) {
            messages.add(line.substring(call.length()));
        }
        return messages;
    }

    public static List<String> logs(String tag) {
        return logs(tag, "");
    }

    /** The lines logged under tag that start with prefix. */
    public static List<String> logs(String tag, String prefix) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // The prefix "" matches every line.
            if (item.msg.startsWith(prefix)) {
                lines.add(item.msg);
            }
        }
        return lines;
    }
}
