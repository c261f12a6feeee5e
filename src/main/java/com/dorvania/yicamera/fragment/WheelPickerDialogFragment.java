/*
 * Shows a DateTimePickerView in a dialog pinned to the bottom of the screen. Callers configure it
 * with chained setters before it is shown; onCreateView inflates the layout, styles the window and
 * lets initView push the stored settings into the picker. The picker calls back into this fragment
 * for cancel, save, delete, repeat-day clicks and wheel scrolls. Save and delete pass the picker's
 * selected positions and the current selectedDays string to the registered listener, then dismiss.
 * A repeat-day click opens CameraAlarmDateChooseActivity with request code 2010, and a RESULT_OK
 * reply replaces selectedDays and refreshes the picker.
 */
package com.dorvania.yicamera.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.dorvania.yicamera.view.DateTimePickerView;

import java.util.List;

import kankan.wheel.widget.WheelView;

/**
 * Implements both picker listener interfaces, so initView can register this fragment itself as the
 * action callback and as the scroll callback.
 */
public class WheelPickerDialogFragment extends DialogFragment implements DateTimePickerView.OnSelectActionListener, DateTimePickerView.OnWheelViewScrolledListener {

    private static final String TAG = "WheelPickerDialogFragment";

    private List<String[]> dataSet;                 //WheelView的数据源，二维数组（有几个WheelPicker就需要在一维数组中放置几个数组）
    private List<String> labels;                    //WheelView的lable，1个WheelPicker对应1个lable
    private List<Integer> defaultSelectedPositions; //默认选择项的位置，可定制
    private boolean isCyclic;                       //滑轮滚动是否循环
    /**
     * These flags are read only in initView, so changing them after the view exists has no effect
     * until the view is created again.
     */
    private boolean isRepeatDayShow;
    private boolean isBottomButton;
    private boolean isShowDelete;
    private String selectedDays;                    //所选重复对应的字符串
    /**
     * When non-null, initView chooses the setWheelDataSetAndLabels overload that also takes this
     * text.
     */
    private String extraText;

    /**
     * A null centerText, and -1 for centerTextSize, mean "not set". centerTextColor counts as set
     * only when isCenterTextColorSet is true. initView skips any value that was not set.
     */
    private String centerText = null;               //WheelView中间栏文字
    private float centerTextSize = -1;              //WheelView中间栏文字尺寸
    private int centerTextColor = -1;               //WheelView中间栏文字颜色
    /**
     * A separate flag is needed because -1 is a valid color int (opaque white), so centerTextColor
     * cannot use -1 as a "not set" sentinel the way centerTextSize does.
     */
    private boolean isCenterTextColorSet = false;

    private OnSelectListener onSelectListener;      //点击“完成”的回调
    private OnDeleteListener onDeleteListener;      //点击“删除”的回调
    private OnWheelViewScrolledListener mOnWheelViewScrolledListener;
    /**
     * Null before onCreateView and after onDestroyView; the center-text setters and the right-text
     * accessors test it to choose between the live view and the stored fields.
     */
    private DateTimePickerView dateTimePickerView;

    /**
     * Called from onSave with the positions read from the picker and the fragment's current
     * selectedDays, just before the dialog dismisses.
     */
    public static interface OnSelectListener {
        public void onSelected(WheelPickerDialogFragment dialogFragment, List<Integer> selectedPositions, String selectedRepeat);
    }

