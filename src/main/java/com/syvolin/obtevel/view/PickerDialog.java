package com.syvolin.obtevel.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.syvolin.obtevel.databinding.DialogWithPickerBinding;

import java.util.List;

/**
 * A bottom dialog with one wheel (dialog_with_picker): it opens on initIndex, and its save button
 * hands the index of the settled text to the listener and closes. pickerHeightDp is the wheel's
 * height.
 */
public class PickerDialog extends Dialog {

    public interface OnPickListener {
        void onPick(int index);
    }

    private int selectedIndex;

    public PickerDialog(Context context, final List<String> list, int initIndex, final OnPickListener listener, int pickerHeightDp) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogWithPickerBinding binding = DialogWithPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ViewGroup.LayoutParams params = binding.pickerview.getLayoutParams();
        params.height = (int) (pickerHeightDp * context.getResources().getDisplayMetrics().density);
        binding.pickerview.setLayoutParams(params);

        selectedIndex = initIndex;
        binding.pickerview.setDataList(list);
        binding.pickerview.setSelected(initIndex);
        binding.pickerview.setOnSelectListener(new PickerView.OnItemSelectListener() {
            @Override
            public void onItemSelected(View view, String text) {
                selectedIndex = list.indexOf(text);
            }
        });
        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null && selectedIndex >= 0) {
                    listener.onPick(selectedIndex);
                }
            }
        });

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
