/*
 * Shows DateTimePickerView in a full-width dialog anchored to the bottom of the screen, configured
 * through chained setters. The setters only store values; onCreateView inflates the layout, sizes
 * the window, and then initView pushes the stored values into the picker. initView calls
 * setWheelDataSetAndLabels last, so the layout flag and cyclic flag set just before it take
 * effect. Saving reports the picker's selected positions and the stored day string to a
 * SelectionListener and then dismisses; cancelling only dismisses. Constraint events at the end of
 * a scroll are passed on unchanged to a ConstraintWheelViewListener together with this dialog.
 */
package com.syvolin.devicefunction.timelapse;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.syvolin.devicefunction.widget.WheelView;
import com.syvolin.yiplayer.R;

import java.util.List;

/**
 * 通用滚轮控件
 */

public class WheelPickerDialogFragment extends DialogFragment implements DateTimePickerView.PickerActionListener, DateTimePickerView.ConstraintListener
{
    private static final String TAG = "WheelPickerDialogFragment";
    private DateTimePickerView dateTimePickerView;

    /**
     * These fields are read only in initView, so set them before the dialog is shown; values set
     * after the view exists are not applied.
     */
    private List<String> labels;
    private List<String[]> dataSet;
    private List<Integer> defaultSelectedPositions;

    private SelectionListener onSelectListener;
    private ConstraintWheelViewListener onConstraintWheelViewListener;

    private boolean isCyclic;//无限滚动

    private boolean isRepeatDayShow;//是否显示重复日期栏

    private boolean isBottomButton;//按钮是否在底部

    /**
     * No code here changes this value after setSelectedDays, so onSave returns exactly what the
     * caller supplied.
     */
    private String selectedDays;

    public interface SelectionListener
    {
        void onSelected(WheelPickerDialogFragment dialog, List<Integer> positions, String newDays);
    }

    public interface ConstraintWheelViewListener
    {
        void onConstraintWheelScrolled(WheelPickerDialogFragment dialog, WheelView startWheel, WheelView endWheel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.t2, container, false);
        initWindow();
        initView(view);
        return view;
    }

    /**
     * setBottomButton and setCyclic only store flags in the picker, so they must run before
     * setWheelDataSetAndLabels, which builds the wheels and orders the containers.
     */
    private void initView(View view)
    {
        dateTimePickerView = view.findViewById(R.id.R6);
        dateTimePickerView.setOnSelectActionListener(this);
        dateTimePickerView.setOnConstraintListener(this);
        // A null day string is fine here, because getWeekDays treats null like an empty string.
        dateTimePickerView.setRepeatDays(selectedDays);
        dateTimePickerView.setCyclic(isCyclic);
        dateTimePickerView.setShowRepeatDay(isRepeatDayShow);
        dateTimePickerView.setBottomButton(isBottomButton);
        dateTimePickerView.setWheelDataSetAndLabels(dataSet, labels, defaultSelectedPositions);
    }

    private void initWindow()
    {
        Window window = getDialog().getWindow();
        if (null == window)
        {
            return;
        }
        // Removing the decor padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.kc)));
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Anchors the dialog to the bottom of the screen, with its height wrapping the picker.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }

    @Override
    public void onDestroyView()
    {
        // Clears the selection listener and the picker's action listener, so later clicks reach
        // neither. The constraint listener stays set.
        super.onDestroyView();
        onSelectListener = null;
        dateTimePickerView.setOnSelectActionListener(null);
        dateTimePickerView = null;
    }

    public WheelPickerDialogFragment setOnSelectListener(SelectionListener listener)
    {
        this.onSelectListener = listener;
        return this;
    }

    public WheelPickerDialogFragment setOnConstraintWheelViewListener(ConstraintWheelViewListener listener)
    {
        this.onConstraintWheelViewListener = listener;
        return this;
    }

    @Override
    public void onSave(DateTimePickerView view)
    {
        // Reads one index per wheel, in column order, before dismissing.
        List<Integer> positions = view.getSelectedPositions();
        if (onSelectListener != null)
        {
            onSelectListener.onSelected(this, positions, selectedDays);
        }
        this.dismiss();
    }

    @Override
    public void onCancel(DateTimePickerView view)
    {
        this.dismiss();
    }

    @Override
    public void onRepeatDayClicked(DateTimePickerView view)
    {
    }


    public WheelPickerDialogFragment setSelectedDays(String selectedDays)
    {
        this.selectedDays = selectedDays;
        return this;
    }


    public WheelPickerDialogFragment setBottomButton(boolean bottomButton)
    {
        isBottomButton = bottomButton;
        return this;
    }

    public WheelPickerDialogFragment setRepeatDayShow(boolean repeatDayShow)
    {
        isRepeatDayShow = repeatDayShow;
        return this;
    }

    /**
     * 滚轮边际是否循环
     */
    public WheelPickerDialogFragment setCyclic(boolean cyclic)
    {
        isCyclic = cyclic;
        return this;
    }

    public WheelPickerDialogFragment setDataSet(List<String[]> dataSet)
    {
        this.dataSet = dataSet;
        return this;
    }

    public WheelPickerDialogFragment setLabels(List<String> labels)
    {
        this.labels = labels;
        return this;
    }

    public WheelPickerDialogFragment setDefaultSelectedPositions(List<Integer> defaultSelectedPositions)
    {
        this.defaultSelectedPositions = defaultSelectedPositions;
        return this;
    }

    /**
     * Receives the picker's scroll-end event and passes the two wheels on, with this dialog, to
     * the listener if one is set. Correcting the wheels is left to the listener, for example by
     * calling resolveConstraint on the picker.
     */
    @Override
    public void onConstraintWheelViewScrolled(WheelView wheelViewStart, WheelView wheelViewEnd)
    {
        if (onConstraintWheelViewListener != null)
        {
            onConstraintWheelViewListener.onConstraintWheelScrolled(this, wheelViewStart, wheelViewEnd);
        }
    }
}
