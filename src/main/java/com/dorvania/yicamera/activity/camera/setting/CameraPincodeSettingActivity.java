/*
 * Runs a PIN entry screen for one device as a small state machine held in `type`. The intent's
 * pincodeType picks the starting state, and each time the grid view fills up, onMaxLength either
 * moves to the next state, compares two entries, or sends the code to the server client. Set asks
 * for the code twice; reset checks the old code and then asks twice for the new one; clear sends
 * the old code with an empty new code. Check verifies the code against a failure counter and a
 * 30-minute freeze, both stored per device uid in SecurePreferences, and can submit a
 * fingerprint-linked PIN after fingerprint authentication. Server calls that succeed update the
 * cached DeviceInfo and close the screen with RESULT_OK.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.FingerprintManagerHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.view.PinCodeGridPasswordView;
import com.jungly.gridpasswordview.GridPasswordView;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

/**
 * Pincode设置页面：
 * 1. 设置密码,设置密码需要输入两次密码
 * 2. 重设密码,校验旧的密码，输入新的密码,再次输入新密码
 * 3. 清除密码,输入旧的密码
 */
@Route(path = "/system/pincodesetting")
public class CameraPincodeSettingActivity extends SimpleBarRootActivity {

    private static final String TAG = "CameraPincodeSettingActivity";

    /**
     * Accepted values of the "pincodeType" intent extra. initBundleData maps each one to a
     * starting state, and any other value falls back to set mode.
     */
    public static final String SET_PIN_CODE = "setPincode";
    public static final String RESET_PIN_CODE = "resetPincode";
    public static final String CLEAR_PIN_CODE = "clearPincode";
    public static final String CHECK_PIN_CODE = "checkPincode";

    /**
     * States kept in type. showTitle and onMaxLength both switch on them, so a new state needs a
     * case in each.
     */
    private static final int SET_PINCODE_START = 10;
    private static final int SET_PINCODE_VERIFY = 11;
    private static final int RESET_PINCODE_START = 20;
    private static final int SET_PINCODE_NEWCODE = 21;
    private static final int SET_PINCODE_NEWCODE_VERIFY = 22;
    private static final int CLEAR_PINCODE_START = 30;
    private static final int CHECK_PINCODE_START = 40;
    private TextView pswProtectionText;
    private TextView pswProtectionError;
    private PinCodeGridPasswordView pswProtectionView;
    /**
     * In reset flow, oldPincode holds the old code once it is entered. newPincode holds the first
     * entry while it waits for confirmation. onCreate sets both to "" so the equals comparisons
     * never run on null.
     */
    private String oldPincode;
    private String newPincode;
    private int type;
    private DeviceInfo deviceInfo;
    private String deviceUid;
    private Vibrator vibrator;
    /**
     * Vibration pattern in milliseconds, alternating off and on. vibratorOn passes repeat -1, so
     * it plays once: wait 100, buzz 400, wait 100, buzz 400.
     */
    private final long[] pattern = {100, 400, 100, 400};
    /**
     * Set in onDestroy so that server callbacks arriving later skip the vibration.
     */
    private boolean isDestroyed = false;
    private static final int FREEZE_TIME = 30; //分钟
    /**
     * One-based number of the current check attempt, saved under "freeze_try_times" plus the uid
     * so the count survives leaving the screen.
     */
    private int times = 1;
    /**
     * Comes from the "openFingerprintType" extra. When it is true, startFingerprint skips
     * fingerprint and only shows the keyboard.
     */
    private boolean isOpenFingerprint;
    private FingerprintManagerHelper fingerprintManagerHelper;
    /**
     * Marks a cancellation the activity started itself, so the CANCELED branch of handleErrorCode
     * clears the flag instead of finishing.
     */
    private boolean isCancelFingerprint;
    private PopupWindow fingerprintPopup;
    private TextView fingerprintText;
    /**
     * Set by handleErrorCode. If an error arrives within startFingerprint's 500 ms delay, it stops
     * the popup from being shown.
     */
    private boolean isFingerprintErrorLockout;

