/*
 * Screen for a camera pairing done through email. It polls the cloud pair status while the screen
 * is visible. onResume starts polling through the Handler. getPollingResult re-posts itself every
 * 30 seconds until webPairStatus is "2" or "3", then opens CameraPairedSuccessActivity and
 * finishes. onPause stops the loop by clearing mPollingActive and removing the queued runnable.
 * Buttons open an email app or a help screen, whose RESULT_OK closes this one. When remote config
 * allows the in-app flow, another button opens the barcode connection screen with binding extras
 * read from the intent.
 */
package com.dorvania.yicamera.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.connection.ConnectionForBarcodeActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.FirebaseRemoteConfigHelper;
import com.dorvania.yicamera.util.ToastUtil;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.log.AntsLog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import config.AppConfig;

import app.rx.CommonObserver;

import eventbus.AppConstants2;

import org.json.JSONObject;

public class EmailAuthActivity extends SimpleBarRootActivity {
    private static final String TAG = EmailAuthActivity.class.getName();
    private TextView txtNeedHelp;
    private TextView tvFinishParing;
    private String uid;
    /**
     * One shared Runnable instance, so removeCallbacks can find and cancel the pending poll.
     */
    private Runnable runnable;
    /**
     * True between onResume and onPause. Replies that arrive after onPause are dropped without
     * rescheduling, so a late reply cannot restart the loop.
     */
    private boolean mPollingActive;
    /**
     * Milliseconds between polls: 30 * 1000 = 30000, that is 30 seconds.
     */
    private long delay = 30 * 1000;

    /**
     * These binding extras are copied from the intent only when remote config enables web payment
     * with the in-app flow and the newPaymentFlow extra is true. Otherwise they stay false or null
     * and are passed on that way.
     */
    private boolean isWifiBind;


    private boolean isApDirect;
    private String bindkey;

    FirebaseRemoteConfigHelper.PaymentMigrationAndr configvalue;

