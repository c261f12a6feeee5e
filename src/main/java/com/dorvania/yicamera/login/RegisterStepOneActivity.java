/*
 * Runs the first step of a phone-based flow: the user enters a phone number, requests an SMS code
 * and types it in. The next button then passes the type, the trimmed code and the trimmed number
 * to SettingpasswordActivity. The "type" extra picks the title and is forwarded unchanged. The
 * number field starts with the signed-in user's mobile, a shared text watcher caps it at 11
 * characters and enables next only when both fields hold text, and each code request starts a
 * 60-second lock on the send button.
 */
package com.dorvania.yicamera.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.util.ValidatorUtil;
import com.dorvania.yicamera.view.EdittextLayout;
import com.syvolin.log.AntsLog;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import org.json.JSONObject;

public class RegisterStepOneActivity extends SimpleBarRootActivity {

    private EdittextLayout etEmail, etPassword;
    private TextView tvSendVerifyCode, btnSignIn;
    private CountDownTimer timer;
    /**
     * Read from the "type" intent extra, defaulting to 0, and passed on unchanged to the next
     * screen.
     */
    private int type;
    private final String TAG = "RegisterStepOneActivity";

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Cuts the number field to its first 11 characters. setText calls this watcher again,
            // but the shortened text is no longer over 11, so it stops after one pass. The cursor
            // is moved to the end so typing continues there.
            String vCode = etEmail.getEdittext().getText().toString();
            if (vCode.length() > 11) {
                etEmail.getEdittext().setText(vCode.substring(0, 11));
                etEmail.getEdittext().requestFocus();
                etEmail.getEdittext().setSelection(etEmail.getEdittext().getText().length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enables next only when both fields are non-empty. No format check happens here or on
            // the next click.
            if (!TextUtils.isEmpty(etEmail.getEdittext().getText().toString()) && !TextUtils.isEmpty(etPassword.getEdittext().getText().toString())) {
                btnSignIn.setEnabled(true);

            } else {
                btnSignIn.setEnabled(false);

            }

        }
    };

    private void initTimer() {
        // A 60-second countdown with one-second ticks. The text stays white while counting and
        // after it ends, so only the enabled state and the label change.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendVerifyCode.setEnabled(false);
                tvSendVerifyCode.setTextColor(Color.WHITE);
                long time = millisUntilFinished / 1000;
                if (time > 0) {
                    tvSendVerifyCode.setText(time + "s");
                }
            }

