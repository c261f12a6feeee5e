package com.dorvania.yicamera.login;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.databinding.DialogConfirmBindPhoneBinding;

/**
 * Asks a WeChat user without a mobile number to bind one. Confirm calls the listener and closes;
 * cancel only closes.
 */
public class BingPhoneConfirmDialog extends DialogFragment {
    private ConfirmListener confirmListener;

    public interface ConfirmListener {
        void confirm();
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dm);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        DialogConfirmBindPhoneBinding binding = DialogConfirmBindPhoneBinding.inflate(inflater, container, false);
        binding.tvCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.tvConfirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.confirm();
            }
            dismissAllowingStateLoss();
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        params.width = (int) (displayMetrics.widthPixels * 0.75);
        window.setAttributes(params);
    }
}
