/*
 * Presents a menu of binding-failure causes as four clickable rows. Each click reports a statistic
 * event, then opens a page. The invalid-barcode row goes to ResetCameraActivity, and the other
 * three go to ProposalSolutionActivity with the row's tag as "diagnosisType". The page also
 * subscribes to BindKeyStatus events on RxBus and finishes when one arrives, so an exit or
 * successful bind elsewhere in the flow closes it. The subscription is tied to the activity's
 * scope provider.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.YiEvent;
import com.uber.autodispose.AutoDispose;
import com.syvolin.log.AntsLog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import event.BindKeyStatus;

import eventbus.RxBus;

public class BindDiagnosisActivity extends CameraConnectionRootActivity {

    public static final String TAG = "BindDiagnosisActivity";

    private RelativeLayout llInvalidBarcode;
    private RelativeLayout rlErrorWifi;
    private RelativeLayout rlBindTimeout;
    private RelativeLayout rlNotAbove;
    private TextView tvWifiPwdError; // wifi名称或密码错误
    private TextView tvInvalidQr;

    /**
     * toNext sends the clicked row's tag text, not these int values.
     */
    public static final int DIAGNOSIS_TYPE_ERROR_WIFI = 1;
    public static final int DIAGNOSIS_TYPE_BIND_TIMEOUT = 2;
    public static final int DIAGNOSIS_TYPE_NOT_ABOVE = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.y0);
        setTitle(R.string.Yp0);
        setTitleBarBackground(R.color.Ny);
        hideBaseLine(true);
        initView();
        registerRxBus();
    }

    private void initView() {
        llInvalidBarcode = (RelativeLayout) findView(R.id.sk);
        rlErrorWifi = (RelativeLayout) findView(R.id.rk);
        rlBindTimeout = (RelativeLayout) findView(R.id.uk);
        rlNotAbove = (RelativeLayout) findView(R.id.tk);
        // All four rows share this activity's onClick, which tells them apart by view id.
        llInvalidBarcode.setOnClickListener(this);
        rlErrorWifi.setOnClickListener(this);
        rlBindTimeout.setOnClickListener(this);
        rlNotAbove.setOnClickListener(this);
        tvWifiPwdError = (TextView) findView(R.id.r31);
        tvInvalidQr = (TextView) findView(R.id.GS0);
    }

    private void registerRxBus() {
        // The event is delivered on the main thread so finish runs on the UI thread. AutoDispose
        // ends the subscription with the activity's scope.
        RxBus.getInstance().toObservable(BindKeyStatus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(connectionExitEvent -> {
                    AntsLog.d(TAG, "rxbus call ConnectionExitEvent");
                    finish();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The invalid-barcode row leads to resetting the camera instead of the solution page.
        if (id == R.id.sk) {
            toActivity(ResetCameraActivity.class);
            StatisticHelper.reportYiEvent(this, YiEvent.PageProblemDiagnosis_DeviceTypeError);
        } else if (id == R.id.rk) {
            toNext(view);
            StatisticHelper.reportYiEvent(this, YiEvent.PageProblemDiagnosis_WifiFailed);
        } else if (id == R.id.uk) {
            StatisticHelper.reportYiEvent(this, YiEvent.PageProblemDiagnosis_BindTimeout);
            toNext(view);
        } else if (id == R.id.tk) {
            StatisticHelper.reportYiEvent(this, YiEvent.PageProblemDiagnosis_NoneAbove);
            toNext(view);
        }
    }

    private void toNext(View view) {
        Intent intent = new Intent(this, ProposalSolutionActivity.class);
        // Each row passed here needs a tag in the layout. A null tag throws NullPointerException.
        intent.putExtra("diagnosisType", view.getTag().toString());
        startActivity(intent);
    }

    /**
     * Finishes directly instead of showing the parent's exit-confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onNavigationIconClick(View view) {
        finish();
    }
}
