/*
 * Lets the signed-in user start changing the bound email: the save button becomes usable once the
 * new-email field holds text, and pressing it validates the email format and a non-empty password
 * before asking the cloud service to send a verification code. On the success code it opens
 * UserEmailBindIdentifyCodeActivity with the new email in the "LOGIN_EMAIL" extra under request
 * code 6006. When that screen returns RESULT_OK this screen finishes too, so both close together.
 * Other server codes are shown either on the field they concern or as a generic message.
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

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.util.ValidatorUtil;
import com.dorvania.yicamera.view.EdittextLayout;
import com.syvolin.log.AntsLog;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import org.json.JSONObject;

public class UserEmailBindChangeActivity extends SimpleBarRootActivity implements EdittextLayout.PasswordEyeClickListener {

    public static final String TAG = "UserEmailBindChangeActivity";
    private Button btnSave;
    private EdittextLayout etNewEmail;
    private EdittextLayout etPassword;

    /**
     * Keeps the save button's enabled state and background in step with whether the new-email
     * field is empty; the password field is not watched, so the button can be enabled with an
     * empty password and checkValidation then stops the save.
     */
    private TextWatcher textWatcher = new TextWatcher() { //监听新邮箱输入的变化
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Tests the untrimmed text, so a field holding only spaces still enables the button;
            // checkValidation trims and rejects that case later.
            if (!TextUtils.isEmpty(etNewEmail.getEdittext().getText().toString())) {
                btnSave.setEnabled(true);
                btnSave.setBackgroundResource(R.drawable.qq0);
            } else {
                btnSave.setEnabled(false);
                btnSave.setBackgroundResource(R.drawable.ln);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.M6);
        setTitle(getString(R.string.BO2));
        etNewEmail = (EdittextLayout) findViewById(R.id.Gm);
        // Caps input length with an integer resource; setFilters replaces the whole filter array,
        // so any filters set in the layout are dropped.
        etNewEmail.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.s))});
        etPassword = (EdittextLayout) findViewById(R.id.Om);
        etPassword.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.l0))});
        etPassword.setOnPasswordEyeClickListener(this);

        btnSave = (Button) findViewById(R.id.C9);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSave();
            }
        });

        // Starts disabled because the watcher only runs after the first edit; without this the
        // button would be active while the field is still empty.
        btnSave.setEnabled(false);

        etNewEmail.getEdittext().addTextChangedListener(textWatcher);
    }

    private void onSave() {
        // Nothing is sent unless both fields pass checkValidation.
        if(!checkValidation()) {
            return;
        }
        // Trims the same way checkValidation does, so the values that were validated are the ones
        // sent.
        String newEmail = etNewEmail.getEdittext().getText().toString().trim();
        String password = etPassword.getEdittext().getText().toString().trim();
        getEmailCode(newEmail, password);
    }

    /**
     * Builds a CloudApi3 from the current user's token and secret and sends the account, new email
     * and password; it relies on AccountManager holding a signed-in user.
     */
    private void getEmailCode(final String email, String password) {  //向服务器请求邮箱验证码
        showLoading();
        User user = AccountManager.getInstance().getUser();
        CloudApi3 cloudApi3 = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());

        // The JSON callback branches on the body's "code" field, while the string callback is
        // treated as a failure and only shows the generic message.
        cloudApi3.requestEditSecurityProp(user.getUserAccount(), email, password, new JsonResponseHandler() {
            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "getEmailCode onYiSuccess response=" + response);
                dismissLoading();
                // A missing or non-numeric "code" becomes -1, which falls through to the
                // generic-message branch.
                int code = response.optInt("code", -1);
                if (code == 20000) { //邮箱验证码发送成功
                    Intent intent = new Intent(UserEmailBindChangeActivity.this, UserEmailBindIdentifyCodeActivity.class);
                    intent.putExtra("LOGIN_EMAIL", email);
                    // The same 6006 is checked in onActivityResult to tell this request's result
                    // apart from others.
                    startActivityForResult(intent, 6006);
                }
                else if (code == 50107) {
                    // This code is reported as an error on the new-email field rather than as a
                    // general message.
                    etNewEmail.startErrorAnimation(getString(R.string.dU2));
                } else if(code == 20261) { //密码不正确
                    etPassword.startErrorAnimation(getString(R.string.OO));
                } else {
                    getHelper().showMessage(getString(R.string.MO));
                }
            }

            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "getEmailCode onYiFailure response=" + response);
                dismissLoading();
                getHelper().showMessage(getString(R.string.MO));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the code screen closes this one; backing out of it gives a
        // different result and leaves this screen open for another try.
        if (requestCode == 6006 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * An empty email and one rejected by ValidatorUtil.isValidEmail both play the same error
     * animation on the email field; an empty password returns false without changing any view.
     */
    private boolean checkValidation() {
        String newEmail = etNewEmail.getEdittext().getText().toString().trim();
        String password = etPassword.getEdittext().getText().toString().trim();
        if (TextUtils.isEmpty(newEmail) || !ValidatorUtil.isValidEmail(newEmail)) {
            etNewEmail.startErrorAnimation(getString(R.string.jU2));
            return false;
        }
        if(TextUtils.isEmpty(password)) {
            return false;
        }
        return true;
    }

    @Override
    public void onPasswordEyeClicked() {

    }
}
