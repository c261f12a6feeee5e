/*
 * Signs a user in on one screen, either with a phone number and SMS code (currentType 0) or with a
 * phone number or email and a password (currentType 1). Text changes and the agreement toggle
 * decide whether the sign-in button is enabled, and onClick sends a valid tap to loginCode or
 * login. Both success paths notify AppManager, query trial info, leave through startMainActivity
 * and then fetch app config with setConfig. The only mutable state is currentType, which selects
 * the mode and field setup, and the countdown timer that throttles SMS requests until onDestroy
 * cancels it.
 */
package com.dorvania.yicamera.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvania.yicamera.AppManager;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.login.WelcomeGuideActivity;
import com.dorvania.yicamera.activity.user.UserPasswordChangeActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.util.ValidatorUtil;
import com.dorvania.yicamera.view.EdittextLayout;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.config.AppConfig2;
import app.config.CountryManager;

import app.cloud.CloudUrls;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.cloud2.CloudApi;
import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import org.json.JSONObject;

import api.yi.ApiCallback;

import app.rx.CommonObserver;

/**
 * Implements the password-eye listener so onPasswordEyeClicked can report each eye tap; view
 * clicks come through the inherited onClick, which this class overrides and which chains to super
 * first.
 */
public class AccountLoginActivity extends SimpleBarRootActivity implements EdittextLayout.PasswordEyeClickListener{
    private String TAG = AccountLoginActivity.class.getSimpleName();
    private EdittextLayout etEmail;
    private EdittextLayout etPassword;
    private TextView btnSignIn;
    private TextView tvSignUp;
    private TextView tvAgreement;
    private TextView tvChangeType,tvSendVerifyCode;
    /**
     * Starts at 0, so the screen opens in code mode, matching the field setup initView applies:
     * the second field shows plain text and its eye icon is hidden.
     */
    private int currentType=0;//0为验证码，1为密码
    /**
     * A new instance is created on every accepted send-code tap; onDestroy cancels only the latest
     * one.
     */
    private CountDownTimer timer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.L);
        hideTitleBar(false);
        // initView must run after setContentView, because every findView lookup resolves against
        // the inflated layout.
        initView();
    }

    private void initView() {
        etEmail = findView(R.id.Bm);
        etPassword = findView(R.id.Om);
        tvChangeType = findView(R.id.RN0);
        btnSignIn = findView(R.id.L9);
        // Disabled until textWatcher sees both fields non-empty with the agreement selected.
        btnSignIn.setEnabled(false);
        btnSignIn.setOnClickListener(this);
        tvSendVerifyCode = findView(R.id.DY0);
        tvSendVerifyCode.setOnClickListener(this);
        tvSignUp =findView(R.id.hZ0);
        etPassword.getRightIcon().setVisibility(View.INVISIBLE);
        // In code mode the second field holds an SMS code, so the visible-password variation shows
        // it in clear; the typeface is set again so the font matches after the input type changes.
        etPassword.getEdittext().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        etPassword.getEdittext().setTypeface(Typeface.SANS_SERIF);
        etPassword.getEdittext().setSelected(true);
        tvAgreement = (TextView) findViewById(R.id.qK0);
        // Selected by default, so the button can enable as soon as both fields have text.
        tvAgreement.setSelected(true);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the old state, flips it, and moves the button to the new state only when
                // both fields hold text. Example: selected, both fields filled, tap gives
                // unselected and a disabled button. With a field empty the button is left as the
                // watcher set it.
                boolean tmpSelected = tvAgreement.isSelected();
                tvAgreement.setSelected(!tmpSelected);
                if (!isEditTextEmpty()) {
                    btnSignIn.setEnabled(!tmpSelected);
                }
            }
        });
        setListener();
    }

    /**
     * True when either field is empty; text is not trimmed, so a field holding only spaces counts
     * as filled.
     */
    private boolean isEditTextEmpty() {
        if (TextUtils.isEmpty(etEmail.getEdittext().getText().toString()) || TextUtils.isEmpty(etPassword.getEdittext().getText().toString())) {
            return true;
        } else {
            return false;
        }
    }



    private void setListener() {
        // Length caps come from integer resources; setFilters replaces any filters already on the
        // field.
        etEmail.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.s))});
        etPassword.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.l0))});
        etPassword.setOnPasswordEyeClickListener(this);
        tvChangeType.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);
        // One watcher serves both fields, so each edit re-checks both fields and the agreement, no
        // matter which field changed.
        etEmail.getEdittext().addTextChangedListener(textWatcher);
        etPassword.getEdittext().addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Re-evaluated after every edit, so clearing either field or unselecting the agreement
            // disables the button again.
            if (!TextUtils.isEmpty(etEmail.getEdittext().getText().toString())
                    && !TextUtils.isEmpty(etPassword.getEdittext().getText().toString()) && tvAgreement.isSelected()) {
                btnSignIn.setEnabled(true);
            } else {
                btnSignIn.setEnabled(false);
            }
        }
    };



    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Toggles between the two modes without clearing the fields, so any text already typed
        // stays when the hints change.
        if (v.getId() == R.id.RN0){
            // Switching to password mode hides the sign-up link and the send-code view, shows the
            // eye icon unselected and masks the second field.
            if (currentType==0){
                currentType=1;
                tvSignUp.setVisibility(View.INVISIBLE);
                etEmail.getEdittext().setHint(getResources().getString(R.string.cQ));
                etPassword.getEdittext().setHint(getResources().getString(R.string.SR));
                tvSendVerifyCode.setVisibility(View.GONE);
                etPassword.getRightIcon().setVisibility(View.VISIBLE);
                tvChangeType.setText(getResources().getString(R.string.WP));
                etPassword.getEdittext().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );
                etPassword.getEdittext().setTypeface(Typeface.SANS_SERIF);
                etPassword.getRightIcon().setSelected(false);
            }else {
                // Switching back restores the code-mode setup that initView applied, including the
                // visible-text input type.
                currentType=0;
                tvSignUp.setVisibility(View.VISIBLE);
                etEmail.getEdittext().setHint(getResources().getString(R.string.MU2));
                etPassword.getEdittext().setHint(getResources().getString(R.string.cU2));
                etPassword.getRightIcon().setVisibility(View.INVISIBLE);
                tvSendVerifyCode.setVisibility(View.VISIBLE);
                tvChangeType.setText(getResources().getString(R.string.AN));
                etPassword.getEdittext().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                etPassword.getEdittext().setTypeface(Typeface.SANS_SERIF);
                etPassword.getEdittext().setSelected(true);

            }

        }else if (v.getId() == R.id.DY0){
            // Only a valid phone number is accepted. The send-code view is disabled and the 60 s
            // countdown started before the request, so further taps do nothing until onFinish
            // re-enables it, even if the request fails.
            if (ValidatorUtil.isValidPhoneNumber(etEmail.getEdittext().getText().toString())){
                tvSendVerifyCode.setEnabled(false);
                initTimer();
                doGetSmsValidationCode(etEmail.getEdittext().getText().toString(), "", "0");
            }else {
                etEmail.startErrorAnimation(getString(R.string.mU2));
            }

        }else if (v.getId() == R.id.L9){
            // Both values are trimmed here, while the watcher checks untrimmed text; in password
            // mode a password that trims to empty makes the tap do nothing.
            String account = etEmail.getEdittext().getText().toString().trim();
            String password = etPassword.getEdittext().getText().toString().trim();
            boolean isPhone = ValidatorUtil.isValidPhoneNumber(account);
            boolean isEmail = ValidatorUtil.isValidEmail(account);
            AntsLog.e("===","==111=");
            // Code mode accepts only a phone number, while password mode below accepts a phone
            // number or an email.
            if (currentType == 0) {//验证码
                AntsLog.e("===","==222=");
                if (isPhone){
                    AntsLog.e("===","==333=");
                    //使用手机号和验证码登录
                    loginCode(account,password);
                }else {
                    etEmail.startErrorAnimation(getString(R.string.mU2));
                }
            }else {
                if (isPhone || isEmail) {
                    if (!TextUtils.isEmpty(password)) {
                        login(account, password);
                    }
                } else {
                    etEmail.startErrorAnimation(getString(R.string.eU2));
                }
            }
        }
    }


    private void initTimer() {
        // Ticks every 1000 ms for 60000 ms. The label shows whole seconds by integer division,
        // e.g. 42300 ms left gives "42秒". The second > 0 check skips a zero label in the final
        // second, and onFinish then restores the original text.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                if (second > 0) {

                    tvSendVerifyCode.setText(second + "秒");
                }
            }

            @Override
            public void onFinish() {
                tvSendVerifyCode.setText(getResources().getString(R.string.ZU2));
                tvSendVerifyCode.setEnabled(true);
            }
        };
        timer.start();
    }

    public void doGetSmsValidationCode(String mobile, String client_code, String type){

        // The request is signed with the current user's token and secret from AccountManager. A
        // non-JSON reply always shows the generic failure toast, and the countdown keeps running
        // in every case.
        new CloudApi3(AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getUserTokenSecret()).requestValidationCodeAsync(mobile, client_code, type, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String responseRead) {
                AntsLog.d("===", "doGetSmsValidationCode onYiFailure statusCode=" + responseRead);
                Toast.makeText(AccountLoginActivity.this, R.string.MO, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject responseJson) {
                AntsLog.d("===", "doGetSmsValidationCode onSuccess statusCode=" + responseJson);
                // A missing "code" yields -1, which is not 20000 and falls to the generic toast;
                // 20000 shows nothing, since the code has already been sent.
                int errorCode = responseJson.optInt("code", -1);

                if (errorCode != 20000) {
                    if (errorCode == 40120) {
                        Toast.makeText(AccountLoginActivity.this, getResources().getString(R.string.uU2), Toast.LENGTH_SHORT).show();
                    } else if (errorCode == 41502) {
                        Toast.makeText(AccountLoginActivity.this, getResources().getString(R.string.tU2), Toast.LENGTH_SHORT).show();
                    } else if (errorCode == 20264) {
                        Toast.makeText(AccountLoginActivity.this, getResources().getString(R.string.qR), Toast.LENGTH_SHORT).show();
                    }  else {
                        Toast.makeText(AccountLoginActivity.this, getResources().getString(R.string.MO), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }


    /**
     * Maps a server code to an inline error on the field it concerns: the account field for 20253
     * and 40110, and the password field for 40111, 40120, 20261 and 20264. 20261 also clears the
     * password. Any other value goes to the generic message, including -1 and the raw status codes
     * that loginCode's non-JSON handler passes in.
     */
    private void handleError(int code) {
        switch (code) {
            case 20253:
                etEmail.startErrorAnimation(getString(R.string.hU2));
                break;
            case 40110:
                etEmail.startErrorAnimation(getString(R.string.NO));
                break;
            case 40111:
            case 40120:
                etPassword.startErrorAnimation(getString(R.string.TO));
                break;
            case 20261:
                etPassword.startErrorAnimation(getString(R.string.OO));
                etPassword.getEdittext().setText("");
                break;
            case 20264:
                etPassword.startErrorAnimation(getString(R.string.qR));
                break;
            default:
                getHelper().showMessage(getString(R.string.MO));
                break;
        }
    }


    /**
     * Shows loading, then both callbacks dismiss it before anything else. Even onSuccess treats
     * only errorCode 20000 as signed in and routes any other code to handleError.
     */
    private void login(final String account, final String password) {
        showLoading();

        AccountManager.getInstance().loginByMobileOrEmail(account, password, new ApiCallback<Boolean>() {
            @Override
            public void onFailure(int errorCode, Bundle errorObject) {
                AntsLog.e("==","=="+errorCode);
                dismissLoading();
                handleError(errorCode);
            }

            @Override
            public void onSuccess(int errorCode, Boolean loginSuccess) {
                dismissLoading();
                if (errorCode == 20000) {
                    AppManager.getInstance().onUserLogin();
                    // The trial query is started by subscribing; its result is observed on the
                    // main thread and ignored.
                    CloudManager.getDefaultInstance().queryTrialInfo(CloudUrls.instance.getNeutral()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                        }
                    });
                    // finish() inside startMainActivity only schedules teardown, so setConfig
                    // still runs afterwards, and its callback touches no views of this screen.
                    startMainActivity();
                    setConfig();
                } else {
                    handleError(errorCode);
                }
            }
        });
    }

    private void loginCode(String phone,String code){
        showLoading();

       // Null token and secret are passed because no session exists yet.
       new CloudApi3(null, null).loginOrRegisterByMobile(phone, code, new JsonResponseHandler() {
           @Override
           public void handleResponse(int statusCode, String responseRead) {
               dismissLoading();
               handleError(statusCode);

           }

           @Override
           public void handleJsonResponse(int statusCode, JSONObject responseJson) {
               dismissLoading();
               AntsLog.d("response", responseJson == null ? "null" : "code=" + responseJson.optInt("code", -1));
               int errorCode = responseJson.optInt("code", -1);
               if (errorCode == 20000) {
                   // The shared User is filled from the "data" object before checkLastUser runs,
                   // because that check compares the stored last id against the account id just
                   // set here.
                   SecurePreferences.getDefault().putString("LAST_USER_ACCOUNT", phone);
                   User user = AccountManager.getInstance().getUser();
                   JSONObject object = responseJson.optJSONObject("data");
                   user.setUserAccount(object.optString("userid"));
                   user.setUserEmail(object.optString("email"));
                   user.setUserNickName(object.optString("name"));
                   user.setUserIcon(object.optString("img"));
                   user.setUserMobile(object.optString("mobile"));
                   user.setUserToken(object.optString("token"));
                   user.setUserTokenSecret(object.optString("token_secret"));
                   user.setUserType("20");
                   checkLastUser();
                   boolean flag = object.optBoolean("flag");
                   // Written before startMainActivity, which reads this same key to choose between
                   // the guide screen and the main screen.
                   getHelper().putBoolean("FIRST_LOGIN_FLAG", false);
                   AppManager.getInstance().onUserLogin();
                   CloudManager.getDefaultInstance().queryTrialInfo(CloudUrls.instance.getNeutral()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<Boolean>() {
                       @Override
                       public void onNext(Boolean aBoolean) {
                       }
                   });
                   startMainActivity();
                   setConfig();


               } else {

                   handleError(errorCode);

               }
           }
       });

    }

    /**
     * When the account just signed in differs from the stored LAST_USER_ID, the saved
     * recent-contacts list for device sharing is removed, so it is not carried over to the new
     * account.
     */
    private void checkLastUser() {
        String lastUser = SecurePreferences.getDefault().getString("LAST_USER_ID");
        AntsLog.d(TAG, "checkLastUser lastUser=" + lastUser + " user.getUserAccount()=" + AccountManager.getInstance().getUser().getUserAccount());
        if (!lastUser.equals(AccountManager.getInstance().getUser().getUserAccount())) {
            SecurePreferences.getDefault().remove("deviceShareRecentContacts");
        }
    }

    private void startMainActivity() {
        // The trimmed account text is stored under the current country code, keeping one
        // remembered account per country. Agreement versions are saved before navigating, and
        // finish() closes this screen in both branches.
        SecurePreferences.getDefault().putString(CountryManager.getCountryCode(), etEmail.getEdittext().getText().toString().trim());
        saveAgreementPolicyVersionNum();
        if (getHelper().getBoolean("FIRST_LOGIN_FLAG", true)) {//第一次打开APP
            Intent intent = new Intent(AccountLoginActivity.this, WelcomeGuideActivity.class);
            // 这条语句保证了不能返回到当前登录界面
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(AccountLoginActivity.this, MainActivity.class);
            // 这条语句保证了不能返回到当前登录界面
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    private void setConfig(){

        // Stays empty if the package lookup fails, and the empty check then skips the request
        // entirely.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(versionName)) {
            return;
        }
        // The dogfood flag is sent as "1" or "0", and a missing city code as an empty string.
        String dogFood = CountryManager.dogfoodBuild ? "1" : "0";

        String cityCode = SecurePreferences.getDefault().getStringWithDefault("KEY_CITY_CODE","");
        CloudApi cloudApi = new CloudApi();
        cloudApi.getAppConfigWithCity(AccountManager.getInstance().getUser().getUserAccount(), versionName, dogFood, CountryManager.getServerCode(), CountryManager.updateLanguageTag(), cityCode, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String responseRead) {

            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {

                int errorCode = response.optInt("code", -1);
                JSONObject data = response.optJSONObject("data");
                // Config is loaded only when the code is 20000 and a "data" object is present;
                // non-JSON replies are ignored.
                if (errorCode == 20000 && null != data) {
                    AppConfig2.loadConfigJson(data);
                }

            }
        });
    }


    private void saveAgreementPolicyVersionNum() {
        // The order of checks keeps the regions apart: Israel is excluded from the Europe branch
        // and Taiwan from the Asia branch, so each region stores only its own pair of keys. When
        // no region matches, nothing is stored.
        if (CountryManager.isEuropeServer() && !CountryManager.isIsraelServer()) {
            //欧盟
            int agreementEUVersionNum = getResources().getInteger(R.integer.d);
            int policyEUVersionNum = getResources().getInteger(R.integer.n0);
            getHelper().putInt("AGREEMENT_EU_VERSION_NUM", agreementEUVersionNum);
            getHelper().putInt("POLICY_EU_VERSION_NUM", policyEUVersionNum);
        } else if (CountryManager.isIsraelServer()) {
            int agreementISRVersionNum = getResources().getInteger(R.integer.e);
            int policyISRVersionNum = getResources().getInteger(R.integer.o0);
            getHelper().putInt("AGREEMENT_ISR_VERSION_NUM", agreementISRVersionNum);
            getHelper().putInt("POLICY_ISR_VERSION_NUM", policyISRVersionNum);
        } else if (CountryManager.isUsaServer()) {
            //美国
            int agreementUSAVersionNum = getResources().getInteger(R.integer.h);
            int policyUSAVersionNum = getResources().getInteger(R.integer.r0);
            getHelper().putInt("AGREEMENT_USA_VERSION_NUM", agreementUSAVersionNum);
            getHelper().putInt("POLICY_USA_VERSION_NUM", policyUSAVersionNum);
        }else if (CountryManager.isAsiaServer() && !CountryManager.isTaiwanServer()) {
            //东南亚
            int agreementSEAVersionNum = getResources().getInteger(R.integer.f);
            int policySEAVersionNum = getResources().getInteger(R.integer.p0);
            getHelper().putInt("AGREEMENT_SEA_VERSION_NUM", agreementSEAVersionNum);
            getHelper().putInt("POLICY_SEA_VERSION_NUM", policySEAVersionNum);
        } else if (CountryManager.isTaiwanServer()) {
            //台湾
            int agreementTWVersionNum = getResources().getInteger(R.integer.g);
            int policyTWVersionNum = getResources().getInteger(R.integer.q0);
            getHelper().putInt("AGREEMENT_TW_VERSION_NUM", agreementTWVersionNum);
            getHelper().putInt("POLICY_TW_VERSION_NUM", policyTWVersionNum);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels a running countdown so it cannot update the send-code view after the activity is
        // gone.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onPasswordEyeClicked() {
        // Reports the tap under the login-screen event.
        StatisticHelper.reportPasswordEyeClick(getApplication(), StatisticHelper.PasswordEyeClickEvent.PASSWORD_EYE_LOGIN);
    }

    /**
     * Returns true when ValidatorUtil rates the password -1. In that case it sets the
     * weak-password flag and shows a dialog whose left button opens the password-change screen.
     * Any other rating removes the flag and returns false.
     */
    private boolean checkWeakPassword(String password) {
        int passwordStrength = ValidatorUtil.checkPasswordStrength(password);
        if (passwordStrength == -1) {
            SecurePreferences.getDefault().putBoolean("USER_IS_WEEK_PASSWORD", true);
            getHelper().showConfirmDialog(R.string.IU2, R.string.uy2, R.string.DU2, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialogFragment) {
                    toActivity(UserPasswordChangeActivity.class);
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialogFragment) {

                }
            });
            return true;
        } else {
            SecurePreferences.getDefault().remove("USER_IS_WEEK_PASSWORD");
            return false;
        }
    }

}
