/*
 * Lets a signed-in user change their account password. Three length-limited fields share one
 * watcher that enables the save button only when all three are filled. A tap on save runs local
 * checks before any network call. If the checks pass, a loading state is shown and the account,
 * old password and new password are sent through CloudApi3, signed with the current user's token
 * pair. The reply's code either opens a success screen and closes this one, or is mapped to a
 * field error or a generic failure message.
 */
package com.dorvania.yicamera.activity.user;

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
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.util.ValidatorUtil;
import com.dorvania.yicamera.view.EdittextLayout;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;
import app.config.CountryManager;

import org.json.JSONObject;

/**
 * 
 * 修改密码
 * 
 */
public class UserPasswordChangeActivity extends SimpleBarRootActivity implements EdittextLayout.PasswordEyeClickListener {

    private EdittextLayout etOldPassword;
    private EdittextLayout etNewPassword1;
    private EdittextLayout etNewPassword2;

    private Button btnSave;

    /**
     * Shared by all three fields, so editing any one of them re-evaluates all three;
     * TextUtils.isEmpty only tests for null or zero length, so spaces alone count as filled.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(etOldPassword.getEdittext().getText().toString()) || TextUtils.isEmpty(etNewPassword1.getEdittext().getText().toString())
                    || TextUtils.isEmpty(etNewPassword2.getEdittext().getText().toString())) {
                btnSave.setEnabled(false);
                btnSave.setBackgroundResource(R.drawable.bg_button_disabled);
            } else {
                btnSave.setEnabled(true);
                btnSave.setBackgroundResource(R.drawable.bg_button_enabled);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_password_change);
        setTitle(getString(R.string.password_change_title));
        etOldPassword = (EdittextLayout) findViewById(R.id.old_password);
        // Each field gets the same maximum length from the password_max_length resource, and
        // setFilters replaces whatever filters the edit text already had.
        etOldPassword.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.password_max_length))});
        etNewPassword1 = (EdittextLayout) findViewById(R.id.new_password1);
        etNewPassword1.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.password_max_length))});
        etNewPassword2 = (EdittextLayout) findViewById(R.id.new_password2);
        etNewPassword2.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.password_max_length))});
        btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSave();
            }
        });
        // Stays disabled until the watcher sees all three fields filled; the watcher only runs
        // after a text change.
        btnSave.setEnabled(false);
        etOldPassword.getEdittext().addTextChangedListener(textWatcher);
        etNewPassword1.getEdittext().addTextChangedListener(textWatcher);
        etNewPassword2.getEdittext().addTextChangedListener(textWatcher);

        etOldPassword.setOnPasswordEyeClickListener(this);
        etNewPassword1.setOnPasswordEyeClickListener(this);
        etNewPassword2.setOnPasswordEyeClickListener(this);
        TextView tvSafeTips = (TextView) findView(R.id.tv_safe_tips);
        // Tips text differs by country, matching the extra strength check that checkValidation
        // applies only in China.
        if (CountryManager.isChinaCountry()) {
            tvSafeTips.setText(R.string.password_tips_china);
        } else {
            tvSafeTips.setText(R.string.password_tips);
        }
    }

    @Override
    public void onPasswordEyeClicked() {
        // Toggles on any of the three fields report the same PASSWORD_EYE_UPDATE event, so the
        // report does not say which field was toggled.
        StatisticHelper.reportPasswordEyeClick(getApplication(), StatisticHelper.PasswordEyeClickEvent.PASSWORD_EYE_UPDATE);
    }

    /**
     * Returns without a request when validation fails, since the failing field already shows its
     * error; otherwise the new password sent is the first entry, which validation has proven equal
     * to the second.
     */
    private void onSave() {
        if (!checkValidation()) {
            return;
        }
        showLoading();
        // Requires a logged-in user, because the token, secret and account are all read from it
        // without a null check.
        User user = AccountManager.getInstance().getUser();
        CloudApi3 cloudApi = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
        cloudApi.changePassword(user.getUserAccount(), etOldPassword.getEdittext().getText().toString(), etNewPassword1.getEdittext().getText().toString(), new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {
                dismissLoading();
                // Passes the status code, not a body code, to handleError, so unless it equals
                // 20261 the user sees the generic failure message.
                handleError(statusCode);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject json) {
                // A reply without a code field yields -1, which falls through to the generic
                // failure message.
                int code = json.optInt("code", -1);
                // Loading is dismissed before branching, so both success and failure clear it.
                dismissLoading();
                if (code == 20000) {
                    Intent intent = new Intent();
                    // The confirmation text travels to the success screen as the text1 extra, and
                    // finish() keeps Back from returning to the filled-in form.
                    intent.putExtra("text1", getString(R.string.password_change_success));
                    intent.setClass(UserPasswordChangeActivity.this, ModifyPasswordSuccessActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    handleError(code);
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing an error animation on one
     * field: old password empty, new entries differ, new equals old, bad format, then too weak
     * (China only). Example: old abc123 with new entries Pass1 and Pass2 stops at the mismatch
     * check on the second new field, so format is never tested.
     */
    private boolean checkValidation() {
        String oldPasswordValue = etOldPassword.getEdittext().getText().toString();
        if (TextUtils.isEmpty(oldPasswordValue)) {
            etOldPassword.startErrorAnimation(getString(R.string.old_password_empty));
            return false;
        }
        String newPasswordValue1 = etNewPassword1.getEdittext().getText().toString();
        String newPasswordValue2 = etNewPassword2.getEdittext().getText().toString();
        if (!newPasswordValue1.equals(newPasswordValue2)) {
            etNewPassword2.startErrorAnimation(getString(R.string.password_not_match));
            return false;
        }
        // Compares the second entry, which equals the first by this point, yet the error is shown
        // on the first new field.
        if (newPasswordValue2.equals(oldPasswordValue)) {
            etNewPassword1.startErrorAnimation(getString(R.string.password_same_as_old));
            return false;
        }

        // 校验密码合法性
        if (!ValidatorUtil.isValidPassword(newPasswordValue1)) {
            etNewPassword1.startErrorAnimation(getString(R.string.password_format_invalid));
            // Only the format failure is also reported to statistics; the other failures only
            // animate the field.
            StatisticHelper.reportInternationalLogin(getApplication(), StatisticHelper.InternationalLoginEvent.INCORRECT_PASSWORD_FORMAT);
            return false;
        }

        // A strength of -1 is rejected only for China; elsewhere any password that passes the
        // format check is accepted.
        if (CountryManager.isChinaCountry() && ValidatorUtil.checkPasswordStrength(newPasswordValue1) == -1) {
            etNewPassword1.startErrorAnimation(getString(R.string.password_too_weak));
            return false;
        }

        return true;
    }

    /**
     * Code 20261 marks the old password field. Every other value, including -1 for a missing code
     * and status codes from handleResponse, shows one generic failure message.
     */
    private void handleError(int errorCode) {
        switch (errorCode) {
        case 20261:
            etOldPassword.startErrorAnimation(getString(R.string.old_password_wrong));
            break;
        default:
            getHelper().showMessage(getString(R.string.password_change_failed));
        }
    }
}
