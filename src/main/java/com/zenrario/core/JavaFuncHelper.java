/*
 * Registers named handlers on the game engine so that calls made by name from the script side
 * reach native code. Two handlers only log the message. The others parse the message string and
 * forward it to the GameProxy singleton, passing MainContext.Instance where a context is needed.
 * Init ends by delegating to DataEyeProxy.Init and returns that result.
 */
package com.zenrario.core;

import android.util.Log;

import com.zenrario.sdk.DataEyeProxy;
import com.zenrario.sdk.GameProxy;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.json.JSONObject;

public class JavaFuncHelper {
	public static String tag = "hg_NativeCallBack";

	/**全局注册JS调用java方法
	 * @param gameEngine
	 * @return
	 */
	public static boolean Init(EgretGameEngine gameEngine) {
		gameEngine.setRuntimeInterface("get_game_sdk_version",
				new IRuntimeInterface() {
					@Override
					public void callback(String message) {
						Log.d(tag, "get_game_sdk_version " + message);
					}
				});
		// 示例JS调用Native方法
		gameEngine.setRuntimeInterface("ReflectUtil",
				new IRuntimeInterface() {
					@Override
					public void callback(String message) {
						Log.d(tag, "ReflectUtil " + message);
					}
				});

		// Web调用Native 打开登录框。 isReopne定义为是对方的变量了
		// ,用于指定直接切换帐号还是重新打开登录框
		gameEngine.setRuntimeInterface("HGSDK_OpenLoginWnd",
				new IRuntimeInterface() {
					@Override
					public void callback(String message) {
						// The mode argument is 1 only when the message is exactly "isReopne", and
						// 0 for anything else; the raw message is passed along as well.
						GameProxy.getInstance().login(MainContext.Instance,
								("isReopne".equals(message) ? 1 : 0), message);
					}
				});

		gameEngine.setRuntimeInterface("HGSDK_TakeAction",
				new IRuntimeInterface() {
					@Override
					public void callback(String message) {
						try {
							// The message must be a decimal integer string; "abc" throws
							// NumberFormatException, which is caught and printed, so TakeAction is
							// not called.
							int nCode = Integer.parseInt(message);
							GameProxy.getInstance().TakeAction(
									MainContext.Instance, nCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

		gameEngine.setRuntimeInterface("HGSDK_Pay", new IRuntimeInterface() {
			@Override
			public void callback(String message) {
				try {
					// Expects a shape like {"orderID":"...","info":{"emoney_desc":"...","rmb":6}};
					// a missing key or bad JSON throws, is printed, and pay is skipped.
					JSONObject resObj = new JSONObject(message);
					JSONObject info = resObj.getJSONObject("info");
					GameProxy.getInstance().pay(
							info.getString("emoney_desc"),
							resObj.getString("orderID"), info.getInt("rmb"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		gameEngine.setRuntimeInterface("HGSDK_setExtraData", new IRuntimeInterface() {
			@Override
			public void callback(String message) {
				try {
					// Both "key" and "val" must be present as members of the JSON object, or the
					// exception is caught and setExtraData is not called.
					JSONObject resObj = new JSONObject(message);
					String key = resObj.getString("key");
					String val = resObj.getString("val");
					GameProxy.getInstance().setExtraData(key, val);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// 重要：注册java实现函数给game.js
		return DataEyeProxy.Init(gameEngine);
	}
}
