/*
 * Shows and edits a baby-monitoring config for the device given by the "uid" extra: a breathing
 * switch and a breathing alarm threshold. The config is fetched through BabyInfoManager when the
 * views are set up, and its values fill the switch and the threshold text. Toggling the switch or
 * picking a threshold writes into mObteVelConfig and sends the whole config back with the current
 * user's account and tokens. The field number keeps the current threshold as text so the picker
 * can preselect it.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.fragment.WheelPickerDialogFragment;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.uber.autodispose.AutoDispose;
import com.syvolin.obtevel.babyinfo.BabyInfoManager;
import com.syvolin.obtevel.mybaby.ObteVelConfig;
import com.syvolin.base.ui.SimpleBarRootActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RespiratorySettingActivity extends SimpleBarRootActivity implements WheelPickerDialogFragment.OnSelectListener, zjSwitch.OnSwitchChangeListener {


    public LabelLayout llRespiratoryOff;
    public LabelLayout llRespiratoryAlarm;

    /**
     * Null until the fetch delivers a config; both write paths read it.
     */
    private ObteVelConfig mObteVelConfig;
    private TextView tvAlarmText;
    private zjSwitch respiratoryOff;

    private List<String[]> dataRespirtory;
    private List<Integer> defaultSelectedPositionTimelapsed;
    private String[] ageStrings;
    private String[] scoreStrings;
    private String ageText;
    private String scoreText;
    /**
     * Current threshold as text, set from the fetched config and from each pick, and used to
     * preselect the picker.
     */
    private String number;



    private WheelPickerDialogFragment scoreDialog;
    private String uid;

    /**
     * A null config leaves mObteVelConfig unset. The setters below write into it, so they depend
     * on this load having delivered a config.
     */
    private void getBabySwitch() {
        User user = AlertPushManager.getInstance().getUser();
        BabyInfoManager babyInfoManager = new BabyInfoManager(user.getUserAccount());
        babyInfoManager.getObteVelConfig(uid)

                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<ObteVelConfig>() {
                    @Override
                    public void accept(ObteVelConfig obteVelConfig) throws Exception {
                        if (obteVelConfig != null) {
                            mObteVelConfig = obteVelConfig;
                            mObteVelConfig = mObteVelConfig.clone();
                            // A breathe state of 1 checks the switch; any other value unchecks it.
                            respiratoryOff.setChecked(obteVelConfig.getBreatheState() == 1);
                            number = obteVelConfig.getBreatheAlarmThreshold()+"";
                            // A threshold of 0 or below shows the rz2 string rather than a number.
                            if (obteVelConfig.getBreatheAlarmThreshold() > 0) {
                                tvAlarmText.setText(obteVelConfig.getBreatheAlarmThreshold()+"");
                            } else {
                                tvAlarmText.setText(R.string.rz2);
                            }
                        }
                    }
                });
    }

    private void initView() {
        uid = getIntent().getStringExtra("uid");
        llRespiratoryOff = (LabelLayout) findViewById(R.id.PX);

        llRespiratoryAlarm = (LabelLayout) findViewById(R.id.OX);

        llRespiratoryAlarm.setOnClickListener(this);
        findViewById(R.id.B61).setOnClickListener(this);
        findViewById(R.id.QX).setOnClickListener(this);

        respiratoryOff = (zjSwitch) llRespiratoryOff.getIndicatorView();
        respiratoryOff.setOnSwitchChangedListener(this);
        tvAlarmText = (TextView) llRespiratoryAlarm.getDescriptionView();
        // The wheel shows R.array.k, the same array as scoreStrings, so a picked index maps
        // straight back into scoreStrings.
        dataRespirtory = Collections.singletonList(getResources().getStringArray(R.array.k));
        // Placeholder default; showExpectionDialog replaces it before the picker opens.
        defaultSelectedPositionTimelapsed = Collections.singletonList(2);
        ageStrings = getResources().getStringArray(R.array.j);
        scoreStrings = getResources().getStringArray(R.array.k);
        // Called after the views are found, because the callback writes into respiratoryOff and
        // tvAlarmText.
        getBabySwitch();
    }

    /**
     * Despite the parameter name, this receives the threshold value parsed from the picked text,
     * not a wheel index.
     */
    private void setBabySwirch2(int position) {
        mObteVelConfig.setBreatheAlarmThreshold(position);
        setBabySwitchService(mObteVelConfig);
    }

    private void setBabySwitchBreathe() {
        if (mObteVelConfig == null) {
            // With no config loaded nothing can be saved, so the switch is flipped back to its
            // state before the tap.
            respiratoryOff.setChecked(!respiratoryOff.isChecked());
            return;
        }
        // Checked maps to breathe state 1 and unchecked to 0, matching how getBabySwitch reads it.
        mObteVelConfig.setBreatheState(respiratoryOff.isChecked() ? 1 : 0);
        setBabySwitchService(mObteVelConfig);
    }

    /**
     * The callback only hides the loader; the value of isSuccess is not checked.
     */
    private void setBabySwitchService(ObteVelConfig bcc) {
        showLoading();
        BabyInfoManager babyInfoManager = new BabyInfoManager(AlertPushManager.getInstance().getUser().geAccount());
        babyInfoManager.updateObteVelConfig(bcc.toBean(uid, AlertPushManager.getInstance().getUser().geAccount(), AlertPushManager.getInstance().getUser().getUserToken(), AlertPushManager.getInstance().getUser().getUserTokenSecret()))

                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        dismissLoading();
                    }
                });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.QX) {
            new HashMap<>().put("uid", uid);
        } else if (id == R.id.OX) {
            showExpectionDialog();
        } else if (view.getId() == R.id.PX) {

        }
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.W5);
        setTitle(R.string.Dn0);

        initView();
    }




    @Override
    public void onSelected(WheelPickerDialogFragment fragment, List<Integer> selectedPositionArray, String repeatDays) {
        // Only the threshold picker is handled; results from any other picker are ignored.
        if (fragment == scoreDialog) {
            if (selectedPositionArray.size() == 0) return;
            if (this.ageStrings.length == 0) return;
            scoreText = scoreStrings[selectedPositionArray.get(0)];
            tvAlarmText.setText(scoreText);
            number = scoreText;
            // The picked text must parse as an int; an entry reading 5 stores a threshold of 5.
            setBabySwirch2(Integer.parseInt(number));
        }
    }

    private void showExpectionDialog() {
        //预选当前阈值，找不到时选第一项
        int timelapsedIndex = 0;
        // Matching is by string, so number "3" selects the entry whose text is "3".
        for (int i = 0; i < scoreStrings.length; i++) {
            String strText = scoreStrings[i];
            if (strText.equals(number)) {
                timelapsedIndex = i;
                break;
            }
        }
        defaultSelectedPositionTimelapsed = Collections.singletonList(timelapsedIndex);
        scoreDialog = new WheelPickerDialogFragment()
                .setDataSet(dataRespirtory)
                .setDefaultSelectedPositions(defaultSelectedPositionTimelapsed)
                .setLabels(Collections.singletonList(getString(R.string.bp2)))
                .setOnSelectListener(this)
                .setRepeatDayShow(false)
                .setCyclic(false)
                .setBottomButton(true);
        scoreDialog.show(getSupportFragmentManager(), "timelapsedDurationDialog");
    }


    @Override
    public void onSwitchChanged(zjSwitch zjSwitch, boolean arg) {
        // Only the breathing switch triggers a save.
        if (zjSwitch == respiratoryOff) {
            setBabySwitchBreathe();
        }
    }
}
