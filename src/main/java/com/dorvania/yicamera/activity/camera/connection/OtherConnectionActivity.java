/*
 * Lists alternative ways to connect a camera: AP hotspot, direct Wi-Fi configuration and a gateway
 * tutorial. Each choice starts the next screen and finishes this one. On API 27 and above,
 * checkLocation runs at creation, using the GPS provider state and the location permissions to
 * choose a dialog. The dialogs send the user to location settings or the permission prompt and set
 * goToSettings; onResume then re-runs validLocation once. Declining any dialog finishes the
 * activity.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.n10.bind.GatewayBindTutorialActivity;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.log.AntsLog;

public class OtherConnectionActivity extends SimpleBarRootActivity implements View.OnClickListener {

    /**
     * goToSettings marks a trip out to settings or the permission prompt and is consumed by
     * onResume; the other two hold the latest GPS and permission results.
     */
    private boolean goToSettings, locationFlag, permissionFlag;

    private final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private void checkLocation() {
        //首先判断是否开启GPS定位
        locationFlag = false;
        permissionFlag = PermissionUtil.getInstance(this).hasPermissions(locationPermissions);
        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AntsLog.D("location service enabled");
            locationFlag = true;
        } else {
            locationFlag = false;
        }

        // There are four cases. GPS off with permission shows dialog xU1; GPS off without
        // permission shows yU1; both open location settings. GPS on without permission shows the
        // permission warning. GPS on with permission shows nothing.
        if (!locationFlag && permissionFlag) {
            getHelper().showConfirmDialog(R.string.xU1, R.string.uy2, R.string.f32, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                    // Setting the flag after leaving makes the next onResume re-check the location
                    // state.
                    goToSettings = true;
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
        } else if (!locationFlag && !permissionFlag) {
            getHelper().showConfirmDialog(R.string.yU1, R.string.uy2, R.string.f32, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                    goToSettings = true;
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
        } else if (!permissionFlag) {
            showPermissionWarnDialog();
        }
    }

    private void showPermissionWarnDialog() {
        getHelper().showConfirmDialog(R.string.Xp0, R.string.uy2, R.string.Oy2, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
                PermissionUtil.getInstance(OtherConnectionActivity.this).requestPermissions(null, 110, null, locationPermissions);
                // With no listener passed, the request result is not handled here; the flag
                // instead triggers validLocation on the next resume.
                goToSettings = true;
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Re-checks after the user returns. If GPS is still off, checkLocation shows its dialog again,
     * so the user is asked until GPS is on or they decline. If GPS is on but permission is
     * missing, the permission is requested directly, without the warning dialog and without
     * setting goToSettings.
     */
    private void validLocation() {
        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AntsLog.D("location service enabled");
            locationFlag = true;
        } else {
            locationFlag = false;
        }
        if (!locationFlag) {
            AntsLog.D("location service disabled");
            checkLocation();
        } else {
            permissionFlag = PermissionUtil.getInstance(this).hasPermissions(locationPermissions);
            if (!permissionFlag) {
                PermissionUtil.getInstance(this).requestPermissions(null, 110, null, locationPermissions);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.H4);
        super.onCreate(savedInstanceState);
        setNavigationIcon(R.drawable.V30);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        titleBar.setTitleTextColor(0xFF535353);
        setContentView(R.layout.L4);
        setTitle(R.string.DU1);
        setTitleBarBackground(R.color.Ny);
        hideBaseLine(true);
        findViewById(R.id.fv).setOnClickListener(this);
        findViewById(R.id.gv).setOnClickListener(this);
        findViewById(R.id.jb).setOnClickListener(this);
        // Location checks run only from API 27 (O_MR1) up; earlier versions go straight to the
        // options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            checkLocation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (goToSettings) {
                validLocation();
                // Clearing the flag after validLocation is safe, because a dialog shown there only
                // sets it again when the user taps, which happens later.
                goToSettings = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fv) {
            Intent apIntent = new Intent(this, ApDirectActivity.class);
            apIntent.putExtra("apHotspot", true);
            // Every option finishes this screen, so back from the next screen does not return
            // here.
            startActivity(apIntent);
            finish();
        } else if (id == R.id.gv) {
            Intent intent = new Intent(this, ConfigWifiActivity.class);
            intent.putExtra("apDirect", true);
            startActivity(intent);
            finish();
        } else if (id == R.id.jb) {
            toActivity(GatewayBindTutorialActivity.class);
            finish();
        }
    }
}
