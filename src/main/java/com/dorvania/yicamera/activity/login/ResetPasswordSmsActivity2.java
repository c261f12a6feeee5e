/*
 * Second step of phone or email password recovery. It takes the account and the phone/email flag
 * from ResetPasswordSmsActivity and shows a tip naming the account. It then collects the received
 * code and a new password typed twice. A shared text watcher enables submit only while all three
 * fields are non-empty, and handInPassword validates locally before calling the cloud reset API.
 * Server code 20000 shows a success message and finishes the screen; other results go through
 * handleError, which marks the code field or shows a generic message.
 */
package com.dorvania.yicamera.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.util.ValidatorUtil;
import com.dorvania.yicamera.view.EdittextLayout;
import com.syvolin.base.util.StringFormatUtils;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;
import app.config.CountryManager;

import org.json.JSONObject;

public class ResetPasswordSmsActivity2 extends SimpleBarRootActivity implements EdittextLayout.PasswordEyeClickListener {

    private Button btnHandIn;
    private EdittextLayout etNewPassword1;
    private EdittextLayout etPhoneCode;
    private EdittextLayout etNewPassword2;

    /**
     * Account from the resetPasswrodEmail extra, sent with the reset request and shown in the tip.
     */
    private String emailOrMobile;
    /**
     * Defaults to true when the extra is missing; it picks both the tip template and the flag sent
     * with the request.
     */
    private boolean isChooseMobile;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationIcon(R.drawable.V30);
        setContentView(R.layout.U5);
        setTitleBarBackground(R.color.Ny);
        hideBaseLine(true);


        btnHandIn = (Button) findView(R.id.R8);
        etPhoneCode = (EdittextLayout) findView(R.id.Sm);
        etNewPassword1 = (EdittextLayout) findView(R.id.Hm);
        etNewPassword2 = (EdittextLayout) findView(R.id.Im);
        TextView tvResetPasswordEmail = (TextView) findView(R.id.Tf);

        // The code is capped at 32 characters; both passwords share one limit from an integer
        // resource.
        etPhoneCode.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        etNewPassword1.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.l0))});
        etNewPassword2.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.l0))});

        btnHandIn.setOnClickListener(this);
        etNewPassword1.setOnPasswordEyeClickListener(this);
        etNewPassword2.setOnPasswordEyeClickListener(this);
        etPhoneCode.getEdittext().addTextChangedListener(textWatcher);
        etNewPassword1.getEdittext().addTextChangedListener(textWatcher);
        etNewPassword2.getEdittext().addTextChangedListener(textWatcher);

        emailOrMobile = getIntent().getStringExtra("resetPasswrodEmail");
        isChooseMobile = getIntent().getBooleanExtra("resetPasswordIsPhone", true);
        // Phone and email use different tip templates; format2 puts the account into the chosen
        // one.
        tvResetPasswordEmail.setText(isChooseMobile ? StringFormatUtils.format2(getString(R.string.KU2), emailOrMobile) : StringFormatUtils.format2(getString(R.string.aU2), emailOrMobile));
    }

    private void handInPassword() {
        if (!checkValidation()) return;
        showLoading();
        // The code is trimmed and the password is not, matching how checkValidation treats them.
        final String code = etPhoneCode.getEdittext().getText().toString().trim();
        String password = etNewPassword1.getEdittext().getText().toString();
        CloudApi3 api = new CloudApi3(null, null);
        api.resetPasswordByMobileOrEmail(isChooseMobile, emailOrMobile, password, code, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String responseString) {
                dismissLoading();
                // Non-JSON responses feed the HTTP status into the server-code switch, so they
                // usually land on the generic message.
                handleError(statusCode);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                dismissLoading();
                // A missing code field gives -1 and is treated as an error.
                int retCode = response.optInt("code", -1);
                if (retCode == 20000) {
                    getHelper().showMessage(getString(R.string.ra2));
                    // Success only shows a message and closes the screen. The first recovery
                    // screen already finished itself, so it is not what appears next.
                    finish();
                } else {
                    handleError(retCode);
                }
            }
        });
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
            // All three fields are re-read on any change; the background is swapped together with
            // the enabled state.
            if (!TextUtils.isEmpty(etPhoneCode.getEdittext().getText().toString()) && !TextUtils.isEmpty(etNewPassword1.getEdittext().getText().toString()) && !TextUtils.isEmpty(etNewPassword2.getEdittext().getText().toString())) {
                btnHandIn.setEnabled(true);
                btnHandIn.setBackgroundResource(R.drawable.qq0);

            } else {
                btnHandIn.setEnabled(false);
                btnHandIn.setBackgroundResource(R.drawable.ln);
            }
        }
    };

    /**
     * The order decides which field is animated: empty code, then mismatch, then password format,
     * then strength. Two differing passwords fail on the second field before the format is
     * checked, even if both are also badly formatted.
     */
    private boolean checkValidation() {
        if (TextUtils.isEmpty(etPhoneCode.getEdittext().getText().toString().trim())) {
            etPhoneCode.startErrorAnimation(getString(R.string.cU2));
            return false;
        }
        String password1 = etNewPassword1.getEdittext().getText().toString();
        String password2 = etNewPassword2.getEdittext().getText().toString();
        if (!password1.equals(password2)) {
            etNewPassword2.startErrorAnimation(getString(R.string.UL));
            return false;
        }
        if (!ValidatorUtil.isValidPassword(password1)) {
            etNewPassword1.startErrorAnimation(getString(R.string.qU2));
            StatisticHelper.reportInternationalLogin(getApplication(), StatisticHelper.InternationalLoginEvent.INCORRECT_PASSWORD_FORMAT);
            return false;
        }

        // The strength rule applies only when CountryManager reports the China region; a result of
        // -1 is rejected and any other value passes.
        if (CountryManager.isChinaCountry()) {
            if (ValidatorUtil.checkPasswordStrength(password1) == -1) {
                etNewPassword1.startErrorAnimation(getString(R.string.HU2));
                return false;
            }
        }

        return true;
    }

    /**
     * Server codes 20253, 40111 and 40112 give distinct messages on the code field; anything else,
     * including -1 or an HTTP status, shows one generic message.
     */
    private void handleError(final int retCode) {
        switch (retCode) {
            case 20253:
                etPhoneCode.startErrorAnimation(getString(R.string.hU2));
                break;
            case 40111:
                etPhoneCode.startErrorAnimation(getString(R.string.bU2));
                break;
            case 40112:
                etPhoneCode.startErrorAnimation(getString(R.string.YU2));
                break;
            default:
                getHelper().showMessage(getString(R.string.MO));
                break;
        }
    }

    @Override
    public void onPasswordEyeClicked() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.R8) {
            handInPassword();
        }
    }
}
