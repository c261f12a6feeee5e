/*
 * Shows the logged-in account's nickname, masked phone number and avatar on an
 * account-cancellation screen, and keeps the confirm button disabled until a five-second countdown
 * ends. Clicking confirm opens a confirmation dialog. Its listener re-reads the current user and
 * either calls deleteWeChat, when the account has no phone number, or opens the SMS dialog. A
 * delete response with code "20000" closes the confirmation dialog and opens the reason dialog.
 * onDestroy cancels the timer and dismisses any dialog still held in the three dialog fields.
 */
package com.dorvania.yicamera.loginoff;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.util.ToastUtil;
import com.dorvania.yicamera.view.CircularImageView;
import com.bumptech.glide.Glide;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.obtevel.util.LogHelper;

public class LoginoffActivity extends SimpleBarRootActivity {
    private TextView tv_confirm;
    private TextView tv_name, tv_number;
    private CircularImageView iv_icon;
    private CountDownTimer timer;
    private User user;
    private ConfirmLoginOffDialog dialog;
    private ConfirmLoginOffSendMessageDialog dialogSms;
    private ConfirmWXloginOffReasonDialog confirmWXloginOffReasonDialog;

    /**
     * Set once in onCreate from the "loginoff_wx" extra, defaulting to false when the extra is
     * absent; here it only picks the title string.
     */
    boolean isLoginOffWX = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t4);

        isLoginOffWX = getIntent().getBooleanExtra("loginoff_wx",false);
        setTitle(isLoginOffWX? getResources().getString(R.string.LT2):getString(R.string.ZP));

        iv_icon = (CircularImageView) findView(R.id.jM);
        tv_name = findView(R.id.E51);
        tv_number = findView(R.id.Q51);


        tv_confirm = findView(R.id.t41);
        tv_confirm.setOnClickListener(this);
        tv_confirm.setEnabled(false);

        // Assumes AccountManager already holds a user, since its nickname, mobile and icon are
        // read straight away to fill the header.
        user = AccountManager.getInstance().getUser();
        tv_name.setText(user.getUserNickName());
        String phone = user.getUserMobile();
        // A null or empty mobile leaves tv_number as laid out; otherwise eleven consecutive digits
        // keep their first three and last four, e.g. 13812345678 shows as 138****5678, and text
        // without such a run is shown unchanged.
        if (!TextUtils.isEmpty(phone)) {
            // mask the middle four digits of the phone number
            phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");

            tv_number.setText(getResources().getString(R.string.f72) + " " + phone);
        }

        loadIcon();
        initTimer();
    }

    private void initTimer() {
        // Runs 5000 ms with 1000 ms ticks and starts at once, so the label counts down through
        // about 5s to 1s before onFinish.
        timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
                // l/1000 is whole seconds left; a late tick under 1000 ms would read "0s", so it
                // is skipped and the text waits for onFinish.
                if (l/1000 > 0) {
                    String s = getResources().getString(R.string.L62);
                    tv_confirm.setText(s + "  （" + l / 1000 + "s）");
                }
            }

            @Override
            public void onFinish() {
                tv_confirm.setText(getResources().getString(R.string.L62));
                // This is the only place the confirm button is enabled, so the dialog cannot be
                // opened before the countdown completes.
                tv_confirm.setEnabled(true);
            }
        }.start();

        if (dialog != null) dialog.dismissAllowingStateLoss();
        if (dialogSms != null) dialogSms.dismissAllowingStateLoss();

    }

    public void dismissDialog() {
        if (dialog != null) dialog.dismissAllowingStateLoss();
        if (dialogSms != null) dialogSms.dismissAllowingStateLoss();
        if (confirmWXloginOffReasonDialog != null) confirmWXloginOffReasonDialog.dismissAllowingStateLoss();
    }

    private void loadIcon() {
        Glide.with(this).asBitmap().load(user.getUserIcon()).placeholder(R.drawable.n10).centerCrop().into(iv_icon);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending onTick/onFinish callbacks from writing to views after the
        // activity is gone.
        if (timer != null) timer.cancel();
        dismissDialog();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.t41) {

            try {
                dialog = new ConfirmLoginOffDialog();
                // The listener reads the user again from AccountManager instead of the field, so
                // it sees the account as it is when the dialog is confirmed.
                dialog.setConfirmListener(() -> {

                    User user = AccountManager.getInstance().getUser();
                    // Only an existing user with an empty mobile skips SMS; a null user also falls
                    // through to the SMS dialog.
                    if(user != null && TextUtils.isEmpty(user.getUserMobile())){
                        deleteWeChat(user);
                    }else{
                        dialogSms = new ConfirmLoginOffSendMessageDialog();
                        dialogSms.show(getSupportFragmentManager(), "TAG");
                    }
                });
                dialog.show(getSupportFragmentManager(), "TAG");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }




    /**
     * Sends the delete request with the user's token pair and account. Loading stays visible until
     * either callback runs; the plain-text callback only hides it.
     */
    public void deleteWeChat(User user) {
        showLoading();
        CloudApi3 cloudApi = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
        cloudApi.deleteAccount(user.getUserAccount(), "1","", new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {
                dismissLoading();
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject object) {
                dismissLoading();
                LogHelper.info("TAG", object ==  null ? "null" : object.toString());
                if (object == null) {
                    ToastUtil.showShortToast(getString(R.string.pQ));
                    return;
                }

                try {
                    // Only code "20000" counts as success; a response without "code" throws
                    // JSONException and gets the same error toast as a failure.
                    if (TextUtils.equals(object.getString("code"),"20000")){
                        if(getConfirmLoginOffDialog(LoginoffActivity.this) != null) {
                            getConfirmLoginOffDialog(LoginoffActivity.this).dismissAllowingStateLoss();
                        }
                        try {
                            // The reason dialog is stored before it is shown, so dismissDialog and
                            // onDestroy can still close it.
                            setConfirmWXloginOffReasonDialog(LoginoffActivity.this,new ConfirmWXloginOffReasonDialog());
                            getConfirmWXloginOffReasonDialog(LoginoffActivity.this).show(getSupportFragmentManager(),"TAG");

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showShortToast(getString(R.string.pQ));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast(getString(R.string.pQ));
                }
            }
        });
    }

    /**
     * These static accessors read and write the activity's private fields for any caller that
     * holds the activity instance.
     */
    public static ConfirmLoginOffDialog getConfirmLoginOffDialog(LoginoffActivity activity) {
        return activity.dialog;
    }

    public static TextView getTvConfirm(LoginoffActivity activity) {
        return activity.tv_confirm;
    }

    public static ConfirmWXloginOffReasonDialog getConfirmWXloginOffReasonDialog(LoginoffActivity activity) {
        return activity.confirmWXloginOffReasonDialog;
    }

    public static void setConfirmWXloginOffReasonDialog(LoginoffActivity activity, ConfirmWXloginOffReasonDialog confirmWXloginOffReasonDialog) {
        activity.confirmWXloginOffReasonDialog = confirmWXloginOffReasonDialog;
    }

}
