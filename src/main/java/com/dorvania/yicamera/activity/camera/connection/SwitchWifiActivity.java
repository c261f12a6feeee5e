/*
 * Shows instructions for moving a camera to a different Wi-Fi network. onCreate finds the stored
 * device by the uid extra, builds a camera object for it, keeps its showDid and sets the shared
 * default vendor from the device model. The R.id.Y9 view opens ConfigWifiActivity in switch-Wi-Fi
 * mode, and an underlined link opens a help page chosen by country. Leaving by the back key or the
 * navigation icon asks for confirmation. If the user confirms, the screen connects to the camera,
 * sends switchWifi with argument 1 and finishes without waiting for the reply.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.WebViewActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DeviceManager;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.camera.sdk.P2PDevice;

import app.config.CountryManager;

import app.config2.DeviceVersions;

public class SwitchWifiActivity extends SimpleBarRootActivity {

    private TextView mWifiPrompt;
    private String showDid;
    private AntsCamera mAntsCamera;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.o6);

        setTitle(R.string.DB2);
        setBaseLineTitleBarColor(getResources().getColor(R.color.cz));
        mWifiPrompt = (TextView) findViewById(R.id.FW0);
        mWifiPrompt.setText(Html.fromHtml(getString(R.string.mX1)));

        String uid = getIntent().getStringExtra("uid");
        // findByUid's result is used without a null check, so the uid extra must match a stored
        // device.
        DeviceInfo deviceInfo = DeviceManager.getInstance().findByUid(uid);
        P2PDevice p2PDevice = deviceInfo.toP2PDevice();
        mAntsCamera = CameraFactory.getAntsCameraForDevice(p2PDevice);
        // Kept so the setup screen can receive it as the show_did extra.
        showDid = deviceInfo.showDid;
        updateDeviceBindModel(deviceInfo);

        TextView textViewWebPage = (TextView) findView(R.id.QU0);
        // Underlines the help link by setting the paint flag directly rather than styling the
        // text.
        textViewWebPage.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textViewWebPage.setOnClickListener(this);
        findView(R.id.Y9).setOnClickListener(this);

        final ImageView image = (ImageView) findView(R.id.lx);
        // The animation start is posted so that it runs after onCreate returns. The cast assumes
        // the image's drawable is an AnimationDrawable, and the check skips starting it again if
        // it is already running.
        image.post(new Runnable() {
            @Override
            public void run() {
                AnimationDrawable animationDrawable = (AnimationDrawable) image.getDrawable();
                if (!animationDrawable.isRunning()) {
                    animationDrawable.run();
                }
            }
        });
    }

    /**
     * Sets the shared DeviceVersions.DEFAULT_VENDOR. The first matching check wins, and if none match,
     * the previous value stays.
     */
    private void updateDeviceBindModel(DeviceInfo deviceInfo) {
        if (deviceInfo.isDeviceH21()) {
            DeviceVersions.DEFAULT_VENDOR = "belvavia.camera.htwo1";
        } else if (deviceInfo.isDeviceH20()) {
            DeviceVersions.DEFAULT_VENDOR = "h20";
        } else if (deviceInfo.isDeviceH19()) {
            DeviceVersions.DEFAULT_VENDOR = "h19";
        } else if (deviceInfo.isDeviceH18()) {
            DeviceVersions.DEFAULT_VENDOR = "belvavia.camera.v1";
        } else if (deviceInfo.isDeviceY20()) {
            DeviceVersions.DEFAULT_VENDOR = "belvavia.camera.y20";
        } else if (deviceInfo.isDeviceM20()) {
            DeviceVersions.DEFAULT_VENDOR = "belvavia.camera.mj1";
        } else if (deviceInfo.isDeviceY10()) {
            DeviceVersions.DEFAULT_VENDOR = "y10";
        } else if (deviceInfo.isDeviceY19()) {
            DeviceVersions.DEFAULT_VENDOR = "y19";
        } else if (deviceInfo.isDeviceH30()) {
            DeviceVersions.DEFAULT_VENDOR = "h30";
        } else if (deviceInfo.isDeviceCM()) {
            DeviceVersions.DEFAULT_VENDOR = "common";
        }
    }

    @Override
    public void onBackPressed() {
        onNavigationIconClick(null);
    }

    @Override
    public void onNavigationIconClick(View view) {
        getHelper().showConfirmDialog(R.string.nZ1, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialogFragment) {
                // Confirming calls connect() before sending the command, and finish() follows
                // right away. Both response callbacks are empty, so any result or error from
                // switchWifi is dropped.
                mAntsCamera.connect();
                mAntsCamera.getCommandHelper().switchWifi(1,
                        new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlCloudStorageResp>() {
                            @Override
                            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlCloudStorageResp result) {
                            }

                            @Override
                            public void onError(int error) {
                            }
                        });
                finish();
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialogFragment) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first; only the two ids below are handled here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.Y9) {
            Intent intent = new Intent(SwitchWifiActivity.this, ConfigWifiActivity.class);
            // Opens the setup screen with the switchWifi flag and the stored showDid, unlike the
            // scan flow, which passes a flag, a device id and a bind key.
            intent.putExtra("switchWifi", true);
            intent.putExtra("show_did", showDid);
            startActivity(intent);
        } else if (id == R.id.QU0) {
            // The help page depends only on whether CountryManager reports China, which gets the
            // Chinese page; any other country gets the English page.
            if (CountryManager.isChinaCountry()) {
                WebViewActivity.launch(this, "", "http://www.help.example/home_faq/result/wifiyltwinkle?lang=cn");
            } else {
                WebViewActivity.launch(this, "", "http://faq.us.help.example/result/wifiyltwinkle?lang=en");
            }
        }
    }
}
