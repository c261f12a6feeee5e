package com.dorvania.yicamera.activity.message;
import android.content.Intent;
import android.view.View;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.decoder.util.DateUtil;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.fragment.ChinaPurchaseDialogFragment;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.config.AppConfig2;
import app.config.CountryManager;
import app.event.PlayerStopEvent;
import eventbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Route target for alert video playback. mDevice, uid and info are read here but assigned
 * elsewhere in the class.
 */
@Route(path = "/message/alert/videoball")
public class MessageAlertVideoPlayBallActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener {
    public static final String TAG = "MessageAlertVideoPlayBallActivity";

    private DeviceInfo mDevice;
    private String uid;
    private Alert info;

    /**
     * Decides where an alert leads: back to the calling player, into playback at the alert time, a
     * notice dialog, or a cloud purchase or management page. Checks run in this order: 4G devices
     * first, then shared devices, then SD card state together with cloud binding. A null mDevice
     * only shows a toast.
     */
    public void startLive(long posAlert) {
        // Posted before any check, so a running player is stopped even when the device is missing
        // or a dialog is shown instead of playback.
        RxBus.getInstance().post(new PlayerStopEvent());
        if (mDevice != null) {
            DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDevice.UID);
            if (mDevice.isSupport4G()) {
                AntsLog.e(TAG, "4g device");
                // sdStatus 5: no SD card inserted
                if (mDevice.sdStatus == 5) {
                    AntsLog.e(TAG, "has no sdcard");
                    // 4G devices have no cloud fallback here. Without a card, only an
                    // informational dialog appears, and both of its buttons do nothing.
                    getHelper().showMessageDialog(R.string.alert_4g_no_sdcard, R.string.dialog_confirm,  new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {

                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {

                        }
                    });
                } else {
                    AntsLog.e(TAG, "has sdcard");
                    // When opened from the player, no new player is started. The uid and
                    // alert_time are handed back as RESULT_OK and the activity finishes. The
                    // caller reads them from the result.
                    boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                    // The seek time can differ from the alert position. The two logs below print
                    // both values so they can be compared.
                    long seekTime = getDeviceSeekTime(mDevice, posAlert);
                    if(isFromPlayer){
                        Intent intent = new Intent();
                        intent.putExtra("uid",mDevice.UID);
                        intent.putExtra("alert_time",seekTime);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else {
                        AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(posAlert));
                        AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(seekTime));
                        toLive(mDevice, false, seekTime, false, true);
                    }
                }
            } else if (mDevice.isOthers()) {
                AntsLog.e(TAG, "other devices");
                boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                long seekTime = getDeviceSeekTime(mDevice, posAlert);
                // For a shared device without view permission the seek time becomes -1. That value
                // is what goes into the result or into toLive.
                seekTime = mDevice.hasViewPermission() ? seekTime : -1;
                if(isFromPlayer){
                    Intent intent = new Intent();
                    intent.putExtra("uid",mDevice.UID);
                    intent.putExtra("alert_time",seekTime);
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(posAlert));
                    toLive(mDevice, false,  seekTime);
                }
            } else {
                if (mDevice.sdStatus == 5) {
                    AntsLog.e(TAG, "has no sdcard");
                    // Here a bound cloud service is enough to play even though the card is
                    // missing.
                    if (deviceCloudInfo != null && deviceCloudInfo.hasBind()) {
                        AntsLog.e(TAG, "has cloud info");
                        boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                        long seekTime = getDeviceSeekTime(mDevice, posAlert);
                        if(isFromPlayer){
                            Intent intent = new Intent();
                            intent.putExtra("uid",mDevice.UID);
                            intent.putExtra("alert_time",seekTime);
                            setResult(RESULT_OK,intent);
                            finish();
                        }else {
                            AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(posAlert));
                            // Only the non-4G, non-shared paths pass the pincode flag. The 4G and
                            // shared paths always pass false.
                            toLive(mDevice, mDevice.isSetPincode == 1,  seekTime);
                        }
                    } else {
                        AntsLog.e(TAG, "no cloud info");
                        // A non-null result means a cloud service exists but is not bound to this
                        // device. Instead of playing, the dialog offers to manage it, or to
                        // repurchase in China. The right button does nothing.
                        if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
                            AntsLog.e(TAG, "has bind service");
                            getHelper().showConfirmDialog(getString(R.string.no_sdcard_tip), getString(R.string.no_sdcard_cloud_hint), getString(R.string.no_sdcard_cloud_action), new DialogClickListener() {
                                @Override
                                public void onLeftClick(SimpleDialogFragment dialog) {
                                    if (!CountryManager.isChinaCountry()) {
                                        if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                            // Outside China, users for whom an upgrade should be
                                            // shown go to VIP management. Everyone else goes to
                                            // the cloud management screen.
                                            CloudManager.getDefaultInstance().openVipManage();
                                        } else {
                                            MessageAlertVideoPlayBallActivity.this.startActivity(new Intent(MessageAlertVideoPlayBallActivity.this, CloudManagementActivity.class));

                                        }
                                    } else {
                                        CloudManager.getDefaultInstance().openRepurchase(MessageAlertVideoPlayBallActivity.accessUid(MessageAlertVideoPlayBallActivity.this));
                                    }
                                }

                                @Override
                                public void onRightClick(SimpleDialogFragment dialog) {

                                }
                            });
                        } else {
                            AntsLog.e(TAG, "no bind service, go to buy");
                            // This branch tests isChinaServer, while the dialogs above test
                            // isChinaCountry. They are two different checks and should not be
                            // merged when editing.
                            if (CountryManager.isChinaServer()) {
                                CloudManager.getDefaultInstance().launchPurchase(null, mDevice.getUid());
                            } else {
                                if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                    CloudManager.getDefaultInstance().openCloudVipBuy("");
                                } else {
                                    ARouter.getInstance().build("/system/cloud_feature")
                                            .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.cloud_feature_title))
                                            .withString("extra", getString(R.string.cloud_feature_extra))
                                            .navigation();
                                }
                            }

                        }
                    }
                } else {
                    AntsLog.e(TAG, "has sdcard");
                    if (deviceCloudInfo != null && deviceCloudInfo.hasBind()) {
                        AntsLog.e(TAG, "has cloud info ");
                        boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                        long seekTime = getDeviceSeekTime(mDevice, posAlert);
                        if(isFromPlayer){
                            Intent intent = new Intent();
                            intent.putExtra("uid",mDevice.UID);
                            intent.putExtra("alert_time",seekTime);
                            setResult(RESULT_OK,intent);
                            finish();
                        }else {
                            AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(posAlert));
                            toLive(mDevice, mDevice.isSetPincode == 1 ? true : false, seekTime);
                        }
                    } else {
                        AntsLog.e(TAG, "no cloud info ");
                        if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
                            AntsLog.e(TAG, "has bind service");
                            getHelper().showMessageDialog(R.string.sdcard_cloud_hint, R.string.dialog_confirm, new DialogClickListener() {
                                @Override
                                public void onLeftClick(SimpleDialogFragment dialog) {
                                    if (!CountryManager.isChinaCountry()) {
                                        if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                            CloudManager.getDefaultInstance().openVipManage();
                                        } else {
                                            MessageAlertVideoPlayBallActivity.this.startActivity(new Intent(MessageAlertVideoPlayBallActivity.this, CloudManagementActivity.class));

                                        }
                                    } else {
                                        CloudManager.getDefaultInstance().openRepurchase(MessageAlertVideoPlayBallActivity.accessUid(MessageAlertVideoPlayBallActivity.this));
                                    }
                                }

                                @Override
                                public void onRightClick(SimpleDialogFragment dialog) {

                                }
                            });
                        } else {
                            // With a card but no cloud service of any kind, playback still goes
                            // ahead. It uses the same five-argument toLive form as the 4G path.
                            boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                            long seekTime = getDeviceSeekTime(mDevice, posAlert);
                            if(isFromPlayer){
                                Intent intent = new Intent();
                                intent.putExtra("uid",mDevice.UID);
                                intent.putExtra("alert_time",seekTime);
                                setResult(RESULT_OK,intent);
                                finish();
                            }else {
                                AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(posAlert));
                                toLive(mDevice, mDevice.isSetPincode == 1 ? true : false, seekTime, false, true);
                            }
                        }
                    }
                }
            }
        } else {
            // Reached only when mDevice is null; nothing else happens.
            getHelper().showToast(R.string.device_not_found);
        }
    }

    /**
     * Same routing as startLive, with these differences: an owned cloud-capable device without a
     * service in force is redirected before anything else; cloud state is tested with
     * isInService() instead of hasBind(); the no-card dialog shows only the tip message; and the
     * purchase paths open smart services with "a4" instead of choosing by country. The 4G and
     * shared-device branches are identical to startLive.
     */
    public void startLive2(long posAlert) {
        RxBus.getInstance().post(new PlayerStopEvent());
        if (mDevice != null) {
            DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDevice.UID);
            if (mDevice.isSupport4G()) {
                AntsLog.e(TAG, "4g device");
                if (mDevice.sdStatus == 5) {
                    AntsLog.e(TAG, "has no sdcard");
                    getHelper().showMessageDialog(R.string.alert_4g_no_sdcard, R.string.dialog_confirm,  new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {

                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {

                        }
                    });
                } else {
                    AntsLog.e(TAG, "has sdcard");
                    boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                    long seekTime = getDeviceSeekTime(mDevice, posAlert);
                    if(isFromPlayer){
                        Intent intent = new Intent();
                        intent.putExtra("uid",mDevice.UID);
                        intent.putExtra("alert_time",seekTime);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else {
                        AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(posAlert));
                        AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(seekTime));
                        toLive(mDevice, false, seekTime, false, true);
                    }
                }
            } else if (mDevice.isOthers()) {
                AntsLog.e(TAG, "other devices");
                boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                long seekTime = getDeviceSeekTime(mDevice, posAlert);
                seekTime = mDevice.hasViewPermission() ? seekTime : -1;
                if(isFromPlayer){
                    Intent intent = new Intent();
                    intent.putExtra("uid",mDevice.UID);
                    intent.putExtra("alert_time",seekTime);
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(posAlert));
                    toLive(mDevice, false,  seekTime);
                }
            } else {
                // The check uses the device found by the alert's device id, while the
                // smart-services page is opened with mDevice's uid. This return skips the SD card
                // logic entirely, so such devices never reach playback from here.
                DeviceInfo device = DevicesManager.getInstance().findByUid(info.getDeviceDid());
                if (device != null && device.isSupportCloudDevice() && device.isMyDevice()
                        && (deviceCloudInfo == null || !deviceCloudInfo.isInService())) {
                    CloudManager.getDefaultInstance().openSmartServices("a4", mDevice.getUid());
                    return;
                }
                if (mDevice.sdStatus == 5) {
                    AntsLog.e(TAG, "has no sdcard");
                    // startLive2 requires the service to be in force, not merely bound, before
                    // playing without a card.
                    if (deviceCloudInfo != null && deviceCloudInfo.isInService()) {
                        AntsLog.e(TAG, "has cloud info");
                        boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                        long seekTime = getDeviceSeekTime(mDevice, posAlert);
                        if(isFromPlayer){
                            Intent intent = new Intent();
                            intent.putExtra("uid",mDevice.UID);
                            intent.putExtra("alert_time",seekTime);
                            setResult(RESULT_OK,intent);
                            finish();
                        }else {
                            AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(posAlert));
                            toLive(mDevice, mDevice.isSetPincode == 1 ? true : false, seekTime);
                        }
                    } else {
                        AntsLog.e(TAG, "no cloud info");
                        if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
                            AntsLog.e(TAG, "has bind service");
                            getHelper().showMessageDialog(R.string.no_sdcard_tip, R.string.dialog_confirm, new DialogClickListener() {
                                @Override
                                public void onLeftClick(SimpleDialogFragment dialog) {
                                    if (!CountryManager.isChinaCountry()) {
                                        if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                            CloudManager.getDefaultInstance().openVipManage();
                                        } else {
                                            MessageAlertVideoPlayBallActivity.this.startActivity(new Intent(MessageAlertVideoPlayBallActivity.this, CloudManagementActivity.class));

                                        }
                                    } else {
                                        // In China this dialog opens smart services for the
                                        // device, where startLive opened repurchase.
                                        CloudManager.getDefaultInstance().openSmartServices("a4", MessageAlertVideoPlayBallActivity.getDevice(MessageAlertVideoPlayBallActivity.this).getUid());
                                    }
                                }

                                @Override
                                public void onRightClick(SimpleDialogFragment dialog) {

                                }
                            });
                        } else {
                            AntsLog.e(TAG, "no bind service, go to buy");
                            // The purchase path is the same for every country here, unlike the
                            // country split in startLive.
                            CloudManager.getDefaultInstance().openSmartServices("a4", mDevice.getUid());
                        }
                    }
                } else {
                    AntsLog.e(TAG, "has sdcard");
                    if (deviceCloudInfo != null && deviceCloudInfo.isInService()) {
                        AntsLog.e(TAG, "has cloud info ");
                        boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                        long seekTime = getDeviceSeekTime(mDevice, posAlert);
                        if(isFromPlayer){
                            Intent intent = new Intent();
                            intent.putExtra("uid",mDevice.UID);
                            intent.putExtra("alert_time",seekTime);
                            setResult(RESULT_OK,intent);
                            finish();
                        }else {
                            AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(posAlert));
                            toLive(mDevice, mDevice.isSetPincode == 1 ? true : false, seekTime);
                        }
                    } else {
                        AntsLog.e(TAG, "no cloud info ");
                        if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
                            AntsLog.e(TAG, "has bind service");
                            getHelper().showMessageDialog(R.string.sdcard_cloud_hint, R.string.dialog_confirm, new DialogClickListener() {
                                @Override
                                public void onLeftClick(SimpleDialogFragment dialog) {
                                    if (!CountryManager.isChinaCountry()) {
                                        if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                            CloudManager.getDefaultInstance().openVipManage();
                                        } else {
                                            MessageAlertVideoPlayBallActivity.this.startActivity(new Intent(MessageAlertVideoPlayBallActivity.this, CloudManagementActivity.class));

                                        }
                                    } else {
                                        CloudManager.getDefaultInstance().openSmartServices("a4", MessageAlertVideoPlayBallActivity.getDevice(MessageAlertVideoPlayBallActivity.this).getUid());
                                    }
                                }

                                @Override
                                public void onRightClick(SimpleDialogFragment dialog) {

                                }
                            });
                        } else {
                            boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                            long seekTime = getDeviceSeekTime(mDevice, posAlert);
                            if(isFromPlayer){
                                Intent intent = new Intent();
                                intent.putExtra("uid",mDevice.UID);
                                intent.putExtra("alert_time",seekTime);
                                setResult(RESULT_OK,intent);
                                finish();
                            }else {
                                AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(posAlert));
                                toLive(mDevice, mDevice.isSetPincode == 1 ? true : false, seekTime, false, true);
                            }
                        }
                    }
                }
            }
        } else {
            getHelper().showToast(R.string.device_not_found);
        }
    }


    /**
     * Maps buyFrom codes 1 to 6 to a purchase or service page for the current uid. Any other value
     * falls back to the same purchase launch as code 2. The string codes passed along are kept
     * exactly as they stand.
     */
    public void toCloudService(int buyFrom, String alarmType) {
        switch (buyFrom) {
            case 1:
                CloudManager.getDefaultInstance().openSmartServices("C39", getUid());
                break;
            case 2:
                CloudManager.getDefaultInstance().launchPurchase("a9", getUid());
                break;
            case 3:
                try {
                    // Case 3 builds its payload from the uid field directly, not from getUid(). A
                    // JSONException is only printed, so no dialog appears in that case.
                    ChinaPurchaseDialogFragment.Companion.newInstance("a9", new JSONObject()
                            .accumulate("uid", uid)
                            .accumulate("businessTypes", alarmType)
                            .toString())
                            .show(this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 4:
                CloudManager.getDefaultInstance().openWebViewWithUid(getUid());
                break;
            case 5:
                // Code 5 sends VIP users to the same senior-alert page as code 6. Other users go
                // to the alarm-video purchase.
                if (AppConfig2.isVipUser()) {
                    CloudManager.getDefaultInstance().goToBuySeniorAlert("a48", getUid());
                } else {
                    CloudManager.getDefaultInstance().goToBuyAlarmVideo("C26", getUid());
                }
                break;
            case 6:
                CloudManager.getDefaultInstance().goToBuySeniorAlert("a48", getUid());
                break;
            default:
                CloudManager.getDefaultInstance().launchPurchase("a9", getUid());
                break;
        }
    }

    /**
     * Shorthand that deletes using the standard "done" message.
     */
    private void deleteVideo() {
        deleteVideo(R.string.delete_video_done);
    }

}
