/*
 * Shows the details of one user a camera is shared with and lets the owner rename that user,
 * change their permissions or revoke the share. onCreate finds the views in initView, then
 * initData reads the device uid and a DeviceShareDetail from the launching intent, decodes the
 * numeric access right into deviceShareRight and fills the labels and switches. The switch
 * listener and the screen-camera permission list both change that one deviceShareRight object and
 * send it, re-encoded, through DeviceShareManager. Remark edits and revocation use the same
 * manager; each request shows a loading indicator that its callback dismisses. The nickname edit
 * is a small state machine on isEditing, spread over the remark button, a warning dialog and a
 * delayed refocus.
 */
package com.dorvania.yicamera.activity.camera.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.DeviceShareManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.deviceshare.DeviceShareDetail;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.bumptech.glide.Glide;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.log.AntsLog;

import java.util.Arrays;
import java.util.List;

import model.DeviceShareRight;

/**
 * Acts as its own switch listener and its own list-item listener, so onSwitchChanged and
 * onItemClick both receive events from views set up in initView and initData.
 */
public class DeviceShareDetailActivity extends SimpleBarRootActivity implements zjSwitch.OnSwitchChangeListener, BaseRecyclerAdapter.OnItemClickListener {
    public static final String TAG = "DeviceShareDetailActivity";
    private LabelLayout llPermissionVideo;
    private LabelLayout llPermissionControl;
    private LabelLayout llPermissionReceiveMessage;
    private LabelLayout llYunTai;
    private LabelLayout llVoice;
    private zjSwitch swVideo;
    private zjSwitch swControl;
    private zjSwitch swReceiveMsg;
    private zjSwitch swYunTai;
    private zjSwitch swVoice;
    //当前的分享权限
    private DeviceShareRight deviceShareRight;

    private TextView tvLastAccessTime;
    private TextView tvAccessCount;
    private TextView tvUserId;
    private EditText etNickName;
    //备注修改按钮
    private ImageButton ibRemark;
    private ImageView ivAvatar;
    //备注是否处于编辑状态
    private boolean isEditing;
    private DeviceInfo deviceInfo;
    private DeviceShareDetail deviceShareDetail;
    private String uid;

