/*
 * Lets the user pick a whole number from 15 to 60 and hands it back to the caller as the "result"
 * extra. onCreate seeds both preDuration and currentType from the incoming "result" extra, and it
 * shows that value beside the E00 row when it is positive. Tapping the row opens a wheel picker,
 * and the chosen value overwrites currentType. Leaving through back or the navigation icon
 * compares the two values and sets RESULT_OK only when they differ, so an unchanged value finishes
 * with no result set.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.fragment.WheelPickerDialogFragment;
import com.dorvania.yicamera.view.LabelLayout;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.List;

public class CameraYunTaiSettingActivity extends SimpleBarRootActivity implements View.OnClickListener {
    private static final String TAG = "CameraYunTaiSettingActivity";
    private WheelPickerDialogFragment mPickerDialogDuration;
    private LabelLayout llLightingDuration;
    /**
     * Value received at launch; onNavigationIconClick compares it with currentType to decide
     * whether a result is returned.
     */
    private int preDuration;
    /**
     * Latest value: the launch value until a pick is made (0 when the extra is missing), then
     * something from 15 to 60.
     */
    private int currentType = 0;
    private TextView tvLigthDuration;
    private List<String[]> wheelDataSet = null;
    private List<String> wheelLabels = null;
    private int position;
    private AntsCamera mAntsCamera;
    private DeviceInfo mDevice;
    private String uid;
    private static final int MAXPROCRESS_ZERO = 0;

    @Override
    public void onBackPressed() {
        AntsLog.e(TAG, "=onBackPressed==");
        // Routes back presses through the same exit path as the navigation icon, so a changed
        // value is still returned.
        onNavigationIconClick(null);
    }

    @Override
    public void onClick(View v) {
        Intent intent = getIntent();
        super.onClick(v);
        if (v.getId() == R.id.E00) {
            List<Integer> defaultSelectedPosition = new ArrayList<>();
            // Index 5 of the 15..60 column is the value 20, which is the wheel's initial
            // selection.
            defaultSelectedPosition.add(5);
            mPickerDialogDuration = new WheelPickerDialogFragment().setDataSet(wheelDataSet)
                    .setLabels(wheelLabels)
                    .setRepeatDayShow(true)
                    .setCyclic(true)
                    .setDefaultSelectedPositions(defaultSelectedPosition)
                    .setExtraText(getResources().getString(R.string.fD2));
            mPickerDialogDuration.setOnSelectListener(new WheelPickerDialogFragment.OnSelectListener() {
                @Override
                public void onSelected(WheelPickerDialogFragment dialogFragment, List<Integer> delectedPostions, String SelectedDays) {
                    dismissLoading();
                    int selectedPostion = delectedPostions.get(0);
                    // Wheel index maps to value by adding 15: index 0 gives 15 and index 45 gives
                    // 60, matching the array built in generateDataSetAndLabel.
                    int d = selectedPostion + 15;
                    tvLigthDuration.setText(d + getResources().getString(R.string.fD2));
                    currentType = d;
                }
            });
            // Overrides the true passed in the builder chain above, so the dialog is shown with
            // this flag false.
            mPickerDialogDuration.setRepeatDayShow(false);
            mPickerDialogDuration.setCenterText(getResources().getString(R.string.tS0));
            mPickerDialogDuration.setCenterTextColor(getResources().getColor(R.color.G3));
            mPickerDialogDuration.setCenterTextSize(16);
            mPickerDialogDuration.show(getSupportFragmentManager(), "mPickerDialogDuration");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.P1);
        position = getIntent().getIntExtra("position", 0);
        AntsLog.d(TAG, "position:" + position);
        setTitle(position == 0 ? getString(R.string.Tu1) : getString(R.string.IF0));
        int type = getIntent().getIntExtra("result", 0);
        AntsLog.e(TAG, "=CameraYunTaiSettingActivity onCreate=result=" + type);
        preDuration = type;
        currentType = type;
        llLightingDuration = (LabelLayout) findView(R.id.E00);
        tvLigthDuration = (TextView) llLightingDuration.getDescriptionView();
        llLightingDuration.setOnClickListener(this);
        try {
            // Zero or negative, including a missing extra, leaves the description empty instead of
            // showing a duration.
            if (type > 0) {
                tvLigthDuration.setText(type + getResources().getString(R.string.fD2));
            } else {
                tvLigthDuration.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onClick passes wheelDataSet to the picker, so this must have run before the row can be
        // tapped.
        generateDataSetAndLabel();
    }

    @Override
    public void onNavigationIconClick(View v) {
        AntsLog.e(TAG, "=preDuration==" + preDuration);
        AntsLog.e(TAG, "=currentType==" + currentType);
        //上一次的值和本次的不一样，更新
        if (preDuration != currentType) {
            // The launching intent is reused as the result intent, so its other extras also go
            // back to the caller.
            Intent intent = getIntent();
            intent.putExtra("result", currentType);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private void generateDataSetAndLabel() {
        int minLengthOfArray = 46;//15-60 //15 is min
        String[] mWheelDays = new String[minLengthOfArray];
        for (int i = 0; i < mWheelDays.length; i++) {
            mWheelDays[i] = String.valueOf(i + 15);
        }
        // Single column; wheelLabels stays null, so the picker gets no labels from this activity.
        wheelDataSet = new ArrayList<>();
        wheelDataSet.add(mWheelDays);
    }
}
