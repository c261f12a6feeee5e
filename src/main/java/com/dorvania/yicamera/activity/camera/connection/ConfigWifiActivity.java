/*
 * Collects the Wi-Fi name and password a camera or companion device should join, then starts the
 * matching binding path. The SSID comes from the current connection and is refreshed on resume and
 * on each connectivity broadcast; the password is prefilled from secure preferences. The main
 * button either sends the credentials as JSON over BLE to a companion cat and binds it, opens the
 * bind result page, or runs doSaveDevice. doSaveDevice validates the input and hands off to
 * sureConnectWifi. sureConnectWifi pushes the info straight to a camera, asks for a bind key that
 * BindKeyCallback routes onward, or opens the barcode screen. Bluetooth and location permission
 * prompts gate the flow, and shared flags such as isSendBt, isHaveBindKey and retryCount link
 * these steps and the callback.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.WifiRequirementActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.UserLanguageManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.bluetooth.BleManager;
import com.dorvania.yicamera.bluetooth.companion.CompanionBindSuccessActivity;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.fragment.EnableBtFragment;
import com.dorvania.yicamera.util.FirebaseRemoteConfigHelper;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.util.WifiAdmin;
import com.dorvania.yicamera.viewmodel.BluetoothViewModel;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.h5.H5Activity;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraManage;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

import app.api.ApiRequests;
import app.config2.AppConfig;
import app.config2.DeviceVersions;
import bluetooth.device.BleDeviceItem;
import app.config.CountryManager;
import eventbus.RxBus;
import events.CloseBindPageEvent;
import api.yi.HttpClientFactory;
import app.log.LogKt;
import app.messages.DeviceListEvent;
import receiver.ReceiverRegistrar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 配置WIFI页面
 */

