/*
 * Second step of the email change: it receives the new address in the "LOGIN_EMAIL" extra, lets
 * the user type the verification code, and submits address and code with the user's token and
 * secret. The OK button is enabled only while the code field is non-empty. On the success code it
 * stores the email returned by the server in the cached user, sets RESULT_OK and finishes, which
 * lets UserEmailBindChangeActivity finish as well; other codes show an error on the code field or
 * a message.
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
import com.dorvania.yicamera.view.EdittextLayout;
import com.syvolin.log.AntsLog;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import org.json.JSONObject;

public class UserEmailBindIdentifyCodeActivity extends SimpleBarRootActivity implements EdittextLayout.PasswordEyeClickListener {
    public static final String TAG = "UserEmailBindIdentifyCodeActivity";
    private EdittextLayout etEmailCode;
    private Button btnOK;
    /**
     * Set once in onCreate from the launching intent and sent unchanged with the code; it stays
     * null if the extra is absent.
     */
    private String email;

    private TextWatcher textWatcher = new TextWatcher() { //判断邮箱验证码是否为空，为空则禁止下一步
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checks untrimmed text, while onSave trims before sending, so a code of only spaces
            // enables the button and is sent as an empty string.
            if (!TextUtils.isEmpty(etEmailCode.getEdittext().getText().toString())) {
                btnOK.setEnabled(true);
            } else {
                btnOK.setEnabled(false);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.N6);
        setTitle(getString(R.string.BO2));
        Intent intent = getIntent();
        if (intent != null) {
            email = intent.getStringExtra("LOGIN_EMAIL");
        }
        AntsLog.d(TAG, "email=" + email);
        etEmailCode = (EdittextLayout) findViewById(R.id.Cm);
        etEmailCode.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.s))});
        btnOK = (Button) findViewById(R.id.C9);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSave();
            }
        });
        // Disabled at start because the watcher fires only after an edit.
        btnOK.setEnabled(false);
        etEmailCode.getEdittext().addTextChangedListener(textWatcher);
    }

    @Override
    public void onPasswordEyeClicked() {

    }

    /**
     * No further validation here; the trimmed code and the email received from the intent go
     * straight to doModifyUserEmail.
     */
    private void onSave() {
        String emialCode = etEmailCode.getEdittext().getText().toString().trim();
        doModifyUserEmail(email, emialCode);
    }

    private void doModifyUserEmail(String email, String code) {
        showLoading();
        User user = AccountManager.getInstance().getUser();
        CloudApi3 cloudApi3 = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
        JsonResponseHandler handler = new JsonResponseHandler() {
            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "doModifyUserEmail onYiSuccess response=" + response);
                dismissLoading();
                // A missing or non-numeric "code" becomes -1 and ends in the generic-message
                // branch.
                int code = response.optInt("code", -1);
                if (code == 20000) { //修改邮箱成功
                    // Stores the address from the response's "data" object, not the locally held
                    // one, so the cached user carries what the server returned.
                    String email = response.optJSONObject("data").optString("email");
                    AccountManager.getInstance().getUser().setUserEmail(email);
                    Intent intent = new Intent();
                    // The caller only looks at the result code, so an empty intent is enough.
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (code == 50107) {
                    // This screen has no email field, so this code is shown as a general message
                    // instead of on a field.
                    getHelper().showMessageRes(R.string.dU2);
                } else if (code == 40111) {
                    // This code is shown as an error on the verification-code field.
                    etEmailCode.startErrorAnimation(getString(R.string.bU2));
                }
                else {
                    getHelper().showMessage(getString(R.string.MO));
                }
            }

            @Override
            public void handleResponse(int statusCode, String response) {
                dismissLoading();
                getHelper().showMessage(getString(R.string.MO));
                AntsLog.d(TAG, "doModifyUserEmail onYiSuccess onYiFailure=" + response);
            }
        };
        // Both callbacks of the handler dismiss the loading indicator shown at the start of this
        // method.
        cloudApi3.setSecurityProp(user.getUserAccount(), email, code, handler);
    }
}
