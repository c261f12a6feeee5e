/*
 * Shows a suggested fix for a connection problem, chosen by the "diagnosisType" string extra. Type
 * 1 forwards to DiagnosisWifiActivity and closes. Types 2 and 3 set a picture and a description.
 * The next button opens ResetCameraActivity while this screen stays underneath. The screen
 * finishes when a ConnectionExitEvent arrives, such as the one ResetCameraActivity posts before
 * moving on.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.uber.autodispose.AutoDispose;
import com.syvolin.log.AntsLog;

import event.ConnectionExitEvent;
import eventbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProposalSolutionActivity extends CameraConnectionRootActivity {

    private Button btnNext;
    private ImageView ivDiagnosisPic;
    private TextView tvDiagnosisDescription;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.M5);

        setTitle(R.string.Zp0);
        setBaseLineTitleBarColor(getResources().getColor(R.color.Ny));
        hideBaseLine(true);

        ivDiagnosisPic = (ImageView) findView(R.id.TL);
        tvDiagnosisDescription = (TextView) findView(R.id.K41);
        // The default description is set before showSolution, so a type other than 1 to 3 keeps
        // Qp0 and the layout's image.
        tvDiagnosisDescription.setText(R.string.Qp0);
        btnNext = (Button) findView(R.id.Ca);
        btnNext.setOnClickListener(this);

        if (getIntent() != null) {
            // Integer.parseInt throws NumberFormatException when the extra is missing (null) or
            // not numeric; the getIntent() check does not cover that.
            showSolution(Integer.parseInt(getIntent().getStringExtra("diagnosisType")));
        }

        registerRxBus();
    }

    private void showSolution(int diagnosisType) {
        switch (diagnosisType) {
            case 1:
                // For type 1 this screen finishes at once, though registerRxBus still runs
                // afterwards in onCreate.
                toActivity(DiagnosisWifiActivity.class);
                finish();
                break;
            case 2:
                ivDiagnosisPic.setImageResource(R.drawable.v80);
                tvDiagnosisDescription.setText(R.string.Rp0);
                break;
            case 3:
                ivDiagnosisPic.setImageResource(R.drawable.u80);
                tvDiagnosisDescription.setText(R.string.Qp0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Ca) {
            // This screen is not finished here; it closes later through the ConnectionExitEvent
            // subscription.
            toActivity(ResetCameraActivity.class);
        }
    }

    @Override
    public void onNavigationIconClick(View v) {
        finish();
    }

    private void registerRxBus() {
        RxBus.getInstance().toObservable(ConnectionExitEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(connectionExitEvent -> {
                    AntsLog.d("ProposalSolutionActivity", "rxbus call ConnectionExitEvent");
                    finish();
                });
    }
}
