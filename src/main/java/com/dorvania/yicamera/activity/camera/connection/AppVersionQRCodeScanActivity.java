/*
 * Hosts a QR scanning fragment and turns each decoded camera code into the next setup step.
 * Results arrive over RxBus as ResultText events, are handled on the main thread and passed to
 * handleResult, which branches on the INTENT_FROM extra and then on the code length. A
 * 20-character ID either goes to the server through scanBind, whose response code picks the next
 * screen, or is checked locally by area and device model in handleDeviceInformation, which binds
 * directly or shows a dialog. The scanner is stopped before the result dialogs and the server
 * request, and restarted from dialog buttons, request failures and onResume. The fields resultType
 * and dialogMessageTitle carry state between the local checks, the statistics report and the
 * dialog listener.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.Config4gActivitiy;
import com.dorvania.yicamera.activity.login.LoginPlatformInternationalActivity;
import com.dorvania.yicamera.base.ConnectionGuide;
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.fragment.BaseScanQrCodeFragment;
import com.dorvania.yicamera.fragment.ScanQrCodeFragment;
import com.dorvania.yicamera.login.LoginHomeActivity;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.util.ScreenBrightnessUtil;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import app.config2.DeviceVersions;

import app.cloud2.OkHttpApi;

import app.net.callbacks.PlatformJsonCallback;

import app.event.ResultText;

import event.FinishScanEvent;

import app.messages.ValueBean;

import api.yi.HttpClientFactory;

import api.yi.ApiCallback;

import eventbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.uber.autodispose.AutoDispose;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Uses helpers reached from BaseActivity (getHelper, getHandler, showLoading, getScopeProvider)
 * for dialogs, pending messages, the loading indicator and subscription lifetime.
 */
public class AppVersionQRCodeScanActivity extends BaseActivity {
    public static final String TAG = "AppVersionQRCodeScanActivity";
    /**
     * Two-character area codes taken from positions 2 and 3 of a device ID; isInternationalDevice
     * tests membership with a substring search on this comma-separated text.
     */
    private static final String COUNTRY_SETS = "TW,KR,KP,US,IL,PL,RU,NL,CZ,EU,PH,ID,S1,JP";

    /**
     * Values of the int INTENT_FROM extra; handleResult gives 1, 3 and 4 their own branches, while
     * 2 and the default 0 take the normal length-based path.
     */
    public static final int FROM_AREA_SELECT = 1;
    public static final int FROM_DEVICE_BIND = 2;
    public static final int FROM_BIND_EXCEPTION = 3;
    public static final int FROM_H5_SCAN_CODE = 4;

    /**
     * Bundle keys that onSaveInstanceState writes and onCreate reads back after recreation.
     */
    private static final String AUTO_FOCUS_STATE = "AUTO_FOCUS_STATE";
    private static final String SELECTED_FORMATS = "SELECTED_FORMATS";
    private static final String FLASH_STATE = "FLASH_STATE";

    private boolean mFlash;
    private boolean mAutoFocus;
    /**
     * Only restored and saved; it stays null on a fresh start.
     */
    private ArrayList<Integer> mSelectedIndices;
    private Intent intent;
    /**
     * Read once in onCreate; 0 when the extra is missing.
     */
    private int intentFromPage = 0;
    private boolean isDidiDialogTips = false;
    private int count57003 = 0;

    /**
     * Outcome code set by handleDeviceInformation and then read by uploadScanResult and the dialog
     * listener, so it must be assigned before either runs.
     */
    private int resultType;
    private BaseScanQrCodeFragment scanQrCodeFragment;
    /**
     * isInternationalDeviceMatchArea writes this as a side effect on an area mismatch;
     * handleDeviceInformation overwrites it in every branch except resultType 5, which therefore
     * shows the mismatch title.
     */
    private String dialogMessageTitle;


    /**
     * Shared listener for the server-response dialogs and the tip dialog: the left button restarts
     * scanning so another code can be tried; the right button does nothing.
     */
    private DialogClickListener mDialogClickListener = new DialogClickListener() {
        @Override
        public void onLeftClick(SimpleDialogFragment dialog) {
            isDidiDialogTips = true;
            if (scanQrCodeFragment != null)
                scanQrCodeFragment.startScan();
        }

        @Override
        public void onRightClick(SimpleDialogFragment dialog) {
        }
    };

