/*
 * Shows the camera's scene modes as a list built from two resource arrays, lets the user pick one
 * and sends that pick to the camera, and manages a custom time plan and an always-recording
 * switch. Device state arrives through updateState, from the camera's cached device info or from a
 * fresh request, and sets the selected row, the custom-time text, the repeatDays JSON and the
 * switch. The custom-time screen receives repeatDays and returns a new plan through
 * onActivityResult under request code 2023. Before the switch state is sent, a battery check and a
 * cloud check run together and are joined through the isCheckStatus flags.
 */
package com.syvolin.devicefunction.scene;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.view.RecyclerViewDivider;
import com.syvolin.base.view.zjSwitch;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.camera.sdk.P2PDevice;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.R;

import app.rx.DeviceInfo2;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own row click listener and switch listener, so the user's actions on the rows and
 * on the always-recording switch arrive in onItemClick and onSwitchChanged.
 */
public class SceneFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener, zjSwitch.OnSwitchChangeListener {
    public static final String TAG = " SceneFragment";

    /**
     * Holds one entry per scene mode, filled in onViewCreated; entry 0 also carries the
     * custom-time description shown on the mode-2 row.
     */
    private List<SceneMode> sceneModeList = new ArrayList<>();
    private RecyclerView rvSceneMode;
    private zjSwitch swhAlwaysRecording;
    /**
     * repeatDays holds the current time plans as a JSON array string, or an empty string when the
     * camera reports none; it is passed to the custom-time screen and tested in onItemClick.
     */
    private String uid, repeatDays;
    private ImageView ivMonitoringWarn;
    private DeviceInfo2 deviceInfo;
    /**
     * Holds the last device info received from the camera, which is the fallback source for the
     * charger state when the live query gives nothing.
     */
    private AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfoResp;
    private AntsCamera antsCamera;
    Disposable refreshSubscribe;
    /**
     * Holds the results of the last status check: whether the all-day cloud plan is supported and
     * whether a charger is plugged in.
     */
    private boolean isSupportAllDay = false, isPower = false;
    /**
     * Kept in a field so that the camera reply can cancel the pending 5-second fallback.
     */
    private Runnable mCheckBatteryTimeOutRun = null;
    /**
     * Completion flags for the two checks started together: index 0 is the battery check and index
     * 1 is the cloud check.
     */
    private boolean[] isCheckStatus = {false, false};
    /**
     * Binds each SceneMode row; only the row whose mode is 2 shows the custom-time area and makes
     * it clickable.
     */
    private BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(R.layout.item_scene_mode) {
        @Override
        public int getItemCount() {
            return sceneModeList.size();
        }

        @Override
        public void onBindViewData(AntsViewHolder holder, int position) {

            SceneMode sceneMode = sceneModeList.get(position);
            holder.getTextView(R.id.tvSceneModeName).setSelected(sceneMode.selected);
            holder.getTextView(R.id.tvSceneModeName).setText(sceneMode.name);
            // Rows are recycled, so the other branch must hide the area and drop the listener, or
            // a reused view would keep the custom-time controls.
            if (sceneMode.mode == 2) {
                holder.getView(R.id.llCustomTime).setVisibility(View.VISIBLE);
                holder.getView(R.id.llCustomTime).setOnClickListener(listener);
                // The text is read from entry 0's description, where refreshView writes it, and
                // falls back to the default custom-time label when that description is empty.
                holder.getTextView(R.id.tvCustomTime).setText(TextUtils.isEmpty(sceneModeList.get(0).description) ? getString(R.string.scene_custom_time) : sceneModeList.get(0).description);
            } else {
                holder.getView(R.id.llCustomTime).setVisibility(View.GONE);
                holder.getView(R.id.llCustomTime).setOnClickListener(null);
            }
        }
    };

