/*
 * Guides the user through confirming a camera reset, then checks location before opening Wi-Fi
 * configuration. The user must select the voice-prompt toggle first; checkLocation then inspects
 * GPS state and location permission. It either shows a dialog or calls next, which opens
 * ConfigWifiActivity and finishes this screen. Dialogs and permission prompts set goToSettings,
 * and onResume consumes it to re-run the check through validLocation. A shared ResultListener
 * dispatches on request code: 110 for location, 120 for the camera, 103 for the connection guide.
 * A FinishActivityEvent on the RxBus closes the screen.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.WebViewActivity;
import com.dorvania.yicamera.base.ConnectionGuide;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.YiEvent;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.log.AntsLog;

import app.callback2.ResultListener;

import app.config2.ServerUrls;

import event.FinishActivityEvent;

import eventbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class WaitConnectionActivity extends SimpleBarRootActivity implements View.OnClickListener {
    /**
     * Both permissions are requested together under code 110 and checked together by
     * hasPermissions.
     */
    private final String[] locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    private View tvVoice;

    private Button btnResetSuccess, btnSeeVideo;
    /**
     * locationFlag records whether the GPS provider was enabled at the last check, and
     * permissionFlag whether the location permissions were held. Both are overwritten on each
     * check rather than reused.
     */
    private boolean locationFlag;
    private boolean permissionFlag;
    private  String[] permissionArray = new String[]{"android.permission.CAMERA"};

    /**
     * Only onError acts. Code 110 moves on to next, and 120 opens the device-adding scanner. Code
     * 103 sets guide type 1001, then opens AppVersionQRCodeScanActivity with INTENT_FROM 3 when
     * the current box model equals the fixed string, and otherwise launches the guide.
     */
    private ResultListener permissionRequestListener = new ResultListener() {
        @Override
        public void onResult(int requestCode, List<String> deniedList) {

        }

        @Override
        public void onError(int requestCode) {

            if (requestCode == 110) {
                next();
            } else if (requestCode == 120) {
                goScanCodeActivity();
            }else if (requestCode == 103) {
                ConnectionGuide guide = ConnectionGuide.getInstance();
                guide.setType(1001);
                if ("belvavia.none".equals(guide.getCurConnectionBoxModel())){
                    Intent intent = new Intent(WaitConnectionActivity.this, AppVersionQRCodeScanActivity.class);
                    intent.putExtra("INTENT_FROM",3);
                    startActivity(intent);
                }else {
                    guide.launchGuide(WaitConnectionActivity.this);
                }
            }
        }
    };

    private void goScanCodeActivity(){
        // The wifi_bindkey_flag extra is set to the string 1, not a boolean.
        Intent intent=new Intent(this, ScanCodeAddDevicesActivity.class);
        intent.putExtra("wifi_bindkey_flag","1");
        startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_connection);
        setTitle(R.string.PX2);
        setTitleBarBackground(R.color.Ny);
        hideBaseLine(true);
        TextView tvSwitchWifi = (TextView) findView(R.id.bU0);
        tvSwitchWifi.setOnClickListener(this);
        btnResetSuccess = (Button) findViewById(R.id.y9);
        btnResetSuccess.setSelected(false);
        btnResetSuccess.setOnClickListener(this);
        tvVoice = findViewById(R.id.W21);
        tvVoice.setOnClickListener(this);
        btnSeeVideo = (Button) findViewById(R.id.E9);
        btnSeeVideo.setOnClickListener(this);
        final ImageView imageView = (ImageView) findView(R.id.sE);
        // Posting defers the start until the view is attached, since an AnimationDrawable started
        // during onCreate may not run. The cast assumes the ImageView's drawable is an
        // AnimationDrawable.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                AnimationDrawable anim = (AnimationDrawable) imageView.getDrawable();
                if (!anim.isRunning())
                    anim.start();
            }
        });
        registerRxBus();
        StatisticHelper.reportYiEvent(this, YiEvent.PageCameraConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void registerRxBus() {
        RxBus.getInstance().toObservable(FinishActivityEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(k -> finish());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.W21: {
                tvVoice.setSelected(!tvVoice.isSelected());
                // Mirrors the voice-prompt selection onto the reset button so the confirm branch
                // below can read it.
                btnResetSuccess.setSelected(tvVoice.isSelected());
                break;
            }
            case R.id.y9:
                // If selected, the location check runs. Otherwise a non-cancelable single-button
                // dialog with empty handlers is shown and nothing else happens.
                if (btnResetSuccess.isSelected())
                    checkLocation();
                else
                    SimpleDialogFragment.newInstance().setMessage(getString(R.string.g02)).setRightButtonTextColor(R.color.X3).setRightButtonText(getString(R.string.JT1)).setSingleButton(true).cancelable(false).setDialogClickListener(new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {

                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {

                        }
                    }).show(getSupportFragmentManager());
                break;
            case R.id.bU0: {
                startActivity(new Intent(this, ResetCameraActivity.class));
                break;
            }

            case R.id.E9:
                WebViewActivity.launch(this, getString(R.string.eq0), ServerUrls.BIND_TEACHING_URL);
                break;
            default:
                break;
        }
    }

    /**
     * There are four outcomes from GPS state and permission. GPS off with permission shows dialog
     * xU1, and GPS off without permission shows dialog yU1; both offer location settings. GPS on
     * without permission shows the permission warning, and GPS on with permission calls next
     * directly. For example, GPS enabled but permission not held reaches showPermissionWarnDialog.
     */
    private void checkLocation() {
        locationFlag = false;
        permissionFlag = PermissionUtil.getInstance(this).hasPermissions(locationPermissions);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AntsLog.D("location service enabled");
            locationFlag = true;
        } else {
            locationFlag = false;
        }


        if (!locationFlag && permissionFlag) {
            getHelper().showDialog(R.string.xU1, R.string.uy2, R.string.f32, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                    // Setting the flag makes onResume re-check once the user returns from the
                    // location settings screen.
                    goToSettings = true;
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {

                }
            });

        } else if (!locationFlag && !permissionFlag) {
            getHelper().showDialog(R.string.yU1, R.string.uy2, R.string.f32, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                    goToSettings = true;
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {

                }
            });
        } else if (!permissionFlag) {
            showPermissionWarnDialog();
        } else {

            next();
        }
    }

    /**
     * Set whenever the user is sent to settings or a permission prompt. onResume consumes it once
     * to re-run the location check; next() clears it, as the flow has already moved on.
     */
    private boolean goToSettings;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after validLocation runs. If validLocation already reached next,
        // next cleared it first, so this assignment matters only when the check stops early or
        // requests permission.
        if (goToSettings) {
            validLocation();
            goToSettings = false;
        }
    }

    /**
     * Returns silently while GPS is still off, leaving the user on this screen. With GPS on, it
     * requests location permission under code 110 if it is missing, and otherwise calls next.
     */
    private void validLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AntsLog.D("location service enabled");
            locationFlag = true;
        } else {
            locationFlag = false;
        }

        if (!locationFlag) {
            AntsLog.D("location service disabled");
            return;
        }
        permissionFlag = PermissionUtil.getInstance(this).hasPermissions(locationPermissions);
        if (!permissionFlag) {

            PermissionUtil.getInstance(this).requestPermissions(null, 110, permissionRequestListener, locationPermissions);

        } else {

            next();

        }
    }

    /**
     * Forwards apDirect, defaulting to false when absent, and finishes this screen so back
     * navigation skips it. The statistic is reported after finish is requested.
     */
    private void next() {
        goToSettings = false;
        Intent intent = new Intent(this, ConfigWifiActivity.class);
        intent.putExtra("apDirect", getIntent().getBooleanExtra("apDirect", false));
        startActivity(intent);
        finish();

        StatisticHelper.reportYiEvent(this, YiEvent.PageCameraConfig_HasVoicePrompt);
    }


    private void showPermissionWarnDialog() {
        // The left button dismisses, requests location permission under code 110, and sets
        // goToSettings so onResume runs validLocation afterwards. The right button only dismisses.
        getHelper().showDialog(R.string.Xp0, R.string.uy2, R.string.Oy2, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
                PermissionUtil.getInstance(WaitConnectionActivity.this).
                        requestPermissions(null,110,permissionRequestListener,
                                locationPermissions);
                goToSettings = true;
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }



    @Override
    public void onMenuItemClick(View view) {
        super.onMenuItemClick(view);

        if (view.getId()==R.id.dp0){
            // The camera permission uses code 120, which the listener maps to goScanCodeActivity.
            PermissionUtil.getInstance(this).requestPermissions(this,120,permissionRequestListener,permissionArray);
        }
    }
}
