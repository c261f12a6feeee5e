/*
 * Runs the login screen in one of two modes kept in currentType: 0 signs in with a phone number
 * and SMS code through loginCode, and 1 with a phone number or email and password through login;
 * changeType switches the form between them. Taps reach onClick by view id, while the shared
 * TextWatcher and the agreement toggle keep sign-in enabled only when both fields are filled and
 * the agreement is selected. A code sent by local broadcast travels through WxLoginReceiver and
 * LoginHandler into loginWx, then on to loginWx1 or BindingPhoneActivity. Each successful login
 * fills the shared User, leaves through startMainActivity and then calls setConfig.
 */
package com.dorvania.yicamera.login;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.AppManager;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.WebViewActivity;
import com.dorvania.yicamera.activity.login.LoginAreaSelectActivity;
import com.dorvania.yicamera.activity.login.WelcomeGuideActivity;
import com.dorvania.yicamera.base.ActivityStack;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.util.ValidatorUtil;
import com.dorvania.yicamera.view.EdittextLayout;
import com.google.firebase.FirebaseApp;
import com.uber.autodispose.AutoDispose;
import com.xiaomi.fastvideo.MiLog;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import api.yi.ApiCallback;

import app.cloud.CloudUrls;

import app.cloud2.CloudApi;
import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import app.config.AppConfig2;
import app.config.CountryManager;

import app.config2.ServerUrls;

import app.event.FinishEvent;

import app.rx.CommonObserver;

import eventbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录入口
 */
public class LoginHomeActivity extends SimpleBarRootActivity implements EdittextLayout.PasswordEyeClickListener {
    private static final String TAG = "LoginHomeActivity";
    /**
     * Holds the account: a phone number in mode 0 (digits only, cut to 11 characters by the
     * watcher), or a phone number or email in mode 1.
     */
    private EdittextLayout etEmail;
    /**
     * Holds the SMS code in mode 0 and the password in mode 1; changeType swaps its hint, input
     * type and eye icon.
     */
    private EdittextLayout etPassword;
    private TextView tvChangeType;
    private TextView tvForgotPassword;
    private TextView tvSignIn;
    private ImageView ivWXLogin;
    private ConstraintLayout countryLayout;
    private TextView tvSendVerifyCode;
    /**
     * Visible only in mode 0.
     */
    private TextView tvSignUp;

    /**
     * Its selected state acts as the agreement checkbox; the watcher and onClick both read it to
     * decide whether tvSignIn is enabled.
     */
    private TextView tvAgreement;

    /**
     * initTimer creates a new one for each code request, and onDestroy cancels it; its onFinish
     * re-enables tvSendVerifyCode.
     */
    private CountDownTimer timer;

    /**
     * Login mode: 0 = phone plus SMS code, the starting mode because an int field starts at 0; 1 =
     * account plus password. Only changeType flips it.
     */
    private int currentType;

    /**
     * Registered with LocalBroadcastManager in registerRxBus and unregistered in onDestroy.
     */
    private WxLoginReceiver registerReceiver;

    /**
     * FinishEvent subscription from registerRx, also disposed in onDestroy.
     */
    private Disposable rx;

    /**
     * Created in onCreate and forwards messages with what == 1 to loginWx, always with device code
     * "0"; it skips the message once the weak reference has been cleared.
     */
    public class LoginHandler extends Handler {
        public WeakReference<LoginHomeActivity> activityRef;

