/*
 * A no-argument callback, passed in to SDKAn_Obj.onLauchFirstAnimationEnd.
 */
package com.hg.sdksupport;

public interface ISDKCallBack {

	public void callback();
}
