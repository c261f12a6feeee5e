/*
 * Shows and edits a camera's lighting and PIR settings: how long the alert light stays on, a link
 * to a lighting-plan screen, a PIR human-body switch and a PIR sensitivity level. On creation it
 * finds the device from the "uid" extra and connects its camera. It hides rows the device does not
 * support and sends three asynchronous queries whose callbacks fill in the duration text, the
 * switch and the sensitivity text. Values cached in SecurePreferences, keyed by the device UID
 * plus a region-suffixed name, seed the switch and the sensitivity before the camera answers, and
 * are rewritten after successful writes. Clicks open a wheel picker for the duration, start the
 * plan or sensitivity screen, or toggle the switch through onSwitchChanged.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraPirSensitivityActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.fragment.WheelPickerDialogFragment;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.ToastUtil;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

import app.config2.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for every settings row and as the change listener for the PIR
 * switch, so onClick and onSwitchChanged route all user input.
 */
public class LightSettingActivity extends SimpleBarRootActivity implements View.OnClickListener, zjSwitch.OnSwitchChangeListener{
    private final static String TAG = "LightSettingActivity";
    /**
     * Camera handle obtained in onCreate; every query and write below goes through its command
     * helper.
     */
    private AntsCamera mAntsCamera;
    private LabelLayout llLightingDuration,llLightingPlan;
    private LabelLayout llPirHumanBodyInduction;
    private LabelLayout llPirSensitivity;
    private DeviceInfo mDevice;
    private String uid;
    private zjSwitch swPirHumanBody;
    private TextView pirSensitivityText;
    private TextView tvLigthDuration;
    /**
     * Last positive duration reported by the camera; stays 0 until then and is used to preselect
     * the wheel position.
     */
    private int mLightDuration;
    /**
     * Sensitivity level, where 0, 1 and 2 each map to a label; it is also handed to the
     * sensitivity screen as its starting value.
     */
    private int pirSensitivity;

