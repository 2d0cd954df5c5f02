package com.zenrario.core;

import android.content.Context;
import android.content.res.Resources;

public class ResIDMgr {
	public static int Query(Context contextP, String File, String Cate) {
		int ResID = 0;

		if (contextP != null) {
			try {
				Resources localResources = contextP.getResources();
				String strPkgName = contextP.getPackageName();
				ResID = localResources.getIdentifier(File, Cate, strPkgName);
			} catch (Exception e) {
			}
		}

		return ResID;
	}

}
