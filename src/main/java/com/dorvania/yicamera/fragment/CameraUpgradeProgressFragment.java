package com.dorvania.yicamera.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorvania.yicamera.databinding.WidgetUpgradeProgressBinding;

/**
 * Progress dialog of a firmware or app-package download: a bar out of the max given to
 * createDialog and the percentage under it (R.layout.nD). setProgress and
 * setCanceledOnTouchOutside may come before the view or the dialog exists; they are kept and
 * applied when it does.
 */
public class CameraUpgradeProgressFragment extends DialogFragment {
    private static final String KEY_MAX = "max";

    private WidgetUpgradeProgressBinding binding;
    private int progress;
    private boolean canceledOnTouchOutside = true;

    public static CameraUpgradeProgressFragment createDialog(int max) {
        CameraUpgradeProgressFragment fragment = new CameraUpgradeProgressFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_MAX, max);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = WidgetUpgradeProgressBinding.inflate(inflater, container, false);
        binding.progressBar.setMax(getArguments() == null ? 100 : getArguments().getInt(KEY_MAX, 100));
        showProgress();
        return binding.getRoot();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        showProgress();
    }

    private void showProgress() {
        if (binding != null) {
            binding.progressBar.setProgress(progress);
            binding.tvProgress.setText(progress + "%");
        }
    }
}
