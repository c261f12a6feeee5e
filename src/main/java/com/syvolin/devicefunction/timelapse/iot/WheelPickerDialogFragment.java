/*
 * Bottom-anchored dialog that shows a DateTimePickerView of wheels and reports the chosen
 * positions to a caller. Callers configure it through chained setters that only store values.
 * Those values reach the picker when onCreateView inflates the layout and calls initView, so they
 * must be set before the dialog is shown. The fragment listens to the picker: save reads the
 * selected positions, passes them with the stored repeat-day string to the OnSelectListener and
 * dismisses, cancel only dismisses, and wheel scrolls go to the OnWheelScrolledListener. The
 * center-text and right-text setters act on the live picker and are skipped when it is null.
 */
package com.syvolin.devicefunction.timelapse.iot;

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

import kankan.wheel.widget.WheelView;
import com.syvolin.yiplayer.R;

import java.util.List;

public class WheelPickerDialogFragment extends DialogFragment implements DateTimePickerView.OnPickerActionListener, DateTimePickerView.OnWheelViewScrolledListener {
	private OnSelectListener onSelectListener;
	private OnWheelScrolledListener mOnWheelViewScrolledListener;

	private DateTimePickerView dateTimePickerView;
	private boolean isCyclic;
	private boolean isRepeatDayShow;
	private boolean isBottomButton;
	/**
	 * dataSet, labels and defaultSelectedPositions are held here until initView hands all three to
	 * the picker in one call.
	 */
	private List<String[]> dataSet;
	private List<String> labels;
	private List<Integer> defaultSelectedPositions;
	private String selectedDays;
	private static final String TAG = "WheelPickerDialogFragment";

	@Override
	public void onWheelViewScrolled(List<WheelView> wheelViews) {
		if (mOnWheelViewScrolledListener != null) {
			// Passes this dialog along with the wheels so the receiver knows which picker
			// scrolled. With no listener set, scroll events are dropped.
			mOnWheelViewScrolledListener.onWheelScrolled(this, wheelViews);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Theme 0 keeps the default dialog theme while STYLE_NO_TITLE removes the title bar, so
		// the inflated layout is the whole dialog content.
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.u2, container, false);
		initWindow();
		initView(view);
		return view;
	}

	private void initWindow() {
		Window window = getDialog().getWindow();
		if (window != null) {
			// Zero decor padding plus MATCH_PARENT width lets the panel span the full screen width
			// at the bottom edge instead of sitting inside the default dialog insets.
			window.getDecorView().setPadding(0, 0, 0, 0);
			window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.kc)));
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.gravity = Gravity.BOTTOM;
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
		}
	}

	private void initView(View view) {
		dateTimePickerView = view.findViewById(R.id.R6);
		dateTimePickerView.setOnSelectActionListener(this);
		dateTimePickerView.setOnWheelViewScrolledListener(this);
		// The stored builder values are copied into the picker only here, so values changed after
		// the view exists do not reach the picker until the view is rebuilt.
		dateTimePickerView.setRepeatDays(selectedDays);
		dateTimePickerView.setCyclic(isCyclic);
		dateTimePickerView.setShowRepeatDay(isRepeatDayShow);
		dateTimePickerView.setBottomButton(isBottomButton);
		dateTimePickerView.setWheelDataSetAndLabels(dataSet, labels, defaultSelectedPositions);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The select listener is cleared on teardown and not restored when the view is recreated,
		// so it must be set again before the dialog is shown a second time.
		onSelectListener = null;
		dateTimePickerView.setOnSelectActionListener(null);
		dateTimePickerView = null;
	}

	public WheelPickerDialogFragment setOnWheelViewScrolledListener(OnWheelScrolledListener l) {
		this.mOnWheelViewScrolledListener = l;
		return this;
	}

	public WheelPickerDialogFragment setOnSelectListener(OnSelectListener l) {
		this.onSelectListener = l;
		return this;
	}

	public WheelPickerDialogFragment setCyclic(boolean cyclic) {
		isCyclic = cyclic;
		return this;
	}

	public WheelPickerDialogFragment setBottomButton(boolean bottomButton) {
		isBottomButton = bottomButton;
		return this;
	}

	public WheelPickerDialogFragment setRepeatDayShow(boolean repeatDayShow) {
		isRepeatDayShow = repeatDayShow;
		return this;
	}

	public WheelPickerDialogFragment setDataSet(List<String[]> dataSet) {
		this.dataSet = dataSet;
		return this;
	}

	public WheelPickerDialogFragment setLabels(List<String> labels) {
		this.labels = labels;
		return this;
	}

	public WheelPickerDialogFragment setDefaultSelectedPositions(List<Integer> defaultSelectedPositions) {
		this.defaultSelectedPositions = defaultSelectedPositions;
		return this;
	}

	/**
	 * This string is shown by the picker through setRepeatDays and returned unchanged in
	 * onSelected; nothing in this class updates it from the picker.
	 */
	public WheelPickerDialogFragment setSelectedDays(String selectedDays) {
		this.selectedDays = selectedDays;
		return this;
	}

	public interface OnSelectListener {
		/**
		 * positions come from the picker's getSelectedPositions at save time, and selectedDays is
		 * whatever setSelectedDays stored.
		 */
		void onSelected(WheelPickerDialogFragment dateTimePicker, List<Integer> positions, String selectedDays);
	}

	public interface OnWheelScrolledListener {
		void onWheelScrolled(WheelPickerDialogFragment dateTimePicker, List<WheelView> views);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onSave(DateTimePickerView view) {
		// Positions are read before dismiss() so they reflect the wheels at the moment of saving.
		// With no listener, save just closes the dialog.
		List<Integer> positions = view.getSelectedPositions();
		if (onSelectListener != null)
			onSelectListener.onSelected(this, positions, selectedDays);

		dismiss();
	}

	@Override
	public void onCancel(DateTimePickerView view) {
		dismiss();
	}

	@Override
	public void onRepeatDayClicked(DateTimePickerView view) {
	}

	public TextView getTvRight() {
		return dateTimePickerView.getTvRight();
	}

	public void setRightTvText(String text) {
		if (dateTimePickerView != null)
			dateTimePickerView.getTvRight().setText(text);
	}

	/**
	 * Returns an empty string instead of null when the picker view does not exist. String.valueOf
	 * turns the CharSequence into a plain String.
	 */
	public String getRightTvText() {
		if (dateTimePickerView != null)
			return String.valueOf(dateTimePickerView.getTvRight().getText());
		return "";
	}

	public void setCenterOnClickListener(View.OnClickListener listener) {
		if (dateTimePickerView != null) {
			dateTimePickerView.setCenterOnClickListener(listener);
		}
	}

	public void setCenterTextColor(@ColorInt int textColor) {
		if (dateTimePickerView != null) {
			dateTimePickerView.setCenterTextColor(textColor);
		}
	}

	public void setCenterText(String text) {
		if (dateTimePickerView != null) {
			dateTimePickerView.setCenterText(text);
		}
	}

	public void setCenterTextSize(float size) {
		if (dateTimePickerView != null) {
			dateTimePickerView.setCenterTextSize(size);
		}
	}

	public void setCenterTextViewVisibility(int visibility) {
		if (dateTimePickerView != null) {
			dateTimePickerView.setCenterTextViewVisibility(visibility);
		}
	}
}