    /**
     * One click handler serves the help link, the custom-time area and the monitoring warning
     * views, and tells them apart by view id.
     */
    private View.OnClickListener listener = v -> {
        int id = v.getId();
        if (id == R.id.tvSceneHelp) {
            ARouter.getInstance().build("/system/kamih5activity")
                    .withString("did", "UID")
                    .withString("DEVICE_MODEL", "MODEL")
                    .withString("DEVICE_NAME", "")
                    .withString("page", "Scene")
                    .navigation();
        } else if (id == R.id.llCustomTime) {
            // Opens the custom-time editor with the current plan; 2023 is the request code that
            // onActivityResult checks for the returned plan.
            ARouter.getInstance().build("/system/alarm_customize")
                    .withString("uid", uid)
                    .withString("Timeperiods", repeatDays)
                    .withInt("INTENT_FROM", 1)
                    .navigation(getActivity(), 2023);
        } else if (id == R.id.ivMonitoringWarn || id == R.id.tvMonitoringCondition) {
            // Passing true makes the check end by opening the monitoring-condition screen,
            // whatever the results are.
            startCheckDeviceStatus(true, false);
        }
    };

   /*******************************业务函数*******************************/

    public static SceneFragment newInstance(String uid) {
        // The uid is stored in the arguments and read back in onViewCreated, so it survives
        // recreation of the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        SceneFragment sceneModeFragment = new SceneFragment();
        sceneModeFragment.setArguments(bundle);
        return sceneModeFragment;
    }

    /**
     * Clears both flags before starting, so results from an earlier check cannot count toward this
     * one; the cloud check finishes synchronously, so the battery check decides when
     * doneCheckDeviceStatus proceeds.
     */
    private void startCheckDeviceStatus(boolean isShowMonitoringCondition, boolean isChecked) {
        isCheckStatus[0] = false;
        isCheckStatus[1] = false;
        showLoading();
        checkDeviceBattery(isShowMonitoringCondition, isChecked);
        checkCloudStatus(isShowMonitoringCondition, isChecked);
    }

