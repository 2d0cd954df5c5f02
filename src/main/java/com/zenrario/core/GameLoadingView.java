/*
 * A progress overlay view that inflates the hg_progress layout into itself and writes a percentage
 * into its prg_val text view whenever the engine reports initialization or resource-update
 * progress.
 */
package com.zenrario.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GameLoadingView extends RelativeLayout {
	private TextView tv = null;

	public GameLoadingView(Context context) {
		super(context);
		LayoutInflater inflate = LayoutInflater.from(context);
		inflate.inflate(ResIDMgr.Query(context, "hg_progress", "layout"), this);
		this.tv = this.findViewById(ResIDMgr.Query(context,
				"prg_val", "id"));
		// The text starts empty and stays so until the first progress callback arrives.
		this.tv.setText("");
	}

	/**
	 * 游戏初始化进度回调
	 * 
	 * @param Progress
	 *            游戏初始化进度
	 */
	public void onProgress(float Progress) {
		// Math.ceil returns a double, so 41.2 is shown as "42.0%".
		this.tv.setText(String.valueOf(Math.ceil(Progress)) + "%");
	}

	/**
	 * 游戏资源更新回调
	 * 
	 * @param Progress
	 *            游戏资源更新进度
	 */
	public void onGameZipUpdateProgress(float Progress) {
		// Progress is doubled, truncated and capped at 100, so 30.4 shows "60%" and 60 shows
		// "100%".
		this.tv.setText(String.valueOf(Math.min(100, (int) (Progress * 2))) + "%");
	}

	/**
	 * 游戏资源更新失败回调
	 */
	public void onGameZipUpdateError() {

	}

	/**
	 * 游戏资源更新成功回调
	 */
	public void onGameZipUpdateSuccess() {

	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
