/*
 * Serves as the base for SDK adapters. It tracks an init flag and a state Bundle, and its hooks do
 * nothing or return 0 or false until a subclass overrides them.
 */
package com.hg.sdksupport;

import android.content.Context;
import android.os.Bundle;

public class SDKAn_Obj {
	protected boolean mInit = false;
	protected Bundle m_Bundle = new Bundle();

	public void SetInit(boolean bInit) {
		mInit = bInit;
	}

	public boolean IsInit() {
		return mInit;
	}
	
	public void setOutBundle(Bundle outState){
		// This replaces the held reference, so the default Bundle is no longer used.
		m_Bundle = outState;
	}
	
	public Bundle getOutBundle(){
		return m_Bundle;
	}
	
	public void applicationCreate(Context con){
	}
	public void applictionAttachContext(Context con){
	}
	public int GetData(int eType) {
		return 0;
	}
	
	public boolean onLauchFirstAnimationEnd(Context con, ISDKCallBack initCB){
		// The default does not invoke initCB.
		return false;
	}

}
