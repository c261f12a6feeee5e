/*
 * Lets the user request a password reset by email, guarded by an image captcha. onCreate pre-fills
 * and locks the email field when the session user has an email, then fetches a first captcha.
 * refreshCode obtains a validationCodeId and chains refreshCodeImg, which downloads that id's
 * image and clears the typed code. onReset validates locally and sends email, code and the current
 * id; code 20000 moves on to ResetPasswordActivity2 with the email, and anything else goes through
 * handleError, which also fetches a new captcha for the next attempt.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.util.CameraAppUtils;
import com.dorvania.yicamera.util.ValidatorUtil;
import com.dorvania.yicamera.view.EdittextLayout;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class ResetPasswordActivity extends SimpleBarRootActivity implements View.OnClickListener {
    private EdittextLayout etEmail, etCode;
    private TextView btnReset;
    private ProgressBar pbLoading;
    private ImageView ivCode;
    /**
     * Set by each successful refreshCode and sent with the typed code in onReset, so it always
     * belongs to the image most recently requested.
     */
    private String validationCodeId;

    private User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it takes effect when the layout inflates.
        setTheme(R.style.H4);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.R5);

        setTitle(getResources().getString(R.string.kR));
        setBaseLineTitleBarColor(this.getResources().getColor(R.color.Ny));

        pbLoading = findViewById(R.id.Mc0);
        ivCode = findViewById(R.id.lF);
        etEmail = findViewById(R.id.Bm);
        etEmail.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.s))});
        User sessionUser = AccountManager.getInstance().getUser();
        user = sessionUser;
        // With a session email the field is disabled and filled, so the reset request always
        // carries the account's email; otherwise the user types one.
        if (sessionUser != null && !TextUtils.isEmpty(sessionUser.getUserEmail())) {
            etEmail.getEdittext().setFocusable(false);
            etEmail.getEdittext().setFocusableInTouchMode(false);
            etEmail.getEdittext().setClickable(false);
            etEmail.getEdittext().setEnabled(false);
            etEmail.getEdittext().setText(this.user.getUserEmail());
        }
        etCode = findViewById(R.id.xm);
        // Four characters matches the exact length checkValidation requires.
        etCode.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        ivCode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                refreshCode();
            }
        });
        user = AccountManager.getInstance().getUser();

        btnReset = findViewById(R.id.x9);
        btnReset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onReset();
            }
        });
        etEmail.getEdittext().addTextChangedListener(textWatcher);
        etCode.getEdittext().addTextChangedListener(textWatcher);
        btnReset.setEnabled(false);
        // Fetches the first captcha as soon as the screen opens.
        refreshCode();
    }


    private void onReset() {
        if (!checkValidation())
            return;
        showLoading();
        final String email = etEmail.getEdittext().getText().toString().trim();
        String enc = etCode.getEdittext().getText().toString().trim();
        CloudApi3 api = new CloudApi3(null, null);
        api.resetPasswordByValidation(email, enc, validationCodeId, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {
                dismissLoading();
                // On the plain-text callback the HTTP status itself is passed as the error code,
                // so an unknown status shows in the generic message with that number appended.
                handleError(statusCode);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject json) {
                dismissLoading();
                int rc = json.optInt("code", -1);
                if (rc == 20000) {
                    Intent intent = new Intent();
                    // The email is passed on as LOGIN_EMAIL, and finish keeps this screen off the
                    // back stack.
                    intent.putExtra("LOGIN_EMAIL", email);
                    intent.setClass(ResetPasswordActivity.this, ResetPasswordActivity2.class);
                    startActivity(intent);
                    finish();
                } else {
                    handleError(rc);
                }
            }
        });
    }

    /**
     * Returns the error message to show, or null when the email is valid; empty input and
     * malformed input get different messages.
     */
    private String checkEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return getString(R.string.fU2);
        } else if (!ValidatorUtil.isValidEmail(email)) {
            return getString(R.string.eU2);
        }
        return null;
    }

    private boolean checkValidation() {
        String email = etEmail.getEdittext().getText().toString().trim();
        String errorEmail = checkEmail(email);
        if (errorEmail != null) {
            etEmail.startErrorAnimation(errorEmail);
            return false;
        } else if (etCode.getEdittext().getText().toString().trim().length() != 4) {
            etCode.startErrorAnimation(getString(R.string.bU2));
            return false;
        } else {
            return true;
        }
    }

    private void handleError(final int errorCode) {
        switch (errorCode) {
            case 40110:
                etEmail.startErrorAnimation(getString(R.string.NO));
                break;
            case 40120:
                etCode.startErrorAnimation(getString(R.string.bU2));
                break;
            case 20253:
                etEmail.startErrorAnimation(getString(R.string.hU2));
                break;
            default:
                // For an unknown code, such as 50000, the generic message is shown with 50000
                // appended.
                getHelper().showMessage(getString(R.string.MO) + errorCode);
                break;
        }
        // Runs after every error branch, so each retry needs an answer to a fresh image.
        refreshCode();
    }


    /**
     * The spinner shown here stays visible through the chained image download; a null JSON body or
     * the plain-text callback instead hides it, shows the placeholder and clears the code.
     */
    private void refreshCode() {
        pbLoading.setVisibility(View.VISIBLE);
        CloudApi3 api = new CloudApi3(null, null);
        api.requestValidationCodeId(new JsonResponseHandler() {
            @Override
            public void handleJsonResponse(int statusCode, JSONObject json) {
                if (json != null) {
                    validationCodeId = json.optString("validationCodeId");
                    refreshCodeImg(validationCodeId);
                } else {
                    pbLoading.setVisibility(View.INVISIBLE);
                    ivCode.setImageResource(R.drawable.KH);
                    etCode.getEdittext().setText("");
                }
            }

            @Override
            public void handleResponse(int statusCode, String content) {
                pbLoading.setVisibility(View.INVISIBLE);
                ivCode.setImageResource(R.drawable.KH);
                etCode.getEdittext().setText("");
            }
        });
    }

    private void refreshCodeImg(String validationCodeId) {
        CloudApi3 api = new CloudApi3(null, null);
        // The raw response bytes are the captcha image itself, decoded into a drawable below.
        api.checkValidationCode(validationCodeId, new com.loopj.android.http.AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                pbLoading.setVisibility(View.INVISIBLE);
                Drawable imgDrawable = CameraAppUtils.decodeDrawable(getResources(), responseBody);
                if (imgDrawable != null) {
                    ivCode.setImageDrawable(imgDrawable);
                } else {
                    ivCode.setImageResource(R.drawable.KH);
                }
                // Both outcomes clear the typed code, so an answer to the old image is never sent
                // with a new id; this also disables the reset button through the watcher.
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


    /**
     * Enables reset only while both fields hold text; exact length and email format are left to
     * checkValidation.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(etEmail.getEdittext().getText().toString()) &&
                    !TextUtils.isEmpty(etCode.getEdittext().getText().toString())) {
                btnReset.setEnabled(true);
            } else {
                btnReset.setEnabled(false);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
}
