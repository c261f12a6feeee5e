/*
 * Lets the user name a bound device by reusing the camera rename screen's fields: edtName, uid,
 * tvUID, mDevice and cameraName. onCreate fills in a default name when DevicesManager has no
 * device for uid yet, and shows the did passed in. The save button renames through DevicesManager,
 * refreshing the device list first if mDevice is unknown. A completed save, a skipped save, a back
 * press and a navigation click each post a SyncOptions event carrying the BIND_SWITCH_LIST flag,
 * then close the stack with finishAffinity. A failed rename keeps the screen open instead.
 */
package com.dorvania.yicamera.activity.n10.bind;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.CameraChangeNameActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.db.DevicesManager;

import app.event.SyncOptions;

import eventbus.RxBus;

public class GatewayRenameActivity extends CameraChangeNameActivity {
    private String did;
    private boolean selectList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.zQ1);
        selectList = getIntent().getBooleanExtra("BIND_SWITCH_LIST", false);
        edtName.setHint(R.string.sA0);
        // A device not yet known to DevicesManager gets the preset default name.
        if (DevicesManager.getInstance().findByUid(uid) == null) {
            edtName.setText(R.string.bj1);
        }
        final String cameraName = edtName.getText().toString().trim();
        // For a non-empty name the cursor goes after its last character, so typing appends to the
        // name.
        if (!TextUtils.isEmpty(cameraName)) {
            edtName.setFocusable(true);
            edtName.requestFocus();
            edtName.setSelection(cameraName.length());
        }
        did = getIntent().getStringExtra("did");
        if (!TextUtils.isEmpty(did)) {
            tvUID.setText(getString(R.string.TA2)+": "+did);
        }
    }

    /**
     * The refresh outcome flags are ignored; afterwards the device is looked up again. If it is
     * found, the rename proceeds. If it is still missing, the screen exits at once without
     * renaming or posting SyncOptions.
     */
    private void requestDeviceList() {
        showLoading(1);
        DevicesManager.getInstance().refreshDevices(getApplicationContext(), new DevicesManager.ResultCallback() {
            @Override
            public void onResult2(boolean b, int i, Object o) {
                dismissLoading(1);
                mDevice = DevicesManager.getInstance().findByUid(uid);
                if (mDevice != null) {
                    updateGatewayName();
                } else {
                    toNext();
                }
            }
        });
    }

    private void updateGatewayName() {
        cameraName = edtName.getText().toString().trim();
        // Renames only when the trimmed name is non-empty and differs from nickName. An empty or
        // unchanged name skips the request but still posts SyncOptions and exits.
        if (!TextUtils.isEmpty(cameraName) && !cameraName.equals(mDevice.nickName)) {

            showLoading(1);
            DevicesManager.getInstance().renameDevice(mDevice, cameraName, new DevicesManager.ResultCallback<Void>() {
                @Override
                public void onResult2(boolean b, int errorCode, Void t) {
                    dismissLoading(1);
                    // On success the local nickName is updated to match. The event report still
                    // runs after toNext, because finishAffinity does not stop this method. On
                    // failure the field is reset to the stored nickName and the screen stays open.
                    if (b) {
                        mDevice.nickName = cameraName;
                        RxBus.getInstance().post(new SyncOptions(selectList, 1));
                        toNext();
                        StatisticHelper.reportYiEvent(getApplicationContext(), YiEvent.Kami_hub_settingDeviceName);
                    } else {
                        edtName.setText(mDevice.nickName);
                        getHelper().showMessage(R.string.pA0);
                    }

                }
            });
        } else {
            RxBus.getInstance().post(new SyncOptions(selectList, 1));
            toNext();
        }
    }

    private void toNext() {
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so the earlier bind screens close with it.
        finishAffinity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.C9:
                if (mDevice != null) {
                    updateGatewayName();
                } else {
                    requestDeviceList();
                }
                break;
            case R.id.oe:
                edtName.setText("");
                break;
            case R.id.jP0:
                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                // Concatenating with "" turns a null did into the text "null" on the clipboard.
                cmb.setText(""+did);
                Toast yesToast = Toast.makeText(GatewayRenameActivity.this, getResources().getString(R.string.qA0), Toast.LENGTH_SHORT);
                yesToast.setGravity(Gravity.CENTER, 0, 0);
                yesToast.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Posts the same SyncOptions and exits like an unchanged save, but never renames.
        RxBus.getInstance().post(new SyncOptions(selectList, 1));
        toNext();
    }

    @Override
    public void onNavigationIconClick(View v) {
        RxBus.getInstance().post(new SyncOptions(selectList, 1));
        toNext();
    }
}
