/*
 * Scans a QR code with an embedded scanner fragment and routes each decoded text by its shape: a
 * scan-bind request, a group-join invitation, a share or purchase link, a login code, or plain
 * text. Decoded results arrive on the main thread through an RxBus ResultText subscription
 * registered in onCreate, which hands them to handleResult. onCreate must set scanBind,
 * intentFromPage and scanQrCodeFragment before any result is handled. Many branches start another
 * activity and finish this one; error and fallback branches show a dialog or toast and restart
 * scanning through the fragment's startScan. Flash, autofocus and selected-format fields are kept
 * across recreation in the saved-state bundle.
 */
package com.dorvania.yicamera.activity.camera.share;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.connection.ConnectionForBarcodeActivity;
import com.dorvania.yicamera.activity.camera.connection.ConnectionForBarcodeChinaActivity;
import com.dorvania.yicamera.activity.camera.connection.NetworkConfigurationActivity;
import com.dorvania.yicamera.activity.login.UserScanLoginActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.UserGroupsManager;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.gson.GroupMembersInfo;
import com.dorvania.yicamera.fragment.BaseScanQrCodeFragment;
import com.dorvania.yicamera.fragment.ScanQrCodeFragment;
import com.dorvania.yicamera.util.ScreenBrightnessUtil;
import com.dorvania.yicamera.util.ToastUtil;
import com.dorvania.yicamera.util.XmlCharUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity;
import com.syvolin.cloud.newCloud.activity.InternationalPurchaseActivity;
import com.syvolin.log.AntsLog;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

import app.config.CountryManager;
import app.config2.ServerUrls;
import app.event.ResultText;
import app.messages.EmptyModelK;
import app.messages.ValueBean;

import com.uber.autodispose.AutoDispose;

import eventbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/scan/code")
public class DeviceShareQRCodeScanActivity extends BaseActivity {
    public static final String TAG = "DeviceShareQRCodeScanActivity";
    /**
     * Built once when the class loads and shared as a public static map; because it is an EnumMap
     * keyed by DecodeHintType, each hint is held at most once.
     */
    public static final Map<DecodeHintType, Object> HINTS;
    static {
        HINTS = new EnumMap<>(DecodeHintType.class);
        // Decode QR codes only, trying harder, as UTF-8 text
        List<BarcodeFormat> list = new ArrayList<>();
        list.add(BarcodeFormat.QR_CODE);
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        HINTS.put(DecodeHintType.POSSIBLE_FORMATS, list);
        HINTS.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    /**
     * Values of the INTENT_FROM extra read in onCreate; handleResult compares against
     * FROM_H5_SCAN_CODE to return plain text over RxBus instead of showing it in a dialog.
     */
    public static final int FROM_BIND_EXCEPTION = 3;
    public static final int FROM_H5_SCAN_CODE = 4;

    /**
     * Two-letter prefixes compared with the first two characters of a 32-character login code in
     * matchScanLoginRegion.
     */
    private static final String SCAN_REGION_SG = "SG";
    private static final String SCAN_REGION_CN = "CN";
    private static final String SCAN_REGION_US = "US";
    private static final String SCAN_REGION_EU = "EU";


    /**
     * Indices into the string array R.array.E used by showMatchRegionDialog, so their order has to
     * match that array.
     */
    private static final int COUNTRY_USA = 0;
    private static final int COUNTRY_ISR = 1;
    private static final int COUNTRY_KOR = 2;
    private static final int COUNTRY_TWN = 3;
    private static final int COUNTRY_EU = 4;
    private static final int COUNTRY_SEA = 5;

    private boolean lightState = false;
    public static final String SCAN_BIND = "SCAN_BIND";

    private int intentFromPage = 0;
    private boolean fromPhoneCamera = false;
    private String fromType = "";
    private Intent intent;

    /**
     * Shared by most error and info dialogs: the left button restarts scanning so the camera
     * resumes after the dialog; the right button does nothing.
     */
    private DialogClickListener mDialogClickListener = new DialogClickListener() {
        @Override
        public void onLeftClick(SimpleDialogFragment dialog) {

            if (scanQrCodeFragment != null) {
                scanQrCodeFragment.startScan();
            }
        }

        @Override
        public void onRightClick(SimpleDialogFragment dialog) {

        }
    };

    /**
     * The subscription is disposed through AutoDispose with this activity's scope provider, and
     * results are observed on the main thread because handleResult opens dialogs and activities.
     * TextUtils.isEmpty is true for both null and empty results, so those are dropped.
     */
    private void registerRx() {
        RxBus.getInstance().toObservable(ResultText.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<ResultText>() {
                    @Override
                    public void accept(ResultText scanCodeResultEvent) throws Exception {
                        Log.d("registerRx", "------------------------------------");
                        if (!TextUtils.isEmpty(scanCodeResultEvent.getResult())) {
                            handleResult(scanCodeResultEvent.getResult());
                        }
                    }
                });
    }

    /**
     * The checks run in order and the first match wins, so a USA server wins over any later
     * country check; a region that matches none of them, China included, falls back to COUNTRY_USA
     * (0).
     */
    private int getPositionFromCountry() {
        if (CountryManager.isUsaServer())
            return COUNTRY_USA;
        else if (CountryManager.isIsraelCountry())
            return COUNTRY_ISR;
        else if (CountryManager.isKoreaCountry())
            return COUNTRY_KOR;
        else if (CountryManager.isTaiwanCountry())
            return COUNTRY_TWN;
        else if (CountryManager.isEuServer())
            return COUNTRY_EU;
        else if (CountryManager.isSeaServer())
            return COUNTRY_SEA;
        else
            return COUNTRY_USA;
    }

    /**
     * Both purchase helpers pass the link under the "path" extra and leave finishing this screen
     * to the caller.
     */
    private void goChinaPurchase(String url) {
        Intent intent = new Intent(DeviceShareQRCodeScanActivity.this, ChinaPurchaseActivity.class);
        intent.putExtra("path",url);
        startActivity(intent);
    }

    private void goOverseasPurchase(String url) {
        Intent intent = new Intent(DeviceShareQRCodeScanActivity.this, InternationalPurchaseActivity.class);
        intent.putExtra("path",url);
        startActivity(intent);
    }

    /**
     * Codes starting with "QR" go straight to region matching. Otherwise the text must split on
     * "&" into a first field equal to "1" and a second field of exactly 32 characters; for "1&"
     * followed by 32 characters, that second field is checked. Anything else shows the
     * R.string.Ak1 confirm dialog, whose left button resumes scanning.
     */
    private void gotoScanLogin(String result) {
        if (result.startsWith("QR")) {
            matchScanLoginRegion(result);
        } else {
            // hasToken is reused: first it records whether the text has an "&", then whether the
            // split fields have the required shape.
            boolean hasToken = result.contains("&");
            String[] array = null;
            if (hasToken) {
                array = result.split("&");
                if (array.length > 1 && array[0].equals("1") && array[1].length() == 32) {
                    hasToken = true;
                } else {
                    hasToken = false;
                }
            }
            if (hasToken) {
                matchScanLoginRegion(array[1]);
            } else {
                getHelper().showConfirmDialog(R.string.Ak1, mDialogClickListener);
            }
        }
    }

    private void gotoScanbind(String showDid) {

        // The device id from the code is sent to the scan-bind request; the callback decides which
        // screen follows.
        HttpClientFactory.getClient(false).scanBind(showDid, new ApiCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {

                AntsLog.e(TAG, "scan bind result");
                // Code 20000 counts as success: the connection screen is chosen by isChinaOrSea,
                // an EmptyModelK is posted on RxBus for any subscribers, and this screen finishes.
                if (code == 20000) {
                    Intent intent;
                    boolean isChinaOrSea = CountryManager.isChinaOrSea();
                    if (isChinaOrSea) {
                        intent = new Intent(DeviceShareQRCodeScanActivity.this, ConnectionForBarcodeChinaActivity.class);
                    } else {
                        intent = new Intent(DeviceShareQRCodeScanActivity.this, ConnectionForBarcodeActivity.class);
                    }
                    intent.putExtra("show_did", showDid);
                    startActivity(intent);
                    RxBus.getInstance().post(new EmptyModelK());
                    finish();
                } else {
                    String message = "";
                    // Known codes pick a fixed message shown after the switch; 57001/57002 and
                    // 56004 also open NetworkConfigurationActivity with type 1 or 0 and finish. An
                    // unknown code returns early, so it gets only a toast and a restarted scan,
                    // without the message dialog.
                    switch (code) {
                        case 57001:
                        case 57002:
                            message = "该设备目前不支持扫码绑定";
                            final Intent intent = new Intent(DeviceShareQRCodeScanActivity.this, NetworkConfigurationActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                            finish();
                            break;
                        case 57003:
                            message = "请重置设备";
                            break;
                        case 57004:
                            message = "当前固件版本不支持扫码绑定";
                            break;
                        case 57005:
                            message = "该设备已经被本账号绑定";
                            break;
                        case 56004:
                            message = "该设备已经被别的账号绑定";
                            final Intent intent0 = new Intent(DeviceShareQRCodeScanActivity.this, NetworkConfigurationActivity.class);
                            intent0.putExtra("type", 0);
                            startActivity(intent0);
                            finish();
                            break;
                        default:
                            getHelper().showToast(R.string.oa2);
                            AntsLog.e(TAG, "bind failed " + code);
                            if (scanQrCodeFragment != null) {
                                scanQrCodeFragment.startScan();
                            }
                            return;
                    }
                    getHelper().showMessageDialog(message, R.string.JT1, mDialogClickListener);
                }
            }

            @Override
            public void onFailure(int errorCode, Bundle bundle) {
                getHelper().showToast(R.string.oa2);
                AntsLog.e(TAG, "bind failed " + errorCode);
                if (scanQrCodeFragment != null) {
                    scanQrCodeFragment.startScan();
                }
            }
        });
    }

    /**
     * Parses the link and the platform gateway URL of the current region (EU, US or SEA, otherwise
     * the default gateway). A link carrying share_token whose host is non-empty and differs from
     * the gateway host opens the invalid-share screen; for example, on a US server the host must
     * equal the host of platformGwUsUrl. Matching share links open DeviceShareResultActivity,
     * other http(s) links open a purchase page, and any other text is shown with a copy option.
     */
    private void gotoShareDevices(final String url) {
        boolean isShareToken = false;
        boolean isParse = false;
        Uri urlUri = null;
        Uri compareUri = null;

        try {
            urlUri = Uri.parse(url);
            if (CountryManager.isEuServer()) {
                compareUri = Uri.parse(ServerUrls.platformGwEuUrl);
            } else if (CountryManager.isUsaServer()) {
                compareUri = Uri.parse(ServerUrls.platformGwUsUrl);
            } else if (CountryManager.isSeaServer()) {
                compareUri = Uri.parse(ServerUrls.platformGwSgUrl);
            } else {
                compareUri = Uri.parse(ServerUrls.platformGwUrl);
            }
            isParse = true;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (urlUri.getQueryParameter("share_token") != null) {
            // isShareToken is set only when both URLs were parsed without an exception.
            isShareToken = isParse;
        }

        // A share link must point at the platform host of the current region
        if (isShareToken && !TextUtils.isEmpty(urlUri.getHost()) && !urlUri.getHost().equals(compareUri.getHost())) {

            Intent intent = new Intent();
            intent.putExtra("deviceShareMessage", getResources().getString(R.string.pk1));
            intent.setClass(DeviceShareQRCodeScanActivity.this, DeviceShareQRCodeInvalidActivity.class);
            startActivity(intent);
            finish();

        } else {
            if (isShareToken) {
                Intent intent = new Intent();
                // The link is parsed again here to read the token and owner nickname passed on to
                // the share result screen.
                Uri uri = Uri.parse(url);
                String token = uri.getQueryParameter("share_token");
                String ownerName = uri.getQueryParameter("nickname");
                intent.setClass(DeviceShareQRCodeScanActivity.this, DeviceShareResultActivity.class);
                intent.putExtra("DEVICE_SHARE_TOKEN", token);
                intent.putExtra("DEVICE_SHARE_OWNER_NAME", ownerName);
                intent.putExtra("DEVICE_SHARE_WAY", "DEVICE_SHARE_WAY_QRCODE");
                startActivity(intent);
                finish();
            } else if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                if (CountryManager.isChinaServer()) {
                    goChinaPurchase(url);
                } else {
                    goOverseasPurchase(url);
                }
                finish();
            } else {
                // The left button copies the text to the clipboard, shows a toast and resumes
                // scanning.
                getHelper().showMessageDialog(url, R.string.oA0, new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(url);
                        ToastUtil.showShortToast(R.string.qA0);
                        if (scanQrCodeFragment != null) {
                            scanQrCodeFragment.startScan();
                        }
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment simpleDialogFragment) {

                    }
                });
            }
        }
    }

    /**
     * Passes the raw code under the SCAN_RESULT extra and finishes this screen.
     */
    private void gotoUserScanLogin(final String url) {
        final Intent intent = new Intent();
        intent.putExtra("SCAN_RESULT", url);
        intent.setClass(DeviceShareQRCodeScanActivity.this, UserScanLoginActivity.class);
        startActivity(intent);
        finish();
    }

    private static final String FLASH_STATE = "FLASH_STATE";
    private static final String AUTO_FOCUS_STATE = "AUTO_FOCUS_STATE";
    private static final String SELECTED_FORMATS = "SELECTED_FORMATS";

    /**
     * Restored in onCreate and saved in onSaveInstanceState; without saved state the defaults are
     * flash off, autofocus on and no selected formats.
     */
    private boolean mFlash;
    private boolean mAutoFocus;
    private ArrayList<Integer> mSelectedIndices;
    private static final String SCAN_RESULT = "SCAN_RESULT";
    /**
     * Read from the SCAN_BIND extra; when true, handleResult sends every result to gotoScanbind
     * whatever its content.
     */
    private boolean scanBind;

    private BaseScanQrCodeFragment scanQrCodeFragment;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // fromType stays null when the "from" extra is absent, and that value is still passed to
        // the fragment.
        intent = getIntent();
        if (intent != null) {
            intentFromPage = intent.getIntExtra("INTENT_FROM", 0);
            fromPhoneCamera = intent.getBooleanExtra("INTENT_KEY_FROM_PHONE_CAMERA_BARCODE", false);
            fromType = intent.getStringExtra("from");
        }

        if (state != null) {
            mFlash = state.getBoolean(FLASH_STATE, false);
            mAutoFocus = state.getBoolean(AUTO_FOCUS_STATE, true);
            mSelectedIndices = state.getIntegerArrayList(SELECTED_FORMATS);
        } else {
            mFlash = false;
            mAutoFocus = true;
            mSelectedIndices = null;
        }
        // Binding mode is read separately from the other extras and decides the first branch in
        // handleResult.
        scanBind = getIntent().getBooleanExtra(SCAN_BIND, false);

        // Keeps the display on during scanning so the camera preview does not stop on screen
        // timeout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.h3);

        // After recreation the fragment manager may already hold the scanner fragment; reusing it
        // avoids adding a second one. Either way the camera flags are set on it.
        // commitAllowingStateLoss lets the add proceed even after state has been saved.
        if (getSupportFragmentManager().findFragmentById(R.id.Sk0) instanceof BaseScanQrCodeFragment) {
            scanQrCodeFragment = (BaseScanQrCodeFragment) getSupportFragmentManager().findFragmentById(R.id.Sk0);
            scanQrCodeFragment.setFromPhoneCamera(fromPhoneCamera);
            scanQrCodeFragment.setFromType(fromType);
        } else {
            scanQrCodeFragment = new ScanQrCodeFragment();
            scanQrCodeFragment.setFromPhoneCamera(fromPhoneCamera);
            scanQrCodeFragment.setFromType(fromType);
            getSupportFragmentManager().beginTransaction().add(R.id.Sk0,
                    scanQrCodeFragment).commitAllowingStateLoss();
        }
        ScreenBrightnessUtil.applyAutoBrightness(this);
        // Registered last so that scanQrCodeFragment and the intent fields are set before any
        // result can be handled.
        registerRx();
    }

    /**
     * Asks for a nickname before joining the group. Text with characters XmlCharUtil rejects shows
     * a toast and keeps the dialog open; valid text dismisses it and calls addGroupMember with the
     * current user's account and nickname. Success passes 52303 to handRequestError, which toasts
     * R.string.pP2 and finishes, and a failure passes its status code. The right button dismisses
     * and finishes.
     */
    private void joinGroupDialog(final String groupId, String name) {
        View view = getLayoutInflater().inflate(R.layout.pf, null);
        final EditText editText = (EditText) view.findViewById(R.id.Xx);
        editText.setHint(R.string.QO2);
        TextView textView = (TextView) view.findViewById(R.id.r20);
        textView.setText(StringFormatUtils.format2(getString(R.string.qP2), name));
        getHelper().showContentDialogDismissable(view, false, new DialogClickListener() {
            @Override
            public void onLeftClick(final SimpleDialogFragment dialog) {
                String nickname = editText.getText().toString().trim();
                if (XmlCharUtil.containsInvalidChars(nickname)) {
                    getHelper().showToast(R.string.tP2);
                } else {
                    dialog.dismiss();
                    User user = AccountManager.getInstance().getUser();
                    UserGroupsManager.getInstance().addGroupMember(groupId + "", user.getUserAccount(), user.getUserNickName(), nickname, new ApiCallback<GroupMembersInfo>() {
                        @Override
                        public void onSuccess(int i, GroupMembersInfo groupMembersInfo) {
                            handRequestError(52303);
                        }

                        @Override
                        public void onFailure(int statusCode, Bundle resultData) {
                            handRequestError(statusCode);
                        }
                    });
                }
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * China uses one fixed message; other regions format R.string.Bk1 with the name from R.array.E
     * at the current region index, inserted twice. The dialog uses the shared listener, so its
     * button resumes scanning.
     */
    private void showMatchRegionDialog() {
        final String countryArray[] = getResources().getStringArray(R.array.E);
        String message = "";
        if (CountryManager.isChinaCountry()) {
            message = getString(R.string.Ck1);
        } else {
            message = StringFormatUtils.format2(getString(R.string.Bk1), countryArray[getPositionFromCountry()], countryArray[getPositionFromCountry()]);
        }
        getHelper().showSingleButtonDialog(null, message, 0,
                getString(R.string.JT1),
                false, mDialogClickListener);
    }

    /**
     * Only 32-character codes are accepted, and their first two characters are compared with the
     * current region. For example, a code starting with "US" on a US server goes to login, while a
     * code starting with "QR" goes to login in any region. The China country check runs before the
     * server checks, and SG is the fallback region.
     */
    private void matchScanLoginRegion(String url) {
        if (url.length() == 32) {
            String region = url.substring(0, 2);
            String currentRegion = "";
            if (CountryManager.isChinaCountry()) {
                currentRegion = SCAN_REGION_CN;
            } else if (CountryManager.isUsaServer()) {
                currentRegion = SCAN_REGION_US;
            } else if (CountryManager.isEuServer()) {
                currentRegion = SCAN_REGION_EU;
            } else {
                currentRegion = SCAN_REGION_SG;
            }
            AntsLog.d(TAG, "currentRegion=" + currentRegion + ":region=" + region);
            if (region.equals(currentRegion) || "QR".equals(region)) {
                gotoUserScanLogin(url);
            } else {
                showMatchRegionDialog();
            }
        } else {
            getHelper().showConfirmDialog(R.string.Ak1, mDialogClickListener);
        }
    }

    /**
     * Maps request codes to toast messages, with R.string.oa2 for any unlisted code. Code 52309
     * instead shows a confirm dialog whose left button finishes; every other code toasts and
     * finishes at once.
     */
    private void handRequestError(int errorCode) {
        int message = R.string.oa2;
        if (errorCode == 52302) {
            message = R.string.HP2;
        } else if (errorCode == 52304) {
            message = R.string.xP2;
        } else if (errorCode == 52301) {
            message = R.string.xP2;
        } else if (errorCode == 52303) {
            message = R.string.pP2;
        }
        if (errorCode == 52309) {
            int content = R.string.uP2;
            getHelper().showConfirmDialog(content, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    finish();
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {

                }
            });
        } else {
            getHelper().showToast(message);
            finish();
        }
    }


    /**
     * Saves the three scanner settings that onCreate restores on recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putBoolean(FLASH_STATE, mFlash);
        outState.putBoolean(AUTO_FOCUS_STATE, mAutoFocus);
        outState.putIntegerArrayList(SELECTED_FORMATS, mSelectedIndices);
    }

    /**
     * The branch order decides the route. Binding mode comes first, then group invitations
     * containing "YiHomeGroupEntryApplication" with at least three "&" fields (name second, id
     * third), then http(s) links, then "activityH5&" codes, then "QR" or any "&", then plain text.
     * Because the link check comes before the "&" check, a URL with several query parameters goes
     * to gotoShareDevices.
     */
    public void handleResult(final String result) {
        AntsLog.d(TAG, "scan url=" + result);

        if (scanBind) {
            gotoScanbind(result);
        } else if (result.contains("YiHomeGroupEntryApplication") && result.split("&").length >= 3) {
            final String[] strings = result.split("&");
            String groupName = strings[1];
            joinGroupDialog(strings[2], groupName);
        } else if (result.startsWith("http://") || result.startsWith("https://")) {
            gotoShareDevices(result);
        } else if (result.startsWith("activityH5&")) {
            if (result.contains("http")) {
                String target = result.substring(result.indexOf("http"));
                if (!TextUtils.isEmpty(target)) {
                    goChinaPurchase(target);
                }
            }
        } else if (result.startsWith("QR") || result.contains("&")) {
            gotoScanLogin(result);
        } else {
            // When opened from an H5 page, plain text is posted as a ValueBean for the caller and
            // this screen finishes; otherwise it is shown with a copy option that resumes
            // scanning.
            if (intentFromPage == FROM_H5_SCAN_CODE) {
                RxBus.getInstance().post(new ValueBean(result));
                finish();
            } else {
                getHelper().showMessageDialog(result, R.string.oA0, new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(result);
                        ToastUtil.showShortToast(R.string.qA0);
                        if (scanQrCodeFragment != null) {
                            scanQrCodeFragment.startScan();
                        }
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment simpleDialogFragment) {

                    }
                });
            }
        }
    }
}
