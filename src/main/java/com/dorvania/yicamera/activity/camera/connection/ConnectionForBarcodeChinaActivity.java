/*
 * Drives the final step of adding a camera on one screen: it waits for the server to confirm a
 * bind key, can push Wi‑Fi credentials to the device over BLE advertising, and then turns the
 * progress view into either a failure view or a success view where the user picks a usage tag and
 * a name. onCreate picks the entry path from intent extras; checkBindKey polls through mHandler
 * and checkBindKeyRunnable, and outside callback objects report back through the static
 * get/set/run accessors. A confirmed bind runs showSuccess, then the whitelist and free-trial
 * checks, then showSuccessUI; the Next button then leads through alterCameraName,
 * changeCameraName, toNext and toNextActivity. Fields such as mUid, mDeviceInfo, activeTag,
 * isWhiteList and hasReceivedFreeTrail carry state between these asynchronous steps, so each step
 * reads what an earlier one stored.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.camera.TroubleshootingActivity;
import com.dorvania.yicamera.activity.camera.share.DeviceShareWaySelectActivity;
import com.dorvania.yicamera.activity.cloud.CloudWelcomeActivity;
import com.dorvania.yicamera.auth.EmailAuthActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.ConnectionGuide;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.CameraUsesTag;
import com.dorvania.yicamera.bean.CheckResult2;
import com.dorvania.yicamera.bean.CompanionCatInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.bingdevicesuccess.BindCameraUsesView;
import com.dorvania.yicamera.bingdevicesuccess.BindCameraUsesView2;
import com.dorvania.yicamera.bluetooth.companion.CompanionBindSuccessActivity;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.fragment.DeviceListFragment;
import com.dorvania.yicamera.keyboard.KeyboardStatusWatcher;
import com.dorvania.yicamera.util.BleScanHelper;
import com.dorvania.yicamera.util.FirebaseRemoteConfigHelper;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.view.BindCircleProgress;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.h5.H5Activity;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.CustomerServiceUtils;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.camera.util.Base64;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.api.ApiRequests;
import app.cloud2.CloudApi;
import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;
import app.config.AppConfig2;
import app.config.CountryManager;
import app.config.GlobalFlags;
import app.config2.AppConfig;
import app.config2.DeviceVersions;
import event.ConnectionExitEvent;
import app.event.SyncOptions;
import app.event.UidHolder;
import app.log.LogKt;
import app.messages.DeviceListEvent;
import app.rx.CommonObserver;
import ads.NativeAdManager;
import api.yi.ApiCallback;
import api.yi.HttpClientFactory;
import cloud.ellalix.CloudSdk;
import eventbus.AppConstants2;
import eventbus.RxBus;
import receiver.ReceiverRegistrar;
import app.callback2.ResultListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import org.jetbrains.annotations.NotNull;

/**
 * Uses inherited helpers such as getHelper, getHandler, showLoading, playSound and
 * getScopeProvider, and acts as the click listener for every view registered in onCreate and
 * showFailure, so onClick dispatches by view id.
 */
public class ConnectionForBarcodeChinaActivity extends CameraConnectionRootActivity implements View.OnClickListener {
    private static final String TAG = "ConnectionForBarcodeChinaActivity";
    private TextView tvListenWifiPasswdError;
    private TextView tvListenDeviceTypeError;
    private BindCircleProgress cpBindProgress;
    private Button btnNext;
    private TextView btnDiagnosis;
    private Button btnDeviceShare;
    private TextView tvBindHint;
    private TextView tvBindSuccess;
    private RelativeLayout ivSuccessCameraPic;
    private ImageView ivSuccessPic;
    private RelativeLayout llBackground;
    private ImageView ivBind;
    /**
     * Bundle keys shared by onSaveInstanceState and both restore points, onCreate and
     * onRestoreInstanceState, so a rebuilt activity remembers a finished bind, its uid and which
     * tag view was active.
     */
    private final String KET_BIND_STATUS = "bind_status";
    private final String KEY_UID = "uid";
    private final String KEY_ACTIVE_TAG = "active_tag";
    /**
     * Built when the activity object is constructed. Only the bind-key poll is posted here, while
     * BLE packets go through the inherited getHandler(), so removing callbacks from one handler
     * leaves the other's queue untouched.
     */
    private Handler mHandler = new Handler();
    /**
     * Set once a bind result or close event has been reported, so showSuccessUI, bind4gSuccess,
     * showFailure and onDestroy report only once between them; a click on the Wi‑Fi error link
     * also sets it outside a Wi‑Fi switch.
     */
    private boolean isEventSend;
    private boolean isWifiBind;
    private boolean is4G;
    private String did;
    private String bindkey;
    private String remark;
    /**
     * Hint texts the progress view cycles through; loopBindTip indexes this array with tick % 3,
     * so tick 0 shows the first entry and tick 4 shows the second.
     */
    private int[] bindTip = {R.string.i02, R.string.j02, R.string.k02};
    /**
     * Length of the polling window: 2 × 60 × 1000 = 120000 ms. With the 3000 ms retry of the
     * companion-device branch, that allows about 40 polls counted from startTimeMillis.
     */
    private static final long CHECK_BIND_KEY_TOTAL_TIME = 2 * 60 * 1000;
    /**
     * Subscription of the rotating hint; loopBindTip, showFailure and onDestroy each dispose it
     * and set it to null.
     */
    private Disposable timer = null;
    public String mData;
    private boolean isSwitchWifi;
    private boolean isApDirect;
    /**
     * Start of the polling window. onCreate sets it, and registerConnectivityReceiver sets it
     * again, so an offline start counts the window from the moment the receiver is set up.
     */
    private long startTimeMillis;
    /**
     * Summed across resumed intervals: onPause adds each one and onDestroy reports the total, so
     * time spent in the background is not counted.
     */
    private long pageDuration;//发现设备页停留时间
    private long activityResumeTime;
    /**
     * Repeating key for the password XOR in getBase64: position i of the text pairs with
     * key.charAt(i % key.length()), so a text longer than the key wraps around to its start.
     */
    private static final String key = "89JFSjo8HUbhou5776NJOMp9i90ghg7Y78G78t68899y79HY7g7y87y9ED45Ew30O0jkkl";
    private DeviceInfo mDeviceInfo;
    private String mUid;
    private boolean isBtBind;
    /**
     * Chooses the tag view in use: 1 means bcuvTag2 with the device tag list API, and any other
     * value means bcuvTag with the IoT tag API. showSuccessUI decides it, and it is saved with
     * instance state.
     */
    public int activeTag;
    private CameraUsesTag mCurrentSelectTag;
    private BindCameraUsesView bcuvTag;
    private BindCameraUsesView2 bcuvTag2;
    /**
     * Each tag response replaces this list rather than merging into it; both tag views are handed
     * this same list.
     */
    private ArrayList<CameraUsesTag> mTags = new ArrayList<>();
    private boolean isShowDidTips = false;
    /**
     * Becomes true once receiveFreeTrialOrder gets any response; afterwards showSuccessUI picks
     * activeTag 1 when the user is not whitelisted, and the Next flow opens the cloud upsell
     * screen.
     */
    private boolean hasReceivedFreeTrail = false;
    /**
     * Set by showSuccess from the device type or the whitelist API; while true it skips the
     * free-trial claim, the email sign-in detour and the SEA cloud redirect.
     */
    private boolean isWhiteList = false;

    @Override
    public void onPause() {
        super.onPause();
        // The guard skips the add until onResume has set a time. Example: resumed at 1000 ms and
        // paused at 4000 ms adds 3000 to pageDuration.
        if (activityResumeTime != 0)
            pageDuration += System.currentTimeMillis() - activityResumeTime;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Repeats the restore done in onCreate; Android calls this after onStart, so these reads
        // overwrite the onCreate copies with the same saved values.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            bindSuccessFlag = savedInstanceState.getBoolean(KET_BIND_STATUS);
            mUid = savedInstanceState.getString(KEY_UID, "");
            activeTag = savedInstanceState.getInt(KEY_ACTIVE_TAG, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the start of a visible interval for onPause and the start point that
        // uploadBindResult measures from.
        activityResumeTime = System.currentTimeMillis();
    }

    private FirebaseRemoteConfigHelper.PaymentMigrationAndr paymentFlowConfig;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the success flag, uid and tag view so checkBindKey can resume straight into
        // showSuccess after the activity is rebuilt.
        if (outState != null) {
            outState.putBoolean(KET_BIND_STATUS, bindSuccessFlag);
            outState.putString(KEY_UID, mUid);
            outState.putInt(KEY_ACTIVE_TAG, activeTag);
        }
    }