    /**
     * Hides the error line and empties the grid, then sets the title and prompt for the current
     * type, so callers must update type first. A type with no case, such as the 0 left when the
     * device is missing, keeps the old texts.
     */
    private void showTitle() {
        pswProtectionError.setVisibility(View.GONE);
        clearPassword();
        switch (type) {
            case SET_PINCODE_VERIFY:
                setTitle(R.string.pincode_set_title);
                pswProtectionText.setText(R.string.pincode_input_again);
                break;
            case SET_PINCODE_START:
                setTitle(R.string.pincode_set_title);
                pswProtectionText.setText(R.string.pincode_input);
                break;
            case RESET_PINCODE_START:
                setTitle(R.string.pincode_reset_title);
                pswProtectionText.setText(R.string.pincode_input_old);
                break;
            case SET_PINCODE_NEWCODE:
                setTitle(R.string.pincode_reset_title);
                pswProtectionText.setText(R.string.pincode_input_new);
                break;
            case SET_PINCODE_NEWCODE_VERIFY:
                setTitle(R.string.pincode_reset_title);
                pswProtectionText.setText(R.string.pincode_input_new_again);
                break;
            case CLEAR_PINCODE_START:
                setTitle(R.string.pincode_clear_title);
                pswProtectionText.setText(R.string.pincode_input);
                break;
            case CHECK_PINCODE_START:
                setTitle(R.string.pincode_check_title);
                pswProtectionText.setText(R.string.pincode_input);
                break;
        }
    }

