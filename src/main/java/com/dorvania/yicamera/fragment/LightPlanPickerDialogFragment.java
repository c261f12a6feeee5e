/*
 * Shows a time-wheel picker as a dialog sheet along the bottom of the screen, wrapping
 * LightPlanTimePickerView. The builder-style setters only store configuration, and onCreateView
 * pushes it into the picker after initWindow has sized the window, so those setters must be called
 * before the view is created. The picker reports save, delete, cancel, repeat-day and scroll
 * events back to this fragment. The fragment forwards them to its own listener interfaces together
 * with the selected wheel positions and the current repeat-day string, and dismisses itself on
 * save, delete and cancel. Tapping the repeat day opens CameraAlarmDateChooseActivity, and the
 * string that comes back replaces selectedDays.
 */
package com.dorvania.yicamera.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmDateChooseActivity;
import com.dorvania.yicamera.view.LightPlanTimePickerView;

import java.util.List;

import kankan.wheel.widget.WheelView;

public class LightPlanPickerDialogFragment extends DialogFragment implements LightPlanTimePickerView.OnSelectActionListener, LightPlanTimePickerView.OnWheelViewScrolledListener {
    private static final String TAG = "LightPlanPickerDialogFragment";

    private boolean isShowDelete;// 是否显示删除
    private boolean isCyclic;// 是否可以循环滑动
    private boolean isRepeatDayShow;// 是否显示重复日期 (星期几)
    private boolean isBottomButton;// 是否只有底部按钮
    private List<String> labels;
    private List<String[]> dataSet;
    private List<Integer> defaultSelectedPositions;
    private OnDeleteListener onDeleteListener;
    private OnSaveListener onSelectListener;
    private OnWheelScrollListener mOnWheelViewScrolledListener;

    private String selectedDays;// 选择的 日 (星期几)

    private LightPlanTimePickerView dateTimePickerView;

