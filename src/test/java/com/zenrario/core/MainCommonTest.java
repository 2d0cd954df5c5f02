/*
 * Checks the asset helpers and the alert on a bare created main screen: counting and copying the
 * bundled game, failing loudly when a file cannot be written, and giving the alert a button only
 * for each listener passed.
 */
package com.zenrario.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** MainCommon's asset count and copy, and its alert. */
@RunWith(RobolectricTestRunner.class)
public class MainCommonTest {

    @Test
    public void assetsAreCountedAndCopiedWithEachZipUnpackedFileByFile() throws Exception {
        MainContext main = Robolectric.buildActivity(MainContext.class).create().get();
        // Three matches the three files checked below, while the zip itself is not left in the
        // target.
        assertEquals(3, MainCommon.countFiles(main.getAssets(), "egret-game"));

        File target = new File(main.getCacheDir(), "game");
        assertTrue(MainCommon.copyAssets(main.getAssets(), "egret-game", target));
        List<String> files = new ArrayList<String>();
        for (String name : new String[] {"manifest.json", "scripts/main.js", "index.html", "game_code_wslw.zip"}) {
            if (new File(target, name).isFile()) {
                files.add(name);
            }
        }
        assertEquals(3, files.size());
        assertFalse(files.contains("game_code_wslw.zip"));

        File blocked = new File(main.getCacheDir(), "blocked");
        // A directory where index.html should go makes that write fail; the copy must throw
        // IOException rather than return.
        new File(blocked, "index.html").mkdirs();
        try {
            MainCommon.copyAssets(main.getAssets(), "egret-game", blocked);
            fail("a file that could not be written was taken as copied");
        } catch (IOException expected) {
        }
    }

    @Test
    public void alertHasAButtonOnlyForEachListenerGiven() {
        MainContext main = Robolectric.buildActivity(MainContext.class).create().get();
        final List<Integer> clicks = new ArrayList<Integer>();
        MainCommon.HGAlert(main, "tips", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                clicks.add(which);
            }
        }, null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("tips", shadowOf(alert).getMessage().toString());
        // The second listener is null, so the negative button is gone while the positive one
        // stays.
        assertEquals(View.GONE, alert.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Button clicks are delivered through the main looper, so it is drained before counting.
        Phone.idle();
        assertEquals(1, clicks.size());

        // With both listeners null, even the positive button is gone.
        MainCommon.HGAlert(main, "no buttons", null, null);
        alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, alert.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
    }
}
