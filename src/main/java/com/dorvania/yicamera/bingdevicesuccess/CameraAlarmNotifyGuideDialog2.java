/*
 * Shows one page of a three-page alarm setup guide as a dialog, with the page chosen by the step
 * value set through setStep before the dialog is shown. The lifecycle runs onCreate, then
 * onCreateView and onViewCreated, which calls initView to fill the texts, toggle the page layouts
 * and set the window gravity, then onStart, which sizes the window and moves the last page to the
 * top. Tapping the root layout dismisses the dialog, while touches outside it are ignored.
 */
package com.dorvania.yicamera.bingdevicesuccess;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.syvolin.log.AntsLog;

/**
 * 分三步走，
 * 1 灵敏度设置
 * 2 报警频率和消息频率
 * 3 智能检测的优化区别
 */
public class CameraAlarmNotifyGuideDialog2 extends DialogFragment {


    private ImageView iv_indictor_01;
    private ImageView iv_indictor_02;
    private TextView tv_01;
    private TextView tv_02;
    private TextView tv_03;
    private LabelLayout llMovingDetect;
    private LabelLayout llAlarmPerson;
    private LabelLayout llAbnormalSound;
    private RelativeLayout rl_root;
    private LinearLayout ll_step_three;
    private LinearLayout ll_step_two;
    private LinearLayout ll_step_one;
    /**
     * Defaults to 0, so a dialog shown without setStep displays the first branch of initView; any
     * value other than 0 or 1 selects the last page.
     */
    private int step = 0;

    private void initView(View view) {

        // Each of the three rows has its indicator switched on only when that indicator is a
        // zjSwitch; any other indicator type is left untouched.
        llMovingDetect = view.findViewById(R.id.EV);
        if (llMovingDetect.getIndicatorView() instanceof zjSwitch) {
            zjSwitch switchView = (zjSwitch) llMovingDetect.getIndicatorView();
            switchView.setChecked(true);
        }
        llAlarmPerson = view.findViewById(R.id.HP);
        if (llAlarmPerson.getIndicatorView() instanceof zjSwitch) {
            zjSwitch switchView = (zjSwitch) llAlarmPerson.getIndicatorView();
            switchView.setChecked(true);
        }
        llAbnormalSound = view.findViewById(R.id.dP);
        if (llAbnormalSound.getIndicatorView() instanceof zjSwitch) {
            zjSwitch switchView = (zjSwitch) llAbnormalSound.getIndicatorView();
            switchView.setChecked(true);
        }

        tv_01 = view.findViewById(R.id.y31);
        tv_02 = view.findViewById(R.id.z31);
        tv_03 = view.findViewById(R.id.A31);

        iv_indictor_01 = view.findViewById(R.id.nM);
        iv_indictor_02 = view.findViewById(R.id.oM);

        ll_step_one = view.findViewById(R.id.x10);
        ll_step_two = view.findViewById(R.id.z10);
        ll_step_three = view.findViewById(R.id.y10);

        AntsLog.d("CameraAlarmNotifyGuideDialog", "initView step=" + step);
        //根据step就行操作
        if (step == 0) {
            ll_step_one.setVisibility(View.GONE);
            ll_step_two.setVisibility(View.VISIBLE);
            tv_01.setText("根据设定的音量大小的不同情况进行报警");
            iv_indictor_01.setVisibility(View.VISIBLE);
            iv_indictor_02.setVisibility(View.INVISIBLE);
            tv_02.setText("小到猫叫声，大到呼救警报声");
            tv_03.setText("");
            // Gravity is set here for steps 0 and 1 because onStart, which runs after this,
            // overrides it only for other steps.
            getDialog().getWindow().setGravity(Gravity.CENTER);
        } else if (step == 1) {
            tv_01.setText("报警频率越高，消息越频繁");
            tv_02.setText("");
            tv_03.setText("非设定报警时段内不报警");
            iv_indictor_01.setVisibility(View.VISIBLE);
            iv_indictor_02.setVisibility(View.VISIBLE);
            ll_step_two.setVisibility(View.GONE);
            ll_step_three.setVisibility(View.VISIBLE);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        } else {
            tv_01.setText("移动侦测：开启后物体移动就会发出报警");
            tv_02.setText("检测到移动的幅度越小，需要灵敏度越高");
            tv_03.setText("人形侦测：开启后排除其他环境干扰，仅录制\n如老人散步，宝宝翻身，陌生人出现等情况");
            ll_step_one.setVisibility(View.VISIBLE);
            ll_step_three.setVisibility(View.GONE);
        }

        rl_root = view.findViewById(R.id.xm0);
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AntsLog.d("CameraAlarmNotifyGuideDialog", "onCreate step=" + step);
        // STYLE_NO_TITLE removes the dialog title bar so the inflated layout fills the window,
        // which takes its look from the Dm theme.
        setStyle(STYLE_NO_TITLE, R.style.Dm);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.De,
                container);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 点击对话框外部时不关闭
        getDialog().setCanceledOnTouchOutside(false);

        Window window = this.getDialog().getWindow();
        // Only steps other than 0 and 1 are moved here; for example, step 2 shows at the top,
        // while step 1 keeps the bottom gravity set in initView.
        if (step != 0 && step != 1) {
            window.setGravity(Gravity.TOP);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics displayMetrics = getActivity().getResources()
                .getDisplayMetrics();
        float widthScale = 0.95f;
        // Width is 95% of the screen width, truncated to int; for example, 1080 pixels gives 1026.
        // Only the width is changed, so the height stays as the window already has it.
        params.width = (int) (displayMetrics.widthPixels * widthScale);
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }




    /**
     * Must be called before the dialog is shown, since the value is read in onCreate, initView and
     * onStart; changing it afterwards does not redraw a visible dialog.
     */
    public void setStep(int step) {
        AntsLog.d("CameraAlarmNotifyGuideDialog", "step=" + step);

        this.step = step;
    }
}
