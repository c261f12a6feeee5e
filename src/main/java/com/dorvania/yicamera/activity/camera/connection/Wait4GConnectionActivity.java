/*
 * Shows a waiting screen in the 4G connection flow and routes the user onward once they confirm
 * the camera was reset. onCreate marks the shared ConnectionGuide as 4G, starts an endlessly
 * repeating drawable animation and subscribes to FinishActivityEvent, so the screen closes when
 * that event is posted. The user must select the voice-prompt toggle before confirming. After
 * that, an APN_INFO extra leads to APN settings, a missing did leads to barcode generation, and
 * otherwise a scan-bind request is sent and ScanBindCallback handles its reply. The static
 * accessors let ScanBindCallback and RetryScanBindRunnable reach this activity's private loading
 * view, retry counter and request method.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.camera.ApnSettingActivity;
import com.dorvania.yicamera.activity.camera.share.DeviceShareQRCodeScanActivity;
import com.dorvania.yicamera.base.ConnectionGuide;
import com.dorvania.yicamera.base.StatisticHelper;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.permission.PermissionUtil;

import api.yi.HttpClientFactory;

import app.callback2.ResultListener;

import event.FinishActivityEvent;

import eventbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;

public class Wait4GConnectionActivity extends SimpleBarRootActivity implements View.OnClickListener {
    private static final String TAG = "Wait4GConnectionActivity";
    private View btnResetSuccess;
    private TextView tvVoice;
    private View flLoading;
    /**
     * Counts the 57003 replies seen by ScanBindCallback. It starts at 0 and changes only through
     * setRetryCount.
     */
    private int retryCount;
    /**
     * Device id from the launching intent's did extra. When it is empty or null, confirming skips
     * the server request and goes to barcode generation.
     */
    private String did;
    /**
     * Kept so onDestroy can cancel the infinite animation started in onCreate.
     */
    private ObjectAnimator animator;

    private  String[] permissionArray = new String[]{"android.permission.CAMERA"};

    /**
     * Only onError acts, and only for request code 120, the code onMenuItemClick uses for the
     * camera permission; it then opens the QR scanner in scan-bind mode.
     */
    private ResultListener permissionRequestListener = new ResultListener() {
        @Override
        public void onResult(int requestCode, List<String> deniedList) {

        }

        @Override
        public void onError(int requestCode) {
            if (requestCode == 120) {
                goScanCodeActivity();
            }
        }
    };

    private void goScanCodeActivity(){
        Intent intent = new Intent(this, DeviceShareQRCodeScanActivity.class);
        intent.putExtra("SCAN_BIND", true);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConnectionGuide.getInstance().set4G(true);
        setContentView(R.layout.activity_wait4g_connection);
        setTitle(R.string.l02);
        setTitleBarBackground(R.color.Ny);
        hideBaseLine(true);
        TextView tvSwitchWifi = (TextView) findView(R.id.bU0);
        tvSwitchWifi.setOnClickListener(this);
        btnResetSuccess = findViewById(R.id.y9);
        btnResetSuccess.setOnClickListener(this);
        tvVoice = (TextView) findViewById(R.id.W21);
        tvVoice.setOnClickListener(this);
        flLoading = findView(R.id.Qq);
        did = getIntent().getStringExtra("did");
        Drawable drawable = getResources().getDrawable(R.drawable.e3);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        TextView textView = findViewById(R.id.vT0);
        textView.setCompoundDrawables(null, drawable, null, null);
        // Animates the drawable's level from 0 to 10000, the full Android level range, over 2
        // seconds at constant speed, repeating until cancelled.
        animator = ObjectAnimator.ofInt(drawable, "level", 0, 10000);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        registerRxBus();
        StatisticHelper.reportEvent(this, "Q20", new HashMap<>());
    }

    @Override
    public void onDestroy() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bU0: {
                toActivity(NOVoice4GActivity.class);
                break;
            }
            case R.id.W21: {
                // Tapping the voice prompt toggles it and copies its state to the reset button,
                // whose selected state gates the confirm action below.
                tvVoice.setSelected(!tvVoice.isSelected());
                btnResetSuccess.setSelected(tvVoice.isSelected());
                break;
            }
            case R.id.y9: {
                // The checks run in order: an APN_INFO extra wins even when did is set, then an
                // empty did, then the server scan-bind.
                if (btnResetSuccess.isSelected()) {
                    if ((this.getIntent()).hasExtra("APN_INFO")) {
                        Intent intent1 = new Intent(this, ApnSettingActivity.class);
                        intent1.putExtra("USER_TYPE", 2);
                        this.startActivity(intent1);
                    }
                    else if (TextUtils.isEmpty(did)) {
                        Intent intent = new Intent(this, GenerateAndScanBarcodeActivity.class);
                        intent.putExtra("sim4G", true);
                        intent.putExtra("wifiName", "");
                        intent.putExtra("wifiPassword", "");
                        intent.putExtra("INTENT_FROM", getIntent().hasExtra("INTENT_FROM") ? getIntent().getStringExtra("INTENT_FROM") : "4G连接");
                        startActivity(intent);
                    } else {
                        gotoScanbind(did);
                    }
                } else {
                    // Not confirmed yet, so a non-cancelable single-button dialog is shown. Both
                    // click handlers are empty, so nothing else happens.
                    SimpleDialogFragment.newInstance().setMessage(getString(R.string.QY1)).setRightButtonText(getString(R.string.JT1)).setSingleButton(true).cancelable(false).setDialogClickListener(new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {

                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {

                        }
                    }).show(getSupportFragmentManager());
                }
                break;
            }
        }
    }

    private void registerRxBus() {
        RxBus.getInstance().toObservable(FinishActivityEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(k -> finish());
    }

    /**
     * Shows the loading overlay before the request. ScanBindCallback hides it on every outcome
     * except a retry, which calls back into this method.
     */
    private void gotoScanbind(String result) {
        flLoading.setVisibility(View.VISIBLE);
        HttpClientFactory.getClient(false).scanBind(result, new ScanBindCallback(this, result));
    }

    /**
     * getFlLoading, getRetryCount, setRetryCount and callGotoScanbind give ScanBindCallback and
     * RetryScanBindRunnable access to private members. Each one takes the target activity
     * explicitly.
     */
    public static View getFlLoading(Wait4GConnectionActivity activity) {
        return activity.flLoading;
    }

    public static int getRetryCount(Wait4GConnectionActivity activity) {
        return activity.retryCount;
    }

    public static void setRetryCount(Wait4GConnectionActivity activity, int retryCount) {
        activity.retryCount = retryCount;
    }

    public static void callGotoScanbind(Wait4GConnectionActivity activity, String result) {
        activity.gotoScanbind(result);
    }

    @Override
    public void onMenuItemClick(View view) {
        super.onMenuItemClick(view);

        if (view.getId()==R.id.dp0){
            // Request code 120 is the code permissionRequestListener matches to open the scanner.
            PermissionUtil.getInstance(this).requestPermissions(this,120,permissionRequestListener,permissionArray);
        }
    }


}