    /**
     * Returns the Base64 of the UTF-8 bytes of text, optionally XOR-ing every char first. Each
     * char becomes text[i] ^ key[i % key.length()]; when that result is '\0', which happens when
     * the text char equals the key char, the original char is kept, so the encoded text never
     * contains NUL. If the encoding lookup throws, the catch leaves the result null.
     */
    private String getBase64(String text, boolean isNeedEncry) {
        String Base64Str = null;
        try {
            byte[] data;
            if (isNeedEncry) {
                // XOR with the key; a zero result keeps the original char
                String temp = text;
                char[] ar = new char[text.length()];
                for (int i = 0; i < ar.length; i++) {
                    ar[i] = (char) (temp.charAt(i) ^ key.charAt(i % key.length()));
                    if (ar[i] == '\000') {
                        ar[i] = temp.charAt(i);
                    }
                }
                data = new String(ar).getBytes("UTF-8");
            } else {
                data = text.getBytes("UTF-8");
            }
            // Base64 here is the camera SDK's encoder, applied to the UTF-8 bytes of either the
            // plain text or the XOR-ed text.
            Base64Str = new String(Base64.encode(data));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Base64Str;
    }

    /**
     * Posted on getHandler(). advertiseBleData re-posts it after each round, so advertising
     * repeats until showSuccessUI, showFailure or onDestroy removes it.
     */
    private Runnable advertiseRunnalble = new Runnable() {
        @Override
        public void run() {
            advertiseBleData();
        }
    };

    /**
     * Sends the bind key, Wi‑Fi name and Wi‑Fi password to the device as a series of BLE data
     * packets, read from the intent extras did, wifiName and wifiPassword. A full round is
     * scheduled one packet per second, then the whole method runs again after the last packet.
     */
    private void advertiseBleData() {
        // Without the Bluetooth permissions it asks for them and returns;
        // btPermissionRequestListener.onError calls this method again.
        if (!PermissionUtil.getInstance(this).hasPermissions(btPermissions)) {
            PermissionUtil.getInstance(this).requestPermissions(this, 121, btPermissionRequestListener, btPermissions);
            return;
        }
        try {
            String did = getIntent().getStringExtra("did");
            LogKt.debugTagged(TAG, "enter ble advertise did = " + did);
            String wifiName = getIntent().getStringExtra("wifiName");
            String wifiPwd = getIntent().getStringExtra("wifiPassword");
            StringBuilder sendData = new StringBuilder();
            String securityBase64 = getBase64(wifiName, false);
            String passBase64 = getBase64(wifiPwd, true);
            // The payload is text of the form b=bindkey&s=base64(name)&p=base64(xor(password));
            // only the password goes through the XOR step.
            sendData.append("b=" + bindkey)
                    .append("&")
                    .append("s=" + securityBase64)
                    .append("&")
                    .append("p=" + passBase64);
            LogKt.debugTagged(TAG, "send ble data length = " + sendData.length());
            byte[] total = sendData.toString().getBytes();
            int count = 0;
            // Splits the payload into 23-byte chunks. Example: a 50-byte payload gives count =
            // ceil(50 / 23.0) = 3 and lastPartLength = 50 − 2 × 23 = 4, so the packets carry 23,
            // 23 and 4 bytes.
            count = (int) Math.ceil(total.length / 23.0);
            LogKt.debugTagged(TAG, "send ble packet count " + count);
            int lastPartLength = total.length - (count - 1) * 23;
            LogKt.debugTagged(TAG, "ble send total " + total.length);
            for (int i = 0; i < count; i++) {
                // each packet: 2 bytes device type, packet count, packet index, then up to 23 data bytes
                int sendLength = i == count - 1 ? lastPartLength : 23;
                // Each packet is a fresh 27-byte array, so a short last chunk leaves its tail as
                // zero bytes; count and index are cast to single bytes.
                byte[] part = new byte[27];
                // Takes two characters of the did: indexes 18–19 when it starts with COMPCAT_,
                // otherwise 12–13. A did that is too short throws here, and the catch below only
                // logs it.
                byte[] des = did.startsWith("COMPCAT_") ? did.substring(18, 20).getBytes() : did.substring(12, 14).getBytes();
                System.arraycopy(des, 0, part, 0, 2);
                part[2] = (byte) count;
                part[3] = (byte) i;
                System.arraycopy(total, i * 23, part, 4, sendLength);
                LogKt.debugTagged(TAG, "ble send part " + i);
                final int position = i;
                // Packet i goes out i seconds after this call, so a three-packet round is sent at
                // 0, 1000 and 2000 ms.
                getHandler().postDelayed(() -> {
                    BleScanHelper.getSharedInstance().sendBleData(part);
                }, position * 1000);
            }
            // Replaces any pending round with one that starts count seconds from now, after this
            // round's last packet; for three packets the next round begins at 3000 ms.
            getHandler().removeCallbacks(advertiseRunnalble);
            getHandler().postDelayed(advertiseRunnalble, count * 1000);
        } catch (Exception e) {
            LogKt.debugTagged(TAG, "ble advertise failed " + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the progress view, then picks one of three entry paths from the intent: a Wi‑Fi
        // switch, an already-bound device, or a bind key that must be polled. BLE advertising, the
        // tag list load and page analytics start here as well.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.S2);
        setTitle(R.string.l02);
        setBaseLineTitleBarColor(getResources().getColor(R.color.Ny));

        // Same restore as onRestoreInstanceState, done here too because the fields are read
        // further down in this method.
        if (savedInstanceState != null) {
            bindSuccessFlag = savedInstanceState.getBoolean(KET_BIND_STATUS, false);
            mUid = savedInstanceState.getString(KEY_UID, "");
            activeTag = savedInstanceState.getInt(KEY_ACTIVE_TAG, 0);
        }
        // Remote payment config read once; a null value counts as no web payment in every check
        // below.
        paymentFlowConfig = FirebaseRemoteConfigHelper.getPaymentMigration();
        llBackground = (RelativeLayout) findView(R.id.wQ);
        ivBind = (ImageView) findView(R.id.eE);
        tvBindHint = (TextView) findView(R.id.UL0);
        tvBindHint.setText(getString(R.string.i02));
        btnNext = (Button) findView(R.id.X90);
        btnNext.setOnClickListener(this);
        btnDeviceShare = (Button) findView(R.id.D8);
        btnDeviceShare.setOnClickListener(this);
        btnDiagnosis = (TextView) findView(R.id.U01);
        btnDiagnosis.setOnClickListener(this);
        tvListenWifiPasswdError = (TextView) findView(R.id.oT0);
        tvListenWifiPasswdError.setOnClickListener(this);
        // Setting the flags to ANTI_ALIAS_FLAG alone replaces any flags the paint had before on
        // these two links.
        tvListenWifiPasswdError.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        tvListenDeviceTypeError = (TextView) findView(R.id.nT0);
        tvListenDeviceTypeError.setOnClickListener(this);
        tvListenDeviceTypeError.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        tvBindSuccess = (TextView) findView(R.id.VL0);
        ivSuccessCameraPic = (RelativeLayout) findView(R.id.GE);
        ivSuccessPic = (ImageView) findView(R.id.JC);
        bcuvTag = (BindCameraUsesView) findViewById(R.id.E5);
        // Both tag views drive the activity's loading spinner and reload tags after a custom tag
        // is saved. The selected tag is read later through getUsesTag, so onTagSelected has
        // nothing to do.
        bcuvTag.setOnCameraTagListener(new BindCameraUsesView.OnCameraTagListener() {
            @Override
            public void onRequestStarted() {
                showLoading();
            }

            @Override
            public void onRequestFinished() {
                dismissLoading();
            }

            @Override
            public void onTagSelected(@NotNull CameraUsesTag bean) {

            }

            @Override
            public void onCustomTagSaved() {
                requestCameraUsesData();
            }
        });
        bcuvTag2 = (BindCameraUsesView2) findViewById(R.id.F5);
        bcuvTag2.setOnCameraTagListener(new BindCameraUsesView2.CameraTagListener() {
            @Override
            public void onTagSelected(@NotNull CameraUsesTag bean) {

            }

            @Override
            public void onCustomTagSaved() {
                requestCameraUsesData();
            }

            @Override
            public void onRequestStarted() {
                showLoading();
            }

            @Override
            public void onRequestFinished() {
                dismissLoading();
            }
        });
        // Hidden until polling actually starts, so the already-bound and offline paths never show
        // the spinner.
        cpBindProgress = (BindCircleProgress) findView(R.id.sh);
        cpBindProgress.setVisibility(View.GONE);

        // Start of the two-minute window that checkBindKey compares against
        // CHECK_BIND_KEY_TOTAL_TIME.
        startTimeMillis = System.currentTimeMillis();

        isWifiBind = getIntent().getBooleanExtra("INTENT_WIFI_BIND", false);
        isBtBind = getIntent().getBooleanExtra("bt_bind", false);
        isApDirect = getIntent().getBooleanExtra("apDirect", false);
        mData = getIntent().getStringExtra("BIND_CODE");

        // AP-direct binds hide both error links; 4G binds hide only the Wi‑Fi password link.
        if (isApDirect) {
            tvListenWifiPasswdError.setVisibility(View.GONE);
            tvListenDeviceTypeError.setVisibility(View.GONE);
        }
        is4G = getIntent().getBooleanExtra("sim4G", false);
        if (is4G) {
            tvListenWifiPasswdError.setVisibility(View.GONE);
        }
        bindkey = getIntent().getStringExtra("bindkey");
        isSwitchWifi = getIntent().getBooleanExtra("switchWifi", false);
        // Three paths: a Wi‑Fi switch shows an extra button that returns to MainActivity and
        // relabels the error link; no bind key means the device is already bound, so success
        // starts at once with show_did or else uid; with a bind key, polling starts unless the
        // caller already passed a uid.
        if (isSwitchWifi) {
            findView(R.id.eD0).setVisibility(View.VISIBLE);
            findView(R.id.eD0).setOnClickListener(this);
            tvListenWifiPasswdError.setText(R.string.KW1);
            tvListenWifiPasswdError.setTextColor(getResources().getColor(R.color.f8));
        } else if (bindkey == null) {
            AntsLog.D("enter success view");
            String showDid = getIntent().getStringExtra("show_did");
            if (!TextUtils.isEmpty(showDid)) {
                // Keeps the show did so later lookups by findByShowDid can find the device when
                // the uid lookup fails.
                did = showDid;
                showSuccess(showDid);
            } else {
                String uid = getIntent().getStringExtra("uid");
                showSuccess(uid);
            }
        } else {
            String uid = getIntent().getStringExtra("uid");
            if (TextUtils.isEmpty(uid)) {
                // Polling only starts now when the network is up; otherwise
                // registerConnectivityReceiver schedules a first check after 2000 ms and a fresh
                // check on each connectivity change.
                if (getHelper().isNetworkAvailable()) {
                    mHandler.post(checkBindKeyRunnable);
                    cpBindProgress.setVisibility(View.VISIBLE);
                    cpBindProgress.startAnimation();
                    loopBindTip();
                } else {
                    registerConnectivityReceiver();
                }
            } else {
                showSuccess(uid);
            }
        }
        // BLE binds start advertising right away, alongside the bind-key poll; removing the
        // runnable first keeps only one round pending.
        if (isBtBind) {
            LogKt.debugTagged(TAG, "ble bind , need send data");
            getHandler().removeCallbacks(advertiseRunnalble);
            getHandler().post(advertiseRunnalble);
            String did = getIntent().getStringExtra("did");
            // COMPCAT_ devices get their own image and title and no rotating hint text.
            if (did != null && did.startsWith("COMPCAT_")) {
                if (ivBind != null) {
                    ivBind.setImageResource(R.drawable.N70);
                }
                if (tvBindHint != null) {
                    tvBindHint.setVisibility(View.GONE);
                }
                setTitle(R.string.Bb0);
            }
        }
        // Lets any ConnectionExitEvent on the bus close this screen, including the one doLast
        // posts.
        registerRxBus();

        // Loads tags early so the success view can show them without waiting; the request uses the
        // activeTag restored above, or 0 on a fresh start.
        requestCameraUsesData();
        if (CountryManager.isNotChinaServer()) {
            if (paymentFlowConfig != null && paymentFlowConfig.isWebPayment()) {
                StatisticHelper.trackEvent(this, "RT_PR_PV_PMA", null);
            } else {
                StatisticHelper.trackEvent(this, "RT_PR_PV_OP", null);
            }
        }
        // bindingMode, secondaryBindingMode and did make up the property set that every
        // page-exposure event and the duration event in this class send.
        HashMap<String, String> properties = new HashMap<>();
        properties.put("bindingMode", getIntent().getStringExtra("INTENT_FROM"));
        properties.put("secondaryBindingMode", getIntent().getStringExtra("BIND_TYPE"));
        if (getIntent().hasExtra("did"))
            properties.put("did", getIntent().getStringExtra("did"));
        StatisticHelper.trackEvent(this, "addingCameraPageExposure", properties);
        // Native ads are only loaded on the SEA server.
        if (CountryManager.isSeaServer()) {
            loadAd();
        }
    }

    /**
     * Set by showSuccessUI and saved with instance state; when it is restored together with a uid,
     * checkBindKey skips the server and runs showSuccess again.
     */
    private boolean bindSuccessFlag = false;

    /**
     * First step after a bind is confirmed: decides whitelist status and whether to try a free
     * cloud trial before showSuccessUI. Dog and fall-only devices are whitelisted locally and go
     * straight to the success UI. Other devices outside the China server query the whitelist API,
     * where data.deviceWhite == 1 means whitelisted and a missing data object or any error means
     * not whitelisted.
     */
    private void showSuccess(String uid) {
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
        if (deviceInfo != null && (deviceInfo.isDeviceDog() || deviceInfo.isOnlySupportFall())) {
            isWhiteList = true;
            showSuccessUI(uid);
            return;
        }
        if (CountryManager.isNotChinaServer()) {
            ApiRequests.getPaperworkWhiteListConfig(uid).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject o) {
                    JSONObject jsonObject = o.optJSONObject("data");
                    if (jsonObject != null) {
                        isWhiteList = jsonObject.optInt("deviceWhite") == 1;
                    } else {
                        isWhiteList = false;
                    }
                    // Whitelisted users in the web payment flow get their pairing status reported
                    // now; mUid is set first because updateDeviceStatus reads it.
                    if (isWhiteList && paymentFlowConfig != null && paymentFlowConfig.isWebPayment()) {
                        mUid = uid;
                        updateDeviceStatus();
                    }
                    // Devices that can run without an SD card, on a non-China server and not
                    // whitelisted, go through the cloud check that may claim a free trial; every
                    // other case shows success directly.
                    if (deviceInfo != null && deviceInfo.isSupportNoSdCard() && (CountryManager.isNotChinaServer() && !isWhiteList)) {
                        getCloudInfo(uid);
                    } else {
                        showSuccessUI(uid);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    isWhiteList = false;
                    if (deviceInfo != null && deviceInfo.isSupportNoSdCard() && (CountryManager.isNotChinaServer() && !isWhiteList)) {
                        getCloudInfo(uid);
                    } else {
                        showSuccessUI(uid);
                    }
                }
            });
        } else {
            if (deviceInfo != null && deviceInfo.isSupportNoSdCard() && CountryManager.isNotChinaServer()) {
                getCloudInfo(uid);
            } else {
                showSuccessUI(uid);
            }
        }
    }

    /**
     * Refreshes the cloud device list and then looks the uid up in CloudManager's cache, ignoring
     * the emitted value. No entry, or an entry without a bound service, leads to
     * createTokenForFreeTrial; a bound service or a failed refresh leads to showSuccessUI.
     */
    private void getCloudInfo(String uid) {
        CloudManager.getDefaultInstance().getCloudDeviceList2().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        showSuccessUI(uid);
                    }

                    @Override
                    public void onNext(Object o) {
                        DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(uid);
                        if (deviceCloudInfo == null || !deviceCloudInfo.hasBind()) {
                            createTokenForFreeTrial(uid);
                        } else {
                            showSuccessUI(uid);
                        }
                    }
                });
    }

    /**
     * Resets the local settings for a freshly bound uid. The uid is prepended to the comma list
     * under NEW_BIND_DEVICE_LIST, so a stored B,C with uid A becomes A,B,C. It removes the old pin
     * fingerprint and alarm flags, resets the freeze state to start −1 and one try, stores the
     * bind time, sets alarm frequency 2 and points DeviceListFragment.bindUid at this uid.
     */
    private void handleLocalCache(String uid) {
        String deviceListData = SecurePreferences.getDefault().getString("NEW_BIND_DEVICE_LIST");
        SecurePreferences.getDefault().putString("NEW_BIND_DEVICE_LIST", uid + "," + deviceListData);
        SecurePreferences.getDefault().remove("PINCODE_FINGERPRINT" + uid);
        SecurePreferences.getDefault().remove(uid + AppConfig.applyRegionSuffix("ALARM_FLAG"));
        SecurePreferences.getDefault().remove(uid + AppConfig.applyRegionSuffix("ALARM_VIDEO_FLAG"));
        SecurePreferences.getDefault().putLong("freeze_time_start" + uid, -1L);
        SecurePreferences.getDefault().putInt("freeze_try_times" + uid, 1);
        SecurePreferences.getDefault().putLong("DEVICE_BIND_TIME_PREFIX_" + uid, System.currentTimeMillis());
        SecurePreferences.getDefault().putInt(uid + AppConfig.applyRegionSuffix("ALARM_FREQUENCY"), 2);
        DeviceListFragment.bindUid = uid;
    }

    /**
     * Asks the cloud whether a VIP bind applies: true opens the VIP bind page, while false or a
     * failed request opens the uid page. If the reply is not a boolean, getAsBoolean throws and
     * the catch opens neither page.
     */
    private void handleVipBind(String uid) {
        CloudManager.getDefaultInstance().checkVipBind(this, uid).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(JsonElement response) {
                        try {
                            if (response.getAsBoolean()) {
                                CloudManager.getDefaultInstance().openCloudVipBind(uid);
                            } else {
                                CloudManager.getDefaultInstance().openUidPage(uid);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        CloudManager.getDefaultInstance().openUidPage(uid);
                    }
                });
    }

    private boolean bleDataSend;

    /**
     * Shows a native banner built from the first entry of the banner list cached as JSON under
     * KEY_BINDING_BANNER_INFO_DATA. Any exception, such as an empty list where get(0) throws, is
     * caught and the banner is not shown.
     */
    private void loadAd() {
        try {
            Gson mGson = new Gson();
            Type type = new TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>>() {
            }.getType();
            List<BannerDetailInfo.BannerDetailBean> datas
                    = mGson.fromJson(SecurePreferences.getDefault().getString("KEY_BINDING_BANNER_INFO_DATA"), type);
            BannerDetailInfo.BannerDetailBean bean = datas.get(0);
            FrameLayout nativeAdContainer = (FrameLayout) findView(R.id.c1);
            nativeAdContainer.setVisibility(View.VISIBLE);
            if (nativeAdContainer.getChildCount() > 0) {
                nativeAdContainer.post(() -> {
                    try {
                        nativeAdContainer.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            NativeAdManager.showNativeBanner((FrameLayout) findView(R.id.c1), bean, ConnectionForBarcodeChinaActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Requests a token, then claims the free trial order for the device
    private void createTokenForFreeTrial(String uid) {
        // The spinner shown here is dismissed by receiveFreeTrialOrder on the normal path or by
        // the fallback branches below; every branch ends in showSuccessUI, so a cloud failure
        // still reaches the success view.
        AntsLog.d(TAG, "user createTokenForFreeTrial");
        showLoading();
        CloudManager.getDefaultInstance()
                .queryCloudPlans().observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<JsonElement>() {
                    @Override
                    public void onNext(JsonElement response) {
                        try {
                            AntsLog.d(TAG, "createTokenForFreeTrial received");
                            // The plan query must yield a plain string token; any other JSON shape
                            // makes getAsString throw, and the catch falls back to the success
                            // view.
                            String token = response.getAsString();
                            AntsLog.d(TAG, "createTokenForFreeTrial token received");
                            // The platform tag from CloudSdk and the token go to the claim call
                            // together with the uid.
                            receiveFreeTrialOrder(CloudSdk.AccountHelper.getAppPlatform(), token, uid);
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissLoading();
                            showSuccessUI(uid);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        showSuccessUI(uid);
                    }
                });
    }

    // Claims the free trial order with the token
    private void receiveFreeTrialOrder(String tag, String token, final String uid) {
        AntsLog.d(TAG, "user receiveFreeTrialOrder");
        CloudManager.getDefaultInstance().queryAuthorization(tag, token, uid)
                .observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<JsonElement>() {
                    @Override
                    public void onNext(JsonElement response) {
                        dismissLoading();
                        try {
                            // Any response counts as a claimed trial: the flag is set before the
                            // body is parsed, so it stays true even when the body is not valid
                            // JSON. The order code is only read for the log.
                            hasReceivedFreeTrail = true;
                            if (paymentFlowConfig != null && paymentFlowConfig.isWebPayment()) {
                                updateDeviceStatus();
                            }
                            AntsLog.d(TAG, "receiveFreeTrialOrder=" + response.toString());
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String orderCode = jsonObject.optString("orderCode");
                            AntsLog.d(TAG, "receiveFreeTrialOrder orderCode=" + orderCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Called after the try as well, so parsing trouble never blocks the
                        // success view.
                        showSuccessUI(uid);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        showSuccessUI(uid);
                    }
                });
    }

    /**
     * Used by toNextActivity on the China server when interests can be fetched. A plain-text
     * reply, or a body with no code key, ends the flow through doLast; only the presence of code
     * is checked, not its value. With a device found by uid or show did, it opens the alarm guide
     * route for activeTag 0 or the bind alarm option route otherwise, passing needshow true and
     * the selected tag, and waits for request 10005.
     */
    private void receiverFreeCloud(String uid) {
        CloudApi3 tagApi = new CloudApi3(AccountManager.getInstance().getUser().getUserToken(),
                AccountManager.getInstance().getUser().getUserTokenSecret());
        tagApi.getDeviceInterests(uid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.e("===", "==error==" + response);
                doLast();
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.e("===", "==response==" + response.toString());
                AntsLog.e("===", "==code==" + statusCode);
                try {
                    response.getString("code");
                    mDeviceInfo = DevicesManager.getInstance().findByUid(uid);
                    if (mDeviceInfo == null) {
                        mDeviceInfo = DevicesManager.getInstance().findByShowDid(did);
                    }
                    if (mDeviceInfo != null) {
                        ARouter.getInstance().build(activeTag == 0 ? "/app/alarm_notify_guide" : "/app/bind_alarm_option")
                                .withString("uid", mUid).withBoolean("needshow", true)
                                .withString("remark", remark)
                                .withSerializable(CameraUsesTag.class.getSimpleName(), activeTag == 1 ? bcuvTag2.getUsesTag() : bcuvTag.getUsesTag())
                                .navigation(ConnectionForBarcodeChinaActivity.this, 10005);
                    } else {
                        doLast();
                    }
                } catch (JSONException e) {
                    doLast();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Central success step, reached from showSuccess, getCloudInfo and the trial calls. It stops
     * BLE and polling, stores local state, enables alarm push outside China, may leave early for
     * email sign-in or a cloud page, and otherwise swaps to the success layout and shows one of
     * the two tag views.
     */
    private void showSuccessUI(final String bindUid) {
        SecurePreferences.getDefault().putBoolean("IsNewBindFlow", true);
        SecurePreferences.getDefault().putBoolean("IsNewBind" + bindUid, true);

        // Set early so that a state saved from here on restores into the success path.
        bindSuccessFlag = true;

        getHandler().removeCallbacks(advertiseRunnalble);
        BleScanHelper.getSharedInstance().stopAdvertising();
        HashMap<String, String> properties = new HashMap<>();
        properties.put("bindingMode", getIntent().getStringExtra("INTENT_FROM"));
        properties.put("secondaryBindingMode", getIntent().getStringExtra("BIND_TYPE"));
        if (getIntent().hasExtra("did"))
            properties.put("did", getIntent().getStringExtra("did"));
        StatisticHelper.trackEvent(this, "bindingSuccessfullyPageExposure", properties);

        // mUid is fixed here; tags, rename, share and the routing methods all read it afterwards.
        mUid = bindUid;
        handleLocalCache(bindUid);

        AntsLog.d(TAG, "showSuccess with mUid=" + mUid);

        // Stops the connectivity receiver and the pending poll, so no later check can call
        // showFailure after success.
        unregisterConnectivityReceiver();
        mHandler.removeCallbacks(checkBindKeyRunnable);

        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(mUid);
        if (deviceInfo != null && deviceInfo.isSupportNoSdCard()) {
            StatisticHelper.trackEvent(this, hasReceivedFreeTrail ? "Non_SD_DeviceNaming_FirstPair" : "Non_SD_DeviceNaming_NormalPair", new HashMap<>());
        }

        // Outside China, with a known device, enables alarms on the camera over P2P and on the
        // server. Values come from stored prefs, falling back to flag "1" and a window from 8 to
        // 18.
        if (!CountryManager.isChinaCountry() && (mDeviceInfo != null || deviceInfo != null)) {
            AntsLog.d(TAG, "enable http motion " + mUid);
            final AntsCamera antsCamera = CameraFactory.getAntsCameraForDevice((mDeviceInfo != null ? mDeviceInfo : deviceInfo).toP2PDevice());
            antsCamera.connect();
            antsCamera.getCommandHelper().doOpenOrCloseAlarm(true, null);
            final AlertSwitchInfo alertSwitchInfo = new AlertSwitchInfo();
            alertSwitchInfo.pushFlagVideo = "1";
            alertSwitchInfo.mFlag = SecurePreferences.getDefault().getStringWithDefault(
                    mUid + AppConfig.applyRegionSuffix("ALARM_FLAG"), "1");
            alertSwitchInfo.mStart = SecurePreferences.getDefault().getIntWithDefault(mUid + AppConfig.applyRegionSuffix("ALARM_START_TIME"),
                    8);
            alertSwitchInfo.mEnd = SecurePreferences.getDefault().getIntWithDefault(mUid + AppConfig.applyRegionSuffix("ALARM_END_TIME"),
                    18);
            // Fall-only devices switch off motion tracking and cruising, use push interval 0, and
            // keep video push only when bound to a fall cloud service.
            if (deviceInfo != null && deviceInfo.isOnlySupportFall()) {
                antsCamera.getCommandHelper().setMotionTrackState(false, null);
                antsCamera.getCommandHelper().setPtzCruiseState(false, null);
                alertSwitchInfo.pushinterval = 0;
                if (!deviceInfo.isBindToFallCloud()) {
                    alertSwitchInfo.pushFlagVideo = "0";
                }
            }
            // The stored prefs are updated only when the server accepts the change; on failure
            // they keep their old values.
            HttpClientFactory.getClient(false).updateAlertSwitch(mUid, AccountManager.getInstance().getUser().getUserAccount(), alertSwitchInfo, true, new ApiCallback<Void>() {
                @Override
                public void onSuccess(int statusCode, Void response) {
                    SecurePreferences.getDefault().putString(mUid + AppConfig.applyRegionSuffix("ALARM_FLAG"), alertSwitchInfo.mFlag);
                    SecurePreferences.getDefault().putString(mUid + AppConfig.applyRegionSuffix("ALARM_VIDEO_FLAG"), alertSwitchInfo.pushFlagVideo);
                    SecurePreferences.getDefault().putInt(mUid + AppConfig.applyRegionSuffix("ALARM_START_TIME"), alertSwitchInfo.mStart);
                    SecurePreferences.getDefault().putInt(mUid + AppConfig.applyRegionSuffix("ALARM_END_TIME"), alertSwitchInfo.mEnd);
                }

                @Override
                public void onFailure(int errorCode, Bundle responseData) {
                }
            });
            AntsLog.d(TAG, "enable app push " + mUid);
        }

        // A claimed trial without whitelist selects activeTag 1. Otherwise a non-whitelisted user
        // in the web payment flow, with an email, a user type other than "9" or "20", an email
        // outside the excluded domain and a non-China server, is sent to EmailAuthActivity, and
        // the rest of this method is skipped.
        if (hasReceivedFreeTrail && !isWhiteList) {
            activeTag = 1;
        } else if (!isWhiteList) {
            if (paymentFlowConfig != null && paymentFlowConfig.isWebPayment() && AccountManager.getInstance().getUser().getUserEmail() != null
                    && !AccountManager.getInstance().getUser().getUserType().equals("9")
                    && !AccountManager.getInstance().getUser().getUserType().equals("20")
                    && !AccountManager.getInstance().getUser().getUserEmail().contains("camera-vendor.example")
                    && CountryManager.isNotChinaServer()) {
                // Returns if the screen is already finishing, so a repeated call does not start
                // EmailAuthActivity twice.
                if (isFinishing()) {
                    return;
                }
                // With the in-app flow allowed, the intent carries the bind extras and the
                // newPaymentFlow flag; otherwise only the uid is passed. Both intents clear the
                // stack above an existing instance and reuse it.
                if (paymentFlowConfig.getAllowInappFlow()) {
                    // 在这里跳
                    Intent intent = new Intent(this, EmailAuthActivity.class);
                    intent.putExtra(config.AppConfig.newPaymentFlow, true);
                    intent.putExtra("uid", mUid);
                    intent.putExtra("INTENT_WIFI_BIND", isWifiBind);
                    intent.putExtra("apDirect", true);
                    intent.putExtra("bindkey", bindkey);
                    intent.putExtra("BIND_CODE", mData);
                    intent.putExtra("bindkey", bindkey);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                    return;
                } else {
                    Intent emailIntent = new Intent(this, EmailAuthActivity.class);
                    emailIntent.putExtra("uid", mUid);
                    emailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    emailIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(emailIntent);
                    finish();
                    return;
                }
            }
        }


        // Swaps the progress layout for the success layout: title bar, hints, links and spinner
        // hidden, success picture and text shown, success sound played.
        hideTitleBar(true);
        llBackground.setBackgroundColor(getResources().getColor(R.color.Ny));
        tvBindHint.setVisibility(View.GONE);
        tvListenWifiPasswdError.setVisibility(View.GONE);
        tvListenDeviceTypeError.setVisibility(View.GONE);
        findView(R.id.uj0).setVisibility(View.GONE);
        cpBindProgress.cancelAnimation();
        cpBindProgress.clearAnimation();
        cpBindProgress.setVisibility(View.GONE);
        ivBind.setVisibility(View.GONE);
        ivSuccessCameraPic.setVisibility(View.VISIBLE);
        tvBindSuccess.setVisibility(View.VISIBLE);
        playSound(R.raw.E);
        // Removes the device from the visible list, found by uid or else by the stored show did.
        DeviceInfo info = DevicesManager.getInstance().findByUid(bindUid);
        if (info == null) {
            info = DevicesManager.getInstance().findByShowDid(did);
        }
        if (info != null)
            DevicesManager.getInstance().getVisibleDevices().remove(info);
        // With no device cached yet, the device list is refreshed and abilities fetched first;
        // showWelcomeUse runs in every branch, after success or failure, so the Next button
        // appears either way. H21 devices also get smart IA mode 1.
        if (mDeviceInfo == null) {
            showLoading();
            DevicesManager.getInstance().refreshDevices(getApplicationContext(), new DevicesManager.ResultCallback() {
                @Override
                public void onResult2(boolean success, int errorCode, Object data) {
                    AntsLog.d(TAG, " success: " + success);
                    AntsLog.E("get device success");
                    mDeviceInfo = DevicesManager.getInstance().findByUid(bindUid);
                    if (mDeviceInfo == null) {
                        mDeviceInfo = DevicesManager.getInstance().findByShowDid(did);
                    }
                    if (mDeviceInfo != null) {
                        mDeviceInfo.stickPosition = 0;
                        AntsLog.E("get device ability");
                        mUid = mDeviceInfo.getUid();
                        DevicesManager.getInstance().fetchAbilities(mDeviceInfo, new DevicesManager.DeviceInfoCallback() {
                            @Override
                            public void onSuccess2(DeviceInfo deviceInfo) {
                                AntsLog.E("get device ability success");
                                dismissLoading();
                                showWelcomeUse();
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                AntsLog.E("get device ability fail " + msg);
                                dismissLoading();
                                showWelcomeUse();
                            }
                        });
                    } else {
                        AntsLog.E("get device null");
                        dismissLoading();
                        showWelcomeUse();
                    }
                    if (mDeviceInfo != null && mDeviceInfo.isDeviceH21()) {
                        final AntsCamera mAntsCamera = CameraFactory.getAntsCameraForDevice(mDeviceInfo.toP2PDevice());
                        mAntsCamera.connect();
                        mAntsCamera.getCommandHelper().setSmartIaMode(1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                            @Override
                            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp rp) {

                            }

                            @Override
                            public void onError(int errorCode) {
                            }
                        });
                    }
                }
            });
        } else {
            showWelcomeUse();
        }
        // Tags reload for the activeTag chosen above; the branch below may still set activeTag to
        // 0 for dog and fall-only devices after this request is already sent.
        requestCameraUsesData();
        // Dog and fall-only devices use the first tag view with the robot name field; dogs also
        // get their own picture and button text kz2, which onClick treats like pS1. This check
        // only sees mDeviceInfo if it was set before this call.
        if (mDeviceInfo != null && (mDeviceInfo.isDeviceDog() || mDeviceInfo.isOnlySupportFall())) {
            activeTag = 0;
            if (mDeviceInfo.isDeviceDog()) {
                ivSuccessPic.setImageResource(R.drawable.Pt);
                btnNext.setText(getString(R.string.kz2));
            }
            bcuvTag.showRobotNameView();
            bcuvTag.setTags(mTags);
            bcuvTag.setVisibility(View.VISIBLE);
            bcuvTag2.setVisibility(View.GONE);
        } else if (activeTag == 1) {
            bcuvTag2.setTags(mTags);
            bcuvTag2.setVisibility(View.VISIBLE);
            bcuvTag.setVisibility(View.GONE);
        } else {
            // On the SEA server a user who is neither whitelisted nor premium leaves for a cloud
            // page, and the method returns here, so the result report and the prefs below are not
            // written.
            if (CountryManager.isSeaServer()) {
                if (!isWhiteList && !CloudManager.getDefaultInstance().isPremium()) {
                    playSound(R.raw.E);
                    if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                        CloudManager.getDefaultInstance().openCloudVipBind(bindUid);
                    } else {
                        CloudManager.getDefaultInstance().openUidPage(bindUid);
                    }
                    return;
                }
            } else {
                bcuvTag.setTags(mTags);
                bcuvTag.setVisibility(View.VISIBLE);
                bcuvTag2.setVisibility(View.GONE);
            }
        }
        // Success stats go out once and only for bind-key flows.
        if (!isEventSend && bindkey != null) {
            StatisticHelper.reportBarcodeBindResult(this, StatisticHelper.BarcodeBindEvent.SUCCESS);
            StatisticHelper.reportCheckBindResult(this, StatisticHelper.CheckBindKeyEventV2.SUCCESS);
            isEventSend = true;
        }
        // Reported on every pass, apart from the early exits above.
        uploadBindResult(true, null);
        SecurePreferences.getDefault().putLong("app_bind_device_time", System.currentTimeMillis());
        SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_FREE_CLOUD" + bindUid, true);
        // Only the second tag view needs the keyboard watcher, which clears its select-all when
        // the keyboard hides.
        if (activeTag == 1) {
            registerKeyboardStatusWatcher();
        }
    }

    /**
     * Success path keyed by show did instead of uid. It stops polling, shows the success layout
     * with both tag views hidden, refreshes the device list and, once the device is found, takes
     * its UID, resets the local cache, fetches abilities and shows the Next button. It does no
     * whitelist, trial or alarm setup.
     */
    private void bind4gSuccess(String showDid) {
        AntsLog.d(TAG, "showSuccess showdid =" + showDid);
        unregisterConnectivityReceiver();
        mHandler.removeCallbacks(checkBindKeyRunnable);
        hideTitleBar(true);
        llBackground.setBackgroundColor(getResources().getColor(R.color.Ny));
        tvBindHint.setVisibility(View.GONE);
        tvListenWifiPasswdError.setVisibility(View.GONE);
        tvListenDeviceTypeError.setVisibility(View.GONE);
        bcuvTag.setVisibility(View.GONE);
        bcuvTag2.setVisibility(View.GONE);
        cpBindProgress.cancelAnimation();
        cpBindProgress.clearAnimation();
        cpBindProgress.setVisibility(View.GONE);
        ivBind.setVisibility(View.GONE);
        ivSuccessCameraPic.setVisibility(View.VISIBLE);
        tvBindSuccess.setVisibility(View.VISIBLE);
        playSound(R.raw.E);
        showLoading();
        DeviceInfo info = DevicesManager.getInstance().findByShowDid(showDid);
        if (info != null)
            DevicesManager.getInstance().getVisibleDevices().remove(info);
        DevicesManager.getInstance().refreshDevices(getApplicationContext(), new DevicesManager.ResultCallback() {
            @Override
            public void onResult2(boolean success, int errorCode, Object data) {
                AntsLog.d(TAG, " success: " + success);
                AntsLog.E("get device success");
                mDeviceInfo = DevicesManager.getInstance().findByShowDid(showDid);
                if (mDeviceInfo == null) {
                    AntsLog.E("get device null");
                    dismissLoading();
                    showWelcomeUse();
                } else {
                    mDeviceInfo.stickPosition = 0;
                    mUid = mDeviceInfo.UID;
                    handleLocalCache(mUid);
                    AntsLog.E("get device ability");
                    DevicesManager.getInstance().fetchAbilities(mDeviceInfo, new DevicesManager.DeviceInfoCallback() {
                        @Override
                        public void onSuccess2(DeviceInfo deviceInfo) {
                            AntsLog.E("get device ability success");
                            dismissLoading();
                            showWelcomeUse();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            AntsLog.E("get device ability fail " + msg);
                            dismissLoading();
                            showWelcomeUse();
                        }
                    });
                }
                if (mDeviceInfo != null && mDeviceInfo.isDeviceH21()) {
                    final AntsCamera mAntsCamera = CameraFactory.getAntsCameraForDevice(mDeviceInfo.toP2PDevice());
                    mAntsCamera.connect();
                    mAntsCamera.getCommandHelper().setSmartIaMode(1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp rp) {

                        }

                        @Override
                        public void onError(int errorCode) {
                        }
                    });
                }
            }
        });
        if (!isEventSend && bindkey != null) {
            StatisticHelper.reportBarcodeBindResult(this, StatisticHelper.BarcodeBindEvent.SUCCESS);
            StatisticHelper.reportCheckBindResult(this, StatisticHelper.CheckBindKeyEventV2.SUCCESS);
            isEventSend = true;
        }
        uploadBindResult(true, null);
    }

    /**
     * Sends an analytics event only when the server answer has ret 1 but no uid, adding the raw
     * result, whether a did was checked, the time and the region. Any exception from building or
     * sending it is logged and dropped.
     */
    private void bindResultError(CheckResult2 info, boolean isDid) {
        try {
            if (info != null && info.ret == 1 && TextUtils.isEmpty(info.uid)) {
                HashMap<String, String> properties = new HashMap<>();
                properties.put("api_result", info.toString());
                properties.put("is_did", String.valueOf(isDid));
                properties.put("timestamp", "" + System.currentTimeMillis());
                properties.put("region", CountryManager.getRegion());
                StatisticHelper.sendEventToProviders(this, true, "bind_result_error", properties, AccountManager.getInstance().getUser().getUserAccount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The watcher's callback returns null as its result; it only acts when the keyboard hides and
     * the second tag view exists.
     */
    private void registerKeyboardStatusWatcher() {
        new KeyboardStatusWatcher(this, (isKeyboardShowed, keyboardHeight) -> {
            if (!isKeyboardShowed && bcuvTag2 != null) {
                bcuvTag2.cancelSelectAllOnFocus();
            }
            return null;
        });
    }


    /**
     * Sends pair status "3" for mUid to the cloud, so mUid must be set before the call. Without a
     * signed-in user nothing is sent, and both responses are ignored.
     */
    private void updateDeviceStatus() {
        User user = AccountManager.getInstance().getUser();
        if (user != null) {
            CloudApi api = new CloudApi(user.getUserToken(), user.getUserTokenSecret());
            api.editDevicePairStatus(user.getUserAccount(), mUid, "3", new JsonResponseHandler() {
                @Override
                public void handleResponse(int statusCode, String response) {
                }

                @Override
                public void handleJsonResponse(int statusCode, JSONObject response) {
                }
            });
        }
    }

    /**
     * Left button returns to ChoiceModeActivity and closes this screen; right button only closes
     * the dialog.
     */
    private void showTimeoutDialog() {
        getHelper().showMessageDialog(getString(R.string.BX2), R.string.CX2, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                simpleDialogFragment.dismiss();
                startActivity(new Intent(ConnectionForBarcodeChinaActivity.this, ChoiceModeActivity.class));
                finish();
            }

            @Override
            public void onRightClick(SimpleDialogFragment simpleDialogFragment) {
                simpleDialogFragment.dismiss();
            }
        });
    }

    /**
     * Turns the progress screen into the failure screen and stops BLE, polling, the hint timer and
     * the receiver. The button text becomes DY1, which onClick reads to start the reset flow. The
     * hint text depends on the bind type: 4G from ConnectionGuide, BLE (a formatted text on
     * privileged platforms), or one specific BIND_TYPE value; in any other case the layout text
     * stays.
     */
    private void showFailure(StatisticHelper.CheckBindKeyEventV2
                                     checkBindKeyEvent) {
        // Hides the native ad container, which loadAd may have shown.
        findView(R.id.c1).setVisibility(View.GONE);

        getHandler().removeCallbacks(advertiseRunnalble);
        BleScanHelper.getSharedInstance().stopAdvertising();
        HashMap<String, String> properties = new HashMap<>();
        properties.put("bindingMode", getIntent().getStringExtra("INTENT_FROM"));
        properties.put("secondaryBindingMode", getIntent().getStringExtra("BIND_TYPE"));
        if (getIntent().hasExtra("did"))
            properties.put("did", getIntent().getStringExtra("did"));
        StatisticHelper.trackEvent(this, "bindingFailedPageExposure", properties);

        setTitle(R.string.xW1);
        unregisterConnectivityReceiver();
        mHandler.removeCallbacks(checkBindKeyRunnable);
        ivBind.setImageResource(R.drawable.O70);
        tvBindHint.setVisibility(View.GONE);
        btnNext.setText(R.string.DY1);
        if (timer != null) {
            if (!timer.isDisposed())
                timer.dispose();
            timer = null;
        }
        cpBindProgress.cancelAnimation();
        cpBindProgress.clearAnimation();
        cpBindProgress.setVisibility(View.GONE);
        tvListenWifiPasswdError.setVisibility(View.GONE);
        tvListenDeviceTypeError.setVisibility(View.GONE);
        if (ConnectionGuide.getInstance().is4G()) {
            ((TextView) findView(R.id.eR0)).setText(R.string.N90);
        } else if (isBtBind) {
            if (PlatformUtils.isPrivileged()) {
                ((TextView) findView(R.id.eR0)).setText(
                        StringFormatUtils.format2(
                                getString(R.string.oa0), getString(R.string.lf0)
                        ));
            } else {
                ((TextView) findView(R.id.eR0)).setText(R.string.PS);
            }
        } else if ("声波绑定".equals(getIntent().getStringExtra("BIND_TYPE"))) {
            ((TextView) findView(R.id.eR0)).setText(R.string.TS);
        }
        // 4G binds in China show one help block; all others show another block with a link that
        // opens the bind-failure web page.
        if (is4G && CountryManager.isChinaCountry()) {
            findView(R.id.JJ0).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.MT).setVisibility(View.VISIBLE);
            findView(R.id.nm).setOnClickListener(this);
        }

        // On privileged platforms with a non-empty vendor other than one specific value, the
        // bind-failure link is hidden.
        if (PlatformUtils.isPrivileged() && !TextUtils.isEmpty(DeviceVersions.DEFAULT_VENDOR)
                && !"belvavia.common".equals(DeviceVersions.DEFAULT_VENDOR)) {
            findView(R.id.nm).setVisibility(View.GONE);
        }
        btnDiagnosis.setText(Html.fromHtml(getString(R.string.Vp0)));
        btnDiagnosis.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.VISIBLE);
        // Failure stats go out once; an earlier success or Wi‑Fi error click suppresses them.
        if (!isEventSend) {
            StatisticHelper.reportBarcodeBindResult(this, StatisticHelper.BarcodeBindEvent.FAIL_CHECK_BINDKEY);
            StatisticHelper.reportCheckBindResult(this, checkBindKeyEvent);
            isEventSend = true;
        }
        // COMPCAT_ devices replace the hint with two joined texts and hide the help link,
        // diagnosis and Next, leaving no way forward on this screen but back.
        if (isBtBind) {
            String did = getIntent().getStringExtra("did");
            if (did != null && did.startsWith("COMPCAT_")) {
                try {
                    ((TextView) findView(R.id.eR0)).setText(getString(R.string.Db0) + "\n\n" + getString(R.string.Eb0));
                    findView(R.id.fR0).setVisibility(View.GONE);
                    findView(R.id.nm).setVisibility(View.GONE);
                    btnDiagnosis.setVisibility(View.GONE);
                    btnNext.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The duration report is sent on every failure, unlike the one-time stats above.
        uploadBindResult(false, checkBindKeyEvent);
        // On the China server, with customer service on, the diagnosis link text switches to the
        // customer-service wording, matching the onClick branch for that link.
        if (CountryManager.isChinaServer()) {
            if (AppConfig2.isCustomerServiceEnabled()) {
                btnDiagnosis.setText(Html.fromHtml(getString(R.string.Wp0)));
            }
            StatisticHelper.trackEvent(this, "bindingFailedPageMoreSolutionsExposure", new HashMap<>());
        }
    }

    /**
     * Reports how long the result took, measured from the last onResume, with success or a failure
     * reason. Example: resumed at 10000 ms and called at 25000 ms gives checkDuration 15000. The
     * guard skips the report when activityResumeTime is negative or not before now. Three server
     * events map to their own reason names; any other event maps to other.
     */
    private void uploadBindResult(boolean isBindSuccess,
                                  StatisticHelper.CheckBindKeyEventV2 checkBindKeyEvent) {
        long nowMillis = System.currentTimeMillis();
        if (activityResumeTime >= 0 && activityResumeTime < nowMillis) {
            checkDuration = nowMillis - activityResumeTime;
            HashMap<String, String> params = new HashMap<>();
            if (isBindSuccess) {
                params.put("result", "success");
            } else {
                params.put("result", "failed");
                switch (checkBindKeyEvent) {
                    case FAILED_SERVER_ERROR:
                        params.put("failedReason", "failed_server_error");
                        break;
                    case FAILED_SERVER_BINDKEY_NOTFOUND:
                        params.put("failedReason", "failed_server_bindkey_notfound");
                        break;
                    case FAILED_SERVER_BINDKEY_TIMEOUT:
                        params.put("failedReason", "failed_server_bindkey_timeout");
                        break;
                    default:
                        params.put("failedReason", "other");
                        break;
                }
            }
            StatisticHelper.reportYiEventTimeWithMap(this, YiEvent.PageGetBindResult, checkDuration, params);
            if (isBindSuccess) {
                StatisticHelper.reportYiEvent(this, YiEvent.PageBindSuccess);
            } else {
                StatisticHelper.reportYiEvent(this, YiEvent.PageGetBindResultFail);
            }
        }
    }

    /**
     * Posted only on mHandler; checkBindKey, the connectivity receiver and onCreate schedule it,
     * and showSuccessUI, showFailure and onDestroy remove it.
     */
    private Runnable checkBindKeyRunnable = new Runnable() {
        public void run() {
            checkBindKey();
        }
    };

    /**
     * One poll of the bind state. Retries and timeouts of the server checks are left to the
     * callback objects, while the companion-cat branch retries here by itself.
     */
    private void checkBindKey() {
        // 如果绑定成功，则执行这里
        if (bindSuccessFlag && !TextUtils.isEmpty(mUid)) {
            // A restored success that has a uid skips the server and runs showSuccess again 2000
            // ms later on the main looper.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                showSuccess(mUid);
            }, 2000);
            return;
        }
        // Wi‑Fi binds treat the bind key itself as the did and use the did-specific callback; the
        // client flag is true only for the two named vendors when the country is China.
        if (isWifiBind && bindkey != null) {
            did = bindkey;

            HttpClientFactory.getClient((("belvavia.camera.v1".equals(DeviceVersions.DEFAULT_VENDOR)
                    || "belvavia.camera.mj1".equals(DeviceVersions.DEFAULT_VENDOR)) && CountryManager.isChinaCountry()))
                    .checkBindKey(bindkey, new CheckDidBindKeyCallback(this));
            return;
        }
        // Without a bind key there is nothing to poll, and no retry is scheduled.
        if (bindkey == null) return;
        String did = getIntent().getStringExtra("did");
        if (did != null && did.startsWith("COMPCAT_")) {
            //蓝牙猫
            DevicesManager.getInstance().fetchCompanionCats(new DevicesManager.ResultCallback<List<CompanionCatInfo>>() {
                @Override
                public void onResult2(boolean success, int errorCode, List<CompanionCatInfo> response) {
                    if (success && response != null) {
                        for (CompanionCatInfo info : response) {
                            // Matches when a cat's serial number equals the did with COMPCAT_
                            // removed; a match opens CompanionBindSuccessActivity and closes this
                            // screen.
                            if (info.serialNumber.equals(did.replace("COMPCAT_", ""))) {
                                startActivity(new Intent(ConnectionForBarcodeChinaActivity.this, CompanionBindSuccessActivity.class));
                                finish();
                                return;
                            }
                        }
                    }
                    // Without a match it retries every 3000 ms until 120000 ms have passed since
                    // startTimeMillis, then fails with FAILED_LOCAL_TIMEOUT.
                    if (System.currentTimeMillis() - startTimeMillis < CHECK_BIND_KEY_TOTAL_TIME) {
                        mHandler.postDelayed(checkBindKeyRunnable, 3000);
                    } else {
                        showFailure(StatisticHelper.CheckBindKeyEventV2.FAILED_LOCAL_TIMEOUT);
                    }
                }
            });
        } else {
            // The same vendor and country rule as the Wi‑Fi branch picks the client, and the flag
            // is passed on to the callback.
            boolean inChina = ("belvavia.camera.v1".equals(DeviceVersions.DEFAULT_VENDOR)
                    || "belvavia.camera.mj1".equals(DeviceVersions.DEFAULT_VENDOR)) && CountryManager.isChinaCountry();
            HttpClientFactory.getClient(inChina).checkBindKey(bindkey, new CheckBindKeyCallback(this, inChina));
        }
    }

    /*
     * The bind-key checks are answered by the top-level CheckBindKeyCallback and
     * CheckDidBindKeyCallback (and their listeners), which reach the activity through these.
     */
    public static List<CameraUsesTag> getCameraUses(ConnectionForBarcodeChinaActivity activity) {
        // Returns the field itself, not a copy, so a later tag response that replaces mTags is
        // only seen by calling again.
        return activity.mTags;
    }

    /**
     * Together with getCheckRunnable, lets a callback reschedule or cancel the poll on the same
     * queue that checkBindKey, showSuccessUI and showFailure use.
     */
    public static Handler getCheckHandler(ConnectionForBarcodeChinaActivity activity) {
        return activity.mHandler;
    }

    public static Runnable getCheckRunnable(ConnectionForBarcodeChinaActivity activity) {
        return activity.checkBindKeyRunnable;
    }

    /**
     * Start of the polling window, for timeout checks against CHECK_BIND_KEY_TOTAL_TIME.
     */
    public static long getCheckStartTime(ConnectionForBarcodeChinaActivity activity) {
        return activity.startTimeMillis;
    }

    /**
     * mDeviceInfo is also rewritten by the success, rename and routing steps, so a value set here
     * can be replaced later.
     */
    public static DeviceInfo getDevice(ConnectionForBarcodeChinaActivity activity) {
        return activity.mDeviceInfo;
    }

    public static void setDevice(ConnectionForBarcodeChinaActivity activity, DeviceInfo deviceInfo) {
        activity.mDeviceInfo = deviceInfo;
    }

    /**
     * Returns did, which onCreate sets from show_did and checkBindKey sets to the bind key on
     * Wi‑Fi binds.
     */
    public static String getShowDid(ConnectionForBarcodeChinaActivity activity) {
        return activity.did;
    }

    /**
     * Sets mUid, which showSuccessUI, the rename and the routing steps read.
     */
    public static void setDeviceUid(ConnectionForBarcodeChinaActivity activity, String uid) {
        activity.mUid = uid;
    }

    /**
     * Stores the flag in isShowDidTips; nothing in this class reads it.
     */
    public static void setDidBound(ConnectionForBarcodeChinaActivity activity, boolean isShowDidTips) {
        activity.isShowDidTips = isShowDidTips;
    }

    public static void runShowMessage(ConnectionForBarcodeChinaActivity activity, String text) {
        activity.showDeviceDidErrorToastTips(text);
    }

    /**
     * showSuccess and showFailure end up changing views, so these runners must be called on the
     * main thread.
     */
    public static void runShowSuccess(ConnectionForBarcodeChinaActivity activity, String uid) {
        activity.showSuccess(uid);
    }

    public static void runShowFailure(ConnectionForBarcodeChinaActivity activity, StatisticHelper.CheckBindKeyEventV2 event) {
        activity.showFailure(event);
    }

    public static void runBindResultError(ConnectionForBarcodeChinaActivity activity, CheckResult2 info, boolean isDid) {
        activity.bindResultError(info, isDid);
    }

    /**
     * Shows the given text in a dialog. The left button posts DeviceListEvent and closes the
     * screen only when the dialog reports it is no longer showing; the right button does nothing.
     */
    private void showDeviceDidErrorToastTips(String text) {
        getHelper().showMessageDialog(text, R.string.JT1, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                if (simpleDialogFragment != null && !simpleDialogFragment.getDialog().isShowing()) {
                    RxBus.getInstance().post(new DeviceListEvent());
                    finish();
                    simpleDialogFragment.dismiss();
                }
            }

            @Override
            public void onRightClick(SimpleDialogFragment simpleDialogFragment) {
            }
        });
    }

    /**
     * Hides the soft keyboard for the given field; null arguments skip it, and any exception is
     * logged.
     */
    private void closeKeybord(EditText mEditText, Context mContext) {
        if (mContext != null && mEditText != null) {
            try {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dispatches by view id and, for btnNext, by its current text, which earlier steps set: Fp0
     * asks for the camera permission, DY1 (set by showFailure) opens the reset flow, and pS1 or
     * kz2 submit the chosen tag and name.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.U01) {
            // On the China server with customer service on, the diagnosis link opens the support
            // web page; otherwise it opens TroubleshootingActivity with the 4G flag.
            if (CountryManager.isChinaServer() && AppConfig2.isCustomerServiceEnabled()) {
                H5Activity.launch(this, CustomerServiceUtils.buildSupportUrl(this, "https://wpa1.qq.com/YOUR_WPA_ID?_type=wpa&qidian=true", null));
                StatisticHelper.trackEvent(this, "bindingFailedPageMoreSolutionsClick", new HashMap<>());
            } else {
                Intent intent = new Intent(this, TroubleshootingActivity.class);
                intent.putExtra("sim4G", is4G);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.X90) {
            DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(mUid);
            if (deviceInfo != null && deviceInfo.isSupportNoSdCard()) {
                StatisticHelper.trackEvent(this, "Non_SD_DeviceNaming_Next_Clk", new HashMap<>());
            }
            if (btnNext.getText().equals(getString(R.string.Fp0))) {
                PermissionUtil.getInstance(this).requestPermissions(this, 103, permissionRequestListener, permissionArray);
                return;
            } else if (btnNext.getText().equals(getString(R.string.DY1))) {
                // Reset flow: marks type 1006 and the Wi‑Fi flag in ConnectionGuide, then opens
                // ResetDeviceSuccessActivity with BIND_TYPE chosen by isBtBind; this screen stays
                // open.
                StatisticHelper.reportYiEvent(this, YiEvent.PageGetBindResult_Reset);
                ConnectionGuide.getInstance().setType(1006);
                ConnectionGuide.getInstance().setWifiBind(isWifiBind);
                Intent intent = new Intent(this, ResetDeviceSuccessActivity.class);
                intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"));
                intent.putExtra("IGNORE_BT_DEVICE", !isBtBind);
                if (isBtBind) {
                    intent.putExtra("BIND_TYPE", "蓝牙绑定");
                } else {
                    intent.putExtra("BIND_TYPE", "WiFi绑定");
                }
                if (getIntent().hasExtra("did"))
                    intent.putExtra("did", getIntent().getStringExtra("did"));
                startActivity(intent);
            }
            // Submit: analytics are gathered inside a try, since reading the tag view may throw. A
            // custom name is saved as a new tag first, which reloads tags and then calls
            // alterCameraName; a preset tag goes straight to alterCameraName; an empty custom name
            // shows the hint toast.
            if (getString(R.string.pS1).equals(btnNext.getText().toString()) || getString(R.string.kz2).equals(btnNext.getText().toString())) {
                try {
                    HashMap<String, String> properties = new HashMap<>();
                    properties.put("buttonName", "提交");
                    properties.put("hasActivatedTextField", bcuvTag.getFocused() ? "是" : "否");
                    properties.put("isCustomizUsage", bcuvTag.isCustom() ? "是" : "否");
                    properties.put("usage", bcuvTag.isCustom() ? bcuvTag.getCustomName() : bcuvTag.getUsesTag().tagName);
                    properties.put("bindingMode", getIntent().getStringExtra("INTENT_FROM"));
                    properties.put("secondaryBindingMode", getIntent().getStringExtra("BIND_TYPE"));
                    if (getIntent().hasExtra("did"))
                        properties.put("did", getIntent().getStringExtra("did"));
                    StatisticHelper.trackEvent(this, "bindingSuccessfullyPageButtonClick", properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (activeTag == 1) {
                    if (bcuvTag2.isCustom()) {
                        String name = bcuvTag2.getCustomName();
                        if (!TextUtils.isEmpty(name)) {
                            showLoading();
                            // The second view's tag carries a URL, an action URL and remarks;
                            // stripTimeParam is applied to both URLs before saving.
                            saveCustomTag2(name, bcuvTag2.stripTimeParam(bcuvTag2.getEditTag().tagUrl), bcuvTag2.stripTimeParam(bcuvTag2.getEditTag().actionUrl), bcuvTag2.getEditTag().remarks);
                        } else {
                            showNoSelectUsesTip();
                        }
                    } else {
                        alterCameraName();
                    }
                } else {
                    if (bcuvTag.isCustom()) {
                        String name = bcuvTag.getCustomName();
                        if (!TextUtils.isEmpty(name)) {
                            showLoading();
                            saveCustomTag(name);
                        } else {
                            showNoSelectUsesTip();
                        }
                    } else {
                        alterCameraName();
                    }
                }
            }
        } else if (v.getId() == R.id.eD0) {
            // The Wi‑Fi switch button goes back to an existing MainActivity and closes this
            // screen.
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.nT0) {
            // Device-type error link: sets type 1003, then asks for the camera permission when the
            // box model is belvavia.none, otherwise starts the connection guide.
            ConnectionGuide.getInstance().setType(1003);
            if ("belvavia.none".equals(ConnectionGuide.getInstance().getCurConnectionBoxModel())) {
                PermissionUtil.getInstance(this).requestPermissions(this, 103, permissionRequestListener, permissionArray);
            } else {
                ConnectionGuide.getInstance().launchGuide(this);
            }
        } else if (v.getId() == R.id.oT0) {
            // Wi‑Fi password error link: sets type 1004 and, outside a Wi‑Fi switch, reports
            // WIFI_WRONG and marks the result as sent.
            ConnectionGuide.getInstance().setType(1004);
            if (!isSwitchWifi) { // 如果是wifi切换，点击连接失败就别发事件
                StatisticHelper.reportCheckBindResult(this, StatisticHelper.CheckBindKeyEventV2.WIFI_WRONG);
                isEventSend = true;
            }
            if ("belvavia.none".equals(ConnectionGuide.getInstance().getCurConnectionBoxModel())) {
                PermissionUtil.getInstance(this).requestPermissions(this, 103, permissionRequestListener, permissionArray);
            } else {
                ConnectionGuide.getInstance().launchGuide(this);
            }
        } else if (v.getId() == R.id.D8) {
            // Shares the new device using mUid, marking the share as started from binding.
            Intent intent = new Intent(this, DeviceShareWaySelectActivity.class);
            intent.putExtra("uid", mUid);
            intent.putExtra("DEVICE_SHARE_FROM_BIND", true);
            startActivity(intent);
            StatisticHelper.onClick(this, StatisticHelper.ClickEvent.BIND_SHARE_DEVICE);
        } else if (v.getId() == R.id.nm) {
            // Opens the bind-failure web page: a China page or an international page, each in a
            // test or production variant chosen by AppConfig.useTestServer.
            if (CountryManager.isChinaServer()) {
                H5Activity.launch(this, AppConfig.useTestServer ? "http://app.sh-test.camera-vendor.example/common/bindFail/" : "http://app.camera-vendor.example/common/bindFail/");
            } else {
                H5Activity.launch(this, AppConfig.useTestServer ? "https://sh-test-h5.camera-vendor.example/apph5/#/bindFail/" : "https://h5.camera-vendor.example/apph5/#/bindFail/");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10005 is the alarm route opened by receiverFreeCloud and toNextActivity; a
        // RESULT_OK from it closes this screen.
        if (requestCode == 10005 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onDestroy() {
        // Tears down everything still pending: the receiver, all getHandler() callbacks including
        // queued BLE packets, the poll, advertising and the hint timer. If no result was reported
        // for a bind-key flow, the close time and CLOSE_WINDOW are sent, and then the summed
        // pageDuration is tracked.
        super.onDestroy();
        unregisterConnectivityReceiver();
        getHandler().removeCallbacksAndMessages(null);
        mHandler.removeCallbacks(checkBindKeyRunnable);
        BleScanHelper.getSharedInstance().stopAdvertising();
        if (!isEventSend && bindkey != null) {
            StatisticHelper.reportBindCloseTime(this, System.currentTimeMillis() - startTimeMillis);
            StatisticHelper.reportCheckBindResult(this, StatisticHelper.CheckBindKeyEventV2.CLOSE_WINDOW);
        }
        if (timer != null) {
            if (!timer.isDisposed())
                timer.dispose();
            timer = null;
        }
        HashMap<String, String> properties = new HashMap<>();
        properties.put("bindingMode", getIntent().getStringExtra("INTENT_FROM"));
        properties.put("secondaryBindingMode", getIntent().getStringExtra("BIND_TYPE"));
        if (getIntent().hasExtra("did"))
            properties.put("did", getIntent().getStringExtra("did"));
        StatisticHelper.trackDuration(this, "addingCameraPageDuration", properties, pageDuration);
    }

    /**
     * Starts a fresh hint rotation, disposing any earlier one. The first tick fires at once and
     * then every 3 seconds, and AutoDispose ends it with the activity's scope.
     */
    private void loopBindTip() {
        if (timer != null) {
            if (!timer.isDisposed()) {
                timer.dispose();
            }
            timer = null;
        }
        timer = Observable.interval(0, 3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.d("loopBindTip", "---------------- " + aLong);
                        tvBindHint.setText(bindTip[(int) (aLong % bindTip.length)]);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Posts SyncOptions before leaving; a Wi‑Fi switch finishes directly instead of taking the
        // default back handling.
        RxBus.getInstance().post(new SyncOptions());
        if (isSwitchWifi) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNavigationIconClick(View v) {
        // Same rule as onBackPressed for the toolbar's navigation icon.
        RxBus.getInstance().post(new SyncOptions());
        if (isSwitchWifi) {
            finish();
        } else {
            super.onNavigationIconClick(v);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Starts the screen again with the new intent rather than updating this one, then closes
        // this instance.
        super.onNewIntent(intent);
        startActivity(intent);
        finish();
    }

    /**
     * Binds the tag chosen in the active view to mUid. With no tag chosen nothing is sent, and the
     * result is only logged, so the rename step does not wait for it.
     */
    public void bindCameraUses() {
        final CameraUsesTag usesTag;
        if (activeTag == 1) {
            usesTag = bcuvTag2.getUsesTag();
        } else {
            usesTag = bcuvTag.getUsesTag();
        }
        if (usesTag != null) {
            CloudApi3 tagApi = new CloudApi3(AccountManager.getInstance().getUser().getUserToken(),
                    AccountManager.getInstance().getUser().getTokenSecret());
            tagApi.bindIotTag(usesTag.tagName, mUid, usesTag.id, "", new JsonResponseHandler() {
                @Override
                public void handleResponse(int statusCode, String response) {
                    AntsLog.e("===", "==saveDevice=response:" + response);

                }

                @Override
                public void handleJsonResponse(int statusCode, JSONObject response) {
                    AntsLog.e("===", "==saveDevice=" + response.toString());
                }
            });
        }
    }

    /**
     * Saves a custom IoT tag; a reply with code 20000 reloads the tags with that name selected,
     * which continues into the rename. Any other reply only hides the spinner.
     */
    private void saveCustomTag(String name) {
        CloudApi3 tagApi = new CloudApi3(AccountManager.getInstance().getUser().getUserToken(),
                AccountManager.getInstance().getUser().getTokenSecret());
        tagApi.saveIotTag(name, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                dismissLoading();
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.e("===", "==saveCustomTag=$response");
                AntsLog.e("===", "==saveCustomTag=$statusCode");
                if (response != null && response.optInt("code") == 20000) {
                    requestCameraUsesData(name);
                } else {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Second-view variant that also saves the URL, action URL and remarks; on success it follows
     * the same reload-and-rename path as saveCustomTag.
     */
    private void saveCustomTag2(String name, String tagUrl, String actionUrl, String remarks) {
        CloudApi3 tagApi = new CloudApi3(AccountManager.getInstance().getUser().getUserToken(),
                AccountManager.getInstance().getUser().getTokenSecret());
        tagApi.saveTag(name, tagUrl, actionUrl, remarks, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                dismissLoading();
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.e("===", "==saveCustomTag=$response");
                AntsLog.e("===", "==saveCustomTag=$statusCode");
                if (response != null && response.optInt("code") == 20000) {
                    requestCameraUsesData(name);
                } else {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Reloads tags after a custom tag is saved and selects the tag named name, then continues into
     * alterCameraName. It keeps the spinner up until the reply and dismisses it on every path of
     * the handler.
     */
    public void requestCameraUsesData(final String name) {
        LogKt.debugTagged(TAG, "enter requestCameraUsesData");
        if (activeTag == 1) {
            CloudApi3 tagApi = new CloudApi3(AccountManager.getInstance().getUser().getUserToken(),
                    AccountManager.getInstance().getUser().getTokenSecret());
            tagApi.getDeviceTagList(this, new JsonResponseHandler() {
                @Override
                public void handleResponse(int statusCode, String response) {
                    AntsLog.e(TAG, "=error==" + response);
                    dismissLoading();

                }

                @Override
                public void handleJsonResponse(int statusCode, JSONObject response) {
                    AntsLog.e(TAG, "===3" + response.toString());
                    try {
                        if (response.optInt("code") == 20000) {
                            JSONObject object = response.optJSONObject("data");
                            if (object != null) {
                                String tag = object.optString("tags", "");
                                // The device tag list arrives as a single tags string that
                                // CameraUsesTag.parseTag turns into a list, which is then
                                // reversed.
                                mTags = CameraUsesTag.parseTag(tag);
                                Collections.reverse(mTags);
                                // Picks one tag to move to the end: the first tag always becomes
                                // item, and a later tag replaces it only when userFlag is 0 and
                                // its tagOrder is strictly greater; tags whose order does not
                                // parse are skipped. Example: A(flag 1, order 2), B(flag 0, order
                                // 5), C(flag 0, order 3) ends with B.
                                CameraUsesTag item = null;
                                for (CameraUsesTag misc : mTags) {
                                    try {
                                        if (item != null && (misc.userFlag != 0
                                                || (Integer.parseInt(misc.tagOrder) <= Integer.parseInt(item.tagOrder)))) {
                                            continue;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        continue;
                                    }
                                    item = (misc);
                                }
                                // The chosen tag moves to the end and is marked as the system
                                // custom tag.
                                if (item != null) {
                                    mTags.remove(item);
                                    item.isSystemCustomTag = true;
                                    mTags.add(item);
                                }
                                bcuvTag2.setTags(mTags);
                                remark = object.optString("remark", "");
                                bcuvTag.setVisibility(View.GONE);
                            }
                            // Selects the tag whose name equals the saved name, the last match
                            // winning. If none matches, mCurrentSelectTag keeps any earlier value,
                            // and the first tag is used only when it is still null.
                            for (CameraUsesTag usesTag : mTags) {
                                if (name.equals(usesTag.tagName)) {
                                    mCurrentSelectTag = usesTag;
                                }
                            }
                            if (mCurrentSelectTag == null) {
                                mCurrentSelectTag = mTags.get(0);
                            }
                            bcuvTag2.setCurrentTag(mTags.indexOf(mCurrentSelectTag));
                            // Goes straight on to the rename, so saving a custom tag also submits
                            // the screen.
                            alterCameraName();
                        }
                        dismissLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                        AntsLog.e(TAG, "requestCameraUsesData error ");
                        dismissLoading();
                    }
                }
            });
        } else {
            CloudApi3 tagApi = new CloudApi3(AccountManager.getInstance().getUser().getUserToken(),
                    AccountManager.getInstance().getUser().getTokenSecret());
            tagApi.getIotTags(new JsonResponseHandler() {
                @Override
                public void handleResponse(int statusCode, String response) {
                    AntsLog.e(TAG, "=error==" + response);
                    dismissLoading();

                }

                @Override
                public void handleJsonResponse(int statusCode, JSONObject response) {
                    AntsLog.e(TAG, "===4" + response.toString());
                    try {
                        if (response.optInt("code") == 20000) {
                            Gson mGson = new Gson();
                            Type type = new TypeToken<ArrayList<CameraUsesTag>>() {
                            }.getType();
                            // The IoT tag list is parsed from the data field with Gson and sorted
                            // by CameraUsesTag's own ordering before it is shown.
                            mTags = mGson.fromJson(response.optString("data"), type);
                            Collections.sort(mTags);
                            bcuvTag.setTags(mTags);
                            bcuvTag2.setVisibility(View.GONE);
                            for (CameraUsesTag usesTag : mTags) {
                                if (name.equals(usesTag.tagName)) {
                                    mCurrentSelectTag = usesTag;
                                }
                            }
                            if (mCurrentSelectTag == null) {
                                mCurrentSelectTag = mTags.get(0);
                            }
                            bcuvTag.setCurrentTag(mTags.indexOf(mCurrentSelectTag));
                            alterCameraName();
                        }
                        dismissLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                        AntsLog.e(TAG, "requestCameraUsesData error ");
                        dismissLoading();
                    }
                }
            });
        }
    }

    /**
     * Same loading as the named variant but without selection, rename or spinner handling; used in
     * onCreate, in showSuccessUI and after a tag view saves a custom tag.
     */
    public void requestCameraUsesData() {
        if (activeTag == 1) {
            CloudApi3 tagApi = new CloudApi3(AccountManager.getInstance().getUser().getUserToken(),
                    AccountManager.getInstance().getUser().getTokenSecret());
            tagApi.getDeviceTagList(this, new JsonResponseHandler() {
                @Override
                public void handleResponse(int statusCode, String response) {
                    AntsLog.e(TAG, "=error==" + response);

                }

                @Override
                public void handleJsonResponse(int statusCode, JSONObject response) {
                    AntsLog.e(TAG, "===1" + response.toString());
                    try {
                        if (response.optInt("code") == 20000) {
                            JSONObject object = response.optJSONObject("data");
                            if (object != null) {
                                String tag = object.optString("tags", "");
                                mTags = CameraUsesTag.parseTag(tag);
                                Collections.reverse(mTags);
                                CameraUsesTag item = null;
                                for (CameraUsesTag misc : mTags) {
                                    try {
                                        if (item != null && (misc.userFlag != 0
                                                || (Integer.parseInt(misc.tagOrder) <= Integer.parseInt(item.tagOrder)))) {
                                            continue;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        continue;
                                    }
                                    item = (misc);
                                }
                                if (item != null) {
                                    mTags.remove(item);
                                    item.isSystemCustomTag = true;
                                    mTags.add(item);
                                }
                                bcuvTag2.setTags(mTags);
                                remark = object.optString("remark", "");
                                bcuvTag.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AntsLog.e(TAG, "requestCameraUsesData error ");
                    }

                }
            });
        } else {
            CloudApi3 tagApi = new CloudApi3(AccountManager.getInstance().getUser().getUserToken(),
                    AccountManager.getInstance().getUser().getTokenSecret());
            tagApi.getIotTags(new JsonResponseHandler() {
                @Override
                public void handleResponse(int statusCode, String response) {
                    AntsLog.e(TAG, "=error==" + response);
                }

                @Override
                public void handleJsonResponse(int statusCode, JSONObject response) {
                    AntsLog.e(TAG, "===2" + response.toString());
                    try {
                        if (response.optInt("code") == 20000) {
                            Gson mGson = new Gson();
                            Type type = new TypeToken<ArrayList<CameraUsesTag>>() {
                            }.getType();
                            mTags = mGson.fromJson(response.optString("data"), type);
                            Collections.sort(mTags);
                            bcuvTag.setTags(mTags);
                            bcuvTag2.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AntsLog.e(TAG, "requestCameraUsesData error ");
                    }

                }
            });
        }
    }

    /**
     * Makes sure mDeviceInfo is the owned entry for mUid before renaming. When the cache has no
     * entry, or the entry has watchedAp set, the list is refreshed and the owned device looked up
     * by uid, then by show did; changeCameraName runs whether or not one is found and handles the
     * null case.
     */
    private void alterCameraName() {
        mDeviceInfo = DevicesManager.getInstance().findByUid(mUid);
        if (mDeviceInfo == null || mDeviceInfo.watchedAp) {
            showLoading();
            DevicesManager.getInstance().refreshDevices(this, new DevicesManager.ResultCallback() {
                @Override
                public void onResult2(boolean success, int errorCode, Object data) {
                    dismissLoading();
                    mDeviceInfo = DevicesManager.getInstance().findOwnedByUid(mUid);
                    if (mDeviceInfo == null) {
                        mDeviceInfo = DevicesManager.getInstance().findOwnedByShowDid(did);
                    }
                    if (mDeviceInfo != null) {
                        mDeviceInfo.stickPosition = 0;
                    }
                    changeCameraName();
                    if (mDeviceInfo != null && mDeviceInfo.isDeviceH21()) {
                        final AntsCamera mAntsCamera = CameraFactory.getAntsCameraForDevice(mDeviceInfo.toP2PDevice());
                        mAntsCamera.connect();
                        mAntsCamera.getCommandHelper().setSmartIaMode(1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                            @Override
                            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp rp) {

                            }

                            @Override
                            public void onError(int errorCode) {
                            }
                        });
                    }
                }
            });
        } else {
            changeCameraName();
        }
    }

    /**
     * Reads the name from the active tag view, binds the chosen tag, and renames the device if
     * needed before moving on. Without a device it shows a toast and stays on the screen.
     */
    private void changeCameraName() {
        LogKt.debugTagged(TAG, "change camera name");
        String name;
        if (activeTag == 1) {
            name = bcuvTag2.getCameraName();
        } else {
            name = bcuvTag.getCameraName();
        }
        if (mDeviceInfo == null) {
            getHelper().showToast(R.string.fp1);
            return;
        }
        mDeviceInfo.stickPosition = 0;
        bindCameraUses();
        // Renames only when the name is non-empty and differs from the current nickname; an
        // unchanged name skips the request and goes straight to toNext. A failed rename shows a
        // toast and stays.
        if (!TextUtils.isEmpty(name) && !name.equals(mDeviceInfo.nickName)) {
            showLoading(1);
            DevicesManager.getInstance().renameDevice(mDeviceInfo, name, new DevicesManager.ResultCallback<Void>() {
                @Override
                public void onResult2(boolean success, int errorCode, Void info) {
                    dismissLoading(1);
                    if (success) {
                        toNext();
                    } else {
                        getHelper().showToast(R.string.fp1);
                    }
                }
            });
        } else {
            toNext();
        }
    }

    private void registerRxBus() {
        // Any ConnectionExitEvent closes this screen, including the one this activity's own doLast
        // posts.
        RxBus.getInstance().toObservable(ConnectionExitEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(connectionExitEvent -> {
                    AntsLog.d(TAG, "rxbus call ConnectionExitEvent");
                    finish();
                });
    }

    /**
     * Safe to call more than once: the field is cleared after unregistering, so a second call does
     * nothing.
     */
    private void unregisterConnectivityReceiver() {
        if (mNetworkConnectChangeReceiver != null) {
            unregisterReceiver(mNetworkConnectChangeReceiver);
            mNetworkConnectChangeReceiver = null;
        }
    }

    /**
     * Builds a custom toast view for the empty custom-name case and shows it near the top, 540 px
     * down, for the long duration.
     */
    private void showNoSelectUsesTip() {
        TextView textView = new TextView(this);
        textView.setText(R.string.TV1);
        textView.setTextColor(getResources().getColor(R.color.Ny));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(getResources().getDimensionPixelSize(R.dimen.L6), getResources().getDimensionPixelSize(R.dimen.y6),
                getResources().getDimensionPixelSize(R.dimen.L6), getResources().getDimensionPixelSize(R.dimen.y6));
        textView.setBackgroundResource(R.drawable.Bc);
        Toast toast = new Toast(this);
        toast.setView(textView);
        toast.setGravity(Gravity.TOP, 0, 540);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Shows the Next button; group-bindable devices also have the share button made invisible.
     */
    private void showWelcomeUse() {
        btnNext.setVisibility(View.VISIBLE);
        if (mDeviceInfo != null && mDeviceInfo.isGroupBindable) {
            btnDeviceShare.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Time from the last onResume to the result, written by uploadBindResult just before it is
     * reported.
     */
    private long checkDuration;//检查的总时间


    /**
     * Routing after the name is saved. When GlobalFlags.defaultFlag is set and the device is not
     * group-bindable, doorbell and dog devices go to toMainActivity and the others to
     * toNextActivity; in every other case the screen simply finishes.
     */
    private void toNext() {
        if (GlobalFlags.defaultFlag) {
            if (!mDeviceInfo.isGroupBindable) {
                if (mDeviceInfo == null) {
                    showLoading();
                    DevicesManager.getInstance().refreshDevices(getApplicationContext(), new DevicesManager.ResultCallback() {
                        @Override
                        public void onResult2(boolean success, int errorCode, Object data) {
                            AntsLog.d(TAG, " success: " + success);
                            mDeviceInfo = DevicesManager.getInstance().findByUid(mUid);
                            if (mDeviceInfo == null) {
                                mDeviceInfo = DevicesManager.getInstance().findByShowDid(did);
                            }
                            if (mDeviceInfo != null) {
                                mDeviceInfo.stickPosition = 0;
                                DevicesManager.getInstance().fetchAbilities(mDeviceInfo, new DevicesManager.DeviceInfoCallback() {
                                    @Override
                                    public void onSuccess2(DeviceInfo deviceInfo) {
                                        dismissLoading();
                                        if (!mDeviceInfo.isSupportDoorBell() && !mDeviceInfo.isDeviceDog()) {
                                            toNextActivity();
                                        } else {
                                            //有门铃的走到首页
                                            toMainActivity();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        dismissLoading();
                                        if (!mDeviceInfo.isSupportDoorBell() && !mDeviceInfo.isDeviceDog()) {
                                            toNextActivity();
                                        } else {
                                            //有门铃的走到首页
                                            toMainActivity();
                                        }
                                    }
                                });
                            } else {
                                dismissLoading();
                                toMainActivity();
                            }
                            if (mDeviceInfo != null && mDeviceInfo.isDeviceH21()) {
                                final AntsCamera mAntsCamera = CameraFactory.getAntsCameraForDevice(mDeviceInfo.toP2PDevice());
                                mAntsCamera.connect();
                                mAntsCamera.getCommandHelper().setSmartIaMode(1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                                    @Override
                                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp rp) {

                                    }

                                    @Override
                                    public void onError(int errorCode) {
                                    }
                                });
                            }
                        }
                    });
                } else {
                    mDeviceInfo.stickPosition = 0;
                    if (!mDeviceInfo.isSupportDoorBell() && !mDeviceInfo.isDeviceDog()) {
                        toNextActivity();
                    } else {
                        //有门铃的走到首页
                        toMainActivity();
                    }
                }
                return;
            }
        }
        finish();
    }

    private void toCloudFeaturesUpsellActivity() {
        // Opens the cloud feature upsell page with the free-trial-active flag set.
        ARouter.getInstance().build("/system/cloud_feature_upsell").withBoolean("INTENT_KEY_SHOW_FREETRAIL_ACTIVE", true).navigation();
    }

    /**
     * In China or SEA: with fetchable interests on the China server, receiverFreeCloud decides;
     * otherwise, with a device found, a claimed trial without whitelist opens the upsell, the
     * China server opens the alarm route and waits for 10005, and elsewhere fall-only, upgrade,
     * whitelist and purchase-notice cases each pick a cloud page before doLast. If no device is
     * found in that branch, nothing happens and the screen stays. Other regions show the upsell
     * after a trial or the purchase notice, then doLast.
     */
    private void toNextActivity() {
        boolean isFetchable = DevicesManager.getInstance().isInterestsFetchable(mUid);
        if (CountryManager.isChinaOrSea()) {
            if (isFetchable && CountryManager.isChinaServer()) {
                receiverFreeCloud(mUid);
            } else {
                mDeviceInfo = DevicesManager.getInstance().findByUid(mUid);
                if (mDeviceInfo == null) {
                    mDeviceInfo = DevicesManager.getInstance().findByShowDid(did);
                }
                if (mDeviceInfo != null) {
                    if (hasReceivedFreeTrail && !isWhiteList) {
                        //去领取体验云服务界面
                        toCloudFeaturesUpsellActivity();
                        doLast();
                    } else {
                        if (CountryManager.isChinaServer()) {
                            ARouter.getInstance().build(activeTag == 0 ? "/app/alarm_notify_guide" : "/app/bind_alarm_option").withString("uid", mUid).withBoolean("needshow", false)
                                    .withString("remark", remark)
                                    .withSerializable(CameraUsesTag.class.getSimpleName(), activeTag == 1 ? bcuvTag2.getUsesTag() : bcuvTag.getUsesTag())
                                    .navigation(this, 10005);
                        } else {
                            // Fall-only devices post DeviceListEvent when the trial is already
                            // used; otherwise they open the user space page and close this screen.
                            if (mDeviceInfo.isOnlySupportFall()) {
                                if (CloudManager.getDefaultInstance().isTrialUsed2()) {
                                    RxBus.getInstance().post(new DeviceListEvent());
                                } else {
                                    CloudManager.getDefaultInstance().openUserSpace(mUid);
                                    finish();
                                }
                            } else if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                // When an upgrade should be shown, this branch only logs, and
                                // doLast follows.
                                LogKt.debugTagged(TAG, "show vip");
                            } else if (isWhiteList) {
                                // Whitelisted devices with an active service get no page; without
                                // an available service they open the cloud introduction with skip
                                // set and mark the cloud tab to open; otherwise
                                // CloudManagementActivity opens.
                                DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mUid);
                                if (deviceCloudInfo != null && deviceCloudInfo.isInService()) {
                                    // do nothing
                                } else {
                                    if (CloudManager.getDefaultInstance().findAvailableService2() == null) {
                                        ARouter.getInstance()
                                                .build("/system/cloud_introduction")
                                                .withString("uid", mUid)
                                                .withBoolean(AppConstants2.comingFromGroupCPaymentFlow,
                                                        SecurePreferences.getDefault().getBooleanWithDefault(AppConstants2.comingFromGroupCPaymentFlow, false))
                                                .withString("INTENT_FROM", "fromCameraPairedSuccess")
                                                .withBoolean("CAN_BACK", false)
                                                .withBoolean("skip", isWhiteList)
                                                .navigation();
                                        SecurePreferences.getDefault().putBoolean(config.AppConfig.openFenraTiaTab, true);
                                    } else {
                                        toActivity(CloudManagementActivity.class);
                                    }
                                }
                            } else if (CloudManager.getDefaultInstance().needsPurchaseNotice()) {
                                startActivity(new Intent(this, CloudWelcomeActivity.class));
                            }
                            doLast();
                        }
                    }
                }
            }
        } else {
            if (hasReceivedFreeTrail) {
                toCloudFeaturesUpsellActivity();
            } else {
                if (CloudManager.getDefaultInstance().needsPurchaseNotice()) {
                    startActivity(new Intent(this, CloudWelcomeActivity.class));
                }
            }
            doLast();
        }
    }

    /**
     * Opens the upsell after a claimed trial, then ends the flow through doLast.
     */
    private void toMainActivity() {
        LogKt.debugTagged(TAG, "to main actvity");
        if (hasReceivedFreeTrail) {
            toCloudFeaturesUpsellActivity();
        }
        doLast();
    }

    /**
     * Posts ConnectionExitEvent, which this activity's own subscription and any other subscriber
     * answer with finish, then a UidHolder built from the intent's uid extra rather than mUid,
     * then SyncOptions, and finishes directly as well.
     */
    private void doLast() {
        RxBus.getInstance().post(new ConnectionExitEvent());
        RxBus.getInstance().post(new UidHolder(getIntent().getStringExtra("uid")));
        RxBus.getInstance().post(new SyncOptions());
        finish();
    }

    /**
     * Non-null only while registered; unregisterConnectivityReceiver relies on that to skip a
     * second unregister.
     */
    private BroadcastReceiver mNetworkConnectChangeReceiver;

    /**
     * Used when the network is down at start. It restarts the polling window, schedules a first
     * check after 2000 ms, and on each connectivity broadcast with the network up replaces any
     * pending check with an immediate one.
     */
    private void registerConnectivityReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Priority 1000 places this receiver early among ordered broadcast receivers for the
        // action.
        intentFilter.setPriority(1000);
        startTimeMillis = System.currentTimeMillis();
        mHandler.postDelayed(checkBindKeyRunnable, 2000);
        mNetworkConnectChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (getHelper().isNetworkAvailable()) {
                    mHandler.removeCallbacks(checkBindKeyRunnable);
                    mHandler.post(checkBindKeyRunnable);
                }
            }
        };
        ReceiverRegistrar.INSTANCE.registerWrapperReceiver(this, mNetworkConnectChangeReceiver, intentFilter, 2);
    }

    /**
     * onResult does nothing; onError opens AppVersionQRCodeScanActivity with INTENT_FROM 3.
     */
    private ResultListener permissionRequestListener = new ResultListener() {
        @Override
        public void onResult(int requestCode, List<String> indexList) {
        }

        @Override
        public void onError(int requestCode) {
            Intent intent = new Intent(ConnectionForBarcodeChinaActivity.this, AppVersionQRCodeScanActivity.class);
            intent.putExtra("INTENT_FROM", 3);
            startActivity(intent);
        }
    };

    /**
     * Bluetooth scan, connect and advertise permissions on Android 12 (S) and later; an empty
     * array on earlier versions.
     */
    private final String[] btPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
            }
            : new String[]{};

    /**
     * onResult only logs the denied list; onError calls advertiseBleData again, which checks the
     * permissions once more before sending.
     */
    private ResultListener btPermissionRequestListener = new ResultListener() {
        @Override
        public void onResult(int requestCode, List<String> indexList) {
            LogKt.debugTagged(TAG, "bt advertise permissions denied: " + indexList);
        }

        @Override
        public void onError(int code) {
            advertiseBleData();
        }
    };

    /**
     * Permission requested by the Next button in its Fp0 state and by the two error links when the
     * box model is belvavia.none.
     */
    private String[] permissionArray = {Manifest.permission.CAMERA};
}
