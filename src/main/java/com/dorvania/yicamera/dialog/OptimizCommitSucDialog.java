package com.dorvania.yicamera.dialog;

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
import com.dorvania.yicamera.databinding.DialogOptimizCommitSucBinding;

/**
 * Told after a suggestion or feedback is submitted (OptimizOrSuggestActivity). Its texts come
 * from the layout; the confirm button closes it.
 */
public class OptimizCommitSucDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dm);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogOptimizCommitSucBinding binding = DialogOptimizCommitSucBinding.inflate(inflater, container, false);
        binding.tvCommit.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.8f);
        window.setAttributes(params);
    }
}