    public String mData;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the help screen started below. Its RESULT_OK cancels the pending poll and
        // closes this screen.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (mHandler != null) {
                getHandler().removeCallbacks(runnable);
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.q3);
        String name = AccountManager.getInstance().getUser().getUserEmail();
        uid = getIntent().getStringExtra("uid");
         // A static copy of the uid. resendEmail and getPollingResult read it back when the uid
         // field is null.
         AppConfig.pairingUid = uid;
        hideTitleBar(true);
        StatisticHelper.reportEvent(getApplicationContext(), "TAEP_PV_PMA", null);

        runnable = new Runnable() {
            @Override
            public void run() {
                getPollingResult();
            }
        };

        txtNeedHelp = (TextView) findView(R.id.Q71);
        // Adds an underline to the help link and keeps the existing paint flags.
        txtNeedHelp.setPaintFlags(txtNeedHelp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvFinishParing = findViewById(R.id.uR0);

        // format2 places the user's email into the ys0 string; without an email the string is
        // shown as it is.
        if (name != null) {
            String text_finish_pairing = getString(R.string.ys0);
            tvFinishParing.setText(StringFormatUtils.format2(text_finish_pairing, name));
        } else {
            tvFinishParing.setText(getString(R.string.ys0));
        }


        txtNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticHelper.reportEvent(getApplicationContext(), "NHLP_CLK_PMA", null);
                Intent intent = new Intent(EmailAuthActivity.this, NewPaymentFlowHelpActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("INTENT_WIFI_BIND", isWifiBind);
                intent.putExtra("apDirect", isApDirect);
                intent.putExtra("bindkey", bindkey);
                intent.putExtra("BIND_CODE", mData);
                // Result code 100 is handled in onActivityResult.
                startActivityForResult(intent, 100);
            }
        });


        // The remote config may be null. Both blocks below need it non-null, with web payment on
        // and the in-app flow allowed.
        configvalue = FirebaseRemoteConfigHelper.getPaymentMigration();
        if (configvalue != null) {
            if (configvalue.isWebPayment() && configvalue.getAllowInappFlow()) {
                if (getIntent().getBooleanExtra(AppConfig.newPaymentFlow, false)) {
                    isWifiBind = getIntent().getBooleanExtra("INTENT_WIFI_BIND", false);
                    isApDirect = getIntent().getBooleanExtra("apDirect", false);
                    bindkey = getIntent().getStringExtra("bindkey");

                    mData = getIntent().getStringExtra("BIND_CODE");
                }
            }
        }

        if (configvalue != null) {
            if (configvalue.isWebPayment() && configvalue.getAllowInappFlow()) {
                // This code sets the Sg listener only under that config.
                findViewById(R.id.Sg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticHelper.reportEvent(getApplicationContext(), "CIA_CLK_PMA", null);
                        Intent intent = new Intent(EmailAuthActivity.this, ConnectionForBarcodeActivity.class);
                        intent.putExtra(AppConstants2.comingFromGroupCPaymentFlow, true);
                        intent.putExtra("INTENT_WIFI_BIND", isWifiBind);
                        // apDirect is sent as true here whatever isApDirect holds.
                        intent.putExtra("apDirect", true);
                        intent.putExtra("bindkey", bindkey);
                        intent.putExtra("BIND_CODE", mData);
                        intent.putExtra("bindkey", bindkey);

                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // CLEAR_TOP with SINGLE_TOP reuses an existing
                        // ConnectionForBarcodeActivity in the task instead of stacking a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }

        findViewById(R.id.cb0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.reportEvent(getApplicationContext(), "OEA_CLK_PMA", null);
                try {
                    // ACTION_MAIN with CATEGORY_APP_EMAIL opens an email app. If none is
                    // installed, startActivity throws and the catch logs it, so the tap has no
                    // visible effect.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_APP_EMAIL);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks DevicesManager to send the pairing email again. The result is observed on the main
     * thread and disposed with the screen's lifecycle through AutoDispose.
     */
    private void resendEmail() {
        showLoading();
        User user = AccountManager.getInstance().getUser();
        if(uid==null)
        {
            uid= AppConfig.pairingUid;
        }
        DevicesManager.getInstance().pairDeviceByEmail(user.getUserAccount(), uid).
                observeOn(AndroidSchedulers.mainThread()).
                as(AutoDispose.autoDisposable(getScopeProvider())).
                subscribe(new CommonObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        dismissLoading();
                        // Only 20000 shows the success toast; any other value just dismisses
                        // loading.
                        if(integer == 20000) {
                            ToastUtil.showShortToast("Email sent successfully");

                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        AntsLog.d(TAG, "resendEmail fail:" + e.getMessage());
                        dismissLoading();
                        ToastUtil.showShortToast(R.string.qV1);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        mPollingActive = false;
        getHandler().removeCallbacks(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();

        mPollingActive = true;
        // The first poll runs only if the app is in the foreground; with delay 0 it runs on the
        // next Handler turn.
        if(isAppOnForeground())
            reSchedulePolling(0);
    }

    private void reSchedulePolling(long delay) {
        // Removing the runnable first keeps at most one post of it queued, so repeated onResume
        // calls or replies do not stack timers.
        getHandler().removeCallbacks(runnable);
        getHandler().postDelayed(runnable, delay);
    }

    private void getPollingResult() {
        User user = AccountManager.getInstance().getUser();
        CloudApi3 cloudApi = new CloudApi3(
                user.getUserToken(), user.getUserTokenSecret());
        if(uid==null)
        {
            uid= AppConfig.pairingUid;
        }
        // The request is asynchronous; a reply after onPause is ignored by the mPollingActive
        // checks.
        cloudApi.getPairStatus(user.getUserAccount(), uid,
                new JsonResponseHandler() {
                    @Override
                    public void handleResponse(int statusCode,
                                               String response) {
                        AntsLog.d(TAG, "getPollingResult success:"
                                + response);
                        if (!mPollingActive) {
                            return;
                        }
                        // A string-form reply carries no status, so polling just continues after
                        // delay.
                        reSchedulePolling(delay);
                    }

                    @Override
                    public void handleJsonResponse(int statusCode,
                                                   JSONObject response) {
                        AntsLog.d(TAG, "getPollingResult success:"
                                + response);
                        if (!mPollingActive) {
                            return;
                        }
                        // A missing code reads as -1; any code other than 20000 schedules another
                        // poll.
                        int rcode = response.optInt(
                                "code", -1);
                        if (rcode == 20000) {
                            JSONObject dataObject = response
                                    .optJSONObject("data");
                            String webPairStatus = dataObject
                                    .optString("webPairStatus");
                            // Both "2" and "3" end polling here. CameraPairedSuccessActivity tells
                            // them apart when the user taps on.
                            if (webPairStatus.equalsIgnoreCase("3") || webPairStatus.equalsIgnoreCase("2")) {

                                Intent intent = new Intent(EmailAuthActivity.this, CameraPairedSuccessActivity.class);
                                intent.putExtra("uid", uid);
                                startActivity(intent);
                                // Finishing ends polling for good, because onPause then clears
                                // mPollingActive and the queued runnable.
                                finish();
                            } else {
                                reSchedulePolling(delay);
                            }
                        } else {
                            reSchedulePolling(delay);
                        }
                    }
                });
    }
}
