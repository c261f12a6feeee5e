/*
 * Lets the user pick a whole-number duration from 15 to 60, shown with a unit string, and hands it
 * back to the caller. The starting value comes from the intent's "result" extra, and the
 * "position" extra only chooses between two titles. Tapping the row opens a wheel picker, and each
 * selection updates the label and `currentType`. Back and the navigation icon both exit through
 * `onNavigationIconClick`. That method sets RESULT_OK with the new "result" only when the value
 * differs from the starting one.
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

public class CameraYunTaiNewSettingActivity extends SimpleBarRootActivity implements View.OnClickListener {

    private static final String TAG = "CameraYunTaiNewSettingActivity";
    private static final int MAXPROCRESS_ZERO = 0;
    private int position;
    private LabelLayout llLightingDuration;
    private int currentType = 0;
    private TextView tvLigthDuration;
    /**
     * The starting value, compared with `currentType` on exit to decide whether a result is
     * returned.
     */
    private int preDuration; // 用于判断时间段是否改变了
    private WheelPickerDialogFragment mPickerDialogDuration;    // 时间
    private List<String[]> wheelDataSet = null;
    private List<String> wheelLabels = null;
    private AntsCamera mAntsCamera;
    private DeviceInfo mDevice;
    private String uid;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.P1);
        position = getIntent().getIntExtra("position", 0);
        AntsLog.d(TAG, "position:" + position);
        String title = position == 0 ? getString(R.string.Tu1) : getString(R.string.IF0);
        setTitle(title);

        int result = getIntent().getIntExtra("result", 0);
        AntsLog.e(TAG, "=CameraYunTaiNewSettingActivity onCreate=result=" + result);
        preDuration = result;
        // `currentType` starts equal to the incoming value, so leaving without picking returns no
        // result.
        currentType = preDuration;
        llLightingDuration = findView(R.id.E00);
        tvLigthDuration = (TextView) llLightingDuration.getDescriptionView();
        llLightingDuration.setOnClickListener(this);
        try {
            // A positive value such as 30 is shown as "30" followed by the unit string. Zero or a
            // negative value shows an empty label.
            if (result > 0) {
                tvLigthDuration.setText(result + getResources().getString(R.string.fD2));
            } else {
                tvLigthDuration.setText("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        generateDataSetAndLabel();
    }


    /**
     * Builds one wheel column of 46 strings, where entry i holds i + 15: index 0 is "15" and index
     * 45 is "60".
     */
    private void generateDataSetAndLabel() {
        String[] s2 = null;
        // 数据：15 到 60
        int maxNumber = 46;
        s2 = new String[maxNumber];
        for (int i = 0; i < maxNumber; i++) {
            s2[i] = String.valueOf((i + 15));
        }
        wheelDataSet = new ArrayList<String[]>();
        wheelDataSet.add(s2);
    }

    @Override
    public void onBackPressed() {
        AntsLog.e(TAG, "=onBackPressed==");
        onNavigationIconClick(null);
    }

    @Override
    public void onNavigationIconClick(View view) {
        AntsLog.e(TAG, "=preDuration==" + preDuration);
        AntsLog.e(TAG, "=currentType==" + currentType);
        // When the value is unchanged, `setResult` is not called and the caller receives Android's
        // default canceled result.
        if (preDuration != currentType) {
            // The launching intent is reused, so its other extras go back to the caller along with
            // the new "result".
            Intent intent = getIntent();
            intent.putExtra("result", currentType);
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    @Override
    public void onClick(View v) {
        Intent intent = getIntent();
        super.onClick(v);
        if (v.getId() == R.id.E00) {
            List<Integer> default2IntegerList = new ArrayList<Integer>();
            // The wheel opens at index 5, which holds 20, whatever the current value is.
            default2IntegerList.add(5);
            mPickerDialogDuration = new WheelPickerDialogFragment().setDataSet(wheelDataSet)
                    .setLabels(wheelLabels)
                    .setRepeatDayShow(true)
                    .setCyclic(true)
                    .setDefaultSelectedPositions(default2IntegerList)
                    .setExtraText(getResources().getString(R.string.fD2))
                    .setOnSelectListener(new WheelPickerDialogFragment.OnSelectListener() {
                        @Override
                        public void onSelected(WheelPickerDialogFragment fragments, List<Integer> positions, String contents) {
                            dismissLoading();
                            int index = positions.get(0);
                            // Maps the wheel index back to a value with the same +15 offset used
                            // to build the data set, so index 0 gives 15.
                            int per = index + 15;
                            tvLigthDuration.setText(per
                                    + "" + getResources().getString(R.string.fD2));
                            // Only updates the pending value; it reaches the caller when the
                            // screen is closed.
                            currentType = per;
                        }
                    });
            mPickerDialogDuration.setRepeatDayShow(false);
            mPickerDialogDuration.setCenterText(getResources().getString(R.string.tS0));
            mPickerDialogDuration.setCenterTextColor(getResources().getColor(R.color.G3));
            mPickerDialogDuration.setCenterTextSize(16);
            mPickerDialogDuration.show(getSupportFragmentManager(), "mPickerDialogDuration");

        }


    }
}
