/*
 * Wraps one SDKAn_Base instance behind a lazily created singleton and forwards lifecycle, login,
 * payment and extra-data calls to it. Nearly every call is skipped until applicateInit sets the
 * SDK's init flag, and every call catches exceptions and logs them under TAG. When a value is
 * expected, it returns null, false, 0 or an empty Bundle instead. Callers can also queue work
 * through putMessage; GameProxyHandler then dispatches on msg.what, reading an SDKMsgParam from
 * msg.obj for pay, extra data and actions.
 */
package com.zenrario.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.hg.sdksupport.ISDKCallBack;
import com.hg.sdksupport.SDKPay;
import com.hg.sdksupport.SDKUser;
import com.hg.sdksupport.SDKUserListener;
import com.zenrario.core.MainContext;
import com.rennonix.hg.SDKAn_Base;

import org.json.JSONObject;

public class GameProxy
{
	private static final String TAG = "SDKPROXY";
	/**
	 * Created eagerly, so m_sdk is set from construction; its IsInit flag is the gate that most
	 * methods check.
	 */
	private SDKAn_Base m_sdk = new SDKAn_Base();

	/**
	 * Values for Message.what, matched in GameProxyHandler.handleMessage.
	 */
	public static final int MSG_LOGIN = 0;
	public static final int MSG_LOGOUT = 1;
	public static final int MSG_PAY = 2;
	public static final int MSG_DOCHARGE = 3;
	public static final int MSG_SETEXTRA = 4;
	public static final int MSG_SHOWCENTER = 5;
	public static final int MSG_TAKEACTION = 6;

	private static GameProxy m_uniqueInstance = null;
	/**
	 * The no-argument Handler binds to the Looper of the thread that first loads this class, and
	 * queued messages are handled on that thread.
	 */
	private static Handler m_handler = new GameProxyHandler();
	
	/**
	 * The first call creates the instance; later calls return the same one, so all callers share
	 * one m_sdk and its init state.
	 */
	public static GameProxy getInstance()
	{
		if(m_uniqueInstance==null)
		{
			m_uniqueInstance = new GameProxy();
		}
    	return m_uniqueInstance;
    }

	/**
	 * Only queues the message and returns; the SDK call happens later, when the handler processes
	 * it.
	 */
	public void putMessage(Message msg) {
		try{
			m_handler.sendMessage(msg);
		}catch (Exception e){
			Log.e(TAG, "putMessage catch exception");
		}
	}

	private static class GameProxyHandler extends Handler
    {
    	@Override
    	public void handleMessage(Message msg)
    	{
    		// Codes without a case here are not acted on; they are only passed to the base
    		// Handler.
    		switch(msg.what) 
        	{//得到消息所携带的数据
              	case MSG_LOGIN:
        			// msg.arg1 becomes nOpenLoginWnd; login and logout use MainContext.Instance as
        			// their Context.
        			getInstance().login(MainContext.Instance, msg.arg1, "login");
               		break;
              	case MSG_LOGOUT:
        			getInstance().logout(MainContext.Instance, "logout");
               		break;
              	case MSG_DOCHARGE:
        			getInstance().doCharge();
               		break;
			  	case MSG_PAY:
        			// For MSG_PAY, MSG_SETEXTRA and MSG_TAKEACTION, the sender must set msg.obj to
        			// an SDKMsgParam.
        			SDKMsgParam paraMsgPay = (SDKMsgParam)msg.obj;
        			// strParam1 is passed as goods, strParam2 as order and nParam as nRMB_Fen.
        			getInstance().pay(paraMsgPay.strParam1, paraMsgPay.strParam2, paraMsgPay.nParam);
			  		break;
			  	case MSG_SETEXTRA:
					SDKMsgParam paraMsgSetextra = (SDKMsgParam)msg.obj;
					getInstance().setExtraData(paraMsgSetextra.strParam1, paraMsgSetextra.strParam2);
			  		break;
			  	case MSG_TAKEACTION:
					SDKMsgParam paraMsgTakeAction = (SDKMsgParam)msg.obj;
					// nParam is passed as the action code.
					getInstance().TakeAction(MainContext.Instance, paraMsgTakeAction.nParam);
			  		break;
        	}
        	super.handleMessage(msg);
    	}
    }

