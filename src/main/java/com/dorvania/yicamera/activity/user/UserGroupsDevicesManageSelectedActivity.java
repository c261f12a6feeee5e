/*
 * Shows one group device and lets the user switch it on or off within the group or remove it from
 * the group. The group id, device uid, state and name arrive as intent extras from the device list
 * screen. Every switch change goes through onSwitchChanged: turning on calls updateGroupDevInfo
 * directly, while turning off asks for confirmation first. Both the update and the removal go
 * through the cloud group API, and on success they invalidate the device in DeviceManager.
 */
package com.dorvania.yicamera.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.CloudGroupApi;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.device.DeviceManager;
import com.dorvania.yicamera.http.callback.ResponseCallback;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.h;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogButtonListener;
import com.syvolin.log.AntsLog;

import java.io.File;

public class UserGroupsDevicesManageSelectedActivity extends SimpleBarRootActivity
        implements zjSwitch.OnSwitchChangedListener {
    private static final String TAG = "UserGroupsDevicesManageSelectedActivity";
    private ImageView ivDevice;
    private LabelLayout llSwitch;
    private TextView tvDeviceName;
    private Button btnRemove;
    private zjSwitch swLive;
    private String mDevUid;
    private int mDevState;
    private String mDevName;
    private String mGroupId;
    private Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        if (intent != null) {
            mGroupId = intent.getStringExtra("USER_GROUP_GROUPID");
            mDevUid = intent.getStringExtra("USER_GROUP_DEV_UID");
            // The state defaults to 0 when the extra is absent. Only a value of 1 checks the
            // switch; anything else leaves it off.
            mDevState = intent.getIntExtra("USER_GROUP_DEV_STATE", 0);
            mDevName = intent.getStringExtra("USER_GROUP_DEV_NAME");
        }
        setTitle(R.string.user_own_groups_setting_devices_manage_title);
        setContentView(R.layout.activity_user_groups_devices_selected_manager);
        initView();
    }

    private void initView() {
        ivDevice = (ImageView) findView(R.id.ivDevice);
        llSwitch = (LabelLayout) findView(R.id.llSwitch);
        tvDeviceName = (TextView) findView(com.syvolin.obtevel.R.id.tvDeviceName);
        btnRemove = (Button) findViewById(R.id.btnRemove);
        swLive = (zjSwitch) llSwitch.getIndicatorView();
        swLive.setOnSwitchChangedListener(this);
        llSwitch.setOnClickListener(this);
        btnRemove.setOnClickListener(this);
        if (mDevState == 1) {
            swLive.setChecked(true);
        } else {
            swLive.setChecked(false);
        }
        if (!TextUtils.isEmpty(mDevName)) {
            tvDeviceName.setText(mDevName);
        }
        // Building the picture path needs both ids. Without them, the image view keeps whatever
        // the layout gives it.
        if (!TextUtils.isEmpty(mDevUid) && !TextUtils.isEmpty(mGroupId)) {
            String p = CloudApi.getGroupDevicePicPath(mGroupId, mDevUid);
            File file = new File(p);
            if (file.exists()) {
                c_2.a(UserGroupsDevicesManageSelectedActivity.this).j().b(p)
                        .d(0.5f)
                        .c(h.b)
                        .f(true)
                        .o(R.drawable.img_camera_pic_def)
                        .E()
                        .a(ivDevice);
            } else {
                ivDevice.setImageResource(R.drawable.img_camera_pic_def);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSwitch:
                // Tapping the row first passes the opposite of the current state to
                // onSwitchChanged and only then flips the switch. So onSwitchChanged sees the
                // target state while the switch still shows the old one.
                onSwitchChanged(swLive, !swLive.isChecked());
                swLive.setChecked(!swLive.isChecked());
                break;
            case R.id.btnRemove:
                showDeleteCameraDialog();
                break;
        }
    }

    private void deleteGroupDev() {

        if (!TextUtils.isEmpty(mGroupId) && !TextUtils.isEmpty(mDevUid)) {
            CloudGroupApi.getInstance()
                    .deleteGroupDevice(mGroupId, mDevUid, new ResponseCallback<String>() {
                        @Override
                        public void onSuccess(int i, String s) {
                            // After a removal, the cached device is invalidated and the screen
                            // closes. The list screen then refetches, because it started this
                            // screen with a request code.
                            DeviceManager.getInstance().invalidateDevice(mDevUid);
                            finish();
                        }

                        @Override
                        public void onFailure(int errorCode, Bundle bundle) {
                            // A failed removal only shows a message, and the screen stays open.
                            getHelper().showMessage(R.string.set_failed);
                        }
                    });
        }
    }

    @Override
    public void onSwitchChanged(zjSwitch e, boolean state) {
        if (e == swLive) {
            AntsLog.d(TAG, "status=" + state);
            // Turning on needs no confirmation. Turning off goes through the close dialog, whose
            // positive button sends the same update with state false.
            if (state) {
                updateGroupDevInfo(state);
            } else {
                showCLoseCameraDialog(state);
            }
        }
    }

    private void showDeleteCameraDialog () {
        getHelper().showConfirmDialog(getString(R.string.user_own_groups_setting_devices_remove_camera_dialog),
                getString(R.string.cancel),
                getString(R.string.ok), new DialogButtonListener() {
                    @Override
                    public void onNegativeClick(SimpleDialogFragment fragment) {

                    }

                    @Override
                    public void onPositiveClick(SimpleDialogFragment fragment) {
                        deleteGroupDev();
                    }
                });
    }

    private void showCLoseCameraDialog(final boolean isOpen) {
        getHelper()
                .showConfirmDialog(getString(R.string.user_own_groups_setting_devices_close_camera_dialog),
                        getString(R.string.cancel),
                getString(R.string.ok), new DialogButtonListener() {
                    @Override
                    public void onNegativeClick(SimpleDialogFragment fragment) {
                        // Cancelling toggles mDevState and flips the switch once more, which takes
                        // back the visible flip that opened the dialog.
                        dismissLoading();
                        mDevState = mDevState == 1 ? 0 : 1;
                        swLive.setChecked(!swLive.isChecked());
                    }

                    @Override
                    public void onPositiveClick(SimpleDialogFragment fragment) {
                        updateGroupDevInfo(isOpen);
                    }
                });
    }

    /**
     * Sends the new state only when the group id, name and uid are all non-empty; otherwise
     * nothing happens and no loading dialog appears. mDevState is set before the request so the
     * call carries it: isOpen false sends 0, and isOpen true sends 1.
     */
    private void updateGroupDevInfo(final boolean isOpen) {
        if (!TextUtils.isEmpty(mGroupId) && !TextUtils.isEmpty(mDevName)
                && !TextUtils.isEmpty(mDevUid)) {
            showLoading();
            if (isOpen) {
                mDevState = 1;
            } else {
                mDevState = 0;
            }
            CloudGroupApi.getInstance()
                    .updateGroupDevice(mGroupId, mDevUid, mDevName, mDevState,
                            new ResponseCallback<String>() {
                                @Override
                                public void onSuccess(int i, String string) {
                                    dismissLoading();
                                    // Writes the new state back into the launching intent's
                                    // extras.
                                    intent.putExtra("USER_GROUP_DEV_STATE", mDevState);
                                    DeviceManager.getInstance().invalidateDevice(mDevUid);
                                }

                                @Override
                                public void onFailure(int errorCode, Bundle bundle) {
                                    dismissLoading();
                                    // On failure, both the state and the switch are toggled back.
                                    // For example, a failed switch-on returns mDevState from 1 to
                                    // 0 and unchecks the switch.
                                    mDevState = mDevState == 1 ? 0 : 1;
                                    swLive.setChecked(!swLive.isChecked());
                                }
                            });
        }
    }
}