        public LoginHandler(LoginHomeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                switch (msg.what) {
                    case 1:
                        String code = (String) msg.obj;
                        loginWx(code, "0");
                        break;
                }
            }
        }
    }

    /**
     * Receives the local "com.weixin.login" broadcast and passes its "code" extra to the handler
     * as message 1, so loginWx runs from the handler's queue rather than inside onReceive.
     */
    public class WxLoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("code");
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = code;
            handler.sendMessage(msg);
        }
    }

    private LoginHandler handler;


    /**
     * Attached to both fields, so an edit in either one re-evaluates the sign-in button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // In mode 0 the account is capped at 11 characters: pasting 13 digits keeps the first
            // 11 and moves the cursor to the end. setText re-enters this watcher, but the second
            // pass sees 11 characters and changes nothing.
            if (currentType == 0) {
                String phone = etEmail.getEdittext().getText().toString();
                if (phone.length() > 11) {
                    etEmail.getEdittext().setText(phone.substring(0, 11));
                    etEmail.getEdittext().requestFocus();
                    etEmail.getEdittext().setSelection(etEmail.getEdittext().getText().length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: account filled and password empty leaves the button disabled whatever the
            // agreement state; both filled enables it only if the agreement is selected.
            if (!TextUtils.isEmpty(etEmail.getEdittext().getText().toString()) && !TextUtils.isEmpty(etPassword.getEdittext().getText().toString())) {
                if (tvAgreement.isSelected()) {
                    tvSignIn.setEnabled(true);
                } else {
                    tvSignIn.setEnabled(false);
                }
            } else {
                tvSignIn.setEnabled(false);
            }
        }
    };

    /**
     * Ids match the views bound in initView: RN0 mode toggle, DY0 send code, gZ0 sign in, GR0
     * forgot password, eh area, aL the Wx button, qK0 agreement.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.RN0) {
            changeType();
        } else if (id == R.id.DY0) {
            // A code is requested only for a valid phone number. The button is disabled and the
            // countdown started before the request, so it stays locked for 60 seconds whether or
            // not the request succeeds.
            if (ValidatorUtil.isValidPhoneNumber(etEmail.getEdittext().getText().toString())) {
                tvSendVerifyCode.setEnabled(false);
                initTimer();
                doGetSmsValidationCode(etEmail.getEdittext().getText().toString(), "", "0");
            } else {
                etEmail.startErrorAnimation(getString(R.string.mU2));
            }

        } else if (id == R.id.gZ0) {
            // Both values are trimmed, so surrounding spaces are never sent.
            String account = etEmail.getEdittext().getText().toString().trim();
            String password = etPassword.getEdittext().getText().toString().trim();

            boolean isMobileFormat = ValidatorUtil.isValidPhoneNumber(account);
            boolean isEmailFormat = ValidatorUtil.isValidEmail(account);

            // Mode 0 accepts only a phone number and sends the second field to loginCode as the
            // SMS code.
            if (currentType == 0) {
                if (isMobileFormat) {
                    loginCode(account, password);
                } else {
                    etEmail.startErrorAnimation(getString(R.string.mU2));
                }
            } else {

                // 判断用户名是否为有效格式（手机号或、邮箱）
                if (isMobileFormat || isEmailFormat) {
                    // A password made only of spaces trims to empty, so the tap is ignored even
                    // though the watcher, which checks untrimmed text, enabled the button.
                    if (!TextUtils.isEmpty(password)) {
                        login(account, password);
                    }
                } else {
                    etEmail.startErrorAnimation( getString(R.string.eU2));
                }
            }

        } else if (id == R.id.GR0) {
            // The forgot-password link opens the first registration step, marked with type 2.
            Intent intent = new Intent(this, RegisterStepOneActivity.class);
            intent.putExtra("type",2);
            startActivity(intent);
        } else if (id == R.id.eh) {
            toActivity(LoginAreaSelectActivity.class);
        } else if (id == R.id.aL) {
            requestWX();
        } else if (id == R.id.qK0) {
            // Toggles the agreement. The button follows the new state only when both fields are
            // filled, e.g. selected to unselected disables it; with a field empty it stays as the
            // watcher left it, which is disabled.
            boolean isSelected = tvAgreement.isSelected();
            tvAgreement.setSelected(!isSelected);
            if (!isEditTextEmpty()) {
                tvSignIn.setEnabled(!isSelected);
            }
        }
    }

    /**
     * 判断两个EditText中是否有空值
     */
    private boolean isEditTextEmpty() {
        // Checks untrimmed text, like the watcher, so whitespace counts as content.
        return TextUtils.isEmpty(etEmail.getEdittext().getText().toString()) || TextUtils.isEmpty(etPassword.getEdittext().getText().toString());
    }

    private void requestWX() {
    }


    /**
     * Flips the mode and reconfigures the form but does not clear the fields. Text typed in mode 1
     * can be longer than 11 characters; after a switch back to mode 0 it is only cut on the next
     * edit.
     */
    private void changeType() {
        if (currentType == 0) {
            currentType = 1;
            tvSignUp.setVisibility(View.INVISIBLE);
            // Mode 1 allows any text so email addresses can be typed.
            etEmail.getEdittext().setInputType(InputType.TYPE_CLASS_TEXT);
            etPassword.getEdittext().setHint(getResources().getString(R.string.SR));
            tvSendVerifyCode.setVisibility(View.GONE);
            etPassword.getRightIcon().setVisibility(View.VISIBLE);
            tvChangeType.setText(R.string.xS);
            //密码
            etPassword.getEdittext().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etPassword.getEdittext().setTypeface(Typeface.SANS_SERIF);
            etPassword.getRightIcon().setSelected(false);
            tvForgotPassword.setVisibility(View.VISIBLE);
        } else {
            currentType = 0;
            tvSignUp.setVisibility(View.VISIBLE);
            // Back in mode 0 the account takes digits only, and the code field is shown in clear
            // text with the eye icon hidden.
            etEmail.getEdittext().setInputType(InputType.TYPE_CLASS_NUMBER);
            etPassword.getEdittext().setHint(getResources().getString(R.string.cU2));
            etPassword.getRightIcon().setVisibility(View.INVISIBLE);
            tvSendVerifyCode.setVisibility(View.VISIBLE);
            tvChangeType.setText(getResources().getString(R.string.AN));
            //密码
            etPassword.getEdittext().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etPassword.getEdittext().setTypeface(Typeface.SANS_SERIF);
            etPassword.getEdittext().setSelected(true);
            tvForgotPassword.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Must run after initView has bound the views; every tap on these views then lands in onClick.
     */
    private void setListener() {
        etPassword.setOnPasswordEyeClickListener(this);
        tvChangeType.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);
        tvSignIn.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
        ivWXLogin.setOnClickListener(this);
        tvSendVerifyCode.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        etEmail.getEdittext().addTextChangedListener(textWatcher);
        etPassword.getEdittext().addTextChangedListener(textWatcher);
    }

    /**
     * Stores the agreement and policy version numbers from integer resources for the current
     * region, tested in order: EU except Israel, Israel, USA, SEA except Taiwan, Taiwan. The first
     * match wins; a region matching none stores nothing.
     */
    private void saveAgreementPolicyVersionNum() {
        if (CountryManager.isEuServer() && !CountryManager.isIsraelCountry()) {
            int agreementVersion = getResources().getInteger(R.integer.d);
            int policyVersion = getResources().getInteger(R.integer.n0);
            getHelper().putInt("AGREEMENT_EU_VERSION_NUM", agreementVersion);
            getHelper().putInt("POLICY_EU_VERSION_NUM", policyVersion);
        } else if (CountryManager.isIsraelCountry()) {
            int agreementVersion = getResources().getInteger(R.integer.e);
            int policyVersion = getResources().getInteger(R.integer.o0);
            getHelper().putInt("AGREEMENT_ISR_VERSION_NUM", agreementVersion);
            getHelper().putInt("POLICY_ISR_VERSION_NUM", policyVersion);
        } else if (CountryManager.isUsaServer()) {
            int agreementVersion = getResources().getInteger(R.integer.h);
            int policyVersion = getResources().getInteger(R.integer.r0);
            getHelper().putInt("AGREEMENT_USA_VERSION_NUM", agreementVersion);
            getHelper().putInt("POLICY_USA_VERSION_NUM", policyVersion);
        } else if (CountryManager.isSeaServer() && !CountryManager.isTaiwanCountry()) {
            int agreementVersion = getResources().getInteger(R.integer.f);
            int policyVersion = getResources().getInteger(R.integer.p0);
            getHelper().putInt("AGREEMENT_SEA_VERSION_NUM", agreementVersion);
            getHelper().putInt("POLICY_SEA_VERSION_NUM", policyVersion);
        } else if (CountryManager.isTaiwanCountry()) {
            int agreementVersion = getResources().getInteger(R.integer.g);
            int policyVersion = getResources().getInteger(R.integer.q0);
            getHelper().putInt("AGREEMENT_TW_VERSION_NUM", agreementVersion);
            getHelper().putInt("POLICY_TW_VERSION_NUM", policyVersion);
        }
    }

    /**
     * Removes the stored recent share contacts when the signed-in account differs from
     * LAST_USER_ID. Both callers run it after setting the User's account from the response, so the
     * comparison uses the new account.
     */
    private void checkLastUser() {
        String lastUser = SecurePreferences.getDefault().getString("LAST_USER_ID");
        AntsLog.d(TAG, "checkLastUser lastUser=" + lastUser + " user.getUserAccount()=" + AccountManager.getInstance().getUser().getUserAccount());
        if (!lastUser.equals(AccountManager.getInstance().getUser().getUserAccount())) {
            SecurePreferences.getDefault().remove("deviceShareRecentContacts");
        }
    }

    /**
     * Saves the typed account under the current country code and the policy versions, then opens
     * WelcomeGuideActivity while FIRST_LOGIN_FLAG is unset or true, and MainActivity otherwise.
     * CLEAR_TASK with NEW_TASK makes the new screen the only one in a fresh task.
     */
    private void startMainActivity() {
        SecurePreferences.getDefault().putString(CountryManager.getCountryCode(), etEmail.getEdittext().getText().toString().trim());
        saveAgreementPolicyVersionNum();
        if (getHelper().getBoolean("FIRST_LOGIN_FLAG", true)) {
            Intent intent = new Intent(this, WelcomeGuideActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        finish();
    }

    /**
     * Password login. ret 20000 counts as success; any other code, from either callback, goes to
     * handleError. refreshAfterLogin runs before the trial info query and navigation, and the
     * query's result is ignored.
     */
    private void login(String account, String password) {
        showLoading();
        AccountManager.getInstance().loginByMobileOrEmail(account, password, new ApiCallback<Boolean>() {
            @Override
            public void onFailure(int ret, Bundle requestInfo) {
                AntsLog.e("==", "==" + ret);
                dismissLoading();
                handleError(ret);
            }

            @Override
            public void onSuccess(int ret, Boolean response) {
                dismissLoading();
                if (ret == 20000) {
                    AppManager.getInstance().refreshAfterLogin();
                    CloudManager.getDefaultInstance().queryTrialInfo(CloudUrls.instance.getNeutral())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<Boolean>() {
                                @Override
                                public void onNext(Boolean aBoolean) {

                                }
                            });
                    startMainActivity();
                    setConfig();
                } else {
                    handleError(ret);
                }
            }
        });
    }


    /**
     * Logs in or registers by phone and SMS code using a CloudApi3 built with null credentials. A
     * response without JSON passes its request code to handleError.
     */
    private void loginCode(String account, String password) {
        showLoading();
        new CloudApi3(null, null).loginOrRegisterByMobile(account, password, new JsonResponseHandler() {
            @Override
            public void handleResponse(int requestCode, String responseString) {
                dismissLoading();
                handleError(requestCode);
            }

            @Override
            public void handleJsonResponse(int requestCode, JSONObject resultJson) {
                dismissLoading();
                AntsLog.d("response", resultJson == null ? "null" : resultJson.toString());
                // A missing code reads as -1, which handleError shows as the generic message.
                int resultCode = resultJson.optInt("code", -1);
                if (resultCode == 20000) {
                    // Stores the phone number as typed; loginWx1 stores the response's "account"
                    // instead.
                    SecurePreferences.getDefault().putString("LAST_USER_ACCOUNT", account);

                    // Copies the response's data fields into the shared User and sets user type
                    // "20" before anything reads the account.
                    User user = AccountManager.getInstance().getUser();
                    JSONObject data = resultJson.optJSONObject("data");
                    user.setUserAccount(data.optString("userid"));
                    user.setUserEmail(data.optString("email"));
                    user.setUserNickName(data.optString("name"));
                    user.setUserIcon(data.optString("img"));
                    user.setUserMobile(data.optString("mobile"));
                    user.setUserToken(data.optString("token"));
                    user.setUserTokenSecret(data.optString("token_secret"));
                    user.setUserType("20");
                    checkLastUser();
                    data.optBoolean("flag");
                    // Written before startMainActivity, so this path always reaches MainActivity
                    // rather than the welcome guide.
                    getHelper().putBoolean("FIRST_LOGIN_FLAG", false);

                    AppManager.getInstance().refreshAfterLogin();
                    CloudManager.getDefaultInstance().queryTrialInfo(CloudUrls.instance.getNeutral())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<Boolean>() {
                                @Override
                                public void onNext(Boolean aBoolean) {

                                }
                            });
                    startMainActivity();
                    setConfig();
                } else {
                    handleError(resultCode);
                }
            }
        });


    }


    /**
     * Maps result codes to the field they concern: 20253 and 40110 mark the account field, 20261,
     * 20264, 40111 and 40120 mark the password field, and 20261 also clears it. Any other code,
     * including -1, shows the generic message.
     */
    private void handleError(final int errorCode) {
        switch (errorCode) {
            case 20253:
                etEmail.startErrorAnimation( getString(R.string.hU2));
                break;
            case 20261:
                etPassword.startErrorAnimation( getString(R.string.OO));
                etPassword.getEdittext().setText("");
                break;
            case 20264:
                etPassword.startErrorAnimation( getString(R.string.qR));
                break;
            case 40110:
                etEmail.startErrorAnimation( getString(R.string.NO));
                break;
            case 40111:
            case 40120:
                etPassword.startErrorAnimation( getString(R.string.TO));
                break;
            default:
                getHelper().showMessage(getString(R.string.MO));
                break;
        }
    }

    /**
     * The handler is created before the receiver is registered, since the receiver posts to it,
     * and initView binds the views before listeners are attached. policyPrompt runs last.
     */
    @SuppressLint("AutoDispose")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s4);
        hideTitleBar(true);


        handler = new LoginHandler(this);

        registerReceiver = new WxLoginReceiver();
        registerRxBus();
        initView();
        policyPrompt();
    }

    /**
     * Subscribes to FinishEvent and registers the Wx receiver for the "com.weixin.login" local
     * action.
     */
    private void registerRxBus() {
        registerRx();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.weixin.login");
        LocalBroadcastManager.getInstance(this).registerReceiver(registerReceiver, filter);

    }

    /**
     * A FinishEvent posted on RxBus closes this screen on the main thread; AutoDispose ends the
     * subscription with the scope from getScopeProvider.
     */
    private void registerRx() {
        rx = RxBus.getInstance().toObservable(FinishEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(finishEvent -> {
                    finish();
                });
    }

    /**
     * Undoes the registrations made in onCreate and stops any countdown still running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (registerReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(registerReceiver);
        }
        if (handler != null) {
            handler.removeCallbacks(null);
            handler = null;
        }
        if (rx != null) {
            rx.dispose();
        }

        if (timer != null) {
            timer.cancel();
        }

    }

    /**
     * Starts a 60 000 ms countdown ticking every 1 000 ms. A new one can only start after a tap on
     * the send button, which stays disabled from the request until onFinish.
     */
    private void initTimer() {
        //每次点击时，开始倒计时
        /*
         * 初始化倒计时类
         * 第一个参数：总共时间
         * 第二个参数：时间间隔
         * */
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long remainingMillis) {

                // Whole seconds by truncation: 59 400 ms shows "59秒". A tick under 1 000 ms gives
                // 0 and keeps the previous label until onFinish.
                long millisUntilFinished = remainingMillis / 1000;
                if (millisUntilFinished > 0) {
                    tvSendVerifyCode.setText(millisUntilFinished + "秒");
                }
            }

            @Override
            public void onFinish() {
                tvSendVerifyCode.setText(getResources().getString(R.string.ZU2));
                tvSendVerifyCode.setEnabled(true);
            }
        }.start();
    }

    /**
     * Binds the views and sets up the mode-0 form: sign-in disabled, code field in clear text with
     * the eye hidden, length limits from integer resources, and the agreement preselected.
     */
    private void initView() {
        etEmail = findView(R.id.Bm);
        etPassword = findView(R.id.Om);
        tvChangeType = findView(R.id.RN0);
        tvForgotPassword = findView(R.id.GR0);
        tvSignIn = findView(R.id.gZ0);
        countryLayout = findView(R.id.eh);
        tvSendVerifyCode = findView(R.id.DY0);
        tvSignUp = findView(R.id.hZ0);

        ivWXLogin = findViewById(R.id.aL);

        tvAgreement = findViewById(R.id.qK0);
        TextView mMiddleTitle = findView(R.id.BA0);
        mMiddleTitle.setText(R.string.yU0);
        tvSignIn.setEnabled(false);
        etPassword.getRightIcon().setVisibility(View.INVISIBLE);
        //密码
        etPassword.getEdittext().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        etPassword.getEdittext().setTypeface(Typeface.SANS_SERIF);
        etPassword.getEdittext().setSelected(true);
        // currentType is still 0 on first creation, so the account starts as digits only.
        if (currentType == 0)
            etEmail.getEdittext().setInputType(InputType.TYPE_CLASS_NUMBER);
        //填写数量限制
        etEmail.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.s))});
        etPassword.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.l0))});

        // Preselected, so filling both fields is enough to enable sign-in.
        tvAgreement.setSelected(true);

        // Needed so the clickable spans in the agreement text respond to taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        setListener();
    }

    /**
     * Back opens the home screen instead of closing this one; returning true consumes the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * First Wx step. On code "20000" it reads userFlag and auth_refresh_token: userFlag "0" opens
     * BindingPhoneActivity with the token, and any other value calls loginWx1 with the token and
     * device code "1". Other codes and JSON errors are shown as messages.
     */
    private void loginWx(String code, String uniqueDeviceCode) {
        new CloudApi().loginWeChatV2(code, "", "", "", "13", uniqueDeviceCode, new JsonResponseHandler() {
            @Override
            public void handleResponse(int requestCode, String responseString) {
                getHelper().showMessage(getString(R.string.oa2) + requestCode);
                dismissLoading();
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                // LoginHandler always passes "0", so the parsing branch is the one normally taken.
                if (TextUtils.equals(uniqueDeviceCode, "0")) {
                    try {
                        // getString throws JSONException when a key is missing, which ends in the
                        // catch and shows the parse error.
                        String resultCode = response.getString("code");
                        if (TextUtils.equals(resultCode, "20000")) {
                            String userFlag = response.getString("userFlag");
                            String authRefreshToken = response.getString("auth_refresh_token");

                            if (TextUtils.equals(userFlag, "0")) {//为0未绑定手机号
                                dismissLoading();
                                AntsLog.e("==", "登录里面走的未绑定");
                                Intent intent = new Intent(LoginHomeActivity.this, BindingPhoneActivity.class);
                                intent.putExtra("auth_refresh_token", authRefreshToken);
                                startActivity(intent);
                            } else {
                                AntsLog.e("==", "登录里面走的已经绑定");
                                // Passes the mobile the shared User holds at this point, which is
                                // read before this login updates the User.
                                loginWx1(AccountManager.getInstance().getUser().getUserMobile(), "1", authRefreshToken);
                            }
                        } else {
                            getHelper().showMessage(getString(R.string.oa2) + resultCode);
                        }

                    } catch (JSONException e) {
                        getHelper().showMessage("json解析失败:" + e.getMessage());
                        dismissLoading();
                        e.printStackTrace();
                    }
                    AntsLog.e("==", "走的这里");
                } else {
                    getHelper().showMessage(getString(R.string.oa2));
                    dismissLoading();
                }

            }
        });
    }


    /**
     * Second Wx step: trades authRefreshToken, with an empty code, for a session. On "20000" it
     * fills the shared User as loginCode does, registers push through AccountManager and passes
     * the given mobile to startMainActivity(String). Unlike loginCode, it does not write
     * FIRST_LOGIN_FLAG.
     */
    private void loginWx1(String mobile, String uniqueDeviceCode, String authRefreshToken) {
        new CloudApi().loginWeChatV2("", authRefreshToken, "", "", "13", uniqueDeviceCode, new JsonResponseHandler() {
            @Override
            public void handleResponse(int requestCode, String responseString) {
                getHelper().showMessage(getString(R.string.oa2) + requestCode);
                dismissLoading();
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                try {
                    String resultCode = response.getString("code");
                    if (TextUtils.equals(resultCode, "20000")) {
                        JSONObject data = response.optJSONObject("data");
                        // Stores the response's "account", whereas loginCode stores the typed
                        // phone number.
                        SecurePreferences.getDefault().putString("LAST_USER_ACCOUNT", data.optString("account"));

                        User user = AccountManager.getInstance().getUser();
                        user.setUserAccount(data.optString("userid"));
                        user.setUserEmail(data.optString("email"));
                        user.setUserNickName(data.optString("name"));
                        user.setUserIcon(data.optString("img"));
                        user.setUserMobile(data.optString("mobile"));
                        user.setUserToken(data.optString("token"));
                        user.setUserTokenSecret(data.optString("token_secret"));
                        user.setUserType("20");
                        checkLastUser();
                        data.optBoolean("flag");
                        AppManager.getInstance().refreshAfterLogin();
                        AccountManager.getInstance().registerMiPush(LoginHomeActivity.this);
                        CloudManager.getDefaultInstance().queryTrialInfo(CloudUrls.instance.getNeutral())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CommonObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {

                                    }
                                });
                        startMainActivity(mobile);
                        setConfig();

                    } else {
                        getHelper().showMessage(getString(R.string.oa2) + statusCode);
                    }

                } catch (JSONException e) {
                    getHelper().showMessage("json解析失败:" + e.getMessage());
                    e.printStackTrace();

                }

            }
        });
    }

    /**
     * Fetches app configuration after login. It returns early if versionName cannot be read or is
     * empty. Only a result of 20000 with a data object is loaded into AppConfig2; failures are
     * ignored.
     */
    private void setConfig() {
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(version)) {
            return;
        }
        // 如果是灰度版则参数为1 否则为0
        String isOpenDoggfood;
        // A dogfood build sends "1", any other build "0".
        if (CountryManager.dogfoodBuild) {
            isOpenDoggfood = "1";
        } else {
            isOpenDoggfood = "0";
        }

        // An unset city code is sent as an empty string.
        String cityCode = SecurePreferences.getDefault().getStringWithDefault("KEY_CITY_CODE", "");
        new CloudApi().getAppConfigWithCity(
                AccountManager.getInstance().getUser().getUserAccount(),
                version,
                isOpenDoggfood,
                CountryManager.getServerCode(),
                CountryManager.updateLanguageTag(),
                cityCode,
                new JsonResponseHandler() {
                    @Override
                    public void handleResponse(int requestCode, String responseString) {

                    }

                    @Override
                    public void handleJsonResponse(int statusCode, JSONObject response) {
                        int resultCode = response.optInt("code", -1);
                        JSONObject data = response.optJSONObject("data");
                        if (resultCode == 20000 && data != null) {
                            AppConfig2.loadConfigJson(data);
                        }
                    }
                });
    }

    /**
     * Used by the Wx flow: stores the given account rather than the field text, starts the next
     * screen without task flags and dismisses the loading indicator itself before finishing.
     */
    private void startMainActivity(String account) {
        SecurePreferences.getDefault().putString(CountryManager.getCountryCode(), account);
        saveAgreementPolicyVersionNum();
        if (getHelper().getBoolean("FIRST_LOGIN_FLAG", true)) {
            Intent intent = new Intent(this, WelcomeGuideActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        dismissLoading();
        finish();
    }


    /**
     * Reapplies the "CN"/"CHN" country each time the screen resumes, including on return from
     * LoginAreaSelectActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        CountryManager.applyCountry("CN", "CHN");
    }

    /**
     * Shows the terms and privacy consent dialog until POLICY_CN_AGREEMENT_NEW is stored as true.
     * The message is header plus content, with two clickable, coloured, non-underlined ranges
     * measured from the header's end. Example: with a 20-character header, the terms span covers
     * characters 24 to 29 and the privacy span 31 to 36.
     */
    @Override
    public void policyPrompt() {
        AntsLog.e("===", "=policyPrompt=333");
        if (!getHelper().getBoolean("POLICY_CN_AGREEMENT_NEW", false)) {
            AntsLog.e("===", "=policyPrompt=444");
            String header = getString(R.string.QP);
            String content = getString(R.string.RP);

            SpannableStringBuilder valueSpanSB = new SpannableStringBuilder(header + content);

            // 服务条款
            valueSpanSB.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        WebViewActivity.launch(LoginHomeActivity.this, getString(R.string.cE2), ServerUrls.termsOfUseUrl);
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }
                                }, header.length() + 4, header.length() + 10,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            valueSpanSB.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.X3)), header.length() + 4, header.length() + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 隐私条款
            valueSpanSB.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        WebViewActivity.launch(LoginHomeActivity.this, getString(R.string.v52), ServerUrls.privacyAgreementUrl);
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }
                                }, header.length() + 11, header.length() + 17,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            valueSpanSB.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.X3)), header.length() + 11, header.length() + 17,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

             // The left button accepts and the right one declines.
             getHelper().showTitledDialogWithColors(getString(R.string.NP), valueSpanSB, getString(R.string.MP), getString(R.string.KP), R.color.u1, R.color.X3,
                    false, new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {
                            // Saving the flag first stops the dialog from appearing again;
                            // Firebase and ARouter are initialized only after consent.
                            getHelper().putBoolean("POLICY_CN_AGREEMENT_NEW", true);
                            MiLog.setDebug(false);
                            FirebaseApp.initializeApp(AntsApplication.getAntsApplication());

                            initChuanshanjia();
                            initARouter();
                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {
                            // Declining exits the app, so login cannot continue without consent.
                            ActivityStack.getInstance().exitApp(LoginHomeActivity.this);
                        }
                    });
        }
    }

    private void initChuanshanjia() {

    }

    /**
     * Called only from the accept button of the consent dialog.
     */
    private void initARouter() {
        ARouter.init(getApplication());
    }

    @Override
    public void onPasswordEyeClicked() {
        // Reports a tap on the password eye, tagged as coming from the login screen.
        StatisticHelper.reportPasswordEyeClick(getApplication(), StatisticHelper.PasswordEyeClickEvent.PASSWORD_EYE_LOGIN);
    }

    /**
     * Requests an SMS code using the token and secret the current User holds. Every outcome only
     * shows a toast, and the countdown started by onClick runs on regardless.
     */
    public void doGetSmsValidationCode(String number, String countryCode, String sendCodeType) {

        new CloudApi3(
                AccountManager.getInstance().getUser().getUserToken(),
                AccountManager.getInstance().getUser().getUserTokenSecret()
        ).requestValidationCodeAsync(number, countryCode,sendCodeType,new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String responseString) {
                AntsLog.d("===", "doGetSmsValidationCode onYiFailure statusCode=" + responseString);
                Toast.makeText(LoginHomeActivity.this,R.string.MO, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d("===", "doGetSmsValidationCode onSuccess statusCode=" + response);
                int resultCode = response.optInt("code", -1);

                // 20000 shows nothing; 40120, 41502 and 20264 get their own messages, and any
                // other code, including a missing one read as -1, gets the generic message.
                if (resultCode == 20000) {
                } else if (resultCode == 40120) {
                    Toast.makeText(LoginHomeActivity.this, getResources().getString(R.string.uU2), Toast.LENGTH_SHORT).show();

                } else if (resultCode == 41502) {
                    Toast.makeText(LoginHomeActivity.this, getResources().getString(R.string.tU2), Toast.LENGTH_SHORT).show();

                } else if (resultCode == 20264) {
                    Toast.makeText(LoginHomeActivity.this, getResources().getString(R.string.qR), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LoginHomeActivity.this, getResources().getString(R.string.MO), Toast.LENGTH_SHORT).show();
                }


            }

        });
    }

}
