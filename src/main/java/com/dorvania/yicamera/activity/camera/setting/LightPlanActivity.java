/*
 * Shows and edits up to three light schedule periods on the camera whose device is found by the
 * "uid" extra. onCreate connects the camera, requests the current plan, and fills
 * lightingPlanInfos from the reply; that list backs the RecyclerView adapter. Each change (switch
 * toggle, add or edit through the picker dialog, or delete) mutates the list, refreshes the
 * adapter and sends the whole list to the camera through setLightingPlan. The add text is visible
 * only while fewer than three periods exist. The dialogs use a four-column wheel of hour, minute,
 * hour, minute in which each index equals its value.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.LightingPlanInfoNew;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.fragment.LightPlanPickerDialogFragment;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.PincodeUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.util.ToastUtil;
import com.dorvania.yicamera.view.RecyclerViewNoLastDivider;
import com.dorvania.yicamera.view.zjSwitch;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.AVIOCTRLDEFs.LightPlan;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 灯光计划
 */
public class LightPlanActivity extends SimpleBarRootActivity implements View.OnClickListener {
    private static final String TAG = "LightPlanActivity";
    /**
     * Single model for the periods: the adapter reads it, the dialogs edit it by index, and
     * setLightingPlan sends all of it.
     */
    private ArrayList<LightingPlanInfoNew> lightingPlanInfos = new ArrayList<>();
    private TextView tvAddRecordPeriod;
    private BaseRecyclerAdapter adapter;
    private RecyclerView rvLightingPlan;
    private LightPlanPickerDialogFragment mPickerDialogRecordPeriod;
    /**
     * Four columns: start hour, start minute, end hour, end minute; index i holds i zero-padded,
     * so index and value coincide.
     */
    private List<String[]> wheelDataSet;
    private List<String> wheelLabels = null;
    private String uid;
    private DeviceInfo mDeviceInfo;
    private AntsCamera mAntsCamera;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p4);
        setTitle(R.string.lS0);
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        DeviceInfo info = DevicesManager.getInstance().findByUid(uid);
        mDeviceInfo = info;
        // Without a stored device there is no camera to talk to, so the screen closes before any
        // view setup.
        if (info == null) {
            finish();
            return;
        }
        mAntsCamera = CameraFactory.getAntsCameraForDevice(info.toP2PDevice());
        mAntsCamera.connect();
        // The adapter is created before the plan request because the reply callback calls
        // adapter.notifyDataSetChanged.
        initAdapt();
        getLightingPlan();
        rvLightingPlan = (RecyclerView) findView(R.id.yn0);
        rvLightingPlan.setLayoutManager(new LinearLayoutManager(this));
        rvLightingPlan.addItemDecoration(new RecyclerViewNoLastDivider(DisplayUtil.dpToPx(1.0F), getResources().getColor(R.color.n7)));
        rvLightingPlan.setAdapter(adapter);
        tvAddRecordPeriod = (TextView) findView(R.id.nK0);
        tvAddRecordPeriod.setOnClickListener(this);
        generateDataSetAndLabel();
        // Opens the edit dialog for the first period only if lightingPlanInfos already holds one
        // at this point; otherwise nothing is shown.
        showUpdateDialog(0);
    }

    /**
     * Hours 00..23 and minutes 00..59 with two digits; the same two arrays serve both the start
     * and the end columns.
     */
    private void generateDataSetAndLabel() {
        String[] hours = new String[24];
        for (int i = 0; i < 24; i++) {
            hours[i] = String.format(Locale.getDefault(), "%02d", i);
        }
        String[] minutes = new String[60];
        for (int i = 0; i < 60; i++) {
            minutes[i] = String.format(Locale.getDefault(), "%02d", i);
        }
        wheelDataSet = Arrays.asList(hours, minutes, hours, minutes);
    }

    /**
     * Asks the camera for the plan behind a loading indicator. On success the list's contents are
     * replaced by one LightingPlanInfoNew per RecordTime, in reply order, and then the add text
     * and the adapter are updated. A null plan, a null list or an error only dismisses the loading
     * indicator and keeps the current list.
     */
    private void getLightingPlan() {
        showLoading();
        AntsLog.d(TAG, "getLightingPlan firmwareVersion:" + mDeviceInfo.firmwareVersion);
        mAntsCamera.getCommandHelper().getAlertLightingPlanNew(new CameraCommandHelper.OnCommandResponse<LightPlan>() {
            @Override
            public void onResult(LightPlan lightPlan) {
                dismissLoading();
                if (lightPlan == null) {
                    return;
                }
                List<LightPlan.RecordTime> recordTimeList = lightPlan.recordTimeList;
                if (recordTimeList == null) return;
                // Cleared only after the reply is known to hold a list, so an empty or null reply
                // leaves the old entries in place.
                lightingPlanInfos.clear();
                for (int i = 0; i < recordTimeList.size(); i++) {
                    LightPlan.RecordTime recordTime = recordTimeList.get(i);
                    lightingPlanInfos.add(new LightingPlanInfoNew(recordTime.starttime, recordTime.endtime, recordTime.minuteStartTime, recordTime.minuteEndTime,
                            recordTime.enable, recordTime.repeatday));
                }
                if (lightingPlanInfos.size() < 3) { //最多3个时段设置
                    tvAddRecordPeriod.setVisibility(View.VISIBLE);
                } else {
                    tvAddRecordPeriod.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int i) {
                dismissLoading();
            }
        });
    }

    /**
     * Binds each row from lightingPlanInfos by position, with time-range text, repeat-day text and
     * an enable switch; tapping a row opens the edit dialog for that index.
     */
    private void initAdapt() {
        (adapter = new BaseRecyclerAdapter(R.layout.vn) {
            @Override
            public int getItemCount() {
                return lightingPlanInfos.size();
            }

            @Override
            public void onBindViewData(AntsViewHolder holder, final int position) {
                LightingPlanInfoNew planInfo = lightingPlanInfos.get(position);
                // A start later than the end, as in 22:00~06:00 or 07:30~07:15, gets the
                // R.string.gK0 text placed before the end time.
                if ((planInfo != null && planInfo.getStarTime() > planInfo.getEndTime()) || (planInfo.getStarTime() == planInfo.getEndTime() && planInfo.getMinuteStartTime() > planInfo.getMinuteEndTime())) {
                    holder.getTextView(R.id.J01).setText(String.format(Locale.getDefault(), "%02d:%02d~%s%02d:%02d", planInfo.getStarTime(), planInfo.getMinuteStartTime(), getString(R.string.gK0), planInfo.getEndTime(), planInfo.getMinuteEndTime()));

                } else {
                    holder.getTextView(R.id.J01).setText(String.format(Locale.getDefault(), "%02d:%02d~%02d:%02d", planInfo.getStarTime(), planInfo.getMinuteStartTime(), planInfo.getEndTime(), planInfo.getMinuteEndTime()));
                }
                // formatRepeatDays turns the stored repeat string into display text; the one
                // result equal to R.string.cS0 is swapped for TimeUtil.todayMonthDay().
                String formatRepeatDays = PincodeUtil.formatRepeatDays(LightPlanActivity.this, planInfo.getRepeatTime());
                if (getBaseContext().getResources().getString(R.string.cS0).equals(formatRepeatDays)) {
                    formatRepeatDays = TimeUtil.todayMonthDay();
                }
                holder.getTextView(R.id.cX0).setText(formatRepeatDays);
                zjSwitch swich = (zjSwitch) holder.getView(R.id.sd1);
                swich.setChecked(planInfo.isOpen());
                swich.setOnSwitchChangedListener(new com.dorvania.yicamera.view.OnSwitchChangedListener() {
                    @Override
                    public void onSwitchChanged(zjSwitch switchView, boolean isChecked) {
                        // The captured position is checked again because deletes can shrink the
                        // list after binding. A toggle writes to the model and resends the whole
                        // plan at once.
                        if (lightingPlanInfos.size() > 0 && position >= 0 && position < lightingPlanInfos.size()) {
                            lightingPlanInfos.get(position).setOpen(isChecked);
                            setLightingPlan();
                        }
                    }
                });
            }
        }).setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showUpdateDialog(position);
            }
        });
    }

    //设置灯光计划
    private void setLightingPlan() {
        // Copies every period into a fresh LightPlan in list order, so the camera always receives
        // the complete plan rather than one change. An empty list sends an empty recordTimeList.
        AVIOCTRLDEFs.LightPlan lightPlanSet = new AVIOCTRLDEFs.LightPlan();
        List<AVIOCTRLDEFs.LightPlan.RecordTime> recordTimeList = new ArrayList<>();
        for (int i = 0; i < lightingPlanInfos.size(); i++) {
            AVIOCTRLDEFs.LightPlan.RecordTime recordTime = new AVIOCTRLDEFs.LightPlan.RecordTime();
            recordTime.enable = lightingPlanInfos.get(i).isOpen();
            recordTime.endtime = lightingPlanInfos.get(i).getEndTime();
            recordTime.starttime = lightingPlanInfos.get(i).getStarTime();
            recordTime.repeatday = lightingPlanInfos.get(i).getRepeatTime();
            recordTime.minuteStartTime = lightingPlanInfos.get(i).getMinuteStartTime();
            recordTime.minuteEndTime = lightingPlanInfos.get(i).getMinuteEndTime();
            recordTimeList.add(recordTime);
        }
        lightPlanSet.recordTimeList = recordTimeList;
        showLoading();
        mAntsCamera.getCommandHelper().setAlertLightingPlanNew(lightPlanSet, new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer innerStgCard) {
                dismissLoading();
            }

            @Override
            public void onError(int i) {
                // The local list is not rolled back here; the R.string.TB2 toast is the only
                // signal of the failure.
                dismissLoading();
                ToastUtil.showShortToast(getResources().getString(R.string.TB2));
            }
        });
    }

    /**
     * Turns the four picked wheel indices into a period. Position -1 (from the add dialog) appends
     * it, and any other position (from the edit dialog) replaces that entry. Saved periods are
     * always enabled. Example: picks [18, 30, 6, 0] read "18", "30", "06", "00" and give 18:30 to
     * 06:00, which the row shows with the gK0 text before the end.
     */
    public void onSelect(LightPlanPickerDialogFragment fragment, List<Integer> PickPosition, String selectDays, int position) {
        if (PickPosition == null || this.wheelDataSet == null || this.wheelDataSet.get(0) == null || this.wheelDataSet.get(1) == null)
            return;

        // Columns 0 and 2 are hours and columns 1 and 3 are minutes; the values are parsed back
        // from the strings rather than taken from the indices.
        String start = this.wheelDataSet.get(0)[PickPosition.get(0)];
        String end = this.wheelDataSet.get(2)[PickPosition.get(2)];
        String minuteStart = this.wheelDataSet.get(1)[PickPosition.get(1)];
        String minuteEnd = this.wheelDataSet.get(3)[PickPosition.get(3)];

        int starttime = Integer.parseInt(start);
        int endtime = Integer.parseInt(end);
        int minuteStartTime = Integer.parseInt(minuteStart);
        int minuteEndTime = Integer.parseInt(minuteEnd);
        LightingPlanInfoNew recordPeriodInfo = new LightingPlanInfoNew(starttime, endtime, minuteStartTime, minuteEndTime, true, selectDays);
        if (position == -1) {
            lightingPlanInfos.add(recordPeriodInfo);
        } else {
            lightingPlanInfos.set(position, recordPeriodInfo);
        }
        // The list is refreshed before sending, so the rows show the change whatever the camera
        // answers.
        adapter.notifyDataSetChanged();
        setLightingPlan();
        if (lightingPlanInfos.size() < 3) { //最多3个时段设置
            tvAddRecordPeriod.setVisibility(View.VISIBLE);
        } else {
            tvAddRecordPeriod.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the picker preset to 18:00 ~ 00:00 (indices 18, 0, 0, 0) with no repeat days selected;
     * saving goes to onSelect with position -1, so the period is appended.
     */
    private void showAddDialog() {
        mPickerDialogRecordPeriod = new LightPlanPickerDialogFragment().setDataSet(wheelDataSet)
                .setLabels(wheelLabels)
                .setRepeatDayShow(true)
                .setCyclic(true)
                .setExtraText("~")
                .setDefaultSelectedPositions(Arrays.asList(18, 0, 0, 0))
                .setSelectedDays("");
        mPickerDialogRecordPeriod.setOnSelectListener(new LightPlanPickerDialogFragment.OnSaveListener() {
            @Override
            public void onSave2(LightPlanPickerDialogFragment dialogFragment, List<Integer> selectedPostions, String SelectedDays) {
                onSelect(dialogFragment, selectedPostions, SelectedDays, -1);
            }
        });
        mPickerDialogRecordPeriod.setCenterText(getResources().getString(R.string.pS0));
        mPickerDialogRecordPeriod.setCenterTextColor(getResources().getColor(R.color.G3));
        mPickerDialogRecordPeriod.setCenterTextSize(16);
        mPickerDialogRecordPeriod.show(getSupportFragmentManager(), "LightPlanPickerDialogFragment");
    }

    /**
     * Opens the picker preset to the stored period. Because wheel indices equal hour and minute
     * values, the stored numbers serve directly as positions; for example, 07:15~08:00 becomes [7,
     * 15, 8, 0]. Save replaces and delete removes the entry at the captured position. Out-of-range
     * positions open nothing.
     */
    private void showUpdateDialog(final int position) {
        if (lightingPlanInfos.size() > 0 && position >= 0 && position < lightingPlanInfos.size()) {
            LightingPlanInfoNew recordPeriodInfo = lightingPlanInfos.get(position);
            mPickerDialogRecordPeriod = new LightPlanPickerDialogFragment().setDataSet(wheelDataSet)
                    .setLabels(wheelLabels)
                    .setRepeatDayShow(true)
                    .setCyclic(true)
                    .setExtraText("~")
                    .setIsShowDelete(true)
                    .setDefaultSelectedPositions(Arrays.asList(recordPeriodInfo.getStarTime(), recordPeriodInfo.getMinuteStartTime(), recordPeriodInfo.getEndTime(), recordPeriodInfo.getMinuteEndTime()))
                    .setSelectedDays(recordPeriodInfo.getRepeatTime());
            mPickerDialogRecordPeriod.setOnSelectListener(new LightPlanPickerDialogFragment.OnSaveListener() {
                @Override
                public void onSave2(LightPlanPickerDialogFragment dialogFragment, List<Integer> selectedPostions, String SelectedDays) {
                    onSelect(dialogFragment, selectedPostions, SelectedDays, position);
                }
            });
            mPickerDialogRecordPeriod.setOnDeleteListener(new LightPlanPickerDialogFragment.OnDeleteListener() {
                @Override
                public void onDelete2(LightPlanPickerDialogFragment dialogFragment, List<Integer> postions, String selectedDays) {
                    onItemDelete(position);
                }
            });
            mPickerDialogRecordPeriod.setCenterText(getResources().getString(R.string.pS0));
            mPickerDialogRecordPeriod.setCenterTextColor(getResources().getColor(R.color.G3));
            mPickerDialogRecordPeriod.setCenterTextSize(16);
            mPickerDialogRecordPeriod.show(getSupportFragmentManager(), "LightPlanPickerDialogFragment");
        }
    }

    @Override
    public void onClick(View view) {
        // Only the add text is handled here; it is hidden once three periods exist, which stops
        // new periods from being added through it.
        if (view.getId() == R.id.nK0) {
            showAddDialog();
        }
    }

    /**
     * Removes the period at position if it exists, refreshes the rows, resends the remaining
     * periods and shows the add text again once fewer than three remain. An out-of-range position
     * does nothing.
     */
    public void onItemDelete(int position) {
        if (lightingPlanInfos.size() > 0 && position >= 0 && position < lightingPlanInfos.size()) {
            lightingPlanInfos.remove(position);
            adapter.notifyDataSetChanged();
            setLightingPlan();
            if (lightingPlanInfos.size() < 3) { //最多3个时段设置
                tvAddRecordPeriod.setVisibility(View.VISIBLE);
            } else {
                tvAddRecordPeriod.setVisibility(View.GONE);
            }
        }
    }
}
