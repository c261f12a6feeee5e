/*
 * Finishes the reset flow using the phone number and SMS code passed from the previous screen. It
 * checks the new password, entered twice, and sends a reset request by mobile. On a success code
 * it opens ModifyPasswordSuccessActivity and closes itself. Any other outcome goes through
 * handleError, and a loading indicator is shown during the request and dismissed in both
 * callbacks.
 */
package com.dorvania.yicamera.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.util.ValidatorUtil;
import com.dorvania.yicamera.view.EdittextLayout;
import com.syvolin.log.AntsLog;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;
import app.config.CountryManager;

import org.json.JSONObject;

public class SettingpasswordActivity extends SimpleBarRootActivity {
    private EdittextLayout etPassword_new, etPassword;
    private TextView btnSignIn;
    private int type;
    private String phoneNumber;
    private String yzm;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b6);
        initView();

    }

    private void initView() {
        // Type 2 uses its own title, and every other value shares the default one.
        type = getIntent().getIntExtra("type", 0);
        if (type == 2) {
            setTitle(getResources().getString(R.string.kR));
        } else {
            setTitle(getResources().getString(R.string.QB2));
        }
        etPassword_new = (EdittextLayout) findView(R.id.Qm);

        etPassword = (EdittextLayout) findView(R.id.Om);

        btnSignIn = (TextView) findView(R.id.L9);
        btnSignIn.setOnClickListener(this);
        // Both extras are null if the activity is started without them. They are sent to the
        // server exactly as received.
        yzm = getIntent().getStringExtra("yzm");
        phoneNumber = getIntent().getStringExtra("phonenumber");


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.L9) { //修改
            if (!checkValidation()) {
                return;
            }
            resetPassword();
        }
    }

    /**
     * Checks three things in order: that the two entries match, that the password passes the
     * format rule, and, for China only, the strength check. For example, "abc" and "abd" fail at
     * the first step with the mismatch message on the repeat field, before the format is checked.
     * Only the format failure is reported to statistics.
     */
    private boolean checkValidation() {
        String password = etPassword_new.getEdittext().getText().toString();
        String passwordRepeat = etPassword.getEdittext().getText().toString();
        if (!password.equals(passwordRepeat)) {
            etPassword.startErrorAnimation(getString(R.string.UL));
            return false;
        }
        if (!ValidatorUtil.isValidPassword(password)) {
            etPassword_new.startErrorAnimation(getString(R.string.qU2));
            StatisticHelper.reportInternationalLogin(getApplication(), StatisticHelper.InternationalLoginEvent.INCORRECT_PASSWORD_FORMAT);
            return false;
        }
        if (CountryManager.isChinaCountry()) {
            int level = ValidatorUtil.checkPasswordStrength(password);
            // A strength level of -1 rejects the password, and every other level passes.
            if (level == -1) {
                etPassword_new.startErrorAnimation(getString(R.string.HU2));
                return false;
            }
        }
        return true;
    }


    private void resetPassword() {
        showLoading();
        // Both token values stay null. The request carries the number, the new password and the
        // SMS code.
        String userToken = null;
        String userTokenSecret = null;


        CloudApi3 cloudApi3=new CloudApi3(userToken,userTokenSecret);
        // Sends the repeat field's text, which checkValidation has already confirmed equals the
        // first entry.
        cloudApi3.resetPasswordByMobileOrEmail(true, phoneNumber, etPassword.getEdittext().getText().toString(), yzm, new JsonResponseHandler() {
            @Override
            public void handleResponse(int errorCode, String response) {
                dismissLoading();
                // A non-JSON reply passes the handler's own errorCode to handleError, so one table
                // covers both callbacks.
                handleError(errorCode);

            }

            @Override
            public void handleJsonResponse(int i, JSONObject jsonObject) {
                dismissLoading();
                // A missing code becomes -1, which handleError turns into the generic message.
                int error_code = jsonObject.optInt("code", -1);
                if (error_code == 20000) {
                    Intent intent = new Intent(SettingpasswordActivity.this, ModifyPasswordSuccessActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                   handleError(error_code);
                }
            }

        });

    }

    /**
     * Maps a server code to feedback. Code 20264 marks the password field, codes 40111, 40114 and
     * 40120 share one message, and unknown codes fall back to the generic text.
     */
    private void handleError(int error) {
        AntsLog.e("===", "==" + error);
        switch (error) {
            case 20253:
                getHelper().showMessage(getString(R.string.hU2));
                break;
            case 20264:
                etPassword.startErrorAnimation(getString(R.string.qR));
                break;
            case 40111:
            case 40114:
            case 40120:
                getHelper().showMessage(getString(R.string.TO));
                break;
            case 40112:
                getHelper().showMessage(getString(R.string.YU2));
                break;
            default:
                getHelper().showMessage(getString(R.string.MO));
                break;
        }
    }

}
