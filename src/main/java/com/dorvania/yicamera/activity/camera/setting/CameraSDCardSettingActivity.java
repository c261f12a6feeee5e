/*
 * Shows a camera's SD card usage and state, and lets the user format or unmount the card through
 * the camera's command channel. onCreate reads the device uid and card sizes from the launching
 * intent, looks up the device and its camera, then calls setSDstatus to draw the progress bar, the
 * percentage and the status subtitle. A click on the format row goes through a confirmation dialog
 * to formatTfCard, whose reply updates the device status and sizes and redraws the screen. The
 * unmount row sends an unmount command and closes the screen with RESULT_OK when the reply
 * arrives. The size fields and mDevice.sdStatus are the state these paths share.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.view.LabelLayout;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

import app.messages.DeviceListEvent;

import eventbus.RxBus;

public class CameraSDCardSettingActivity extends SimpleBarRootActivity implements View.OnClickListener {
    private static final String TAG = "CameraSDCardSettingActivity";
    /**
     * Stays null when the intent has no uid or no matching device; onCreate then draws nothing,
     * and the click paths that dereference it are never wired up.
     */
    private DeviceInfo mDevice;
    private AntsCamera mAntsCamera;
    private String uid;
    /**
     * Card sizes come from the intent, default 0, and are later replaced by command replies;
     * setSDstatus draws usage only when totalSize is positive.
     */
    private int totalSize, freeSize;
    /**
     * Assigned in setSDstatus, so onCreate must call setSDstatus before it sets this row's
     * visibility.
     */
    private LabelLayout llUmountSDcard;
    private boolean sdUmoutSupport;
    /**
     * The original subtitle colors are captured on the first render so that later renders can undo
     * the red set for codes 7 to 10.
     */
    private ColorStateList mSubtitleColors;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_sdcard_setting);
        setTitle(R.string.g3_sd_card_manage);
        uid = getIntent().getStringExtra("uid");
        if (!TextUtils.isEmpty(uid)) {
            mDevice = DevicesManager.getInstance().findByUid(uid);
        }
        totalSize = getIntent().getIntExtra("sdTotalSize",0);
        freeSize = getIntent().getIntExtra("sdFreeSize",0);
        sdUmoutSupport =  getIntent().getBooleanExtra("sdUmoutSupport",false);

        if (mDevice != null) {
            mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
            setSDstatus();
            // The unmount row is shown only for H21 devices whose launcher passed sdUmoutSupport
            // as true; every other case hides it.
            if (mDevice.isDeviceH21()) {
                if(sdUmoutSupport){
                    llUmountSDcard.setVisibility(View.VISIBLE);
                }else{
                    llUmountSDcard.setVisibility(View.GONE);
                }
            }else{
                llUmountSDcard.setVisibility(View.GONE);
            }

            if (mDevice.isDeviceH18()) {
                findView(R.id.h18_notice).setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Builds the storage view from totalSize, freeSize and mDevice.sdStatus. It runs on create and
     * again after each format reply, so it resets enabled state, listeners and subtitle color
     * before applying the status.
     */
    private void setSDstatus() {
        ProgressBar pb = (ProgressBar) findViewById(R.id.pb_sd_storage);
        TextView tvSDStorage = (TextView) findViewById(R.id.tv_sd_storage);
        LabelLayout llFormatSDcard = (LabelLayout) findView(R.id.ll_format_sdcard);
        llUmountSDcard = (LabelLayout) findViewById(R.id.ll_umount_sdcard);
        llUmountSDcard.setEnabled(true);
        llUmountSDcard.setOnClickListener(this);

        if (totalSize > 0) {
            pb.setMax(totalSize);
            // Used space is drawn as secondary progress against a max of totalSize.
            pb.setSecondaryProgress(totalSize - freeSize);
            // The 100L makes the product a long, so large sizes cannot overflow int. For example,
            // total 1000 and free 250 give 750 * 100 / 1000 = 75%, and integer division drops any
            // fraction.
            tvSDStorage.setText(getString(R.string.sd_storage_used) + " " + (totalSize - freeSize) * 100L / totalSize + "%");
        }
        llFormatSDcard.setEnabled(true);
        llFormatSDcard.setOnClickListener(this);
        if (mSubtitleColors == null) {
            mSubtitleColors = llFormatSDcard.getSubtitleView().getTextColors();
        }
        llFormatSDcard.getSubtitleView().setTextColor(mSubtitleColors);

        View ivSD = findViewById(R.id.iv_sd);
        ivSD.setVisibility(View.VISIBLE);
        // Each status code maps to its own subtitle string. Code 5 also hides the card icon and
        // disables the format row, codes 7 to 10 paint the subtitle red, and any unlisted code,
        // such as 6, leaves the subtitle empty.
        switch (mDevice.sdStatus) {
            case 0:
                llFormatSDcard.getSubtitleView().setText(R.string.sd_status_0);
                break;
            case 1:
                llFormatSDcard.getSubtitleView().setText(R.string.sd_status_1);
                break;
            case 2:
                llFormatSDcard.getSubtitleView().setText(R.string.sd_status_2);
                break;
            case 3:
                llFormatSDcard.getSubtitleView().setText(R.string.sd_status_3);
                break;
            case 4:
                llFormatSDcard.getSubtitleView().setText(R.string.sd_status_4);
                break;
            case 5:
                ivSD.setVisibility(View.GONE);
                llFormatSDcard.setEnabled(false);
                llFormatSDcard.getTitleView().setTextColor(this.getResources().getColor(R.color.text_disabled));
                llFormatSDcard.getSubtitleView().setText(R.string.sd_status_5);
                break;
            case 7:
                llFormatSDcard.getSubtitleView().setTextColor(getResources().getColor(R.color.text_error));
                llFormatSDcard.getSubtitleView().setText(R.string.sd_status_error_7);
                break;
            case 8:
            case 9:
            case 10:
                llFormatSDcard.getSubtitleView().setTextColor(getResources().getColor(R.color.text_error));
                llFormatSDcard.getSubtitleView().setText(R.string.sd_status_error);
                break;
            default:
                llFormatSDcard.getSubtitleView().setText("");
                break;
        }
    }


    // Shows the format hint for a faulty card at most once a day per device.
    private void showFormatSdcard(Boolean isSdcardError) {
        // The last hint time is stored per uid with 0 as the default, so a device that has never
        // been hinted passes the date check.
        long hintTime = SecurePreferences.getDefault().getLongWithDefault("PREF_KEY_FORMAT_SDCARD_HINT_TIME_" + uid, 0l);
        // Comparing dashed date strings instead of millisecond gaps limits the hint to one per
        // calendar day. The timestamp is saved before the dialog shows, so dismissing the dialog
        // still counts as a hint.
        if (isSdcardError && !TextUtils.equals(AppDateUtil.formatDateDashed(hintTime), AppDateUtil.formatDateDashed(System.currentTimeMillis()))) {
            SecurePreferences.getDefault().putLong("PREF_KEY_FORMAT_SDCARD_HINT_TIME_" + uid, System.currentTimeMillis());
            View contentView = LayoutInflater.from(this).inflate(R.layout.activity_setting_device_hint_view, null);
            SimpleDialogFragment.newInstance()
                    .setContentView(contentView)
                    .setContentGravity(0)
                    .setTitle(getString(R.string.hint_si_zhu_ti))
                    .setLeftButtonText(getString(R.string.hint_cheng_ru))
                    .setRightButtonText(getString(R.string.hint_wo_zhi_dao_le))
                    .setLeftButtonTextColor(R.color.dialog_left_button)
                    .setRightButtonTextColor(R.color.dialog_right_button)
                    .setDialogClickListener(new DialogClickListener() {

                        @Override
                        public void onLeftClick(SimpleDialogFragment fragment) {
                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment fragment) {
                            // Only the right button goes on, to the same confirmation that the
                            // format row uses.
                            doFormatSDCard();
                        }
                    })
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * Asks for confirmation with an H21-specific message. The left button starts the format and
     * the right one cancels, and each choice is reported to StatisticHelper.
     */
    private void doFormatSDCard() {
        int titleId = mDevice.isDeviceH21() ? R.string.format_sdcard_confirm_h21 : R.string.format_sdcard_confirm;
        getHelper().showConfirmDialog(titleId, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment fragment) {
                showLoading();
                // The reply carries the card state after formatting, which replaces sdStatus and
                // both sizes before setSDstatus redraws the screen.
                mAntsCamera.getCommandHelper().formatTfCard(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp data) {
                        dismissLoading();
                        mDevice.sdStatus = data.tfstat;
                        totalSize = data.total;
                        freeSize = data.free;
                        setSDstatus();
                        if (mDevice.isDeviceH21()) {
                            getHelper().showToast(R.string.format_sdcard_success_h21);
                        } else {
                            CameraSDCardSettingActivity.this.getHelper().showToast(R.string.format_sdcard_success);
                        }
                        // Posting DeviceListEvent lets RxBus subscribers refresh their device
                        // lists with the new card state.
                        RxBus.getInstance().post(new DeviceListEvent());
                    }

                    @Override
                    public void onError(int errorCode) {
                        // On error, only the loading indicator is removed; the view keeps its
                        // previous state and no message is shown.
                        dismissLoading();
                    }
                });
                // This runs as soon as the command is sent, so the statistic records the user's
                // choice, not whether formatting succeeded.
                StatisticHelper.reportFormat(CameraSDCardSettingActivity.this, true);
            }

            @Override
            public void onRightClick(SimpleDialogFragment fragment) {
                StatisticHelper.reportFormat(CameraSDCardSettingActivity.this, false);
            }
        });
    }


    private void sendUmountCmd() {
        showLoading();
        mAntsCamera.connect();
        mAntsCamera.getCommandHelper().setUmountSDcard(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp data) {
                // Logs the status held before the reply overwrites it.
                AntsLog.d(TAG, "sdStatus=" + mDevice.sdStatus);
                dismissLoading();
                mDevice.sdStatus = data.tfstat;
                totalSize = data.total;
                freeSize = data.free;
                // RESULT_OK tells the caller that the unmount command got a reply, and the
                // activity closes right away instead of redrawing.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int errorCode) {
                AntsLog.d(TAG, "onError");
                dismissLoading();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the two rows registered in setSDstatus reach this method; any other view id is
        // ignored.
        if (v.getId() == R.id.ll_format_sdcard) {
            doFormatSDCard();
        } else if (v.getId() == R.id.ll_umount_sdcard) {
            AntsLog.d(TAG, "llUmountSDcard");
            sendUmountCmd();

        }
    }


}
