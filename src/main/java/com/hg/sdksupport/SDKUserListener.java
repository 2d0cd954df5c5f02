/*
 * Callbacks an SDK adapter raises back to the game for init, login, logout, payment, exit handling
 * and generic actions. The generic action carries an int code.
 */
package com.hg.sdksupport;

public interface SDKUserListener {
	void onInitEnd();

	void onLoginSuccess(SDKUser user);

	void onLoginFailed(int code);

	void onLogout(int code);   
	
	void ShowMyExit(); //XSDKTYPE_PP 显示自定义退出

	void ExitProcess();//XSDKTYPE_PP杀进程
	
	void onExit();

	void onNo3rdExiterProvide(); // 360接口独特，判断sdk是否提供退出,默认是提供的

	void onPaySuccess(SDKPay pay);

	void onPayFail(int eCode);
	
	void onSdkExitCheck(); //带sdk渠道退出游戏时候，检测是否可以退出到服务器地址

	// 通用的回调
	void OnCommonCBAction(int eAction);

}
