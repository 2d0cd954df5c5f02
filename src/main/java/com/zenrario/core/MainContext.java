/*
 * Starts the game: it initialises an SDK proxy, prepares bundled game files, then creates the
 * Egret engine and shows its view under a loading overlay. Control passes through the static
 * mHandler: the SDK init callback posts 4; a background thread posts 1 after copying assets or 3
 * on failure; the network receiver posts 2. On the first run after an install or upgrade, assets
 * are copied and a code-version file is written before EgretInit runs. Otherwise EgretInit runs at
 * once and waits for connectivity if there is none. Static Instance and gameEngine let the
 * handler, the SDK and NativeFuncHelper reach the live activity and engine.
 */
package com.zenrario.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.hg.dataeyereport.DataEyeReport;
import com.hg.sdksupport.HttpRequest;
import com.hg.sdksupport.ISDKCallBack;
import com.hg.sdksupport.SDKAn_Type;
import com.hg.sdksupport.SDKType;
import com.zenrario.sdk.GameProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.json.JSONObject;

public class MainContext extends Activity {

    protected static final String TAG = "hg_wslw";

    private static final String EGRET_ROOT = "hg";

    /**
     * Used as loaderUrl only by the default branch of setLoaderUrl.
     */
    private static final String EGRET_PUBLISH_ZIP = "game_code_wslw.zip";

    /**
     * Set at the start of onCreate; the static handler and the callbacks reach the activity only
     * through this.
     */
    public static MainContext Instance = null;

    private String egretRoot;
    private String loaderUrl;
    private String updateUrl;
    /**
     * Used both as a directory level under egretRoot and as the engine's gameId option, so the
     * copied files and the engine's view of them agree.
     */
    private String gameId = "1";

    public static EgretGameEngine gameEngine;

    private View loadingView = null;

    /**
     * Version code saved after the last finished copy, or 0 if none has finished; compared with
     * newVerC to decide whether to copy again.
     */
    private int logVerC;

    private int newVerC;

