/*
 * Numeric IDs for the third-party SDK variants a build can target, with XSDKTYPE_NONE at -1
 * meaning none. Declaration order does not follow value order: 61 appears after 42, and the values
 * 43 to 52, 80 to 89, 100 and 104 to 106 have no name. Only the numbers reach callers, so a new
 * entry needs a value not already taken.
 */
package com.hg.sdksupport;

public class SDKType {

	/**
	 * -1 lies below every real ID, so a caller can test for it separately from valid IDs starting
	 * at 0.
	 */
	public static final int XSDKTYPE_NONE = -1;
	public static final int XSDKTYPE_WIN = 0; // 原windows平台
	public static final int XSDKTYPE_PP = 1; // pp
	public static final int XSDKTYPE_LJ = 2; // 拉九
	public static final int XSDKTYPE_91 = 3; // 91
	public static final int XSDKTYPE_KY = 4; // kuaiyong
	public static final int XSDKTYPE_NDUO = 5; // N多
	public static final int XSDKTYPE_APPSTORE = 6; // 正版内购
	public static final int XSDKTYPE_360 = 7; // 360
	public static final int XSDKTYPE_UC = 8; // 正版
	public static final int XSDKTYPE_BAIDU = 9; // 正版百度
	public static final int XSDKTYPE_XIAOMI = 10; // 小米
	public static final int XSDKTYPE_DANGLE = 11; // 当乐
	public static final int XSDKTYPE_FORGAME = 12; // 游戏
	public static final int XSDKTYPE_WDJ = 13; // 豌豆荚
	public static final int XSDKTYPE_ANZHI = 14; // 安智

	public static final int XSDKTYPE_MZW = 15; // 魔族玩
	public static final int XSDKTYPE_OPPO = 16; // OPPO
	public static final int XSDKTYPE_LIANXIANG = 17; // 联想
	public static final int XSDKTYPE_vivo = 18; // vivo
	public static final int XSDKTYPE_HUAWEI = 19; // 华为

	public static final int XSDKTYPE_4399 = 20; // 4399

	public static final int XSDKTYPE_8849 = 21; // 8849
	public static final int XSDKTYPE_YYH = 22; // 应用汇
	public static final int XSDKTYPE_PPS = 23; // pps
	public static final int XSDKTYPE_KUPAI = 24; // 酷派
	public static final int XSDKTYPE_AM = 25; // amazone
	public static final int XSDKTYPE_YOUKU = 26; // youku
	public static final int XSDKTYPE_ITOOLS = 27; // itools
	public static final int XSDKTYPE_TONGBUTUI = 28; // 同步推
	public static final int XSDKTYPE_XY = 29; // 迅雷
	public static final int XSDKTYPE_HAIMA = 30; // 海马玩

	public static final int XSDKTYPE_AISI = 31; // 爱思

	public static final int XSDKTYPE_XX = 32; // 迅雷
	public static final int XSDKTYPE_FORGAME_APPSTORE = 33; // 游戏
	public static final int XSDKTYPE_FORGAME_ISO = 34; // 游戏
	public static final int XSDKTYPE_GUOPAN_ANDOIRD = 35; // 果盘
	public static final int XSDKTYPE_SINA = 36; // 新浪
	public static final int XSDKTYPE_SOGOU = 37; // 搜狗
	public static final int XSDKTYPE_3G = 38;
	public static final int XSDKTYPE_37WAN = 39;
	public static final int XSDKTYPE_37WAN_2 = 40;
	public static final int XSDKTYPE_37WAN_3 = 41;
	public static final int XSDKTYPE_3G_2 = 42; // 3G
	/**
	 * 61 is declared here between 42 and 53. The 53 to 60 block that follows then counts back up
	 * below it.
	 */
	public static final int XSDKTYPE_HTC = 61; // HTC

	public static final int XSDKTYPE_TYD = 53;  
	public static final int XSDKTYPE_TYYY = 54;  
	public static final int XSDKTYPE_HXYX = 55;  
	public static final int XSDKTYPE_YIGUO = 56;  
	public static final int XSDKTYPE_KAIFU = 57;  
	public static final int XSDKTYPE_DINGKAI = 58;  
	public static final int XSDKTYPE_KAOPU = 59;  
	public static final int XSDKTYPE_SAIZONG = 60;
	
	
	/**
	 * QXZ1 to QXZ7 take consecutive values 62 to 68.
	 */
	public static final int XSDKTYPE_QXZ1 = 62; // 善通
	public static final int XSDKTYPE_QXZ2 = 63;
	public static final int XSDKTYPE_QXZ3 = 64;
	public static final int XSDKTYPE_QXZ4 = 65;
	public static final int XSDKTYPE_QXZ5 = 66;
	public static final int XSDKTYPE_QXZ6 = 67;
	public static final int XSDKTYPE_QXZ7 = 68;
	
	public static final int XSDKTYPE_YOULONG = 69;  
	public static final int XSDKTYPE_YOUYI = 70;  
	public static final int XSDKTYPE_ANFENG = 71;  
	
	/**
	 * TT1 to TT4 take 72 to 75, and KSW follows at 76.
	 */
	public static final int XSDKTYPE_TT1 = 72;
	public static final int XSDKTYPE_TT2 = 73;
	public static final int XSDKTYPE_TT3 = 74;
	public static final int XSDKTYPE_TT4 = 75;
	public static final int XSDKTYPE_KSW = 76;
	
	/**
	 * YMOW1 to YMOW3 take 77 to 79.
	 */
	public static final int XSDKTYPE_YMOW1 = 77;
	public static final int XSDKTYPE_YMOW2 = 78;
	public static final int XSDKTYPE_YMOW3 = 79;
	
	/**
	 * Numbering jumps from 79 to 90 here.
	 */
	public static final int XSDKTYPE_KSW2 = 90;  // 维度
	public static final int XSDKTYPE_KSW3 = 91;  // 维度
	public static final int XSDKTYPE_BDTB = 92;//百度贴吧
	public static final int XSDKTYPE_WXRD = 93; // 维度
	public static final int XSDKTYPE_SOGOULLQ = 94; //瑞狄
	public static final int XSDKTYPE_49YOU = 95; //49you
	public static final int XSDKTYPE_YYLE = 96; 
	public static final int XSDKTYPE_KUGOU = 97; 
	public static final int XSDKTYPE_9388_Android = 98; 
	/**
	 * 99 is the last value below the gap at 100.
	 */
	public static final int XSDKTYPE_IAPPLE = 99;
	/**
	 * This repeats 98, the value of XSDKTYPE_9388_Android, so the two names are interchangeable
	 * and cannot both be case labels in one switch.
	 */
	public static final int XSDKTYPE_9388 = 98;
	
	/**
	 * Values resume at 101 after skipping 100, for the three 9388-prefixed variants through 103.
	 */
	public static final int XSDKTYPE_9388_MUMAYI = 101;
	public static final int XSDKTYPE_9388_UUC = 102;
	public static final int XSDKTYPE_9388_SYKF = 103;
	
	/**
	 * 104 to 106 are skipped before this entry.
	 */
	public static final int XSDKTYPE_IPLAY99 = 107;//梦想
	

	/**
	 * 108 and 109 are the highest IDs declared.
	 */
	public static final int XSDKTYPE_58PLAY = 108;  	
	public static final int XSDKTYPE_58PLAY_NEW = 109;  	
	
	
	

}
