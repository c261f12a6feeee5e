/*
 * Dialog that confirms an operation with an SMS code sent to the current user's mobile number.
 * When the view is created, it shows the masked number, starts a 60-second countdown that keeps
 * the resend label disabled, and requests a code through CloudApi3. Typing a code enables the
 * confirm button. Pressing it sends the code, with the user's token, secret and account, to
 * deleteAccountWithVerifyCode. The returned code either logs everything out and restarts at
 * LoginHomeActivity or shows a toast. Once the countdown ends, tapping the resend label opens a
 * VerificationDialogFragment; submitting it restarts the countdown and requests a new SMS code.
 */
package com.dorvania.yicamera.loginoff;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.fragment.VerificationDialogFragment;
import com.dorvania.yicamera.login.LoginHomeActivity;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.log.AntsLog;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import callback3.VerificationListener;

import java.util.HashMap;

import org.json.JSONObject;

public class ConfirmLoginOffSendMessageDialog extends DialogFragment implements View.OnClickListener {
    private String TAG = "ConfirmLoginOffSend";
    private TextView tv_number;
    private TextView tv_time;
    private TextView tv_confirm;
    private EditText et_code;
    private CountDownTimer timer;
    private String validationCodeId;

    /**
     * Each call creates and starts a new timer and stores it in the field. It is called from
     * initView, and again after the resend label, which only onFinish re-enables, has been used.
     */
    private void initTimer() {
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so 59,987 ms gives 59. A tick with under a second left
                // gives 0 and is skipped, so the label never shows 0s.
                long time = millisUntilFinished / 1000;
                if (time > 0) {
                    // The timer keeps running after the fragment leaves its activity, so each
                    // callback returns early when there is no live activity to read resources
                    // from.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    tv_time.setEnabled(false);
                    tv_time.setTextColor(Color.parseColor("#b0b0bd"));
                    String content = getActivity().getResources().getString(R.string.b72);
                    tv_time.setText(content + " （" + time + "s）");
                }
            }