	public void setOutBundle(Bundle outState)
	{
		try{
			if (m_sdk.IsInit()){
				m_sdk.setOutBundle(outState);
			}
		}catch (Exception e){
			Log.e(TAG, "setOutBundle catch exception");
		}
	}

	public Bundle getOutBundle()
	{
		try{
			if (m_sdk.IsInit()){
				return m_sdk.getOutBundle();
			}
		}catch (Exception e){
			Log.e(TAG, "setOutBundle catch exception");
		}

		// Used when the SDK is not initialised or throws, so callers get an empty Bundle rather
		// than null.
		return new Bundle();
	}

	public void applicateInit(Context activity, ISDKCallBack initCB)
	{
		try{
			// The flag is set before the SDK init call, so a second applicateInit is a no-op even
			// if the first is still running or has thrown.
			if(!m_sdk.IsInit()){
				m_sdk.SetInit(true);
				SDKUserListener userCB = new LocUserListener(initCB);
				// The caller's initCB is invoked from LocUserListener.onInitEnd when the SDK
				// reports init end.
				m_sdk.applicateInit(activity, userCB);
			}
		}catch (Exception e){
			Log.e(TAG, "applicateInit catch exception");
		}
	}

	public boolean onLauchFirstAnimationEnd(Context con, ISDKCallBack initCB){
		try{
			// Not gated on IsInit, so this can reach the SDK before applicateInit; it returns
			// false if the SDK throws.
			if (null != m_sdk) {
				return m_sdk.onLauchFirstAnimationEnd(con, initCB);
			}
		}catch (Exception e){
			Log.e(TAG, "onLauchFirstAnimationEnd catch exception");
		}

		return false;
	}

	public void applicateDestroy(Context activity)
	{
		try{
			if(m_sdk.IsInit()){
				m_sdk.applicateDestroy(activity);
			}
		}catch (Exception e){
			Log.e(TAG, "applicateDestroy catch exception");
		}
	}

	/**
	 * Application-level hooks are forwarded without the IsInit check, because they can run before
	 * applicateInit.
	 */
	public void applicationCreate(Context app){
		try{
			m_sdk.applicationCreate(app);
		}catch (Exception e){
			Log.e(TAG, "applicationCreate catch exception");
		}
	}

	public void applictionAttachContext(Context base){
		try{
			m_sdk.applictionAttachContext(base);
		}catch (Exception e){
			Log.e(TAG, "applictionAttachContext catch exception");
		}
	}
	/**
	 * Returns null both before init and on exception.
	 */
	public SDKUser getUser()
	{
		try{
			if(!m_sdk.IsInit()){
				return null;
			}
			return m_sdk.getUser();
		}catch (Exception e){
			Log.e(TAG, "getUser catch exception");
		}
		return null;
	}

	public void onCreate(Context activity)
	{
		try{
			if(m_sdk.IsInit()){
				m_sdk.onCreate(activity);
			}
		}catch (Exception e){
			Log.e(TAG, "onCreate catch exception");
		}
	}

	public void onStop(Context activity)
	{
		try{
			if(m_sdk.IsInit()){
				m_sdk.onStop(activity);
			}
		}catch (Exception e){
			Log.e(TAG, "onStop catch exception");
		}
	}

	public void onDestroy(Context activity)
	{
		try{
			if(m_sdk.IsInit()){
				m_sdk.onDestroy(activity);
			}
		}catch (Exception e){
			Log.e(TAG, "onDestroy catch exception");
		}
	}

	public void TakeAction(Context activity, int nAction){
		try{
			if(m_sdk.IsInit()){
				m_sdk.TakeAction(activity, nAction);
			}
		}catch (Exception e){
			Log.e(TAG, "onDestroy catch exception");
		}
	}

	/**
	 * Not gated on IsInit; returns 0 if the SDK throws.
	 */
	public int GetSDKData(int nType){
		try {
			return m_sdk.GetData(nType);
		}catch (Exception e){
			Log.e(TAG, "GetSDKData catch exception");
		}
		return 0;
	}

