package com.dorvania.yicamera.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.databinding.DialogCloudServiceOrderAliSuccessBinding;

/**
 * Shown after an Alipay cloud order is paid, as CloudServiceOrderWixinSuccessDialog is after a
 * WeChat one: the close icon only dismisses, the go-to-see button returns to the main screen.
 */
public class CloudServiceOrderAliSuccessDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dm);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogCloudServiceOrderAliSuccessBinding binding = DialogCloudServiceOrderAliSuccessBinding.inflate(inflater, container, false);
        binding.ivAliClose.setOnClickListener(v -> dismiss());
        binding.tvGotoSee.setOnClickListener(v -> {
            StatisticHelper.onClick(getActivity(),
                    StatisticHelper.ClickEvent.ActivateSuccessPage_PaySuccessBtn_Click);
            jumpTomain();
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same size as the WeChat success dialog: centred, 90% of the screen width.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.9f);
        window.setAttributes(params);
    }

    private void jumpTomain() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        dismiss();
    }
}