            @Override
            public void onFinish() {
                tvSendVerifyCode.setEnabled(true);
                tvSendVerifyCode.setText(getResources().getString(R.string.sS));
                tvSendVerifyCode.setTextColor(Color.WHITE);
            }
        }.start();
    }

    private void initView() {
        // Types 1 and 2 pick their own titles. Any other value, including the default 0, keeps the
        // first title.
        type = getIntent().getIntExtra("type", 0);
        String title=getResources().getString(R.string.bV2);
        switch (type) {
            case 1:
                title =getResources().getString(R.string.kR);
                break;
            case 2:
                title = getResources().getString(R.string.aP);
                break;
            default:
        }
        setTitle(title);
        etEmail = (EdittextLayout) findView(R.id.Bm);
        // Pre-fills the number from the current user, so a user must be present in AccountManager.
        // The text watcher is not attached yet, so this does not trigger it.
        etEmail.getEdittext().setText(AccountManager.getInstance().getUser().getUserMobile());
        // Gives the phone field a number-only keyboard. The code field is set to visible-password
        // input further down.
        etEmail.getEdittext().setInputType(InputType.TYPE_CLASS_NUMBER);
        etPassword = (EdittextLayout) findView(R.id.Om);

        tvSendVerifyCode = (TextView) findView(R.id.DY0);
        tvSendVerifyCode.setOnClickListener(this);
        btnSignIn = (TextView) findView(R.id.L9);
        btnSignIn.setOnClickListener(this);
        btnSignIn.setEnabled(false);
        etEmail.getEdittext().addTextChangedListener(textWatcher);
        etPassword.getEdittext().addTextChangedListener(textWatcher);
        //不显示右侧小眼睛
        etPassword.getRightIcon().setVisibility(View.INVISIBLE);
        //密码可见
        etPassword.getEdittext().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        etPassword.getEdittext().setTypeface(Typeface.SANS_SERIF);
        etPassword.getEdittext().setSelected(true);

    }

    private boolean isEditTextEmpty() {
        return TextUtils.isEmpty(etEmail.getEdittext().getText().toString())
                || TextUtils.isEmpty(etPassword.getEdittext().getText().toString());

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.L9) {//下一步的点击事件
            // Passes the code as "yzm" and the number as "phonenumber". The code is not checked
            // with the server before moving on.
            Intent intent = new Intent(this, SettingpasswordActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("yzm", etPassword.getEdittext().getText().toString().trim());
            intent.putExtra("phonenumber", etEmail.getEdittext().getText().toString().trim());
            startActivity(intent);
        } else if (i == R.id.DY0) {//获取验证码
            if (ValidatorUtil.isValidPhoneNumber(etEmail.getEdittext().getText().toString())) {
                tvSendVerifyCode.setEnabled(false);
                initTimer();
                // Uses request type "3" for this flow. The countdown has already started, so it
                // runs whatever the reply is.
                doGetSmsValidationCode("3");
            } else {
                // An empty field and a badly formed number get different error messages.
                if (TextUtils.isEmpty(etEmail.getEdittext().getText().toString())) {
                    etEmail.startErrorAnimation(getString(R.string.MU2));
                } else {
                    etEmail.startErrorAnimation(getString(R.string.mU2));
                }
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g7);
        initView();
    }

    /**
     * 获取短信验证码
     *
     * @param a_type
     */
    public void doGetSmsValidationCode(String a_type) {
        Log.e("==", "获取验证码");
        // Reads and trims the number again at request time rather than taking it as a parameter.
        String mobileNumber = etEmail.getEdittext().getText().toString().trim();
        String userToken= AccountManager.getInstance().getUser().getUserToken();
        String userTokenSecret=AccountManager.getInstance().getUser().getUserTokenSecret();
        // The client here is signed with the current user's token and secret.
        CloudApi3 cloudApi3=new CloudApi3(userToken,userTokenSecret);
        cloudApi3.requestValidationCodeAsync(mobileNumber,"",a_type, new JsonResponseHandler() {
            @Override
            public void handleResponse(int errorCode, String response) {
                AntsLog.d("===", "doGetSmsValidationCode onYiFailure statusCode=" + response);
                Toast.makeText(RegisterStepOneActivity.this, R.string.MO, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void handleJsonResponse(int i, JSONObject jsonObject) {
                AntsLog.d("===", "doGetSmsValidationCode onSuccess statusCode=" + jsonObject);
                // A missing or non-numeric code becomes -1 and shows the generic message, while
                // 20000 shows nothing. Code 40112 is handled here but not on the binding screen.
                int error_code=jsonObject.optInt("code",-1);
                switch (error_code) {// 根据返回的错误码表格提示相应的错误信息
                    case 20000: //返回成功
                        break;
                    case 40120:
                        Toast.makeText(RegisterStepOneActivity.this, R.string.uU2, Toast.LENGTH_SHORT).show();
                        break;
                    case 41502:
                        Toast.makeText(RegisterStepOneActivity.this, R.string.tU2, Toast.LENGTH_SHORT).show();

                        break;
                    case 20264:
                        Toast.makeText(RegisterStepOneActivity.this, R.string.qR, Toast.LENGTH_SHORT).show();

                        break;
                    case 40112:
                        Toast.makeText(RegisterStepOneActivity.this, R.string.YU2, Toast.LENGTH_SHORT).show();

                        break;
                    default:
                        Toast.makeText(RegisterStepOneActivity.this, R.string.MO, Toast.LENGTH_SHORT).show();
                        break;
                }
            }

        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown, if one was started, so its ticks stop touching views after the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