    /**
     * Empties the grid through doInUI. Every error path calls it so the next attempt starts from
     * an empty grid.
     */
    private void clearPassword() {
        doInUI(new Runnable() {
            @Override
            public void run() {
                pswProtectionView.clearPassword();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before initBundleData runs, because it calls showTitle, which
        // writes to them.
        setContentView(R.layout.activity_camera_pincode_setting);
        pswProtectionText = (TextView) findViewById(R.id.pswProtectionText);
        pswProtectionError = (TextView) findViewById(R.id.pswProtectionError);
        pswProtectionView = (PinCodeGridPasswordView) findViewById(R.id.pswProtectionView);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        oldPincode = "";
        newPincode = "";
        // May call finish() when the uid has no device. The listener below is still registered.
        initBundleData();
        pswProtectionView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onChanged(String psw) {

            }

            // Called once all digits are entered; this is the single dispatch point for every
            // state. When offline, every state shows the network error, clears the entry and keeps
            // its type.
            @Override
            public void onMaxLength(final String psw) {
                AntsLog.d("pincode", "onMaxLength");
                if (!getHelper().isNetworkAvailable()) {
                    pswProtectionError.setVisibility(View.VISIBLE);
                    pswProtectionError.setText(getString(R.string.network_error));
                    clearPassword();
                    vibratorOn();
                    return;
                }
                // Confirming a new code in set mode. A match sends changePincode with an empty old
                // code. A mismatch restarts at the first entry: for example 1234 then 1243 returns
                // to SET_PINCODE_START with the pincode_not_match error.
                if (type == SET_PINCODE_VERIFY) {
                    if (newPincode.equals(psw)) {
                        resetPincode(deviceInfo.DID, "", psw);
                    } else {
                        type = SET_PINCODE_START;
                        vibratorOn();
                        clearPassword();
                        pswProtectionText.setText(R.string.pincode_input);
                        pswProtectionError.setVisibility(View.VISIBLE);
                        pswProtectionError.setText(R.string.pincode_not_match);
                    }
                } else if (type == SET_PINCODE_NEWCODE_VERIFY) {
                    if (newPincode.equals(psw)) {
                        resetPincode(deviceInfo.DID, oldPincode, newPincode);
                    } else {
                        type = SET_PINCODE_NEWCODE;
                        vibratorOn();
                        clearPassword();
                        pswProtectionText.setText(R.string.pincode_input_new_retry);
                        pswProtectionError.setVisibility(View.VISIBLE);
                        pswProtectionError.setText(R.string.pincode_not_match);
                    }
                } else if (type == CLEAR_PINCODE_START) {
                    resetPincode(deviceInfo.DID, psw, "");
                } else if (type == CHECK_PINCODE_START) {
                    if (times <= 5) {
                        if (deviceInfo.isH18OrM20Mi()) {
                            checkPinCodeForXiaoMi(deviceInfo.DID, psw);
                        } else {
                            checkPincodeAndUpdatePassword(deviceInfo.DID, psw);
                        }
                    }
                } else if (type == SET_PINCODE_START) {
                    oldPincode = "";
                    newPincode = psw;
                    type = SET_PINCODE_VERIFY;
                    showTitle();
                } else if (type == RESET_PINCODE_START) {
                    oldPincode = psw;
                    newPincode = "";
                    checkPincode(deviceInfo.DID, psw);
                } else if (type == SET_PINCODE_NEWCODE) {
                    // A new code equal to the old one is rejected locally, and type stays at
                    // SET_PINCODE_NEWCODE.
                    if (oldPincode.equals(psw)) {
                        clearPassword();
                        vibratorOn();
                        pswProtectionError.setVisibility(View.VISIBLE);
                        pswProtectionError.setText(R.string.pincode_same_as_old);
                    } else {
                        newPincode = psw;
                        type = SET_PINCODE_NEWCODE_VERIFY;
                        showTitle();
                    }
                }
            }
        });
    }

    private void initBundleData() {
        Intent intent = getIntent();
        deviceUid = intent.getStringExtra("uid");
        isOpenFingerprint = intent.getBooleanExtra("openFingerprintType", false);
        // An unknown uid finishes the activity and returns before type is set or showTitle runs.
        deviceInfo = DevicesManager.getInstance().findByUid(deviceUid);
        if (deviceInfo == null) {
            finish();
            return;
        }
        String pincodeType = intent.getStringExtra("pincodeType");
        // A missing or empty pincodeType is treated the same as set mode.
        if (!TextUtils.isEmpty(pincodeType)) {
            switch (pincodeType) {
                case SET_PIN_CODE:
                    type = SET_PINCODE_START;
                    break;
                case RESET_PIN_CODE:
                    type = RESET_PINCODE_START;
                    break;
                case CLEAR_PIN_CODE:
                    type = CLEAR_PINCODE_START;
                    break;
                case CHECK_PIN_CODE:
                    type = CHECK_PINCODE_START;
                    break;
                default:
                    type = SET_PINCODE_START;
                    break;
            }
        } else {
            type = SET_PINCODE_START;
        }
        showTitle();
    }

    /**
     * 重设密保密码 清除密码为空
     */
    private void resetPincode(String uid, String oldCode, final String newCode) {
        // Sends both codes through changePincode, on the client chosen by isH18OrM20Mi. Set passes
        // "" as the old code and clear passes "" as the new one.
        showLoading();
        HttpClientFactory.getClient(deviceInfo.isH18OrM20Mi()).changePincode(AccountManager.getInstance().getUser().getUserAccount(), uid, newCode, oldCode, new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(int apiRetCode, Boolean flag) {
                dismissLoading();
                // The cached DeviceInfo takes the new code, and isSetPincode follows whether that
                // code is empty. For example, clear passes "" and gets isSetPincode 0.
                deviceInfo.pinCode = newCode;
                if (newCode.equals("")) {
                    deviceInfo.isSetPincode = 0;
                } else {
                    deviceInfo.isSetPincode = 1;
                }
                finishActivity(true);
            }

            @Override
            public void onFailure(int apiRetCode, Bundle data) {
                dismissLoading();
                // The confirmation states fall back to their first-entry state, so both entries
                // must be typed again. Other states keep their type and only show the error.
                if (type == SET_PINCODE_VERIFY) {
                    type = SET_PINCODE_START;
                    pswProtectionText.setText(R.string.pincode_input);
                } else if (type == SET_PINCODE_NEWCODE_VERIFY) {
                    type = SET_PINCODE_NEWCODE;
                    pswProtectionText.setText(R.string.pincode_input_new_retry);
                }
                clearPassword();
                vibratorOn();
                pswProtectionError.setVisibility(View.VISIBLE);
                pswProtectionError.setText(R.string.pincode_error);
            }
        });
    }

