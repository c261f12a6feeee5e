/*
 * Shows the settings screen for one camera reached over a peer-to-peer link, which the intent
 * picks by "uid" and "did". The screen closes at once if no stored device matches the uid.
 * Capability flags from the intent and the firmware version decide which rows are shown. Each
 * toggle or picker result is sent as a command through the camera's command helper, and the screen
 * is updated from the reply. Two panels, mSetting and mCamera, share the screen, and mState
 * records which one is visible so that back can return to the first panel before closing. Changing
 * Wi-Fi on API 27 and later first checks the location service and location permissions, and these
 * checks resume in onResume after the user returns from system settings.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.ap.ApUpdateFirmwareActivity;
import com.dorvania.yicamera.activity.camera.connection.ConfigWifiActivity;
import com.dorvania.yicamera.activity.camera.connection.SetPasswordActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.CameraAppUtils;
import com.dorvania.yicamera.util.FileUtils;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraManage;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.ResultListener;

@Route(path = "/ap/setting")
public class P2PSettingActivity extends SimpleBarRootActivity implements com.dorvania.yicamera.view.OnSwitchChangedListener {
    private static final String TAG = "P2PSettingActivity";
    /**
     * STATE_SETTING and STATE_CAMERA are the two values of mState; back() only closes the activity
     * while mState is STATE_SETTING.
     */
    public static final int STATE_SETTING = 0;
    private static final int GET_DEVICEINFO_ID = 1;
    /**
     * Tags the loading indicator shown while the firmware version is queried, so that
     * dismissLoading(GET_VERSION_ID) closes that indicator.
     */
    private static final int GET_VERSION_ID = 2;
    private static final int GET_ALARM_ID = 4;
    private static final int GET_PINCODE = 5;
    private static final int DELETE_DEVICE = 6;
    private static final int CLOUD_STATE = 7;
    private static final int GET_SERVER_DEVICEINFO_ID = 8;
    public static final int STATE_CAMERA = 1;

    private LinearLayout mSetting;
    private LinearLayout mCamera;

    private LabelLayout mSetPassword;
    private LabelLayout llLive;
    private LabelLayout llChangeWifi;
    private LabelLayout llCameraSetting;
    private LabelLayout llCameraCode;
    private LabelLayout llSdcardRecord;
    private LabelLayout llMicVolume;
    private LabelLayout llNightMode;
    private LabelLayout llReverse;
    private LabelLayout llTrack;
    private LabelLayout llVoiceWarning;
    private LabelLayout llwhitelite;
    private TextView tvSdcardRecord;
    private zjSwitch swVoiceWarning;
    private TextView tvNightMode;
    private TextView tvTriggerLightDuration;
    private LinearLayout llDeviceInfo;
    private zjSwitch swLive;
    private zjSwitch swTrack;
    private zjSwitch swReverse;
    private zjSwitch swMicVolume;
    private LabelLayout mUpdateFirmware;

    private String did;
    private String uid;
    private DeviceInfo mDevice;

    /**
     * Defaults to true when the intent has no "SUPPORT_ALARM_SOUND" extra; it controls the
     * voice-warning row once the firmware passes the version gate.
     */
    private boolean isSupportAlarmSound = true;
    /**
     * Raw "SUPPORT_TRIGGER_LIGHT" extra. Only the exact value "3" turns off the light-duration
     * row; a missing value leaves the row enabled.
     */
    private String triggerLightValue;
    private boolean isSupportLight;
    private boolean isSupportPtz;
    private boolean isSupportLightLength;
    /**
     * When this is non-empty, the motion-track row is visible only for "1". When it is empty,
     * visibility falls back to the firmware gate and isSupportPtz.
     */
    private String motionTrackValue;
    /**
     * The value "0" blanks the SD recording summary text; the value is also forwarded to the
     * record-way screen as "SdRecordMode".
     */
    private String recordingModeValue;

    /**
     * Which panel is showing, either STATE_SETTING or STATE_CAMERA.
     */
    private int mState;
    private TextView mUpdateFirmwareDesc;
    /**
     * Latest known firmware version for this uid; if it is empty, the update row stays disabled.
     */
    private String newVer;

    private TextView mTextPassword;
    /**
     * AP password read by getApMode; it is shown on the password row and passed to
     * SetPasswordActivity as "extra".
     */
    private String mPassword;
    private boolean permissionFlag;
    private boolean locationFlag;
    /**
     * Set when the user is sent to location settings or to the permission prompt, so that onResume
     * runs validLocation once on return.
     */
    private boolean goToSettings;
    private final String[] locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * Card sizes copied from the device-info response and forwarded unchanged to the record-way
     * screen.
     */
    private int sdTotalSize;
    private int sdFreeSize;
    /**
     * JSON text of the recording time plan built by generateRepeatDays, or the value returned by
     * the record-way screen; it is sent back out as "Timeperiods".
     */
    private String repeatDays;
    /**
     * Recording mode from the device info or from the record-way result; 1 selects one summary
     * text and any other value selects the alternative.
     */
    private int isAllDayRecord = 1;
    private int isTimeAllDay = 1;
    private AntsCamera mAntsCamera;
    /**
     * Index into the R.array.i labels, and the value handed to the night-mode picker as
     * "LightSwitch".
     */
    private int nightMode;
    /**
     * Becomes true when the device reports v2_extend_safe_remove_sd > 0. Nothing shown here sets
     * it back to false.
     */
    private boolean sdUmoutSupport;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_setting);
        setTitle(R.string.yN0);

        // All capability flags come from intent extras and are read once; later changes to the
        // intent are not seen.
        did = getIntent().getStringExtra("did");
        uid = getIntent().getStringExtra("uid");
        isSupportAlarmSound = getIntent().getBooleanExtra("SUPPORT_ALARM_SOUND", true);
        triggerLightValue = getIntent().getStringExtra("SUPPORT_TRIGGER_LIGHT");
        isSupportLight = getIntent().getBooleanExtra("SUPPORT_LIGHT", false);
        isSupportPtz = getIntent().getBooleanExtra("SUPPORT_PTZ", false);
        // Example: a null extra gives !"3".equals(null), which is true, so the row is supported;
        // the value "3" gives false.
        isSupportLightLength = !"3".equals(triggerLightValue);
        motionTrackValue = getIntent().getStringExtra("SUPPORT_MOTION_TRACK");
        recordingModeValue = getIntent().getStringExtra("SUPPORT_RECORDING_MODE");
        AntsLog.d(TAG, "triggerLightValue:" + triggerLightValue);
        // The camera handle is built from uid before the device check, and every command on this
        // screen goes through it.
        mAntsCamera = AntsCameraManage.getAntsCamera(DeviceInfo.getP2PDevice(uid));
        // The lookup is skipped for an empty uid, which leaves mDevice null and closes the screen
        // below. The return stops view binding, which relies on mDevice.
        if (!TextUtils.isEmpty(uid)) mDevice = DevicesManager.getInstance().findByUid(uid);
        if (mDevice == null) {
            finish();
            return;
        }
        mSetting = (LinearLayout) findView(R.id.gA0);
        mCamera = (LinearLayout) findView(R.id.ob);
        mSetPassword = (LabelLayout) findView(R.id.dA0);
        mSetPassword.setOnClickListener(this);
        mUpdateFirmware = (LabelLayout) findView(R.id.N81);
        mUpdateFirmware.setOnClickListener(this);
        mTextPassword = (TextView) mSetPassword.getDescriptionView();
        llLive = (LabelLayout) findView(R.id.cV);//设备开/关
        swLive = (zjSwitch) llLive.getIndicatorView();
        swLive.setOnSwitchChangedListener(this);
        llLive.setOnClickListener(this);
        llChangeWifi = (LabelLayout) findView(R.id.vR);
        llChangeWifi.setOnClickListener(this);
        llCameraSetting = (LabelLayout) findView(R.id.eR);
        llCameraSetting.setOnClickListener(this);
        llCameraCode = (LabelLayout) findView(R.id.SQ);
        llCameraCode.setOnClickListener(this);
        // The code row is made visible only here, when did begins with "A".
        if (did != null && did.startsWith("A")) {
            llCameraCode.setVisibility(View.VISIBLE);
        }
        llReverse = (LabelLayout) findView(R.id.UX);
        swReverse = (zjSwitch) llReverse.getIndicatorView();
        swReverse.setOnSwitchChangedListener(this);
        llReverse.setOnClickListener(this);
        llMicVolume = (LabelLayout) findView(R.id.wV);
        swMicVolume = (zjSwitch) llMicVolume.getIndicatorView();
        llMicVolume.setOnClickListener(this);
        swMicVolume.setOnSwitchChangedListener(this);
        llDeviceInfo = (LinearLayout) findView(R.id.OS);
        llVoiceWarning = (LabelLayout) findView(R.id.s00);
        llVoiceWarning.setOnClickListener(this);
        // On the China server the voice-warning row gets a different title; the switch behaviour
        // stays the same.
        if (CountryManager.isChinaServer()) {
            llVoiceWarning.getTitleView().setText(R.string.bW2);
        }
        swVoiceWarning = (zjSwitch) llVoiceWarning.getIndicatorView();
        swVoiceWarning.setOnSwitchChangedListener(this);
        // Binds the track row and takes its switch in one expression; llTrack is needed later for
        // visibility and click handling.
        swTrack = (zjSwitch) (llTrack = (LabelLayout) findView(R.id.PZ)).getIndicatorView();
        swTrack.setOnSwitchChangedListener(this);
        llTrack.setOnClickListener(this);

        llNightMode = (LabelLayout) findView(R.id.VV);
        llNightMode.setOnClickListener(this);
        tvNightMode = (TextView) llNightMode.getDescriptionView();
        llSdcardRecord = (LabelLayout) findView(R.id.xY);
        // Opens the record-way screen with the current card and plan state under request code
        // 2030. onActivityResult reads "Timeperiods", "alertFlag" and "timerVideo" back from it.
        llSdcardRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(P2PSettingActivity.this, CameraSdcardNewRecordWayActivity.class);
                intent.putExtra("uid", mDevice.UID);
                intent.putExtra("sdTotalSize", sdTotalSize);
                intent.putExtra("sdFreeSize", sdFreeSize);
                intent.putExtra("Timeperiods", repeatDays);
                intent.putExtra("alertFlag", isAllDayRecord);
                AntsLog.i(TAG, "getTimerVideoDataNew  setOnClickListener: isAllDayRecord：" + isAllDayRecord);
                AntsLog.i(TAG, "getTimerVideoDataNew  setOnClickListener: isTimeAllDay：" + isTimeAllDay);
                intent.putExtra("sdUmoutSupport", sdUmoutSupport);
                intent.putExtra("timerVideo", isTimeAllDay);
                intent.putExtra("SdRecordMode", recordingModeValue);
                startActivityForResult(intent, 2030);

            }
        });
        tvSdcardRecord = (TextView) llSdcardRecord.getDescriptionView();
        // Applies device info already cached on the camera. This must come after tvSdcardRecord is
        // bound, because handleDeviceInfo updates that text through setTimerVideoText.
        if (mAntsCamera.getCameraInfo().deviceInfo != null) {
            handleDeviceInfo(mAntsCamera.getCameraInfo().deviceInfo);
        }

        tvTriggerLightDuration = (TextView) (llwhitelite = (LabelLayout) findView(R.id.O10)).getDescriptionView();
        llwhitelite.setOnClickListener(this);
        mUpdateFirmwareDesc = (TextView) mUpdateFirmware.getDescriptionView();
        // Read before the version check below, because checkNewVersion compares the firmware
        // against it.
        newVer = FileUtils.getLatestVersion(P2PSettingActivity.this, uid);

        // Uses the cached firmware version when there is one. Otherwise it queries the camera and
        // stores the answer on the camera info, so later openings skip the query. If the query
        // fails, checkNewVersion never runs and the version-gated rows keep their layout state.
        if (!TextUtils.isEmpty(mAntsCamera.getCameraInfo().firmwareVersion)) {
            mUpdateFirmware.getSubtitleView().setText(mAntsCamera.getCameraInfo().firmwareVersion);
            checkNewVersion();
        } else {
            showLoading(GET_VERSION_ID);
            mAntsCamera.getCommandHelper().doGetCameraVersion(new CameraCommandHelper.OnCommandResponse<String>() {
                @Override
                public void onResult(String version) {
                    AntsLog.i(TAG, "doGetCameraVersion-onResult:" + version);
                    dismissLoading(GET_VERSION_ID);
                    mAntsCamera.getCameraInfo().firmwareVersion = version;
                    mUpdateFirmware.getSubtitleView().setText(mAntsCamera.getCameraInfo().firmwareVersion);
                    checkNewVersion();
                }

                @Override
                public void onError(int error) {
                    AntsLog.i(TAG, "doGetCameraVersion-onError:" + error);
                    dismissLoading(GET_VERSION_ID);
                }
            });
        }
    }

    /**
     * Runs once the firmware version is known. It sets the update row, and uses the motion-track
     * extra and the firmware date gate to decide which optional rows appear.
     */
    private void checkNewVersion() {
        // newVer is compared part by part as numbers, so "1.10" counts as newer than "1.9". The
        // row stays disabled when no latest version is known.
        if (!TextUtils.isEmpty(newVer) && !CameraAppUtils.isCompareVersionNewer(mAntsCamera.getCameraInfo().firmwareVersion, newVer)) {
            mUpdateFirmwareDesc.setText("NEW");
            Drawable drawable = getResources().getDrawable(R.drawable.s10);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            mUpdateFirmwareDesc.setCompoundDrawables(null, null, drawable, null);
            mUpdateFirmware.setEnabled(true);
        } else {
            mUpdateFirmwareDesc.setText(getString(R.string.jN2));
            mUpdateFirmware.setEnabled(false);
        }
        // The explicit motion-track extra takes precedence. With no extra and firmware older than
        // the gate, the row's visibility is left as it is.
        if (!TextUtils.isEmpty(motionTrackValue)) {
            llTrack.setVisibility(motionTrackValue.equals("1") ? View.VISIBLE : View.GONE);
        } else {
            if (isSupportVersion(mAntsCamera.getCameraInfo().firmwareVersion, "202008190000")) {
                llTrack.setVisibility(isSupportPtz ? View.VISIBLE : View.GONE);
            }
        }
        // Voice warning, night mode and light duration are shown only for firmware at or after the
        // gate, and then only when their capability flag is set.
        if (isSupportVersion(mAntsCamera.getCameraInfo().firmwareVersion, "202008190000")) {
            llVoiceWarning.setVisibility(isSupportAlarmSound ? View.VISIBLE : View.GONE);
            llNightMode.setVisibility(isSupportLight ? View.VISIBLE : View.GONE);

            llwhitelite.setVisibility(isSupportLightLength ? View.VISIBLE : View.GONE);
            // The current duration is fetched only when its row is shown, so the label is filled
            // before the user opens the editor.
            if (isSupportLightLength) {
                getWhiteLightNew();
            }
        }
    }

    /**
     * Takes the part after the first "_" in the firmware string and compares it as text with
     * compareVersion. Example: "x_202009010000" against "202008190000" returns true, because the
     * digit strings have equal length and sort like numbers. A string with no "_" returns false.
     */
    private boolean isSupportVersion(String firmwareVersion, String compareVersion) {
        if (firmwareVersion == null || compareVersion == null)
            return false;
        String[] strings = firmwareVersion.split("_");
        if (strings != null && strings.length > 1 && (strings[1].compareTo(compareVersion) >= 0)) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onNavigationIconClick(View v) {
        back();
    }

    /**
     * Shared by the system back key and the toolbar icon. From the camera panel it restores the
     * settings panel and title instead of closing.
     */
    private void back() {
        if (mState == STATE_SETTING) {
            finish();
        } else {
            setTitle(R.string.yN0);
            mCamera.setVisibility(View.GONE);
            mSetting.setVisibility(View.VISIBLE);
            mState = STATE_SETTING;
        }
    }

    @Override
    public void onClick(View v) {
        // A spare intent for the cases that do not build their own.
        Intent intent = new Intent();
        switch (v.getId()) {
            // Tapping the row (not the switch itself) passes the new value to onSwitchChanged
            // before flipping the switch. Both calls read isChecked before it changes, so they
            // agree.
            case R.id.cV:
                onSwitchChanged(swLive, !swLive.isChecked());
                swLive.setChecked(!swLive.isChecked());
                break;
            case R.id.SQ:

                intent.setClass(this, CameraApCodeActivity.class);
                intent.putExtra("did", did);
                startActivity(intent);
                break;
            // Swaps to the camera panel. Setting STATE_CAMERA makes back return here rather than
            // close the activity.
            case R.id.eR:
                setTitle(R.string.IP0);
                mSetting.setVisibility(View.GONE);
                mCamera.setVisibility(View.VISIBLE);
                mState = STATE_CAMERA;
                break;
            case R.id.UX:
                onSwitchChanged(swReverse, !swReverse.isChecked());
                swReverse.setChecked(!swReverse.isChecked());
                break;
            case R.id.vR:
                // On API 27 and later, Wi-Fi configuration is reached only through the location
                // checks; older versions go straight to the Wi-Fi screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    checkLocation();
                } else {
                    next();
                }
                break;
            case R.id.wV:
                onSwitchChanged(swMicVolume, !swMicVolume.isChecked());
                swMicVolume.setChecked(!swMicVolume.isChecked());
                break;
            case R.id.dA0:
                Intent intent1 = new Intent(this, SetPasswordActivity.class);
                intent1.putExtra("uid", uid);
                intent1.putExtra("extra", mPassword);
                startActivity(intent1);
                break;
            // This row is enabled only when checkNewVersion found a newer version, and a disabled
            // view does not deliver clicks.
            case R.id.N81:
                intent1 = new Intent(this, ApUpdateFirmwareActivity.class);
                intent1.putExtra("did", did);
                startActivity(intent1);
                break;
            case R.id.PZ:
                // The new value is computed once, so the command and the switch use the same
                // state.
                boolean track = !swTrack.isChecked();
                onSwitchChanged(swTrack, track);
                swTrack.setChecked(track);
                break;
            case R.id.s00:
                onSwitchChanged(swVoiceWarning, !swVoiceWarning.isChecked());
                swVoiceWarning.setChecked(!swVoiceWarning.isChecked());
                break;
            // The picker screen depends on whether the device supports night-vision light
            // switching. It receives the current nightMode and returns a choice under request code
            // 9001.
            case R.id.VV:
                intent = new Intent();
                if (mDevice != null && mDevice.isSupportLightSwitchNightVision()) {
                    intent.setClass(this, CameraLightSwitchActivity2.class);
                } else {
                    intent.setClass(this, CameraLightSwitchActivity.class);
                }
                intent.putExtra("LightSwitch", nightMode);
                startActivityForResult(intent, 9001);
                break;
            // Reads the current duration from the camera first; getWhiteLight then opens the
            // editor with that value.
            case R.id.O10:
                getWhiteLight();
                break;
        }
    }

    @Override
    public void onSwitchChanged(zjSwitch switchView, boolean status) {
        if (switchView == swLive) {
            resolveCameraSwitch(status);
        } else if (switchView == swReverse) {
            mAntsCamera.getCommandHelper().setReverse(status, null);

        } else if (switchView == swMicVolume) {
            // Microphone on is sent as 100 and off as 101, which matches handleDeviceInfo treating
            // any mic_mode other than 101 as on.
            mAntsCamera.getCommandHelper().setMicVolume(status ? 100 : 101, null);
        } else if (switchView == swVoiceWarning) {
            // Sent as 1 or 0, matching handleDeviceInfo, which shows the switch on only for
            // double_bip_playback == 1.
            mAntsCamera.getCommandHelper().setDoubleBipPlayback(status ? 1 : 0, null);
        } else if (switchView == swTrack) {
            AntsLog.d("P2PSettingActivity", "onSwitchChanged mSwitchTrack");
            // The switch is set to the requested state before the command is sent; switchTrack
            // reverts it if the camera reports an error.
            changeTrackStatus(status);
            switchTrack(status);
        }
    }

    private void switchTrack(final boolean track) {
        mAntsCamera.getCommandHelper().setMotionTrackState(track, new CameraCommandHelper.OnCommandResponse<byte[]>() {
            @Override
            public void onResult(byte[] bytes) {
            }

            @Override
            public void onError(int error) {
                // Puts the switch back to the state it had before the request and tells the user
                // the change failed.
                changeTrackStatus(!track);
                getHelper().showMessage(R.string.Xo2);
                dismissLoading();
            }
        });
    }

    private void changeTrackStatus(boolean state) {
        swTrack.setChecked(state);
    }

    /**
     * On success the device-info panel follows the requested state. On error the loading
     * indicator is dismissed and the live switch returns to the previous state.
     */
    private void resolveCameraSwitch(final boolean open) {
        showLoading();
        mAntsCamera.getCommandHelper().doOpenOrCloseVideo(open, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp smsgAvIoctrlDeviceInfoResp) {
                dismissLoading();
                onCameraOpenChange(open);
            }

            @Override
            public void onError(int error) {
                dismissLoading();
                swLive.setChecked(!open);
            }
        });
    }

    private void onCameraOpenChange(boolean isOpen) {
        llDeviceInfo.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies one device-info reply into fields and views. A null reply changes nothing.
     */
    private void handleDeviceInfo(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp response) {
        if (response == null) return;
        if (response.v2_extend_safe_remove_sd > 0) {
            sdUmoutSupport = true;
        }
        // Stores the card status on the shared device object, where setTimerVideoText and
        // showOrDismissSDCardLayout read it. It must therefore be written before they run.
        mDevice.sdStatus = response.tfstat;
        sdTotalSize = response.total;
        sdFreeSize = response.free;
        setSDstatus();
        AntsLog.d(TAG, "sd status value:" + response.tfstat);
        if (response.tfstat != 5) {
            llSdcardRecord.setVisibility(View.VISIBLE);
        } else {
            llSdcardRecord.setVisibility(View.VISIBLE);
        }
        isAllDayRecord = response.record_mode;
        setTimerVideoText(isAllDayRecord);
        // Only close_camera == 1 counts as closed; any other value shows the camera as open, its
        // info panel, and an enabled SD row (unless card status is 5).
        boolean isCameraOpen = (response.close_camera != 1);
        swLive.setChecked(isCameraOpen);
        showOrDismissSDCardLayout(isCameraOpen);
        swReverse.setChecked(response.reverse_mode != 0);
        swMicVolume.setChecked(response.mic_mode != 101);
        llDeviceInfo.setVisibility(isCameraOpen ? View.VISIBLE : View.GONE);
        swVoiceWarning.setChecked(response.double_bip_playback == 1);
        // The PTZ sub-reply can be null; the track switch then keeps its current state.
        AVIOCTRLDEFs.SMsgAVIoctrlPTZInfoResp pizInfo = response.pizInfo;
        if (pizInfo != null) {
            changeTrackStatus(pizInfo.motionTrackState == 1);
        }
        // Kept so that the night-mode picker starts from the device's current value.
        nightMode = response.switch_light;
        setLightSwitch(nightMode);
        // The AP password is asked for only while the camera is open, and the reply fills the
        // password row.
        if (isCameraOpen) {
            showLoading();
            mAntsCamera.getCommandHelper().getApMode(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.ApInfo>() {
                @Override
                public void onResult(AVIOCTRLDEFs.ApInfo apInfo) {
                    dismissLoading();
                    mPassword = apInfo.apPwd;
                    mTextPassword.setText(mPassword);

                }

                @Override
                public void onError(int error) {
                    dismissLoading();
                    getHelper().showMessage(R.string.ce1);
                }
            });
        }
    }

    /**
     * Indices outside the label array, such as the -1 default, leave the current text unchanged.
     */
    private void setLightSwitch(int mNightMode) {
        String[] lightSwitch = getResources().getStringArray(R.array.i);
        if (mNightMode >= 0 && mNightMode < lightSwitch.length) {
            tvNightMode.setText(lightSwitch[mNightMode]);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        AntsLog.e("===", "==onActivityResult=requestCode=" + requestCode + "==resultCode=" + resultCode);

        super.onActivityResult(requestCode, resultCode, data);
        // Results from 9003 are only logged here.
        if (requestCode == 9003) {
            if (resultCode == Activity.RESULT_OK) {
                int result = data.getIntExtra("result", 0);
                AntsLog.e(TAG, "= setYunTai(result) =" + result);
            }
        } else if (requestCode == 9004) {
            // The duration chosen in the editor is written to the camera; setWhiteLight then reads
            // it back to refresh the label.
            if (resultCode == Activity.RESULT_OK) {
                int result = data.getIntExtra("result", 0);
                AntsLog.e(TAG, "setWhiteLight(result) =" + result);
                setWhiteLight(result);
            }
        } else if (requestCode == 9001) {
            if (resultCode == Activity.RESULT_OK) {
                // -1 is the default when no "LightSwitch" extra comes back, and in that case no
                // command is sent.
                int LightSwitch = data.getIntExtra("LightSwitch", -1);
                AntsLog.d(TAG, "returnLightSwitch:" + LightSwitch);
                if (LightSwitch != -1) {
                    // Shows the chosen label at once, then replaces it with switch_light from the
                    // camera's reply so the label matches what the camera applied.
                    setLightSwitch(LightSwitch);
                    showLoading();
                    mAntsCamera.getCommandHelper().setSwitchLight(LightSwitch, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp smsgAvIoctrlDeviceInfoResp) {
                            dismissLoading();
                            nightMode = smsgAvIoctrlDeviceInfoResp.switch_light;
                            setLightSwitch(nightMode);
                        }

                        @Override
                        public void onError(int error) {
                            dismissLoading();
                        }
                    });
                }
            }
        } else if (requestCode == 2001) {
            // Reloads the stored device so that a changed sdStatus is seen, then reapplies the SD
            // row state.
            if (resultCode == RESULT_OK) {
                mDevice = DevicesManager.getInstance().findByUid(uid);
                setSDstatus();
            }
        } else if (requestCode == 2030) {
            if (resultCode == RESULT_OK) {
                // Keeps the plan returned by the record-way screen so the next visit starts from
                // it; missing integer extras default to 1.
                repeatDays = data.getStringExtra("Timeperiods");
                isAllDayRecord = data.getIntExtra("alertFlag", 1);
                AntsLog.i(TAG, "getTimerVideoDataNew  onActivityResult: isAllDay：" + isAllDayRecord);
                setTimerVideoText(isAllDayRecord);
                isTimeAllDay = data.getIntExtra("timerVideo", 1);
            }
        }
    }

    /**
     * Sends the new light duration. On success it re-reads the value through getWhiteLightNew
     * rather than trusting the requested number.
     */
    private void setWhiteLight(int result) {
        showLoading();
        AntsLog.e(TAG, "=setWhiteLight==" + result);
        mAntsCamera.getCommandHelper().setLightTimeLength(result, new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            @SuppressLint("ResourceType")
            public void onResult(Integer integer) {
                dismissLoading();
                AntsLog.e(TAG, "=setLightTimeLength==" + integer);
                getWhiteLightNew();
            }

            @Override
            public void onError(int error) {
                dismissLoading();
                AntsLog.e(TAG, "=setLightTimeLength=onError=" + error);
            }
        });

    }

    /**
     * Reads the duration, refreshes the label, and then opens the editor at position 1 under
     * request code 9004. The editor's result comes back through onActivityResult to setWhiteLight.
     */
    private void getWhiteLight() {
        AntsLog.e(TAG, "getWhiteLight");
        showLoading();
        mAntsCamera.getCommandHelper().getLightTimeLength(new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            @SuppressLint("ResourceType")
            public void onResult(Integer integer) {
                dismissLoading();
                AntsLog.e(TAG, "=setLightTimeLength=onResult=" + integer);
                // The label is the number followed by the R.string.fD2 suffix, for example 30
                // followed by that suffix.
                tvTriggerLightDuration.setText(integer + getResources().getString(R.string.fD2));
                Intent intent = new Intent(P2PSettingActivity.this, CameraYunTaiNewSettingActivity.class);
                intent.putExtra("result", integer);
                intent.putExtra("position", 1);
                startActivityForResult(intent, 9004);
            }

            @Override
            public void onError(int error) {
                dismissLoading();
                AntsLog.e(TAG, "=setLightTimeLength=onError=" + error);
            }
        });


    }


    /**
     * Same read as getWhiteLight, but it only updates the label; it is used after the version
     * check and after a successful set.
     */
    private void getWhiteLightNew() {
        AntsLog.e("===", "getWhiteLightNew");
        showLoading();

        mAntsCamera.getCommandHelper().getLightTimeLength(new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer integer) {
                dismissLoading();
                AntsLog.e("===", "=setLightTimeLength=onResultNew=" + integer);
                tvTriggerLightDuration.setText(integer + getResources().getString(R.string.fD2));
            }

            @Override
            public void onError(int error) {
                dismissLoading();
                AntsLog.e("===", "=setLightTimeLengthNew=onError=" + error);
            }
        });

    }


    /**
     * 设置SD卡状态
     */
    private void setSDstatus() {
        showOrDismissSDCardLayout(true);
    }

    /**
     * 定时录像
     */
    public void getTimerVideoDataNew() {
        mAntsCamera.getCommandHelper().getAlertMessageTimerVideoNew(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.RecordPlan>() {
            @Override
            public void onResult(AVIOCTRLDEFs.RecordPlan recordPlan) {
                isAllDayRecord = recordPlan.isAllDayRecord;
                AntsLog.i(TAG, "getTimerVideoDataNew  1: isAllDay：" + isAllDayRecord);
                setTimerVideoText(isAllDayRecord);
                generateRepeatDays(recordPlan.recordTimeList);
                AntsLog.i(TAG, "getTimerVideoDataNew  2: isAllDay：" + isAllDayRecord);
            }

            @Override
            public void onError(int error) {
                AntsLog.i(TAG, "getTimerVideoDataNew  3: errorCode：" + error);
            }
        });
    }

    /**
     * sd卡录像，设置提示语
     */
    private void setTimerVideoText(final int status) {
        AntsLog.d(TAG, "当前录像值:" + status);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tvSdcardRecord == null) {
                    return;
                }
                if (!TextUtils.isEmpty(recordingModeValue) && recordingModeValue.equals("0")) {
                    tvSdcardRecord.setText("");
                } else if (mDevice.sdStatus != 5) {
                    if (status != 1) {
                        tvSdcardRecord.setText(R.string.ou2);
                    } else {
                        tvSdcardRecord.setText(R.string.VV2);
                    }
                }
            }
        });

    }

    /**
     * Turns the plan into a JSON array with one object per entry, holding starttime, endtime,
     * enable and repeatday. Example: two entries produce "[{...},{...}]". A null or empty list
     * gives "". On a JSONException, repeatDays keeps its previous value.
     */
    private void generateRepeatDays(List<AVIOCTRLDEFs.RecordPlan.RecordTime> recordTimeList) {
        JSONArray jsonArray = new JSONArray();
        try {
            if (recordTimeList != null) {
                for (AVIOCTRLDEFs.RecordPlan.RecordTime recordTime : recordTimeList) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("starttime", recordTime.starttime);
                    jsonObject.put("endtime", recordTime.endtime);
                    jsonObject.put("enable", recordTime.enable);
                    jsonObject.put("repeatday", recordTime.repeatday);
                    jsonArray.put(jsonObject);
                }

            } else {
                AntsLog.d(TAG, " generateRepeatDays: timePlans == null");
            }

            if (jsonArray.length() > 0) {
                repeatDays = jsonArray.toString();
            } else {
                repeatDays = "";
            }
            AntsLog.d(TAG, " generateRepeatDays: " + repeatDays);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Like getTimerVideoDataNew, but the plan's all-day flag goes into isTimeAllDay, which is
     * forwarded as "timerVideo", while isAllDayRecord is left unchanged.
     */
    public void getTimerVidioData() {
        mAntsCamera.getCommandHelper().getAlertMessageTimerVideo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.RecordPlan>() {

            @Override
            public void onResult(AVIOCTRLDEFs.RecordPlan recordPlan) {
                isTimeAllDay = recordPlan.isAllDayRecord;
                setTimerVideoText(isTimeAllDay);
                generateRepeatDays(recordPlan.recordTimeList);
                AntsLog.i("TAG", "getTimerVidioData isAllDay：" + isTimeAllDay);
            }

            @Override
            public void onError(int error) {

            }
        });
    }

    /**
     * Only the GPS provider counts as location being on. With location off, one of two dialogs is
     * shown, depending on whether permissions are granted, and both can open location settings.
     * With location on but permission missing, the warning dialog is shown. With both in place, it
     * goes straight to the Wi-Fi screen.
     */
    private void checkLocation() {
        locationFlag = false;
        permissionFlag = PermissionUtil.getInstance(this).hasPermissions(locationPermissions);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gpsProvider) {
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
     * Request code 110 belongs to the location permission request; an error reported for it still
     * continues to the Wi-Fi screen, and onResult takes no action.
     */
    private ResultListener permissionRequestListener = new ResultListener() {
        @Override
        public void onResult(int requestCode, List<String> permissionDenied) {

        }

        @Override
        public void onError(int requestCode) {
            if (requestCode == 110) {
                next();
            }
        }
    };

    /**
     * Confirming requests the location permissions under code 110 and sets goToSettings, so
     * onResume checks again when the user returns.
     */
    private void showPermissionWarnDialog() {
        getHelper().showDialog(R.string.Xp0, R.string.uy2, R.string.Oy2, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
                PermissionUtil.getInstance(P2PSettingActivity.this).requestPermissions(null, 110, permissionRequestListener, locationPermissions);
                goToSettings = true;
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The recheck runs once per trip to settings or the permission prompt, because the flag is
        // cleared right after it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (goToSettings) {
                validLocation();
                goToSettings = false;
            }
        }
    }

    /**
     * Rechecks after the user returns. If GPS is still off, it stops without a message. If
     * permissions are still missing, it requests them again. Otherwise it opens the Wi-Fi screen.
     */
    private void validLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gpsProvider) {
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
     * Opens Wi-Fi configuration in bind mode for this device, passing both uid and did.
     */
    private void next() {
        Intent intent = new Intent(this, ConfigWifiActivity.class);
        intent.putExtra("INTENT_WIFI_BIND", true);
        intent.putExtra("uid", uid);
        intent.putExtra("did", did);
        startActivity(intent);
    }

    /**
     * Disables the SD record row and greys its title when the camera is closed or the card status
     * is 5. The enable branch does not change the title color.
     */
    private void showOrDismissSDCardLayout(boolean isCameraOpen) {
        if (!isCameraOpen || (mDevice.sdStatus == 5)) {
            llSdcardRecord.setLayoutEnable(false);
            llSdcardRecord.getTitleView().setTextColor(getResources().getColor(R.color.Jb));
        } else {
            llSdcardRecord.setLayoutEnable(true);
        }
    }

}
