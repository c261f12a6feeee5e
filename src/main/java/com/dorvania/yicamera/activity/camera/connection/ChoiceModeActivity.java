/*
 * Lets the user choose how a camera joins the network, and meanwhile watches for a nearby
 * Bluetooth device to offer. onCreate wires the choice buttons and calls checkLocation, which
 * checks the location permission and the GPS provider, then shows a dialog, shows a permission
 * prompt or moves on to enableBtOrScan. enableBtOrScan requests Bluetooth permissions on Android
 * 12+, starts a 30-second scan, or switches the adapter on; onResume and the state receiver call
 * it again, so an adapter that comes on leads to a scan. Scan results arrive through the view
 * model's LiveData, and a device picker opens once for the first device BleScanHelper does not
 * ignore. The goToSettings and firstFlag fields carry state between the dialogs and onResume.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.camera.Config4gActivitiy;
import com.dorvania.yicamera.activity.n10.bind.GatewayBindTutorialActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.ConnectionGuide;
import com.dorvania.yicamera.bean.BleDevice;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.fragment.SelectBtDeviceFragment;
import com.dorvania.yicamera.util.BleScanHelper;
import com.dorvania.yicamera.viewmodel.BluetoothViewModel;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import event.FinishEvent;

import java.util.ArrayList;
import java.util.List;

import app.callback2.ResultListener;

import eventbus.RxBus;

import app.log.LogKt;

import receiver.ReceiverRegistrar;

/**
 * Registers the screen under a route path so it can be opened by path rather than by class.
 */