    // 校验旧的pin码是否匹配
    private void checkPincode(String uid, final String pincode) {
        showLoading();
        // Server check of the old code in reset flow. The return value decides whether the
        // new-code step opens.
        HttpClientFactory.getClient(deviceInfo.isH18OrM20Mi()).verifyPincode(AccountManager.getInstance().getUser().getUserAccount(), uid, pincode, new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(int apiRetCode, Boolean flag) {
                dismissLoading();
                // A match moves to the new-code prompt and resets the stored freeze start to -1
                // and the try count to 1 for this uid.
                if (flag) {
                    deviceInfo.pinCode = pincode;
                    type = SET_PINCODE_NEWCODE;
                    showTitle();
                    SecurePreferences.getDefault().putLong("freeze_time_start" + deviceUid, -1);
                    SecurePreferences.getDefault().putInt("freeze_try_times" + deviceUid, 1);
                    times = 1;
                } else {
                    vibratorOn();
                    clearPassword();
                    pswProtectionError.setVisibility(View.VISIBLE);
                    // Return code 20243 gets its own refused message. Otherwise check mode counts
                    // a failed try, and other modes show the generic error.
                    if (apiRetCode == 20243) {
                        pswProtectionError.setText(R.string.pincode_check_refused);
                    } else if (type == CHECK_PINCODE_START) {
                        checkTryTimes();
                    } else {
                        pswProtectionError.setText(R.string.pincode_error);
                    }
                }
            }

            @Override
            public void onFailure(int apiRetCode, Bundle data) {
                // A transport failure shows the network error and keeps type, so the same step can
                // be retried.
                dismissLoading();
                vibratorOn();
                clearPassword();
                pswProtectionError.setVisibility(View.VISIBLE);
                pswProtectionError.setText(R.string.network_error);
            }
        });
    }

    // 校验pincode
    private void checkPinCodeForXiaoMi(String uid, final String pincode) {
        showLoading();
        // Verifies only and fetches no device password. Results go through the same success path
        // as the other check method, with an empty password.
        HttpClientFactory.getClient(deviceInfo.isH18OrM20Mi()).verifyPincode(AccountManager.getInstance().getUser().getUserAccount(), uid, pincode, new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(int apiRetCode, Boolean flag) {
                dismissLoading();
                if (flag) {
                    // Passes apiRetCode == 20000 as the success flag, not the returned boolean.
                    finishActivity(true);
                    checkPinCodeAndUpdatePasswordSuccess(apiRetCode == 20000, "", pincode);
                } else {
                    vibratorOn();
                    clearPassword();
                    pswProtectionError.setVisibility(View.VISIBLE);
                    if (type == CHECK_PINCODE_START) {
                        checkTryTimes();
                    } else {
                        pswProtectionError.setText(R.string.pincode_error);
                    }
                }
            }

            @Override
            public void onFailure(int apiRetCode, Bundle data) {
                dismissLoading();
                vibratorOn();
                clearPassword();
                pswProtectionError.setText(R.string.network_error);
                pswProtectionError.setVisibility(View.VISIBLE);
            }
        });
    }

    // 校验旧的pin码是否匹配 & 重置摄像头密碼
    private void checkPincodeAndUpdatePassword(String uid, final String pincode) {
        // Two paths depending on region. In China, createPincodeToken returns a string that is
        // stored as the view password, and success means return code 20000. Elsewhere,
        // verifyPincode's boolean decides. Both paths feed the shared success and failure
        // handlers. Fingerprint success also enters here, with the stored PIN.
        if (CountryManager.isChinaCountry()) {
            showLoading();
            AntsLog.d(TAG, "checkPincodeAndUpdatePassword, getDevicePassword");
            HttpClientFactory.getClient(deviceInfo.isH18OrM20Mi()).createPincodeToken(AccountManager.getInstance().getUser().getUserAccount(), uid, pincode, new ApiCallback<String>() {
                @Override
                public void onSuccess(int apiRetCode, String password) {
                    AntsLog.d(TAG, "checkPincodeAndUpdatePassword, getDevicePassword : successCode = " + apiRetCode);
                    // Logs only whether a password arrived, not its value.
                    AntsLog.d(TAG, "checkPincodeAndUpdatePassword, getDevicePassword : password received = " + !TextUtils.isEmpty(password));
                    dismissLoading();
                    checkPinCodeAndUpdatePasswordSuccess(apiRetCode == 20000, password, pincode);
                }

                @Override
                public void onFailure(int apiRetCode, Bundle data) {
                    dismissLoading();
                    checkPinCodeAndUpdatePasswordFailure();
                }
            });
        } else {
            showLoading();
            AntsLog.d(TAG, "checkPincodeAndUpdatePassword, checkPincode");
            HttpClientFactory.getClient(deviceInfo.isH18OrM20Mi()).verifyPincode(AccountManager.getInstance().getUser().getUserAccount(), uid, pincode, new ApiCallback<Boolean>() {
                @Override
                public void onSuccess(int apiRetCode, Boolean flag) {
                    dismissLoading();
                    checkPinCodeAndUpdatePasswordSuccess(flag, "", pincode);
                }

                @Override
                public void onFailure(int apiRetCode, Bundle data) {
                    dismissLoading();
                    checkPinCodeAndUpdatePasswordFailure();
                }
            });
        }
    }

    /**
     * On success: stores the PIN, saves the password as the view password in China, finishes with
     * RESULT_OK and clears the freeze state. A stored fingerprint PIN that differs is replaced
     * with this one; an empty stored value is left as it is. On failure: check mode counts a try,
     * and other modes show the generic error.
     */
    private void checkPinCodeAndUpdatePasswordSuccess(boolean flag, String password, String pincode) {
        if (flag) {
            deviceInfo.pinCode = pincode;
            if (CountryManager.isChinaCountry()) {
                DevicesManager.getInstance().setViewPassword(deviceInfo.UID, password);
            }
            finishActivity(true);
            SecurePreferences.getDefault().putLong("freeze_time_start" + deviceUid, -1);
            SecurePreferences.getDefault().putInt("freeze_try_times" + deviceUid, 1);
            if (fingerprintManagerHelper != null && fingerprintManagerHelper.isFingerprintAvailable()) {  //如果原有指纹，之前记录的pincode和指纹不符合时，则重新记录pincode
                String pincodeFingerprint = SecurePreferences.getDefault().getString("PINCODE_FINGERPRINT" + deviceInfo.UID);
                if (!TextUtils.isEmpty(pincodeFingerprint) && !pincodeFingerprint.equals(pincode)) {
                    SecurePreferences.getDefault().putString("PINCODE_FINGERPRINT" + deviceInfo.UID, pincode);
                }
            }
            times = 1;
        } else {
            vibratorOn();
            clearPassword();
            pswProtectionError.setVisibility(View.VISIBLE);
            if (type == CHECK_PINCODE_START) {
                checkTryTimes();
            } else {
                pswProtectionError.setText(R.string.pincode_error);
            }
        }
    }

    /**
     * A transport failure shows the network error without counting an attempt toward the freeze.
     */
    private void checkPinCodeAndUpdatePasswordFailure() {
        vibratorOn();
        clearPassword();
        pswProtectionError.setVisibility(View.VISIBLE);
        pswProtectionError.setText(R.string.network_error);
    }

    /**
     * 关闭子页面是设置结果码
     */
    private void finishActivity(boolean success) {
        // Dismisses the fingerprint popup and unlocks the grid before the result code is set and
        // the activity closes.
        dismissFingerprintPopup();
        if (success) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back and the toolbar navigation button both report RESULT_CANCELED.
        finishActivity(false);
    }

    @Override
    public void onNavigationIconClick(View v) {
        super.onNavigationIconClick(v);
        finishActivity(false);
    }

    private void vibratorOn() {
        // Skipped once the activity is destroyed, because network callbacks can still arrive
        // afterwards.
        if (!isDestroyed) {
            vibrator.vibrate(pattern, -1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        // Removes every callback and message still queued on the activity's handler, after the
        // destroyed flag is set.
        getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        pswProtectionView.callOnClick();
        // In check mode, the stored freeze state decides between locking the grid and offering
        // fingerprint. Other modes always show the keyboard and unlock the grid.
        if (type == CHECK_PINCODE_START) {
            checkFreezeTime();
        } else {
            showInputKeyboard(true);
            pswProtectionView.lockedPasswordView(false);
        }

    }

    /**
     * Called after a wrong code in check mode. On the fifth failure it records the freeze start,
     * shows the 30-minute frozen text, empties and locks the grid, and hides the keyboard. Before
     * that it shows failures made and tries left: times 2 shows 2 and 3.
     */
    private void checkTryTimes() {
        if (times == 5) {
            String text;
            long currTime = System.currentTimeMillis();
            SecurePreferences.getDefault().putLong("freeze_time_start" + deviceUid, currTime);
            text = getResources().getString(R.string.pincode_frozen);
            pswProtectionError.setVisibility(View.VISIBLE);
            pswProtectionError.setText(StringFormatUtils.format2(text, FREEZE_TIME));
            pswProtectionError.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            pswProtectionView.clearPassword();
            showInputKeyboard(false);
            pswProtectionView.lockedPasswordView(true);
        } else if (times < 5) {
            String text;
            text = getResources().getString(R.string.pincode_error_times);
            pswProtectionError.setText(StringFormatUtils.format2(text, times, 5 - times));
            pswProtectionError.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
        }
        // The count is raised and saved even after a freeze, so the stored value is 6 once the
        // grid is locked.
        times++;
        SecurePreferences.getDefault().putInt("freeze_try_times" + deviceUid, times);
    }

    public void checkFreezeTime() {
        // The stored count is one more than the failures made. With times 3 the message shows 2
        // failed and 3 left, and it is shown only for values 2 to 5. A stored start of -1 means
        // the grid is not frozen.
        times = SecurePreferences.getDefault().getIntWithDefault("freeze_try_times" + deviceUid, 1);
        long timeStart = SecurePreferences.getDefault().getLongWithDefault("freeze_time_start" + deviceUid, -1);
        if (timeStart != -1) {
            freezePasswordView(System.currentTimeMillis() - timeStart);
        } else {
            String text;
            pswProtectionView.lockedPasswordView(false);
            if (times < 6 && times != 1) {
                text = getResources().getString(R.string.pincode_error_times);
                pswProtectionError.setText(StringFormatUtils.format2(text, times - 1, 6 - times));
                pswProtectionError.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                pswProtectionError.setVisibility(View.VISIBLE);
            }
           // When not frozen, fingerprint is offered; startFingerprint falls back to the keyboard
           // when it cannot be used.
           startFingerprint();
        }
    }

    private void showInputKeyboard(boolean isShow) {
        // Both directions run through doInUI with a 200 ms delay. Show targets the current focus,
        // and hide uses the grid's window token.
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow) {
            doInUI(new Runnable() {
                @Override
                public void run() {
                    inputMethodManager.showSoftInput(getCurrentFocus(), 0);
                }
            }, 200);
        } else {
            doInUI(new Runnable() {
                @Override
                public void run() {
                    inputMethodManager.hideSoftInputFromWindow(pswProtectionView.getWindowToken(), 0);
                }
            }, 200);
        }
    }

    private void freezePasswordView(long time) {
        // Converts elapsed milliseconds to whole minutes by integer division. For example, 12.5
        // minutes gives 12, and the remaining-time text shows 18.
        long lastTime = time / (60 * 1000);
        // Once 30 minutes have passed, the freeze start and count are reset, the grid is unlocked,
        // and fingerprint is offered again.
        if (lastTime >= FREEZE_TIME) {
            SecurePreferences.getDefault().putLong("freeze_time_start" + deviceUid, -1);
            SecurePreferences.getDefault().putInt("freeze_try_times" + deviceUid, 1);
            times = 1;
            pswProtectionView.lockedPasswordView(false);
          startFingerprint();
        } else {
            showInputKeyboard(false);
            pswProtectionView.lockedPasswordView(true);
            String text = getResources().getString(R.string.pincode_frozen_remaining);
            pswProtectionError.setText(StringFormatUtils.format2(text, FREEZE_TIME - lastTime));
            pswProtectionError.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            pswProtectionError.setVisibility(View.VISIBLE);
        }
    }

    ///////////////////////////////// Fingerprint START //////////////////////////////
    @Override
    public void onPause() {
        super.onPause();
        // Stops any fingerprint session. The check starts again from onResume through
        // checkFreezeTime and startFingerprint.
        cancelFingerprintCheck();
    }

    private void cancelFingerprintCheck() {
        if (fingerprintManagerHelper != null) {
            // The flag is set before cancelAuthentication so that a CANCELED error that follows is
            // treated as expected. The helper is dropped, so the next start builds a new one.
            isCancelFingerprint = true;
            fingerprintManagerHelper.cancelAuthentication();
            fingerprintManagerHelper = null;
        }
    }

    private void startFingerprint() {
        // Fingerprint runs only when the extra does not disable it, the hardware reports it is
        // available, and a fingerprint PIN is stored for this uid. It locks the grid and shows the
        // popup after 500 ms unless an error has arrived by then.
        if (isOpenFingerprint) {
            showInputKeyboard(true);
            return;
        }
        if (fingerprintManagerHelper == null) {
            fingerprintManagerHelper = new FingerprintManagerHelper(getApplicationContext());
        }
        String pincodeFingerprint = SecurePreferences.getDefault().getString("PINCODE_FINGERPRINT" + deviceUid);
        if (fingerprintManagerHelper.isFingerprintAvailable()
                && !TextUtils.isEmpty(pincodeFingerprint)) {
            AntsLog.d("startFingerprint", "startFingerprint");
            isFingerprintErrorLockout = false;
            fingerprintManagerHelper.startAuthentication();
            fingerprintManagerHelper.setListener(new FingerprintAuthCallback());
            pswProtectionView.lockedPasswordView(true);
            doInUI(() -> {
                if (!isFingerprintErrorLockout) {
                    showActivateSuccessPopupWindow();
                }
            }, 500);
        } else {
            showInputKeyboard(true);
        }
    }

    private void updateFingerprintPrompt(int stringId) {
        // The prompt text is changed only while the popup is showing.
        if (fingerprintPopup != null && fingerprintPopup.isShowing()) {
            if (fingerprintText != null) {
                fingerprintText.setText(stringId);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The popup's cancel button closes the popup and stops the session, which unlocks the grid
        // for typed entry without finishing the activity.
        if (v.getId() == R.id.fingerprintCancel) {
            dismissFingerprintPopup();
            cancelFingerprintCheck();
        }
    }

    private void dismissFingerprintPopup() {
        // Unlocks the grid even when no popup exists, which is why finishActivity and the error
        // path both call it.
        pswProtectionView.lockedPasswordView(false);
        if (fingerprintPopup != null && fingerprintPopup.isShowing()) {
            fingerprintPopup.dismiss();
        }
    }

    /**
     * Turns helper events into prompt updates, error handling, or submission of the stored PIN.
     */
    public class FingerprintAuthCallback implements FingerprintManagerHelper.FingerprintAuthListener {
        @Override
        public void onHelp(int helpMsgId, CharSequence helpString) {
            updateFingerprintPrompt(R.string.fingerprint_help);
            AntsLog.d("FingerprintListener", "onAuthHelp");
        }

        @Override
        public void onError(int errMsgId, CharSequence errString) {
            handleErrorCode(errMsgId);
            AntsLog.d("FingerprintListener", "onAuthError");
        }

        @Override
        public void onSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            // Fills the grid with the stored PIN and submits it through
            // checkPincodeAndUpdatePassword, so failures count toward the freeze just as typed
            // entries do.
            if (deviceInfo != null) {
                dismissFingerprintPopup();
                String pincodeFingerprint = SecurePreferences.getDefault().getString("PINCODE_FINGERPRINT" + deviceUid);
                pswProtectionView.setPassword(pincodeFingerprint);
                checkPincodeAndUpdatePassword(deviceInfo.DID, pincodeFingerprint);
            }
        }

        @Override
        public void onFailed() {
            // A fingerprint that does not match leaves the session running; it only updates the
            // prompt and vibrates.
            handlerFingerprintError();
            AntsLog.d("FingerprintListener", "onAuthFailed");
        }
    }

    private void handlerFingerprintError() {
        doInUI(() -> {
            updateFingerprintPrompt(R.string.fingerprint_failed);
            vibratorOn();
        });
    }

    private void handleErrorCode(int errCode) {
        // Hardware-unavailable, lockout, no-space, timeout and unable-to-process errors all reach
        // the shared tail, which sets the lockout flag, closes the popup and cancels the session.
        // CANCELED finishes the activity without setting a result, unless the cancellation was
        // self-initiated. All other codes are ignored.
        switch (errCode) {
            case FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE:
                AntsLog.d("FingerprintListener", "FINGERPRINT_ERROR_HW_UNAVAILABLE");
                AntsLog.d("FingerprintListener", "FINGERPRINT_ERROR_NO_SPACE");
                AntsLog.d("FingerprintListener", "FINGERPRINT_ERROR_TIMEOUT");
                break;
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                AntsLog.d("FingerprintListener", "FINGERPRINT_ERROR_LOCKOUT");
                AntsLog.d("FingerprintListener", "FINGERPRINT_ERROR_HW_UNAVAILABLE");
                // fall through
            case FingerprintManager.FINGERPRINT_ERROR_NO_SPACE:
                AntsLog.d("FingerprintListener", "FINGERPRINT_ERROR_NO_SPACE");
                // fall through
            case FingerprintManager.FINGERPRINT_ERROR_TIMEOUT:
                AntsLog.d("FingerprintListener", "FINGERPRINT_ERROR_TIMEOUT");
                // fall through
            case FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS:
                break;
            case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                AntsLog.d("FingerprintListener", "FINGERPRINT_ERROR_CANCELED");
                if (isCancelFingerprint) {
                    isCancelFingerprint = false;
                } else {
                    finish();
                }
                return;
            default:
                return;
        }
        isFingerprintErrorLockout = true;
        dismissFingerprintPopup();
        cancelFingerprintCheck();
        AntsLog.d("FingerprintListener", "FINGERPRINT_ERROR_UNABLE_TO_PROCESS");
    }

    @SuppressLint("InflateParams")
    private void showActivateSuccessPopupWindow() {
        // The popup is built once and reused. Showing it dims the window to 0.5, and its dismiss
        // listener restores 1.0.
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (fingerprintPopup == null) {
            View conentView = getLayoutInflater().inflate(R.layout.popup_fingerprint, null);
            conentView.findViewById(R.id.fingerprintCancel).setOnClickListener(this);
            fingerprintText = (TextView) conentView.findViewById(R.id.fingerprintText);
            fingerprintPopup = new PopupWindow(conentView, width, height);
            fingerprintPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    getHelper().setWindowAlpha(1.0f, true);
                }
            });
        }
        fingerprintPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        getHelper().setWindowAlpha(0.5f, true);
    }
    ///////////////////////////////// Fingerprint END //////////////////////////////
}