	public void onPause(Context activity)
	{
		try{
			if(m_sdk.IsInit()){
				m_sdk.onPause(activity);
			}
		}catch (Exception e){
			Log.e(TAG, "onPause catch exception");
		}
	}
	
	public void onStart(Context activity)
	{
		try{
			if(m_sdk.IsInit()){
				m_sdk.onStart(activity);
			}
		}catch (Exception e){
			Log.e(TAG, "onStart catch exception");
		}
	}

	public void onActivityResult(Context activity, int requestCode,int resultCode, Intent data)
	{
		try{
			if(m_sdk.IsInit()){
				m_sdk.onActivityResult(activity, requestCode, resultCode, data);
			}
		}catch (Exception e){
			Log.e(TAG, "onActivityResult catch exception");
		}
	}

	public void onRestart(Context activity)
	{
		try{
			if(m_sdk.IsInit()){
				m_sdk.onRestart(activity);
			}
		}catch (Exception e){
			Log.e(TAG, "onRestart catch exception");
		}
	}

	public void onResume(Context activity)
	{
		try{
			if(m_sdk.IsInit()){
				m_sdk.onResume(activity);
			}
		}catch (Exception e){
			Log.e(TAG, "onResume catch exception");
		}
	}

	public void login(Context activity, int nOpenLoginWnd, String Param)
	{
		try{
			if(m_sdk.IsInit()){
				m_sdk.login(activity,nOpenLoginWnd, Param);
			}
		}catch (Exception e){
			Log.e(TAG, "login catch exception");
		}
	}

	public void logout(Context activity, String Param)
	{
		try{
			if(m_sdk.IsInit()){
				m_sdk.logout(activity, Param);
			}
		}catch (Exception e){
			Log.e(TAG, "logout catch exception");
		}
	}

	public void doCharge()
	{
		try{
			if(m_sdk.IsInit()){
				m_sdk.doCharge();
			}
		}catch (Exception e){
			Log.e(TAG, "doCharge catch exception");
		}
	}

	public void pay(String goods,String order, int nRMB_Fen)
	{
		try{
			if(m_sdk.IsInit()){
				m_sdk.pay(goods, order, nRMB_Fen);
			}
		}catch (Exception e){
			Log.e(TAG, "pay catch exception");
		}
	}

    /**
     * For any key other than "roleInfo", the pair is forwarded unchanged, e.g.
     * setExtraData("k","v") calls m_sdk.setExtraData("k","v").
     */
    public void setExtraData(String key,String val)
	{
		try{
			if(m_sdk.IsInit()){
				// With "roleInfo", val must be a JSON object whose fields are split into separate
				// extra-data entries, e.g. {"roleId":"7",...} sets "roleId" to "7".
				if(key.equals("roleInfo")){
					// Each field is read with getString, so a missing field stops the remaining
					// sets, while the entries already set are kept. The error is printed rather
					// than logged under TAG.
					try {
						JSONObject resObj = new JSONObject(val);
						m_sdk.setExtraData("roleId", resObj.getString("roleId"));
						m_sdk.setExtraData("roleLevel", resObj.getString("roleLevel"));
						m_sdk.setExtraData("zoneId", resObj.getString("zoneId"));
						m_sdk.setExtraData("zoneName", resObj.getString("zoneName"));
						m_sdk.setExtraData("balance", resObj.getString("balance"));
						m_sdk.setExtraData("vip", resObj.getString("vip"));
						m_sdk.setExtraData("partyName", resObj.getString("partyName"));
						m_sdk.setExtraData("roleName", resObj.getString("roleName"));
						m_sdk.setExtraData("partyName", resObj.getString("partyName"));
					}
					catch (Exception e){
						e.printStackTrace();
					}
				}
				else{
					m_sdk.setExtraData(key, val);
				}

			}
		}catch (Exception e){
			Log.e(TAG, "setExtraData catch exception");
		}
	}
	
	/**
	 * Returns null before init or on exception.
	 */
	public SDKPay getSDKPay()
	{
		try{
			if(!m_sdk.IsInit()){
				return null;
			}
			return m_sdk.getSDKPay();
		}catch (Exception e){
			Log.e(TAG, "getSDKPay catch exception");
		}
		return null;
	}
}
