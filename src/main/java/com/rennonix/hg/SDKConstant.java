/*
 * Holds the SDK type code, the app ids that ucSdkInit parses as integers, and the debug flag
 * passed to SDK initialization.
 */
package com.rennonix.hg;

public class SDKConstant {
	public static final int CUR_SDK_TYPE = 8;

	/**
	 * 应用基本信息。在此处填写自己的应用信息
	 */
	public static final String cpID = "00000";
	public static final String gameID = "000000";
	
    //测试阶段可将debugMode设为true,上线时必须设为false
    public static final boolean debugMode = false;
    
}
