/*
 * Runs an account sign-up screen that collects an email, a password, its confirmation and a
 * four-character image code, and enables the sign-up button only when all four fields are
 * non-empty and the agreement icon is selected. onCreate wires the views, retargets the agreement
 * links and calls refreshCode, which first asks the server for a validationCodeId and then
 * downloads the code image for that id. onUserRegister validates locally and sends the
 * registration with the stored id. A reply code of 20000 opens VerificationEmailActivity, and any
 * other result goes through handleError, which marks a field and fetches a new code. The time
 * between onCreate and onDestroy is reported as a statistic.
 */
package com.dorvania.yicamera.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.util.ValidatorUtil;
import com.dorvania.yicamera.util.CameraAppUtils;
import com.dorvania.yicamera.view.EdittextLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import app.config.CountryManager;

import app.config2.ServerUrls;

import app.cloud2.CloudApi3;

import app.cloud2.JsonResponseHandler;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

import api.yi.HttpClientFactory;

/**
 * Receives clicks from the agreement icon and text through onClick, and eye-toggle events from
 * both password fields through onPasswordEyeClicked.
 */
public class UserRegisterActivity extends SimpleBarRootActivity implements EdittextLayout.PasswordEyeClickListener, View.OnClickListener {
    private EdittextLayout etEmail;
    private EdittextLayout etPassword;
    private EdittextLayout etConfirmPassword;
    private EdittextLayout etCode;

    private TextView btnSignup;
    private ImageView ivCode;
    private ProgressBar pbLoading;
    /**
     * Set by each successful refreshCode reply and sent with registerAccount, so the server can
     * match the typed code against the image that was shown; it stays null until the first reply
     * arrives.
     */
    private String validationCodeId;
    /**
     * Stored together with password at submit time so that jumpToResultActivity can hand both to
     * the next screen.
     */
    private String email;
    private String password;

    private TextView tvAgreement;
    private ImageView ivAgreement;

    private TextView mTvHint;