    /**
     * Used when opened from area selection: shows a toast only if no area can be read from the ID,
     * then closes the screen in both cases.
     */
    private void JudgeInternationalDeviceArea(String did) {
        if (TextUtils.isEmpty(getInternationalDeviceArea(did))) {
            getHelper().showToast(R.string.Ak1);
        }
        finish();
    }

    /**
     * Reads characters 2 and 3 as the area code, so the ID needs at least four characters;
     * handleResult only reaches here with 20-character IDs. An ID with S1 at those positions
     * yields PH.
     */
    private String getInternationalDeviceArea(String did) {
        String areaVal = did.substring(2, 4);
        if (areaVal.equals("S1")) {
            areaVal = "PH";
        }
        return areaVal;
    }

    /**
     * Restores scanner settings, attaches the scan fragment, wires the title and manual-add
     * buttons and subscribes to scan results.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        if (intent != null) {
            intentFromPage = intent.getIntExtra("INTENT_FROM", 0);
        }
        // With saved state the previous flash, focus and format choices are reused; otherwise
        // flash starts off and autofocus on.
        if (savedInstanceState != null) {
            mFlash = savedInstanceState.getBoolean(FLASH_STATE, false);
            mAutoFocus = savedInstanceState.getBoolean(AUTO_FOCUS_STATE, true);
            mSelectedIndices = savedInstanceState.getIntegerArrayList(SELECTED_FORMATS);
        } else {
            mFlash = false;
            mAutoFocus = true;
            mSelectedIndices = null;
        }
        // Keeps the display on while the camera is scanning.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.Q2);

        // After recreation the fragment manager has already restored the fragment in this
        // container, so it is reused instead of adding a second one; setFromBind is applied on
        // both paths.
        if (getSupportFragmentManager().findFragmentById(R.id.Sk0) instanceof BaseScanQrCodeFragment) {
            scanQrCodeFragment = (BaseScanQrCodeFragment) getSupportFragmentManager().findFragmentById(R.id.Sk0);
            scanQrCodeFragment.setFromBind(true);
        } else {
            scanQrCodeFragment = new ScanQrCodeFragment();
            scanQrCodeFragment.setFromBind(true);
            // commitAllowingStateLoss lets the add go through even after state has been saved,
            // accepting that this transaction may be lost on restore.
            getSupportFragmentManager().beginTransaction().add(R.id.Sk0, scanQrCodeFragment).commitAllowingStateLoss();
        }

        // The right title button appears only when opened from a bind exception and the user is
        // not both in the China region and on a privileged platform; tapping it launches the
        // common connection guide and closes this screen.
        if ((!CountryManager.isChinaCountry() || !PlatformUtils.isPrivileged())
                && intentFromPage == FROM_BIND_EXCEPTION) {
            TextView titleRight = (TextView) findView(R.id.FU0);
            titleRight.setClickable(true);
            titleRight.setVisibility(View.VISIBLE);
            titleRight.setOnClickListener(v -> {
                goCommonHelper();
                finish();
            });
        }

        // Manual-add button: on the China server the tap is first reported to statistics, then
        // CameraTypeSelectActivity opens on privileged platforms and ChooseTypeActivity elsewhere.
        findView(R.id.IT0).setOnClickListener(v -> {
            if (CountryManager.isChinaServer()) {
                HashMap<String, String> map = new HashMap<>();

                String noQRcodeBtn = "没有二维码？手动添加";
                map.put("buttonName", noQRcodeBtn);
                StatisticHelper.reportEvent(v.getContext(), "scanQRCodePageButtonClick", map);
            }
            if (PlatformUtils.isPrivileged()) {
                Intent intent = new Intent(this, CameraTypeSelectActivity.class);
                intent.putExtra("INTENT_FROM", "扫码绑定");
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ChooseTypeActivity.class);
                intent.putExtra("INTENT_FROM", "扫码绑定");
                startActivity(intent);
            }
        });

        ScreenBrightnessUtil.applyAutoBrightness(this);
        // Subscriptions are made here so they exist before the fragment can post its first result.
        registerRx();
    }

    /**
     * Sets the generic connection model in the shared ConnectionGuide singleton before launching
     * the guide, so the guide starts with that model.
     */
    private void goCommonHelper() {
        ConnectionGuide.getInstance().setCurConnectionBoxModel("belvavia.common");
        ConnectionGuide.getInstance().launchGuide(this);
    }

