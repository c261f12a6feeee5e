/*
 * Shows a sign-in screen for a phone number or email plus password, pre-filling the last used
 * account and enabling the sign-in button only while both fields hold text. A tap on sign-in
 * validates the input locally, then calls AccountManager.loginByMobileOrEmail. On status 20000 the
 * password strength is checked, and only a password that passes leads on to the welcome guide or
 * main screen and a configuration fetch. Any other status, and any failure, goes to handleError,
 * which maps known codes to field error animations or a generic message. An intent extra
 * "userPasswordError" makes onResume show a dialog once per instance.
 */
package com.dorvania.yicamera.activity.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.user.UserPasswordChangeActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.util.ValidatorUtil;
import com.dorvania.yicamera.view.EdittextLayout;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;

import app.config.AppConfig2;
import app.config.CountryManager;

import app.cloud2.CloudApi;
import app.cloud2.JsonResponseHandler;

import api.yi.ApiCallback;

import org.json.JSONObject;

public class LoginPlatformActivity extends SimpleBarRootActivity implements View.OnClickListener, EdittextLayout.PasswordEyeClickListener {
    private static final String TAG = LoginPlatformActivity.class.getSimpleName();
    /**
     * Result value reported to StatisticHelper when the sign-up link is tapped.
     */
    private static final String YI_REGISTER_CLICK = "yi_register_click";//小蚁注册

