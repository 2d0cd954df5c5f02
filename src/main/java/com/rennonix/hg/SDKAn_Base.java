/*
 * Connects the host game's SDKAn_Obj interface to UCGameSDK. The lifecycle and user methods
 * forward to private helpers for initialization, login, logout, the user center, the floating
 * button, exit and payment. applicateInit must run first because every helper uses m_mainContext
 * and every callback reports to m_userListener. The SDK returns each result asynchronously through
 * callbacks, and several failure codes re-run init or login. m_user is created only when login
 * succeeds, so setExtraData and pay depend on a completed login.
 */
package com.rennonix.hg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.hg.sdksupport.SDKAn_Obj;
import com.hg.sdksupport.SDKAn_Type;
import com.hg.sdksupport.SDKPay;
import com.hg.sdksupport.SDKUser;
import com.hg.sdksupport.SDKUserListener;

import org.json.JSONObject;

public class SDKAn_Base extends SDKAn_Obj {
    /**
     * Holds the Activity cast from applicateInit; it is used for runOnUiThread posting and is
     * passed to the SDK as its context.
     */
    public Activity m_mainContext = null;
    /**
     * Stays null until the login success callback sets it; each successful login builds a fresh
     * object, which drops any role data set earlier through setExtraData.
     */
    public SDKUser m_user = null;
    /**
     * Replaced by each pay call, so the shared payment listener always updates the most recently
     * started order.
     */
    public SDKPay m_pay = null;
    public SDKUserListener m_userListener = null;
    
