/*
 * Integer codes shared between the game and SDK adapters, grouped by prefix: esat for report
 * events, ACT for actions and callbacks, ESD, CODE for login and payment results, and TJ. Each
 * group is its own numbering, so values repeat across groups and only the receiving method gives a
 * number its meaning.
 */
package com.hg.sdksupport;

public class SDKAn_Type {
	public static final int esatShowExit = 0;
	public static final int esatLevelBeg = 1;
	public static final int esatLevelEnd = 2;
	public static final int esatLevelFailed = 3;
	public static final int esatPay = 4;
	public static final int esatBuyItem = 5;
	public static final int esatUseItem = 6;
	public static final int esatPlayer = 7;
	public static final int esatRole = 8;
	public static final int esatAppOrderRevert = 9;
	public static final int esatAppOrderRevertN = 10;
	public static final int esatAppOrderRevertPre = 11; // 预处理充值号
	/**
	 * These two sit outside the 0 to 11 run, so any range check on esat codes must also allow 20
	 * and 100.
	 */
	public static final int esatRoleEnter = 100;
	public static final int esatRoleLevUp = 20;
	
	/**
	 * The ACT values from 101 up lie above every esat value, so the two sets never share a number.
	 */
	public static final int ACT_PreShowNorExit = 101; // 显示退出
	public static final int ACT_CancelExit = 102; // 取消自定义退出
	public static final int ACT_PreOnPause = 103; // 游戏暂停
	public static final int ACT_PreOnResume = 104; // 游戏继续
	
	/**
	 * Codes in the 10000 range continue in steps of one up to 10008.
	 */
	public static final int ACT_360_WXSHARE1 = 10001; // 申请微信分享结果状态
	public static final int ACT_360_WXSHARE2 = 10002; // 申请微信分享操作
	
	public static final int ACT_9388_TRY_LOGIN = 10003; // 9388登录
	public static final int ACT_CB_9388_RealLogin = 10004;
	public static final int ACT_CB_SDK_Pay = 10005;
	
	public static final int ACT_ONOPENADDRMB = 10006;
	public static final int ACT_ONCLICK_GOODS = 10007; // 任意商品
	public static final int ACT_OPENPAY3_URL = 10008; // 第三方支付
	
	/**
	 * GPGOODTYPE codes run from 20000 to 20003, one per goods type index 0 to 3.
	 */
	public static final int ACT_CB_GPGOODTYPE_0 = 20000;
	public static final int ACT_CB_GPGOODTYPE_1 = 20001;
	public static final int ACT_CB_GPGOODTYPE_2 = 20002;
	public static final int ACT_CB_GPGOODTYPE_3 = 20003;
	
	/**
	 * This value stands outside both the 10000 and the 20000 blocks.
	 */
	public static final int ACT_onSaveInstanceState = 19872;
	

	public static final int ESD_SDKTYPE = 0;
	public static final int ESD_RMB_CATE = 1;
	public static final int ESD_RMB_3PARTY = 2;
	
	/**
	 * Login codes use 0 to 3 and pay codes reuse 0 to 2, so a value such as 1 means login failed
	 * or pay failed depending only on context.
	 */
	public static final int CODE_LOGIN_GOOD = 0;
	public static final int CODE_LOGIN_FAILED = 1;
	public static final int CODE_LOGIN_FAILED_CANCEL = 2;
	public static final int CODE_LOGOUT = 3;	
	public static final int CODE_PAY_SUC = 0;
	public static final int CODE_PAY_FAILED = 1;
	public static final int CODE_PAY_UNKNOW = 2;
	
	/**
	 * This is a separate code from esatRoleLevUp, which is 20.
	 */
	public static final int TJ_ROLE_LEV_UP = 8880;

}
