/*
 * Relays SDK user events back to the game through NativeFuncHelper: login success passes the
 * channel, account, session and SDK account id, and pay success passes the payment fields. Logout
 * and exit share logout_callback, with 0 for logout and 1 for exit. onInitEnd runs the callback
 * given at construction; login failure, pay failure and some exit hooks do nothing.
 */
package com.zenrario.sdk;

import com.hg.sdksupport.ISDKCallBack;
import com.hg.sdksupport.SDKPay;
import com.hg.sdksupport.SDKType;
import com.hg.sdksupport.SDKUser;
import com.hg.sdksupport.SDKUserListener;
import com.zenrario.core.MainCommon;
import com.zenrario.core.MainContext;
import com.zenrario.core.NativeFuncHelper;

public class LocUserListener implements SDKUserListener {

	/**
	 * Carries one code so that OnCommCBAction_call_back can be run later as a Runnable.
	 */
	public class CommCBRunnable implements Runnable {
		private int m_nCode = 0;
		public CommCBRunnable(int nCode)
		{
			m_nCode = nCode;
		}
		@Override
		public void run() {
			NativeFuncHelper.OnCommCBAction_call_back(this.m_nCode);
		}		
	}
	
	private ISDKCallBack mInitEndCB = null;
	
	public LocUserListener(ISDKCallBack initEndCB){
		this.mInitEndCB = initEndCB;
	}
	
	@Override
	public void onInitEnd() {
		// A null initEndCB is allowed, in which case init end is ignored.
		if(this.mInitEndCB!=null){
			this.mInitEndCB.callback();
		}
	}

	@Override
	public void onLoginFailed(int nCode) {

	}

	@Override
	public void onLoginSuccess(SDKUser userRes) {
		// Only for the Sina SDK type, ip and machineid are stored as extra data before the login
		// callback.
		if(MainCommon.getSDKType()==SDKType.XSDKTYPE_SINA){
			NativeFuncHelper.extra_dataset("ip", userRes.getIp());
			NativeFuncHelper.extra_dataset("machineid", userRes.getMachineid());
		}
		NativeFuncHelper.login_callback(userRes.getChannel_id(), userRes.getId_account(), userRes.getSession(), userRes.getSDKAccountID());
	}

	@Override
	public void OnCommonCBAction(int nCode) {
		NativeFuncHelper.OnCommCBAction_call_back(nCode);
	}

	@Override
	public void onLogout(int nCode) {
		// The SDK's nCode is ignored; 0 marks a logout, as opposed to the 1 sent by onExit.
		NativeFuncHelper.logout_callback(0);
	}

	@Override
	public void onPaySuccess(SDKPay payRes) {
		NativeFuncHelper.pay_callback(payRes.getStatus(), payRes.getRecharge_id(), payRes.getGood(), payRes.getExtra(), payRes.getMoney());
	}

	@Override
	public void onPayFail(int nCode) {

	}

	@Override
	public void onNo3rdExiterProvide() {

	}

	@Override
	public void onExit() {
		NativeFuncHelper.logout_callback(1);
	}

	@Override
	public void onSdkExitCheck() {
		// sdk自己带退出弹窗是执行这里
	}

	@Override
	public void ShowMyExit() {
		//执行自己的游戏内退出框
		MainContext.Instance.ShowMyExit();
	}

	@Override
	public void ExitProcess() {
		//执行退出游戏

		MainContext.Instance.ExitProcess();
	}

}