    /**
     * Set at the end of onCreate and read in onDestroy to measure how long the screen was open.
     */
    private Date startDate;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ivAgreement || v.getId() == R.id.tvAgreement) {
            // isAgreement is the state before the toggle, so !isAgreement is the new state. The
            // button follows it only when every field is filled; otherwise the button stays
            // disabled, as set in onCreate or by the text watcher.
            boolean isAgreement = ivAgreement.isSelected();
            ivAgreement.setSelected(!isAgreement);
            if (!isEditTextEmpty()) {
                btnSignup.setEnabled(!isAgreement);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the inflated views
        // use it.
        setTheme(R.style.UserRegisterTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        setTitle(getResources().getString(R.string.user_register_title));
        setBaseLineTitleBarColor(getResources().getColor(R.color.user_register_title_bar));
        mTvHint = (TextView) findView(R.id.tvHint);
        etEmail = (EdittextLayout) findViewById(R.id.etEmail);
        // setFilters replaces any filters already on the EditText, so this length cap from
        // resources is the only filter on the field.
        etEmail.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.email_max_length))});
        etPassword = (EdittextLayout) findViewById(R.id.etPassword);
        etConfirmPassword = (EdittextLayout) findView(R.id.etConfirmPassword);
        etPassword.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.password_max_length))});
        etConfirmPassword.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.password_max_length))});
        etCode = (EdittextLayout) findViewById(R.id.etCode);
        // The cap of 4 matches the exact-length check in checkValidation, so a too-short code is
        // the only length error that can occur there.
        etCode.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        ivCode = (ImageView) findViewById(R.id.ivCode);
        pbLoading = (ProgressBar) findViewById(R.id.pbLoading);

        etPassword.setOnPasswordEyeClickListener(this);
        etConfirmPassword.setOnPasswordEyeClickListener(this);

        btnSignup = (TextView) findViewById(R.id.btnSignup);
        // Stays disabled until the text watcher or the agreement toggle enables it.
        btnSignup.setEnabled(false);
        btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserRegister();
            }
        });
        ivCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCode();
            }
        });

        tvAgreement = (TextView) findViewById(R.id.tvAgreement);
        ivAgreement = (ImageView) findView(R.id.ivAgreement);
        // getText keeps the styled spans from the string resource, including the URLSpans that the
        // loop below rewrites.
        SpannableString spannableString = new SpannableString(getText(R.string.user_register_agreement));
        URLSpan[] urls = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        // The first link points to the terms, every following one to the privacy policy
        int index = 0;
        for (URLSpan url: urls) {
            int start = spannableString.getSpanStart(url);
            int end = spannableString.getSpanEnd(url);
            int flag = spannableString.getSpanFlags(url);
            // Each span is replaced over the same start, end and flags, so only the link target
            // changes.
            spannableString.removeSpan(url);
            URLSpan urlSpan = new URLSpan(index == 0 ? ServerUrls.TERMS_BASE_URL : ServerUrls.PRIVACY_BASE_URL);
            spannableString.setSpan(urlSpan, start, end,  flag);
            index++;
        }
        tvAgreement.setText((CharSequence)spannableString);
        ivAgreement.setOnClickListener(this);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setOnClickListener(this);
        // Runs after setMovementMethod, which makes the TextView hold Spannable text;
        // stripUnderlines does nothing unless getText() is Spannable.
        stripUnderlines(tvAgreement);

        etEmail.getEdittext().addTextChangedListener(textWatcher);
        etPassword.getEdittext().addTextChangedListener(textWatcher);
        etConfirmPassword.getEdittext().addTextChangedListener(textWatcher);
        // The same watcher is attached to all four fields, so an edit to any of them re-evaluates
        // the button state.
        etCode.getEdittext().addTextChangedListener(textWatcher);

        startDate = new Date();
        // Fetches the first code so that validationCodeId is set before the user can submit.
        refreshCode();
    }

    // Sign-up is only enabled when every field is filled in and the agreement is accepted
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(final Editable s) {
            if (!isEditTextEmpty() && ivAgreement.isSelected()) {
                btnSignup.setEnabled(true);
            } else {
                btnSignup.setEnabled(false);
            }
        }
    };

    /**
     * No trimming is done here, so a field holding only spaces counts as filled; checkValidation
     * then trims the email and the code and rejects them.
     */
    private boolean isEditTextEmpty() {
        return TextUtils.isEmpty(etEmail.getEdittext().getText().toString())
                || TextUtils.isEmpty(etPassword.getEdittext().getText().toString())
                || TextUtils.isEmpty(etConfirmPassword.getEdittext().getText().toString())
                || TextUtils.isEmpty(etCode.getEdittext().getText().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Date currentDate = new Date();
        // Elapsed milliseconds since onCreate; for example, a screen open for 90 seconds reports
        // 90000.
        long time = currentDate.getTime() - startDate.getTime();
        StatisticHelper.reportRegisterTime(getApplication(), time);
        startDate = null;
    }

    @Override
    public void onPasswordEyeClicked() {
        StatisticHelper.reportPasswordEyeClick(getApplication(), StatisticHelper.PasswordEyeClickEvent.PASSWORD_EYE_REGISTER);
    }

    private boolean checkValidation() {
        String email = etEmail.getEdittext().getText().toString().trim();
        boolean emailValid = ValidatorUtil.isValidEmail(email) && email != null && !email.contains("@.") && !email.contains("..");
        // The checks run in order and return at the first failure, so only one field shows an
        // error per attempt.
        if (!emailValid) {
            etEmail.startErrorAnimation(getString(R.string.user_register_email_invalid));
            return false;
        }
        // Passwords are not trimmed, so spaces count and the two entries must match character for
        // character.
        String password = etPassword.getEdittext().getText().toString();
        String confirmPassword = etConfirmPassword.getEdittext().getText().toString();

        if (!ValidatorUtil.isValidPassword(password)) {
            etPassword.startErrorAnimation(getString(R.string.user_register_password_invalid));
            StatisticHelper.reportInternationalLogin(getApplication(), StatisticHelper.InternationalLoginEvent.INCORRECT_PASSWORD_FORMAT);
            // Turns the hint red (ARGB 255, 255, 121, 109) to point at the password rules; no code
            // in this class restores the original style.
            mTvHint.setBackgroundResource(R.drawable.bg_password_hint_error);
            mTvHint.setTextColor(Color.argb(255, 255, 121, 109));
            return false;
        }

        if (!password.equals(confirmPassword)) {
            etConfirmPassword.startErrorAnimation(getString(R.string.user_register_password_mismatch));
            return false;
        }

        String code = etCode.getEdittext().getText().toString().trim();
        // The trimmed code must be exactly 4 characters; for example, "12 " trims to "12" and
        // fails.
        if (code.length() != 4) {
            etCode.startErrorAnimation(getString(R.string.user_register_code_invalid));
            return false;
        }
        return true;
    }

    private void onUserRegister() {
        if (!checkValidation()) {
            return;
        }
        showLoading();
        // The fields are re-read after validation and kept in member fields for
        // jumpToResultActivity.
        email = etEmail.getEdittext().getText().toString().trim();
        password = etPassword.getEdittext().getText().toString();
        String code = etCode.getEdittext().getText().toString().trim();
        String language = CountryManager.updateLanguageTag();
        CloudApi3 cloudApi3 = new CloudApi3(null, null);
        HttpClientFactory.registerAppHeaders(this);
        // Uses the id from the latest refreshCode reply, so the typed code is checked against the
        // image currently shown.
        cloudApi3.registerAccount(email, password, language, code, validationCodeId, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {
                dismissLoading();
                handleError(statusCode);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject jsonObject) {
                dismissLoading();
                // A missing "code" becomes -1, which matches no case in handleError and so gets
                // the general failure message.
                int code = jsonObject.optInt("code", -1);
                if (code == 20000) {
                    jumpToResultActivity();
                } else {
                    handleError(code);
                }
            }
        });
    }

    private void jumpToResultActivity() {
        // Email and password travel under the keys "USER_EMAIL" and "USER_PASSWORD". finish
        // removes this screen, which also triggers the onDestroy timing report.
        Intent intent = new Intent(this, VerificationEmailActivity.class);
        intent.putExtra("USER_EMAIL", email);
        intent.putExtra("USER_PASSWORD", password);
        startActivity(intent);
        finish();
    }

    // Shows the server error on the matching field, then fetches a new validation code
    private void handleError(final int code) {
        // Server codes 20254 and 50107 flag the email field and 40120 flags the code field. Every
        // branch then reaches refreshCode, so the code field is cleared and a new id and image
        // replace the old ones.
        switch (code) {
            case 20254:
            case 50107:
                etEmail.startErrorAnimation(getString(R.string.user_register_email_error));
                break;
            case 40120:
                etCode.startErrorAnimation(getString(R.string.user_register_code_wrong));
                break;
            default:
                getHelper().showMessage(getString(R.string.user_register_failed));
        }
        refreshCode();
    }

    /**
     * The spinner shows until either step ends: a failed id request hides it here, and otherwise
     * refreshCodeImg hides it once the image request finishes.
     */
    private void refreshCode() {
        pbLoading.setVisibility(View.VISIBLE);
        CloudApi3 cloudApi3 = new CloudApi3(null, null);

        cloudApi3.requestValidationCodeId(new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {
                // When the id request fails, validationCodeId keeps its previous value while the
                // image reverts to the placeholder.
                pbLoading.setVisibility(View.INVISIBLE);
                ivCode.setImageResource(R.drawable.validation_code_placeholder);
                etCode.getEdittext().setText("");
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject jsonObject) {
                if (jsonObject != null) {
                    // The id is overwritten before its image arrives, so a later submit uses this
                    // id even if the image download fails.
                    validationCodeId = jsonObject.optString("validationCodeId");
                    refreshCodeImg(validationCodeId);
                } else {
                    pbLoading.setVisibility(View.INVISIBLE);
                    ivCode.setImageResource(R.drawable.validation_code_placeholder);
                    etCode.getEdittext().setText("");
                }
            }
        });
    }

    private void refreshCodeImg(String codeId) {
        CloudApi3 cloudApi3 = new CloudApi3(null, null);
        // The response body holds image bytes, which are decoded into a Drawable; a failed decode
        // falls back to the placeholder. Every outcome clears the code field.
        cloudApi3.checkValidationCode(codeId, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                pbLoading.setVisibility(View.INVISIBLE);
                Drawable drawable = CameraAppUtils.decodeDrawable(UserRegisterActivity.this.getResources(), responseBody);
                if (drawable != null) {
                    ivCode.setImageDrawable(drawable);
                } else {
                    ivCode.setImageResource(R.drawable.validation_code_placeholder);
                }
                etCode.getEdittext().setText("");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                pbLoading.setVisibility(View.INVISIBLE);
                ivCode.setImageResource(R.drawable.validation_code_placeholder);
                etCode.getEdittext().setText("");
            }
        });
    }

    /**
     * Replaces each URLSpan with a URLSpanNoUnderline over the same range and URL, using flags 0
     * instead of the original flags, then sets the text again so the change is redrawn.
     */
    private void stripUnderlines(TextView textView) {
        if (textView != null && textView.getText() instanceof Spannable) {
            Spannable s = (Spannable) textView.getText();
            URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
            for (URLSpan span : spans) {
                int start = s.getSpanStart(span);
                int end = s.getSpanEnd(span);
                s.removeSpan(span);
                span = new URLSpanNoUnderline(span.getURL());
                s.setSpan(span, start, end, 0);
            }
            textView.setText(s);
        }
    }

    /**
     * Keeps URLSpan's click handling and link colour through super.updateDrawState, then turns the
     * underline off.
     */
    public class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