    /**
     * observeOn moves handling to the main thread because handleResult shows dialogs and starts
     * activities; AutoDispose ends each subscription with the activity scope so events stop
     * reaching this screen after it is gone.
     */
    private void registerRx() {
        RxBus.getInstance()
                .toObservable(ResultText.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(scanCodeResultEvent -> {
                    Log.d("registerRx", "------------------------------------");
                    // Empty results are dropped here; a whitespace-only result such as three
                    // spaces still passes and only becomes empty after the trim in handleResult.
                    if (!TextUtils.isEmpty(scanCodeResultEvent.getResult())) {
                        handleResult(scanCodeResultEvent.getResult());
                    }
                });

        // Another component can close this scanner by posting a FinishScanEvent on the bus.
        RxBus.getInstance()
                .toObservable(FinishScanEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(finishScanEvent -> {
                    finish();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages and runnables on the activity handler so none run after
        // destruction.
        getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(FLASH_STATE, mFlash);
        outState.putBoolean(AUTO_FOCUS_STATE, mAutoFocus);
        outState.putIntegerArrayList(SELECTED_FORMATS, mSelectedIndices);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scanning restarts each time the screen returns to the foreground, including after
        // screens started from a result.
        if (scanQrCodeFragment != null) {
            scanQrCodeFragment.startScan();
        }
    }

    /**
     * Order matters: the empty check comes first, then the caller page, then the length, so
     * bind-exception and web callers accept any non-empty text while other callers need exactly 20
     * characters. For a 20-character ID, area-selection callers only check the area, IDs starting
     * with A or any non-privileged platform go to the server bind, and the rest are checked
     * locally.
     */
    public void handleResult(String result) {
        result = result.trim();
        // Empty after trimming: scanning stops behind a message dialog and resumes only from its
        // left button.
        if (TextUtils.isEmpty(result)) {
            if (scanQrCodeFragment != null)
                scanQrCodeFragment.stopScan();
            getHelper().showMessageDialog(R.string.Ak1, R.string.JT1, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    if (scanQrCodeFragment != null)
                        scanQrCodeFragment.startScan();
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {
                }
            });
            return;
        }
        if (intentFromPage == FROM_BIND_EXCEPTION) {
            goCommonHelper();
            finish();
        } else if (intentFromPage == FROM_H5_SCAN_CODE) {
            ValueBean valueBean = new ValueBean(result);
            RxBus.getInstance().post(valueBean);
            finish();
        } else if (result.length() != 20) {
            String tips = FakeManager.INSTANCE.getBrandString(R.string.wV1, R.string.sf0);
            if (PlatformUtils.isPrivileged()) {
                tips = getString(R.string.BV1) + "；" + getString(R.string.CV1);
            }

            if (scanQrCodeFragment != null)
                scanQrCodeFragment.stopScan();
            getHelper().showSingleButtonDialog(tips, result, 1, getString(R.string.JT1), false,
                    new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {
                            if (scanQrCodeFragment != null)
                                scanQrCodeFragment.startScan();
                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {
                        }
                    });
        } else {
            if (intentFromPage == FROM_AREA_SELECT) {
                JudgeInternationalDeviceArea(result);
            } else if (result.startsWith("A") || !PlatformUtils.isPrivileged()) {
                gotoScanbind(result);
            } else {
                handleDeviceInformation(result);
            }
        }
    }

    /**
     * Final step of the local path for resultType 0 or 6. In the China region a v1 model is
     * refused to users whose type is not 1, and both dialog buttons close the screen. Otherwise
     * the model goes into the static DeviceVersions.DEFAULT_VENDOR and BtBindActivity (China) or
     * WaitConnectionActivity starts.
     */
    private void gotoDeviceBind(String did) {
        if (TextUtils.isEmpty(did)) return;

        String deviceModel = DeviceInfo.getDeviceModel(did);
        if ("belvavia.camera.v1".equals(deviceModel) && CountryManager.isChinaCountry()) {
            if (!AlertPushManager.getInstance().getUser().getUserType().equals("1")) {
                getHelper().showMessageDialog(R.string.he1, R.string.JT1, new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment dialog) {
                        finish();
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment dialog) {
                        finish();
                    }
                });
                return;
            }
        }

        // Set before finishing so the calling screen receives RESULT_OK.
        setResult(RESULT_OK);
        if (CountryManager.isChinaCountry()) {
            DeviceVersions.DEFAULT_VENDOR = deviceModel;
            Intent intent = new Intent(this, BtBindActivity.class);
            intent.putExtra("IGNORE_BT_DEVICE", true);
            intent.putExtra("INTENT_FROM", "扫码绑定");
            startActivity(intent);
        } else {
            DeviceVersions.DEFAULT_VENDOR = deviceModel;
            // On this path the initialized flag is cleared together with the vendor change before
            // WaitConnectionActivity starts.
            DeviceVersions.initialized = false;
            toActivity(WaitConnectionActivity.class);
        }
        finish();
    }

    /**
     * Scanning stops and a loading indicator shows before the request; each success branch either
     * dismisses the indicator or finishes the screen. Codes 20000, 57003 and unrecognised codes
     * return before the statistics report; the other handled codes break out to it.
     */
    private void gotoScanbind(final String did) {
        if (scanQrCodeFragment != null)
            scanQrCodeFragment.stopScan();

        showLoading();
        HttpClientFactory.getClient(false).scanBind(did, new ApiCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                AntsLog.e(TAG, "------------scan bind result data " + data);
                // Holds the ID from the start; most cases add a status and device type before the
                // report.
                HashMap<String, String> map = new HashMap<>();
                map.put("did", did);
                switch (code) {
                    // Confirms with a toast and opens the barcode connection screen for a 4G
                    // device, the China/SEA variant or the general one, passing the ID as both
                    // show_did and did plus the caller's BIND_TYPE, then returns RESULT_OK and
                    // finishes.
                    case 20000:
                        map.put("status", "成功");
                        map.put("deviceType", "4G设备");

                        getHelper().showShortToast(getString(R.string.Gi0));

                        Intent intent_download = new Intent(AppVersionQRCodeScanActivity.this, CountryManager.isChinaOrSea() ?
                                ConnectionForBarcodeChinaActivity.class : ConnectionForBarcodeActivity.class);
                        intent_download.putExtra("sim4G", true);
                        intent_download.putExtra("show_did", did);
                        intent_download.putExtra("did", did);
                        intent_download.putExtra("INTENT_FROM", "扫码绑定");
                        intent_download.putExtra("BIND_TYPE", getIntent().getStringExtra("BIND_TYPE"));
                        startActivity(intent_download);
                        AppVersionQRCodeScanActivity.this.setResult(RESULT_OK);
                        finish();
                        return;
                    // A one-button message whose left button resumes scanning through
                    // mDialogClickListener.
                    case 55500:
                    case 55501:
                        dismissLoading();
                        getHelper().showSingleButtonMessageDialog(getString(R.string.QW1), R.string.JT1, mDialogClickListener);
                        break;
                    // Opens the already-bound tip screen with request code 9006, passing the
                    // server data as the share user count.
                    case 56004: {
                        dismissLoading();
                        map.put("status", "成功");
                        map.put("deviceType", "4G设备");

                        Intent intent = new Intent(AppVersionQRCodeScanActivity.this, DeviceBindedTipActivity.class);
                        intent.putExtra("did", did);
                        intent.putExtra("BIND_CODE", code);
                        intent.putExtra("deviceShareUserCount", data);
                        startActivityForResult(intent, 9006);
                        break;
                    }
                    // Continues to Bluetooth binding through next after storing the model derived
                    // from the ID; the screen stays open.
                    case 57002:
                        dismissLoading();
                        map.put("status", "成功");
                        map.put("deviceType", "WiFi设备");

                        setResult(RESULT_OK);
                        DeviceVersions.DEFAULT_VENDOR = DeviceInfo.getDeviceModel(did);
                        next(did);
                        break;
                    // 4G setup: ConnectionGuide is flagged as 4G, then barcode-config countries
                    // get the barcode screen with empty Wi-Fi credentials, other non-China, non-US
                    // servers get Config4gActivitiy, and China or US servers get
                    // Wait4GConnectionActivity. This screen stays open and no report is sent.
                    case 57003: {
                        AntsLog.d(TAG, "V5_NOT_BINDING_CODE");
                        count57003++;
                        map.put("status", "成功");
                        map.put("deviceType", "4G设备");
                        dismissLoading();
                        ConnectionGuide.getInstance().set4G(true);
                        Intent intent;
                        if (CountryManager.isBarcodeConfigCountry()) {
                            intent = new Intent(getBaseContext(), GenerateAndScanBarcodeActivity.class);
                            intent.putExtra("sim4G", true);
                            intent.putExtra("wifiName", "");
                            intent.putExtra("wifiPassword", "");
                        } else {
                            intent = new Intent(getBaseContext(),
                                    !CountryManager.isChinaServer() && !CountryManager.isUsaServer()
                                            ? Config4gActivitiy.class : Wait4GConnectionActivity.class);
                        }
                        intent.putExtra("INTENT_FROM", "扫码绑定");
                        intent.putExtra("did", did);
                        startActivity(intent);
                        return;
                    }
                    case 57004:
                        map.put("status", "成功");
                        map.put("deviceType", "4G设备");

                        getHelper().showSingleButtonMessageDialog(getString(R.string.pY1), R.string.JT1, mDialogClickListener);
                        dismissLoading();
                        break;
                    // Both codes open the already-bound tip screen with BIND_CODE fixed at 57005
                    // and no share count.
                    case 56003:
                    case 57005: {
                        dismissLoading();
                        map.put("status", "成功");
                        map.put("deviceType", "4G设备");

                        Intent intentDev = new Intent(AppVersionQRCodeScanActivity.this, DeviceBindedTipActivity.class);
                        intentDev.putExtra("did", did);
                        intentDev.putExtra("BIND_CODE", 57005);
                        startActivityForResult(intentDev, 9006);
                        break;
                    }
                    // Starts BtBindActivity with WAV_BIND set; this screen stays open.
                    case 57006: {
                        dismissLoading();
                        Intent intentReset = new Intent(AppVersionQRCodeScanActivity.this, BtBindActivity.class);
                        intentReset.putExtra("INTENT_FROM", "扫码绑定");
                        intentReset.putExtra("WAV_BIND", true);
                        startActivity(intentReset);
                        map.put("status", "成功");
                        map.put("deviceType", "WiFi设备");
                        break;
                    }
                    case 57007: {
                        dismissLoading();
                        Intent intent = new Intent(AppVersionQRCodeScanActivity.this, BtBindActivity.class);
                        intent.putExtra("INTENT_FROM", "扫码绑定");
                        startActivity(intent);
                        break;
                    }
                    // Unrecognised codes are logged and then follow the same path as 57002,
                    // returning before the report.
                    default:
                        dismissLoading();
                        AntsLog.e(TAG, "bind failed " + code);
                        map.put("status", "成功");
                        map.put("deviceType", "WiFi设备");
                        setResult(RESULT_OK);
                        DeviceVersions.DEFAULT_VENDOR = DeviceInfo.getDeviceModel(did);
                        next(did);
                        return;
                }
                // The statistics event is sent only on the China server.
                if (CountryManager.isChinaServer() && !map.isEmpty()) {
                    StatisticHelper.reportEvent(getBaseContext(), "scanQRCodePageScanningResult", map);
                }
            }

            // Network or request failure: a toast, scanning resumes and the indicator is
            // dismissed, leaving the user on the scanner.
            @Override
            public void onFailure(int code, Bundle bundle) {
                getHelper().showToast(R.string.oa2);
                AntsLog.e(TAG, "bind failed " + code);
                if (scanQrCodeFragment != null)
                    scanQrCodeFragment.startScan();

                dismissLoading();
            }
        });
    }

    /**
     * Picks the tip text and button label by region and platform; the shared listener restarts
     * scanning and sets isDidiDialogTips from the left button.
     */
    private void showDiDiTipDialog() {
        if (CountryManager.isChinaCountry() && PlatformUtils.isPrivileged()) {
            getHelper().showSingleButtonMessageDialog(getString(R.string.m92), R.string.l92, mDialogClickListener);
        } else {
            getHelper().showSingleButtonMessageDialog(getString(R.string.lZ1), R.string.f02, mDialogClickListener);
        }
    }

    /**
     * Local check for a 20-character ID on a privileged platform. It sets resultType, message and
     * title, reports the result, stops scanning and then binds or shows a dialog. E.g. outside
     * China, an ID with US at positions 2–3 on a US server gives 6 and binds directly; on another
     * server it gives 6 only if isGeneralSupport passes, otherwise 5.
     */
    private void handleDeviceInformation(String did) {
        boolean isInternationalDevice = isInternationalDevice(did);
        // Called for every ID, even in the China region, because it also sets dialogMessageTitle
        // on a mismatch.
        boolean isMatchLoginCountry = isInternationalDeviceMatchArea(did);
        String deviceModel = DeviceInfo.getDeviceModel(did);

        // 0 means no custom cancel label, so the dialog falls back to the JT1 string.
        int cancleBtnText = 0;
        int msg = 0;

        // resultType: 0/6 bind directly, 2 device type mismatch, 3/4 app version mismatch, 5 login area mismatch
        if (CountryManager.isChinaCountry()){
            // In the China region an international code gets resultType 3, whose left button opens
            // a store page.
            if (isInternationalDevice) {
                msg = R.string.Gd1;
                dialogMessageTitle = getString(R.string.Ed1);
                resultType = 3;
                cancleBtnText = R.string.Cd1;
            } else if (!AlertPushManager.getInstance().getUser().getUserType().equals("1")) {
                switch (deviceModel) {
                    case "belvavia.camera.v1":
                        msg = R.string.Id1;
                        dialogMessageTitle = getString(R.string.Jd1);
                        resultType = 2;
                        break;
                    case "belvavia.camera.mj1":
                        msg = R.string.Id1;
                        dialogMessageTitle = getString(R.string.Kd1);
                        resultType = 2;
                        break;
                    default:
                        msg = R.string.Nd1;
                        dialogMessageTitle = getString(R.string.Md1);
                        resultType = 0;
                }
            } else {
                msg = R.string.Nd1;
                dialogMessageTitle = getString(R.string.Md1);
                resultType = 0;
            }
        }else {
            if (isInternationalDevice) {
                if (isMatchLoginCountry || isGeneralSupport(deviceModel, did)) {
                    msg = R.string.Pd1;
                    dialogMessageTitle = getString(R.string.Ld1);
                    resultType = 6;
                } else {
                    msg = R.string.Od1;
                    resultType = 5;
                }
            } else {
                // Outside China a domestic code gets resultType 4, whose left button opens the
                // other store page.
                msg = R.string.Gd1;
                dialogMessageTitle = getString(R.string.Fd1);
                resultType = 4;
                cancleBtnText = R.string.Cd1;
            }
        }

        // Runs after resultType is final, since the report is built from it.
        uploadScanResult();

        if (scanQrCodeFragment != null)
            scanQrCodeFragment.stopScan();

        // The left button acts on resultType: 1 opens camera type selection, 2 closes, 3 and 4
        // open a store page through a VIEW intent, 5 logs out all accounts and restarts login, and
        // other values close. The right button resumes scanning.
        DialogClickListener dialogClickListener = new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                if (resultType == 1) {
                    toActivity(CameraTypeSelectActivity.class);
                    finish();
                } else if (resultType == 2) {
                    finish();
                } else if (resultType == 3) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.belvavia.smartcamera"));//Google Play地址
                    startActivity(intent);
                } else if (resultType == 4) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse("http://app.mi.com/details?id=com.belvavia.smartcamera"));//小米应用商店地址
                    startActivity(intent);
                } else if (resultType == 5) { //不匹配切换账号
                    AlertPushManager.getInstance().logoutAll(getApplicationContext());
                    getInternationalDeviceArea(did);
                    Intent intent = new Intent(AppVersionQRCodeScanActivity.this, CountryManager.isChinaServer() ? LoginHomeActivity.class : LoginPlatformInternationalActivity.class);
                    // CLEAR_TASK together with NEW_TASK clears the existing task so the login
                    // screen starts in a fresh one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {

                    finish();
                }
            }

            @Override
            public void onRightClick(SimpleDialogFragment simpleDialogFragment) {
                if (scanQrCodeFragment != null)
                    scanQrCodeFragment.startScan();
            }
        };
        // 3, 4 and 5 get a titled two-button dialog, 2 a one-button dialog, and 0 and 6 skip the
        // dialog and bind.
        if (resultType != 0 && resultType != 2 && resultType != 6) {
            getHelper().showTitledDialogCancelable(getString(msg), dialogMessageTitle, getString(R.string.uy2), cancleBtnText == 0 ? getString(R.string.JT1) : getString(cancleBtnText),
                    false, dialogClickListener);
        } else if (resultType == 2) {
            getHelper().showSingleButtonDialog(getString(msg), dialogMessageTitle, 0, getString(R.string.JT1), false,
                    dialogClickListener);
        } else {
            gotoDeviceBind(did);
        }
    }

    /**
     * Checks whether the area code belongs to the login region's group: US needs the USA server;
     * IL, EU, PL, RU, NL and CZ need an EU or Israel country; TW, KR, KP, PH, ID, S1 and JP need
     * Taiwan, Korea, SEA or Japan. On a mismatch it formats the title from one entry of array E
     * inserted twice; codes outside these groups return false and leave the title unchanged.
     */
    private boolean isInternationalDeviceMatchArea(String did) {
        String area = did.substring(2, 4);

        // Entry 0 is only a default; each mismatch branch picks its own entry before use.
        String loginCountry = getResources().getStringArray(R.array.E)[0];
        boolean isMatchLoginCountry = false;
        if (area.equals("US")) {
            loginCountry = getResources().getStringArray(R.array.E)[0];
            isMatchLoginCountry = CountryManager.isUsaServer();
            if (isMatchLoginCountry) {
                return true;
            }
            dialogMessageTitle = StringFormatUtils.format2(getString(R.string.Hd1), new Object[]{loginCountry, loginCountry});
        } else if (area.equals("IL") || area.equals("EU") || (area.equals("PL"))
                || (area.equals("RU")) || (area.equals("NL")) || (area.equals("CZ"))) {
            isMatchLoginCountry = CountryManager.isEuCountry() || CountryManager.isIsraelCountry();
            if (isMatchLoginCountry) {
                return true;
            }
            // IL uses entry 1; the rest of this group uses entry 4.
            if (area.equals("IL")) {
                loginCountry = getResources().getStringArray(R.array.E)[1];
                dialogMessageTitle = StringFormatUtils.format2(getString(R.string.Hd1), new Object[]{loginCountry, loginCountry});
            } else {
                loginCountry = getResources().getStringArray(R.array.E)[4];
                dialogMessageTitle = StringFormatUtils.format2(getString(R.string.Hd1), new Object[]{loginCountry, loginCountry});
            }
        } else if (area.equals("TW") || area.equals("KR") || area.equals("KP") || (area.equals("PH")) || (area.equals("ID")) || (area.equals("S1")) || (area.equals("JP"))) {
            isMatchLoginCountry = CountryManager.isTaiwanCountry() || CountryManager.isKoreaCountry() || CountryManager.isSeaCountry() || CountryManager.isJapanCountry();
            if (isMatchLoginCountry) {
                return true;
            }

            // TW uses entry 3, KR and KP entry 2, JP entry 6, and PH, ID and S1 entry 5.
            if (area.equals("TW")) {
                loginCountry = getResources().getStringArray(R.array.E)[3];
                dialogMessageTitle = StringFormatUtils.format2(getString(R.string.Hd1), new Object[]{loginCountry, loginCountry});
            } else if (area.equals("KR") || (area.equals("KP"))) {
                loginCountry = getResources().getStringArray(R.array.E)[2];
                dialogMessageTitle = StringFormatUtils.format2(getString(R.string.Hd1), new Object[]{loginCountry, loginCountry});
            } else if (area.equals("JP")) {
                loginCountry = getResources().getStringArray(R.array.E)[6];
                dialogMessageTitle = StringFormatUtils.format2(getString(R.string.Hd1), new Object[]{loginCountry, loginCountry});
            } else {
                loginCountry = getResources().getStringArray(R.array.E)[5];
                dialogMessageTitle = StringFormatUtils.format2(getString(R.string.Hd1), new Object[]{loginCountry, loginCountry});
            }
        } else if (area.equals("JP")) {
            isMatchLoginCountry = CountryManager.isJapanCountry();
            if (isMatchLoginCountry) {
                return true;
            } else {
                loginCountry = getResources().getStringArray(R.array.E)[6];
                dialogMessageTitle = StringFormatUtils.format2(getString(R.string.Hd1), new Object[]{loginCountry, loginCountry});
            }
        }
        return isMatchLoginCountry;
    }


    /**
     * Sends one bind-scan event: success for 0 and 6, otherwise failed with a reason, where 3 and
     * 4 map to the app country, 2 to device type, 5 to login area and anything else to other.
     */
    private void uploadScanResult() {
        HashMap<String, String> map = new HashMap<>();
        if (resultType == 0 || resultType == 6) {
            map.put("result", "success");
        } else {
            map.put("result", "failed");
            if (resultType == 4 || resultType == 3) {
                map.put("failedReason", "appCountryNotMatch");
            } else if (resultType == 2) {
                map.put("failedReason", "deviceTypeNotMatch");
            } else if (resultType == 5) {
                map.put("failedReason", "loginAreaNotMatch");
            } else {
                map.put("failedReason", "other");
            }
        }
        StatisticHelper.reportYiEventWithMap(this, YiEvent.BindQRCodeScanResult, map);
    }


    /**
     * True when the ID has more than five characters and its area code occurs in COUNTRY_SETS;
     * null, empty or short IDs give false. E.g. an ID with JP at positions 2–3 counts as
     * international.
     */
    private boolean isInternationalDevice(String did) {
        boolean hasInternationalDID = false;
        if (!TextUtils.isEmpty(did) && did.length() > 5) {
            if (COUNTRY_SETS.contains(did.substring(2, 4))) {
                hasInternationalDID = true;
            } else {
                hasInternationalDID = false;
            }
        }
        return hasInternationalDID;
    }

    /**
     * Decides whether an area mismatch can still bind. Characters 14–19 are compared as text with
     * 170823; && binds before ||, so it fails for a v1 model whose second character is not 7, or
     * an htwo1 model whose value is below 170823, e.g. 170801. An empty model or ID returns true.
     */
    private boolean isGeneralSupport(String dm, String did) {
        if (!TextUtils.isEmpty(dm) && !TextUtils.isEmpty(did)) {
            String version = did.substring(14, 20);
            if (dm.equals("belvavia.camera.v1") && did.charAt(1) != '7' || dm.equals("belvavia.camera.htwo1") && version.compareTo("170823") < 0)
                return false;
        }
        return true;
    }


    /**
     * Starts BtBindActivity for the ID with IGNORE_BT_DEVICE set and logs a config event; this
     * screen is not finished here.
     */
    private void next(String did) {

        Intent intent = new Intent(this, BtBindActivity.class);
        intent.putExtra("INTENT_FROM", "扫码绑定");
        intent.putExtra("IGNORE_BT_DEVICE", true);
        intent.putExtra("did", did);
        startActivity(intent);
        StatisticHelper.reportYiEvent(this, YiEvent.PageCameraConfig_HasVoicePrompt);
    }

    /**
     * Sets the 4G flag from abilities.SIM_4G.support: y leads to Wait4GConnectionActivity,
     * anything else or a missing object to WaitConnectionActivity. Exceptions and business errors
     * also go to the Wi-Fi wait screen but leave this screen open without a result, whereas
     * success sets RESULT_OK and finishes.
     */
    private void queryDeviceAbilities(String did) {
        OkHttpApi.getInstance().getModelInfo(did, new PlatformJsonCallback() {

            @Override
            public void onException(Exception e) {
                Log.d("queryDeviceAbilities", "-------------------onError------------------" + e.getMessage());
                dismissLoading();
                ConnectionGuide.getInstance().set4G(false);
                toActivity(WaitConnectionActivity.class);
            }

            @Override
            public void onBusinessError(int businessCode, String msg) {
                Log.d("queryDeviceAbilities", "-------------------onFailure------------------");
                dismissLoading();
                ConnectionGuide.getInstance().set4G(false);
                toActivity(WaitConnectionActivity.class);
            }

            @Override
            public void onSuccess( final JSONObject response) {
                dismissLoading();
                // optJSONObject returns null instead of throwing when a key is absent, which the
                // null checks below turn into the non-4G path.
                JSONObject abilitiesJson = response.optJSONObject("abilities");
                if (abilitiesJson != null) {
                    JSONObject sim4GJson = abilitiesJson.optJSONObject(PlatformConst.Abilities.SIM_4G.toString());
                    if (sim4GJson != null) {
                        boolean have4GSim = "y".equals(sim4GJson.optString("support"));
                        ConnectionGuide.getInstance().set4G(have4GSim);
                        if (have4GSim) {
                            toActivity(Wait4GConnectionActivity.class);
                        } else {
                            toActivity(WaitConnectionActivity.class);
                        }
                    } else {
                        ConnectionGuide.getInstance().set4G(false);
                        toActivity(WaitConnectionActivity.class);
                    }
                } else {
                    ConnectionGuide.getInstance().set4G(false);
                    toActivity(WaitConnectionActivity.class);
                }

                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
