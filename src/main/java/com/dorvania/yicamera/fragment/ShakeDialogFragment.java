/*
 * Shows a three-button dialog, reports which button was tapped to one ShakeDialogListener, and
 * dismisses itself after any tap. A static field keeps at most one shared instance. newInstance
 * hands that instance out, and onDestroy clears it so the next newInstance call builds a new one.
 * Every show overload ends in the transaction-based show, which flushes pending transactions so
 * the dialog is attached by the time show returns. onStart sets the window width to three quarters
 * of the screen width.
 */
package com.dorvania.yicamera.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvania.yicamera.R;
import com.syvolin.log.AntsLog;

import callback3.ShakeDialogListener;

//摇一摇对话框
public class ShakeDialogFragment extends DialogFragment
		implements View.OnClickListener {

	public static final String TAG = "ShakeDialogFragment";

	private TextView tvFeedback;
	private TextView tvCloseFeedback;
	private TextView tvCancel;

	private ShakeDialogListener mListener;
	/**
	 * Shared instance returned by newInstance. It is cleared only when that same fragment is
	 * destroyed, so destroying any other instance leaves it in place.
	 */
	private static ShakeDialogFragment dialog;

	public static ShakeDialogFragment newInstance() {
		return newInstance(null);
	}

	/**
	 * 设置弹出Dialog是否可以取消显示
	 * @param state
	 */
	public ShakeDialogFragment cancelable(boolean state) {
		this.setCancelable(state);
		return this;
	}

	@Override
	public void onClick(View view) {
		// Each of the three view ids maps to one listener callback. With no listener set, a tap is
		// only logged.
		if (view.getId() == R.id.nR0) {
			AntsLog.d(TAG, "tvFeedback");
			if (mListener != null) {
				mListener.onShakeStarted(this);
			}
		} else if (view.getId() == R.id.gO0) {
			AntsLog.d(TAG, "tvCloseFeedback");
			if (mListener != null) {
				mListener.onShakeCancelled(this);
			}
		} else if (view.getId() == R.id.KN0) {
			AntsLog.d(TAG, "tvCancel");
			if (mListener != null) {
				mListener.onShakeConfirmed(this);
			}
		}
		// Reached for every click, including unmatched ids, so the dialog closes whether or not a
		// callback ran.
		this.dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, 0); // force no title for dialog fragments
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		// A transparent window background leaves only the inflated layout's own drawing visible.
		getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// The cast throws ClassCastException unless the inflate result is a LinearLayout.
		view = (LinearLayout) inflater.inflate(R.layout.Ik, container);

		tvFeedback = (TextView) view.findViewById(R.id.nR0);
		tvCloseFeedback = (TextView) view.findViewById(R.id.gO0);
		tvCancel = (TextView) view.findViewById(R.id.KN0);

		tvFeedback.setOnClickListener(this);
		tvCloseFeedback.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (ShakeDialogFragment.dialog == this) {
			ShakeDialogFragment.dialog = null;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// The width is truncated to int, so a 1081 px wide display gives 810.75, which becomes
			// 810 px. The height follows the content.
			dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	public ShakeDialogFragment setDialogClickListener(ShakeDialogListener dialogClickListener) {
		this.mListener = dialogClickListener;
		return this;
	}

	public void show(FragmentManager fm) {
		show(fm, ShakeDialogFragment.TAG);
	}

	/**
	 * Only a call made while no shared instance exists creates it and applies this listener and
	 * cancelable(false); later calls return that same instance, keeping the earlier listener,
	 * until it is destroyed.
	 */
	public static ShakeDialogFragment newInstance(ShakeDialogListener mDialogClickListener) {
		if (dialog == null) {
			dialog = new ShakeDialogFragment();
			dialog.setDialogClickListener(mDialogClickListener);
			dialog.cancelable(false);
		}
		return dialog;
	}
	/**
	 * 显示 Dialog
	 * @param fm
	 * @param mDialogClickListener
	 */
	public void show(FragmentManager fm,ShakeDialogListener mDialogClickListener) {
		// Replaces whatever listener newInstance applied. Repeated newInstance calls never do
		// that.
		setDialogClickListener(mDialogClickListener);
		show(fm, ShakeDialogFragment.TAG);
	}
	@Override
	public void show(FragmentManager manager, String tag) {
		show(manager.beginTransaction(), ShakeDialogFragment.TAG);
	}

	@Override
	public int show(FragmentTransaction transaction, String tag) {
		int newTag = super.show(transaction, tag);
		// Runs the add transaction immediately instead of queuing it, so the dialog and its views
		// exist when show returns.
		getFragmentManager().executePendingTransactions();
		return newTag;
	}

}
