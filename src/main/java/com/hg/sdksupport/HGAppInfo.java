/*
 * Holds fixed strings for the app's display name and its goods name.
 */
package com.hg.sdksupport;

public class HGAppInfo {
	public static final String AppName = "无双乱舞";
	public static final String GoodsName = "元宝";
}