    // 支付 结果 回调
    private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
        @Override
        public void callback(int statuscode, OrderInfo orderInfo) {
            // 支付返回码： -10 用户退出充值界面，0 订单提交成功，-500 订单提交失败
            if (statuscode == -10) {
                m_pay.setStatus(SDKAn_Type.CODE_PAY_FAILED);
                m_userListener.onPayFail(SDKAn_Type.CODE_PAY_FAILED);
            }
            // Success also needs a non-null order, so code 0 with a null order falls through
            // without notifying the listener.
            if (statuscode == 0 && orderInfo != null) {
                m_pay.setStatus(SDKAn_Type.CODE_PAY_SUC);
                m_userListener.onPaySuccess(m_pay);
            }
            if (statuscode == -500) {
                m_pay.setStatus(SDKAn_Type.CODE_PAY_FAILED);
                m_userListener.onPayFail(SDKAn_Type.CODE_PAY_FAILED);
            }
        }

    };
    
    // =============================================================================
    // 外接类实现
    // =============================================================================
    
    /**
     * 用户接口
     * 
     * @return 用户对象
     */
    public SDKUser getUser() {
        return m_user;
    }
    
    /**
     * 用户支付接口
     */
    public SDKPay getSDKPay() {
        return m_pay;
    }

    // =============================================================================
    // 生命周期
    // =============================================================================

    /**
     * 程序加载
     * 
     * @param activity
     */
    public void applicateInit(Context activity, SDKUserListener userCB) {
        // The cast throws ClassCastException if the context is not an Activity; this must run
        // before onCreate, because ucSdkInit reads m_mainContext.
        this.m_mainContext = (Activity)activity;
        this.m_userListener = userCB;
    }
    
    /**
     * 程序释放
     * 
     * @param activity
     */
    public void applicateDestroy(Context activity) {

    }
    
    /**
     * 界面创建时调用
     * 
     * @param activity
     *                Activity实例
     */
    public void onCreate(Context activity) {
        // Initialization happens here, not in applicateInit, so the SDK is set up only once an
        // activity exists.
        ucSdkInit();
    }
    
    /**
     * 界面停止时调用
     * 
     * @param activity
     *                Activity实例
     */
    public void onStop(Context activity) {
    }
    /**
     * 打开用户中心
     * 
     * @param activity
     *                Activity实例
     */
    public void ShowCenter(Context activity){
    	ucSdkEnterUserCenter();
    }

    /**
     * 界面销毁时调用
     * 
     * @param activity
     *                Activity实例
     */
    public void onDestroy(Context activity) {
        // Any exception is ignored so teardown continues, for example when m_mainContext is still
        // null because applicateInit never ran.
        try { 
	        ucSdkDestoryFloatButton();
        } catch (Exception e) {
		}
    }
    
    /**
     * 执行指定动作，0 为退出 SDK
     * 
     * @param activity
     *                Activity实例
     */
    public void TakeAction(Context activity, int nAction) {
    	// Only esatShowExit is handled; any other action code is ignored.
    	if (nAction == SDKAn_Type.esatShowExit) {
    		this.ucSdkExit();
    	}
    }
    
    /**
     * 界面暂停时调用
     * 
     * @param activity
     *                Activity实例
     */
    public void onPause(Context activity) {
    }
    
    /**
     * 界面开始时调用
     * 
     * @param activity
     *                Activity实例
     */
    public void onStart(Context activity) {
    }
    
    /**
     * 界面返回事件触发时调用
     * 
     * @param activity
     *                Activity实例
     */
    public void onActivityResult(Context activity, int requestCode,
            int resultCode, Intent data) {
    }
    
    /**
     * 界面重新开始时调用
     * 
     * @param activity
     *                Activity实例
     */
    public void onRestart(Context activity) {
    }
    
    /**
     * 界面恢复时调用
     * 
     * @param activity
     *                Activity实例
     */
    public void onResume(Context activity) {
    }

    /**
     * 结束游戏
     * 
     * @param activity
     *                Activity实例
     */
    public void exit(Context activity) {
    	// Only notifies the listener; the SDK's own exit dialog is reached through TakeAction
    	// instead.
    	m_userListener.onExit();
    }
    
    /**
     * 用户登陆
     * 
     * @param activity
     *                Activity实例
     * @param Param
     *                开关
     */
    public void login(Context activity, int nOpenLoginWnd, String Param) {
    	// Both parameters are ignored, and every call starts the SDK login flow.
    	ucSdkLogin();
    }
    
    /**
     * 用户注销
     * 
     * @param activity
     *                Activity实例
     */
    public void logout(Context activity, String Param) {
    	ucSdkLogout();
    }
    
    /**
     * 充值
     */
    public void doCharge() {
    }
    
    /**
     * 执行支付操作
     * 
     * @param goods
     *                {商品名称}
     * @param order
     *                {订单id}
     * @param nRMB_Fen
     *                {订单人民币, 单位为分}
     */
    public void pay(String goods, String order, int nRMB_Fen) {
        // A new SDKPay is built for each order, and its status is set later by payResultListener.
        m_pay = new SDKPay();
        m_pay.setStatus(0);
        m_pay.setGood(goods);
        m_pay.setRecharge_id(order);
        // The order id is stored both as the recharge id and as the extra, and the extra is sent
        // to the SDK as custom info.
        m_pay.setExtra(order);
        // Integer division converts fen to whole yuan and drops the remainder, so 650 fen becomes
        // 6 and 99 fen becomes 0.
        m_pay.setMoney(nRMB_Fen / 100);
        // ucSdkPay reads role fields from m_user, so a login must have completed before pay is
        // called.
        ucSdkPay();
    }
    
    /**
     * 执行额外数据设置接口
     * 
     * @param key
     *                {roleId, roleLevel, zoneId, zoneName, balance, vip, partyName, roleName}
     * @param val
     *                {所需设置的额外数据}
     */
    public void setExtraData(String key, String val) {
        // Keys are matched case-sensitively; a null key throws, and an unrecognized key is only
        // logged.
        if (key.equals("roleId")) {
            m_user.setRoleId(val);
        } else if (key.equals("roleLevel")) {
            m_user.setRoleLevel(val);
        } else if (key.equals("zoneId")) {
            m_user.setZoneId(val);
        } else if (key.equals("zoneName")) {
            m_user.setZoneName(val);
        } else if (key.equals("balance")) {
            m_user.setBalance(val);
        } else if (key.equals("vip")) {
            m_user.setVip(val);
       
        } else if (key.equals("partyName")) {
            m_user.setPartyName(val);
            // Only partyName triggers submission, and that happens after it is stored; the other
            // role fields must be set beforehand to be included in the submitted data.
            ucSdkSubmitExtendData();
        } else if (key.equals("roleName")) {
            m_user.setRoleName(val);
        } else {
            Log.v("setExtraData", "XX ERROR XX");
        }
    }
    
    // =============================================================================
    // UCGameSdk 内部实现
    // =============================================================================
    
    /**
     * 初始化 sdk
     */
    public void ucSdkInit() {
        try {
            /*
             * 接收用户退出通知
             */
            UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {

                @Override
                public void callback(int statuscode, String msg) {
                    String s = "游戏接收到用户退出通知。" + msg + statuscode;
                    Log.e("UCGameSDK", s);

                    // Each recovery path re-enters init or login, and a re-run of ucSdkInit
                    // registers this listener again.
                    if (statuscode == -10) {// 没有初始化
                        ucSdkInit();
                    }

                    if (statuscode == -11) {// 没有登录或者登录失败
                        ucSdkLogin();
                    }

                    // After a successful logout, the floating button is removed and a new login is
                    // started at once.
                    if (statuscode == 0) {// 登出成功
                        ucSdkDestoryFloatButton();
                        ucSdkLogin();
                    }

                    if (statuscode == -2) { // 退出账号
                        ucSdkLogout();
                    }
                }
            });
        } catch (UCCallbackListenerNullException e) {

        }

        try {
            /*
             * 必须传入的参数使用You must use the parameters
             */
            GameParamInfo gpi = new GameParamInfo();
            // A non-numeric constant makes parseInt throw NumberFormatException, which the generic
            // catch below prints, so onInitEnd never fires.
            gpi.setCpId(Integer.parseInt(SDKConstant.cpID));
            gpi.setGameId(Integer.parseInt(SDKConstant.gameID));
            // The server id is fixed at 0 here, and ucSdkPay also sends 0.
            gpi.setServerId(0/* 必须 */);// 游戏服务器，默认传0
            gpi.setFeatureSwitch(new FeatureSwitch(false, false));// 界面风格
            //SDK显示方向
            UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
            /*
             * 登录界面样式
             */
            UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
            /*
             * debug 参数为 true 表示当前sdk 运行在测试环境下，
             * 发布游戏时必须为 false
             */
            UCGameSDK.defaultSDK().initSDK(
                    m_mainContext,
                    UCLogLevel.DEBUG,
                    SDKConstant.debugMode,
                    gpi, new UCCallbackListener<String>() {

                        @Override
                        public void callback(int code, String msg) {
                            Log.e("UCGameSDK", "UCGameSDK初始化接口返回数据 msg:"
                                    + msg + ",code:" + code
                                    + ",debug:" + SDKConstant.debugMode + "\n");
                            // Only code 0 reaches the listener; other results are just logged, so
                            // the caller gets no failure notice.
                            switch (code) {
                                case 0:// 初始化成功
									m_userListener.onInitEnd();
                                    break;
                                default:
                                    break;
                            }
                        }

                    });
        } catch (UCCallbackListenerNullException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 验证用户合法性方法，由游戏研发实现
     * @param username
     * @param password
     * @return sid，验证失败时为空串
     */
    private String verifyGameUser(String username, String password) {
        // 研发根据自己服务器的情况实现该方法
        String verifyStr="";
        if(username.equals(password)){
        	verifyStr ="YOUR_TEST_SID";
        }
        return verifyStr;
    }

    /**
     * 登录
     */
    public void ucSdkLogin() {

        // The listener is built and login is requested on the UI thread, so calls from the logout
        // or user-center callbacks are safe to make from any thread.
        m_mainContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {

                        @Override
                        public void callback(int code, String msg) {
                            Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:code="
                                    + code + ",msg=" + msg);
                            switch (code) {
                                case -600:// 登录失败
                                	m_userListener.onLoginFailed(2);
                                    break;
                                case 0:// 登录成功
									// The SDK session id becomes the user's session; the channel
									// and account ids set below are fixed values, not data from
									// the SDK.
									String session = UCGameSDK.defaultSDK().getSid();
									
									// Both button calls post separately to the UI thread, so
									// creation is queued ahead of display.
									ucSdkCreateFloatButton();
									ucSdkShowFloatButton();
									
									m_user = new SDKUser();
									m_user.setState(0);
									m_user.setChannel_id("8");
									m_user.setId_account("0");
									m_user.setSDKAccountID("0");
									m_user.setNiken_name("");
									m_user.setSession(session);
									m_userListener.onLoginSuccess(m_user);
									break;
								// Code -10 re-runs initialization but does not retry login; a
								// later login call is still needed.
								case -10:// 没有初始化
									ucSdkInit();
									break;
                                default:
                                    break;
                            }
                        }
                    };

                    UCGameSDK.defaultSDK().login(m_mainContext, loginCallbackListener);

                } catch (UCCallbackListenerNullException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * 退出
     */
    private void ucSdkExit() {

        UCGameSDK.defaultSDK().exitSDK(m_mainContext, new UCCallbackListener<String>() {

            @Override
            public void callback(int statuscode, String msg) {

                // Code -703 means the player chose to keep playing, so nothing is done.
                if (-703 == statuscode) {// 用户触发继续游戏

                } else if (-702 == statuscode) {// 退出游戏
               	 // The listener is told before System.exit ends the process, because no code after
               	 // that call runs.
               	 ucSdkDestoryFloatButton();
               	 m_userListener.onSdkExitCheck();
               	 
                    System.exit(0);
                }

            }
        });

    }

    /**
     * 调用SDK的注销
     */
    private void ucSdkLogout() {
        // Any listener exception is swallowed, so this method reports nothing directly to the
        // caller.
        try {
            UCGameSDK.defaultSDK().logout();
        } catch (UCCallbackListenerNullException e) {

        }
    }

    /**
     * 创建悬浮按钮
     */
    private void ucSdkCreateFloatButton() {
        // Creation failures are only printed, and a later show call may find no button.
        m_mainContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UCGameSDK.defaultSDK().createFloatButton(m_mainContext,
                            new UCCallbackListener<String>() {

                                @Override
                                public void callback(int statuscode, String data) {
                                    Log.d("SelectServerActivity`floatButton Callback", "statusCode == " + statuscode + "  data == " + data);
                                }
                            });
                } catch (UCCallbackListenerNullException e) {
                    e.printStackTrace();
                } catch (UCFloatButtonCreateException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示悬浮按钮
     */
    private void ucSdkShowFloatButton() {
        m_mainContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    UCGameSDK.defaultSDK().showFloatButton(m_mainContext, 100,
                            50, true);
                } catch (UCCallbackListenerNullException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除悬浮按钮
     */
    private void ucSdkDestoryFloatButton() {
        // Posted to the UI thread, so the button is removed asynchronously after this method
        // returns.
        m_mainContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                UCGameSDK.defaultSDK().destoryFloatButton(m_mainContext);
            }
        });
    }

    /**
     * Start用户中心
     */
    private void ucSdkEnterUserCenter() {
        try {
            // 用户中心回调
            UCGameSDK.defaultSDK().enterUserCenter(m_mainContext.getApplicationContext(), new UCCallbackListener<String>() {
                @Override
                public void callback(int statuscode, String data) {
                    switch (statuscode) {
                        case -10: {// 没有初始化
                            ucSdkInit();
                            break;
                        }
                        case -11: {// 没有登录
                            ucSdkLogin();
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 支付
     * 
     */
    private void ucSdkPay() {
        // Role id, name and level come from setExtraData and are null if those keys were never
        // set.
        PaymentInfo pInfo = new PaymentInfo();
        pInfo.setCustomInfo(m_pay.getExtra());
        pInfo.setServerId(0);
        pInfo.setRoleId(m_user.getRoleId());
        pInfo.setRoleName(m_user.getRoleName());
        pInfo.setGrade(m_user.getRoleLevel());
        // The amount is the whole-yuan value computed in pay.
        pInfo.setAmount(m_pay.getMoney());
        pInfo.setTransactionNumCP(m_pay.getRecharge_id());

        try {
            // The result arrives later in payResultListener; if the SDK throws here, the exception
            // is swallowed and no pay callback follows.
            UCGameSDK.defaultSDK().pay(m_mainContext.getApplicationContext(), pInfo, payResultListener);
        } catch (UCCallbackListenerNullException e) {

        }
    }
    
    /**
     * 提交角色扩展数据
     */
    private void ucSdkSubmitExtendData() {
        try {
	        // Only five role fields are sent; vip, balance and partyName are kept on m_user but
	        // not submitted.
	        JSONObject jsonExData = new JSONObject();
	        jsonExData.put("roleId", m_user.getRoleId()); 
	        jsonExData.put("roleName", m_user.getRoleName());
	        jsonExData.put("roleLevel", m_user.getRoleLevel());
	        jsonExData.put("zoneId", m_user.getZoneId());
	        jsonExData.put("zoneName", m_user.getZoneName());
	        UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
	        Log.e("UCGameSDK", "ucSdkSubmitExtendData success"); 
        } catch (Exception e1) {
        	e1.printStackTrace();
        }
    }
}
