/*
 * Runs sign-up by mobile number: the user enters a phone number, an SMS code and a password twice,
 * and the activity validates them, registers through CloudApi3, then logs the new account in
 * through AccountManager and returns RESULT_OK. One shared TextWatcher keeps the sign-up button
 * and the send-code link enabled only when the fields and the agreement toggle allow it. Tapping
 * the send-code link opens VerificationDialogFragment, and a submitted code posts START_TIMER to
 * the handler, which starts a one-second countdown that keeps the link disabled. A successful
 * registration posts START_LOGIN, which validates the same fields again before logging in.
 */
package com.dorvania.yicamera.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.fragment.VerificationDialogFragment;
import com.dorvania.yicamera.util.ValidatorUtil;
import com.dorvania.yicamera.view.EdittextLayout;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

import callback3.VerificationListener;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Also receives password-eye clicks from both password fields, which are only reported to
 * statistics.
 */
public class UserRegisterYiActivity extends SimpleBarRootActivity implements EdittextLayout.PasswordEyeClickListener {
    public static final String TAG = "UserRegisterYiActivity";

    private EdittextLayout etPhoneNum;
    private EdittextLayout etPassword;
    private EdittextLayout etSmsCode;
    private EdittextLayout etConfirmPassword;
    private ProgressBar pbLoading;
    private Button btnSignup;
    /**
     * Message codes for handler: START_TIMER starts the countdown, START_LOGIN runs the login step
     * after registration.
     */
    public static final int START_TIMER = 2000;
    public static final int START_LOGIN = 2001;
    /**
     * Length of the countdown in seconds, which is also the value that marks "no countdown
     * running" in timeCount.
     */
    public static final int TIMES = 60;
    private TextView tvSendVerifyCode, tvAgreement;
    /**
     * Shared by the timer tick and the TextWatcher: it equals TIMES only while no countdown is
     * running, so the watcher re-enables the send-code link only then.
     */
    private int timeCount = TIMES;
    private Timer timer;
    private TimerTask task;
    /**
     * Set in onCreate and read in onDestroy to report how long the screen was open, so onDestroy
     * relies on onCreate having run.
     */
    private Date startDate;

    /**
     * Created without an explicit Looper while the activity is built, so its messages are handled
     * on the main thread, where the views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_TIMER:
                    // A new Timer for each START_TIMER message; onDestroy cancels the one held in
                    // timer.
                    timer = new Timer();
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the Timer's own thread, so the view updates are
                            // posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With TIMES = 60 the first tick shows "60s…" and leaves 59;
                                    // ticks one second apart count down to showing "1s…" and
                                    // leaving 0, and the next tick, about 60 seconds after the
                                    // start, stops the timer, resets timeCount to 60 and
                                    // re-enables the link.
                                    if (timeCount < 1) {
                                        timer.cancel();
                                        timer.purge();
                                        timer = null;
                                        timeCount = TIMES;
                                        tvSendVerifyCode.setText(getString(R.string.ZU2));
                                        tvSendVerifyCode.setClickable(true);
                                        tvSendVerifyCode.setEnabled(true);
                                        tvSendVerifyCode.setTextColor(getResources().getColor(R.color.B4));
                                    } else {
                                        tvSendVerifyCode.setText(timeCount + "s" + getString(R.string.GT2));
                                        tvSendVerifyCode.setClickable(false);
                                        tvSendVerifyCode.setEnabled(false);
                                        tvSendVerifyCode.setTextColor(getResources().getColor(R.color.y5));
                                        timeCount--;
                                    }
                                }
                            });
                        }
                    };
                    // Delay 0 shows the first count at once; period 1000 ms gives one tick per
                    // second.
                    timer.schedule(task, 0, 1000);
                    break;
                // Posted one second after a successful registration in doUserRegisterByMoblie.
                case START_LOGIN:
                    onUserLoginByMobileOrEmail();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The SMS code field is not part of isEditTextEmpty, so the button can enable with it
            // empty; checkValidation rejects that case on click.
            if (!isEditTextEmpty() && tvAgreement.isSelected()) {
                btnSignup.setEnabled(true);
            } else {
                btnSignup.setEnabled(false);
            }
            // Eleven characters matches the LengthFilter on the phone field, so the link enables
            // only at full length and only when no countdown is running.
            if (etPhoneNum.getEdittext().getText().toString().trim().length() == 11 && timeCount == TIMES) {
                tvSendVerifyCode.setClickable(true);
                tvSendVerifyCode.setEnabled(true);
                tvSendVerifyCode.setTextColor(getResources().getColor(R.color.B4));
            } else {
                tvSendVerifyCode.setClickable(false);
                tvSendVerifyCode.setEnabled(false);
                tvSendVerifyCode.setTextColor(getResources().getColor(R.color.y5));
            }
        }
    };

    /**
     * Checks in a fixed order (phone, SMS code, password format, password strength, confirmation)
     * and stops at the first failure, so only that field shows an error animation.
     */
    private boolean checkValidation() {
        String emailOrMobilePhoneNumber = etPhoneNum.getEdittext().getText().toString().trim();

        if (!ValidatorUtil.isValidPhoneNumber(emailOrMobilePhoneNumber)) {
            etPhoneNum.startErrorAnimation(getString(R.string.mU2));
            return false;
        }
        if (TextUtils.isEmpty(etSmsCode.getEdittext().getText().toString().trim())) {
            etSmsCode.startErrorAnimation(getString(R.string.uU2));
            return false;
        }
        // The password is not trimmed, so leading or trailing spaces count and must match in the
        // confirmation field too.
        String passwordString = etPassword.getEdittext().getText().toString();

        if (!ValidatorUtil.isValidPassword(passwordString)) {
            etPassword.startErrorAnimation(getString(R.string.qU2));
            StatisticHelper.reportInternationalLogin(getApplication(), StatisticHelper.InternationalLoginEvent.INCORRECT_PASSWORD_FORMAT);
            return false;
        }
        // Only a strength of -1 is rejected; any other value passes.
        int passwordStrength = ValidatorUtil.checkPasswordStrength(passwordString);
        if (passwordStrength == -1) {
            etPassword.startErrorAnimation(getString(R.string.HU2));
            return false;
        }
        // Compared exactly, case and spaces included.
        if (!passwordString.equals(etConfirmPassword.getEdittext().getText().toString())) {
            etConfirmPassword.startErrorAnimation(getString(R.string.UL));
            return false;
        }
        return true;
    }