public class ConfigWifiActivity extends CameraConnectionRootActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Intent extra holding the companion cat's serial; when non-empty, the main button sends Wi-Fi
     * over BLE instead of the usual bind flow, and onDestroy may disconnect BLE.
     */
    public static final String EXTRA_COMPANION_CAT_SN = "extra_companion_cat_sn";

    private TextView tvWifiName, tvWifiRequirementOfCamera;
    private EditText edtWifiPassword;
    private CheckBox cbPasswordEye;
    private ImageView ivClear;
    private Button btnConfigWifi;
    private ImageView ivConfigWifi;
    private String uid;
    private String companionCatSn;
    private BleManager.Listener catBleListener;
    /**
     * True from the moment a Wi-Fi JSON is sent until a response, timeout or failure; while true,
     * further sends are ignored.
     */
    private boolean catWifiSent;
    private java.lang.Runnable catWifiTimeoutRunnable;
    /**
     * How long to wait for the companion cat's Wi-Fi reply before clearing catWifiSent and showing
     * an error.
     */
    private static final long CAT_WIFI_TIMEOUT_MS = 15_000L;
    /**
     * Set only after the companion cat bind succeeds, so onDestroy leaves the BLE link open for
     * the next screen.
     */
    private boolean catKeepConnectionForNext;

    private TextView specialCharacterTip;
    /**
     * 记录是否为输入初始化
     */
    private boolean isInitPassword = false;
    /**
     * Both come from intent extras. Either one skips the not-connected prompt and the refresh in
     * onResume, and makes sureConnectWifi send credentials to the camera directly.
     */
    private boolean isWifiBind;
    private boolean isWifiChange;
    /**
     * When this extra equals "1", the main button only opens the bind result page.
     */
    private String flag;
    private String bindkey;
    private String did;
    private static final String TAG = "ConfigWifiActivity";
    /**
     * Passwords of this length or longer are rejected, so at most 63 characters are accepted.
     */
    private static final int MAX_PASSWORD_LENGTH = 64;
    private boolean permissionFlag;
    private boolean locationFlag;
    private TextView ll5GTip;
    private boolean isWifi24;
    private EnableBtFragment enableBtFragment;
    private EnableBtFragment btPermissionFragment;
    private BluetoothViewModel bluetoothViewModel;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Passed on to the next screen only when isSwitchWifi is set.
     */
    String showDid;
    /**
     * Set when the user is sent to location settings or the permission request; the next onResume
     * then calls validLocation and clears it.
     */
    private boolean goToSettings;
    private final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * 切换使用的热点
     */
    boolean isSwitchWifi;
    private boolean isApDirect;
    static final int MAX_COUNT = 10;
    /**
     * Counts getBindKey calls for this activity. Only the two dialog listeners reset the related
     * getBindKeyExpired, and retryCount itself is never reduced.
     */
    int retryCount = 0;

    /**
     * Package-private so BindKeyCallback and its listeners can use them. btBind is true when the
     * "bt_bind" extra is present. isSendBt means a Bluetooth send is pending. isHaveBindKey stops
     * the loading runnable. isEditPassword means the user replaced the prefilled password.
     * getBindKeyExpired marks the automatic retry as used. isDestroyed is set in onDestroy.
     * isWavBind comes from BIND_TYPE, and toResetPage is set by closeListener.
     */
    boolean btBind, isSendBt, isHaveBindKey, isEditPassword, getBindKeyExpired, isDestroyed, isWavBind, toResetPage;
    /**
     * On API 31 and above, the three runtime Bluetooth permissions; below that an empty array.
     * Every check of it is also guarded by an SDK_INT >= S test.
     */
    private String[] btPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new String[]{
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE
    } : new String[0];

    private FirebaseRemoteConfigHelper.PaymentMigrationAndr paymentFlowConfig;


    private TextView tvSavePassword, tvSwitchWifi;


    /**
     * Reacts to Bluetooth adapter state only while a Bluetooth bind send is pending (btBind and
     * isSendBt); otherwise it just logs.
     */
    private BroadcastReceiver mStatusReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int curState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (curState) {
                    case BluetoothAdapter.STATE_OFF:
                        //蓝牙开关关闭
                        LogKt.debugNonNull("ble STATE_OFF");
                        // Adapter turned off: stop scanning, then ask for the missing runtime
                        // permission or ask the user to turn Bluetooth on.
                        if (btBind && isSendBt) {

                            bluetoothViewModel.stopScan();
                            final boolean permission = PermissionUtil.with(ConfigWifiActivity.this)
                                    .hasPermissions(btPermissions);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !permission) {
                                // On HarmonyOS or OPPO ROMs a missing permission is not prompted
                                // for, and the flow goes on to doSaveDevice.
                                if (PlatformUtils.isHarmonyOs() || PlatformUtils.isOppoRom()) {
                                    LogKt.debugTagged(TAG, "ignore harmony and oppo");
                                    doSaveDevice();
                                    return;
                                }
                                // Created once and reused; the isVisible check keeps a second show
                                // from stacking the same fragment.
                                if (btPermissionFragment == null) {
                                    btPermissionFragment = new EnableBtFragment();
                                    btPermissionFragment.setClickListener(closeListener);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("BT_PERMISSION", true);
                                    btPermissionFragment.setArguments(bundle);
                                }
                                if (!btPermissionFragment.isVisible()) {
                                    btPermissionFragment.show(getSupportFragmentManager(),
                                            "");
                                }
                                return;
                            }

                            if (enableBtFragment == null) {
                                enableBtFragment = new EnableBtFragment();
                                enableBtFragment.setClickListener(closeListener);
                            }
                            if (!enableBtFragment.isVisible()) {
                                enableBtFragment.show(getSupportFragmentManager(), "");
                            }
                        } else {
                            LogKt.debugNonNull("ignore ble");
                        }
                        break;
                    case BluetoothAdapter.STATE_ON:
                        //蓝牙开关打开
                        LogKt.debugNonNull("ble STATE_ON");
                        // Adapter on: the enable prompt is no longer needed, whoever opened it.
                        if (enableBtFragment != null) {
                            enableBtFragment.dismissAllowingStateLoss();
                        }
                        if (btBind && isSendBt) {
                            LogKt.debugNonNull("ble enable " + bluetoothAdapter.isEnabled());
                            final boolean permission = PermissionUtil.with(ConfigWifiActivity.this)
                                    .hasPermissions(btPermissions);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !permission) {
                                if (PlatformUtils.isHarmonyOs() || PlatformUtils.isOppoRom()) {
                                    LogKt.debugTagged(TAG, "ignore harmony and oppo");
                                    doSaveDevice();
                                    return;
                                }
                                if (btPermissionFragment == null) {
                                    btPermissionFragment = new EnableBtFragment();
                                    btPermissionFragment.setClickListener(closeListener);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("BT_PERMISSION", true);
                                    btPermissionFragment.setArguments(bundle);
                                }
                                if (!btPermissionFragment.isVisible()) {
                                    btPermissionFragment.show(getSupportFragmentManager(),
                                            "");
                                }
                                return;
                            }
                            // Scanning starts 2 s later and runs for 30 000 ms, while doSaveDevice
                            // runs at once without waiting for the scan.
                            getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LogKt.debugNonNull("ble enable " + bluetoothAdapter.isEnabled());
                                    bluetoothViewModel.startScan( 30_000L);
                                }
                            }, 2000L);
                            doSaveDevice();
                        } else {
                            LogKt.debugNonNull("ignore ble");
                        }
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        //蓝牙正在打开
                        LogKt.debugNonNull("ble STATE_TURNING_ON");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        //蓝牙正在关闭
                        LogKt.debugNonNull("ble STATE_TURNING_OFF");
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * When the user closes either Bluetooth prompt, falls back to fetching a bind key with
     * toResetPage set, so BindKeyCallback opens the reset page. With no SSID shown it does
     * nothing.
     */
    private EnableBtFragment.EnableBtCloseListener closeListener = new EnableBtFragment.EnableBtCloseListener() {
        @Override
        public void onClose() {
            if (TextUtils.isEmpty(tvWifiName.getText().toString())) {
                return;
            }
            toResetPage = true;
            showLoading();
            // Starts the 10 s loading loop that runs until a bind key reply sets isHaveBindKey.
            getHandler().postDelayed(runnable, 10000L);
            isHaveBindKey = false;
            getBindKey(tvWifiName.getText().toString(), edtWifiPassword.getText().toString());
        }
    };

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        setEditPasswordStyle();
        edtWifiPassword.setSelection(edtWifiPassword.getText().toString().length());
        StatisticHelper.reportPasswordEyeClick(getApplication(), StatisticHelper.PasswordEyeClickEvent.PASSWORD_EYE_CONFIG_WIFI);
    }

    /**
     * Handles the main button and the clear, save-password, switch-network and Wi-Fi help views.
     * On China servers each one reports a click event built from the map below.
     */
    @Override
    public void onClick(View view) {
        String wifiName;
        String password;
        HashMap<String, String> map = new HashMap<>();
        // Defaults of "-" keep both binding-mode keys in every reported map, even when the intent
        // lacks them.
        map.put("bindingMode", "-");
        map.put("secondaryBindingMode", "-");
        switch (view.getId()) {
            case R.id.x8:
                // Companion cat path: checks the name and the 64-character limit like
                // doSaveDevice. It does not confirm an empty password or check for ASCII; an empty
                // password is sent with encry 0.
                if (!TextUtils.isEmpty(companionCatSn)) {
                    password = edtWifiPassword.getText().toString();
                    wifiName = tvWifiName.getText().toString();
                    if (TextUtils.isEmpty(wifiName)) {
                        getHelper().showMessage(R.string.uH2);
                        break;
                    }
                    if (!TextUtils.isEmpty(password) && password.length() >= MAX_PASSWORD_LENGTH) {
                        getHelper().showSingleButtonDialogById(R.string.yX1, R.string.Ly2, new DialogClickListener() {
                            @Override
                            public void onLeftClick(SimpleDialogFragment dialog) {
                            }

                            @Override
                            public void onRightClick(SimpleDialogFragment dialog) {
                            }
                        });
                        break;
                    }
                    sendCompanionCatWifiConfig(wifiName, password);
                    break;
                }
                if ("1".equals(flag)) {
                    AntsLog.i("TAG", "发送AirKiss");
                    getScanCodeDid();
                } else {
                    if (CountryManager.isChinaServer()) {
                        map.put("buttonName", "下一步");
                        map.put("bindingMode", getIntent().getStringExtra("INTENT_FROM"));
                        map.put("secondaryBindingMode", getIntent().getStringExtra("BIND_TYPE"));
                        if (getIntent().hasExtra("did")) {
                            map.put("did", getIntent().getStringExtra("did"));
                        }
                        StatisticHelper.reportEvent(this, "connectWiFiPageButtonClick", map);
                    }
                    StatisticHelper.reportYiEvent(this, YiEvent.PageConnectWifi_Connect);
                    // isSendBt is set before the permission and adapter checks, so the state
                    // receiver or onResume can finish the send after the user grants permission or
                    // enables Bluetooth.
                    if (this.btBind) {
                        isSendBt = true;
                        final boolean permission = PermissionUtil.with(this).hasPermissions(btPermissions);
                        // On HarmonyOS or OPPO the missing permission is only logged and the code
                        // falls through to doSaveDevice.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !permission) {
                            if (PlatformUtils.isHarmonyOs() || PlatformUtils.isOppoRom()) {
                                LogKt.debugTagged(TAG, "ignore harmony and oppo");
                            } else {
                                if (btPermissionFragment == null) {
                                    btPermissionFragment = new EnableBtFragment();
                                    btPermissionFragment.setClickListener(closeListener);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("BT_PERMISSION", true);
                                    btPermissionFragment.setArguments(bundle);
                                }
                                if (!btPermissionFragment.isVisible()) {
                                    btPermissionFragment.show(getSupportFragmentManager(), "");
                                }
                                return;
                            }
                        } else if (!bluetoothAdapter.isEnabled()) {
                            if (enableBtFragment == null) {
                                enableBtFragment = new EnableBtFragment();
                                enableBtFragment.setClickListener(closeListener);
                            }
                            if (!enableBtFragment.isVisible()) {
                                enableBtFragment.show(getSupportFragmentManager(), "");
                            }
                            return;
                        }
                    }
                    doSaveDevice();
                }
                break;
            case R.id.QE:
                edtWifiPassword.setText("");
                break;
            case R.id.VX0:
                if (CountryManager.isChinaServer()) {
                    map.put("buttonName", "显示或隐藏密码");
                    if (getIntent().hasExtra("did")) {
                        map.put("did", getIntent().getStringExtra("did"));
                    }
                    StatisticHelper.reportEvent(this, "connectWiFiPageButtonClick", map);
                }
                // Toggles and persists the save-password choice; sureConnectWifi reads the
                // selected state to decide whether to store the password.
                boolean savePassword = !tvSavePassword.isSelected();
                tvSavePassword.setSelected(savePassword);
                SecurePreferences.getDefault().putBoolean("WIFI_PWD_IS_SAVED", savePassword);
                break;
            case R.id.m01:
                if (CountryManager.isChinaServer()) {
                    map.put("buttonName", "切换网络");
                    if (getIntent().hasExtra("did")) {
                        map.put("did", getIntent().getStringExtra("did"));
                    }
                    StatisticHelper.reportEvent(this, "connectWiFiPageButtonClick", map);
                }
                try {
                    // Opening system Wi-Fi settings is wrapped so a device without that screen
                    // does not crash; the connectivity receiver refreshes the SSID afterwards.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.b11:
                if (CountryManager.isChinaServer()) {
                    map.put("buttonName", "连接Wi-Fi遇到问题");
                    if (getIntent().hasExtra("did")) {
                        map.put("did", getIntent().getStringExtra("did"));
                    }
                    StatisticHelper.reportEvent(this, "connectWiFiPageButtonClick", map);
                    // China servers open a web guide (test or production address chosen by
                    // AppConfig.useTestServer); others open WifiRequirementActivity.
                    H5Activity.launch(this, AppConfig.useTestServer ? "https://test-h5.example/cnApph5/bindGuide/Wifi/wifiRequire" : "https://app.example/cnApph5/bindGuide/Wifi/wifiRequire");
                } else {
                    toActivity(WifiRequirementActivity.class);
                }
                StatisticHelper.reportYiEvent(this, YiEvent.PageConnectWifi_RequirementsForWiFi);
                break;
        }
    }

    /**
     * 打开设备绑定结果页面
     */
    private void getScanCodeDid() {
        startActivity(new Intent(this, DevicesBindResultActivity.class));
    }

    /**
     * Every 10 s, while no bind-key reply has set isHaveBindKey, shows loading again and reposts
     * itself. onDestroy removes it along with all other handler callbacks.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isHaveBindKey) {
                showLoading(1);
                getHandler().postDelayed(runnable, 10000L);
            }
        }
    };

    /**
     * Reads the intent extras first, because the title, artwork, button text and receivers depend
     * on them. Then wires the views and password listeners, checks Wi-Fi and location, and
     * registers receivers that onDestroy must unregister under the same conditions.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bluetoothViewModel = ViewModelProviders.of(this).get(BluetoothViewModel.class);
        bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        isWifiBind = getIntent().getBooleanExtra("INTENT_WIFI_BIND", false);
        isWifiChange = getIntent().getBooleanExtra("INTENT_CHANGE_WIFI", false);
        setContentView(R.layout.P2);



        if (isWifiChange || isWifiBind) {
            setTitle(R.string.rt0);
        } else {
            setTitle(R.string.hZ1);
        }
        setTitleBarBackground(R.color.Ny);
        hideBaseLine(true);

        paymentFlowConfig = FirebaseRemoteConfigHelper.getPaymentMigration();


        showDid = getIntent().getStringExtra("show_did");
        // btBind and isWifi24 depend only on whether the extra is present, not on its value.
        btBind = getIntent().hasExtra("bt_bind");
        isWifi24 = getIntent().hasExtra("BIND_WIFI_24");
        isSwitchWifi = getIntent().getBooleanExtra("switchWifi", false);
        isApDirect = getIntent().getBooleanExtra("apDirect", false);
        if (getIntent().hasExtra("BIND_TYPE")) {
            isWavBind = "声波绑定".equals(getIntent().getStringExtra("BIND_TYPE"));
        }
        uid = getIntent().getStringExtra("uid");
        companionCatSn = getIntent().getStringExtra(EXTRA_COMPANION_CAT_SN);
        bindkey = getIntent().getStringExtra("wifi_bindkey");
        did = getIntent().getStringExtra("wifi_bindkey_did");
        flag = getIntent().getStringExtra("wifi_bindkey_flag");

        tvWifiName = (TextView) findViewById(R.id.Ol);
        tvWifiRequirementOfCamera = (TextView) findViewById(R.id.b11);
        tvWifiRequirementOfCamera.setOnClickListener(this);
        edtWifiPassword = (EditText) findViewById(R.id.Pl);
        cbPasswordEye = (CheckBox) findViewById(R.id.Wc);
        cbPasswordEye.setOnCheckedChangeListener(this);
        ivClear = (ImageView) findViewById(R.id.QE);
        tvSavePassword = findViewById(R.id.VX0);
        tvSavePassword.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        tvSwitchWifi = findViewById(R.id.m01);
        tvSwitchWifi.setOnClickListener(this);

        ll5GTip = (TextView) findViewById(R.id.YO);
        if (isWifi24) {
            ImageView ivLv = (ImageView) findView(R.id.HG);
            ivLv.setImageResource(R.drawable.f30);
            TextView tvBindTip = (TextView) findView(R.id.U01);
            tvBindTip.setText(R.string.nT);
            ll5GTip.setText(R.string.vT);
        }

        // Bird devices and "COMPCAT_"-prefixed dids get their own illustration; for the latter any
        // exception, including a missing did, is caught and logged.
        if (DeviceInfo.isBird(getIntent().getStringExtra("did"))) {
            ImageView ivLv = (ImageView) findView(R.id.HG);
            ivLv.setImageResource(R.drawable.j30);
        }
        if (btBind) {
            try {
                String pdid = getIntent().getStringExtra("did");
                if (pdid.startsWith("COMPCAT_")) {
                    ImageView ivLv = (ImageView) findView(R.id.HG);
                    ivLv.setImageResource(R.drawable.g30);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        specialCharacterTip = (TextView) findViewById(R.id.wB0);
        btnConfigWifi = (Button) findViewById(R.id.x8);
        btnConfigWifi.setOnClickListener(this);
        // The ap-direct flow only relabels the button here; sureConnectWifi sends it down the
        // bind-key path.
        if (isApDirect) {
            btnConfigWifi.setText(R.string.IA2);
        }
        edtWifiPassword.requestFocus();
        edtWifiPassword.setFocusable(true);
        edtWifiPassword.setFocusableInTouchMode(true);

        // The first delete on a prefilled password wipes the whole field and enters edit mode, so
        // a saved password is replaced rather than trimmed. Returning false lets the key event
        // continue.
        edtWifiPassword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                AntsLog.d(TAG, "onKey, keyCode:" + keyCode + ", event:" + keyEvent);
                if (!isEditPassword && keyCode == KeyEvent.KEYCODE_DEL) {
                    isEditPassword = true;
                    edtWifiPassword.setText("");
                    cbPasswordEye.setChecked(false);
                    setEditPasswordStyle();
                }
                return false;
            }
        });
        edtWifiPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //码表初始化密码的时候，不自动弹出软键盘
                if (isInitPassword || isEditPassword || count != 1) {
                    isInitPassword = false;
                } else {
                    final String ch = "" + charSequence.charAt(start);
                    isEditPassword = true;
                    setEditPasswordStyle();
                    showInputKeyboard(true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            edtWifiPassword.setText(ch);
                            edtWifiPassword.setSelection(edtWifiPassword.getText().toString().
                                    length());
                            //默认不可见密码
                            cbPasswordEye.setChecked(false);
                        }
                    });
                }
                // The clear icon shows only while the field has text; the special-character tip is
                // checked again on every change.
                if (TextUtils.isEmpty(charSequence)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
                setSpecialCharacterTip();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Pushing Wi-Fi to a known camera does not need the phone's own Wi-Fi, so the
        // not-connected prompt is skipped.
        if (isWifiChange || isWifiBind) {
            AntsLog.d(TAG, "no need to connect wifi");
        } else {
            promptIfWifiNotConnected();
        }

        registerConnectivityReceiver();

        if (!CountryManager.isChinaCountry()) {
            UserLanguageManager.checkLanguageSync();
        }
        StatisticHelper.reportYiEvent(this, YiEvent.PageConnectWifi);
        if (CountryManager.isChinaServer()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("bindingMode", getIntent().getStringExtra("INTENT_FROM"));
            map.put("secondaryBindingMode", getIntent().getStringExtra("BIND_TYPE"));
            if (getIntent().hasExtra("did")) {
                map.put("did", getIntent().getStringExtra("did"));
            }
            StatisticHelper.reportEvent(this, "connectWiFiPageExposure", map);
        }
        AntsLog.i("TAG", "did：" + did);
        AntsLog.i("TAG", "bindkey：" + (TextUtils.isEmpty(bindkey) ? "" : "***"));
        AntsLog.i("TAG", "flag：" + flag);

        checkLocation();
        // The Bluetooth state receiver exists only for Bluetooth binds; onDestroy unregisters it
        // under the same btBind test.
        if (btBind) {
            final IntentFilter mFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            ReceiverRegistrar.INSTANCE.registerWrapperReceiver(this, mStatusReceive, mFilter, Context.RECEIVER_EXPORTED);
        }
        registerRxBus();
    }

    /**
     * Each CONNECTIVITY_ACTION broadcast refreshes the SSID and saved password through initWifi.
     */
    private void registerConnectivityReceiver() {
        AntsLog.d(TAG, "register mNetworkConnectChangeReceiver.");
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(1000);
        ReceiverRegistrar.INSTANCE.registerWrapperReceiver(this, mNetworkConnectChangeReceiver, filter, Context.RECEIVER_EXPORTED);
    }

    private void unregisterConnectivityReceiver() {
        AntsLog.d(TAG, "unregister mNetworkConnectChangeReceiver.");
        unregisterReceiver(mNetworkConnectChangeReceiver);
    }

    private BroadcastReceiver mNetworkConnectChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            AntsLog.d(TAG, "onReceive network change");
            // Unlike onResume, this calls initWifi even for Wi-Fi bind or change.
            initWifi();
        }

    };

    /**
     * Unregisters both receivers and the BLE listener. It disconnects BLE only for a finishing
     * companion cat flow that did not succeed, sets isDestroyed so late callbacks return early,
     * and removes every pending handler callback, including the loading loop and the cat timeout.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterConnectivityReceiver();
        if (btBind) {
            unregisterReceiver(mStatusReceive);
        }
        if (catBleListener != null) {
            BleManager.getInstance(getApplicationContext()).removeListener(catBleListener);
            catBleListener = null;
        }
        cancelCatWifiTimeout();
        if (!TextUtils.isEmpty(companionCatSn)
                && isFinishing()
                && !catKeepConnectionForNext) {
            BleManager.getInstance(getApplicationContext()).disconnect();
        }
        isDestroyed = true;
        getHandler().removeCallbacksAndMessages(null);

    }

    @Override
    public void onNavigationIconClick(View view) {
        finish();
    }

    /**
     * Both Bluetooth fragments are dismissed before state is saved. isSendBt is stored under
     * "SEARCH_BT" and restored below, so a recreated activity still finishes a pending send.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (btPermissionFragment != null) {
            btPermissionFragment.dismissAllowingStateLoss();
        }
        if (enableBtFragment != null) {
            enableBtFragment.dismissAllowingStateLoss();
        }
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("SEARCH_BT", isSendBt);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            isSendBt = savedInstanceState.getBoolean("SEARCH_BT");
        }
    }


    /**
     * Refreshes Wi-Fi unless binding or changing a camera's Wi-Fi, and re-checks location after a
     * settings trip. On API 31+ it then handles Bluetooth. With permission, it drops the
     * permission prompt and, if a send is pending, asks to enable Bluetooth or proceeds. Without
     * it, it acts only when a send is pending or the enable prompt is showing.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!isWifiBind && !isWifiChange) {
                initWifi();
            }
            if (goToSettings) {
                validLocation();
                goToSettings = false;
            }
            final boolean permission = PermissionUtil.with(this).hasPermissions(btPermissions);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (permission) {
                    if (btPermissionFragment != null) {
                        btPermissionFragment.dismissAllowingStateLoss();
                    }
                    if (isSendBt) {
                        if (!bluetoothAdapter.isEnabled()) {
                            if (enableBtFragment == null) {
                                enableBtFragment = new EnableBtFragment();
                                enableBtFragment.setClickListener(closeListener);
                            }
                            if (!enableBtFragment.isVisible()) {
                                enableBtFragment.show(getSupportFragmentManager(), "");
                            }
                        } else {
                            doSaveDevice();
                        }
                    }
                    return;
                }
                if (!isSendBt && !(enableBtFragment != null && enableBtFragment.isVisible())) {
                    return;
                }

                if (PlatformUtils.isHarmonyOs() || PlatformUtils.isOppoRom()) {
                    LogKt.debugTagged(TAG, "ignore harmony and oppo");
                    doSaveDevice();
                    return;
                }
                if (btPermissionFragment == null) {
                    btPermissionFragment = new EnableBtFragment();
                    btPermissionFragment.setClickListener(closeListener);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("BT_PERMISSION", true);
                    btPermissionFragment.setArguments(bundle);
                }
                if (!btPermissionFragment.isVisible()) {
                    btPermissionFragment.show(getSupportFragmentManager(), "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void promptIfWifiNotConnected() {
        // Prompts when the phone is not on Wi-Fi or is on a camera hotspot; the left button opens
        // Wi-Fi settings.
        if (!isAvailableWifi() || isConnectAP()) {
            getHelper().showSingleButtonDialogById(R.string.gP1, R.string.JT1, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    try {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {

                }
            });
        }
    }

    /**
     * 判断已打开当前连接热点
     */
    private boolean isConnectAP() {
        // True when the current SSID starts with "CAM_", e.g. "CAM_1234".
        String ssid = getCurrentWifiName();
        return !TextUtils.isEmpty(ssid) && ssid.startsWith("CAM_");
    }

    /**
     * 判断是否打开Wifi
     */
    private boolean isAvailableWifi() {
        // API 29 and above use NetworkCapabilities; older versions use the helper's Wi-Fi check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getWifiState();
        } else {
            return getHelper().isWifiConnected();
        }
    }

    /**
     * Returns false with no active network or on a cellular one; any other active network counts
     * as available, whether Wi-Fi or another non-cellular transport.
     */
    private boolean getWifiState() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        Network nw = connManager.getActiveNetwork();
        NetworkCapabilities actNw = connManager.getNetworkCapabilities(nw);
        if (actNw == null) {
            return false;
        }
        if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return false;
        } else {
            if (actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) && !actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE);
            }
            return true;
        }
    }

    /**
     * The SSID is checked first, so its tip wins when both name and password have problems; with
     * neither, the tip is hidden and cleared.
     */
    private void setSpecialCharacterTip() {
        String tempPwd;
        String tempName;
        tempPwd = edtWifiPassword.getText().toString();
        tempName = tvWifiName.getText().toString();
        if (!TextUtils.isEmpty(tempName) &&
                (containsMultipleSpaces(tempName) || containsSpecialCharacters(tempName))) {
            specialCharacterTip.setVisibility(View.VISIBLE);
            specialCharacterTip.setText(R.string.ZT);
        } else if (!TextUtils.isEmpty(tempPwd) &&
                (containsMultipleSpaces(tempPwd) || containsSpecialCharacters(tempPwd))) {
            specialCharacterTip.setVisibility(View.VISIBLE);
            specialCharacterTip.setText(R.string.aU);
        } else {
            specialCharacterTip.setVisibility(View.GONE);
            specialCharacterTip.setText("");
        }
    }

    /**
     * 无线局域网的名字前后不能包含多个半角的空格。
     * 中间出现半角的空格，允许一个。
     * 其他字符允许多个
     */
    private boolean containsMultipleSpaces(String text) {
        // Finds any two whitespace characters anywhere in the text, with anything between them:
        // "my home net" matches, "my net" does not.
        String regex = "\\s.*\\s";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }

    private boolean containsSpecialCharacters(String text) {
        // Matches if any single character from the class appears: &, parentheses, |, <, >,
        // backtick, semicolon, backslash, or the two characters given as Unicode escapes.
        String regex = "[\u231c&()|<>`;\\\\\u231f]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }

    /**
     * Any CloseBindPageEvent finishes this page; the subscription is disposed with the activity's
     * scope. sureConnectWifi posts this event itself after a successful Wi-Fi bind.
     */
    private void registerRxBus() {
        RxBus.getInstance().toObservable(CloseBindPageEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(closeEvent -> {
                    finish();
                });
    }

    //显示或隐藏键盘
    private void showInputKeyboard(boolean isShow) {
        // Both show and hide run 200 ms later through doInUI; showing targets whatever view has
        // focus then.
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (isShow) {
            doInUI(new Runnable() {

                @Override
                public void run() {
                    imm.showSoftInput(getCurrentFocus(), 0);
                }
            }, 200L);
        } else {
            doInUI(new Runnable() {
                @Override
                public void run() {
                    imm.hideSoftInputFromWindow(edtWifiPassword.getWindowToken(), 0); //隐藏键盘
                }
            }, 200L);
        }
    }

    /**
     * Checked uses the plain password variation. Unchecked ORs in
     * TYPE_TEXT_VARIATION_VISIBLE_PASSWORD; with Android's values 0x80 | 0x90 that gives 0x90, the
     * visible-password variation.
     */
    private void setEditPasswordStyle() {
        if (cbPasswordEye.isChecked()) {
            edtWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
            cbPasswordEye.setButtonDrawable(R.drawable.QJ);
        } else {
            edtWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD |
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            cbPasswordEye.setButtonDrawable(R.drawable.RJ);
        }
    }

    /**
     * Saves the password under "WIFI_NAME_PWD_" plus the SSID, or an empty string when saving is
     * off, so getSavedPassword then finds nothing. It then picks one of three paths: direct send
     * to a camera, bind-key request, or the barcode screen.
     */
    private void sureConnectWifi(final String wifiName, final String pwd) {
        SecurePreferences.getDefault().putString("WIFI_NAME_PWD_" + wifiName, tvSavePassword.isSelected() ? pwd : "");
        if (isWifiBind || isWifiChange) {
            showLoading();
            // A new bind builds the camera from uid; a Wi-Fi change looks up the stored device by
            // uid.
            AntsCamera antsCamera = isWifiBind ? AntsCameraManage.getAntsCamera(DeviceInfo.getP2PDevice(uid)) :
                    AntsCameraManage.getAntsCamera(DevicesManager.getInstance().findByUid(uid).toP2PDevice());
            User user = AccountManager.getInstance().getUser();
            // Newline-separated: SSID, password, then account and token joined by a comma, e.g.
            // "Home\nsecret\nacc,tok".
            String wifiInfo = wifiName + "\n" + pwd + "\n" + user.getUserAccount() + "," + user.getUserToken();
            antsCamera.getCommandHelper().setWifiInfo(wifiInfo, new CameraCommandHelper.OnCommandResponse<Integer>() {
                @Override
                public void onResult(Integer result) {
                    dismissLoading();
                    if (isWifiBind) {
                        // Refreshes the device list and closes bind pages, this one included
                        // through registerRxBus, before opening the barcode connection screen.
                        RxBus.getInstance().post(new DeviceListEvent());
                        RxBus.getInstance().post(new CloseBindPageEvent());
                        Intent intent = new Intent(ConfigWifiActivity.this, CountryManager.isChinaOrSea() ? ConnectionForBarcodeChinaActivity.class : ConnectionForBarcodeActivity.class);
                        intent.putExtra("INTENT_WIFI_BIND", true);
                        intent.putExtra("bindkey", getIntent().getStringExtra("bindkey"));
                        intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"));
                        intent.putExtra("BIND_TYPE", getIntent().getStringExtra("BIND_TYPE"));
                        if (getIntent().hasExtra("did")) {
                            intent.putExtra("did", getIntent().getStringExtra("did"));
                        }
                        startActivity(intent);
                    } else {
                        // On a Wi-Fi change only the local DeviceInfo's ssid is updated, if the
                        // device is found.
                        getHelper().showMessage(R.string.VB2);
                        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
                        if (deviceInfo != null) {
                            deviceInfo.ssid = wifiName;
                        }
                    }
                }

                @Override
                public void onError(int error) {
                    dismissLoading();
                    getHelper().showMessage(R.string.oa2);
                }
            });
        } else if (isApDirect || btBind || isWavBind) {
            // Starts the loading loop and clears isHaveBindKey before the request; BindKeyCallback
            // sets it again to stop the loop.
            getHandler().postDelayed(runnable, 10000L);
            isHaveBindKey = false;
            getBindKey(wifiName, pwd);
        } else {
            Intent intent = new Intent(this, GenerateAndScanBarcodeActivity.class);
            intent.putExtra("wifiName", wifiName);
            intent.putExtra("wifiPassword", pwd);
            intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"));
            intent.putExtra("BIND_TYPE", getIntent().getStringExtra("BIND_TYPE"));
            if (getIntent().hasExtra("did")) {
                intent.putExtra("did", getIntent().getStringExtra("did"));
            }
            if (isSwitchWifi) {
                intent.putExtra("switchWifi", isSwitchWifi);
                intent.putExtra("show_did", showDid);
            }
            // Records whether the password was edited and for which SSID, read back by
            // getSavedPassword.
            DeviceVersions.initialized = isEditPassword;
            DeviceVersions.EMPTY_TEXT = wifiName;
            startActivity(intent);
        }
    }


    /**
     * Returns null unless WifiAdmin reports connect state 1. A leading quote (with length above 2)
     * strips the first and last characters: "\"Home\"" becomes "Home".
     */
    private String getCurrentWifiName() {
        WifiAdmin wifiAdmin = new WifiAdmin(this);
        int connectState = wifiAdmin.getWifiConnectState(this);
        String ssid = null;
        if (1 == connectState) {
            ssid = wifiAdmin.getSsid();
            if (ssid != null && ssid.startsWith("\"") && ssid.length() > 2) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
        }
        return ssid;
    }

    private void initWifi() {
        String wifiName = getCurrentWifiName();
        if (!TextUtils.isEmpty(wifiName)) {
            tvWifiName.setText(wifiName);
            getSavedPassword(wifiName);
            tvSwitchWifi.setVisibility(View.VISIBLE);
            // Shows the 5 GHz tip when the SSID contains "5g" in any case, e.g. "Home_5G".
            if (wifiName.toLowerCase().contains("5g")) {
                ll5GTip.setVisibility(View.VISIBLE);
            } else {
                ll5GTip.setVisibility(View.GONE);
            }
        } else {
            // With no SSID, clears both fields and enters edit mode so typing is not replaced by
            // the one-character rule.
            isEditPassword = true;
            tvWifiName.setText("");
            edtWifiPassword.setText("");
            setEditPasswordStyle();
            tvSwitchWifi.setVisibility(View.VISIBLE);

            Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -0.4f);
            translateAnimation.setDuration(500L);
            translateAnimation.setRepeatCount(Animation.INFINITE);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            translateAnimation.setFillAfter(true);
            translateAnimation.setFillBefore(true);
            translateAnimation.setInterpolator(new LinearInterpolator());
        }
        setSpecialCharacterTip();
    }

    /**
     * Prefills the saved password for this SSID. Edit mode stays on only if the last submit had an
     * edited password for this same SSID; otherwise the first keystroke or delete replaces the
     * prefill. Save-password defaults to selected when never set.
     */
    private void getSavedPassword(String wifiName) {
        String savePwd = SecurePreferences.getDefault().getString("WIFI_NAME_PWD_" + wifiName);
        if (!TextUtils.isEmpty(savePwd)) {
            isEditPassword = DeviceVersions.initialized && !TextUtils.isEmpty(wifiName) &&
                    wifiName.equals(DeviceVersions.EMPTY_TEXT)
                    ? true : false;
            // Set before setText so onTextChanged skips its replace logic for this programmatic
            // change.
            isInitPassword = true;
            edtWifiPassword.setText(savePwd);
        } else {
            isEditPassword = true;
            edtWifiPassword.setText("");
        }
        setEditPasswordStyle();
        edtWifiPassword.setSelection(edtWifiPassword.getText().toString().length());
        cbPasswordEye.setChecked(false);
        if (SecurePreferences.getDefault().getBooleanWithDefault("WIFI_PWD_IS_SAVED", true)) {
            tvSavePassword.setSelected(true);
        } else {
            tvSavePassword.setSelected(false);
        }
    }


    /**
     * GPS off with permission granted, and GPS off without it, show dialogs with different text
     * that lead to location settings. GPS on without permission shows the permission warning. The
     * right button always finishes the activity.
     */
    private void checkLocation() {
        locationFlag = false;
        permissionFlag = PermissionUtil.with(ConfigWifiActivity.this).hasPermissions(locationPermissions);
        LocationManager locationManager
                = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AntsLog.D("location service enabled");
            locationFlag = true;
        } else {
            locationFlag = false;
        }
        if (!locationFlag && permissionFlag) {
            getHelper().showMessageButtonsDialogById(R.string.xU1, R.string.uy2, R.string.f32, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    dialog.dismiss();
                    try {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        goToSettings = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
        } else if (!locationFlag && !permissionFlag) {
            getHelper().showMessageButtonsDialogById(R.string.yU1, R.string.uy2, R.string.f32, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    dialog.dismiss();
                    try {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        goToSettings = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
        } else if (!permissionFlag) {
            showPermissionWarnDialog();
        }
    }

    /**
     * Called from onResume after a settings trip. If GPS is still off, the checkLocation dialogs
     * appear again; otherwise missing location permission is requested with code 110.
     */
    private void validLocation() {
        LocationManager locationManager
                = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AntsLog.D("location service enabled");
            locationFlag = true;
        } else {
            locationFlag = false;
        }
        if (!locationFlag) {
            AntsLog.D("location service disabled");
            checkLocation();
            return;
        }
        permissionFlag = PermissionUtil.with(this).hasPermissions(locationPermissions);
        if (!permissionFlag) {
            PermissionUtil.with(this).requestPermissions(null, 110, null, locationPermissions);
        }
    }


    private void showPermissionWarnDialog() {
        getHelper().showMessageButtonsDialogById(R.string.Xp0, R.string.uy2, R.string.Oy2, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
                PermissionUtil.with(ConfigWifiActivity.this).requestPermissions(null, 110, null,
                        locationPermissions);
                goToSettings = true;
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Clears goToSettings for any request code, so after a permission result onResume no
        // longer calls validLocation.
        goToSettings = false;
    }

    /**
     * Checks in this order: length of 64 or more shows a dialog; empty SSID shows a message; an
     * empty password asks for confirmation, then continues; a non-ASCII password such as "café" is
     * rejected. Only then does it call sureConnectWifi.
     */
    private void doSaveDevice() {
        final String password = edtWifiPassword.getText().toString();
        final String wifiName = tvWifiName.getText().toString();
        if (!TextUtils.isEmpty(password) && password.length() >= MAX_PASSWORD_LENGTH) {
            getHelper().showSingleButtonDialogById(R.string.yX1, R.string.Ly2, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {
                }
            });

            return;
        }
        //wifi为空时提示
        if (TextUtils.isEmpty(wifiName)) {
            getHelper().showMessage(R.string.uH2);
            return;
        }

        //密码为空时提示
        if (TextUtils.isEmpty(password)) {
            getHelper().showConfirmDialog(R.string.k9, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    sureConnectWifi(wifiName, password);
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {
                }
            });
            return;
        } else {
            // Accepts only 7-bit ASCII (0x00 to 0x7F) for the whole password.
            Pattern pattern = Pattern.compile("^[\\x00-\\x7F]+$");
            Matcher matcher = pattern.matcher(password);
            if (password.length() > 0 && !matcher.matches()) {
                getHelper().showMessage(R.string.xH2);
                return;
            }
        }
        sureConnectWifi(wifiName, password);
    }


    /**
     * Each call counts toward retryCount and shows loading. The China-server client is used only
     * for two vendor values on China country, and payment is "1" only when all the account and
     * config conditions hold, else null. A companion-cat did binds directly and returns without
     * asking for a bind key.
     */
    void getBindKey(String wifiName, String pwd) {
        retryCount++;
        showLoading(1);
        String uid = AccountManager.getInstance().getUser().getUserAccount();
        boolean chinaCountry = "belvavia.camera.v1".equals(DeviceVersions.DEFAULT_VENDOR) || "belvavia.camera.mj1".equals(DeviceVersions.DEFAULT_VENDOR) ? CountryManager.isChinaCountry() : false;
        String payment = paymentFlowConfig != null && paymentFlowConfig.isWebPayment()
                && AccountManager.getInstance().getUser().getUserEmail() != null
                && !AccountManager.getInstance().getUser().getUserType().equals("9")
                && !AccountManager.getInstance().getUser().getUserType().equals("20")
                && !AccountManager.getInstance().getUser().getUserEmail().contains("vendor.example")
                && CountryManager.isNotChinaServer() ? "1" : null;
        if (btBind) {
            try {
                String pdid = getIntent().getStringExtra("did");
                if (pdid != null && pdid.startsWith("COMPCAT_")) {
                    // "COMPCAT_ABC" becomes "ABC", the serial sent to bindCompanionCat.
                    pdid = pdid.replace("COMPCAT_", "");
                    ApiRequests.bindCompanionCat(pdid, "8")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(AutoDispose.autoDisposable(getScopeProvider()))
                            .subscribe(object -> {
                                        if (isDestroyed) {
                                            AntsLog.E("is destroyed, return");
                                            return;
                                        }
                                        LogKt.debugTagged(TAG, "bindCompanionCat ble code=" + object.optInt("code", -1));
                                        int code = object.optInt("code", -1);
                                        // Stops the loading loop on any reply; only code 20000
                                        // moves on, using data.deviceSecret as the bind key.
                                        isHaveBindKey = true;
                                        if (code == 20000) {
                                            dismissAllLoading();
                                            Intent intent = new Intent(this, CountryManager.isChinaOrSea() ? ConnectionForBarcodeChinaActivity.class : ConnectionForBarcodeActivity.class);
                                            intent.putExtra("bindkey", object.optJSONObject("data").optString("deviceSecret", ""));
                                            intent.putExtra("wifiName", wifiName);
                                            intent.putExtra("wifiPassword", pwd);
                                            intent.putExtra("did", getIntent().getStringExtra("did"));
                                            intent.putExtra("bt_bind", true);
                                            intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"));
                                            intent.putExtra("BIND_TYPE", getIntent().getStringExtra("BIND_TYPE"));
                                            startActivity(intent);
                                            LogKt.debugTagged(TAG, "need resend ble data");
                                            isSendBt = false;
                                        } else {
                                            dismissAllLoading();
                                            // Code 20807 gets its own message; any other code gets
                                            // the generic failure text.
                                            Toast.makeText(this, code == 20807 ? R.string.yV1 : R.string.qV1, Toast.LENGTH_SHORT).show();

                                        }
                                    }
                                    , throwable -> {
                                        isHaveBindKey = true;
                                        dismissAllLoading();
                                        Toast.makeText(this, R.string.qV1, Toast.LENGTH_SHORT).show();
                                    });
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Normal path: the reply goes to a new BindKeyCallback holding this SSID and password.
        HttpClientFactory.getClient(chinaCountry).requestBindKey(uid, payment, new BindKeyCallback(this, wifiName, pwd));
    }

    /**
     * Ignored while a send is pending. The BLE listener is added once and removed in onDestroy.
     * The payload is {"ssid","pwd","encry"}: SSID "Home" with no password gives
     * {"ssid":"Home","pwd":"","encry":0}.
     */
    private void sendCompanionCatWifiConfig(final String ssid, final String pwd) {
        if (catWifiSent) {
            return;
        }
        BleManager manager = BleManager.getInstance(getApplicationContext());
        if (!manager.isReady()) {
            getHelper().showMessage(R.string.QV1);
            return;
        }
        if (catBleListener == null) {
            catBleListener = new BleManager.Listener() {
                @Override
                public void onDeviceFound(@NonNull BleDeviceItem item) {
                }

                @Override
                public void onScanStopped() {
                }

                @Override
                public void onConnected() {
                }

                @Override
                public void onDisconnected() {
                }

                @Override
                public void onResponse(@NonNull String data) {
                    handleCompanionCatWifiResponse(data);
                }

                @Override
                public void onLog(@NonNull String message) {
                }
            };
            manager.addListener(catBleListener);
        }
        int encry = TextUtils.isEmpty(pwd) ? 0 : 1;
        JSONObject payload = new JSONObject();
        try {
            payload.put("ssid", ssid);
            payload.put("pwd", pwd == null ? "" : pwd);
            payload.put("encry", encry);
        } catch (Exception e) {
            AntsLog.e(TAG, "build wifi json error: " + e.getMessage());
            getHelper().showMessage(R.string.QV1);
            return;
        }
        showLoadingWithTime(120);
        // Marked sent before sendJson so a second tap during the call is ignored; a failed send
        // resets it and hides loading.
        catWifiSent = true;
        boolean ok = manager.sendJson(payload.toString());
        AntsLog.i(TAG, "companion cat sendJson(wifi) ok=" + ok);
        if (!ok) {
            dismissLoading();
            catWifiSent = false;
            getHelper().showMessage(R.string.QV1);
            return;
        }
        scheduleCatWifiTimeout();
    }

    /**
     * Cancels any earlier timeout first, so at most one is pending.
     */
    private void scheduleCatWifiTimeout() {
        cancelCatWifiTimeout();
        catWifiTimeoutRunnable = new java.lang.Runnable() {
            @Override
            public void run() {
                // Does nothing after destroy or after a response has already cleared catWifiSent;
                // otherwise reports failure and allows a retry.
                if (isDestroyed) {
                    return;
                }
                catWifiTimeoutRunnable = null;
                if (!catWifiSent) {
                    return;
                }
                dismissLoading();
                catWifiSent = false;
                getHelper().showMessage(R.string.QV1);
            }
        };
        getHandler().postDelayed(catWifiTimeoutRunnable, CAT_WIFI_TIMEOUT_MS);
    }

    private void cancelCatWifiTimeout() {
        if (catWifiTimeoutRunnable != null) {
            getHandler().removeCallbacks(catWifiTimeoutRunnable);
            catWifiTimeoutRunnable = null;
        }
    }

    /**
     * Non-JSON data and replies whose type is not "wifi" are ignored and leave the timeout
     * running. A Wi-Fi reply cancels the timeout, and the UI work is posted with runOnUiThread.
     */
    private void handleCompanionCatWifiResponse(String data) {
        String type;
        String state;
        try {
            JSONObject obj = new JSONObject(data);
            type = obj.optString("type", "");
            state = obj.optString("state", "");
        } catch (Exception e) {
            AntsLog.e(TAG, "parse wifi response error: " + e.getMessage());
            return;
        }
        if (!"wifi".equals(type)) {
            return;
        }
        cancelCatWifiTimeout();
        runOnUiThread(new java.lang.Runnable() {
            @Override
            public void run() {
                if ("success".equals(state)) {
                    bindCompanionCatAfterWifi();
                } else {
                    dismissLoading();
                    catWifiSent = false;
                    getHelper().showMessage(R.string.QV1);
                }
            }
        });
    }

    /**
     * Binds the companion cat once it has joined Wi-Fi. Code 20000 keeps the BLE link, opens the
     * success page with FLAG_ACTIVITY_CLEAR_TOP and finishes. Other codes or errors clear
     * catWifiSent so the button can send again.
     */
    private void bindCompanionCatAfterWifi() {
        ApiRequests.bindCompanionCat(companionCatSn, "8")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(object -> {
                    int code = object != null ? object.optInt("code", -1) : -1;
                    if (code == 20000) {
                        dismissLoading();
                        catKeepConnectionForNext = true;
                        Intent intent = new Intent(this, CompanionBindSuccessActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        dismissLoading();
                        catWifiSent = false;
                        Toast.makeText(this, code == 20807 ? R.string.yV1 : R.string.qV1, Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    dismissLoading();
                    catWifiSent = false;
                    Toast.makeText(this, R.string.qV1, Toast.LENGTH_SHORT).show();
                });
    }

    public static final int BAND_5_GHZ_START_FREQ_MHZ = 5160;
    public static final int BAND_5_GHZ_END_FREQ_MHZ = 5865;

}