    /**
     * Returns this so configuration calls can be chained before the dialog is shown.
     */
    public WheelPickerDialogFragment setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener; return this;
    }

    /**
     * Takes the same arguments as OnSelectListener but is called from onDelete.
     */
    static public interface OnDeleteListener {
        public void onDelete3(WheelPickerDialogFragment dialogFragment, List<Integer> selectedPositions, String selectedRepeat);
    }

    public WheelPickerDialogFragment setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener; return this;
    }

    /**
     * Fed by onWheelViewScrolled, which passes this fragment along with the picker's wheel list.
     */
    public interface OnWheelViewScrolledListener {
        public void onWheelScrolled(WheelPickerDialogFragment dialogFragment, List<WheelView> wheelViews);
    }

    public WheelPickerDialogFragment setOnWheelViewScrolledListener(OnWheelViewScrolledListener onWheelViewScrolledListener) {
        this.mOnWheelViewScrolledListener = onWheelViewScrolledListener; return this;
    }

    /**
     * Before the view exists the value is kept for initView to apply; afterwards it goes straight
     * to the picker and the field is left as it was.
     */
    public void setCenterText(String centerText) {
        if(dateTimePickerView != null) dateTimePickerView.setCenterText(centerText);
        else this.centerText = centerText;
    }

    public void setCenterTextSize(float centerTextSize) {
        if(dateTimePickerView != null) dateTimePickerView.setCenterTextSize(centerTextSize);
        else this.centerTextSize = centerTextSize;
    }

    /**
     * Also sets the flag, so initView applies the color even when it equals -1.
     */
    public void setCenterTextColor(@ColorInt int centerTextColor) {
        if(dateTimePickerView != null) dateTimePickerView.setCenterTextColor(centerTextColor);
        else { this.centerTextColor = centerTextColor; this.isCenterTextColorSet = true; }
    }

    /**
     * Unlike the other center-text setters it stores nothing, so a call made before onCreateView
     * is lost.
     */
    public void setCenterTextViewVisibility(int visibility) {
        if(dateTimePickerView != null) dateTimePickerView.setCenterTextViewVisibility(visibility);
    }

    public WheelPickerDialogFragment setLabels(List<String> labels) {
        this.labels = labels; return this;
    }

    public WheelPickerDialogFragment setCyclic(boolean cyclic) {
        this.isCyclic = cyclic; return this;
    }

    public WheelPickerDialogFragment setRepeatDayShow(boolean repeatDayShow) {
        this.isRepeatDayShow = repeatDayShow; return this;
    }

    public WheelPickerDialogFragment setDataSet(List<String[]> dataSet) {
        this.dataSet = dataSet; return this;
    }

    public WheelPickerDialogFragment setBottomButton(boolean isBottomButton) {
        this.isBottomButton = isBottomButton; return this;
    }

    public WheelPickerDialogFragment setIsShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        return this;
    }

    public WheelPickerDialogFragment setDefaultSelectedPositions(List<Integer> defaultSelectedPositions) {
        this.defaultSelectedPositions = defaultSelectedPositions;
        return this;
    }

    /**
     * Starting repeat-days string; onActivityResult can replace it, and the current value is what
     * onSave and onDelete report.
     */
    public WheelPickerDialogFragment setSelectedDays(String selectedDays) {
        this.selectedDays = selectedDays;
        return this;
    }

    public WheelPickerDialogFragment setExtraText(String extraText) {
        this.extraText = extraText;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE with theme 0 removes the dialog title bar and keeps the default theme for
        // that style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.Zk, container, false);
        // When the fragment is shown as a dialog, the dialog has already been created by this
        // point, so getDialog() returns it here.
        initWindow();
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onSelectListener = null;
        onDeleteListener = null;
        // The picker is detached from this fragment first, because the next line clears the only
        // reference to it.
        dateTimePickerView.setOnSelectActionListener(null);
        dateTimePickerView = null;
    }

    /**
     * 初始化弹出框的样式
     */
    private void initWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            // With the decor padding cleared, the MATCH_PARENT width set below reaches the screen
            // edges.
            decorView.setPadding(0,0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.cz)));

            // Anchors the window to the bottom, full width and only as tall as its content.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            // Set after the color drawable, so this drawable is the window background the dialog
            // ends up with.
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.ve));
        }
    }

    private void initView(View rootView) {
        // The inflated layout must hold a DateTimePickerView under R.id.pj; the lines below use it
        // without a null check.
        dateTimePickerView = rootView.findViewById(R.id.pj);

        dateTimePickerView.setOnSelectActionListener(this);
        dateTimePickerView.setOnWheelViewScrolledListener(this);
        dateTimePickerView.setRepeatDays(selectedDays);
        dateTimePickerView.setCyclic(isCyclic);
        dateTimePickerView.setShowRepeatDay(isRepeatDayShow);
        dateTimePickerView.setBottomButton(isBottomButton);
        dateTimePickerView.setIsShowDelete(isShowDelete);
        // A null extraText selects the three-argument overload; any other value, including an
        // empty string, selects the four-argument one.
        if (extraText != null) {
            dateTimePickerView.setWheelDataSetAndLabels(dataSet, labels, defaultSelectedPositions, extraText);
        } else {
            dateTimePickerView.setWheelDataSetAndLabels(dataSet, labels, defaultSelectedPositions);
        }

        // Stored center-text values go in last and only when set; values set after creation never
        // reach this point because the setters then write to the view directly.
        if(centerText != null) dateTimePickerView.setCenterText(centerText);
        if(centerTextSize != -1) dateTimePickerView.setCenterTextSize(centerTextSize);
        if(isCenterTextColorSet) dateTimePickerView.setCenterTextColor(centerTextColor);
    }

    @Override
    public void onCancel(DateTimePickerView dateTimePickerView) {
        // Cancel only dismisses; no listener hears about it.
        dismiss();
    }

    @Override
    public void onSave(DateTimePickerView dateTimePickerView) {
        // Positions are read from the picker at save time, while selectedDays is the fragment's
        // own copy, which includes any reply from the repeat-day screen.
        List<Integer> selectedPositions = dateTimePickerView.getSelectedPositions();
        if (onSelectListener != null)
            onSelectListener.onSelected(this, selectedPositions, selectedDays);
        // Dismisses even when no listener is registered.
        dismiss();
    }

    @Override
    public void onDelete(DateTimePickerView dateTimePickerView) {
        List<Integer> selectedPositions = dateTimePickerView.getSelectedPositions();
        if (onDeleteListener != null)
            onDeleteListener.onDelete3(this, selectedPositions, selectedDays);
        dismiss();
    }

    @Override
    public void onRepeatDayClicked(DateTimePickerView dateTimePickerView) {
        // selectedDays goes out under the key CustomizeAlertDateIndex and comes back under the
        // same key in onActivityResult; request code 2010 ties the two together.
        Intent intent = new Intent(getActivity(), CameraAlarmDateChooseActivity.class);
        intent.putExtra("CustomizeAlertDateIndex", selectedDays);
        // Starting the activity from the fragment routes the result to this fragment's
        // onActivityResult.
        startActivityForResult(intent, 2010);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result leaves selectedDays and the view unchanged.
        if (requestCode == 2010 && resultCode == Activity.RESULT_OK) {
            // The field is stored before the view is updated, so a later onSave or onDelete
            // reports the new value.
            selectedDays = data.getStringExtra("CustomizeAlertDateIndex");
            dateTimePickerView.setRepeatDays(selectedDays);
        }
    }

    @Override
    public void onWheelViewScrolled(List<WheelView> wheelViews) {
        // Forwards the picker's scroll only if a listener is set, adding this fragment as the
        // first argument.
        if(mOnWheelViewScrolledListener != null) mOnWheelViewScrolledListener.onWheelScrolled(this, wheelViews);
    }

    /**
     * Returns the right TextView's text as a String, or the empty string when there is no picker.
     */
    public String getRightTvText() {
        if (dateTimePickerView != null) {
            return String.valueOf(dateTimePickerView.getTvRight().getText());
        }
        return "";
    }

    /**
     * Callable only between onCreateView and onDestroyView, since it reads the picker without a
     * null check.
     */
    public TextView getTvRight() {
        return dateTimePickerView.getTvRight();
    }

    /**
     * Does nothing while there is no picker; the text is not stored for later.
     */
    public void setRightTvText(String text) {
        if (dateTimePickerView != null) {
            dateTimePickerView.getTvRight().setText(text);
        }
    }
}
