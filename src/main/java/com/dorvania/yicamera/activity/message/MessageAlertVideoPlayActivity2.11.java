package com.dorvania.yicamera.activity.message;
import android.content.Intent;
import android.view.View;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.StatisticHelper;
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
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Alert video screen, reached by this route path. Its start methods decide, from device type, SD
 * card state and cloud service, whether to hand a play time back to a calling player, open live
 * view at that time, or offer cloud service.
 */
@Route(path = "/message/alert/video2")
public class MessageAlertVideoPlayActivity2 extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener {

    /**
     * The alert being played. startLive2 reads its device id.
     */
    private Alert info;
    private String uid;
    /**
     * When this is null, both start methods only show the device-not-found message.
     */
    private DeviceInfo mDevice;

    /**
     * Routes an alert's play request. Here a bound cloud record is enough to count as having
     * cloud; startLive2 instead needs the service to be in service.
     */
    public void startLive(long playTime) {
        // This is posted before any branch, so a playing video stops even when the outcome is only
        // a dialog or the device-not-found message.
        RxBus.getInstance().post(new PlayerStopEvent());
        if (mDevice != null) {
            DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDevice.UID);
            // 4G devices only check the SD card. Cloud binding is never consulted, and the pincode
            // flag passed on is always false.
            if (mDevice.isSupport4G()) {
                AntsLog.e("MessageAlertVideoPlayActivity2", "4g device");
                if (mDevice.sdStatus == 5) {
                    AntsLog.e("MessageAlertVideoPlayActivity2", "has no sdcard");
                    getHelper().showMessageDialog(R.string.no_sdcard_tip, R.string.dialog_ok, new DialogClickListener() {
                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {
                        }

                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {
                        }
                    });
                } else {
                    AntsLog.e("MessageAlertVideoPlayActivity2", "has sdcard");
                    boolean fromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                    long seekTime = getDeviceSeekTime(mDevice, playTime);
                    // When opened from a player, the caller gets the uid and the seek time back as
                    // the result and does the jump itself. This screen then closes instead of
                    // starting live view.
                    if (fromPlayer) {
                        Intent data = new Intent();
                        data.putExtra("uid", mDevice.UID);
                        data.putExtra("alert_time", seekTime);
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(playTime));
                        AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(seekTime));
                        // The five-argument toLive is used on the paths where no cloud service
                        // applies. Paths with cloud use the three-argument form.
                        toLive(mDevice, false, seekTime, false, true);
                    }
                }
            } else if (mDevice.isOthers()) {
                AntsLog.e("MessageAlertVideoPlayActivity2", "other devices");
                boolean fromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                long seekTime = getDeviceSeekTime(mDevice, playTime);
                // Without view permission, the time handed back or passed to live view is -1
                // instead of the alert's seek time.
                if (!mDevice.hasViewPermission()) {
                    seekTime = -1L;
                }
                if (fromPlayer) {
                    Intent data = new Intent();
                    data.putExtra("uid", mDevice.UID);
                    data.putExtra("alert_time", seekTime);
                    setResult(RESULT_OK, data);
                    finish();
                }else {
                    AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(playTime));
                    toLive(mDevice, false, seekTime);
                }
            } else if (mDevice.sdStatus == 5) {
                AntsLog.e("MessageAlertVideoPlayActivity2", "has no sdcard");
                if (null != deviceCloudInfo && deviceCloudInfo.hasBind()) {
                    AntsLog.e("MessageAlertVideoPlayActivity2", "has cloud info");
                    boolean fromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                    long seekTime = getDeviceSeekTime(mDevice, playTime);
                    if (fromPlayer) {
                        Intent data = new Intent();
                        data.putExtra("uid", mDevice.UID);
                        data.putExtra("alert_time", seekTime);
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(playTime));
                        // The pincode flag is true only when isSetPincode equals 1.
                        toLive(mDevice, mDevice.isSetPincode == 1, seekTime);
                    }
                } else {
                    AntsLog.e("MessageAlertVideoPlayActivity2", "no cloud info");
                    // A service is available on the account but not bound to this device, so the
                    // user is prompted to manage it rather than sent to buy a new one.
                    if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
                        AntsLog.e("MessageAlertVideoPlayActivity2", "has bind service");
                        getHelper().showDialog(getString(R.string.cloud_service_unbound_tip), getString(R.string.cloud_manage), getString(R.string.dialog_cancel), new DialogClickListener() {
                            @Override
                            public void onRightClick(SimpleDialogFragment dialog) {

                            }

                            @Override
                            public void onLeftClick(SimpleDialogFragment dialog) {
                                // Outside China, accounts that should see the upgrade open VIP
                                // management and others open the cloud management screen. China
                                // users get repurchase for this device.
                                if (!CountryManager.isChinaCountry()) {
                                    if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                        CloudManager.getDefaultInstance().openVipManage();
                                    } else {
                                        MessageAlertVideoPlayActivity2.this.startActivity(new Intent(MessageAlertVideoPlayActivity2.this, CloudManagementActivity.class));
                                    }
                                } else {
                                    CloudManager.getDefaultInstance().openRepurchase(getUid());
                                }
                            }

                        });
                    } else {
                        AntsLog.e("MessageAlertVideoPlayActivity2", "no bind service, go to buy");
                        // This branch chooses by server region, while the dialog above chooses by
                        // country.
                        if (CountryManager.isChinaServer()) {
                            CloudManager.getDefaultInstance().launchPurchase(null, mDevice.getUid());
                        } else {
                            if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                CloudManager.getDefaultInstance().openCloudVipBuy("a134");
                            } else {
                                ARouter.getInstance()
                                        .build("/system/cloud_feature")
                                        .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.cloud_feature_title))
                                        .withString("extra", getString(R.string.cloud_feature_extra))
                                        .withString("cloud_id", "a134")
                                        .navigation();
                            }
                            // The click event is reported with an empty parameter map, and only on
                            // the non-China-server path.
                            HashMap<String, String> map = new HashMap<>();

                            StatisticHelper.reportEvent(this, "msg_total_video_click", map);
                        }
                    }
                }
            } else {
                AntsLog.e("MessageAlertVideoPlayActivity2", "has sdcard");
                if (null != deviceCloudInfo && deviceCloudInfo.hasBind()) {
                    AntsLog.e("MessageAlertVideoPlayActivity2", "has cloud info ");
                    boolean fromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                    long seekTime = getDeviceSeekTime(mDevice, playTime);
                    if (fromPlayer) {
                        Intent data = new Intent();
                        data.putExtra("uid", mDevice.UID);
                        data.putExtra("alert_time", seekTime);
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(playTime));
                        toLive(mDevice, mDevice.isSetPincode == 1, seekTime);
                    }
                } else {
                    AntsLog.e("MessageAlertVideoPlayActivity2", "no cloud info ");
                    if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
                        AntsLog.e("MessageAlertVideoPlayActivity2", "has bind service");
                        getHelper().showMessageDialog(R.string.sdcard_cloud_unbound_tip, R.string.dialog_ok, new DialogClickListener() {
                            @Override
                            public void onRightClick(SimpleDialogFragment dialog) {
                            }

                            @Override
                            public void onLeftClick(SimpleDialogFragment dialog) {

                                if (!CountryManager.isChinaCountry()) {
                                    if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                        CloudManager.getDefaultInstance().openVipManage();
                                    } else {
                                        MessageAlertVideoPlayActivity2.this.startActivity(new Intent(MessageAlertVideoPlayActivity2.this, CloudManagementActivity.class));
                                    }
                                } else {
                                    CloudManager.getDefaultInstance().openRepurchase(getUid());

                                }
                            }

                        });
                    } else {
                        // With an SD card and no cloud service of any kind, playback still goes
                        // ahead. Only the case of an available but unbound service stops at a
                        // dialog.
                        boolean fromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                        long seekTime = getDeviceSeekTime(mDevice, playTime);
                        if (fromPlayer) {
                            Intent data = new Intent();
                            data.putExtra("uid", mDevice.UID);
                            data.putExtra("alert_time", seekTime);
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(playTime));
                            toLive(mDevice, mDevice.isSetPincode == 1, seekTime, false, true);
                        }
                    }
                }
            }
        } else {
            // Reached only when mDevice is null.
            getHelper().showMessage(R.string.device_not_found);
        }
    }

    /**
     * Same routing as startLive, with three differences: it first offers cloud service to devices
     * that can buy it, it needs cloud to be in service rather than just bound, and China users go
     * to smart services instead of repurchase.
     */
    public void startLive2(long playTime) {
        RxBus.getInstance().post(new PlayerStopEvent());
        if (mDevice != null) {
            DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDevice.UID);
            if (mDevice.isSupport4G()) {
                AntsLog.e("MessageAlertVideoPlayActivity2", "4g device");
                if (mDevice.sdStatus == 5) {
                    AntsLog.e("MessageAlertVideoPlayActivity2", "has no sdcard");
                    getHelper().showMessageDialog(R.string.no_sdcard_tip, R.string.dialog_ok, new DialogClickListener() {
                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {
                        }

                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {
                        }
                    });
                } else {
                    AntsLog.e("MessageAlertVideoPlayActivity2", "has sdcard");
                    boolean fromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                    long seekTime = getDeviceSeekTime(mDevice, playTime);
                    if (fromPlayer) {
                        Intent data = new Intent();
                        data.putExtra("uid", mDevice.UID);
                        data.putExtra("alert_time", seekTime);
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(playTime));
                        AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(seekTime));
                        toLive(mDevice, false, seekTime, false, true);
                    }
                }
            } else if (mDevice.isOthers()) {
                AntsLog.e("MessageAlertVideoPlayActivity2", "other devices");
                boolean fromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                long seekTime = getDeviceSeekTime(mDevice, playTime);
                if (!mDevice.hasViewPermission()) {
                    seekTime = -1L;
                }
                if (fromPlayer) {
                    Intent data = new Intent();
                    data.putExtra("uid", mDevice.UID);
                    data.putExtra("alert_time", seekTime);
                    setResult(RESULT_OK, data);
                    finish();
                }else {
                    AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(playTime));
                    toLive(mDevice, false, seekTime);
                }
            } else {
                // The alert's device can buy cloud service but has none running: offer it first
                DeviceInfo alertDevice = DevicesManager.getInstance().findDevice(info.getDeviceDid());
                // This check runs before the SD card state is looked at. So a device that supports
                // and can buy cloud service, but has none in service, always ends at the
                // smart-services page and never reaches the playback branches below. The device is
                // found by the alert's device id, so info must be set before this runs.
                if (alertDevice != null && alertDevice.isSupportCloudDevice() && alertDevice.canBuyCloudService() && (deviceCloudInfo == null || !deviceCloudInfo.isInService())) {
                    // The source tag is "a73" when opened from SD playback and "a4" otherwise. The
                    // same choice is repeated in the dialogs below.
                    CloudManager.getDefaultInstance().openSmartServices(isFromSDPlayback() ? "a73" : "a4", mDevice.getUid());
                    return;
                }
                if (mDevice.sdStatus == 5) {
                    AntsLog.e("MessageAlertVideoPlayActivity2", "has no sdcard");
                    if (null != deviceCloudInfo && deviceCloudInfo.isInService()) {
                        AntsLog.e("MessageAlertVideoPlayActivity2", "has cloud info");
                        boolean fromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                        long seekTime = getDeviceSeekTime(mDevice, playTime);
                        if (fromPlayer) {
                            Intent data = new Intent();
                            data.putExtra("uid", mDevice.UID);
                            data.putExtra("alert_time", seekTime);
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(playTime));
                            toLive(mDevice, mDevice.isSetPincode == 1, seekTime);
                        }
                    } else {
                        AntsLog.e("MessageAlertVideoPlayActivity2", "no cloud info");
                        if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
                            AntsLog.e("MessageAlertVideoPlayActivity2", "has bind service");
                            getHelper().showMessageDialog(R.string.cloud_service_unbound_tip, R.string.dialog_ok, new DialogClickListener() {
                                @Override
                                public void onRightClick(SimpleDialogFragment dialog) {
                                }

                                @Override
                                public void onLeftClick(SimpleDialogFragment dialog) {
                                    if (!CountryManager.isChinaCountry()) {
                                        if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                            CloudManager.getDefaultInstance().openVipManage();
                                        } else {
                                            MessageAlertVideoPlayActivity2.this.startActivity(new Intent(MessageAlertVideoPlayActivity2.this, CloudManagementActivity.class));
                                        }
                                    } else {
                                        // Here China users go to smart services, where startLive
                                        // sends them to repurchase.
                                        CloudManager.getDefaultInstance().openSmartServices(isFromSDPlayback() ? "a73" : "a4", mDevice.getUid());

                                    }
                                }

                            });
                        } else {
                            AntsLog.e("MessageAlertVideoPlayActivity2", "no bind service, go to buy");
                            CloudManager.getDefaultInstance().openSmartServices(isFromSDPlayback() ? "a73" : "a4", mDevice.getUid());
                        }
                    }
                } else {
                    AntsLog.e("MessageAlertVideoPlayActivity2", "has sdcard");
                    if (null != deviceCloudInfo && deviceCloudInfo.isInService()) {
                        AntsLog.e("MessageAlertVideoPlayActivity2", "has cloud info ");
                        boolean fromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                        long seekTime = getDeviceSeekTime(mDevice, playTime);
                        if (fromPlayer) {
                            Intent data = new Intent();
                            data.putExtra("uid", mDevice.UID);
                            data.putExtra("alert_time", seekTime);
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(playTime));
                            toLive(mDevice, mDevice.isSetPincode == 1, seekTime);
                        }
                    } else {
                        AntsLog.e("MessageAlertVideoPlayActivity2", "no cloud info ");
                        if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
                            AntsLog.e("MessageAlertVideoPlayActivity2", "has bind service");
                            getHelper().showMessageDialog(R.string.sdcard_cloud_unbound_tip, R.string.dialog_ok, new DialogClickListener() {
                                @Override
                                public void onRightClick(SimpleDialogFragment dialog) {
                                }

                                @Override
                                public void onLeftClick(SimpleDialogFragment dialog) {
                                    if (!CountryManager.isChinaCountry()) {
                                        if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                            CloudManager.getDefaultInstance().openVipManage();
                                        } else {
                                            MessageAlertVideoPlayActivity2.this.startActivity(new Intent(MessageAlertVideoPlayActivity2.this, CloudManagementActivity.class));
                                        }
                                    } else {
                                        CloudManager.getDefaultInstance().openSmartServices(isFromSDPlayback() ? "a73" : "a4", mDevice.getUid());

                                    }
                                }

                            });
                        } else {
                            boolean fromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                            long seekTime = getDeviceSeekTime(mDevice, playTime);
                            if (fromPlayer) {
                                Intent data = new Intent();
                                data.putExtra("uid", mDevice.UID);
                                data.putExtra("alert_time", seekTime);
                                setResult(RESULT_OK, data);
                                finish();
                            } else {
                                AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(playTime));
                                toLive(mDevice, mDevice.isSetPincode == 1, seekTime, false, true);
                            }
                        }
                    }
                }
            }
        } else {
            getHelper().showMessage(R.string.device_not_found);
        }
    }

    /**
     * Maps a view-source code to a purchase or service page. Codes other than 1 to 6 fall back to
     * the same purchase as code 2. Several codes switch their source tag when opened from SD
     * playback.
     */
    public void toCloudService(int cloudViewSource, String businessTypes) {
        switch (cloudViewSource) {
            case 1:
                CloudManager.getDefaultInstance().openSmartServices("C39", getUid());
                break;
            case 2:
                CloudManager.getDefaultInstance().launchPurchase(isFromSDPlayback() ? "a73" : "a9", getUid());
                break;
            case 3:
                // If building the JSON fails, the stack trace is printed and no dialog is shown.
                try {
                    // The payload is built from the uid field, while the other cases pass
                    // getUid().
                    ChinaPurchaseDialogFragment.Companion.newInstance(isFromSDPlayback() ? "a73" : "a9", new JSONObject().accumulate("uid", uid).accumulate("businessTypes", businessTypes).toString()).show(this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                CloudManager.getDefaultInstance().openWebViewWithUid(getUid());
                break;
            case 5:
                // Code 5 opens the senior-alert purchase for VIP users and the alarm-video
                // purchase for others. Code 6 always opens senior alert.
                if (AppConfig2.isVipUser()) {
                    CloudManager.getDefaultInstance().goToBuySeniorAlert(isFromSDPlayback() ? "a72" : "a48", getUid());
                } else {
                    CloudManager.getDefaultInstance().goToBuyAlarmVideo("C26", getUid());
                }
                break;
            case 6:
                CloudManager.getDefaultInstance().goToBuySeniorAlert(isFromSDPlayback() ? "a72" : "a48", getUid());
                break;
            default:
                CloudManager.getDefaultInstance().launchPurchase(isFromSDPlayback() ? "a73" : "a9", getUid());
                break;
        }
    }

    /**
     * Deletes the video using the standard "video deleted" message.
     */
    private void deleteVideo() {
        deleteVideo(R.string.video_deleted);
    }
}
