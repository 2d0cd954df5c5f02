/*
 * Stand-in for the UC game SDK (sign-in and billing), which cannot be had here: it keeps one
 * session, answers payments unpaid unless a test says otherwise, and logs what it is given.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

public class UCGameSDK {
    private static final String TAG = "UCGameSDKStub";
    private static final UCGameSDK sdk = new UCGameSDK();

    private UCOrientation orientation;
    private UCLoginFaceType loginFaceType;
    private UCCallbackListener<String> logoutNotifyListener;
    private String sid = "";
    private boolean paying = false;

    public static UCGameSDK defaultSDK() {
        return sdk;
    }

    private static void requireListener(Object listener) throws UCCallbackListenerNullException {
        if (listener == null) {
            throw new UCCallbackListenerNullException();
        }
    }

    public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        requireListener(listener);
        logoutNotifyListener = listener;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }

    public void setLoginUISwitch(UCLoginFaceType loginFaceType) {
        this.loginFaceType = loginFaceType;
    }

    public void initSDK(Context context, UCLogLevel logLevel, boolean debug, GameParamInfo gameParamInfo,
            UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        requireListener(listener);
        listener.callback(0, "init");
    }

    /** Opens a new session with a fresh id. */
    public void login(Context context, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        requireListener(listener);
        // This stub shows no login window and answers code 0 at once with a random UUID as sid.
        // The UC SDK shows its own sign-in screen and calls back only after the player signs in.
        sid = UUID.randomUUID().toString();
        listener.callback(0, "login");
    }

    public String getSid() {
        return sid;
    }

    /** Ends the session and tells the logout-notify listener. */
    public void logout() throws UCCallbackListenerNullException {
        requireListener(logoutNotifyListener);
        sid = "";
        logoutNotifyListener.callback(0, "logout");
    }

    /** Billing: answers unpaid (-500, no order) unless a test's own call has set it to pay. */
    public void pay(Context context, PaymentInfo paymentInfo, UCCallbackListener<OrderInfo> listener)
            throws UCCallbackListenerNullException {
        requireListener(listener);
        // No payment screen is shown here and the answer comes at once, unlike the UC SDK, which
        // lets the player pay in its own window first.
        Log.d(TAG, "pay " + paymentInfo);
        if (paying) {
            listener.callback(0, new OrderInfo(paymentInfo));
        } else {
            listener.callback(-500, null);
        }
    }

    /** For a test's own call only: whether payments are paid. */
    public void setPayingForTest(boolean paying) {
        this.paying = paying;
    }

    /** The exit dialog: exit answers -702, continue answers -703. */
    public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
        new AlertDialog.Builder(activity).setMessage("退出游戏？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.callback(-702, "exit");
                    }
                }).setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.callback(-703, "continue");
                    }
                }).show();
    }

    public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException, UCFloatButtonCreateException {
        requireListener(listener);
        // This stub only logs the call; the UC SDK puts a floating button on screen.
        Log.d(TAG, "createFloatButton " + activity.getClass().getSimpleName());
    }

    public void showFloatButton(Activity activity, double x, double y, boolean visible)
            throws UCCallbackListenerNullException {
        Log.d(TAG, "showFloatButton " + activity.getClass().getSimpleName() + " " + x + "," + y + " " + visible);
    }

    public void destoryFloatButton(Activity activity) {
        Log.d(TAG, "destoryFloatButton " + activity.getClass().getSimpleName());
    }

    public void enterUserCenter(Context context, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        requireListener(listener);
        Log.d(TAG, "enterUserCenter " + context.getClass().getSimpleName());
    }

    public void submitExtendData(String type, JSONObject data) {
        Log.d(TAG, "submitExtendData " + type + " " + data);
    }
}
