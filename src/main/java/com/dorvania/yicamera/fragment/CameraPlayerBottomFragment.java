/*
 * Runs the tab strip under the camera player: a radio group chooses which of six child fragments a
 * non-swipeable pager shows, and the TAB_ constants are pager indices in the same order as the
 * adapter's fragment array. onCreate builds the children from the uid argument, onActivityCreated
 * wires views and the adapter, and the host later calls setDeviceAbilityUI to show only the tabs
 * the device supports and pick a first tab once. Other public methods forward events from the
 * activity to the child fragments or up to CameraPlayerV2Activity. Delayed work goes through
 * getHandler() and is dropped in onDestroy.
 */
package com.dorvania.yicamera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.CameraPlayerV2Activity;
import com.dorvania.yicamera.adapter.BaseFragmentPagerAdapter;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.notice.ReceiverCloudDiamondView;
import com.dorvania.yicamera.view.ScrollableViewPager;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

public class CameraPlayerBottomFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    private final static String TAG = "CameraPlayerBottomFragment";
    public final static int TAB_DIRECTION = 0;
    public final static int TAB_COLLECT = 1;
    public final static int TAB_CRUISE = 2;
    public final static int TAB_TIMELAPSED = 3;
    public final static int TAB_MESSAGE = 4;
    public final static int TAB_SCENE = 5;
    /**
     * Static, so every instance shares it; set to the root view's measured height half a second
     * after onActivityCreated, and 0 until then.
     */
    public static int BOTTOM_HEIGHT;
    private RadioGroup mRadioGroup;
    private ScrollableViewPager mViewPager;
    /**
     * Current pager page; onChangeCameraTab and onCheckedChanged update it, and setOnlyMessageMode
     * returns to it when leaving message-only mode.
     */
    private int mCurrentIndex;
    private DirectionCtrlFragment mDirectionCtrlFragment;
    private PlayerMessageFragment messageFragment;
    private SceneFragment sceneFragment;
    private PresetManageFragment mPresetManageFragment;
    private CruiseSettingFragment cruiseSettingFragment;
    private TimelapsedSettingFragment timelapsedSettingFragment;
    private View rootView;
    private String uid;
    /**
     * isSetPincode comes from the arguments and suppresses taskTips; shouldRequest gates the
     * delayed task request.
     */
    private boolean isSetPincode, shouldRequest = true;
    private ReceiverCloudDiamondView rl_receive_cloud_diamond;

    RadioButton tab2Rb;
    RadioButton tab1Rb;
    RadioButton tab3Rb;

    RadioButton tab4Rb;
    RadioButton tab5Rb;
    RadioButton tab6Rb;
    /**
     * True from onCreate until the first setDeviceAbilityUI call, so the automatic initial tab
     * choice happens only once.
     */
    boolean isInited;
    DeviceInfo deviceInfo;

    public static CameraPlayerBottomFragment newInstance(String uid, int showTab) {
        CameraPlayerBottomFragment fragment = new CameraPlayerBottomFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        // Read back in onCreate as the starting mCurrentIndex.
        args.putInt("bottom_tab_show_index", showTab);
        fragment.setArguments(args);
        return fragment;
    }

    public static CameraPlayerBottomFragment newInstance(String uid, int showTab, boolean isSetPincode) {
        CameraPlayerBottomFragment fragment = new CameraPlayerBottomFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putInt("bottom_tab_show_index", showTab);
        args.putBoolean("isSetPinCode", isSetPincode);
        fragment.setArguments(args);
        return fragment;
    }

    private void requestTaskStatetTips(final String type) {
    }

    private void requestTaskReceive() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.Pi, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rl_receive_cloud_diamond = (ReceiverCloudDiamondView) findView(R.id.um0);
        if (!CountryManager.isChinaCountry()) {
            rl_receive_cloud_diamond.setVisibility(View.GONE);
        }
        mViewPager = (ScrollableViewPager) findView(R.id.Pa1);
        // The delay lets a layout pass happen first; before the view is measured,
        // getMeasuredHeight returns 0.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rootView != null) {
                    BOTTOM_HEIGHT = rootView.getMeasuredHeight();
                }
            }
        }, 500);
        tab2Rb = (RadioButton) findView(R.id.pD0);
        tab1Rb = (RadioButton) findView(R.id.oD0);
        tab3Rb = (RadioButton) findView(R.id.qD0);

        tab4Rb = (RadioButton) findView(R.id.rD0);
        tab5Rb = (RadioButton) findView(R.id.sD0);
        tab6Rb = (RadioButton) findView(R.id.tD0);
        // The array order must match the TAB_ constants, since onCheckedChanged passes those
        // values straight to setCurrentItem. The children are created in onCreate, so it must have
        // run with arguments.
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(),
                new Fragment[]{mDirectionCtrlFragment, mPresetManageFragment, cruiseSettingFragment, timelapsedSettingFragment, messageFragment,sceneFragment}));
        // With six pages, a limit of five keeps every child fragment's view alive while switching
        // tabs.
        mViewPager.setOffscreenPageLimit(5);
        // Swiping is off; only the radio group or code calling setCurrentItem changes the page.
        mViewPager.setScrollable(false);
        mRadioGroup = (RadioGroup) findView(R.id.Qg);
        mRadioGroup.setOnCheckedChangeListener(this);
        deviceInfo = DevicesManager.getInstance().findByUid(uid);

        // An unknown uid leaves deviceInfo null and every tab as the layout defines it.
        if (deviceInfo != null) {
            if (deviceInfo.isDeviceCM()) {
                mViewPager.setVisibility(View.GONE);
                mRadioGroup.setVisibility(View.GONE);
            }
            // Y19 devices lose the preset tab and have cruise closed.
            if (deviceInfo.isDeviceY19()) {
                tab2Rb.setVisibility(View.GONE);
                cruiseSettingFragment.closeCruise();
            }
        }
        // Task tips are skipped while a pin code is being set; taskTips also returns early outside
        // China.
        if (!isSetPincode) {
            taskTips();
        }
    }

    public void taskTips() {
        if (!CountryManager.isChinaCountry()) {
            return;
        }
        AntsLog.e("===", "==taskTips=" + isSetPincode);
        requestTaskStatetTips("80");

        // Runs 30 seconds later unless onDestroy has already removed it via
        // removeCallbacksAndMessages.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shouldRequest) {
                    requestTaskReceive();
                }
            }
        }, 30000);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id not listed here keeps the previous index, so the pager re-selects the current
        // page.
        if (checkedId == R.id.oD0) {
            mCurrentIndex = TAB_DIRECTION;
        } else if (checkedId == R.id.pD0) {
            mCurrentIndex = TAB_COLLECT;

        } else if (checkedId == R.id.qD0) {
            mCurrentIndex = TAB_CRUISE;
        } else if (checkedId == R.id.rD0) {
            mCurrentIndex = TAB_TIMELAPSED;
        }else if (checkedId == R.id.sD0) {
            mCurrentIndex = TAB_MESSAGE;
        }else if (checkedId == R.id.tD0) {
            mCurrentIndex = TAB_SCENE;
        }
        mViewPager.setCurrentItem(mCurrentIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
            mCurrentIndex = getArguments().getInt("bottom_tab_show_index");
            mDirectionCtrlFragment = DirectionCtrlFragment.newInstance(uid);
            messageFragment = PlayerMessageFragment.newInstance(uid);
            isSetPincode = getArguments().getBoolean("isSetPinCode");
            mPresetManageFragment = PresetManageFragment.newInstance(uid);
            cruiseSettingFragment = CruiseSettingFragment.newInstance(uid);
            timelapsedSettingFragment = TimelapsedSettingFragment.newInstance(uid);
            sceneFragment = SceneFragment.newInstance(uid);
        }
        isInited = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shared devices without PTZ permission get the direction control disabled
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rechecked on every resume after a 500 ms delay; with no device info the control
                // stays enabled.
                if (deviceInfo != null) {
                    if (deviceInfo.shareType != DeviceInfo.MINE && !deviceInfo.hasYunTaiPermission()) {
                        mDirectionCtrlFragment.setEnable(false);
                    } else {
                        mDirectionCtrlFragment.setEnable(true);
                    }
                } else {
                    mDirectionCtrlFragment.setEnable(true);
                }
            }
        }, 500);
    }

    public void onSelectMessageByTime(long time) {
        messageFragment.selectMessageByTime(time);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null drops every pending runnable, including the 30-second task request and the
        // resume permission check.
        getHandler().removeCallbacksAndMessages(null);
        if (CountryManager.isChinaCountry()) {
            if (rl_receive_cloud_diamond != null) {
                rl_receive_cloud_diamond.hide();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (CountryManager.isChinaCountry()) {
            if (rl_receive_cloud_diamond != null) {
                rl_receive_cloud_diamond.hide();
            }
        }
    }

    public void setOnlyMessageMode(boolean isOnlyMess) {
        // Needs deviceInfo to be non-null. Owned scene-capable devices keep their tabs unchanged,
        // and for devices that are not CM this method does nothing.
        if (deviceInfo.sceneSupport() && deviceInfo.shareType == DeviceInfo.MINE) {
            return;
        }
        if (deviceInfo.isDeviceCM()) {
            // Message-only mode shows the message page without touching mCurrentIndex, so turning
            // it off returns to the earlier tab.
            if (isOnlyMess) {
                mViewPager.setCurrentItem(TAB_MESSAGE);
            } else {
                mViewPager.setCurrentItem(mCurrentIndex);
            }
            mRadioGroup.setVisibility(isOnlyMess ? View.GONE : View.VISIBLE);
        }
    }

    public void startPanoramaCapture() {
        ((CameraPlayerV2Activity) getActivity()).startPanoramaCapture();
    }

    /**
     * Requires the host to be CameraPlayerV2Activity; unlike notifyTimeLapseFinish, there is no
     * instanceof check before the cast.
     */
    public void onPresetSnapSuccess(String path) {
        ((CameraPlayerV2Activity) getActivity()).onPresetSnapSuccess(path);
    }

    public void onCruiseModeChange(byte checkMode) {
        cruiseSettingFragment.updateCruiseMode(checkMode, false);
    }

    public void onCruiseStatusChange(boolean isStart) {
        cruiseSettingFragment.onCruiseStatusChange(isStart);
    }

    public void setPanoramaEnable(boolean isEnable) {
        mDirectionCtrlFragment.setPanoramaEnable(isEnable);
    }

    public void hideOrShowRadioGroup() {
        if (mRadioGroup.getVisibility() == View.VISIBLE) {
            mRadioGroup.setVisibility(View.GONE);
        } else {
            mRadioGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the preset tab button's on-screen position as [x, y].
     */
    public int[] getTab2Location() {
        int[] loc = new int[]{0, 0};
        tab2Rb.getLocationOnScreen(loc);
        return loc;
    }

    public RadioButton getTab2() {
        return tab2Rb;
    }

    public int getTab2Width() {
        return tab2Rb.getWidth();
    }

    public void notifyDeviceConnected(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
        if (timelapsedSettingFragment != null) {
            timelapsedSettingFragment.onDeviceConnected(resp);
        }
        if (sceneFragment != null){
            sceneFragment.updateState(resp);
        }
    }

    public void notifyTimeLapseFinish() {
        if (getActivity() instanceof CameraPlayerV2Activity) {
            ((CameraPlayerV2Activity) getActivity()).notifyTimeLapseFinish();
        }
    }

    public void onDeviceInfoUpdate() {
        // isAdded skips children that are not yet attached.
        if (cruiseSettingFragment != null && cruiseSettingFragment.isAdded()) {
            cruiseSettingFragment.updateSetting();
        }
        if (mPresetManageFragment != null && mPresetManageFragment.isAdded()) {
            mPresetManageFragment.addPreset();
        }
    }

    /**
     * Call after deviceInfo is loaded; the pager is made visible first, even for CM devices hidden
     * in onActivityCreated.
     */
    public void setDeviceAbilityUI() {
        mViewPager.setVisibility(View.VISIBLE);
        if (deviceInfo != null && deviceInfo.isHeadMachine()) {
            setDevicTabVisible();
            mRadioGroup.setVisibility(View.VISIBLE);
            mDirectionCtrlFragment.updateDeviceInfo(deviceInfo);
            mDirectionCtrlFragment.setDeviceAbilityUI();
        } else if (deviceInfo != null && deviceInfo.isCardMachine()) {
            // Card machines: owners with time-lapse support get the time-lapse and message tabs
            // and start on time-lapse; owners with scene support get the message and scene tabs
            // and move to message unless the scene tab is current; all others move to the message
            // page.
            if (deviceInfo != null && deviceInfo.isSupportLapse_video() && deviceInfo.shareType == DeviceInfo.MINE) {
                tab5Rb.setVisibility(View.VISIBLE);
                tab4Rb.setVisibility(View.VISIBLE);
                mRadioGroup.setVisibility(View.VISIBLE);
                if (isInited) {
                    mViewPager.setCurrentItem(TAB_TIMELAPSED);
                    onChangeCameraTab(TAB_TIMELAPSED);
                }
            } else if(deviceInfo.sceneSupport() && deviceInfo.shareType ==DeviceInfo.MINE){
                mRadioGroup.setVisibility(View.VISIBLE);
                tab5Rb.setVisibility(View.VISIBLE);
                tab6Rb.setVisibility(View.VISIBLE);
                if(mCurrentIndex!=TAB_SCENE) {
                    if (isInited) {
                        mViewPager.setCurrentItem(TAB_MESSAGE);
                        onChangeCameraTab(TAB_MESSAGE);
                    }
                }
            }else {
                if (isInited) {
                    mViewPager.setCurrentItem(TAB_MESSAGE);
                    onChangeCameraTab(TAB_MESSAGE);
                }
            }
        }
        // Cleared on every path, so later calls only update tab visibility without changing the
        // selected page.
        isInited = false;
    }

    private void setDevicTabVisible() {
        if (deviceInfo != null && deviceInfo.isSupportMove_control()) {
            tab1Rb.setVisibility(View.VISIBLE);
        } else {
            tab1Rb.setVisibility(View.GONE);
        }
        // Preset and cruise tabs need isMy as well as the capability, while the time-lapse tab
        // needs shareType MINE.
        if (deviceInfo != null && deviceInfo.isSupportPreset() && deviceInfo.isMy) {
            tab2Rb.setVisibility(View.VISIBLE);
        } else {
            tab2Rb.setVisibility(View.GONE);
        }
        if (deviceInfo.isMy && (deviceInfo.isSupportPanorama_cruise() || deviceInfo.isSupportPreset_cruise() ||
                deviceInfo.isSupportAllday_curise() || deviceInfo.isSupportDefined_curise() || deviceInfo.isSupportMotion_track())) {
            tab3Rb.setVisibility(View.VISIBLE);
            cruiseSettingFragment.closeCruise();
        } else {
            tab3Rb.setVisibility(View.GONE);
        }
        tab4Rb.setVisibility(deviceInfo != null && deviceInfo.isSupportLapse_video() && deviceInfo.shareType == DeviceInfo.MINE ? View.VISIBLE : View.GONE);
        // The message tab is always visible for head machines.
        tab5Rb.setVisibility(View.VISIBLE);
        if (isInited) {
            // Child position i is used directly as a tab index, so this relies on the radio
            // buttons being laid out in TAB_ order. Example: with move control and presets
            // unsupported but cruise available, children 0 and 1 are GONE and index 2, cruise, is
            // chosen.
            for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
                if (mRadioGroup.getChildAt(i).getVisibility() == View.VISIBLE) {
                    mCurrentIndex = i;
                    break;
                }
            }
            onChangeCameraTab(mCurrentIndex);
            isInited = false;
        }

    }

    /**
     * Checking a different button fires onCheckedChanged, which moves the pager; checking the
     * button that is already checked fires no callback, and a value outside 0–5 only sets
     * mCurrentIndex.
     */
    public void onChangeCameraTab(int intoRelativeSchedule) {
        mCurrentIndex = intoRelativeSchedule;
        if (intoRelativeSchedule == 0) {
            mRadioGroup.check(R.id.oD0);
        } else if (intoRelativeSchedule == 1) {
            mRadioGroup.check(R.id.pD0);
        } else if (intoRelativeSchedule == 2) {
            mRadioGroup.check(R.id.qD0);
        } else if (intoRelativeSchedule == 3) {
            mRadioGroup.check(R.id.rD0);
        } else if (intoRelativeSchedule == 4) {
            mRadioGroup.check(R.id.sD0);
        }else if (intoRelativeSchedule == 5) {
            mRadioGroup.check(R.id.tD0);
        }
    }
}
