/*
 * Finds camera hotspots whose SSID starts with the CAM_ prefix, joins one, and then opens
 * ApDirectActivity for either AP live view or device binding. In bind mode it first fetches a bind
 * key from the server and builds a bind-code string from that key and the home Wi-Fi name and
 * password passed in the intent; hotspot mode skips this step. A Wi-Fi state receiver and two
 * one-second runnables on the shared handler drive the work: runnableEmpty rescans, and runnable
 * checks the connection. Each runnable gives up after 30 ticks and falls back to ApDirectActivity
 * with CONNECT_AP false. RxBus events for connection success, connection failure and device
 * changes can end the flow at any point, and currentScanResult, the chosen hotspot, is read by
 * every connect path.
 */
package com.dorvania.yicamera.activity.ap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.connection.ApDirectActivity;
import com.dorvania.yicamera.activity.camera.connection.CameraConnectionRootActivity;
import com.dorvania.yicamera.activity.camera.connection.ChoiceModeActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.util.FirebaseRemoteConfigHelper;
import com.dorvania.yicamera.util.NetworkStateHelper;
import com.dorvania.yicamera.util.WifiAdmin;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.camera.util.Base64;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import app.event.DbDeviceChangedEvent;
import app.event.FlagBean;
import event.WifiConnectedEvent;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

import eventbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import receiver.ReceiverRegistrar;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class HotSearchActivity extends CameraConnectionRootActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "HotSearchActivity";
    /**
     * SSID prefix that marks a camera hotspot; every check below applies startsWith to an unquoted
     * SSID.
     */
    public static final String HOTSPOT_CAM = "CAM_";
    private HotSearchAdapter adapter;
    private ListView mListView;
    private WifiAdmin wifiAdmin;
    private String mWifiName;
    private String mWifiPwd;
    private String mBindKey;
    private String mData;
    /**
     * Filtered CAM_ scan results that are also handed to the adapter, so list positions in
     * onItemClick index straight into this list.
     */
    private List<ScanResult> hostWifiResults = new ArrayList();
    /**
     * Set only after the system Wi-Fi settings screen opens, so onResume checks the joined network
     * just once, on return.
     */
    private boolean isGoSetting = false;
    private int playCount = 3;
    private long playInterval = 13000;
    private int playId = -1;
    /**
     * Allows one silent retry of getBindKey; once true, the next failure shows a dialog instead.
     */
    private boolean getBindKeyExpired = false;
    /**
     * True once a hotspot is found or the next button is pressed; while true, runnableEmpty stops
     * re-posting itself.
     */
    private boolean isHaveAPHot = false;
    /**
     * Tick count of runnableEmpty; reaching 30 ends scanning.
     */
    private int emptyCount;
    /**
     * Times the user chose retry in the timeout dialog; above 2, a failure flag skips the dialog
     * and falls back.
     */
    private int faileCount;
    /**
     * Set by WifiConnectedEvent; once true, a later failure flag no longer shows the timeout
     * dialog.
     */
    private boolean isConnectSuccss;
    /**
     * Tick count of runnable; reset to 0 whenever it stops, and it stops at 30 at the latest.
     */
    private int checkStatus;
    /**
     * Runs both polling runnables, so removeCallbacksAndMessages(null) on it cancels both at once.
     */
    private Handler handler = new Handler();
    private boolean isApHotspot;
    private boolean isDeviceListAP;
    private TextView tv_gotoSetting, tv_next;
    private boolean isDestroyed;
    private int lostFlag;
    private WifiListenerReceiver mWifiListenerReceiver;
    /**
     * Hotspot to join. It is set automatically when exactly one is found, by a list tap, or by the
     * next button, and it is null until then; every connect path checks for null.
     */
    private ScanResult currentScanResult;
    private FirebaseRemoteConfigHelper.PaymentMigrationAndr paymentFlowConfig;

    /**
     * Repeating mask XORed with the password in getBase64, read one character at a time.
     */
    private static final String key = "89JFSjo8HUbhou5776NJOMp9i90ghg7Y78G78t68899y79HY7g7y87y9ED45Ew30O0jkkl";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.Z3);
        setTitle(R.string.K0);
        setTitleBarBackground(R.color.Ny);
        hideBaseLine(true);

        // Read before initData, because initData may call getBindKey, which reads this config.
        paymentFlowConfig = FirebaseRemoteConfigHelper.getPaymentMigration();

        // initView must run first: it creates wifiAdmin and the adapter that every initData path
        // uses.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked in the getBindKey callback so that a late server reply does not start Wi-Fi
        // monitoring for a finished screen.
        isDestroyed = true;
        unregisterWifiReceiver();
        if (handler != null) {
            // Cancels runnable and runnableEmpty so neither touches the activity after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Connection poll, posted every 1000 ms after a connect request, until the phone is on the
     * chosen hotspot or 30 ticks (about 30 s) pass.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            checkStatus++;
            // Refreshes the loading indicator on every other tick: 2, 4, 6 and so on.
            if (checkStatus % 2 == 0) {
                showLoading(checkStatus);
            }

            String currentWifi = getCurrentWifiName();
            // 1: connected
            int wifiState = wifiAdmin.getWifiConnectState(HotSearchActivity.this);

            // Success: the phone has joined a CAM_ network whose name contains the chosen SSID.
            // contains, not equals, is used here, so extra characters around the SSID still match.
            if (wifiState == 1 &&
                    currentWifi != null &&
                    currentWifi.startsWith(HOTSPOT_CAM) &&
                    currentScanResult != null &&
                    !TextUtils.isEmpty(currentScanResult.SSID) &&
                    currentWifi.contains(wifiAdmin.removeQuotes(currentScanResult.SSID))) {
                AntsLog.d(TAG, "网络切换成功，连接");
                dismissAllLoading();
                checkStatus = 0;
                handler.removeCallbacks(runnable);
                if (isApHotspot) {
                    goToAPDirectActivity();
                    AntsLog.d(TAG, "走了ap直播的逻辑");
                } else {
                    AntsLog.d(TAG, "走了绑定的逻辑");
                    goToApBindActivity();
                }
            } else if (wifiState == 1 &&
                    checkStatus < 30 &&
                    currentWifi != null &&
                    currentWifi.startsWith(HOTSPOT_CAM) &&
                    currentScanResult != null &&
                    !TextUtils.isEmpty(currentScanResult.SSID) &&
                    !currentWifi.contains(wifiAdmin.removeQuotes(currentScanResult.SSID))) {
                AntsLog.d(TAG, "网络没有切换成功，继续连接");
                wifiAdmin.connectToScanResult(currentScanResult, HotSearchActivity.this);
                handler.postDelayed(this, 1000);
            } else if (wifiState == 1 &&
                    currentWifi != null &&
                    currentWifi.startsWith(HOTSPOT_CAM) &&
                    (currentScanResult == null || TextUtils.isEmpty(currentScanResult.SSID))) {
                dismissAllLoading();
                checkStatus = 0;
                handler.removeCallbacks(runnable);
                if (isApHotspot) {
                    goToAPDirectActivity();
                    AntsLog.d(TAG, "走了ap直播的逻辑");
                } else {
                    AntsLog.d(TAG, "走了绑定的逻辑");
                    goToApBindActivity();
                }
            } else {
                // Tick 30 without success: stop polling and open ApDirectActivity with CONNECT_AP
                // false, passing on the home Wi-Fi credentials and the source extras.
                if (checkStatus == 30) {
                    dismissAllLoading();
                    checkStatus = 0;
                    handler.removeCallbacks(runnable);
                    Intent intent = new Intent();
                    intent = new Intent(HotSearchActivity.this, ApDirectActivity.class);
                    if (isApHotspot) {
                        intent.putExtra("apHotspot", true);
                    }
                    intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"));
                    intent.putExtra("BIND_TYPE", getIntent().getStringExtra("BIND_TYPE"));
                    intent.putExtra("wifiName", mWifiName);
                    intent.putExtra("wifiPassword", mWifiPwd);
                    intent.putExtra("CONNECT_AP", false);
                    startActivity(intent);
                    finish();
                } else {
                    // Not on the hotspot yet: the connection is requested again only on ticks 10
                    // and 20, and only while some Wi-Fi is connected; every other tick just waits
                    // another second.
                    if (wifiState == 1 && checkStatus % 10 == 0) {
                        if (currentScanResult != null) {
                            wifiAdmin.connectToScanResult(currentScanResult, HotSearchActivity.this);
                        }
                    }
                    handler.postDelayed(this, 1000);
                }
            }

        }
    };

    /**
     * Rescan loop that runs while no CAM_ hotspot is visible; each tick rescans and hands the
     * results to getHotWifi.
     */
    Runnable runnableEmpty = new Runnable() {
        @Override
        public void run() {
            AntsLog.d(TAG, "1000ms 扫描一次wifi列表");
            hostWifiResults.clear();
            emptyCount++;
            if (emptyCount % 2 == 0) {
                showLoading(emptyCount);
            }
            // After 30 empty ticks, scanning stops and the same fallback as runnable's tick-30
            // branch opens ApDirectActivity with CONNECT_AP false.
            if (emptyCount == 30) {
                dismissAllLoading();
                emptyCount = 0;
                handler.removeCallbacks(runnableEmpty);

                Intent intent2 = new Intent();
                intent2 = new Intent(HotSearchActivity.this, ApDirectActivity.class);
                if (isApHotspot) {
                    intent2.putExtra("apHotspot", true);
                }
                intent2.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"));
                intent2.putExtra("BIND_TYPE", getIntent().getStringExtra("BIND_TYPE"));
                intent2.putExtra("wifiName", mWifiName);
                intent2.putExtra("wifiPassword", mWifiPwd);
                intent2.putExtra("CONNECT_AP", false);
                startActivity(intent2);
                finish();
            } else {
                // Re-posted before the scan runs. When the scan is still empty, getHotWifi removes
                // this post and posts runnableEmpty again, so only one copy stays queued.
                if (!isHaveAPHot) {
                    handler.postDelayed(this, 1000);
                }
            }

            wifiAdmin.scanWifi();
            List<ScanResult> scanResults = wifiAdmin.getScanResults();
            getHotWifi(scanResults);
        }
    };

    /**
     * Reads the intent extras and starts one of two modes: hotspot mode (apHotspot) or bind mode.
     */
    private void initData() {
        showLoading(1);
        mWifiName = getIntent().getStringExtra("wifiName");
        mWifiPwd = getIntent().getStringExtra("wifiPassword");
        isApHotspot = getIntent().getBooleanExtra("apHotspot", false);
        isDeviceListAP = getIntent().getBooleanExtra("DEVICELIST_AP", false);

        // Hotspot mode needs no bind key, so it goes straight to watching Wi-Fi state; the 100 ms
        // delayed start is posted on the inherited mHandler, not on handler.
        if (isApHotspot) {
            registerWifiReceiver();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    wifiAdmin.startWifiMonitoring();
                }
            }, 100);

        } else {
            AntsLog.d(TAG, "开始获取 bindkey");
            // In bind mode, the receiver and Wi-Fi monitoring start only after the bind key
            // arrives, in getBindKey's success path.
            getBindKey(mWifiName, mWifiPwd);
        }
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.PO);
        adapter = new HotSearchAdapter(this);
        mListView.setAdapter(adapter);
        wifiAdmin = new WifiAdmin(this);
        mListView.setOnItemClickListener(this);
        tv_gotoSetting = findViewById(R.id.f51);
        tv_next = findViewById(R.id.G51);
        // Both buttons route to the onClick override below, which also passes the click to the
        // base class first.
        tv_gotoSetting.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        registerRx();
    }

    private void registerRx() {
        // Each subscription is delivered on the main thread and disposed through AutoDispose with
        // the activity's scope provider, so the handlers can touch views and fields directly.
        RxBus.getInstance().toObservable(WifiConnectedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(connectedEvent -> {
                    AntsLog.d(TAG, "HotSearch接收到wifi连接成功的标志");
                    // Recorded so that a failure flag arriving after success does not show the
                    // timeout dialog.
                    isConnectSuccss = true;
                    if (isApHotspot) {
                        goToAPDirectActivity();
                        AntsLog.d(TAG, "走了ap直播的逻辑");
                    } else {
                        AntsLog.d(TAG, "走了绑定的逻辑");
                        goToApBindActivity();
                    }
                });
        RxBus.getInstance().toObservable(FlagBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(flagBean -> {
                    lostFlag = flagBean.getFlag();
                    AntsLog.d(TAG, "接收到wifi连接失败的标志flag=" + lostFlag);
                    dismissAllLoading();
                    // Trace: faileCount starts at 0, and each retry from the dialog adds 1.
                    // Failure flags at 0, 1 and 2 show the dialog; after the third retry (3), the
                    // next flag takes the fallback below. A flag other than 1 while faileCount is
                    // 2 or less only dismisses the loading indicator.
                    if (lostFlag == 1 && !isConnectSuccss && faileCount <= 2) {
                        showTimeoutDialog();
                    } else {
                        if (faileCount > 2) {
                            Intent intent = new Intent();
                            intent = new Intent(this, ApDirectActivity.class);
                            if (isApHotspot) {
                                intent.putExtra("apHotspot", true);
                            }
                            intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"));
                            intent.putExtra("BIND_TYPE", getIntent().getStringExtra("BIND_TYPE"));
                            intent.putExtra("wifiName", mWifiName);
                            intent.putExtra("wifiPassword", mWifiPwd);
                            intent.putExtra("CONNECT_AP", false);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
        // Any device change event, or an error on that stream, closes this screen.
        RxBus.getInstance().toObservable(DbDeviceChangedEvent.class).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(deviceChangedEvent -> {
            finish();
        }, throwable -> {
            finish();
        });
    }

    private void registerWifiReceiver() {
        // Kept in a field so that unregisterWifiReceiver can find it.
        mWifiListenerReceiver = new WifiListenerReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        ReceiverRegistrar.INSTANCE.registerWrapperReceiver(this, mWifiListenerReceiver, intentFilter, 2);
    }

    public class WifiListenerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // Defaults to 0 if the extra is missing; 0 is WIFI_STATE_DISABLING, which this
                // switch ignores.
                int mWifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                        0);
                AntsLog.d(TAG, "onReceive mWifiState=" + mWifiState);
                switch (mWifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        dismissAllLoading();
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        // When opened from the device list, the screen does not scan. It connects
                        // to the CAM_ network already joined, using connectWithSpecifier and the
                        // fixed passphrase literal, or falls back to ApDirectActivity if no CAM_
                        // network is joined.
                        if (isDeviceListAP) {
                            dismissAllLoading();
                            String currentWifi = getCurrentWifiName();
                            if (currentWifi != null && currentWifi.startsWith(HOTSPOT_CAM)) {
                                wifiAdmin.connectWithSpecifier(currentWifi, "12345678", HotSearchActivity.this);
                            } else {
                                Intent intent2 = new Intent();
                                intent2 = new Intent(HotSearchActivity.this, ApDirectActivity.class);
                                if (isApHotspot) {
                                    intent2.putExtra("apHotspot", true);
                                }
                                intent2.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"));
                                intent2.putExtra("BIND_TYPE", getIntent().getStringExtra("BIND_TYPE"));
                                intent2.putExtra("wifiName", mWifiName);
                                intent2.putExtra("wifiPassword", mWifiPwd);
                                intent2.putExtra("CONNECT_AP", false);
                                startActivity(intent2);
                                finish();
                            }
                        } else {
                            // Otherwise a fresh scan lets getHotWifi choose among auto-connect,
                            // list choice and the rescan loop.
                            showLoading(1);
                            wifiAdmin.scanWifi();
                            List<ScanResult> scanResults = wifiAdmin.getScanResults();
                            getHotWifi(scanResults);
                        }

                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        dismissAllLoading();
                        break;
                    default:
                        break;
                }
            }
        }
    }


    private void unregisterWifiReceiver() {
        // The null check and the reset make a second call, or a call when the receiver was never
        // registered, do nothing.
        if (mWifiListenerReceiver != null) {
            unregisterReceiver(mWifiListenerReceiver);
            mWifiListenerReceiver = null;
        }
    }

    /**
     * Left button: retry the same hotspot and count the retry in faileCount. Right button: leave
     * for ChoiceModeActivity.
     */
    private void showTimeoutDialog() {
        getHelper().showDialog(R.string.BX2,
                R.string.CX2,
                R.string.SV1,
                new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment dialog) {
                        dialog.dismiss();
                        faileCount++;
                        connectCurrentWifi();
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment dialog) {
                        dialog.dismiss();
                        startActivity(new Intent(HotSearchActivity.this, ChoiceModeActivity.class));
                        finish();
                    }
                });
    }


    /**
     * Moves on at once if the phone is already on the chosen hotspot, compared with equals after
     * quote removal; otherwise it requests the connection, or falls back when no hotspot was
     * chosen.
     */
    private void connectCurrentWifi() {
        String currentWifi = getCurrentWifiName();
        ConnectivityManager mConnectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 如果已经连接上了，直接跳转到下一个页面；如果没有连接上，就去连接上
        if (currentWifi != null &&
                !TextUtils.isEmpty(currentWifi) &&
                currentScanResult != null &&
                !TextUtils.isEmpty(currentScanResult.SSID) &&
                currentWifi.equals(wifiAdmin.removeQuotes(currentScanResult.SSID))) {
            AntsLog.d(TAG, "已经连接上热点了,直接跳转");
            dismissAllLoading();
            Network currentNetwork = null;
            // The last network in getAllNetworks order that has Wi-Fi transport wins. Binding the
            // process to it sends this app's later sockets over the camera hotspot even though it
            // has no internet.
            for (Network network : mConnectivityManager.getAllNetworks()) {
                NetworkCapabilities caps = mConnectivityManager.getNetworkCapabilities(network);
                if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    currentNetwork = network;
                }
            }
            AntsLog.d(TAG, "connectCurrentWifi currentNetwork=" + currentNetwork);
            if (currentNetwork != null) {
                mConnectivityManager.bindProcessToNetwork(currentNetwork);
                if (isApHotspot) {
                    goToAPDirectActivity();
                    AntsLog.d(TAG, "走了ap直播的逻辑");
                } else {
                    AntsLog.d(TAG, "走了绑定的逻辑");
                    goToApBindActivity();
                }
            } else {
                // The phone reports the hotspot's name, but no Wi-Fi network object exists yet, so
                // the connection is requested again.
                wifiAdmin.connectToScanResult(currentScanResult, HotSearchActivity.this);
            }
        } else {
            AntsLog.d(TAG, "没有连接上热点,开始连接");
            if (currentScanResult != null) {
                wifiAdmin.connectToScanResult(currentScanResult, HotSearchActivity.this);
            } else {
                // With no hotspot chosen, the non-legacy Wi-Fi API falls back to ApDirectActivity;
                // the legacy API does nothing here.
                if (!NetworkStateHelper.isLegacyWifiApi(HotSearchActivity.this)) {
                    Intent intent = new Intent();
                    intent = new Intent(this, ApDirectActivity.class);
                    if (isApHotspot) {
                        intent.putExtra("apHotspot", true);
                    }
                    intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"));
                    intent.putExtra("BIND_TYPE", getIntent().getStringExtra("BIND_TYPE"));
                    intent.putExtra("wifiName", mWifiName);
                    intent.putExtra("wifiPassword", mWifiPwd);
                    intent.putExtra("CONNECT_AP", false);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * generate barcode
     */
    private String genBarcode() {
        // Builds b=<bind key>&s=<Base64 SSID>&p=<Base64 masked password>; for example, bind key K
        // and SSID ab give b=K&s=YWI=&p=... .
        StringBuilder data = new StringBuilder();

        // base64 the wifi name, xor and base64 the wifi password
        String ssid = getBase64(mWifiName, false);
        String pwd = getBase64(mWifiPwd, true);
        // A null from getBase64 makes the whole code null, and goToApBindActivity then passes that
        // null on as BIND_CODE.
        if (ssid == null || pwd == null) {
            return null;
        }
        data.append("b=");
        data.append(mBindKey);
        data.append("&");
        data.append("s=");
        data.append(ssid);
        data.append("&");
        data.append("p=");
        data.append(pwd);

        AntsLog.E("qrcode string length = " + data.length());
        return data.toString();
    }

    /**
     * With encrypt set, each password char is XORed with the key char at index i modulo the key
     * length, so a password longer than the key starts over at the key's first char. A zero result
     * keeps the original char, so the masked string holds no NUL. The masked chars are UTF-8
     * encoded before Base64, so any char above 0x7F becomes two or more bytes.
     */
    private String getBase64(String data, boolean encrypt) {
        String buf = null;
        String encode = "UTF-8";
        try {
            byte[] arrDate = null;
            if (encrypt) {
                // 异或
                char[] temp = new char[data.length()];
                // Zero pre-fill; the loop below overwrites every slot.
                for (int i = 0; i < temp.length; i++)
                    temp[i] = (char) 0;
                for (int i = 0; i < temp.length; i++) {
                    temp[i] = (char) (data.charAt(i) ^ (key.charAt(i % key.length())));
                    if (temp[i] == 0)
                        temp[i] = data.charAt(i);
                }

                String masked = new String(temp);
                arrDate = masked.getBytes(encode);
            } else
                arrDate = data.getBytes(encode);

            byte[] base64Bytes = Base64.encode(arrDate);
            buf = new String(base64Bytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return buf;
    }

    private String getCurrentWifiName() {
        // Each call creates a new WifiAdmin and stores it in the wifiAdmin field, replacing the
        // instance from initView for all later uses.
        wifiAdmin = new WifiAdmin(HotSearchActivity.this);
        String currentWifi = wifiAdmin.getSsid();
        // Strips one pair of surrounding quotes, so "CAM_1A" in quotes becomes CAM_1A. A string of
        // exactly two quotes is left as it is.
        if (currentWifi != null && currentWifi.startsWith("\"") && currentWifi.length() > 2) {
            currentWifi = currentWifi.substring(1, currentWifi.length() - 1);
        }
        return currentWifi;
    }

    /**
     * 刷新热点wifi列表
     */
    private void getHotWifi(List<ScanResult> scanResults) {
        // Rebuilds the list from scratch, so an entry that vanished from the scan also leaves the
        // list.
        hostWifiResults.clear();
        if (scanResults != null) {
            for (ScanResult scan : scanResults) {
                // The prefix check uses the unquoted SSID, but the length check uses the raw SSID:
                // CAM_123456 (10 chars) is dropped and CAM_1234567 (11 chars) is kept.
                if (wifiAdmin.removeQuotes(scan.SSID).startsWith(HOTSPOT_CAM) && scan.SSID.length() > 10) {
                    hostWifiResults.add(scan);
                }
            }
        }
        // None found: mark no hotspot and queue exactly one rescan one second later.
        if (hostWifiResults.size() == 0) {
            AntsLog.d(TAG, "没有搜到CAM开头的wifi");
            isHaveAPHot = false;
            handler.removeCallbacks(runnableEmpty);
            handler.postDelayed(runnableEmpty, 1000);
        } else if (hostWifiResults.size() == 1) {
            AntsLog.d(TAG, "搜到CAM开头的wifi只有一个,并开始连接");
            isHaveAPHot = true;
            // One hotspot: cancel every pending callback, including both runnables, then select
            // that hotspot and connect without waiting for the user.
            handler.removeCallbacksAndMessages(null);
            adapter.setData(hostWifiResults);
            adapter.notifyDataSetChanged();
            currentScanResult = hostWifiResults.get(0);
            connectCurrentWifi();
            // On the legacy API, runnable polls the result; otherwise the loading indicator is
            // dismissed here and only the RxBus events and onResume lead on.
            if (NetworkStateHelper.isLegacyWifiApi(HotSearchActivity.this)) {
                handler.postDelayed(runnable, 1000);
            } else {
                dismissAllLoading();
            }
        } else {
            // More than one hotspot: stop all polling and let the user pick one from the list,
            // then press next.
            dismissAllLoading();
            isHaveAPHot = true;
            AntsLog.d(TAG, "搜到CAM开头的wifi大于一个");
            handler.removeCallbacksAndMessages(null);
            AntsLog.d(TAG, "搜到了 移除handle消息");
            adapter.setData(hostWifiResults);
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * 获取绑定码
     */
    private void getBindKey(final String wifiName, final String wifiPassword) {
        // Shown on every call, including retries; each callback dismisses it again.
        showLoading(1);
        String migrationType = null;
        // migrationType becomes "1" only when web payment is on, the user has an email, the user
        // type is neither 9 nor 20, the email passes the domain check, and the server is not the
        // China one; in every other case null is sent.
        if (paymentFlowConfig != null && paymentFlowConfig.isWebPayment() && AccountManager.getInstance().getUser().getUserEmail()!= null &&
                !AccountManager.getInstance().getUser().getUserType().equals("9") &&
                !AccountManager.getInstance().getUser().getUserType().equals("20") &&
                !AccountManager.getInstance().getUser().getUserEmail().contains("company.example") && CountryManager.isNotChinaServer()) {
            migrationType = "1";
        }
        HttpClientFactory.getClient(false).getAuthUrl(
                AccountManager.getInstance().getUser().getUserAccount(), migrationType,
                new ApiCallback<String>() {
                    @Override
                    public void onSuccess(int code, String result) {
                        AntsLog.d(TAG, "getBindKey onSuccess" + code);
                        dismissLoading(1);
                        // Only code 20000 with a non-empty body counts as success; any other reply
                        // goes to the same retry policy as a network failure.
                        if (code == 20000 && !TextUtils.isEmpty(result)) {
                            mBindKey = result;
                            // mBindKey is stored first, but nothing else starts once the screen is
                            // gone.
                            if (isDestroyed) {
                                AntsLog.E("is destroyed, return");
                                return;
                            }
                            // mData is built before the receiver and monitoring start, because
                            // those can lead to goToApBindActivity, which passes mData on as
                            // BIND_CODE.
                            mData = genBarcode();
                            AntsLog.d(TAG, "getBindKey mData ready=" + (mData != null));
                            registerWifiReceiver();
                            wifiAdmin.startWifiMonitoring();
                        } else {
                            // First failure: retry once with the same arguments. Second failure:
                            // ask the user.
                            if (!getBindKeyExpired) {
                                getBindKeyExpired = true;
                                getBindKey(wifiName, wifiPassword);
                            } else {
                                getHelper().showTitledDialogById(R.string.ce1,
                                        R.string.LN2,
                                        R.string.uy2,
                                        R.string.Ea2,
                                        new DialogClickListener() {
                                            @Override
                                            public void onLeftClick(SimpleDialogFragment dialog) {
                                                // Resetting the flag gives the user's retry its own
                                                // silent retry as well.
                                                getBindKeyExpired = false;
                                                getBindKey(mWifiName, mWifiPwd);
                                            }

                                            @Override
                                            public void onRightClick(SimpleDialogFragment dialog) {
                                                finish();
                                            }
                                        });

                                // Reported once per dialog, that is, after each pair of failed
                                // attempts.
                                StatisticHelper.reportBarcodeBindResult(HotSearchActivity.this, StatisticHelper.BarcodeBindEvent.FAIL_GET_BINDKEY);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, Bundle error) {
                        AntsLog.d(TAG, "getBindKey onFailure errorCode=" + code);
                        dismissLoading(1);
                        // Same policy as an unsuccessful reply: one silent retry, then the dialog
                        // and the failure report.
                        if (!getBindKeyExpired) {
                            getBindKeyExpired = true;
                            getBindKey(wifiName, wifiPassword);
                        } else {
                            getHelper().showTitledDialogById(R.string.ce1,
                                    R.string.LN2,
                                    R.string.uy2,
                                    R.string.Ea2,
                                    new DialogClickListener() {
                                        @Override
                                        public void onLeftClick(SimpleDialogFragment dialog) {
                                            getBindKeyExpired = false;
                                            getBindKey(mWifiName, mWifiPwd);
                                        }

                                        @Override
                                        public void onRightClick(SimpleDialogFragment dialog) {
                                            finish();
                                        }
                                    });


                            StatisticHelper.reportBarcodeBindResult(HotSearchActivity.this, StatisticHelper.BarcodeBindEvent.FAIL_GET_BINDKEY);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Next button: stop both polling loops and connect to the tapped hotspot, or to the first
        // listed one if none was tapped.
        if (v.getId() == R.id.G51) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            // Keeps runnableEmpty from re-posting itself during this connection attempt.
            isHaveAPHot = true;
            if (NetworkStateHelper.isLegacyWifiApi(HotSearchActivity.this)) {
                showLoading(1);
            }
            if (currentScanResult == null) {
                if (hostWifiResults != null && hostWifiResults.size() > 0) {
                    currentScanResult = hostWifiResults.get(0);
                }
            }
            connectCurrentWifi();
            // Only the legacy API polls with runnable; otherwise the outcome arrives through
            // RxBus.
            if (NetworkStateHelper.isLegacyWifiApi(HotSearchActivity.this)) {
                handler.postDelayed(runnable, 1000);
            }
        } else if (v.getId() == R.id.f51) {
            // Guarded because the settings screen may not open; isGoSetting is set only if
            // startActivity returns normally.
            try {
                Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(wifiSettingsIntent);
                isGoSetting = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AntsLog.d(TAG, "onItemClick...position=" + position);
        // A tap only selects and highlights the hotspot; connecting waits for the next button.
        currentScanResult = hostWifiResults.get(position);
        adapter.setCurrentPosition(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // wifi设置界面返回
        if (isGoSetting) {
            isGoSetting = false;
            // On return from settings, the legacy API moves on at once if a CAM_ network is
            // joined; otherwise the joined CAM_ network is requested through connectWithSpecifier
            // with the fixed passphrase literal.
            if (NetworkStateHelper.isLegacyWifiApi(HotSearchActivity.this)) {
                String currentWifi = getCurrentWifiName();
                if (currentWifi != null && currentWifi.startsWith(HOTSPOT_CAM)) {
                    AntsLog.d(TAG, "HotSearchActivity 跳转 AP");
                    if (isApHotspot) {
                        goToAPDirectActivity();
                        AntsLog.d(TAG, "走了ap直播的逻辑");
                    } else {
                        AntsLog.d(TAG, "走了绑定的逻辑");
                        goToApBindActivity();
                    }
                }
            } else {
                String currentWifi = getCurrentWifiName();
                if (currentWifi != null && currentWifi.startsWith(HOTSPOT_CAM)) {
                    wifiAdmin.connectWithSpecifier(currentWifi, "12345678", HotSearchActivity.this);
                }
            }
        }
    }

    /**
     * 转入ap直播页
     */
    private void goToAPDirectActivity() {
        // Always sends apHotspot true and CONNECT_AP true, with no Wi-Fi credentials or bind data.
        Intent intent = new Intent();
        intent = new Intent(HotSearchActivity.this, ApDirectActivity.class);
        intent.putExtra("apHotspot", true);
        intent.putExtra("apDirect", true);
        intent.putExtra("CONNECT_AP", true);
        intent.putExtra("BIND_TYPE", getIntent().getStringExtra("BIND_TYPE"));
        startActivity(intent);
        finish();
    }

    /**
     * 转入ap绑定页
     */
    private void goToApBindActivity() {
        // Bind variant: sends apHotspot false, plus the home Wi-Fi credentials, the barcode string
        // and the bind key fetched in getBindKey.
        Intent intent = new Intent();
        intent = new Intent(HotSearchActivity.this, ApDirectActivity.class);
        intent.putExtra("apHotspot", false);
        intent.putExtra("apDirect", true);
        intent.putExtra("CONNECT_AP", true);
        intent.putExtra("wifiName", mWifiName);
        intent.putExtra("wifiPassword", mWifiPwd);
        intent.putExtra("BIND_CODE", mData);
        intent.putExtra("bindkey", mBindKey);
        intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"));
        intent.putExtra("BIND_TYPE", getIntent().getStringExtra("BIND_TYPE"));
        startActivity(intent);
        finish();
    }

}