@Route(path = "/camera/type_select")
public class ChoiceModeActivity extends SimpleBarRootActivity implements View.OnClickListener {
    /**
     * Request code for the QR scan screen; a RESULT_OK reply with this code closes this screen in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_DEVICE_QR_SCAN = 1;
    /**
     * Camera permission, requested with code 103 when the QR scan entry is tapped.
     */
    private String[] permissionArray = new String[]{Manifest.permission.CAMERA};
    /**
     * Location permissions checked before Bluetooth scanning and before the Bluetooth plus WiFi
     * path; they are requested with code 110.
     */
    private final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * From Android 12 (S) on, Bluetooth scan, connect and advertise are runtime permissions;
     * before that the array is empty, and enableBtOrScan also checks the SDK level before
     * requesting.
     */
    private final String[] btPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S?new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE}:new String[]{};
    /**
     * Set when a dialog sends the user to system settings or to a permission prompt; onResume then
     * calls validLocation instead of scanning and clears the flag.
     */
    private boolean goToSettings;
    /**
     * Result of the last location permission check; checkLocation, validLocation and onClick
     * refresh it.
     */
    private boolean permissionFlag;
    /**
     * Whether the GPS provider was on at the last check.
     */
    private boolean locationFlag;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Mirrors the persisted "BT_ENABLE" preference, so the screen switches Bluetooth on by itself
     * at most once while that preference stays set.
     */
    private boolean hasEnableBt;
    /**
     * Whether the Bluetooth permissions were held at the last check.
     */
    private boolean btFlag;


    /**
     * True until the first onResume; it stops checkLocation from starting a scan during onCreate,
     * so the first scan comes from onResume.
     */
    private boolean firstFlag = true;

    /**
     * Reacts to adapter state broadcasts: when Bluetooth turns off, an open device picker is
     * dismissed; when it turns on, for example after enableBtOrScan called enable(),
     * enableBtOrScan runs again and starts a scan. The other states are only logged.
     */
    private BroadcastReceiver mStatusReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case 	BluetoothAdapter.ACTION_STATE_CHANGED:
                    // The default 0 matches none of the handled states, so a broadcast without the
                    // extra does nothing.
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                           LogKt.debugNonNull("bt STATE_OFF");
                            if(selectBtDeviceFragment != null) {
                                // Dismisses allowing state loss, because the broadcast can arrive
                                // after the activity has saved its state.
                                selectBtDeviceFragment.dismissAllowingStateLoss();
                            }
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                           LogKt.debugNonNull("bt STATE_TURNING_OFF");
                            break;
                        case BluetoothAdapter.STATE_ON:
                           LogKt.debugNonNull("bt STATE_ON");
                            enableBtOrScan();
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                           LogKt.debugNonNull("bt STATE_TURNING_ON");
                            break;
                    }
            }
        }
    };

    /**
     * Combines two checks, location permission and the GPS provider, into four outcomes: provider
     * off shows a settings dialog, with a different message when permission is also missing;
     * provider on without permission shows the permission warning; with both present it starts
     * Bluetooth work, except on the first call from onCreate.
     */
    private void checkLocation() {
        locationFlag = false;
        permissionFlag = PermissionUtil.with(this).hasPermissions(locationPermissions);
        // Only the GPS provider is tested, so a device using network location alone counts as
        // location off here.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AntsLog.D("location service enabled");
            locationFlag = true;
        } else {
            locationFlag = false;
        }

        if (!locationFlag && permissionFlag) {
            // The left button opens system location settings and sets goToSettings so onResume
            // checks again on return; the right button closes this screen.
            getHelper().showConfirmDialog(R.string.xU1, R.string.uy2, R.string.f32, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    dialog.dismiss();
                    try {
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        // The flag is set only after startActivity succeeds; if no settings screen
                        // opens, it stays false and onResume takes its normal path.
                        goToSettings = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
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
                    try {
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        goToSettings = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {
                    dialog.dismiss();
                   finish();
                }
            });
        } else if (!permissionFlag) {
            showPermissionWarnDialog();
        } else if (permissionFlag && locationFlag && !firstFlag) {
           enableBtOrScan();
        }
    }


    /**
     * Callback for the requests made with code 103 (camera) and 121 (Bluetooth). onResult is
     * empty, and the follow-up work runs from onError: code 103 opens the QR scanner and code 121
     * goes back into enableBtOrScan.
     */
    private ResultListener permissionRequestListener = new ResultListener() {
        @Override
        public void onResult(int requestCode, List<String> permissions) {

        }

        @Override
        public void onError(int requestCode) {
            if (requestCode==103){
                final Intent intent = new Intent(ChoiceModeActivity.this, AppVersionQRCodeScanActivity.class);
                // The integer 2 under INTENT_FROM tells the scanner where it was opened from; its
                // reply is handled under REQUEST_CODE_DEVICE_QR_SCAN.
                intent.putExtra("INTENT_FROM", 2);
                startActivityForResult(intent, REQUEST_CODE_DEVICE_QR_SCAN);
                StatisticHelper.reportYiEvent(ChoiceModeActivity.this,YiEvent.BindTypeQRCodeScan);
            } else if (requestCode==121){
                // Calling back in does not request again, because the "BT_PERMISSION" preference
                // is already true; with permissions still missing the call does nothing.
                enableBtOrScan();
            }

        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.H4);
        super.onCreate(savedInstanceState);
        bluetoothViewModel = ViewModelProviders.of(this).get(BluetoothViewModel.class);
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter can return null on a device without Bluetooth; enableBtOrScan checks for null
        // and tries to get the adapter again.
        bluetoothAdapter = bluetoothManager.getAdapter();
        setNavigationIcon(R.drawable.V30);
        // Keeps the screen on while the user chooses.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        titleBar.setTitleTextColor(0xff535353);

        setContentView(R.layout.l2);
        setTitle(R.string.zW2);
        setTitleBarBackground(R.color.Ny);
        hideBaseLine(true);

        findViewById(R.id.Qk0).setOnClickListener(this);
        findViewById(R.id.Fg).setOnClickListener(this);
        findViewById(R.id.Cg).setOnClickListener(this);
        findViewById(R.id.fv).setOnClickListener(this);
        findViewById(R.id.Eg).setOnClickListener(this);
        findViewById(R.id.gv).setOnClickListener(this);
        findViewById(R.id.jb).setOnClickListener(this);

        TextView tvApDirectTitle = findViewById(R.id.XL0);
        tvApDirectTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/alibaba_puhuiyi_bold.otf"));
        TextView tvApHotspotTitle = findViewById(R.id.WX0);
        tvApHotspotTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/alibaba_puhuiyi_bold.otf"));

        // Shown here, though the category extra below may hide it again.
        findViewById(R.id.Cg).setVisibility(View.VISIBLE);
        // firstFlag is still true here, so this call can at most show dialogs; scanning waits for
        // onResume.
        checkLocation();
        bluetoothViewModel.getBleDeviceObserver().observe(this, new Observer<BleDevice>() {
            @Override
            public void onChanged(BleDevice device) {
                // btDialogShowed lets the picker appear once per activity even if more devices
                // arrive; null values and devices BleScanHelper marks as ignored are skipped.
                if(!btDialogShowed && device != null && !BleScanHelper.getSharedInstance().isIgnored(device)) {
                    btDialogShowed = true;
                    selectBtDeviceFragment = new SelectBtDeviceFragment();
                    selectBtDeviceFragment.show(getSupportFragmentManager(), "");
                    StatisticHelper.reportEvent(getBaseContext(),"bluetoothDetectedAlertExposure",null);
                }

            }
        });

        final IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Listens for adapter state changes for the life of the activity; onDestroy unregisters
        // the receiver.
        ReceiverRegistrar.INSTANCE.registerWrapperReceiver(this, mStatusReceive, filter, 2);

        // Any FinishEvent posted on the bus closes this screen; AutoDispose ends the subscription
        // with the activity's scope.
        RxBus.getInstance().toObservable(FinishEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(event -> finish());
        // Category "1" hides two entries and "2" hides two others; any other value, or no extra,
        // leaves every entry shown.
        String deviceCatory = getIntent().getStringExtra("INTENT_KEY_ADD_DEVICE_CATEGORY");
        if(deviceCatory != null) {
            if("1".equals(deviceCatory)) {
                findViewById(R.id.fv).setVisibility(View.GONE);
                findViewById(R.id.jb).setVisibility(View.GONE);
            } else if ("2".equals(deviceCatory)) {
                findViewById(R.id.jb).setVisibility(View.GONE);
                findViewById(R.id.Cg).setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void denyAction(ArrayList<String> deniedList) {
        if(deniedList != null && deniedList.contains(Manifest.permission.BLUETOOTH_CONNECT)) {
            LogKt.debugNonNull("ingore bt scan");
        } else {
            super.denyAction(deniedList);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running scan and clears the devices held by the shared BleScanHelper.
        bluetoothViewModel.stopScan();
        unregisterReceiver(mStatusReceive);
        BleScanHelper.getSharedInstance().clearDevices();
    }

    /**
     * Three outcomes: on Android 12+ without Bluetooth permissions it requests them, at most once
     * while "BT_PERMISSION" stays set; with the adapter on it scans for 30000 ms; otherwise it
     * switches the adapter on once, guarded by "BT_ENABLE", and the receiver's STATE_ON then calls
     * back here to scan. Both preferences are read again on each call.
     */
    private void enableBtOrScan() {
        btFlag = PermissionUtil.with(this).hasPermissions(btPermissions);
        btPermissionRequested = SecurePreferences.getDefault().getBooleanWithDefault("BT_PERMISSION", false);
        hasEnableBt = SecurePreferences.getDefault().getBooleanWithDefault("BT_ENABLE", false);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !btFlag) {
            LogKt.debugNonNull("request bt permission");
            if(!btPermissionRequested) {
                btPermissionRequested = true;
                SecurePreferences.getDefault().putBoolean("BT_PERMISSION", true);
                // The first argument is null here, while the QR request passes this.
                PermissionUtil.with(this).requestPermissions(null, 121, permissionRequestListener, btPermissions);
            }

        } else {
            if(bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                LogKt.debugNonNull("start scan");
                // 30000L is the scan timeout in milliseconds, which is 30 seconds.
                bluetoothViewModel.startScan(30000L);
            } else {
                LogKt.debugNonNull("enable bt");
                if(bluetoothAdapter == null) {
                    // Tries again to get the adapter in case onCreate got null.
                    final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                    bluetoothAdapter = bluetoothManager.getAdapter();
                }
                if(!hasEnableBt && bluetoothAdapter != null) {
                    hasEnableBt = true;
                    SecurePreferences.getDefault().putBoolean("BT_ENABLE", true);
                    // enable() runs 500 ms later on the activity's handler, and any exception is
                    // only logged; the STATE_ON broadcast shows whether it worked.
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if(bluetoothAdapter != null) {
                                    bluetoothAdapter.enable();

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }, 500);

                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (goToSettings) {
            validLocation();
            goToSettings = false;
        } else {
            if(firstFlag) {
                firstFlag = false;
                if(permissionFlag && locationFlag) {
                    enableBtOrScan();
                }
            } else {
                enableBtOrScan();
            }

        }
    }



    /**
     * Mirrors "BT_PERMISSION" so the Bluetooth permission prompt is shown at most once.
     */
    private boolean btPermissionRequested;
    /**
     * Set when the picker is first shown and never reset, so the picker appears once per activity.
     */
    private boolean btDialogShowed;
    /**
     * Kept so the picker can be dismissed when Bluetooth turns off.
     */
    private SelectBtDeviceFragment selectBtDeviceFragment;
    private BluetoothViewModel bluetoothViewModel;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only QR scan results are handled; a successful scan closes this screen.
        switch (requestCode) {
            case REQUEST_CODE_DEVICE_QR_SCAN:
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        ConnectionGuide.getInstance().set4G(false);
        if (v.getId() == R.id.Eg) {
            // Checks permission and GPS again at tap time rather than relying on earlier flags.
            permissionFlag = PermissionUtil.with(this).hasPermissions(locationPermissions);
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            btFlag = PermissionUtil.with(this).hasPermissions(btPermissions);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                AntsLog.D("location service enabled");
                locationFlag = true;
            } else {
                locationFlag = false;
            }
            if (permissionFlag && locationFlag) {
                Intent i = new Intent(ChoiceModeActivity.this, BtBindActivity.class);
                // Source label passed to the next screen under INTENT_FROM.
                String camera_from = "\u84dd\u7259+WiFi\u8fde\u63a5";
                i.putExtra("INTENT_FROM", camera_from);
                startActivity(i);
            } else {
                checkLocation();
            }
        } else if (v.getId() == R.id.Fg) {
            Intent intent = new Intent(ChoiceModeActivity.this, BtBindActivity.class);
            String from = "WiFi\u8fde\u63a5";
            // Tells BtBindActivity to ignore Bluetooth devices; this path runs no location checks.
            intent.putExtra("IGNORE_BT_DEVICE", true);
            intent.putExtra("INTENT_FROM", from);
            startActivity(intent);
        } else if (v.getId() == R.id.Cg) {//4G
            ConnectionGuide.getInstance().set4G(true);
            // For the US country it goes straight to the barcode screen with 4G set and empty WiFi
            // credentials; otherwise it picks one of two 4G screens by server region.
            if(CountryManager.isUsCountry()) {
                Intent intent = new Intent(this, GenerateAndScanBarcodeActivity.class);
                intent.putExtra("sim4G", true);
                intent.putExtra("wifiName", "");
                intent.putExtra("wifiPassword", "");
                // An INTENT_FROM passed into this screen is forwarded; without one, a default
                // label is used.
                String from = getIntent().hasExtra("INTENT_FROM") ? getIntent().getStringExtra("INTENT_FROM") : "4G\u8fde\u63a5";
                intent.putExtra("INTENT_FROM", from);
                startActivity(intent);
            } else {
                Class jumpClass = CountryManager.isChinaServer() || CountryManager.isUsaServer()? Wait4GConnectionActivity.class:Config4gActivitiy.class;

                toActivity(jumpClass);
            }

        } else if (v.getId() == R.id.fv) {
            // The visibility checks ignore taps on entries hidden by the category extra.
            if (v.getVisibility() == View.VISIBLE) {
                Intent intent = new Intent(ChoiceModeActivity.this, ApDirectActivity.class);
                intent.putExtra("apHotspot", true);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.gv) {
            if (v.getVisibility() == View.VISIBLE) {
                Intent intent = new Intent(ChoiceModeActivity.this, WaitConnectionActivity.class);
                intent.putExtra("apDirect", true);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.jb) {
            if (v.getVisibility() == View.VISIBLE) {
                toActivity(GatewayBindTutorialActivity.class);
            }
        } else if (v.getId() == R.id.Qk0) {
            // Requests the camera permission with code 103; permissionRequestListener opens the
            // scanner.
            PermissionUtil.with(this).requestPermissions(this, 103, permissionRequestListener, permissionArray);
        }
    }

    /**
     * Warns about the missing location permission; the left button requests it with code 110 and
     * sets goToSettings so the next onResume calls validLocation; the right button closes the
     * screen.
     */
    private void showPermissionWarnDialog() {
        getHelper().showMessageDialog(getString(R.string.Xp0),
                getString(R.string.uy2),
                getString(R.string.Oy2),
                new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment dialog) {
                        dialog.dismiss();
                        // No listener is passed, so validLocation handles the outcome on the next
                        // onResume.
                        PermissionUtil.with(ChoiceModeActivity.this).requestPermissions(null, 110, null, locationPermissions);
                        goToSettings = true;
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment dialog) {
                        dialog.dismiss();
                       finish();
                    }
                }
        );
    }

    /**
     * Runs from onResume after the user returns: provider still off goes back through
     * checkLocation's dialogs; provider on without permission requests it again with code 110;
     * with both present it starts Bluetooth work.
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
            checkLocation();
        } else {
            permissionFlag = PermissionUtil.with(this).hasPermissions(locationPermissions);
            if (!permissionFlag) {
                // goToSettings is not set here, so the resume after this prompt takes the normal
                // path into enableBtOrScan.
                PermissionUtil.with(this).requestPermissions(null, 110, null, locationPermissions);
            } else {
               enableBtOrScan();
            }
        }
    }
}