    private RecyclerView rvPermissionSelect;
    private TextView tvPermissionNote;
    private LinearLayout llPermissionItem;
    private PermissionListAdapter permissionListAdapter;
    private List<String> permissionList;
    /**
     * Row of the permission list that shows the check mark; 1 means the view-only option, and any
     * other value shows the individual permission switches.
     */
    private int selectIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.rd);
        setContentView(R.layout.c3);
        // initView must run first, because initData writes into the views it looks up.
        initView();
        initData();
    }

    private void initView() {
        llPermissionVideo = (LabelLayout) findView(R.id.UW);
        llPermissionControl = (LabelLayout) findView(R.id.PW);
        llPermissionReceiveMessage = (LabelLayout) findView(R.id.TW);
        llYunTai = (LabelLayout) findView(R.id.K00);
        llVoice = (LabelLayout) findView(R.id.p00);
        // Each switch is the indicator view of its label row, so the row layout decides which
        // widget is cast here.
        swVideo = (zjSwitch) llPermissionVideo.getIndicatorView();
        swControl = (zjSwitch) llPermissionControl.getIndicatorView();
        swReceiveMsg = (zjSwitch) llPermissionReceiveMessage.getIndicatorView();
        swYunTai = (zjSwitch) llYunTai.getIndicatorView();
        swVoice = (zjSwitch) llVoice.getIndicatorView();
        swVideo.setOnSwitchChangedListener(this);
        swControl.setOnSwitchChangedListener(this);
        swReceiveMsg.setOnSwitchChangedListener(this);
        swYunTai.setOnSwitchChangedListener(this);
        swVoice.setOnSwitchChangedListener(this);
        Button btnRevokeShare = (Button) findView(R.id.E8);
        btnRevokeShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceShareDetailActivity.this.revokeDeviceShare();
            }
        });

        tvLastAccessTime = (TextView) findView(R.id.YS0);
        tvAccessCount = (TextView) findView(R.id.dK0);
        tvUserId = (TextView) findView(R.id.h21);
        etNickName = (EditText) findView(R.id.Km);
        ivAvatar = (ImageView) findView(R.id.OD);
        ibRemark = (ImageButton) findView(R.id.mw);
        // One InputMethodManager is handed to the remark listener, and FocusInputRunnable later
        // reaches the same instance through the dialog listener.
        final InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        ibRemark.setOnClickListener(new RemarkClickListener(inputMethodManager));

        rvPermissionSelect = (RecyclerView) findView(R.id.Cn0);
        tvPermissionNote = (TextView) findView(R.id.OV0);
        llPermissionItem = (LinearLayout) findView(R.id.QW);
    }

    private void initData() {
        uid = getIntent().getStringExtra("uid");
        deviceInfo = DevicesManager.getInstance().findByUid(uid);
        if (deviceInfo != null && !deviceInfo.isSupportSDCard()) {
            ((LabelLayout) findView(R.id.UW)).getSubtitleView().setText(R.string.wd);
        }

        // The detail object is read without a null check, so the starting intent must carry this
        // extra or the next line fails.
        DeviceShareDetail sharedDevice = getIntent().getParcelableExtra("DEVICE_SHARE_INVITATION_INFO");
        deviceShareDetail = sharedDevice;
        // A share that was never used shows a fixed string instead of a time. The stored time is
        // multiplied by 1000L, so it is treated as seconds and the product is computed as a long:
        // 1,700,000,000 s becomes 1,700,000,000,000 ms, which an int could not hold.
        if (deviceShareDetail.accessCount > 0) {
            tvLastAccessTime.setText(StringFormatUtils.format2(getString(R.string.dd), AppDateUtil.formatDateTimeSeconds(sharedDevice.lastAccessTime * 1000L)));
        } else {
            tvLastAccessTime.setText(StringFormatUtils.format2(getString(R.string.dd), getString(R.string.uj1)));
        }
        tvAccessCount.setText(StringFormatUtils.format2(getString(R.string.cd), "" + sharedDevice.accessCount));
        tvUserId.setText(deviceShareDetail.userId);
        if (!TextUtils.isEmpty(deviceShareDetail.nickName)) {
            // Only the first 15 characters are shown, so a 20-character nickname loses its last 5.
            // This matches the 15-character limit enforced when saving.
            if (deviceShareDetail.nickName.length() > 15) {
                etNickName.setText(deviceShareDetail.nickName.substring(0, 15));
            } else {
                etNickName.setText(deviceShareDetail.nickName);
            }
            // Places the cursor at the end of the trimmed text; if the shown text ends in spaces,
            // the cursor stops before them.
            etNickName.setSelection(etNickName.getText().toString().trim().length());
        }
        if (!TextUtils.isEmpty(deviceShareDetail.image)) {
            Glide.with(this).asBitmap()
                    .load(deviceShareDetail.image)
                    .placeholder(R.drawable.n10)
                    .centerCrop()
                    .into(ivAvatar);
        }
        // accessRight holds the encoded integer as text; a non-numeric value makes
        // Integer.parseInt throw, while an empty value falls back to a default DeviceShareRight.
        if (!TextUtils.isEmpty(deviceShareDetail.accessRight)) {
            deviceShareRight = DeviceShareRight.decode(Integer.parseInt(deviceShareDetail.accessRight));
        } else {
            deviceShareRight = new DeviceShareRight();
        }
        setPermissionCheckUI();
        // Only screen cameras get the two-option list. A decoded viewRight of 1 preselects the
        // second option and hides the individual switches.
        if (deviceInfo != null && deviceInfo.isScreenCamera()) {
            if (deviceShareRight.viewRight==1) {
                selectIndex = 1;
            }
            rvPermissionSelect.setVisibility(View.VISIBLE);
            tvPermissionNote.setVisibility(View.VISIBLE);
            rvPermissionSelect.setLayoutManager(new LinearLayoutManager(this));
            permissionListAdapter = new PermissionListAdapter(R.layout.so);
            permissionListAdapter.setItemClickListener(this);
            rvPermissionSelect.setAdapter(permissionListAdapter);
            // The adapter reads this list in getItemCount, so it must be assigned before the
            // RecyclerView's next layout pass asks for the item count.
            permissionList= Arrays.asList(getString(R.string.Zr0),getString(R.string.Br0));
            permissionListAdapter.notifyDataSetChanged();
            if (llPermissionItem != null) {
                llPermissionItem.setVisibility(selectIndex == 1 ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    //备注点击事件
    class RemarkClickListener implements View.OnClickListener {

        private final InputMethodManager inputMethodManager;

        RemarkClickListener(final InputMethodManager inputMethodManager) {
            this.inputMethodManager = inputMethodManager;
        }

        @Override
        public void onClick(View view) {
            // The button image, the EditText enabled state, the keyboard and isEditing are all
            // switched back before any request is made, so a failed save still leaves the field
            // read-only.
            if (isEditing) {
                String nickname = etNickName.getText().toString().trim();
                ibRemark.setImageResource(R.drawable.GI);
                etNickName.setEnabled(false);
                inputMethodManager.hideSoftInputFromWindow(etNickName.getWindowToken(), 0);
                isEditing = false;
                if (nickname != null && nickname.length() > 15) {
                    // For a nickname that is too long, no request is sent; the dialog's left
                    // button puts the field back into edit mode.
                    getHelper().showMessageDialog(R.string.nd, new ShortRemarkDialogListener(this));
                } else {
                    alterDeviceShareFriendsNickname(deviceShareDetail.userId, nickname);
                }
            } else {
                ibRemark.setImageResource(R.drawable.HI);
                etNickName.setEnabled(true);
                etNickName.requestFocus();
                inputMethodManager.showSoftInput(etNickName, 0);
                isEditing = true;
            }
        }
    }

    //备注超过15个字符提示时的逻辑处理
    class ShortRemarkDialogListener implements DialogClickListener {

        private final RemarkClickListener remarkListener;

        ShortRemarkDialogListener(final RemarkClickListener remarkListener) {
            this.remarkListener = remarkListener;
        }

        @Override
        public void onLeftClick(SimpleDialogFragment dialog) {
            //延迟后重新进入编辑状态
            getHandler().postDelayed(new FocusInputRunnable(this), 100);
        }

        @Override
        public void onRightClick(SimpleDialogFragment dialog) {

        }
    }

    //用于执行EditText获取焦点的操作
    class FocusInputRunnable implements Runnable {

        private final ShortRemarkDialogListener dialogListener;

        FocusInputRunnable(final ShortRemarkDialogListener dialogListener) {
            this.dialogListener = dialogListener;
        }

        @Override
        public void run() {
            ibRemark.setImageResource(R.drawable.HI);
            etNickName.setEnabled(true);
            etNickName.requestFocus();
            dialogListener.remarkListener.inputMethodManager.showSoftInput(etNickName, InputMethodManager.SHOW_FORCED);
            isEditing = true;
            etNickName.callOnClick();
        }
    }

    //编辑设备分享者的备注
    private void alterDeviceShareFriendsNickname(String userId, String nickname) {
        // An empty trimmed nickname only shows a toast; no loading indicator is shown and no
        // request is sent.
        if (TextUtils.isEmpty(nickname)) {
            getHelper().showToast(R.string.xr2);
            return;
        }
        showLoading();
        DeviceShareManager.getInstance().alterFriendNickname(userId, nickname, new DeviceShareManager.ResultCallback<Boolean>() {
            @Override
            public void onResult(boolean success, int errorCode, Boolean data) {
                dismissLoading();
                if (success) {
                    AntsLog.d(TAG, " modify friend remark successfully");
                    getHelper().showToast(R.string.Aq2);
                } else {
                    AntsLog.d(TAG, " modify friend remark failed");
                    getHelper().showToast(R.string.zq2);
                }
            }
        });
    }

    //修改设备分享权限
    private void alterDeviceSharePermission(String accessRight) {
        showLoading();
        DeviceShareManager.getInstance().alterSharePermission(uid, deviceShareDetail.userId, accessRight, new DeviceShareManager.ResultCallback<Boolean>() {
            @Override
            public void onResult(boolean success, int errorCode, Boolean data) {
                dismissLoading();
                if (success) {
                    AntsLog.d(TAG, " modify access right successfully");
                    getHelper().showToast(R.string.Tq2);
                } else {
                    AntsLog.d(TAG, " modify access right failed");
                    getHelper().showToast(R.string.yq2);
                }
            }
        });
    }

    //取消设备分享的设备
    private void revokeDeviceShare() {
        // When the network is not available, only a prompt is shown: no dialog and no statistic.
        if (!getHelper().isNetworkAvailable()) {
            getHelper().showPrompt(R.string.KK0);
            return;
        }
        getHelper().showDialog(R.string.od, R.string.uy2, R.string.Ky2, true, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                // The confirm action is the left button; the request is only sent after the user
                // confirms.
                showLoading();

                DeviceShareManager.getInstance().revokeShare(uid, deviceShareDetail.userId, new DeviceShareManager.ResultCallback<Boolean>() {
                    @Override
                    public void onResult(boolean success, int errorCode, Boolean data) {
                        dismissLoading();
                        if (success) {
                            AntsLog.d(TAG, " cancel share successfully");
                            getHelper().showToast(R.string.wq2);
                            // On success the screen closes, since the share it describes no longer
                            // exists.
                            finish();
                        } else {
                            AntsLog.d(TAG, " cancel share failed");
                            getHelper().showToastMessage(DeviceShareDetailActivity.this.getString(R.string.Hq2));
                        }
                    }
                });
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
            }
        });
        // This runs as soon as the dialog is shown, so the event is counted whether the user
        // confirms or cancels.
        StatisticHelper.reportShareClick(getApplication(), StatisticHelper.ShareClickEvent.CANCLE_SHARE);
    }

    @Override
    public void onSwitchChanged(zjSwitch self, boolean onOff) {
        if (self == swVideo) {
            deviceShareRight.controlRight = onOff ? 1 : 0;
        } else if (self == swControl) {
            deviceShareRight.recordRight = onOff ? 1 : 0;
        } else if (self == swReceiveMsg) {
            deviceShareRight.playbackRight = onOff ? 1 : 0;
        } else if (self == swYunTai) {
            deviceShareRight.listenRight = onOff ? 1 : 0;
        } else if (self == swVoice) {
            deviceShareRight.speakRight = onOff ? 1 : 0;
        }
        alterDeviceSharePermission("" + DeviceShareRight.encode(deviceShareRight));
        // The switch is set to the new state right away; it is not reset when the server callback
        // later reports failure.
        self.setChecked(onOff);
    }

    /**
     * Shows the current deviceShareRight on the switches. The pan-tilt row is unchecked and hidden
     * when the device is unknown or has no control-panel support, so listenRight is not shown in
     * that case.
     */
    private void setPermissionCheckUI(){
        swVideo.setChecked(deviceShareRight.controlRight == 1);
        swControl.setChecked(deviceShareRight.recordRight == 1);
        swReceiveMsg.setChecked(deviceShareRight.playbackRight == 1);
        if (deviceInfo != null && deviceInfo.controlPanelSupport() ) {
            swYunTai.setChecked(deviceShareRight.listenRight == 1);
        } else {
            swYunTai.setChecked(false);
            llYunTai.setVisibility(View.GONE);
        }

        swVoice.setChecked(deviceShareRight.speakRight == 1);
    }

    /**
     * Draws the two options from permissionList and uses selectIndex, a field of the outer
     * activity, to decide which row shows the check mark.
     */
    public class PermissionListAdapter extends BaseRecyclerAdapter {

        public PermissionListAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        public void onBindViewData(@Nullable AntsViewHolder holder, int position) {
            String permission = permissionList.get(position);
            if (holder != null) {
                holder.getTextView(R.id.NV0).setText(permission);
                int visibility = (position == selectIndex) ? View.VISIBLE : View.GONE;
                holder.getImageView(R.id.cI).setVisibility(visibility);
                // The second text view is shown on every row except the last; with two options,
                // row 0 shows it and row 1 hides it.
                holder.getTextView(R.id.h91).setVisibility(position != permissionList.size() - 1 ? View.VISIBLE : View.GONE);

            }
        }

        @Override
        public int getItemCount() {
            return permissionList.size();
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        selectIndex = position;
        // A new object replaces the old rights entirely instead of editing them, so nothing set
        // earlier with the switches carries over.
        deviceShareRight = new DeviceShareRight();
        if (selectIndex == 1) {
            // View-only sets viewRight and clears baseRight; the other fields keep the defaults of
            // a new DeviceShareRight.
            deviceShareRight.viewRight = 1;
            deviceShareRight.baseRight = 0;
        } else {
            deviceShareRight.viewRight = 0;
            deviceShareRight.baseRight = 1;
            // Picking the first option grants every individual right, so every visible switch
            // turns on.
            deviceShareRight.controlRight = 1;
            deviceShareRight.recordRight = 1;
            deviceShareRight.playbackRight = 1;
            deviceShareRight.listenRight = 1;
            deviceShareRight.speakRight = 1;
        }
        // The switches are refreshed before sending, so they show the same rights that go into the
        // request.
        setPermissionCheckUI();
        alterDeviceSharePermission(""+DeviceShareRight.encode(deviceShareRight));
        if (llPermissionItem != null) {
            llPermissionItem.setVisibility(selectIndex == 1 ? View.INVISIBLE : View.VISIBLE);
        }
        if (permissionListAdapter != null) {
            // Rebinding all rows moves the check mark to the newly selected option.
            permissionListAdapter.notifyDataSetChanged();
        }
    }
}