    private WheelPickerDialogFragment mPickerDialogDuration;
    /**
     * One wheel column of duration strings, filled by generateDataSetAndLabel before any click can
     * open the picker.
     */
    private List<String[]> wheelDataSet = null;
    private List<String> wheelLabels = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.q4);
        setTitle(R.string.eS0);

        uid = getIntent().getStringExtra("uid");
        mDevice = DevicesManager.getInstance().findByUid(uid);
        // Without a known device the screen closes before any view is bound, and the return keeps
        // the rest of onCreate from using a null mDevice.
        if (mDevice == null) {
            finish();
            return;
        }
        // A failure to create or connect the camera is only printed here; the code below still
        // calls mAntsCamera.
        try {
            mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
            mAntsCamera.connect();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        llLightingDuration = findView(R.id.ZU);//灯光续存时长
        tvLigthDuration = (TextView)llLightingDuration.getDescriptionView();
        llLightingDuration.setOnClickListener(this);


        // The duration row's subtitle gets wrap_content sizing, a top margin of 8 raw pixels and a
        // right margin of 20 dp converted to pixels.
        View descriptionTextView = llLightingDuration.getSubtitleView();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 8;
        layoutParams.rightMargin = DisplayUtil.dpToPx(20.0F);
        descriptionTextView.setLayoutParams(layoutParams);

        llPirHumanBodyInduction = findView(R.id.dX);//PIR人体感应
        llPirHumanBodyInduction.setOnClickListener(this);
        swPirHumanBody = (zjSwitch) llPirHumanBodyInduction.getIndicatorView();
        swPirHumanBody.setOnSwitchChangedListener(this);

        llPirSensitivity = findView(R.id.fX);//PIR灵敏度
        pirSensitivityText = (TextView)llPirSensitivity.getDescriptionView();
        llPirSensitivity.setOnClickListener(this);

        llLightingPlan = findView(R.id.aV);
        llLightingPlan.setOnClickListener(this);

        // Each section's visibility follows one device capability flag: lighting plan, PIR
        // settings and light duration.
        if (null != mDevice && mDevice.isSupportLightPlan()) {
            findView(R.id.hX).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.hX).setVisibility(View.GONE);
        }

        if (null != mDevice && mDevice.isSupportPirSetting()) {
            findView(R.id.gX).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.gX).setVisibility(View.GONE);
        }

        if (null != mDevice && mDevice.isSupportLightTime()) {
            findView(R.id.bV).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.bV).setVisibility(View.GONE);
        }

        // A null or non-positive reply clears the text and leaves mLightDuration at 0, so the
        // picker later falls back to its default position.
        mAntsCamera.getCommandHelper().getAlertLightingPlanDuration(new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(final Integer integer) {
                dismissLoading();
                if (integer != null && integer > 0) {
                    mLightDuration = integer;
                    tvLigthDuration.setText(integer + getResources().getString(R.string.fD2));
                } else {
                    tvLigthDuration.setText("");
                }
            }
            @Override
            public void onError(int code) {
                dismissLoading();
            }
        });

        // Must run before the duration row can be clicked, because the picker is built from
        // wheelDataSet.
        generateDataSetAndLabel();

        // The cached switch state defaults to 1 (on) when nothing is stored, so a new device
        // starts with the switch checked.
        int pirSwitchValue = SecurePreferences.getDefault().getIntWithDefault(mDevice.UID + AppConfig.applyRegionSuffix("PIR_HUMANBODY_SWITCH"),1);
        swPirHumanBody.setChecked(pirSwitchValue == 1);
        // The camera is asked only when the PIR row is visible. A reply of 1 shows the sub-items
        // and any other value hides them; on error the cached state decides instead.
        if (llPirHumanBodyInduction.getVisibility() == View.VISIBLE) {
            swPirHumanBody.setChecked(pirSwitchValue == 1 ? true : false);
            final int pirSwitchStatus = swPirHumanBody.isChecked()?1:0;
            mAntsCamera.getCommandHelper().getPirHumanBodyInductionSwitch(pirSwitchStatus, new CameraCommandHelper.OnCommandResponse<Integer>() {

                @Override
                public void onResult(Integer integer) {
                    dismissLoading();
                    AntsLog.d(TAG,"onResult:"+integer);
                    setPirHumanBodyInductionSubItemsVisibility(integer == 1 ? true : false);
                    AntsLog.d(TAG,"PirHumanBodyInduction switch open");
                }

                @Override
                public void onError(int code) {
                    AntsLog.d(TAG,"PirHumanBodyInduction switch onError");
                    dismissLoading();
                    setPirHumanBodyInductionSubItemsVisibility(pirSwitchStatus == 1 ? true : false);
                }
            });
        }

        // Cached sensitivity defaults to 0 and is sent with the query. Replies of 2, 1 or 0 pick a
        // label and any other value leaves the text as it was; this first read does not update the
        // cache.
        pirSensitivity = SecurePreferences.getDefault().getIntWithDefault(mDevice.UID + AppConfig.applyRegionSuffix("PIR_SENSITIVITY_VALUE"),0);
        AntsLog.d(TAG,"pirSensitivity initView Value:"+pirSensitivity);
        mAntsCamera.getCommandHelper().getPirAlarmSensitivity(pirSensitivity, new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer sensitivity) {
                dismissLoading();
                pirSensitivity = sensitivity;
                if(pirSensitivity == 2){
                   pirSensitivityText.setText(R.string.Hz2);
                }else if(pirSensitivity == 1){
                   pirSensitivityText.setText(R.string.uA);
                }else if(pirSensitivity == 0){
                    pirSensitivityText.setText(R.string.vz2);
                }
            }

            @Override
            public void onError(int error) {
                dismissLoading();
            }
        });
    }

    /**
     * Builds 46 entries, "15" through "60". Wheel position p stands for the value p + 15, so
     * position 5 is 20.
     */
    private void generateDataSetAndLabel() {
        String[] data = new String[46];
        for (int i = 0; i < 46; i++) {
            data[i] = String.valueOf(15+i);
        }
        wheelDataSet = new ArrayList<>();
        wheelDataSet.add(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 2035 matches the request started from the sensitivity row; a missing extra gives -1, and
        // then nothing is sent.
        if (requestCode == 2035 && resultCode == Activity.RESULT_OK) {
            pirSensitivity = data.getIntExtra("PirSensitivityID", -1);
            if (pirSensitivity != -1) {
                showLoading();
                mAntsCamera.getCommandHelper().setPirAlarmSensitivity(pirSensitivity, new CameraCommandHelper.OnCommandResponse<Integer>() {
                    @Override
                    public void onResult(Integer sensitivity) {
                        AntsLog.d(TAG,"pir sensitivity value:"+sensitivity);
                        dismissLoading();
                        // After a successful write the value is read back, and only that read-back
                        // updates the cache and the label.
                        handlePirSensitivity(sensitivity);
                    }

                    @Override
                    public void onError(int error) {
                        dismissLoading();
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The activity's own launch intent, which carries the "uid" extra, is reused for both
        // screens started below, so they get the same uid.
        Intent intent = getIntent();
        super.onClick(v);
        if (v.getId() == R.id.ZU) {//灯光续存时长
            final List<Integer> wheelDefVal = new ArrayList<>();
            // The default position undoes the +15 offset, so 30 becomes position 15. Anything
            // below 15, including the unset 0, uses position 5, which shows 20.
            if (mLightDuration >= 15) {
                wheelDefVal.add(mLightDuration-15);
            } else {
                wheelDefVal.add(5);
            }
            mPickerDialogDuration = new WheelPickerDialogFragment()
                    .setDataSet(wheelDataSet)
                    .setLabels(wheelLabels)
                    .setRepeatDayShow(true)
                    .setCyclic(true)
                    .setDefaultSelectedPositions(wheelDefVal)
                    .setExtraText(getResources().getString(R.string.fD2))
                    .setOnSelectListener(new WheelPickerDialogFragment.OnSelectListener() {
                        @Override
                        public void onSelected(WheelPickerDialogFragment dialogFragment, final List<Integer> selectedPositions, String extraText) {
                            showLoading();
                            // The chosen position plus 15 is sent. On success the text shows that
                            // same value and a toast appears; on error the text stays unchanged.
                            mAntsCamera.getCommandHelper().setAlertLightingPlanDuration(selectedPositions.get(0)+15, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>(){
                                @Override
                                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                                    dismissLoading();
                                    tvLigthDuration.setText((selectedPositions.get(0)+15) + getResources().getString(R.string.fD2));
                                    ToastUtil.showShortToast(getResources().getString(R.string.Zo2));
                                }

                                @Override
                                public void onError(int code) {
                                    dismissLoading();
                                    ToastUtil.showShortToast(getResources().getString(R.string.TB2));
                                }
                            });
                        }
                    });
            // Runs after the builder chain, so it overrides the setRepeatDayShow(true) given
            // there.
            mPickerDialogDuration.setRepeatDayShow(false);
            mPickerDialogDuration.setCenterText(getResources().getString(R.string.tS0));
            mPickerDialogDuration.setCenterTextColor(getResources().getColor(R.color.G3));
            mPickerDialogDuration.setCenterTextSize(16.0F);

            mPickerDialogDuration.show(getSupportFragmentManager(), "mPickerDialogDuration");

        } else if (v.getId() == R.id.aV) {//灯光计划
            intent.setClass(this, LightPlanActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.dX) {//PIR人体感应
            // Tapping the row calls the switch listener directly with the opposite of the current
            // state, the same as flipping the switch itself.
            onSwitchChanged(swPirHumanBody, !swPirHumanBody.isChecked());
        } else if (v.getId() == R.id.fX) {//PIR灵敏度
            intent.setClass(this, CameraPirSensitivityActivity.class);
            // The current level is passed so the sensitivity screen can preselect it; the choice
            // comes back through onActivityResult.
            intent.putExtra("PirSensitivityID", pirSensitivity);
            startActivityForResult(intent, 2035);
        }
    }

    /**
     * Posted to the UI thread because it is called from camera callbacks. True checks the switch
     * and shows eX, dX and fX. False hides eX and unchecks the switch, and hides dX, gX and fX
     * only when dX is already gone.
     */
    private void setPirHumanBodyInductionSubItemsVisibility(final boolean pirSwitchValue) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(pirSwitchValue) {
                    swPirHumanBody.setChecked(pirSwitchValue);
                    findView(R.id.eX).setVisibility(View.VISIBLE);
                    findView(R.id.dX).setVisibility(View.VISIBLE);
                    findView(R.id.fX).setVisibility(View.VISIBLE);
                } else{
                    findView(R.id.eX).setVisibility(View.GONE);
                    swPirHumanBody.setChecked(false);
                    if(findView(R.id.dX).getVisibility() == View.GONE) {
                        findView(R.id.dX).setVisibility(View.GONE);
                        findView(R.id.gX).setVisibility(View.GONE);
                        findView(R.id.fX).setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Reads the sensitivity back with the written value. On reply it updates the field, the cache
     * and the label; errors are only logged, so the cache keeps its previous value.
     */
    private void handlePirSensitivity(Integer sensitivity) {
        Integer pirSensitivityValue = sensitivity;
        AntsLog.d(TAG, "pirSensitivityValue:" + pirSensitivityValue);
        mAntsCamera.getCommandHelper().getPirAlarmSensitivity(pirSensitivityValue, new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer sensitivity) {
                AntsLog.d(TAG,"getDeviceInfo back data"+sensitivity);
                pirSensitivity = sensitivity;
                SecurePreferences.getDefault().putInt(mDevice.UID + AppConfig.applyRegionSuffix("PIR_SENSITIVITY_VALUE"),pirSensitivity);
                if(pirSensitivity == 2){
                    pirSensitivityText.setText(R.string.Hz2);
                }else if(pirSensitivity == 1){
                    pirSensitivityText.setText(R.string.uA);
                }else if(pirSensitivity == 0){
                    pirSensitivityText.setText(R.string.vz2);
                }
            }

            @Override
            public void onError(int error) {
                AntsLog.e(TAG,"onError"+error);
            }
        });

    }

	/**
	 * When the camera is not connected the switch is flipped back at once and a message is shown,
	 * so no command is sent and the screen never waits on a reply.
	 */
	@Override
	public void onSwitchChanged(final zjSwitch switchView, final boolean pirSwitchStatus) {
		if(!mAntsCamera.isConnected()){
			switchView.setChecked(!pirSwitchStatus);
			getHelper().showMessage(R.string.VQ0);
			return;
		}
		if(switchView == swPirHumanBody){
			showLoading();
			// The value sent and the sub-item visibility on success both follow pirSwitchStatus.
			mAntsCamera.getCommandHelper().setPirHumanBodyInductionSwitch(pirSwitchStatus ? 1 : 0, new CameraCommandHelper.OnCommandResponse<Integer>() {
				@Override
				public void onResult(Integer isOpen) {
					dismissLoading();
					setPirHumanBodyInductionSubItemsVisibility(pirSwitchStatus);
					// Stores the value the camera returned rather than the requested one, under
					// the same key that onCreate reads on the next launch.
					SecurePreferences.getDefault().putInt(mDevice.UID + AppConfig.applyRegionSuffix("PIR_HUMANBODY_SWITCH"), isOpen);
					AntsLog.d(TAG, "setPirSwitch onResult, pirSwitchStatus:" + pirSwitchStatus
							+"integer:"+isOpen);
				}

				@Override
				public void onError(int failCode) {
					// On failure the switch is set back to its previous position.
					switchView.setChecked(!pirSwitchStatus);
					dismissLoading();
					AntsLog.d(TAG, "setPirSwitch onError"+failCode);
				}
			});
			// Reported right after the command is sent, before any reply, with the requested state
			// whether or not the write later succeeds.
			StatisticHelper.reportOnOff(this, "HumanSettingResult", pirSwitchStatus);
		}
	}

}
