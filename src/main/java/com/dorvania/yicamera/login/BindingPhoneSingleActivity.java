/*
 * Binds a phone number to the signed-in account in two steps: the user asks for an SMS code for a
 * valid number, then submits the number with that code. A shared text watcher keeps the submit
 * button enabled only while both fields hold text. After each request, a 60-second countdown
 * disables the send-code button. The bind call is signed with the current user's token and secret
 * from AccountManager, while the code request builds its client from the number and country code.
 * Server replies arrive through JsonResponseHandler callbacks that turn the "code" field into a
 * message, and only success closes the screen.
 */
package com.dorvania.yicamera.login;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.util.ClickThrottle;
import com.dorvania.yicamera.util.ValidatorUtil;
import com.dorvania.yicamera.view.EdittextLayout;

import app.cloud2.CloudApi;
import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingPhoneSingleActivity extends SimpleBarRootActivity {
    private EdittextLayout etEmail, etPassword;
    private TextView btnSignIn;
    private CountDownTimer timer;
    private TextView tvSendVerifyCode;
    private String auth_refresh_token;

    /**
     * Both input fields share this watcher, so editing either one re-checks both. For example,
     * clearing the code field after typing a number disables the submit button again.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!isEditTextEmpty()) {
                btnSignIn.setEnabled(true);
            } else {
                btnSignIn.setEnabled(false);
            }
        }
    };

    /**
     * Reads the token pair from AccountManager at call time, so a user must already be signed in
     * before this runs. handleResponse shows the generic failure text, and handleJsonResponse
     * decides what to show from the reply's code.
     */
    private void bindPhone(String phone, String code) {
        CloudApi cloudApi=new CloudApi(AccountManager.getInstance().getUser().getUserToken(),AccountManager.getInstance().getUser().getUserTokenSecret());
        cloudApi.bindMobile(phone, code, new JsonResponseHandler() {
            @Override
            public void handleResponse(int errorCode, String response) {
                Toast.makeText(BindingPhoneSingleActivity.this, getResources().getString(R.string.MO), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void handleJsonResponse(int errorCode, JSONObject response) {
                try {

                    // getString throws JSONException when the reply has no "code" key. The catch
                    // below only prints the stack trace, so the user sees no message in that case.
                    String code = response.getString("code");
                    // Maps the string code to a small index first. Any code not listed keeps -1,
                    // which matches no case in the second switch, so nothing is shown.
                    int codetype = -1;
                    switch (code) {
                        case "20000":// 成功
                            codetype = 0;
                            break;
                        case "20272":
                            codetype = 1;
                            break;
                        case "41503":
                            codetype = 2;
                            break;
                        case "40120":
                            codetype = 3;
                            break;
                        case "40124":
                            codetype = 4;
                            break;
                        case "40125":
                            codetype = 5;
                            break;
                    }
                    switch (codetype) {
                        case 0:// 成功
                            // Success is the only branch that finishes the activity. Every error
                            // leaves the screen open so the user can correct the number or the
                            // code.
                            getHelper().showMessage("绑定手机号成功");
                            finish();
                            break;
                        case 1:
                            getHelper().showMessage("时间超时(时间戳)");
                            break;
                        case 2:
                            getHelper().showMessage("手机号码不能为空");
                            break;
                        case 3:
                            getHelper().showMessage("短信验证码校验失败");
                            break;
                        case 4:
                            getHelper().showMessage("手机号码已存在");
                            break;
                        case 5:
                            getHelper().showMessage("账户系统绑定失败");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void initTimer() {
        // Counts down 60 seconds in one-second ticks. The reference is kept so onDestroy can
        // cancel it, and each call replaces it with a new timer.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendVerifyCode.setEnabled(false);
                tvSendVerifyCode.setTextColor(Color.parseColor("#b0b0bd"));
                // Integer division turns the remaining milliseconds into whole seconds, so 59,400
                // ms shows "59s". A value of 0 is skipped so the label never reads "0s" before
                // onFinish restores the text.
                long time = millisUntilFinished / 1000;
                if (time > 0) {
                    tvSendVerifyCode.setText(time + "s");
                }
            }

            @Override
            public void onFinish() {
                // Re-enables the button and restores its label and colour so another code can be
                // requested.
                tvSendVerifyCode.setEnabled(true);
                tvSendVerifyCode.setText(getResources().getString(R.string.sS));
                tvSendVerifyCode.setTextColor(Color.parseColor("#267BDF"));
            }
        }.start();
    }

    /**
     * True when either field is empty. Whitespace counts as text, so a single space is enough to
     * make a field count as filled.
     */
    private boolean isEditTextEmpty() {
        return TextUtils.isEmpty(etEmail.getEdittext().getText().toString())
                || TextUtils.isEmpty(etPassword.getEdittext().getText().toString());


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Submit branch. The click throttle drops rapid repeat taps before any validation or
        // network work happens.
        if (v.getId() == R.id.L9) {//绑定手机号
            if (!ClickThrottle.shouldAllowClick()) {
                return;
            }

            boolean valid = ValidatorUtil.isValidPhoneNumber(etEmail.getEdittext().getText().toString());
            final String pwd = etPassword.getEdittext().getText().toString();
            // The code is checked before the phone number, so an empty code shows only this toast
            // even when the number is also invalid.
            if (TextUtils.isEmpty(pwd)) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!valid) {
                etEmail.startErrorAnimation(getString(R.string.mU2));
            }
            if (valid) {
                bindPhone(etEmail.getEdittext().getText().toString(), pwd);


            }
        }else if(v.getId()==R.id.DY0){//获取验证码
            // The button is disabled at once rather than at the first tick, and the countdown
            // starts before the request, so it runs whether or not the request succeeds. The
            // country code is empty and the request type is "1".
            if (ValidatorUtil.isValidPhoneNumber(etEmail.getEdittext().getText().toString())) {
                tvSendVerifyCode.setEnabled(false);
                initTimer();
                doGetSmsValidationCode(etEmail.getEdittext().getText().toString(),"","1");
            } else {
                etEmail.startErrorAnimation(getString(R.string.mU2));
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.C0);

        btnSignIn = (TextView) findView(R.id.L9);
        btnSignIn.setOnClickListener(this);
        btnSignIn.setEnabled(false);
        etEmail = (EdittextLayout) findView(R.id.Bm);

        etPassword = (EdittextLayout) findView(R.id.Om);
        etEmail.getEdittext().addTextChangedListener(textWatcher);
        etPassword.getEdittext().addTextChangedListener(textWatcher);
        //不显示右侧小眼睛
        etPassword.getRightIcon().setVisibility(View.INVISIBLE);
        //密码可见
        etPassword.getEdittext().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        etPassword.getEdittext().setTypeface(Typeface.SANS_SERIF);
        etPassword.getEdittext().setSelected(true);
        tvSendVerifyCode = (TextView) findView(R.id.DY0);
        tvSendVerifyCode.setOnClickListener(this);
    }

    /**
     * 获取短信验证码
     *
     * @param mobile
     * @param country_code
     */
    public void doGetSmsValidationCode(String mobile, String country_code,String a_type) {
        // Builds the client from the mobile number and country code, not from the user's token
        // pair as bindPhone does.
        CloudApi3 cloudApi3=new CloudApi3(mobile,country_code);
        cloudApi3.requestValidationCodeAsync(mobile,country_code,a_type, new JsonResponseHandler() {
            @Override
            public void handleResponse(int errorCode, String response) {
                Toast.makeText(BindingPhoneSingleActivity.this, getResources().getString(R.string.MO), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void handleJsonResponse(int i, JSONObject jsonObject) {
                // optInt falls back to -1 when "code" is missing or not numeric. That lands in the
                // default branch and shows the generic failure text, while success shows nothing.
                int errorCode=jsonObject.optInt("code",-1);
                switch (errorCode) {
                    case 20000: //返回成功
                        break;
                    case 40120:
                        Toast.makeText(BindingPhoneSingleActivity.this, getResources().getString(R.string.uU2), Toast.LENGTH_SHORT).show();
                        break;
                    case 41502:
                        Toast.makeText(BindingPhoneSingleActivity.this, getResources().getString(R.string.tU2), Toast.LENGTH_SHORT).show();

                        break;
                    case 20264:
                        Toast.makeText(BindingPhoneSingleActivity.this, getResources().getString(R.string.qR), Toast.LENGTH_SHORT).show();

                        break;
                    default:
                        Toast.makeText(BindingPhoneSingleActivity.this, getResources().getString(R.string.MO), Toast.LENGTH_SHORT).show();
                        break;
                }

            }

        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its callbacks no longer touch views after the activity is
        // gone. The timer is null when no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
    }

}
