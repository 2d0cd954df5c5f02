/*
 * A splash screen that shows the launch layout, plays the launch animation on its frame and, when
 * that animation ends, starts MainContext and finishes itself. On first run, tracked by a boolean
 * in the default shared preferences, it also broadcasts a request to add a home-screen shortcut
 * that points back at this activity. The back key is consumed here, so the splash can only be left
 * through the animation's end.
 */
package com.zenrario.core;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

/**
 * 闪屏页
 */
public class LaunchActivity extends Activity implements Animation.AnimationListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Exceptions in setup are printed and not rethrown; because navigation happens only in
		// onAnimationEnd, a failure before the listener is attached means MainContext is not
		// started from here.
		try {
			setContentView(ResIDMgr.Query(this, "launch", "layout"));

			FrameLayout frameLayout = findViewById(ResIDMgr.Query(
					this, "frame", "id"));
			Animation imageAnimation = AnimationUtils.loadAnimation(this,
					ResIDMgr.Query(this, "launch", "anim"));
			// Fill-after keeps the frame at the animation's final state until the activity
			// finishes.
			imageAnimation.setFillAfter(true);
			imageAnimation.setFillEnabled(true);
			imageAnimation.setAnimationListener(this);
			frameLayout.setAnimation(imageAnimation);

			final SharedPreferences settings = PreferenceManager
					.getDefaultSharedPreferences(getBaseContext());
			boolean first_createshortcut = settings.getBoolean(
					"first_createshortcut", false);
			// The flag is committed synchronously before the broadcast, so later launches skip the
			// shortcut request.
			if (!first_createshortcut) {
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("first_createshortcut", true);
				editor.commit();
				AddShortcut(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {// 动画结束，跳转到主界面
		Intent intent = new Intent(this, MainContext.class);
		// NEW_TASK is set because the intent starts MainContext from this activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		// Finishing removes the splash, so back from MainContext does not return here.
		finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	private boolean AddShortcut(Activity activity) {
		// The shortcut targets the class of the activity passed in, which from onCreate is this
		// splash, so tapping it relaunches the splash.
		String clsName = activity.getClass().getName();
		Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shortcutIntent.setClassName(activity, clsName);

		Intent addShortcutIntent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		Parcelable icon = Intent.ShortcutIconResource.fromContext(activity,
				ResIDMgr.Query(this, "hg_sg_icon", "drawable"));
		addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
				MainCommon.getAppName(this));
		addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		// "duplicate" set to false asks the launcher not to add a second copy of a shortcut with
		// the same name.
		addShortcutIntent.putExtra("duplicate", false);
		activity.sendBroadcast(addShortcutIntent);
		// The result is always true and onCreate does not read it.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the back key so it never reaches the default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
