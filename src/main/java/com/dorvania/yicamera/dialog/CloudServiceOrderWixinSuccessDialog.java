/*
 * Shows a centered success dialog whose title depends on whether the app uses the China server.
 * The close icon just dismisses it. The other button reports a click statistic and returns to
 * MainActivity.
 */
package com.dorvania.yicamera.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.base.StatisticHelper;

import app.config.CountryManager;

public class CloudServiceOrderWixinSuccessDialog extends DialogFragment {

    private void initView(View view) {

        ImageView close = view.findViewById(R.id.UM);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView payLater = view.findViewById(R.id.g51);
        payLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.onClick(getActivity(),
                        StatisticHelper.ClickEvent.ActivateSuccessPage_PaySuccessBtn_Click);
                jumpTomain();
            }
        });

        TextView title = view.findViewById(R.id.M51);
        // Only the title changes with the region; both buttons behave the same either way.
        if (CountryManager.isChinaServer()) {
            title.setText(getString(R.string.W12));
        } else {
            title.setText(getString(R.string.sp2));
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dm);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ef, container);
    }

    /**
     * Dialog大小根据屏幕自适应
     */
    @Override
    public void onStart() {
        super.onStart();
        // Touching outside closes the dialog, and its width is 90% of the screen width, as in the
        // pay-later dialog.
        getDialog().setCanceledOnTouchOutside(true);
        //获取Dialog的window
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置Dialog的宽度为屏幕宽度的90%
        params.width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.9f);
        //将属性设置给窗体
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void jumpTomain() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task has the activities
        // above it finished and receives this intent itself, instead of a new instance being
        // created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Dismissing comes after startActivity because building and starting the intent uses the
        // fragment's activity.
        dismiss();
    }
}