    /**
     * Used for login results: 20254 and 40120 each show their own message on the phone field, and
     * any other code, including HTTP failure codes from onFailure, shows the general message.
     */
    private void handleError(int errorCode) {
        // result codes reported by the account service
        switch (errorCode) {
            case 20254:
                etPhoneNum.startErrorAnimation(getString(R.string.iU2));
                break;
            case 40120:
                etPhoneNum.startErrorAnimation(getString(R.string.bU2));
                break;
            default:
                getHelper().showMessage(getString(R.string.MO));
                break;
        }
    }

    /**
     * True if the phone, password or confirmation field is empty; the SMS code field is not
     * checked here.
     */
    private boolean isEditTextEmpty() {
        return TextUtils.isEmpty(etPhoneNum.getEdittext().getText()
                .toString())
                || TextUtils.isEmpty(etPassword.getEdittext().getText().toString())
                || TextUtils.isEmpty(etConfirmPassword.getEdittext().getText().toString());
    }

    /**
     * Run from the START_LOGIN message after registration; it re-reads and re-validates the
     * fields, so edits made in the one-second delay are what gets sent.
     */
    private void onUserLoginByMobileOrEmail() {
        if (!checkValidation()) return;
        String mobileNumOrEmail = etPhoneNum.getEdittext().getText().toString().trim();
        String password = etPassword.getEdittext().getText().toString();

        showLoading();
        AccountManager.getInstance().loginByMobileOrEmail(mobileNumOrEmail,
                password, new ApiCallback<Boolean>() {
                    @Override
                    public void onSuccess(int resultCode, Boolean hasCamera) {
                        dismissLoading();
                        // Only 20000 ends the screen with RESULT_OK; every other result code goes
                        // to handleError while the activity stays open.
                        if (resultCode == 20000) {
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            handleError(resultCode);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Bundle errorInfo) {
                        dismissLoading();
                        handleError(statusCode);
                    }
                });
    }

    /**
     * Called from the sign-up button; validates, shows loading, and sends phone number, SMS code,
     * password and language tag to registerByMobile.
     */
    public void doUserRegisterByMoblie() {
        if (!checkValidation()) {
            return;
        }
        showLoading();
        final String emailOrMobile = etPhoneNum.getEdittext().getText().toString().trim();
        String code = etSmsCode.getEdittext().getText().toString().trim();
        String password = etPassword.getEdittext().getText().toString();
        // The language tag is sent with the registration request.
        String lang = CountryManager.updateLanguageTag();
        CloudApi3 cloudApi3 = new CloudApi3(null, null);
        HttpClientFactory.registerAppHeaders(this);
        cloudApi3.registerByMobile(emailOrMobile, code, password, lang, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "doUserRegisterByMoblie onYiFailure response=" + response);
                dismissLoading();
                getHelper().showMessage(getString(R.string.MO));
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                dismissLoading();
                AntsLog.d(TAG, "doUserRegisterByMoblie onYiSuccess response=" + response);
                // A response without a "code" field yields -1 and falls through to the general
                // error message.
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    getHelper().showMessage(getString(R.string.OU2));
                    // On success the login is not called directly but posted to handler after 1000
                    // ms.
                    handler.sendEmptyMessageDelayed(START_LOGIN, 1000);
                } else if (code == 20254) {
                    // During registration 20254 marks the phone field and 40120 marks the SMS code
                    // field, each with its own message.
                    etPhoneNum.startErrorAnimation(getString(R.string.nU2));
                } else if (code == 40120) {
                    etSmsCode.startErrorAnimation(getString(R.string.kU2));
                } else {
                    getHelper().showMessage(getString(R.string.MO));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.H4);
        super.onCreate(savedInstanceState);
        setNavigationIcon(R.drawable.V30);
        setContentView(R.layout.h7);
        setBaseLineTitleBarColor(getResources().getColor(R.color.Ny));

        etPhoneNum = (EdittextLayout) findViewById(R.id.Tm);
        // Caps input at 11 characters, the exact length the TextWatcher needs to enable the
        // send-code link.
        etPhoneNum.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etPassword = (EdittextLayout) findViewById(R.id.Om);
        etConfirmPassword = (EdittextLayout) findView(R.id.ym);
        // Both password fields share the same maximum length from R.integer.l0.
        etPassword.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.l0))});
        etConfirmPassword.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.l0))});
        pbLoading = (ProgressBar) findViewById(R.id.Mc0);
        etPassword.setOnPasswordEyeClickListener(this);
        etConfirmPassword.setOnPasswordEyeClickListener(this);
        etPassword.getEdittext().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        etConfirmPassword.getEdittext().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        etPassword.getRightIcon().setSelected(true);
        etConfirmPassword.getRightIcon().setSelected(true);
        etSmsCode = (EdittextLayout) findViewById(R.id.Zm);
        // The SMS code field accepts at most 6 characters.
        etSmsCode.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        btnSignup = (Button) findViewById(R.id.N9);
        // Starts disabled; only the TextWatcher or the agreement toggle enables it.
        btnSignup.setEnabled(false);
        btnSignup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doUserRegisterByMoblie();
            }
        });
        tvAgreement = (TextView) findViewById(R.id.qK0);
        // The agreement starts selected, so filling the three checked fields is enough to enable
        // sign-up.
        tvAgreement.setSelected(true);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = tvAgreement.isSelected();
                tvAgreement.setSelected(!selected);
                // With any of the three fields empty the toggle only flips the selection and
                // leaves the button as it is; otherwise the button follows the new selected state.
                if (!isEditTextEmpty()) {
                    btnSignup.setEnabled(!selected);
                }
            }
        });

        // One watcher on all four fields, so any edit re-evaluates both the button and the link.
        etPhoneNum.getEdittext().addTextChangedListener(textWatcher);
        etSmsCode.getEdittext().addTextChangedListener(textWatcher);
        etPassword.getEdittext().addTextChangedListener(textWatcher);
        etConfirmPassword.getEdittext().addTextChangedListener(textWatcher);
        startDate = new Date();
        tvSendVerifyCode = (TextView) findViewById(R.id.DY0);
        tvSendVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read untrimmed, unlike the value used for registration; the same text is passed
                // as the dialog's fragment tag.
                final String phoneNum = etPhoneNum.getEdittext().getText().toString();
                boolean validPhone = ValidatorUtil.isValidPhoneNumber(phoneNum);
                AntsLog.d(TAG, "tvVerifyCode onClick");
                if (validPhone) {
                    VerificationDialogFragment fragment = VerificationDialogFragment.newInstance();
                    fragment.setDialogClickListener(new VerificationListener() {
                        @Override
                        public void onCodeSent(VerificationDialogFragment dialog) {
                            AntsLog.d(TAG, "onDialogVerifyCodeClick");
                        }

                        @Override
                        public void onDialogShown(VerificationDialogFragment dialog) {
                            AntsLog.d(TAG, "onDialogVerifyCodeInputClick");
                        }

                        @Override
                        public void onVerificationCancelled(VerificationDialogFragment dialog) {
                            AntsLog.d(TAG, "onDialogCloseBtnClick");
                        }

                        @Override
                        public void onCodeSubmitted(VerificationDialogFragment dialog, String code) {
                            AntsLog.d(TAG, "onDialogOkBtnClick code=" + code);
                            // The countdown starts only once the dialog reports a submitted code,
                            // not when it is shown or cancelled.
                            handler.sendEmptyMessage(START_TIMER);
                        }
                    });
                    fragment.show(getSupportFragmentManager(), phoneNum);
                } else {
                    etPhoneNum.startErrorAnimation(getString(R.string.mU2));
                }
            }
        });
        // The link starts disabled until the TextWatcher sees an 11-character number.
        tvSendVerifyCode.setClickable(false);
        tvSendVerifyCode.setEnabled(false);
        tvSendVerifyCode.setTextColor(getResources().getColor(R.color.y5));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // Elapsed milliseconds since onCreate, reported as the time spent on sign-up.
        long cost = new Date().getTime() - startDate.getTime();
        StatisticHelper.reportRegisterTime(getApplication(), cost);
        startDate = null;
    }

    @Override
    public void onPasswordEyeClicked() {
        StatisticHelper.reportPasswordEyeClick(getApplication(), StatisticHelper.PasswordEyeClickEvent.PASSWORD_EYE_REGISTER);
    }
}
