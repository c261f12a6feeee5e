/*
 * Shows and edits a pan-tilt camera's cruise settings for the device whose uid is passed to
 * newInstance. The screen has a cruise switch with mode and time rows, and a motion-tracking
 * switch. Each time the fragment becomes visible, updateSetting copies the camera's cached PTZ
 * info into the widgets. Mode and time changes write the cached info and the text before sending a
 * command through the camera's command helper. Switch changes write the cached state only when the
 * camera answers, and every error callback restores the earlier values and shows a toast. Widgets
 * exist only after onViewCreated, so the display methods return early while rootView or the target
 * text view is null.
 */
package com.dorvania.yicamera.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.view.zjSwitch;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

import java.util.List;

public class CruiseSettingFragment extends BaseFragment implements
        com.dorvania.yicamera.view.OnSwitchChangedListener, View.OnClickListener {
    private static final String TAG = "CruiseSettingFragment";
    private DeviceInfo mDeviceInfo;
    private zjSwitch mSwitchCruise;//云台转动开关
    private RelativeLayout mContainerCruise;//云台转动布局
    private zjSwitch mSwitchTrack;//移动侦测追踪开关
    private RelativeLayout mContainerTrack;//移动侦测追踪布局
    private TextView mTvCruiseMode;//巡航模式文本
    private TextView mTvCruiseModeSpecific;//巡航模式当前状态
    private ImageView mIvCruiseMode;//巡航模式右箭头
    private LinearLayout mContainerCruiseMode;//巡航模式布局
    private TextView mTvCruiseTime;//巡航时间文本
    private TextView mTvCruiseTimeSpecific;//巡航时间当前时段
    private ImageView mIvCruiseTime;//巡航时间右箭头
    private LinearLayout mContainerCruiseTime;//巡航时间布局
    private AntsCamera mAntsCamera;
    private CameraCommandHelper mCommandHelper;
    private String uid;
    private View rootView;
    /**
     * When false, onViewCreated hides the cruise block; closeCruise clears it.
     */
    private boolean isShowCruise=true;


    /**
     * These static accessors and setters take the instance explicitly, and the anonymous command
     * callbacks below call them to reach this fragment's private widgets and state.
     */
    public static zjSwitch getSwitchCruise(CruiseSettingFragment cruiseSettingFragment) {
        return cruiseSettingFragment.mSwitchCruise;
    }

    public static AVIOCTRLDEFs.SMsgAVIoctrlPTZInfoResp getPizInfo(CruiseSettingFragment cruiseSettingFragment) {
        return cruiseSettingFragment.pizInfo;
    }

    /**
     * After updateSetting this refers to the same object as the camera's deviceInfo.pizInfo, so
     * the field writes made here also change the camera's cached PTZ info. It stays null until
     * updateSetting finds one.
     */
    private AVIOCTRLDEFs.SMsgAVIoctrlPTZInfoResp pizInfo;
    /**
     * Assigned only in onViewCreated, and only when isShowCruise is already false at that point.
     */
    LinearLayout cruiseLayout;

    /**
     * Enables or greys the mode and time rows together with the switch, and the arrows follow
     * through their selected state. It is skipped while rootView is null, which is before
     * onCreateView has run.
     */
    private void changeCruiseStatus(boolean isOn) {
        if (rootView == null) return;
        mSwitchCruise.setChecked(isOn);
        mContainerCruiseMode.setEnabled(isOn);
        mContainerCruiseTime.setEnabled(isOn);
        mIvCruiseMode.setSelected(isOn);
        mIvCruiseTime.setSelected(isOn);
        mTvCruiseMode.setEnabled(isOn);
        mTvCruiseTime.setEnabled(isOn);
        mTvCruiseModeSpecific.setEnabled(isOn);
        mTvCruiseTimeSpecific.setEnabled(isOn);
    }

    private void changeTrackStatus(boolean isOn) {
        if (rootView == null) return;
        mSwitchTrack.setChecked(isOn);
    }
    public static void setCruiseStatus(CruiseSettingFragment cruiseSettingFragment, boolean isOn){
        cruiseSettingFragment.changeCruiseStatus(isOn);
    }
    public static void setTrackStatus(CruiseSettingFragment cruiseSettingFragment, boolean isOn){
        cruiseSettingFragment.changeTrackStatus(isOn);
    }
    public static void updateCruiseModeText(CruiseSettingFragment cruiseSettingFragment, byte cruiseMode){
        cruiseSettingFragment.setCruiseModeText(cruiseMode);
    }
    public static void updateCruiseTimeText(CruiseSettingFragment cruiseSettingFragment, int startTime, int endTime){
        cruiseSettingFragment.setCruiseTimeText(startTime,endTime);
    }
    /**
     * The uid travels in the arguments bundle so that onCreate can read it back, including after
     * the fragment is recreated.
     */
    public static CruiseSettingFragment newInstance(String uid) {
        CruiseSettingFragment fragment = new CruiseSettingFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Mode 0 shows R.string.Rg1, and every other value shows R.string.Qg1.
     */
    private void setCruiseModeText(byte cruiseMode) {
        if (mTvCruiseModeSpecific == null) return;
        if (cruiseMode == 0)
            mTvCruiseModeSpecific.setText(R.string.Rg1);
        else
            mTvCruiseModeSpecific.setText(R.string.Qg1);
    }

    /**
     * Times are seconds of the day. The pair 0 to 86400 shows the whole-day string. Any other pair
     * is cut down to whole hours by integer division, so 30600 and 72000 give hours 8 and 20,
     * joined by a dash.
     */
    private void setCruiseTimeText(int startTime, int endTime) {
        if (mTvCruiseTimeSpecific == null) return;
        String timeEntity;
        if (startTime == 0 && endTime == 24 * 3600) {//1天
            timeEntity = getString(R.string.Tg1);
        } else {
            timeEntity = AppDateUtil.formatHourOfDay(startTime / 3600) + "-" + AppDateUtil.formatHourOfDay(endTime / 3600);
        }
        mTvCruiseTimeSpecific.setText(timeEntity);
    }

    /**
     * The caller has already changed the switch and rows, and the cached cruise state is written
     * only after the camera accepts the command. Nothing is sent when onCreate resolved no camera.
     */
    private void switchCruise(final boolean isNeedTurn) {
        if (mCommandHelper == null) return;
        mCommandHelper.setPtzCruiseState(isNeedTurn, new CameraCommandHelper.OnCommandResponse<byte[]>() {
            @Override
            public void onResult(byte[] result) {
                if (pizInfo != null) {
                    pizInfo.curiseState = (byte) (isNeedTurn ? 1 : 0);
                }
            }

            @Override
            public void onError(int error) {
                // On failure the switch and its rows go back to the state before the request.
                setCruiseStatus(CruiseSettingFragment.this, !isNeedTurn);
                getSwitchCruise(CruiseSettingFragment.this).setChecked(!isNeedTurn);
                ((ActivityHelper) getHelper()).showToast(R.string.Xo2);
            }
        });
    }

    /**
     * Works the same way for motion tracking. On error, setTrackStatus puts the switch back to its
     * previous position.
     */
    private void switchTrack(final boolean isNeedTrack) {
        if (mCommandHelper == null) return;
        mCommandHelper.setMotionTrackState(isNeedTrack, new CameraCommandHelper.OnCommandResponse<byte[]>() {
            @Override
            public void onResult(byte[] result) {
                if (pizInfo != null) {
                    pizInfo.motionTrackState = (byte) (isNeedTrack ? 1 : 0);
                }
            }

            @Override
            public void onError(int error) {
                setTrackStatus(CruiseSettingFragment.this, !isNeedTrack);
                ((ActivityHelper) getHelper()).showToast(R.string.Xo2);
            }
        });
    }

    /**
     * Hides the block at once only when cruiseLayout was already found. Otherwise the cleared flag
     * makes a later onViewCreated hide it.
     */
    public void closeCruise() {
        this.isShowCruise=false;
        if(cruiseLayout!=null){
            cruiseLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Requires the parent fragment to be a CameraPlayerBottomFragment; any other parent makes the
     * cast throw ClassCastException.
     */
    public void onChangeCameraTab(int id) {
        ((CameraPlayerBottomFragment) getParentFragment()).onChangeCameraTab(id);
    }

    @Override
    public void onClick(View view) {

        // Tapping the row flips the switch, then runs the listener path explicitly with the new
        // value, so the command is sent.
        if (view.getId() == R.id.Eh) {//云台转动
            mSwitchCruise.setChecked(!mSwitchCruise.isChecked());
            onSwitchChanged(mSwitchCruise, mSwitchCruise.isChecked());
        } else if (view.getId() == R.id.oJ0) {//移动侦测
            mSwitchTrack.setChecked(!mSwitchTrack.isChecked());
            onSwitchChanged(mSwitchTrack, mSwitchTrack.isChecked());
        } else if (view.getId() == R.id.Ch) {
            //巡航模式布局
            if (pizInfo == null) return;
            if (pizInfo.curiseState == 0) return;

            // Reached only when PTZ info is loaded and cruising is not in state 0. A null preset
            // list counts as zero presets for the dialog.
            int presetSize = 0;
            List<Integer> presets = mAntsCamera.getCameraInfo().deviceInfo.presets;
            if (presets != null) {
                presetSize = presets.size();
            }
            CruiseModeDialogFragment cruiseModeDialogFragment = CruiseModeDialogFragment.newInstance(pizInfo.cruiseMode, presetSize, uid);
            cruiseModeDialogFragment.show(getChildFragmentManager());
        } else if (view.getId() == R.id.Ih) {
            //巡航时间
            if (pizInfo == null) return;
            if (pizInfo.curiseState == 0) return;

            // The dialog starts from the cached start and end seconds.
            CruiseTimeDialogFragment cruiseModeDialogFragment = CruiseTimeDialogFragment.newInstance(pizInfo.startTime, pizInfo.endTime, uid);
            cruiseModeDialogFragment.show(getChildFragmentManager());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance. With a missing or empty uid, the camera and command
        // helper stay null, and the command methods and updateSetting then return early.
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
        }
        needTransparent = false;
        if (!TextUtils.isEmpty(uid)) {
            mDeviceInfo = DevicesManager.getInstance().findByUid(uid);
            mAntsCamera = CameraFactory.getAntsCameraForDevice(mDeviceInfo.toP2PDevice());
            mCommandHelper = mAntsCamera.getCommandHelper();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cj, container, false);
        return rootView;
    }

    /**
     * Public entry that drives the cruise switch the same way a user toggle does, including the
     * command and the statistic.
     */
    public void onCruiseStatusChange(boolean isOn) {
        mSwitchCruise.setChecked(isOn);
        onSwitchChanged(mSwitchCruise, isOn);
    }

    @Override
    public void onSwitchChanged(final zjSwitch zjSwitch, boolean onOrOff) {
        // This check applies to both switches. It triggers when the device supports lapse video,
        // the switch is being turned on and v1_lapse_left_time is non-zero. In that case only a
        // dialog is shown and no command is sent. Its left button flips the switch back, and the
        // right button leaves it as it is.
        if (mDeviceInfo!=null&&mDeviceInfo.isSupportLapse_video()&&onOrOff&&mAntsCamera!=null&&mAntsCamera.getCameraInfo()!=null
                &&mAntsCamera.getCameraInfo().deviceInfo!=null&&mAntsCamera.getCameraInfo().deviceInfo.v1_lapse_left_time!=0){
            ActivityHelper helper= (ActivityHelper) getHelper();
            helper.showDialog(R.string.cM0, R.string.F3, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialogFragment) {
                   zjSwitch.setChecked(!zjSwitch.isChecked());
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialogFragment) {

                }
            });
        }else if (zjSwitch == mSwitchCruise) {//云台巡航
            // Widgets change first, then the command is sent, and its error callback undoes the
            // widgets. The statistic is reported whatever the command's outcome.
            AntsLog.d(TAG, "onSwitchChanged mSwitchCruise");
            changeCruiseStatus(onOrOff);
            switchCruise(onOrOff);
            if(mDeviceInfo!=null){
                StatisticHelper.reportCruiseSwitch(getActivity(), onOrOff,mDeviceInfo.model);
            }

        } else if (zjSwitch == mSwitchTrack) {//移动侦测
            AntsLog.d(TAG, "onSwitchChanged mSwitchTrack");
            changeTrackStatus(onOrOff);
            switchTrack(onOrOff);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both switches start unchecked, and their real values arrive from updateSetting when the
        // fragment becomes visible.
        mSwitchCruise = (zjSwitch) findView(R.id.Fh);
        mSwitchCruise.setOnSwitchChangedListener(this);
        mSwitchCruise.setChecked(false);
        mContainerCruise = (RelativeLayout) findView(R.id.Eh);
        mContainerCruise.setOnClickListener(this);
        mSwitchTrack = (zjSwitch) findView(R.id.pJ0);
        mSwitchTrack.setOnSwitchChangedListener(this);
        mSwitchTrack.setChecked(false);
        mContainerTrack = (RelativeLayout) findView(R.id.oJ0);
        mContainerTrack.setOnClickListener(this);
        mTvCruiseMode = (TextView) findView(R.id.Ah);
        mTvCruiseModeSpecific = (TextView) findView(R.id.Dh);
        mIvCruiseMode = (ImageView) findView(R.id.Bh);
        mContainerCruiseMode = (LinearLayout) findView(R.id.Ch);
        mContainerCruiseMode.setOnClickListener(this);
        mTvCruiseTime = (TextView) findView(R.id.Gh);
        mTvCruiseTimeSpecific = (TextView) findView(R.id.Jh);
        mIvCruiseTime = (ImageView) findView(R.id.Hh);
        mContainerCruiseTime = (LinearLayout) findView(R.id.Ih);
        mContainerCruiseTime.setOnClickListener(this);
        if(!isShowCruise){
            cruiseLayout=(LinearLayout)findView(R.id.vh);
            cruiseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes from the camera cache each time the fragment is shown to the user.
        if (isVisibleToUser) {
            updateSetting();
        }
    }

    /**
     * Writes the new mode into the cached info and the text before the command, keeping the old
     * mode. If the command fails, onError puts the old mode back and redraws the text. The
     * statistic reports whether the mode is 0, and it is skipped when isNeedStatistic is false.
     */
    public void updateCruiseMode(final byte cruiseMode, boolean isNeedStatistic) {
        if (mCommandHelper == null) return;
        if(mDeviceInfo!=null&&isNeedStatistic){
            StatisticHelper.reportCruiseState(getActivity(), cruiseMode == 0,mDeviceInfo.model);
        }
        final byte lastCruiseMode = pizInfo.cruiseMode;
        pizInfo.cruiseMode = cruiseMode;
        setCruiseModeText(cruiseMode);
        mCommandHelper.setPtzPresetModeAndTime(cruiseMode, 0, new CameraCommandHelper.OnCommandResponse<byte[]>() {
            @Override
            public void onResult(byte[] result) {

                if (pizInfo != null) {
                    pizInfo.cruiseMode = cruiseMode;
                }
            }

            @Override
            public void onError(int error) {

                if (pizInfo != null) {
                    pizInfo.cruiseMode = lastCruiseMode;
                    updateCruiseModeText(CruiseSettingFragment.this, pizInfo.cruiseMode);
                }
                ((ActivityHelper) getHelper()).showToast(R.string.Xo2);
            }
        });
    }

    /**
     * Follows the same write-first pattern for the period. For example, a pick of 0 to 86400 is
     * reported as all-day and shown as the whole-day string. On failure, the previous start and
     * end are restored in both the cache and the text.
     */
    public void updateCruiseTime(final int startTime, final int endTime) {
        if (mCommandHelper == null) return;
        if(mDeviceInfo!=null){
            boolean isAllDay=startTime == 0 && endTime == 24 * 3600;
            StatisticHelper.reportDomeCruiseTime(getActivity(),isAllDay,mDeviceInfo.model);
        }

        final int lastStartTime = pizInfo.startTime;
        final int lastEndTime = pizInfo.endTime;

        pizInfo.startTime = startTime;
        pizInfo.endTime = endTime;
        setCruiseTimeText(startTime, endTime);
        mCommandHelper.setPTZCruisePeriod(startTime, endTime, new CameraCommandHelper.OnCommandResponse<byte[]>() {
            @Override
            public void onResult(byte[] result) {
                if (pizInfo != null) {
                    pizInfo.startTime = startTime;
                    pizInfo.endTime = endTime;
                }
            }

            @Override
            public void onError(int error) {
                if (pizInfo != null) {
                    pizInfo.startTime = lastStartTime;
                    pizInfo.endTime = lastEndTime;
                    updateCruiseTimeText(CruiseSettingFragment.this, pizInfo.startTime, pizInfo.endTime);
                }
                ((ActivityHelper) getHelper()).showToast(R.string.Xo2);
            }
        });
    }

    /**
     * Rereads pizInfo from the camera on every call instead of keeping an earlier object. For both
     * switches, state 1 means on and any other value means off.
     */
    public void updateSetting() {
        if (mAntsCamera == null || mAntsCamera.getCameraInfo().deviceInfo == null) return;
        pizInfo = mAntsCamera.getCameraInfo().deviceInfo.pizInfo;
        if (pizInfo == null) return;
        changeCruiseStatus(pizInfo.curiseState == 1);
        changeTrackStatus(pizInfo.motionTrackState == 1);
        setCruiseModeText(pizInfo.cruiseMode);
        setCruiseTimeText(pizInfo.startTime, pizInfo.endTime);
    }
}
