/*
 * Shows a three-step guide to the camera alarm settings, advanced by taps on the root layout. The
 * step field, starting at 0, decides which panel and texts are visible and where the window sits:
 * at the top for step 0, centred for 1 and at the bottom for 2. A tap at step 2 restores the
 * first-step texts and panels, then dismisses. onStart reapplies the gravity for the current step
 * and widens the window.
 */
package com.dorvania.yicamera.bingdevicesuccess;

import android.os.Bundle;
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

public class CameraAlarmNotifyGuideDialog extends DialogFragment {

    private int step = 0;
    private LabelLayout llMovingDetect;
    private LabelLayout llAlarmPerson;
    private LabelLayout llAbnormalSound;
    private TextView tv_01;
    private TextView tv_02;
    private TextView tv_03;
    private ImageView iv_indictor_01;
    private ImageView iv_indictor_02;
    private LinearLayout ll_step_one;
    private LinearLayout ll_step_two;
    private LinearLayout ll_step_three;
    private RelativeLayout rl_root;

    /**
     * Each label's indicator is switched on when it is a zjSwitch, so the guide shows the features
     * as enabled.
     */
    private void initView(View view) {
        llMovingDetect = view.findViewById(R.id.EV);
        if (llMovingDetect.getIndicatorView() instanceof zjSwitch) {
            ((zjSwitch) llMovingDetect.getIndicatorView()).setChecked(true);
        }
        llAlarmPerson = view.findViewById(R.id.HP);
        if (llAlarmPerson.getIndicatorView() instanceof zjSwitch) {
            ((zjSwitch) llAlarmPerson.getIndicatorView()).setChecked(true);
        }
        llAbnormalSound = view.findViewById(R.id.dP);
        if (llAbnormalSound.getIndicatorView() instanceof zjSwitch) {
            ((zjSwitch) llAbnormalSound.getIndicatorView()).setChecked(true);
        }

        tv_01 = view.findViewById(R.id.y31);
        tv_02 = view.findViewById(R.id.z31);
        tv_03 = view.findViewById(R.id.A31);

        iv_indictor_01 = view.findViewById(R.id.nM);
        iv_indictor_02 = view.findViewById(R.id.oM);

        ll_step_one = view.findViewById(R.id.x10);
        ll_step_two = view.findViewById(R.id.z10);
        ll_step_three = view.findViewById(R.id.y10);

        rl_root = view.findViewById(R.id.xm0);
        // Each tap moves one step. From 0 to 1, panel one gives way to panel two and the window is
        // centred. From 1 to 2, panel three appears, both indicators show and the window moves to
        // the bottom. Any other step resets to 0, puts the first-step views back and dismisses.
        rl_root.setOnClickListener((view1) -> {
            switch (step){
                case 0:
                    ll_step_one.setVisibility(View.GONE);
                    ll_step_two.setVisibility(View.VISIBLE);

                    tv_01.setText("根据设定的音量大小的不同情况进行报警");
                    iv_indictor_01.setVisibility(View.VISIBLE);
                    iv_indictor_02.setVisibility(View.INVISIBLE);

                    tv_02.setText("小到猫叫声，大到呼救警报声");
                    tv_03.setText("");

                    step = 1;
                    getDialog().getWindow().setGravity(Gravity.CENTER);
                    break;
                case 1:
                    step = 2;
                    tv_01.setText("报警频率越高，消息越频繁");
                    tv_02.setText("");
                    tv_03.setText("非设定报警时段内不报警");

                    iv_indictor_01.setVisibility(View.VISIBLE);
                    iv_indictor_02.setVisibility(View.VISIBLE);

                    ll_step_two.setVisibility(View.GONE);
                    ll_step_three.setVisibility(View.VISIBLE);

                    getDialog().getWindow().setGravity(Gravity.BOTTOM);
                    break;
                default:
                    step = 0;
                    tv_01.setText("移动侦测：开启后物体移动就会发出报警");
                    tv_02.setText("检测到移动的幅度越小，需要灵敏度越高");
                    tv_03.setText("人形侦测：开启后排除其他环境干扰，仅录制\n如老人散步，宝宝翻身，陌生人出现等情况");

                    ll_step_one.setVisibility(View.VISIBLE);
                    ll_step_three.setVisibility(View.GONE);
                    dismissAllowingStateLoss();
                    break;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each newly created fragment starts at the first step.
        step = 0;
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dm);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.De, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Outside taps don't cancel the dialog; taps on rl_root drive the steps and the final
        // dismissal.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.setGravity(step == 1 ? Gravity.CENTER : step == 2 ? Gravity.BOTTOM : Gravity.TOP);
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1080 px wide screen gives a 1026 px wide dialog.
        lp.width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.95f);
        window.setAttributes(lp);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView needs the inflated view, so it runs here rather than in onCreate.
        initView(view);
    }
}
