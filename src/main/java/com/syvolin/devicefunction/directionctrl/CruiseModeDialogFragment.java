/*
 * Shows a full-screen dialog where the user picks preset-point cruise or full-view cruise, and
 * hands the choice to the parent PTZControlFragment on confirm. newInstance stores the cancel
 * flag, starting mode and preset count in fields. onCreateView inflates the layout into rootView,
 * and onActivityCreated then wires the clicks and paints the selection from those fields. Clicking
 * either row sets currentMode and repaints through updateViewState. Confirming preset cruise with
 * one or fewer presets is refused with a message dialog instead of being applied.
 */
package com.syvolin.devicefunction.directionctrl;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.yiplayer.R;

public class CruiseModeDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "CruiseModeDialogFragment";
    /**
     * 预置点巡航模式
     */
    public static final byte PRESET_POINT_CRUISE_MODE = 0;
    /**
     * 全景巡航模式
     */
    public static final byte FULL_VIEW_CRUISE_MODE = 1;

    private View rootView;
    private ImageView mIvPresetPoint;
    private ImageView mIvFullView;

    private boolean isCancellable = true;
    private int presetNum;

    /**
     * Holds PRESET_POINT_CRUISE_MODE or FULL_VIEW_CRUISE_MODE. Any other value passed to
     * newInstance becomes full-view mode on the first updateViewState.
     */
    private byte currentMode;


    public static CruiseModeDialogFragment newInstance() {
        // Defaults to cancellable, preset mode and zero presets, so confirming without switching
        // mode shows the refusal message.
        return newInstance(true, PRESET_POINT_CRUISE_MODE, 0);
    }


    public static CruiseModeDialogFragment newInstance(byte currentMode, int presetNum) {
        return newInstance(true, currentMode, presetNum);
    }

    /**
     * Values live in plain fields rather than fragment arguments, so an instance recreated by the
     * system starts from the field defaults: cancellable, preset mode, zero presets.
     */
    public static CruiseModeDialogFragment newInstance(boolean isCancellable, byte currentMode, int presetNum) {
        CruiseModeDialogFragment dialogFragment = new CruiseModeDialogFragment();
        dialogFragment.isCancellable = isCancellable;
        dialogFragment.currentMode = currentMode;
        dialogFragment.presetNum = presetNum;
        return dialogFragment;
    }

    /**
     * Keeps exactly one of the two check images selected. An unknown mode is normalised to full
     * view so the field and the screen agree.
     */
    private void updateViewState() {
        if (currentMode == FULL_VIEW_CRUISE_MODE) {
            mIvPresetPoint.setSelected(false);
            mIvFullView.setSelected(true);
        } else if (currentMode == PRESET_POINT_CRUISE_MODE) {
            mIvPresetPoint.setSelected(true);
            mIvFullView.setSelected(false);
        } else {
            currentMode = FULL_VIEW_CRUISE_MODE;
            mIvPresetPoint.setSelected(false);
            mIvFullView.setSelected(true);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so rootView is already inflated for the lookups below.
        super.onActivityCreated(savedInstanceState);
        //返回键
        rootView.findViewById(R.id.Ek).setOnClickListener(this);

        //预置点模式
        RelativeLayout rlPresetPoint = (RelativeLayout) rootView.findViewById(R.id.ro);
        //全景模式
        RelativeLayout rlFullView = (RelativeLayout) rootView.findViewById(R.id.Ha);

        //预置点选中框
        mIvPresetPoint = (ImageView) rootView.findViewById(R.id.qo);
        //全景选中框
        mIvFullView = (ImageView) rootView.findViewById(R.id.Ga);

        //取消按钮
        TextView tvCancel = (TextView) rootView.findViewById(R.id.HE);
        //确定按钮
        TextView tvOkBtn = (TextView) rootView.findViewById(R.id.fF);

        rlPresetPoint.setOnClickListener(this);
        rlFullView.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvOkBtn.setOnClickListener(this);

        // Paints the initial selection from the mode given to newInstance.
        updateViewState();
    }

    @Override
    public void onClick(View v) {
        // The back arrow and the cancel text behave the same way: both close the dialog only when
        // isCancellable is true.
        if (v.getId() == R.id.Ek) {
            if (isCancellable) {
                dismiss();
            }
        } else if (v.getId() == R.id.ro) { //预置点模式
            currentMode = PRESET_POINT_CRUISE_MODE;
            updateViewState();
        } else if (v.getId() == R.id.Ha) { //全景模式
            currentMode = FULL_VIEW_CRUISE_MODE;
            updateViewState();
        } else if (v.getId() == R.id.HE) { //取消
            if (isCancellable) {
                dismiss();
            }
        } else if (v.getId() == R.id.fF) { //确定
            // Preset cruise needs at least two presets, while full-view mode is accepted whatever
            // presetNum is. For example, presetNum 1 with preset mode falls into the else branch
            // and nothing is sent.
            if (presetNum > 1 || currentMode != PRESET_POINT_CRUISE_MODE) {
                // Requires that this dialog was shown from a PTZControlFragment's child fragment
                // manager; any other parent makes the cast throw.
                PTZControlFragment fragment = (PTZControlFragment) getParentFragment();
                fragment.updateCruiseMode(currentMode, true);
                dismiss();
            } else { //预置点个数不超过1时不可设置为预置点巡航模式
                // Shown on the child fragment manager, so it stacks over this dialog. Its
                // left-click callback also closes this dialog, while a right click does nothing
                // more.
                SimpleDialogFragment simpleDialogFragment = SimpleDialogFragment.newInstance()
                        .setMessage(getText(R.string.CA0))
                        .singleButton()
                        .setRightButtonText(getString(R.string.zn1))
                        .setDialogClickListener(new DialogClickListener() {
                            @Override
                            public void onLeftClick(SimpleDialogFragment dialog) {
                                CruiseModeDialogFragment.this.dismiss();
                            }

                            @Override
                            public void onRightClick(SimpleDialogFragment dialog) {
                            }
                        });
                simpleDialogFragment.setCancelable(true);
                simpleDialogFragment.show(getChildFragmentManager());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar; theme 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shapes show through at full
            // screen.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        rootView = inflater.inflate(R.layout.k2, container);
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // Stretches the dialog window to fill the screen in both directions.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    public void show(FragmentManager manager) {
        // Commits through a fresh transaction with no tag.
        show(manager.beginTransaction(), null);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The tag argument is ignored and TAG is used instead.
        show(manager.beginTransaction(), TAG);
    }
}