    /**
     * Message codes: 1 copy done, 2 network back, 3 loader or copy failure, 4 SDK ready, 5 one
     * progress step.
     */
    public static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Instance.getBaseContext());
                    // The version is committed before EgretInit, so a later launch with the same
                    // version code skips the copy.
                    prefs.edit().putInt("first_copy_assert", MainCommon.getVersionCode(Instance)).commit();
                    Instance.EgretInit();
                    break;
                case 2:
                    Instance.EgretInitRel();
                    break;
                // Retrying goes straight to EgretInitRel, skipping the network check; preference 1
                // is not written on this path, so the copy runs again on the next launch.
                case 3:
                    DialogInterface.OnClickListener cbCheck = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Instance.EgretInitRel();
                        }
                    };

                    MainCommon.HGAlert(Instance, Instance.getString(ResIDMgr.Query(Instance, "upd_url_connect_err", "string")), cbCheck, null);
                    break;
                case 4:
                    Instance.OnSDKInitCB();
                    break;

                case 5:
                    Instance.setCopyPrg(1);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Progress counters: totalVal is 100 by default and 800 while first-run assets are copied.
     */
    private int curVal = 0;
    private int totalVal = 100;
    private TextView prgVal;

    /**
     * Each call adds one step whatever dtVal is; the percentage is floored and capped at 100, e.g.
     * 200 of 800 shows "25%", and 900 of 800 shows "100%". It does nothing once EgretInitRel has
     * cleared prgVal.
     */
    public void setCopyPrg(int dtVal) {
        if (prgVal != null && totalVal != 0) {
            curVal += 1;
            prgVal.setText((int) Math.min(Math.floor(curVal * 100.0 / totalVal), 100) + "%");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Instance = this;

        DataEyeReport.getInstance().init(this);

        loadingView = new GameLoadingView(this);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The SDK callback only posts message 4, so the game setup in OnSDKInitCB starts after the
        // SDK reports it is ready.
        GameProxy.getInstance().applicateInit(this, new ISDKCallBack() {
            public void callback() {
                Message message = new Message();
                message.what = 4;
                mHandler.sendMessage(message);
            }
        });
        GameProxy.getInstance().onCreate(this);

    }

    /**
     * Decides between the first-run copy and a direct start, using the saved and installed version
     * codes.
     */
    public void OnSDKInitCB() {

        egretRoot = new File(getFilesDir(), EGRET_ROOT).getAbsolutePath();

        setLoaderUrl(1);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        logVerC = pref.getInt("first_copy_assert", 0);
        newVerC = MainCommon.getVersionCode(this);

        // True on the first launch (saved value 0) or after an upgrade, e.g. saved 5 and installed
        // 6.
        if (logVerC < newVerC) {
            this.setContentView(loadingView);
            TextView tv = this.loadingView.findViewById(ResIDMgr.Query(this, "wait_tip", "id"));

            tv.setText(getString(ResIDMgr.Query(this, "fst_waitingtip", "string")));

            try {
                prgVal = this.loadingView.findViewById(ResIDMgr.Query(this, "prg_val", "id"));
                // With 800 steps, the percentage moves by one for every eight progress ticks.
                totalVal = 800;
                setCopyPrg(0);
            }
            catch (Exception ee) {
                ee.printStackTrace();
            }
            // File copying and the loader request run off the UI thread; results come back only as
            // handler messages.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        File gameDir = new File(getFilesDir(), EGRET_ROOT + File.separator + gameId + File.separator + "game");

                        AssetManager assetManager = getAssets();

                        MainCommon.copyAssets(assetManager, "egret-game", gameDir);

                        File recordDir = new File(getFilesDir(), EGRET_ROOT + File.separator + gameId + File.separator + "record");
                        recordDir.mkdirs();

                        String verC = "" + MainCommon.getVersionCode(MainContext.this);

                        // The loader is told this is a first run and given both the saved and the
                        // installed version codes.
                        String response = HttpRequest.sendGet(loaderUrl, "isFst=1&hgLogVer=" + logVerC + "&hgNewVer=" + newVerC + "&hgVC=" + verC);
                        // A null or empty reply is treated like a failure and shows the retry
                        // alert.
                        if (response == null || response.length() <= 0) {
                            Message message = new Message();
                            message.what = 3;
                            mHandler.sendMessage(message);
                            return;
                        }

                        JSONObject jobj = new JSONObject(response);
                        // getString throws if code_url is absent; that lands in the catch below
                        // and also shows the alert.
                        String codeUrl = jobj.getString("code_url");

                        if (codeUrl != null && codeUrl.length() > 0) {
                            String fileList[] = assetManager.list("egret-game");
                            for (String fileName : fileList) {
                                if (fileName.endsWith(".zip") && fileName.startsWith("game_code")) {

                                    // Replaces a zip file name in the URL with the bundled asset's
                                    // name, e.g. "a/v2/pkg.zip" with asset game_code_wslw.zip
                                    // becomes "a/v2/game_code_wslw.zip".
                                    String versionUrl = codeUrl.replaceAll("[^/]+[.]zip", fileName);

                                    // The resulting URL is written as the only content of
                                    // game_code_version in the copied game directory.
                                    File gameVersionFile = new File(gameDir, "game_code_version");
                                    gameVersionFile.createNewFile();
                                    try (FileOutputStream gameVersionFileOut = new FileOutputStream(gameVersionFile)) {
                                        gameVersionFileOut.write(versionUrl.getBytes());
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        Message message = new Message();
                        message.what = 3;
                        mHandler.sendMessage(message);
                        return;
                    }

                    // Reached only when the copy and the loader reply both succeed, so only this
                    // path records the new version.
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            }).start();
        }
        else {
            EgretInit();
        }
    }

    /**
     * With no network, the loading view stays up and connectionReceiver later starts the engine
     * through message 2; otherwise the engine starts now.
     */
    public void EgretInit() {
        if (!checkNetworkState()) {
            this.setContentView(this.loadingView);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(connectionReceiver, intentFilter);
        }
        else {
            EgretInitRel();
        }
    }

    /**
     * The options are set before game_engine_init, and the runtime interfaces and JavaFuncHelper
     * are wired before it as well.
     */
    public void EgretInitRel() {
        gameEngine = new EgretGameEngine();
        HashMap<String, Object> options = getGameOptions();
        gameEngine.game_engine_set_options(options);

        this.setInterfaces();

        JavaFuncHelper.Init(gameEngine);

        gameEngine.game_engine_init(this);
        final View mainView = gameEngine.game_engine_get_view();

        // Replacing the content detaches loadingView if it was shown, so it can be added again
        // below as an overlay on the engine view.
        this.setContentView(mainView);

        // From here setCopyPrg no longer touches the progress text.
        this.prgVal = null;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        this.addContentView(this.loadingView, layoutParams);
    }

    /**
     * Called by the game through MC_ResetMainView to hide the overlay once it is ready; the view
     * is hidden, not removed.
     */
    public void ResetMainView() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.INVISIBLE);
        }
    }

    private void setInterfaces() {
        // Logs each message from the game and answers with a fixed message on EgretInterface.
        gameEngine.setRuntimeInterface("RuntimeInterface", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, message);

                gameEngine.callEgretInterface("EgretInterface", "A message from runtime");
            }
        });

        gameEngine.setRuntimeInterface("MC_ResetMainView", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                Instance.ResetMainView();
            }
        });
    }

    /**
     * The loader URL carries the version code and SDK type as a query, e.g. version 12 and type 3
     * give "?hgVC=12&SDKTYPE=3" after loaderUrl.
     */
    private HashMap<String, Object> getGameOptions() {
        String sdkInfo = "" + MainCommon.getSDKType();
        String verC = "" + MainCommon.getVersionCode(this);

        HashMap<String, Object> options = new HashMap<String, Object>();
        options.put("egret.runtime.egretRoot", egretRoot);
        options.put("egret.runtime.gameId", gameId);
        options.put("egret.runtime.loaderUrl", loaderUrl + "?hgVC=" + verC + "&SDKTYPE=" + sdkInfo);
        options.put("egret.runtime.updateUrl", updateUrl);

        options.put("hg.sg.SDKTYPE", sdkInfo);
        options.put("hg.sg.APP_VC", verC);

        return options;
    }

    /**
     * Only mode 1 is chosen in this class; it sets the remote loader and leaves updateUrl empty.
     */
    private void setLoaderUrl(int mode) {
        switch (mode) {
            case 1:
                loaderUrl = "https://game-loader.example/sg/native/index_hd.php";
                updateUrl = "";
                break;
            case 2:
                loaderUrl = "";
                updateUrl = "";
                break;
            default:
                loaderUrl = EGRET_PUBLISH_ZIP;
                updateUrl = "";
                break;
        }

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        GameProxy.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * A non-null netTipsDlg means the receiver was registered and has not yet removed itself; the
     * receiver clears the field when it unregisters.
     */
    public void onDestroy() {
        super.onDestroy();
        try {
            GameProxy.getInstance().onDestroy(this);
        }
        catch (Exception ee) {
            ee.printStackTrace();
        }

        NativeFuncHelper.onDestroy();
        if (netTipsDlg != null) {
            unregisterReceiver(connectionReceiver);
        }
    }

    public void onPause() {
        try {
            // The SDK is told before the framework pause, and the engine and game are told after
            // it.
            GameProxy.getInstance().TakeAction(this, SDKAn_Type.ACT_PreOnPause);
        }
        catch (Exception eee) {
            eee.printStackTrace();
        }

        super.onPause();
        if (gameEngine != null) {
            gameEngine.game_engine_onPause();
        }

        DataEyeReport.getInstance().onPause(this);

        NativeFuncHelper.onPause();
    }

    public void onResume() {
        GameProxy.getInstance().TakeAction(this, SDKAn_Type.ACT_PreOnResume);

        super.onResume();
        if (gameEngine != null) {
            gameEngine.game_engine_onResume();
        }

        DataEyeReport.getInstance().onResume(this);

        NativeFuncHelper.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            GameProxy.getInstance().onRestart(this);
        }
        catch (Exception ee) {
            ee.printStackTrace();
        }
        NativeFuncHelper.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            GameProxy.getInstance().onStop(this);
        }
        catch (Exception ee) {
            ee.printStackTrace();
        }
        NativeFuncHelper.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The SDK gets the bundle before the save action, so it can write its state into it.
        GameProxy.getInstance().setOutBundle(outState);
        GameProxy.getInstance().TakeAction(this, SDKAn_Type.ACT_onSaveInstanceState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is always consumed; for one SDK type the SDK shows its own exit prompt, falling
            // back to the local dialog if that throws.
            case KeyEvent.KEYCODE_BACK: {
                if (MainCommon.getSDKType() == SDKType.XSDKTYPE_UC) {
                    try {
                        GameProxy.getInstance().TakeAction(this, SDKAn_Type.esatShowExit);
                    }
                    catch (Exception ee) {
                        ShowMyExit();
                    }
                }
                else {
                    GameProxy.getInstance().TakeAction(this, SDKAn_Type.ACT_PreShowNorExit);
                    ShowMyExit();
                }
                return true;
            }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Confirming ends the process; cancelling tells the SDK and closes the dialog.
     */
    public void ShowMyExit() {
        final String strappexitgametitle = this.getString(ResIDMgr.Query(this, "exit_title", "string"));
        final String strappexitgame = this.getString(ResIDMgr.Query(this, "exit_content", "string"));
        final String strappexitok = this.getString(ResIDMgr.Query(this, "exit_ok", "string"));
        final String strappexitcancel = this.getString(ResIDMgr.Query(this, "exit_cancel", "string"));

        new AlertDialog.Builder(this).setTitle(strappexitgametitle).setMessage(strappexitgame).setPositiveButton(strappexitok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ExitProcess();
            }
        }).setNegativeButton(strappexitcancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                GameProxy.getInstance().TakeAction(MainContext.this, SDKAn_Type.ACT_CancelExit);
                dialog.cancel();
            }
        }).show();
    }

    /**
     * Stops the engine and the SDK, then kills the process after finish, so nothing of the app
     * keeps running.
     */
    public void ExitProcess() {
        DataEyeReport.getInstance().onExit();
        if (gameEngine != null) {
            gameEngine.game_engine_onStop();
        }
        GameProxy.getInstance().onDestroy(this);
        this.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private AlertDialog netTipsDlg = null;

    private ConnectivityManager manager;

    /**
     * Reports whether the active network is available and, if not, shows the settings dialog as a
     * side effect.
     */
    private boolean checkNetworkState() {
        boolean available = false;
        manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager.getActiveNetworkInfo() != null) {
            available = manager.getActiveNetworkInfo().isAvailable();
        }
        if (!available) {
            setNetwork();
        }
        else {
            isNetworkAvailable();
        }
        return available;
    }

    private void isNetworkAvailable() {
    }

    /**
     * The dialog opens Wi-Fi settings, using an explicit settings component on API 10 and lower.
     */
    private void setNetwork() {

        String networkCloseTips = getString(ResIDMgr.Query(this, "network_close", "string"));
        Toast.makeText(this, networkCloseTips, Toast.LENGTH_SHORT).show();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(ResIDMgr.Query(this, "hg_sg_icon", "drawable"));
        builder.setTitle(getString(ResIDMgr.Query(this, "network_tips_title", "string")));
        builder.setMessage(getString(ResIDMgr.Query(this, "network_tips_con", "string")));
        builder.setPositiveButton(getString(ResIDMgr.Query(this, "network_tips_ok", "string")), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = null;

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                }
                else {
                    intent = new Intent();
                    ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                    intent.setComponent(comp);
                    intent.setAction("android.intent.action.VIEW");
                }

                startActivity(intent);
            }
        });
        builder.setNegativeButton(getString(ResIDMgr.Query(this, "network_tips_cancel", "string")), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }

        });

        builder.create();
        // Keeping the shown dialog signals to onDestroy and to the receiver that the receiver is
        // registered.
        netTipsDlg = builder.show();
        netTipsDlg.setCanceledOnTouchOutside(false);
    }

    /**
     * Waits until mobile data or Wi-Fi is connected, then acts once and removes itself.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // Devices without a radio of one type report null for it
            boolean mobConnected = mobNetInfo != null && mobNetInfo.isConnected();
            boolean wifiConnected = wifiNetInfo != null && wifiNetInfo.isConnected();
            if (!mobConnected && !wifiConnected) {
                return;
            }

            // Unregistering here stops later broadcasts from starting the engine a second time.
            unregisterReceiver(connectionReceiver);

            String networkConnectTips = getString(ResIDMgr.Query(MainContext.Instance, "network_connect", "string"));
            Toast.makeText(MainContext.Instance, networkConnectTips, Toast.LENGTH_SHORT).show();

            if (netTipsDlg != null) {
                netTipsDlg.dismiss();
                // Clearing the field keeps onDestroy from unregistering this receiver again.
                netTipsDlg = null;
            }

            Message message = new Message();
            message.what = 2;
            mHandler.sendMessage(message);
        }
    };
}
