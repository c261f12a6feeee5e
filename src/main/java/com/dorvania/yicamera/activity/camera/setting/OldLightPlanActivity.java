/*
 * Lets the user view and edit up to three hourly alert-lighting periods for one camera, each with
 * a start hour, an end hour, an enabled flag and a repeat-day string. On start it finds the device
 * from the "uid" extra, connects the camera, fetches the plan into lightingPlanInfos and shows it
 * in a list. Adding or editing through a wheel picker, toggling, or deleting an entry changes
 * lightingPlanInfos first. setLightingPlan then sends the whole list back to the camera. The add
 * row is hidden once three periods exist.
 */
package com.dorvania.yicamera.activity.camera.setting;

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
import com.dorvania.yicamera.bean.LightingPlanInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.fragment.WheelPickerDialogFragment;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.PincodeUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.util.ToastUtil;
import com.dorvania.yicamera.view.RecyclerViewNoLastDivider;
import com.dorvania.yicamera.view.zjSwitch;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class OldLightPlanActivity extends SimpleBarRootActivity implements View.OnClickListener {

    private static final String TAG = "LightPlanActivity";
    private String uid;
    private DeviceInfo mDeviceInfo;
    private AntsCamera mAntsCamera;
    private RecyclerView rvLightingPlan;
    private TextView tvAddRecordPeriod;
    private BaseRecyclerAdapter adapter;
    /**
     * Local copy of the plan. The list rows and every write to the camera both read it, so its
     * indexes are the adapter positions and its order is the order sent to the camera.
     */
    private ArrayList<LightingPlanInfo> lightingPlanInfos = new ArrayList<>();
    private List<String> wheelLabels = null;
    private List<String[]> wheelDataSet;
    /**
     * Holds whichever picker was opened last; the add and edit pickers share this field.
     */
    private WheelPickerDialogFragment mPickerDialogRecordPeriod; //选择时间段

    /**
     * Builds the shared wheel data, where position i holds the text "i:00", so a wheel index
     * equals its hour. showUpdateDialog relies on this by passing stored hours directly as
     * positions, and onSelect parses the hour back out of the text. This must run before either
     * picker opens.
     */
    private void generateDataSetAndLabel() {
        //起止两个轮盘使用相同的24个整点选项
        String[] declaredDates = new String[24];
        for (int i = 0; i < 24; i++) {
            declaredDates[i] = String.format(Locale.getDefault(), "%d:00", i);
        }
        wheelDataSet = Arrays.asList(declaredDates, declaredDates);
    }

    /**
     * Replaces lightingPlanInfos with the camera's current plan. A null plan or a null time list
     * leaves the list and the add row as they were; an error only shows a toast.
     */
    private void getLightingPlan() {
        showLoading();
        mAntsCamera.getCommandHelper().getAlertLightingPlan(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.RecordPlan>() {
            @Override
            public void onResult(AVIOCTRLDEFs.RecordPlan recordPlan) {
                dismissLoading();
                if (recordPlan == null) {
                    return;
                }
                List<AVIOCTRLDEFs.RecordPlan.RecordTime> lightingPlans = recordPlan.recordTimeList;
                if (lightingPlans == null) {
                    return;
                }
                lightingPlanInfos.clear();
                for (int i = 0; i < lightingPlans.size(); i++) {
                    AVIOCTRLDEFs.RecordPlan.RecordTime item = lightingPlans.get(i);
                    lightingPlanInfos.add(new LightingPlanInfo(item.starttime, item.endtime, item.enable, item.repeatday));
                }
                //显示加号
                if (lightingPlanInfos.size() < 3) {
                    tvAddRecordPeriod.setVisibility(View.VISIBLE);
                } else {
                    tvAddRecordPeriod.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errCode) {
                dismissLoading();
                ToastUtil.showShortToast(getResources().getString(R.string.TB2));
            }
        });
    }

    /**
     * Builds the list adapter. It must exist before getLightingPlan's callback calls
     * notifyDataSetChanged, which is why onCreate calls this first.
     */
    private void initAdapt() {
        adapter = new BaseRecyclerAdapter(R.layout.vn) {
            @Override
            public int getItemCount() {
                return lightingPlanInfos.size();
            }

            @Override
            public void onBindViewData(AntsViewHolder holder, int position) {
                LightingPlanInfo item = lightingPlanInfos.get(position);
                // Hours are shown as a range; for example, start 18 and end 0 render as
                // "18:00-0:00".
                holder.getTextView(R.id.J01).setText(String.format(Locale.getDefault(), "%d:00-%d:00", item.getStarTime(), item.getEndTime()));
                String repeatDesc = PincodeUtil.formatRepeatDays(OldLightPlanActivity.this, item.getRepeatTime());
                // When the formatted repeat days equal the cS0 string, the row shows today's month
                // and day in place of that text.
                if (getBaseContext().getResources().getString(R.string.cS0).equals(repeatDesc)) {
                    repeatDesc = TimeUtil.todayMonthDay();
                }
                holder.getTextView(R.id.cX0).setText(repeatDesc);

                zjSwitch mSwitchAlertEnable = (zjSwitch) holder.getView(R.id.sd1);
                mSwitchAlertEnable.setChecked(item.isOpen());
                mSwitchAlertEnable.setOnSwitchChangedListener(new zjSwitch.OnSwitchChangeListener() {
                    @Override
                    public void onSwitchChanged(zjSwitch switchButton, boolean isChecked) {
                        // position is the one captured at bind time, so it is checked against the
                        // current list size before use. A toggle changes only the enabled flag and
                        // then resends the full plan.
                        if (lightingPlanInfos.size() > 0 && position >= 0 && position < lightingPlanInfos.size()) {
                            lightingPlanInfos.get(position).setOpen(isChecked);
                            setLightingPlan();
                        }
                    }
                });
            }
        };

        // Tapping a row opens the edit picker for that row.
        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                showUpdateDialog(position);
            }
        });
    }

    /**
     * Converts every LightingPlanInfo into a RecordTime and sends the full list as the new plan.
     * There is no per-entry update, so a deleted row takes effect simply by being left out.
     * Success only dismisses the loader; failure also shows a toast.
     */
    private void setLightingPlan() {

        AVIOCTRLDEFs.RecordPlan recordPlan = new AVIOCTRLDEFs.RecordPlan();
        List<AVIOCTRLDEFs.RecordPlan.RecordTime> recordTimeList = new ArrayList<>();
        for (int i = 0; i < lightingPlanInfos.size(); i++) {
            AVIOCTRLDEFs.RecordPlan.RecordTime time = new AVIOCTRLDEFs.RecordPlan.RecordTime();
            time.enable = lightingPlanInfos.get(i).isOpen();
            time.endtime = lightingPlanInfos.get(i).getEndTime();
            time.starttime = lightingPlanInfos.get(i).getStarTime();
            time.repeatday = lightingPlanInfos.get(i).getRepeatTime();
            recordTimeList.add(time);
        }
        recordPlan.recordTimeList = recordTimeList;
        showLoading();
        mAntsCamera.getCommandHelper().setAlertLightingPlan(recordPlan, new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer integer) {
                dismissLoading();
            }

            @Override
            public void onError(int errCode) {
                dismissLoading();
                ToastUtil.showShortToast(getResources().getString(R.string.TB2));
            }
        });
    }

    /**
     * Opens a picker for a new period, preselected at 18:00 to 0:00 with no repeat days. Its
     * result goes to onSelect with index -1, which means append.
     */
    private void showAddDialog() {

        mPickerDialogRecordPeriod = new WheelPickerDialogFragment()
                .setDataSet(wheelDataSet)
                .setLabels(wheelLabels)
                .setRepeatDayShow(true)
                .setCyclic(true)
                .setExtraText("\u4e00")
                .setDefaultSelectedPositions(Arrays.asList(18, 0))
                .setSelectedDays("")
                .setOnSelectListener(new WheelPickerDialogFragment.OnSelectListener() {
                    @Override
                    public void onSelected(WheelPickerDialogFragment fragment, List<Integer> selectedPositionArray, String repeatDays) {
                        onSelect(fragment, selectedPositionArray, repeatDays, -1);
                    }
                });
        mPickerDialogRecordPeriod.setCenterText(getResources().getString(R.string.pS0));
        mPickerDialogRecordPeriod.setCenterTextColor(getResources().getColor(R.color.G3));
        mPickerDialogRecordPeriod.setCenterTextSize(16f);
        mPickerDialogRecordPeriod.show(getSupportFragmentManager(), "mPickerDialogRecordPeriod");
    }

    /**
     * Opens the picker for an existing row, preselected with its stored hours and repeat days and
     * offering a delete action. The hours work as positions because a wheel index equals its hour.
     * The index is captured as final so both callbacks act on the same row; out-of-range positions
     * are ignored.
     */
    private void showUpdateDialog(int position) {
        if (lightingPlanInfos.size() <= 0 || position < 0 || position >= lightingPlanInfos.size()) {
            return;
        }
        final int index = position;
        LightingPlanInfo item = lightingPlanInfos.get(position);
        mPickerDialogRecordPeriod = new WheelPickerDialogFragment()
                .setDataSet(wheelDataSet)
                .setLabels(wheelLabels)
                .setRepeatDayShow(true)
                .setCyclic(true)
                .setExtraText("\u4e00")
                .setIsShowDelete(true)
                .setDefaultSelectedPositions(Arrays.asList(item.getStarTime(), item.getEndTime()))
                .setSelectedDays(item.getRepeatTime())
                .setOnSelectListener(new WheelPickerDialogFragment.OnSelectListener() {
                    @Override
                    public void onSelected(WheelPickerDialogFragment fragment, List<Integer> selectedPositionArray, String repeatDays) {
                        onSelect(fragment, selectedPositionArray, repeatDays, index);
                    }
                })
                .setOnDeleteListener(new WheelPickerDialogFragment.OnDeleteListener() {
                    @Override
                    public void onDelete3(WheelPickerDialogFragment fragment, List<Integer> selectedPositionArray, String repeatDays) {
                        onItemDelete(index);
                    }
                });
        mPickerDialogRecordPeriod.setCenterText(getResources().getString(R.string.pS0));
        mPickerDialogRecordPeriod.setCenterTextColor(getResources().getColor(R.color.G3));
        mPickerDialogRecordPeriod.setCenterTextSize(16f);
        mPickerDialogRecordPeriod.show(getSupportFragmentManager(), "mPickerDialogRecordPeriod");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the add row is routed to this handler.
        if (id == R.id.nK0) {
            showAddDialog();
        }
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.o4);
        setTitle(R.string.lS0);

        // Without a known device the screen closes before any camera work starts.
        uid = getIntent().getStringExtra("uid");
        mDeviceInfo = DevicesManager.getInstance().findByUid(uid);
        if (mDeviceInfo == null) {
            finish();
            return;
        }

        mAntsCamera = CameraFactory.getAntsCameraForDevice(mDeviceInfo.toP2PDevice());
        mAntsCamera.connect();

        // initAdapt runs before getLightingPlan so the response refreshes an adapter that already
        // exists.
        initAdapt();
        getLightingPlan();

        rvLightingPlan = (RecyclerView) findView(R.id.yn0);
        rvLightingPlan.setLayoutManager(new LinearLayoutManager(this));
        rvLightingPlan.addItemDecoration(new RecyclerViewNoLastDivider(DisplayUtil.dpToPx(1f), getResources().getColor(R.color.n7)));
        rvLightingPlan.setAdapter(adapter);

        tvAddRecordPeriod = (TextView) findView(R.id.nK0);
        tvAddRecordPeriod.setOnClickListener(this);

        // Runs last; the pickers that use this data only open from later clicks.
        generateDataSetAndLabel();
    }

    /**
     * Removes a row, redraws the list and sends the shortened plan. It then re-applies the
     * three-period cap, so deleting from three entries brings the add row back. Invalid positions
     * do nothing.
     */
    public void onItemDelete(int position) {
        //删除该项
        if (lightingPlanInfos.size() <= 0 || position < 0 || position >= lightingPlanInfos.size()) {
            return;
        }
        lightingPlanInfos.remove(position);
        adapter.notifyDataSetChanged();
        setLightingPlan();

        if (lightingPlanInfos.size() < 3) {
            tvAddRecordPeriod.setVisibility(View.VISIBLE);
        } else {
            tvAddRecordPeriod.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a picker result: index -1 appends, and any other index replaces that row. New and
     * edited entries are always enabled.
     */
    public void onSelect(WheelPickerDialogFragment fragment, List<Integer> selectedPositionArray, String repeatDays, int index) {

        if (selectedPositionArray == null || wheelDataSet == null || wheelDataSet.get(0) == null || wheelDataSet.get(1) == null) {
            return;
        }

        String start = wheelDataSet.get(0)[selectedPositionArray.get(0)];
        String end = wheelDataSet.get(1)[selectedPositionArray.get(1)];
        // Hours come from the wheel text; for example, "18:00" gives 18.
        int startValue = Integer.parseInt(start.substring(0, start.indexOf(":00")));
        int endValue = Integer.parseInt(end.substring(0, end.indexOf(":00")));
        // A start that is not before the end is rejected unless the end is 0, which is accepted
        // with any start. So 20 to 8 and 5 to 5 are rejected, while 18 to 0 passes.
        if (startValue >= endValue && endValue > 0) {
            getHelper().showConfirmDialog(R.string.bA0, R.string.JT1, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialogFragment) {
                    // The left button reopens the same kind of picker. For -1 that is the add
                    // picker; otherwise it is the edit picker preset with the row's stored values,
                    // not the rejected choice.
                    if (index == -1) {
                        showAddDialog();
                    } else {
                        showUpdateDialog(index);
                    }
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialogFragment) {

                }
            });
            return;
        }

        LightingPlanInfo lightingNew = new LightingPlanInfo(startValue, endValue, true, repeatDays);
        if (index == -1) {//新加
            lightingPlanInfos.add(lightingNew);
        } else {//更新
            // set keeps the row at its position, so its place in the plan sent to the camera is
            // unchanged.
            lightingPlanInfos.set(index, lightingNew);
        }
        adapter.notifyDataSetChanged();
        setLightingPlan();

        if (lightingPlanInfos.size() < 3) {
            tvAddRecordPeriod.setVisibility(View.VISIBLE);
        } else {
            tvAddRecordPeriod.setVisibility(View.GONE);
        }
    }
}
