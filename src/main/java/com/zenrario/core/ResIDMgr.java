/*
 * Returns the resource ID for a name and type in the context's own package, or 0 for a null
 * context, a missing name, or a thrown exception.
 */
package com.zenrario.core;

import android.content.Context;
import android.content.res.Resources;

public class ResIDMgr {
	public static int Query(Context context, String name, String type) {
		int ResID = 0;

		if (context != null) {
			try {
				Resources localResources = context.getResources();
				String strPkgName = context.getPackageName();
				ResID = localResources.getIdentifier(name, type, strPkgName);
			} catch (Exception e) {
			}
		}

		return ResID;
	}

}
