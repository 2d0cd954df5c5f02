/*
 * Checks the splash screen from the manifest's launcher intent: its back key is swallowed, it asks
 * once for a home-screen shortcut to itself, and after its animation it starts the main screen and
 * finishes.
 */
package com.zenrario.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void splashAsksForTheShortcutOnceThenMovesToTheMainScreenWhenItsAnimationEnds() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LaunchActivity.class.getName(), launcher.getComponent().getClassName());

        // Built up to resume; the frame's animation is attached by then, while no next activity
        // has been started.
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class, launcher).create().start().resume().get();
        FrameLayout frame = splash.findViewById(ResIDMgr.Query(splash, "frame", "id"));
        assertNotNull(frame.getAnimation());
        // onKeyDown returns true for back and the splash does not finish, so back is consumed
        // while the animation runs.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());

        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(1, broadcasts.size());
        Intent shortcut = broadcasts.get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals("无双乱舞", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        // The icon is named in package:type/name form.
        assertEquals("com.zenrario.wslw.uc:drawable/hg_sg_icon", icon.resourceName);
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(LaunchActivity.class.getName(), target.getComponent().getClassName());

        assertTrue(shadowOf(splash).getNextStartedActivity() == null);
        // Two seconds of simulated time are enough for the animation to end and the next activity
        // to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainContext.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second splash in the same test adds no broadcast, so the shortcut request is not
        // repeated.
        Robolectric.buildActivity(LaunchActivity.class, launcher).setup();
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }
}