    private TextView tvSignup, btnSignin, tvForgotPassword;
    private EdittextLayout etMobile, etPassword;
    /**
     * Guards onResume, which runs again after every pause, so the dialog for the launching
     * intent's error code appears only once per activity instance.
     */
    private boolean isShowDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4);
        hideNavigationIcon(true);
        setBaseLineTitleBarColor(getResources().getColor(R.color.Ny));
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // -1 is the default when the extra is absent, so any code of 0 or more shows the dialog;
        // for example an extra of 0 shows it, a missing extra does not.
        int errorCode = getIntent().getIntExtra("userPasswordError", -1);
        if (!isShowDialog && errorCode > -1) {
            isShowDialog = true;
            getHelper().showTitledMessageDialog(getString(R.string.MO2), errorCode, 1, false, null);
        }
    }

    private void initView() {
        etMobile = findViewById(R.id.Em);
        etPassword = findViewById(R.id.Om);
        tvSignup = findViewById(R.id.lZ0);
        btnSignin = findViewById(R.id.M9);
        tvForgotPassword = findViewById(R.id.GR0);

        etPassword.setOnPasswordEyeClickListener(this);
        tvSignup.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);
        btnSignin.setOnClickListener(this);
        // Both length caps come from integer resources and bound what the validators in
        // checkValidation receive.
        etMobile.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.s))});
        etPassword.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.l0))});

        EditText edittext = etMobile.getEdittext();
        edittext.addTextChangedListener(textWatcher);
        etPassword.getEdittext().addTextChangedListener(textWatcher);
        // Starts disabled; the setText below fires the watcher, but the password is still empty,
        // so the button stays disabled after pre-filling.
        btnSignin.setEnabled(false);
        //填入上一次登录的账号（手机或者邮箱）
        edittext.setText(SecurePreferences.getDefault().getString("LAST_USER_ACCOUNT"));
        // Moves the cursor to the end of the pre-filled account so typing appends to it.
        edittext.setSelection(edittext.getText().length());
    }

    /**
     * Shared by both fields and rechecks both on every change, whichever field changed.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(etMobile.getEdittext().getText().toString()) &&
                    !TextUtils.isEmpty(etPassword.getEdittext().getText().toString())) {
                btnSignin.setEnabled(true);
            } else {
                btnSignin.setEnabled(false);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    private void onUserLogin() {
        if (!checkValidation()) {
            return;
        }
        // The account is trimmed but the password is not, so leading or trailing spaces count as
        // part of the password.
        String mobile = etMobile.getEdittext().getText().toString().trim();
        final String password = etPassword.getEdittext().getText().toString();
        // Each callback path below calls dismissLoading before anything else, so the indicator
        // never outlives the request.
        showLoading();
        AccountManager.getInstance().loginByMobileOrEmail(mobile, password, new ApiCallback<Boolean>() {
            public void onSuccess(int statusCode, Boolean isFirstLogin) {
                dismissLoading();
                // Only 20000 counts as success; any other code delivered to onSuccess is handled
                // exactly like a failure.
                if (statusCode == 20000) {
                    // A weak password keeps the user on this screen with the dialog, so neither
                    // the next screen nor the configuration fetch happens.
                    if (!checkWeekPassword(password)) {//如果不是弱密码，则进行登录操作
                        startMainActivity();
                        // Runs after startMainActivity has called finish, which does not stop this
                        // method, so the configuration request is still sent.
                        setConfig();//获取配置信息
                    }
                } else {
                    handleError(statusCode);
                }
            }

            public void onFailure(int errorCode, Bundle errorInfo) {
                dismissLoading();
                handleError(errorCode);

            }
        });
    }

    /**
     * Returns true when ValidatorUtil rates the password -1, storing a flag and offering a
     * change-password dialog whose left button opens UserPasswordChangeActivity and whose right
     * button does nothing; otherwise clears the flag and returns false.
     */
    private boolean checkWeekPassword(String password) {
        if (ValidatorUtil.checkPasswordStrength(password) == -1) {
            SecurePreferences.getDefault().putBoolean("USER_IS_WEEK_PASSWORD", true);
            getHelper().showConfirmDialog(R.string.IU2, R.string.uy2, R.string.DU2, new DialogClickListener() {

                @Override
                public void onRightClick(SimpleDialogFragment simpleDialogFragment) {

                }

                @Override
                public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                    toActivity(UserPasswordChangeActivity.class);
                }
            });
            return true;
        } else {
            SecurePreferences.getDefault().remove("USER_IS_WEEK_PASSWORD");
            return false;
        }
    }

    /**
     * The account must pass either the phone or the email validator, then the password must be
     * non-empty; only the first failing field gets an error animation.
     */
    private boolean checkValidation() {
        String mobile = etMobile.getEdittext().getText().toString().trim();
        boolean isPhoneNumber = ValidatorUtil.isValidPhoneNumber(mobile);
        boolean isEmailNumber = ValidatorUtil.isValidEmail(mobile);
        if (!isPhoneNumber && !isEmailNumber) {
            etMobile.startErrorAnimation(getString(R.string.mU2));
            return false;
        } else if (TextUtils.isEmpty(etPassword.getEdittext().getText().toString())) {
            etPassword.startErrorAnimation(getString(R.string.rU2));
            return false;
        } else {
            return true;
        }
    }

    /**
     * FIRST_LOGIN_FLAG defaults to true, so the welcome guide opens until that flag has been
     * stored as false; finish then removes this screen from the back stack.
     */
    private void startMainActivity() {
        getHelper().putBoolean("FIRST_LOGIN_AGREEMENT", false);
        boolean isFirstLogin = getHelper().getBoolean("FIRST_LOGIN_FLAG", true);
        if (isFirstLogin) {
            startActivity(new Intent(this, WelcomeGuideActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    private void setConfig() {
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // No version name, either empty or because the package lookup threw, means no
        // configuration request at all.
        if (TextUtils.isEmpty(version)) return;
        // Dogfood builds send "1", all others "0".
        String isDogfoodBuildLower = CountryManager.dogfoodBuild ? "1" : "0";
        final CloudApi cloudApi = new CloudApi();
        // A city code never saved is sent as an empty string.
        String cityCode = SecurePreferences.getDefault().getStringWithDefault("KEY_CITY_CODE", "");
        cloudApi.getAppConfigWithCity(AccountManager.getInstance().getUser().getUserAccount(), version, isDogfoodBuildLower, CountryManager.getServerCode(), CountryManager.updateLanguageTag(), cityCode, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject content) {
                int rc = content.optInt("code", -1);
                JSONObject data = content.optJSONObject("data");
                // Only a body with code 20000 and a data object replaces the loaded configuration;
                // anything else, and the plain-text callback above, leaves it unchanged.
                if (rc == 20000 && data != null) {
                    AppConfig2.loadConfigJson(data);
                }
            }
        });
    }

    private void handleError(final int errorCode) {
        switch (errorCode) {
            case 40110:
                etMobile.startErrorAnimation(getString(R.string.NO));
                break;
            case 20253:
                etMobile.startErrorAnimation(getString(R.string.hU2));
                break;
            case 20261:
                etPassword.startErrorAnimation(getString(R.string.OO));
                // Clears the rejected password so the watcher disables sign-in until it is
                // retyped.
                etPassword.getEdittext().setText("");
                break;
            default:
                // Unlike the reset screen, the numeric code is not appended to this message.
                getHelper().showMessage(getString(R.string.MO));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void onClick(View view) {
        if (view.getId() == R.id.lZ0) {
            Intent intent = new Intent();
            intent.setClass(this, UserRegisterYiActivity.class);
            // Registration opens for a result under request code 5002, and the tap is reported to
            // StatisticHelper afterward.
            startActivityForResult(intent, 5002);
            StatisticHelper.reportStringResult(LoginPlatformActivity.this, "RegisterYi", YI_REGISTER_CLICK);
        } else if (view.getId() == R.id.GR0) {
            toActivity(ResetPasswordSmsActivity.class);
        } else if (view.getId() == R.id.M9) {
            onUserLogin();
        }
    }

    @Override
    public void onPasswordEyeClicked() {
        StatisticHelper.reportPasswordEyeClick(getApplication(), StatisticHelper.PasswordEyeClickEvent.PASSWORD_EYE_LOGIN);
    }
}