    /**
     * Asks the camera for its realtime state to learn whether a charger is plugged in; whichever
     * comes first of the reply, the error or the timeout marks the battery check done.
     */
    private void checkDeviceBattery(boolean isShowMonitoringCondition, boolean isChecked) {
        // Falls back to the cached device info if the camera does not answer within 5 seconds
        mCheckBatteryTimeOutRun = new Runnable() {
            @Override
            public void run() {
                if (deviceInfoResp != null) {
                    isPower = (deviceInfoResp.charger_plugin == 1);
                }
                isCheckStatus[0] = true;
                doneCheckDeviceStatus(isShowMonitoringCondition, isChecked);
            }
        };
        getHandler().postDelayed(mCheckBatteryTimeOutRun, 5000);
        antsCamera.getCommandHelper().getRealtimeState(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlGetRealtimeStateResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsAVIoctrlGetRealtimeStateResp resp) {
                if (resp != null) {
                    // A reply decides isPower directly; with no reply object the cached device
                    // info is used, and if that is also absent isPower keeps its previous value.
                    isPower = (resp.charger_plugin == 1);
                } else if (deviceInfoResp != null) {
                    isPower = deviceInfoResp != null && deviceInfoResp.charger_plugin == 1;
                }
                isCheckStatus[0] = true;
                // Cancels the timeout runnable so it cannot run doneCheckDeviceStatus a second
                // time.
                getHandler().removeCallbacks(mCheckBatteryTimeOutRun);
                doneCheckDeviceStatus(isShowMonitoringCondition, isChecked);
            }

            @Override
            public void onError(int code) {
                if (deviceInfoResp != null) {
                    isPower = (deviceInfoResp.charger_plugin == 1);
                }
                isCheckStatus[0] = true;
                doneCheckDeviceStatus(isShowMonitoringCondition, isChecked);
                getHandler().removeCallbacks(mCheckBatteryTimeOutRun);
            }
        });
    }

    private void checkCloudStatus(boolean isShowMonitoringCondition, boolean isChecked) {
        // Reads the cloud info held locally for this uid, so this check is complete before the
        // method returns.
        isSupportAllDay = CloudManager.getDefaultInstance().findDeviceCloudInfo(uid).isSupportAllDay();
        isCheckStatus[1] = true;
        doneCheckDeviceStatus(isShowMonitoringCondition, isChecked);
    }

    private void doneCheckDeviceStatus(boolean isShowMonitoringCondition, boolean isChecked) {
        // Continues only once both the battery and the cloud check have finished
        if (isCheckStatus[0] && isCheckStatus[1]) {
            // Resetting the flags here means that a later completion, such as a reply arriving
            // after the timeout already ran, finds flag 1 false and does nothing.
            isCheckStatus[0] = false;
            isCheckStatus[1] = false;
            dismissLoading();
            if (isShowMonitoringCondition) {
                toMonitoringCondition();
            } else {
                // Turning the switch on needs both a charger and the all-day cloud plan. For
                // example, isChecked true with isPower true and isSupportAllDay false leaves the
                // switch off and opens the condition screen. Turning the switch off is always sent
                // to the camera.
                if ((!isPower || !isSupportAllDay) && isChecked) {
                    swhAlwaysRecording.setChecked(false);
                    toMonitoringCondition();
                } else {
                    setMonitoringCondition(isChecked);
                }
            }
        }
    }

    /**
     * Opens the monitoring-condition screen with the two check results and the device uid.
     */
    private void toMonitoringCondition() {
        ARouter.getInstance().build("/system/monitor_condition")
                .withBoolean("DEVICE_POWER", isPower)
                .withBoolean("DEVICE_CLOUD", isSupportAllDay)
                .withString("DEVICE_UID", deviceInfo.getUid()).navigation();
    }

    /**
     * Sends the chosen mode to the camera; on success the selection is updated locally from the
     * requested mode rather than from the reply.
     */
    private void setSceneMode(final int mode) {
        showLoading();
        antsCamera.getCommandHelper().setSceneMode(mode, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
                dismissLoading();
                getHelper().showMessage(R.string.scene_set_success);
                updateDataSet(mode);
            }

            @Override
            public void onError(int code) {
                dismissLoading();
                getHelper().showMessage(R.string.scene_set_failed);
            }
        });
    }

    private void setMonitoringCondition(final boolean isChecked) {
        // The camera takes 1 for on and 0 for off; its reply is applied through updateState, which
        // sets the switch from run_always.
        antsCamera.getCommandHelper().setSceneModeMonitoringState(isChecked ? 1 : 0, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
                updateState(resp);
            }

            @Override
            public void onError(int code) {
                getHelper().showMessage(R.string.scene_set_failed);
            }
        });
    }


    /**
     * Marks only the entries whose mode equals the given value. For instance, with entry modes 0,
     * 1 and 2 and mode 1, only the middle entry is selected; a value that matches no entry leaves
     * every row unselected.
     */
    private void updateDataSet(int mode) {
        for (SceneMode sceneMode : sceneModeList) {
            sceneMode.selected = sceneMode.mode == mode;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Resolves the device and its camera from the uid, which must already be set, and uses the
     * camera's cached device info when it exists; otherwise it connects, requests the info and
     * applies the reply through updateState.
     */
    public void getDeviceInfo() {
        deviceInfo = BaseApplication.Companion.getInstance().appComponent.deviceDataSource().findDevice(uid);
        P2PDevice antsDevice = BaseApplication.Companion.getInstance().appComponent.deviceDataSource().getP2PDevice(deviceInfo);
        antsCamera = BaseApplication.Companion.getInstance().appComponent.deviceDataSource().createCamera(antsDevice);
        deviceInfoResp = antsCamera.getCameraInfo().deviceInfo;
        if (deviceInfoResp != null) {
            updateState(deviceInfoResp);
        } else {
            showLoading();
            antsCamera.connectWithUpdateNonce();
            antsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
                    dismissLoading();
                    AntsLog.d(TAG, " getDeviceInfo: " + resp);
                    deviceInfoResp = resp;
                    updateState(deviceInfoResp);
                }

                @Override
                public void onError(int code) {
                    dismissLoading();
                }
            });
        }
    }

    /*****************************生命周期函数***********************************/

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scene_mode, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvSceneMode = (RecyclerView) findView(R.id.rvSceneMode);
        findView(R.id.tvSceneHelp).setOnClickListener(listener);
        findView(R.id.tvMonitoringCondition).setOnClickListener(listener);
        // uid is read here because getDeviceInfo, called at the end of this method, needs it to
        // find the device.
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
        }
        String[] sceneMode = getResources().getStringArray(R.array.scene_mode_names);
        int[] sceneModeType = getResources().getIntArray(R.array.scene_mode_values);
        sceneModeList.clear();
        // Names and values are paired by index, so the values array must be at least as long as
        // the names array.
        for (int i = 0; i < sceneMode.length; i++) {
            sceneModeList.add(new SceneMode(sceneMode[i], sceneModeType[i]));
        }
        adapter.setItemClickListener(this);
        rvSceneMode.setAdapter(adapter);
        rvSceneMode.setHasFixedSize(true);
        rvSceneMode.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSceneMode.addItemDecoration(new RecyclerViewDivider(getContext(), getResources().getColor(R.color.scene_divider)));
        adapter.notifyDataSetChanged();
        swhAlwaysRecording = (zjSwitch) findView(R.id.swhAlwaysRecording);
        swhAlwaysRecording.setOnSwitchChangedListener(this);
        ivMonitoringWarn = (ImageView) findView(R.id.ivMonitoringWarn);
        ivMonitoringWarn.setOnClickListener(listener);
        getDeviceInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the custom-time screen's result is handled; its Timeperiods extra holds the edited
        // plans as a JSON array string.
        if (requestCode == 2023 && resultCode == Activity.RESULT_OK) {
            String repeats = data.getStringExtra("Timeperiods");
            AntsLog.d(TAG, " onActivityResult repeatDays: " + repeats);
            generateTimePlan(repeats);
        }
    }

    /**
     * Parses the JSON array from the custom-time screen into SceneTimePlan objects and sends them
     * to the camera; repeatDays is replaced only after the camera accepts them, so a failed send
     * leaves the previous plan in place.
     */
    private void generateTimePlan(String repeats) {

        try {
            List<AVIOCTRLDEFs.SceneTimePlan> timePlans = new ArrayList<>();
            JSONArray root = new JSONArray(repeats);
            for (int i = 0; i < root.length(); i++) {
                JSONObject jsonObject = root.optJSONObject(i);
                AVIOCTRLDEFs.SceneTimePlan plan = new AVIOCTRLDEFs.SceneTimePlan();
                // Hours are cast to byte, and missing keys give 0, false or an empty string
                // through the opt methods; a malformed string ends in the catch below without
                // contacting the camera.
                plan.starttime = (byte) jsonObject.optInt("starttime");
                plan.endtime = (byte) jsonObject.optInt("endtime");
                plan.enable = jsonObject.optBoolean("enable");
                plan.repeatday = jsonObject.optString("repeatday");
                timePlans.add(plan);
            }
            AntsLog.d(TAG, " onActivityResult repeats: " + repeats);
            showLoading();
            antsCamera.getCommandHelper().setSceneModeCustomTimeperiod(timePlans, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
                    dismissLoading();
                    // The description is taken from the camera's reply, not from the edited plans.
                    refreshView(resp.work_mode_plan_time);
                    deviceInfoResp = resp;
                    repeatDays = repeats;
                    AntsLog.d(TAG, " generateTimePlan setSceneModeCustomTimeperiod: repeats = " + repeats);
                    AntsLog.d(TAG, " generateTimePlan setSceneModeCustomTimeperiod: repeatDays = " + repeatDays);
                }

                @Override
                public void onError(int code) {
                    dismissLoading();
                    AntsLog.d(TAG, " generateTimePlan setSceneModeCustomTimeperiod: errorCode " + code);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Choosing the custom-time mode with no plan yet asks the user to set a plan first; any other
     * row, or the custom row once a plan exists, is sent to the camera unless it is already
     * selected.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        SceneMode sceneMode = sceneModeList.get(position);
        if (sceneMode.mode == 2 && TextUtils.isEmpty(repeatDays)) {
            getHelper().showDialog(R.string.scene_dialog_title, R.string.scene_dialog_message, R.string.scene_dialog_confirm, true, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialogFragment) {
                    // The left button opens the custom-time editor, and its result comes back
                    // through onActivityResult and generateTimePlan.
                    ARouter.getInstance().build("/system/alarm_customize")
                            .withString("uid", uid)
                            .withString("Timeperiods", repeatDays)
                            .withInt("INTENT_FROM", 1)
                            .navigation(getActivity(), 2023);
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialogFragment) {
                }
            });
        } else if (!sceneMode.selected) {
            setSceneMode(sceneMode.mode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshSubscribe != null)
            refreshSubscribe.dispose();
    }

    @Override
    public void onSwitchChanged(zjSwitch switchButton, boolean isChecked) {
        // Forces the switch off at once; it turns on only when a later device reply reports
        // run_always as 1 through updateState.
        swhAlwaysRecording.setChecked(false);
        startCheckDeviceStatus(false, isChecked);
    }

    /**
     * Sets entry 0's description: one plan shows its hours, so starttime 8 and endtime 20 give
     * 08:00-20:00; several plans show a fixed label; no plan restores the default label.
     */
    private void refreshView(List<AVIOCTRLDEFs.SceneTimePlan> timePlans) {
        if (timePlans != null && !timePlans.isEmpty()) {
            if (timePlans.size() == 1) {
                sceneModeList.get(0).description = String.format("%02d:00-%02d:00", timePlans.get(0).starttime, timePlans.get(0).endtime);
            } else {
                sceneModeList.get(0).description = getString(R.string.scene_multiple_time_periods);
            }
        } else {
            if (sceneModeList != null && sceneModeList.size() > 0) {
                sceneModeList.get(0).description = getString(R.string.scene_custom_time);
            }
        }
    }

    /**
     * Applies a device info reply to the whole screen, and a null reply changes nothing;
     * updateDataSet runs after refreshView, so its notifyDataSetChanged also redraws the new
     * description.
     */
    public void updateState(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
        AntsLog.d(TAG, " updateState: " + resp);
        if (resp != null) {
            refreshView(resp.work_mode_plan_time);
            generateRepeatDays(resp.work_mode_plan_time);
            updateDataSet(resp.work_mode);
            // The switch may still be null if a reply arrives before onViewCreated has looked it
            // up.
            if (swhAlwaysRecording != null) {
                swhAlwaysRecording.setChecked(resp.run_always == 1);
            }
        }
    }

    /**
     * Turns the plans back into the same JSON shape that generateTimePlan reads, which keeps
     * repeatDays in step with the camera.
     */
    private void generateRepeatDays(List<AVIOCTRLDEFs.SceneTimePlan> timePlans) {
        JSONArray repeatDaysJSONArray = new JSONArray();
        try {
            if (timePlans != null) {
                for (AVIOCTRLDEFs.SceneTimePlan timePlan : timePlans) {
                    JSONObject repeatDaysJSONObject = new JSONObject();
                    repeatDaysJSONObject.put("starttime", timePlan.starttime);
                    repeatDaysJSONObject.put("endtime", timePlan.endtime);
                    repeatDaysJSONObject.put("enable", timePlan.enable);
                    repeatDaysJSONObject.put("repeatday", timePlan.repeatday);
                    repeatDaysJSONArray.put(repeatDaysJSONObject);
                }
            } else {
                AntsLog.d(TAG, " generateRepeatDays: timePlans == null");
            }

            // An empty or null list gives an empty string, which onItemClick treats as having no
            // custom plan and answers with the dialog.
            if (repeatDaysJSONArray.length() > 0) {
                repeatDays = repeatDaysJSONArray.toString();
            } else {
                repeatDays = "";
            }
            AntsLog.d(TAG, " generateRepeatDays: " + repeatDays);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
