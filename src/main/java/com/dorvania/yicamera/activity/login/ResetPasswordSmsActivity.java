/*
 * First step of password recovery by phone or email. The user enters an account and a code read
 * from an image, which is fetched from the cloud API on start and again when the image is tapped.
 * The image loader and the submit path share the image view, the progress bar and the code field.
 * Every failed submit calls refreshCode again, which clears the typed code. On server code 20000,
 * the account and the phone/email flag are handed to ResetPasswordSmsActivity2 and this screen
 * finishes.
 */
package com.dorvania.yicamera.activity.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.util.CameraAppUtils;
import com.dorvania.yicamera.util.ValidatorUtil;
import com.dorvania.yicamera.view.EdittextLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class ResetPasswordSmsActivity extends SimpleBarRootActivity {

    private ImageView ivCode;
    private EdittextLayout etCode;
    private ProgressBar pbLoading;
    private Button btnNext;
    private EdittextLayout etEmail;
    private TextView resetPasswordPhone;
    /**
     * This flag picks the validator in checkEmailOrNumber, is sent with the request and is
     * forwarded to the next screen; onCreate and the phone selector set it to true.
     */
    private boolean isChooseMobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationIcon(R.drawable.V30);
        setContentView(R.layout.T5);
        setTitleBarBackground(R.color.Ny);
        hideBaseLine(true);

        ivCode = (ImageView) findView(R.id.lF);
        etCode = (EdittextLayout) findView(R.id.xm);
        btnNext = (Button) findView(R.id.g9);
        pbLoading = (ProgressBar) findView(R.id.Mc0);
        etEmail = (EdittextLayout) findView(R.id.Bm);
        resetPasswordPhone = (TextView) findView(R.id.Gh0);


        // The account length comes from an integer resource. The code field gets no length filter;
        // checkValidation requires exactly 4 characters instead.
        etEmail.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.s))});
        etCode.getEdittext().addTextChangedListener(textWatcher);
        etEmail.getEdittext().addTextChangedListener(textWatcher);

        ivCode.setOnClickListener(this);
        resetPasswordPhone.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        resetPasswordPhone.setSelected(true);
        isChooseMobile = true;
        // Loads the first code image once the views are bound.
        refreshCode();
    }

    private void refreshCode() {
        pbLoading.setVisibility(View.VISIBLE);
        CloudApi3 api = new CloudApi3(null, null);
        api.requestValidationCode(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                pbLoading.setVisibility(View.INVISIBLE);
                // Bytes that cannot be decoded fall back to the same placeholder image used on
                // network failure.
                Drawable drawable = CameraAppUtils.decodeDrawable(getResources(), responseBody);
                if (drawable != null) {
                    ivCode.setImageDrawable(drawable);
                } else {
                    ivCode.setImageResource(R.drawable.KH);
                }
                // Clearing the field fires the shared watcher, which disables next until a code
                // for the new image is typed.
                etCode.getEdittext().setText("");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                pbLoading.setVisibility(View.INVISIBLE);
                ivCode.setImageResource(R.drawable.KH);
                etCode.getEdittext().setText("");
            }
        });
    }


    private void uploadEmailOrNumber() {
        if (!checkValidation()) return;
        showLoading();
        final String emailOrMobile = etEmail.getEdittext().getText().toString().trim();
        String verify = etCode.getEdittext().getText().toString().trim();
        CloudApi3 api = new CloudApi3(null, null);
        api.requestResetPassword(isChooseMobile, emailOrMobile, verify, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String responseString) {
                dismissLoading();
                // The HTTP status goes into the server-code switch, so this usually shows the
                // generic message with the status appended, then fetches a new image.
                handleError(statusCode);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                dismissLoading();
                int retCode = response.optInt("code", -1);
                if (retCode == 20000) {
                    // The extra keys, including the spelling resetPasswrodEmail, must match the
                    // keys read in ResetPasswordSmsActivity2.
                    Intent intent = new Intent(ResetPasswordSmsActivity.this, ResetPasswordSmsActivity2.class);
                    intent.putExtra("resetPasswrodEmail", emailOrMobile);
                    intent.putExtra("resetPasswordIsPhone", isChooseMobile);
                    startActivity(intent);
                    // Finishing removes this screen, so back from the next step skips it.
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
            // Both fields must be non-empty; the background is swapped together with the enabled
            // state so the look follows it.
            if (!TextUtils.isEmpty(etEmail.getEdittext().getText().toString()) && !TextUtils.isEmpty(etCode.getEdittext().getText().toString())) {
                btnNext.setEnabled(true);
                btnNext.setBackgroundResource(R.drawable.qq0);

            } else {
                btnNext.setEnabled(false);
                btnNext.setBackgroundResource(R.drawable.ln);
            }
        }
    };

    /**
     * The account format is checked before the code length. For example, a valid account with code
     * "ab1" fails on the code field, while " abcd " trims to 4 characters and passes.
     */
    private boolean checkValidation() {
        String email = checkEmailOrNumber(etEmail.getEdittext().getText().toString().trim());
        if (email != null) {
            etEmail.startErrorAnimation(email);
            return false;
        }
        if (etCode.getEdittext().getText().toString().trim().length() != 4) {
            etCode.startErrorAnimation(getString(R.string.bU2));
            return false;
        }
        return true;
    }

    /**
     * Every branch, including the generic one, ends in refreshCode, so the user must type the code
     * from a new image before retrying. Only the generic message appends the numeric code.
     */
    private void handleError(final int retCode) {
        switch (retCode) {
            case 20253:
                etEmail.startErrorAnimation(getString(R.string.hU2));
                break;
            case 40110:
                etEmail.startErrorAnimation(getString(R.string.NO));
                break;
            case 40120:
                etCode.startErrorAnimation(getString(R.string.bU2));
                break;
            default:
                getHelper().showMessage(getString(R.string.MO) + retCode);
                break;
        }
        refreshCode();
    }

    /**
     * Returns an error message, or null when the account passes the validator chosen by
     * isChooseMobile; both branches return the same message.
     */
    private String checkEmailOrNumber(String account) {
        if (isChooseMobile) {
            if (!ValidatorUtil.isValidPhoneNumber(account)) {
                return getString(R.string.eU2);
            }
        } else {
            if (!ValidatorUtil.isValidEmail(account)) {
                return getString(R.string.eU2);
            }
        }
        return null;
    }

    /**
     * Dispatches by view id: the phone selector resets the account field and hint, next submits,
     * and tapping the image fetches a new code.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.Gh0) {
            isChooseMobile = true;
            resetPasswordPhone.setSelected(true);
            // Clearing the account also fires the watcher and disables next.
            etEmail.getEdittext().setText("");
            etEmail.getEdittext().setHint(R.string.IT2);
        } else if (v.getId() == R.id.g9) {
            uploadEmailOrNumber();
        } else if (v.getId() == R.id.lF) {
            refreshCode();
        }
    }

}