            @Override
            public void onFinish() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                tv_time.setEnabled(true);
                tv_time.setText(getActivity().getResources().getString(R.string.b72));
                tv_time.setTextColor(Color.parseColor("#267BDF"));
            }
        }.start();
    }

    private void initView(View view) {
        tv_number = (TextView) view.findViewById(R.id.Q51);
        // getUser() and getUserMobile() are dereferenced directly, so this dialog needs a current
        // user with a non-null mobile number, or initView throws.
        String number = AlertPushManager.getInstance().getUser().getUserMobile();
        String content = getActivity().getResources().getString(R.string.c72);
        // The number is masked the same way as 12345678901 becoming 123****8901, and prefixed with
        // the c72 string.
        tv_number.setText(content + " " + number.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        String textTime = getActivity().getResources().getString(R.string.b72);
        Log.e("==", "==" + textTime);
        tv_time = (TextView) view.findViewById(R.id.N61);
        // The label starts disabled with 60s already shown, since resending is allowed only after
        // the countdown finishes.
        tv_time.setText(textTime + " （60s）");
        tv_time.setEnabled(false);
        tv_time.setOnClickListener(this);
        et_code = (EditText) view.findViewById(R.id.rn);
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only while the trimmed input is non-empty. The enter_smscode
                // event is reported on every edit that leaves such text, not just once.
                if (!TextUtils.isEmpty(et_code.getText().toString().trim())) {
                    tv_confirm.setEnabled(true);
                    StatisticHelper.reportEvent(getActivity(), "enter_smscode", new HashMap<String, String>());
                } else {
                    tv_confirm.setEnabled(false);
                }
            }
        });
        tv_confirm = (TextView) view.findViewById(R.id.t41);
        tv_confirm.setOnClickListener(this);
        // Confirm stays disabled until the watcher sees input, because the field starts empty.
        tv_confirm.setEnabled(false);
        // The countdown starts before the first SMS request. Method "2" and an empty country code
        // are passed through to CloudApi3 as given.
        initTimer();
        doGetSmsValidationCode(AlertPushManager.getInstance().getUser().getUserMobile(),"","2");
    }

    private void sendMessage() {
    }

    /**
     * Opens a VerificationDialogFragment tagged with the user's account; only onCodeSubmitted
     * acts. It stores the entered value in validationCodeId, restarts the countdown and requests a
     * new SMS code for the same mobile number.
     */
    private void showToast() {
        VerificationDialogFragment.newInstance().setDialogClickListener(new VerificationListener() {
            @Override
            public void onDialogShown(VerificationDialogFragment dialog) {

            }

            @Override
            public void onCodeSubmitted(VerificationDialogFragment dialog, String number) {
                validationCodeId = number;
                initTimer();
                doGetSmsValidationCode(AlertPushManager.getInstance().getUser().getUserMobile(),"","2");
            }

            @Override
            public void onCodeSent(VerificationDialogFragment dialog) {

            }

            @Override
            public void onVerificationCancelled(VerificationDialogFragment dialog) {

            }
        }).show(getActivity().getSupportFragmentManager(), AlertPushManager.getInstance().getUser().getUserAccount());
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Cancelling the timer stops its callbacks from updating tv_time after dismissal. If the
        // super call throws, the exception is printed and the cancel is skipped.
        try {
            super.dismissAllowingStateLoss();
            if (timer != null)
                timer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The user's token and token secret are passed both to the CloudApi3 constructor and as call
     * arguments, together with the account and the entered code.
     */
    public void doDeleteUserInformation(String verifycode) {


        CloudApi3 cloudApi = new CloudApi3(AlertPushManager.getInstance().getUser().getUserToken(), AlertPushManager.getInstance().getUser().getUserTokenSecret());
        cloudApi.deleteAccountWithVerifyCode(AlertPushManager.getInstance().getUser().getUserToken(), AlertPushManager.getInstance().getUser().getUserTokenSecret(), AlertPushManager.getInstance().getUser().getUserAccount(), verifycode, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {

            }


            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d("response", response == null ? "null" : response.toString());
                int code = response.optInt("code", -1);
                // Code 20000 logs everything out, closes this dialog and opens LoginHomeActivity
                // as a fresh task. 40111 and 40120 share toast TO, 20264 shows qR, and any other
                // code gives no feedback.
                if (code == 20000) {
                    AlertPushManager.getInstance().logoutAll(AntsApplication.getAntsApplication());
                    dismissAllowingStateLoss();
                    Intent intent = new Intent(AntsApplication.getAntsApplication(), LoginHomeActivity.class);
                    // CLEAR_TASK only takes effect together with NEW_TASK. Together they drop the
                    // existing back stack, so the earlier screens cannot be returned to.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The activity may already be gone when the response arrives. The logout above
                    // still happens in that case, but no login screen is started.
                    if (getActivity() != null) {
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    }
                } else if ((code == 40111) || (code == 40120)) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.TO), Toast.LENGTH_SHORT).show();
                } else if (code == 20264) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.qR), Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * Each call builds a new CloudApi3 from the mobile number and country code. A 20000 result is
     * silent, while any other code shows a toast.
     */
    public void doGetSmsValidationCode(String userMobile, String countryCode, String method) {
        Log.e("==","获取验证码");
        CloudApi3 cloudApi = new CloudApi3(userMobile, countryCode);
        cloudApi.requestValidationCodeAsync(userMobile, countryCode, method, new JsonResponseHandler() {

            @Override
            public void handleResponse(int statusCode, String content) {
                // getActivity() is null once the fragment is detached. The try/catch turns the
                // resulting exception into a printed stack trace instead of a crash.
                try {
                    Toast.makeText(getContext(), getActivity().getResources().getString(R.string.MO), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d("===", "doGetSmsValidationCode onSuccess statusCode=" + response);
                int code = response.optInt("code", -1);
                if (code != 20000) {
                    try {
                        // 40120, 41502 and 20264 each get their own message; any other code falls
                        // back to the same MO toast used by handleResponse.
                        if (code == 40120) {
                            Toast.makeText(getContext(), getActivity().getResources().getString(R.string.uU2), Toast.LENGTH_SHORT).show();
                        } else if (code == 41502) {
                            Toast.makeText(getContext(), getActivity().getResources().getString(R.string.tU2), Toast.LENGTH_SHORT).show();
                        } else if (code == 20264) {
                            Toast.makeText(getContext(), getActivity().getResources().getString(R.string.qR), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), getActivity().getResources().getString(R.string.MO), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.t41) {
            // The text is sent untrimmed, exactly as entered. An empty field shows cU2 through the
            // host's helper, which requires the host activity to be a BaseActivity.
            if (!TextUtils.isEmpty(et_code.getText().toString())) {
                doDeleteUserInformation(et_code.getText().toString());
                StatisticHelper.reportEvent(getActivity(), "delete", new HashMap<String, String>());
            } else {
                ((BaseActivity) getActivity()).getHelper().showMessage(getActivity().getResources().getString(R.string.cU2));
            }
        } else if (v.getId() == R.id.N61) {
            // tv_time is only clickable after onFinish re-enables it, so a countdown must finish
            // before the next resend.
            StatisticHelper.reportEvent(getActivity(), "resent_smscode", new HashMap<String, String>());
            showToast();


        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so that it is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dm);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nf, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unlike ConfirmLoginOffDialog, this one closes on an outside tap. The window attributes
        // are written back unchanged, so its width comes from the layout and the Dm style.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        getActivity().getResources().getDisplayMetrics();
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound after inflation. initView also starts the countdown and the first SMS
        // request, so both begin each time the view is created.
        initView(view);
    }
}
