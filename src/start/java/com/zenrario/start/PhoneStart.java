/*
 * Drives the app under Robolectric from its launcher entry to a running engine, then prints what
 * is on screen and on disk. start() chains the steps, start(Intent) turns each intent into a
 * set-up activity, printScreen walks visible views and the newest dialog, and printFiles walks a
 * directory tree. Looper time is simulated, but the engine's start depends on another thread, so
 * the last wait is bounded by wall-clock time.
 */
package com.zenrario.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrario.core.MainContext;
import com.zenrario.loader.GameLoaderServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The program's start (README): plays the phone under Robolectric and no more. It starts the game
 * loader stand-in, launches the manifest's launcher activity, lets its animation end, starts the
 * main screen that it asked for, runs the main looper until the engine's view is shown, and prints
 * the texts on screen and the files that the first start made; the log goes to stdout as it is written.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneStart {

    @Test
    public void start() throws Exception {
        // Set first, so the loader's and the activities' log lines print as they happen.
        ShadowLog.stream = System.out;
        GameLoaderServer loader = new GameLoaderServer();
        loader.useAsProxy();
        try {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            Activity splash = start(launch);
            printScreen(splash);
            // Three seconds of simulated looper time, which need no real waiting, let the splash
            // animation end and start the next activity; if nothing was started, the next call
            // fails on the missing intent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Activity main = start(shadowOf(splash).getNextStartedActivity());
            System.out.println("splash finished: " + splash.isFinishing());
            long deadline = System.currentTimeMillis() + 60000;
            // gameEngine is checked for null first, since it stays unset until the main screen
            // creates the engine; each pass sleeps 20 ms so the other thread can post its work,
            // then drains the main looper, for at most 60 real seconds.
            while (MainContext.gameEngine == null || !MainContext.gameEngine.game_engine_get_view().isAttachedToWindow()) {
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("the engine's view was not shown");
                }
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            printScreen(main);
            printFiles(new File(main.getFilesDir(), "hg"), "");
        } finally {
            loader.stop();
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the intent names a class that is not an
        // Activity.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible in that order.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static void printScreen(Activity activity) {
        System.out.println("=== on screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        // The latest dialog is process-wide, so it may belong to another activity; it prints only
        // while showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printFiles(File file, String indent) throws IOException {
        System.out.println(indent + file.getName() + (file.isDirectory() ? "/" : ""));
        if (file.getName().equals("game_code_version")) {
            System.out.println(indent + "  " + new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
        // listFiles returns null for plain files, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                printFiles(child, indent + "  ");
            }
        }
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
