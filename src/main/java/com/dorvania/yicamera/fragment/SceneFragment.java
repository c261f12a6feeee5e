/*
 * Shows a camera's work modes as a selectable list, marks the mode the camera reports, and sends
 * mode changes, schedule time plans and the always-recording toggle back to the camera through its
 * command helper. Device state enters through getDeviceInfo or an external updateState call, which
 * fills repeatDays, the selected row and the switch before the adapter redraws. The help-style
 * clicks and the switch both run startCheckDeviceStatus, which starts a battery check and a
 * cloud-capability check and joins them with the isCheckStatus flags before doneCheckDeviceStatus
 * opens the condition screen or sends the recording command. The schedule editor is started with
 * request code 2025, and its JSON result is turned back into time plans in generateTimePlan.
 */
package com.dorvania.yicamera.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmCustomizeActivity;
import com.dorvania.yicamera.activity.cloud.MonitoringConditionActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.bean.SceneMode;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.kami_h5.KamiH5Activity;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.view.RecyclerViewDivider;
import com.syvolin.base.view.zjSwitch;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import callback3.DeviceInfoRequester;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SceneFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener, zjSwitch.OnSwitchChangeListener {
    public static final String TAG = " SceneFragment";
    private AntsCamera antsCamera;
    private DeviceInfo deviceInfo;
    private AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfoResp;
    /**
     * Rebuilt in onViewCreated and read directly by the adapter, so every change to it or to an
     * item's selected flag needs notifyDataSetChanged to show.
     */
    private List<SceneMode> sceneModeList = new ArrayList<>();
    private RecyclerView rvSceneMode;
    private DeviceInfoRequester playerInteractionListener;
    private zjSwitch swhAlwaysRecording;
    private String uid;
    Disposable refreshSubscribe;
    private boolean isSupportAllDay = false;//是否支持全天录制
    private boolean isPower = false;//是否使用电源
    private ImageView ivMonitoringWarn;//修改监测点的警告
    /**
     * JSON array text of the time plans, built by generateRepeatDays or taken from the schedule
     * editor; both an empty string and "[]" are treated as no schedule.
     */
    private String repeatDays;
    /**
     * Kept in a field so a camera response can remove the pending timeout with removeCallbacks.
     */
    private Runnable mCheckBatteryTimeOutRun = null;
    /**
     * Index 0 marks the battery check as finished and index 1 the cloud check;
     * doneCheckDeviceStatus acts only when both are true, then clears them.
     */
    private boolean[] isCheckStatus = new boolean[]{false, false};

    public static SceneFragment newInstance(String uid) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        SceneFragment fragment = new SceneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds one row per entry of sceneModeList, with the text selected state following
     * SceneMode.selected.
     */
    private BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(R.layout.fo) {
        @Override
        public int getItemCount() {
            return sceneModeList.size();
        }

        @Override
        public void onBindViewData(AntsViewHolder holder, int position) {
            SceneMode sceneMode = sceneModeList.get(position);
            holder.getTextView(R.id.rY0).setSelected(sceneMode.selected);
            holder.getTextView(R.id.rY0).setText(sceneMode.sceneName);
            // Because && binds tighter than ||, the selected test applies only to the repeatDays
            // part: a mode-2 row always gets the schedule icon when deviceInfo is null or the
            // device is not a D201, while a D201 shows it only when a non-empty schedule exists
            // and that row is selected.
            if (sceneMode.modeCode == 2 && (deviceInfo == null || !deviceInfo.isDeviceD201() || (!TextUtils.isEmpty(repeatDays) && !"[]".equals(repeatDays)) && sceneMode.selected)) {
                holder.getView(R.id.IV).setVisibility(View.VISIBLE);
                holder.getView(R.id.IV).setOnClickListener(listener);
                holder.getTextView(R.id.aU0).setText(R.string.zy2);
            } else {
                holder.getView(R.id.IV).setVisibility(View.GONE);
                holder.getView(R.id.IV).setOnClickListener(null);
                holder.getTextView(R.id.aU0).setText("");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerRxBus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.Ck, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvSceneMode = findView(R.id.Hn0);
        findView(R.id.aK0).setOnClickListener(listener);
        findView(R.id.PL0).setOnClickListener(listener);
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
        }
        deviceInfo = DevicesManager.getInstance().findByUid(uid);
        // The string and image arrays are read in parallel by the same index, so the image array
        // needs at least as many entries as the string array.
        String[] sceneStr = getResources().getStringArray(R.array.l);
        int[] sceneImg = getResources().getIntArray(R.array.m);
        sceneModeList.clear();
        for (int i = 0; i < sceneStr.length; i++) {
            // A D201 device lists only the first two modes; the loop stops at index 2.
            if (deviceInfo != null && deviceInfo.isDeviceD201() && i >= 2) {
                break;
            }
            sceneModeList.add(new SceneMode(sceneStr[i], sceneImg[i]));
        }
        adapter.setItemClickListener(this);
        rvSceneMode.setAdapter(adapter);
        rvSceneMode.setHasFixedSize(true);
        rvSceneMode.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSceneMode.addItemDecoration(new RecyclerViewDivider(getContext(), getResources().getColor(R.color.Pb)));
        adapter.notifyDataSetChanged();
        swhAlwaysRecording = findView(R.id.YC0);
        swhAlwaysRecording.setOnSwitchChangedListener(this);
        ivMonitoringWarn = findView(R.id.uH);
        ivMonitoringWarn.setOnClickListener(listener);
        // The list is filled before the device query so updateState has rows to select when the
        // answer arrives.
        getDeviceInfo();
    }

    /**
     * Uses cached device info when present. Otherwise it leaves the request to the host activity
     * when that implements DeviceInfoRequester, or else connects and queries the camera itself behind a
     * loading indicator.
     */
    public void getDeviceInfo() {
        // Expects the uid to match a stored device, since deviceInfo is dereferenced on the next
        // line without a null check.
        deviceInfo = DevicesManager.getInstance().findByUid(uid);
        antsCamera = CameraFactory.getAntsCameraForDevice(deviceInfo.toP2PDevice());
        // The camera object may already carry a device-info response; only when it does not is a
        // request made, either by the host or directly.
        deviceInfoResp = antsCamera.getCameraInfo().deviceInfo;
        if (deviceInfoResp != null) {
            updateState(deviceInfoResp);
        } else if (playerInteractionListener != null) {
            playerInteractionListener.requestDeviceInfo();
        } else {
            showLoading();
            // The connection is started before the query is queued on the same camera's command
            // helper.
            antsCamera.connectWithUpdateNonce();
            antsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp response) {
                    dismissLoading();
                    AntsLog.d(TAG, " getDeviceInfo: " + response);
                    deviceInfoResp = response;
                    updateState(deviceInfoResp);
                }

                @Override
                public void onError(int error) {
                    // On failure only the indicator is removed; the rows and switch keep whatever
                    // state they had.
                    dismissLoading();
                }
            });
        }
    }

    /**
     * Selects every mode whose modeCode equals the camera's code and clears the rest; if no mode
     * matches, no row is shown as selected.
     */
    private void updateDataSet(int modeCode) {
        for (SceneMode sceneMode : sceneModeList) {
            sceneMode.selected = sceneMode.modeCode == modeCode;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing before onViewCreated has found the switch, so a response arriving earlier is
     * dropped. repeatDays is rebuilt before updateDataSet triggers the redraw, so the schedule
     * icon in the adapter sees the new plans.
     */
    public void updateState(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfoResp) {
        AntsLog.d(TAG, " updateState: " + deviceInfoResp);
        if (deviceInfoResp != null && swhAlwaysRecording != null) {
            refreshView(deviceInfoResp.work_mode_plan_time);
            generateRepeatDays(deviceInfoResp.work_mode_plan_time);
            updateDataSet(deviceInfoResp.work_mode);
            swhAlwaysRecording.setChecked(deviceInfoResp.run_always == 1);
        }
    }

    /**
     * Sets the first mode's sceneKey label, and only while the fragment is attached, since
     * getString needs a context.
     */
    private void refreshView(List<AVIOCTRLDEFs.SceneTimePlan> sceneTimePlans) {
        if (getActivity() == null) return;
        if (sceneModeList.size() > 0) {
            sceneModeList.get(0).sceneKey = getString(R.string.zy2);
        }
    }

    /**
     * Writes each plan as an object with starttime, endtime, enable and repeatday; two plans give
     * "[{...},{...}]", while a null or empty list gives "". If a JSONException is thrown,
     * repeatDays keeps its earlier value.
     */
    private void generateRepeatDays(List<AVIOCTRLDEFs.SceneTimePlan> sceneTimePlans) {
        JSONArray jsonArray = new JSONArray();
        try {
            if (sceneTimePlans != null) {
                JSONObject item;
                for (AVIOCTRLDEFs.SceneTimePlan timePlan : sceneTimePlans) {
                    item = new JSONObject();
                    item.put("starttime", timePlan.starttime);
                    item.put("endtime", timePlan.endtime);
                    item.put("enable", timePlan.enable);
                    item.put("repeatday", timePlan.repeatday);
                    jsonArray.put(item);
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


    private void registerRxBus() {
    }

    /**
     * One listener serves the help button, the schedule icon in the adapter rows, the warning icon
     * and the PL0 view, told apart by view id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.aK0://工作模式帮助
                    KamiH5Activity.Companion.launch(getActivity(),
                            null,
                            KamiH5Activity.Companion.getH5PageScene());
                    break;
                case R.id.IV:
                    Intent intent = new Intent(getActivity(), CameraAlarmCustomizeActivity.class);
                    intent.putExtra("uid", uid);
                    intent.putExtra("Timeperiods", repeatDays);
                    intent.putExtra("INTENT_FROM", 1);
                    // The request code 2025 is the one onActivityResult checks before reading the
                    // edited schedule.
                    startActivityForResult(intent, 2025);
                    StatisticHelper.reportYiEvent(getActivity().getApplicationContext(), YiEvent.Kami_camera_W10modeScheduleSetting);
                    break;
                case R.id.uH:
                case R.id.PL0:
                    // Passing gotoSetting as true makes the joined status checks end by opening
                    // the monitoring-condition screen instead of sending a command.
                    startCheckDeviceStatus(true, false);
                    break;
                default:
            }

        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Hosts that don't implement DeviceInfoRequester leave the listener null, and getDeviceInfo then
        // queries the camera directly.
        if (activity instanceof DeviceInfoRequester) {
            playerInteractionListener = (DeviceInfoRequester) activity;
        }
    }

    /**
     * Choosing the scheduled mode (code 2) while no schedule exists opens the schedule editor,
     * directly on a D201 and through a confirmation dialog's left button otherwise. Any other
     * choice sends the mode only if it is not already selected, and reports a statistic event
     * keyed by list position.
     */
    @Override
    public void onItemClick(View view, int position) {
        SceneMode sceneMode = sceneModeList.get(position);
        if (sceneMode.modeCode == 2 && (TextUtils.isEmpty(repeatDays) || "[]".equals(repeatDays))) {
            if (deviceInfo != null && deviceInfo.isDeviceD201()) {
                Intent intent = new Intent(getActivity(), CameraAlarmCustomizeActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("Timeperiods", repeatDays);
                intent.putExtra("INTENT_FROM", 1);
                startActivityForResult(intent, 2025);
            } else {
                //排班
                getHelper().showDialog(R.string.TR0, R.string.uy2, R.string.rz2, true, new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment fragment) {
                        Intent intent = new Intent(getActivity(), CameraAlarmCustomizeActivity.class);
                        intent.putExtra("uid", uid);
                        intent.putExtra("Timeperiods", repeatDays);
                        intent.putExtra("INTENT_FROM", 1);
                        startActivityForResult(intent, 2025);
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment fragment) {

                    }
                });
            }
        } else {
            if (!sceneMode.selected) {
                setSceneMode(sceneMode.modeCode);
            }
            switch (position) {
                case 0:
                    StatisticHelper.reportYiEvent(getActivity().getApplicationContext(), YiEvent.Kami_camera_W10modeSchedule);
                    break;
                case 1:
                    StatisticHelper.reportYiEvent(getActivity().getApplicationContext(), YiEvent.Kami_camera_W10modePIROn);
                    break;
                case 2:
                    StatisticHelper.reportYiEvent(getActivity().getApplicationContext(), YiEvent.Kami_camera_W10modePIROff);
                    break;
                default:
            }
        }

    }

    /**
     * The list selection changes only after the camera confirms the mode; on error the previous
     * row stays selected and an error message is shown.
     */
    private void setSceneMode(final int modeCode) {
        showLoading();
        antsCamera.getCommandHelper().setSceneMode(modeCode, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp response) {
                dismissLoading();
                getHelper().showMessage(R.string.VB2);
                updateDataSet(modeCode);
            }

            @Override
            public void onError(int error) {
                dismissLoading();
                getHelper().showMessage(R.string.TB2);
            }
        });
    }

    /**
     * The switch is put back to off at once; it turns on again only when the camera's answer
     * reaches updateState through setMonitoringCondition.
     */
    @Override
    public void onSwitchChanged(zjSwitch zjSwitch, final boolean status) {
        swhAlwaysRecording.setChecked(false);
        startCheckDeviceStatus(false, status);
    }

    /**
     * 启动/关闭全时录制
     *
     * @param isOpen
     */
    private void setMonitoringCondition(final boolean isOpen) {
        // The boolean is sent as 1 for on and 0 for off.
        antsCamera.getCommandHelper().setSceneModeMonitoringState(isOpen ? 1 : 0, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp response) {
                // The returned device info refreshes the rows and sets the switch from run_always.
                updateState(response);
            }

            @Override
            public void onError(int error) {
                getHelper().showMessage(R.string.Xo2);
            }
        });
    }
    /**
     * The flags are cleared before both checks start, so results from an earlier run cannot
     * complete this one. The cloud check finishes without waiting, so the join usually completes
     * when the battery check answers or times out.
     */
    private void startCheckDeviceStatus(boolean gotoSetting, boolean isOpen) {
        isCheckStatus[0] = false;
        isCheckStatus[1] = false;
        showLoading();
        checkDeviceBattery(gotoSetting, isOpen);
        checkCloudStatus(gotoSetting, isOpen);
    }

    private void checkCloudStatus(final boolean gotoSetting, final boolean isOpen) {
        // Reads the device's cloud record, which must exist for this uid because its result is
        // used without a null check.
        isSupportAllDay = CloudManager.getDefaultInstance().findDeviceCloudInfo(uid).isSupportAllDay();
        isCheckStatus[1] = true;
        doneCheckDeviceStatus(gotoSetting, isOpen);
    }

    private void checkDeviceBattery(final boolean gotoSetting, final boolean isOpen) {
        // Fallback that fires after 5000 ms if the camera has not answered, using the charger
        // state in the last device-info response.
        mCheckBatteryTimeOutRun = new Runnable() {
            @Override
            public void run() {
                if (deviceInfoResp != null) {
                    isPower = deviceInfoResp.charger_plugin == 1;
                }
                isCheckStatus[0] = true;
                doneCheckDeviceStatus(gotoSetting, isOpen);
            }
        };
        // Posted before the request so a response that comes quickly can still cancel it.
        getHandler().postDelayed(mCheckBatteryTimeOutRun, 5000);
        antsCamera.getCommandHelper().getRealtimeState(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlGetRealtimeStateResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsAVIoctrlGetRealtimeStateResp realtimeState) {
                if (realtimeState != null) {
                    isPower = realtimeState.charger_plugin == 1;
                } else if (deviceInfoResp != null) {
                    isPower = deviceInfoResp.charger_plugin == 1;
                }
                isCheckStatus[0] = true;
                // Cancels the timeout; if the timeout fired first, the flags were already cleared,
                // so this late answer sets only index 0 and the join does not run a second time.
                getHandler().removeCallbacks(mCheckBatteryTimeOutRun);
                doneCheckDeviceStatus(gotoSetting, isOpen);
            }

            @Override
            public void onError(int error) {
                if (deviceInfoResp != null) {
                    isPower = deviceInfoResp.charger_plugin == 1;
                }
                isCheckStatus[0] = true;
                doneCheckDeviceStatus(gotoSetting, isOpen);
                getHandler().removeCallbacks(mCheckBatteryTimeOutRun);
            }
        });
    }

    /**
     * Decides the action once both checks have finished. For example, turning recording on while
     * not charging or without all-day cloud support turns the switch off and opens the condition
     * screen; turning it off always sends the command, whatever the power state.
     */
    private void doneCheckDeviceStatus(boolean gotoSetting, boolean isOpen) {
        if (isCheckStatus[0] && isCheckStatus[1]) {
            isCheckStatus[0] = false;
            isCheckStatus[1] = false;
            dismissLoading();
            if (gotoSetting) {
                toMonitoringCondition();
            } else if (isPower && isSupportAllDay || !isOpen) {
                setMonitoringCondition(isOpen);
            } else {
                swhAlwaysRecording.setChecked(false);
                toMonitoringCondition();
            }
        }
    }

    /**
     * Passes the check results and the device uid so the condition screen can show which
     * requirement is not met.
     */
    private void toMonitoringCondition() {
        Intent intent = new Intent(getActivity(), MonitoringConditionActivity.class);
        intent.putExtra("DEVICE_POWER", isPower);
        intent.putExtra("DEVICE_CLOUD", isSupportAllDay);
        intent.putExtra("DEVICE_UID", deviceInfo.UID);
        startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the schedule editor is handled, and that result is expected to
        // carry its data intent.
        if (requestCode == 2025 && resultCode == Activity.RESULT_OK) {
            String repeatDays = data.getStringExtra("Timeperiods");
            AntsLog.d(TAG, " onActivityResult repeatDays: " + repeatDays);
            generateTimePlan(repeatDays);
        }
    }

    /**
     * Turns the editor's JSON text back into time plans; missing keys fall back to 0, false and
     * the optString default. On a JSONException nothing is sent.
     */
    private void generateTimePlan(final String repeatDays) {
        try {
            List<AVIOCTRLDEFs.SceneTimePlan> sceneTimePlans = new ArrayList<>();
            JSONArray array = new JSONArray(repeatDays);
            AVIOCTRLDEFs.SceneTimePlan timePlan;
            JSONObject jsonObject;
            for (int i = 0; i < array.length(); i++) {
                jsonObject = array.optJSONObject(i);
                timePlan = new AVIOCTRLDEFs.SceneTimePlan();
                // The int is narrowed to a byte, so only its low 8 bits are kept.
                timePlan.starttime = (byte) jsonObject.optInt("starttime");
                timePlan.endtime = (byte) jsonObject.optInt("endtime");
                timePlan.enable = jsonObject.optBoolean("enable");
                timePlan.repeatday = jsonObject.optString("repeatday");
                sceneTimePlans.add(timePlan);
            }
            showLoading();
            antsCamera.getCommandHelper().setSceneModeCustomTimeperiod(sceneTimePlans, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp response) {
                    dismissLoading();
                    refreshView(response.work_mode_plan_time);
                    deviceInfoResp = response;
                    // Assigns the field, not the same-named parameter, so the new schedule is
                    // stored only after the camera accepts it.
                    SceneFragment.this.repeatDays = repeatDays;
                }

                @Override
                public void onError(int error) {
                    dismissLoading();
                }
            });
            // Runs right after the time-period request is sent, without waiting for its answer: a
            // D201 stores the schedule at once and switches to mode 0 when the plan list is empty,
            // or to mode 2 otherwise.
            if (deviceInfo != null && deviceInfo.isDeviceD201()) {
                SceneFragment.this.repeatDays = repeatDays;
                if (sceneTimePlans.isEmpty()) {
                    setSceneMode(0);
                } else {
                    setSceneMode(2);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription, if one was set, when the fragment is destroyed.
        if (refreshSubscribe != null) {
            refreshSubscribe.dispose();
        }
    }
}
