/*
 * Last step of a password reset by emailed code. The screen shows the account email passed in by
 * the previous screen, then collects the code and a new password typed twice. One shared text
 * watcher enables the reset button only while all three fields are non-empty. A click runs local
 * validation first and makes the network call only if it passes. A server code of 20000 opens the
 * success screen and closes this one; any other code, and any non-JSON response, goes through one
 * switch that marks the code field or shows a generic message.
 */
package com.dorvania.yicamera.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.login.ModifyPasswordSuccessActivity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.util.ValidatorUtil;
import com.dorvania.yicamera.view.EdittextLayout;
import com.syvolin.base.util.StringFormatUtils;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import org.json.JSONObject;

public class ResetPasswordActivity2 extends SimpleBarRootActivity implements View.OnClickListener, EdittextLayout.PasswordEyeClickListener {

    private EdittextLayout etEmailCode;
    private EdittextLayout etPassword;
    private EdittextLayout etPassword2;
    private Button btnReset;

    /**
     * Account email from the LOGIN_EMAIL extra, which is shown in the tip and sent with the
     * request; it is null if the extra is absent.
     */
    private String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, so that the views
        // inflated afterwards pick it up.
        setTheme(R.style.H4);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.kR));
        setContentView(R.layout.S5);
        setBaseLineTitleBarColor(getResources().getColor(R.color.Ny));

        email = getIntent().getStringExtra("LOGIN_EMAIL");
        String emailCodeTip = getString(R.string.bS);
        TextView tvResetPasswordEmail = findViewById(R.id.KQ0);
        tvResetPasswordEmail.setText(StringFormatUtils.format2(emailCodeTip, email));

        etEmailCode = findViewById(R.id.Cm);
        etPassword = findViewById(R.id.Hm);
        etPassword2 = findViewById(R.id.Im);

        // The code is capped at 32 characters; both password fields read their limit from the same
        // integer resource, so they can hold the same maximum.
        etEmailCode.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        etPassword.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.l0))});
        etPassword2.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.l0))});
        etPassword.setOnPasswordEyeClickListener(this);
        etPassword2.setOnPasswordEyeClickListener(this);
        etEmailCode.getEdittext().addTextChangedListener(textWatcher);
        etPassword.getEdittext().addTextChangedListener(textWatcher);
        etPassword2.getEdittext().addTextChangedListener(textWatcher);

        btnReset = findViewById(R.id.x9);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReset();
            }
        });
        // The watcher fires only on text changes, so without this the button would stay enabled on
        // an empty form until the first keystroke.
        btnReset.setEnabled(false);
    }

    private void onReset() {
        if (!checkValidation()) {
            return;
        }
        showLoading();

        // The code is trimmed before it is sent, but the password is sent exactly as typed,
        // matching what checkValidation compared.
        final String emailCode = etEmailCode.getEdittext().getText().toString().trim();
        final String password1 = etPassword.getEdittext().getText().toString();
        CloudApi3 api = new CloudApi3(null, null);
        api.resetPasswordByEmailCode(email, password1, emailCode, new JsonResponseHandler() {

            @Override
            public void handleResponse(int statusCode, String responseString) {
                dismissLoading();
                // Non-JSON responses pass the HTTP status into the same switch as server codes, so
                // they reach the generic message unless the status equals a case value.
                handleError(statusCode);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                dismissLoading();
                // A missing code field gives -1, which falls to the default branch of handleError.
                int retCode = response.optInt("code", -1);
                if (retCode == 20000) {
                    jumpToResultActivity();
                } else {
                    handleError(retCode);
                }
            }
        });
    }

    private void jumpToResultActivity() {
        Intent intent = new Intent();
        intent.putExtra("text1", getString(R.string.ON));
        intent.setClass(this, ModifyPasswordSuccessActivity.class);
        startActivity(intent);
        // Finishing here keeps back navigation from the success screen from returning to the
        // filled-in form.
        finish();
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
            // The Editable argument is ignored: every change re-reads all three fields, so
            // clearing any one of them disables the button. Whitespace-only text counts as
            // non-empty here, even though checkValidation trims the code.
            if (!TextUtils.isEmpty(etEmailCode.getEdittext().getText().toString())
                    && !TextUtils.isEmpty(etPassword.getEdittext().getText().toString())
                    && !TextUtils.isEmpty(etPassword2.getEdittext().getText().toString())) {
                btnReset.setEnabled(true);
            } else {
                btnReset.setEnabled(false);
            }
        }
    };

    /**
     * Checks run in order and stop at the first failure, animating only that field: non-empty
     * trimmed code, then password format, then match. For example, a code of three spaces enables
     * the button but fails the first check.
     */
    private boolean checkValidation() {
        if (TextUtils.isEmpty(etEmailCode.getEdittext().getText().toString().trim())) {
            etEmailCode.startErrorAnimation(getString(R.string.cU2));
            return false;
        }
        String password1 = etPassword.getEdittext().getText().toString();
        if (!ValidatorUtil.isValidPassword(password1)) {
            etPassword.startErrorAnimation(getString(R.string.qU2));
            StatisticHelper.reportInternationalLogin(getApplication(), StatisticHelper.InternationalLoginEvent.INCORRECT_PASSWORD_FORMAT);
            return false;
        }
        String password2 = etPassword2.getEdittext().getText().toString();
        // The comparison is exact and untrimmed, so a trailing space in only one field fails it.
        if (!password1.equals(password2)) {
            etPassword2.startErrorAnimation(getString(R.string.UL));
            return false;
        }
        return true;
    }

    /**
     * Server codes 20253, 40111 and 40112 show distinct messages on the code field; anything else,
     * including -1 or an HTTP status, shows one generic message through the helper.
     */
    private void handleError(final int retCode) {
        switch (retCode) {
            case 20253:
                etEmailCode.startErrorAnimation(getString(R.string.hU2));
                break;
            case 40111:
                etEmailCode.startErrorAnimation(getString(R.string.bU2));
                break;
            case 40112:
                etEmailCode.startErrorAnimation(getString(R.string.YU2));
                break;
            default:
                getHelper().showMessage(getString(R.string.MO));
                break;
        }
    }

    @Override
    public void onPasswordEyeClicked() {
        StatisticHelper.reportPasswordEyeClick(getApplication(), StatisticHelper.PasswordEyeClickEvent.PASSWORD_EYE_RESET);
    }
}
