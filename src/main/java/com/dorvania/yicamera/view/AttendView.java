/*
 * Fetches the user's task state from TaskManager, shows one of three header rows for it, and turns
 * taps into a statistics event plus an attendance screen opened for a result. Nothing is shown
 * until requestData is called. Each emission hides every row and shows the one that matches the
 * state. It also records in attend whether the sign-in list was chosen, and toAttend reads that to
 * pick the event name.
 */
package com.dorvania.yicamera.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import task.TaskManager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.syvolin.cloud.newCloud.bean.AttendTaskInfo;
import com.syvolin.cloud.newCloud.bean.TaskDescInfo;
import com.syvolin.cloud.newCloud.bean.TaskInfo;

import app.rx.CommonObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Header card that shows one of three states from TaskManager: a sign-in list, a task row or
 * a task description. The context must be an Activity, because initView casts it and the click
 * opens a screen for a result from it.
 */
public class AttendView extends LinearLayout implements View.OnClickListener {
    private Activity activity;
    /**
     * False while the sign-in list is shown and true after any other state arrives; toAttend uses
     * it to choose between the task and sign-in click events.
     */
    private boolean attend = false;
    private List<AttendTaskInfo> list = new ArrayList<>();
    private RelativeLayout layoutAttend, rlTask, rlTaskDesc;
    private FrameLayout flAttend;

    private TextView tvAttendTip;
    public AttendView(Context context) {
        this(context, null);
    }

    public AttendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        // The cast throws ClassCastException for a context that is not an Activity, such as an
        // application context.
        activity = (Activity) context;
        // Inflating with attachToRoot true adds the layout as children of this view, so the
        // lookups below search inside it.
        View view  = LayoutInflater.from(context).inflate(R.layout.m8, this, true);
        layoutAttend = view.findViewById(R.id.DN);
        flAttend = view.findViewById(R.id.dq);
        flAttend.setOnClickListener(this);
        rlTask = view.findViewById(R.id.kl0);
        rlTask.setOnClickListener(this);
        rlTaskDesc = view.findViewById(R.id.ll0);
        tvAttendTip = view.findViewById(R.id.xL0);

    }

    /**
     * Subscribes for state maps on the main thread and disposes with the given lifecycle scope, so
     * the callback stops touching views once that scope ends.
     */
    public void requestData(AndroidLifecycleScopeProvider scopes){
        TaskManager.getInstance().fetchTaskData().observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(scopes)).subscribe(new CommonObserver<HashMap<String, Object>>() {
            @Override
            public void onNext(HashMap<String, Object> map) {
                // All rows are hidden first, so a later emission never leaves the previous state's
                // row visible.
                layoutAttend.setVisibility(GONE);
                rlTask.setVisibility(GONE);
                rlTaskDesc.setVisibility(GONE);
                attend = true;
                // The map must hold an Integer under state, because a missing value fails on
                // unboxing. State 1 carries a list under list, and states 2 and 3 carry an object
                // under data. Any other value leaves every row hidden.
                if((int)map.get("state")==1){
                    attend = false;
                    updateAttendList((List<AttendTaskInfo>) map.get("list"));
                }else if((int)map.get("state")==2){
                    updateTask((TaskInfo) map.get("data"));
                }else if((int)map.get("state")==3){
                    updateTaskDesc((TaskDescInfo) map.get("data"));
                }
            }
        });
    }

    /**
     * Shows the sign-in row and at most one tip, taken from the first qualifying entry in list
     * order.
     */
    private void updateAttendList(List<AttendTaskInfo> list){
        layoutAttend.setVisibility(VISIBLE);
        // Hidden until an entry qualifies, so a tip from an earlier call does not linger.
        tvAttendTip.setVisibility(GONE);
        for(int i = 0;i<list.size();i++) {
            AttendTaskInfo info = list.get(i);
            // Only entries whose index has reached their own getCount are checked, and only reward
            // type 1 is parsed as numbers.
            if (i >= info.getCount()) {//连续签到有额外奖励
                if (info.getRewardType() == 1) {
                    try {
                        int base = Integer.parseInt(info.getBaseReward());
                        int total = Integer.parseInt(info.getExtraReward()) + base;
                        // Integer division gives the multiplier: base 10 and extra 10 give total
                        // 20 and count 2, while extra 5 gives 15 / 10 = 1 and no tip. A
                        // non-numeric value or a zero base throws, and the entry is skipped.
                        int count = total / base;
                        if (count > 1) {
                            // The day figure is i - getCount + 1, so with i = 3 and getCount 2 the
                            // tip names 2 days.
                            tvAttendTip.setText("\u518d\u7b7e" + (i - info.getCount() + 1) + "\u5929" + count
                                    + "\u500d\u9001\u4e91\u94bb");
                            tvAttendTip.setVisibility(VISIBLE);
                            break;
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    private void updateTask(TaskInfo taskInfo){
        rlTask.setVisibility(VISIBLE);
    }

    private void updateTaskDesc(TaskDescInfo descInfo){
        rlTaskDesc.setVisibility(VISIBLE);
    }

    private void toAttend(){
        // Request code 10 identifies this screen's result in the hosting Activity's
        // onActivityResult.
        StatisticHelper.reportEvent(getContext(), attend?"profile_task_click":"profile_sign_click", new HashMap<>());
        TaskManager.getInstance().openAttendTaskForResult(activity, 10);
    }

    @Override
    public void onClick(View v) {
        // Only the task row and the sign-in frame were given this listener, so taps on the
        // description row do not reach it.
        if (v.getId() == R.id.kl0 || v.getId() == R.id.dq){
            toAttend();
        }
    }
}