    /**
     * Null means no center text was cached, so initView leaves the picker's own text in place.
     */
    private String centerText = null;
    /**
     * -1 means "not set" for the size, and initView applies it only when it differs from it. The
     * color is applied only when isCenterTextColorSet is true, so any color int can be stored.
     */
    private float centerTextSize = -1;
    private int centerTextColor = -1;
    private boolean isCenterTextColorSet = false;
    /**
     * Chooses which setWheelDataSetAndLabels overload initView calls; null or "" selects the
     * three-argument form.
     */
    private String extraText = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching, and the window is set up before the picker
        // gets its configuration.
        View view = inflater.inflate(R.layout.al, container, false);
        initWindow();
        initView(view);
        return view;
    }

    private void initView(View view) {
        dateTimePickerView = view.findViewById(R.id.pj);
        dateTimePickerView.setOnSelectActionListener(this);
        dateTimePickerView.setOnWheelViewScrolledListener(this);
        dateTimePickerView.setRepeatDays(selectedDays);
        dateTimePickerView.setCyclic(isCyclic);
        dateTimePickerView.setShowRepeatDay(isRepeatDayShow);
        dateTimePickerView.setBottomButton(isBottomButton);
        dateTimePickerView.setIsShowDelete(isShowDelete);
        // A non-empty extraText selects the four-argument overload, so the picker receives it
        // together with the wheel data.
        if (!TextUtils.isEmpty(extraText)) {
            dateTimePickerView.setWheelDataSetAndLabels(dataSet, labels, defaultSelectedPositions, extraText);
        } else {
            dateTimePickerView.setWheelDataSetAndLabels(dataSet, labels, defaultSelectedPositions);
        }
        if (centerText != null) {
            dateTimePickerView.setCenterText(centerText);
        }
        // Because -1 is the "not set" marker, a cached size of exactly -1 is never applied.
        if (centerTextSize != -1) {
            dateTimePickerView.setCenterTextSize(centerTextSize);
        }
        if (isCenterTextColorSet) {
            dateTimePickerView.setCenterTextColor(centerTextColor);
        }
    }

    /**
     * 初始化Window属性
     */
    private void initWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // Zero decor padding lets the MATCH_PARENT width below reach both screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.cz)));
            WindowManager.LayoutParams params = window.getAttributes();
            // Bottom gravity, full width and wrap-content height make the dialog sit as a sheet
            // along the bottom edge, only as tall as the picker.
            params.gravity = Gravity.BOTTOM;
            params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.ve));
        }
    }

    @Override
    public void onSave(LightPlanTimePickerView picker) {
        // Positions are read from the picker before dismiss, and the listener also receives the
        // repeat-day string as last stored.
        List<Integer> positions = picker.getSelectedPositions();
        if (onSelectListener != null) {
            onSelectListener.onSave2(this, positions, selectedDays);
        }
        // Dismisses even when no save listener is set.
        dismiss();
    }

    @Override
    public void onCancel(LightPlanTimePickerView picker) {
        dismiss();
    }

    @Override
    public void onRepeatDayClicked(LightPlanTimePickerView picker) {
        // Passes the current day string under "CustomizeAlertDateIndex"; onActivityResult reads
        // the answer back under the same key and request code 2010.
        Intent intent = new Intent(getActivity(), CameraAlarmDateChooseActivity.class);
        intent.putExtra("CustomizeAlertDateIndex", selectedDays);
        // The fragment's own startActivityForResult is used, so the result is delivered to this
        // fragment's onActivityResult.
        startActivityForResult(intent, 2010);
    }

    @Override
    public void onWheelViewScrolled(List<WheelView> views) {
        if (mOnWheelViewScrolledListener != null) {
            mOnWheelViewScrolledListener.onWheelViewScrolled2(this, views);
        }
    }

    @Override
    public void onDelete(LightPlanTimePickerView picker) {
        List<Integer> positions = picker.getSelectedPositions();
        if (onDeleteListener != null) {
            onDeleteListener.onDelete2(this, positions, selectedDays);
        }
        dismiss();
    }

    /**
     * Has no null check, so it works only while the view exists, between onCreateView and
     * onDestroyView.
     */
    public TextView getTvRight() {
        return dateTimePickerView.getTvRight();
    }

    /**
     * Returns "" when the view is not built yet or has been destroyed.
     */
    public String getRightTvText(){
        if (dateTimePickerView != null) {
            return String.valueOf(dateTimePickerView.getTvRight().getText());
        }
        return "";
    }


    /**
     * Unlike the center-text setters, this is not cached: a call made before the view exists is
     * dropped.
     */
    public void setRightTvText(String text){
        if (dateTimePickerView!=null){
            dateTimePickerView.getTvRight().setText(text);
        }
    }

    /**
     * Applies the text at once if the picker exists; otherwise it is cached for initView.
     */
    public void setCenterText(String centerText) {
        if (dateTimePickerView != null) {
            dateTimePickerView.setCenterText(centerText);
        } else {
            this.centerText = centerText;
        }
    }

    /**
     * The flag records that a color was given, so any int, including -1, can be cached.
     */
    public void setCenterTextColor(@ColorInt int color) {
        if (dateTimePickerView != null) {
            dateTimePickerView.setCenterTextColor(color);
        } else {
            this.centerTextColor = color;
            this.isCenterTextColorSet = true;
        }
    }

    public void setCenterTextSize(float sp) {
        if (dateTimePickerView != null) {
            dateTimePickerView.setCenterTextSize(sp);
        } else {
            this.centerTextSize = sp;
        }
    }

    /**
     * Ignored when the view does not exist; no value is cached for later.
     */
    public void setCenterTextViewVisibility(int visibility){
        if (dateTimePickerView!=null){
            dateTimePickerView.setCenterTextViewVisibility(visibility);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onDestroyView() {
        // Drops the save and delete listeners and unhooks the picker. After this, the center-text
        // setters cache again instead of applying.
        super.onDestroyView();
        onSelectListener = null;
        onDeleteListener = null;
        dateTimePickerView.setOnSelectActionListener(null);
        dateTimePickerView = null;
    }

    // 是否只有底部按钮
    public LightPlanPickerDialogFragment setBottomButton(boolean isBottomButton) {
        this.isBottomButton = isBottomButton;
        return this;
    }

    // 设置各个滚轮的标签
    public LightPlanPickerDialogFragment setLabels(List<String> labels) {
        this.labels = labels;
        return this;
    }

    // 这里再用字符串数组封装各个选项点的数据
    public LightPlanPickerDialogFragment setDataSet(List<String[]> dataSet) {
        this.dataSet = dataSet;
        return this;
    }

    // 添加设置默认被选中的数据值
    public LightPlanPickerDialogFragment setDefaultSelectedPositions(List<Integer> defaultSelectedPositions) {
        this.defaultSelectedPositions = defaultSelectedPositions;
        return this;
    }

    // 添加 重复日期 数据值
    public LightPlanPickerDialogFragment setSelectedDays(String days){
        this.selectedDays = days;
        return this;
    }

    // 是否显示删除
    public LightPlanPickerDialogFragment setIsShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        return this;
    }

    // 是否显示重复日期
    public LightPlanPickerDialogFragment setRepeatDayShow(boolean isRepeatDayShow) {
        this.isRepeatDayShow = isRepeatDayShow;
        return this;
    }

    // 是否可以循环滑动
    public LightPlanPickerDialogFragment setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        return this;
    }

    /**
     * Read only in initView, so it takes effect only if set before the view is created.
     */
    public LightPlanPickerDialogFragment setExtraText(String extraText) {
        this.extraText = extraText;
        return this;
    }

    //设置选择回调
    public LightPlanPickerDialogFragment setOnSelectListener(OnSaveListener onSelectListener) {
        // Cleared in onDestroyView, so it must be set again for a view created later.
        this.onSelectListener = onSelectListener;
        return this;
    }

    // 设置 删除 回调
    public LightPlanPickerDialogFragment setOnDeleteListener(OnDeleteListener onDeleteListener){
        this.onDeleteListener = onDeleteListener;
        return this;
    }

    // 设置 滚轮滚动回调
    public LightPlanPickerDialogFragment setOnWheelViewScrolledListener(OnWheelScrollListener onWheelViewScrolledListener) {
        // Unlike the save and delete listeners, onDestroyView does not clear this one.
        this.mOnWheelViewScrolledListener = onWheelViewScrolledListener;
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result from the day chooser is used. Updating both the field and the
        // picker lets a later save or delete report the new days.
        if (requestCode == 2010 && resultCode == Activity.RESULT_OK) {
            String days = data.getStringExtra("CustomizeAlertDateIndex");
            selectedDays = days;
            dateTimePickerView.setRepeatDays(days);
        }
    }

    /**
     * Called on save with this fragment, the wheel positions taken from the picker, and the
     * repeat-day string.
     */
    public interface OnSaveListener {
        // 点击保存的回调
        void onSave2(LightPlanPickerDialogFragment picker, List<Integer> positions, String days);
    }

    /**
     * Receives the picker's wheel views each time one is scrolled.
     */
    public interface OnWheelScrollListener{
        void onWheelViewScrolled2(LightPlanPickerDialogFragment picker, List<WheelView> views);
    }

    /**
     * Called on delete with the same positions and repeat-day data as a save.
     */
    public interface OnDeleteListener {
        void onDelete2(LightPlanPickerDialogFragment picker, List<Integer> positions, String days);
    }
}
