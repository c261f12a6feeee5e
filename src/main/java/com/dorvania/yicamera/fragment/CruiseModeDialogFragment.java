/*
 * A full-screen dialog for choosing between preset-point and full-view cruise modes, which reports
 * the choice to its parent fragment; that parent must be a CruiseSettingFragment. newInstance
 * stores cancelability, starting mode, preset count and device uid in plain fields.
 * onActivityCreated finds the views inflated in onCreateView, sizes the container, draws the
 * current selection and hides any mode the device does not support. Tapping a row changes
 * currentMode and redraws the selection. OK either sends the mode to the parent and dismisses, or,
 * for preset mode with one preset or fewer, opens a child confirmation dialog instead.
 */
package com.dorvania.yicamera.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;

public class CruiseModeDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "CruiseModeDialogFragment";
    /**
     * Mode codes. updateViewState turns any other value in currentMode into FULL_VIEW_CRUISE_MODE.
     */
    public static final byte PRESET_POINT_CRUISE_MODE = 0;
    public static final byte FULL_VIEW_CRUISE_MODE = 1;
    /**
     * Decides whether both close buttons in onClick work, and is passed to setCancelable in
     * onCreate.
     */
    private boolean isCancellable = true;
    private byte currentMode;
    /**
     * Number of presets; OK in preset mode needs more than one, as checked in onClick.
     */
    private int presetNum;
    /**
     * Null skips the capability check in setVisibleAbility, so both rows keep the visibility the
     * layout gives them.
     */
    private String uid;
    private View rootView;
    private RelativeLayout container;
    private RelativeLayout mRlPresetPoint;
    private RelativeLayout mRlFullView;
    private ImageView mIvPresetPoint;
    private ImageView mIvFullView;
    private TextView mTvCancel;
    private TextView mTvOk;

    public static CruiseModeDialogFragment newInstance() {
        // Defaults: cancellable, preset-point mode, zero presets and no uid.
        return newInstance(true, PRESET_POINT_CRUISE_MODE, 0, null);
    }

    /**
     * Values go into plain fields rather than arguments, so a fragment re-created by the system
     * starts from the field defaults (cancellable, mode 0, zero presets, null uid).
     */
    public static CruiseModeDialogFragment newInstance(boolean cancellable, byte currentMode, int presetNum, String uid) {
        CruiseModeDialogFragment cruiseModeDialogFragment = new CruiseModeDialogFragment();
        cruiseModeDialogFragment.isCancellable = cancellable;
        cruiseModeDialogFragment.currentMode = currentMode;
        cruiseModeDialogFragment.presetNum = presetNum;
        cruiseModeDialogFragment.uid = uid;

        return cruiseModeDialogFragment;
    }

    public static CruiseModeDialogFragment newInstance(byte currentMode, int presetNum, String uid) {
        return newInstance(true, currentMode, presetNum, uid);
    }

    /**
     * Keeps exactly one of the two icons selected and normalizes currentMode. Example: a starting
     * mode of 5 matches neither constant, so it becomes FULL_VIEW_CRUISE_MODE (1) and the
     * full-view icon is selected.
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

    /**
     * Views are looked up in rootView, which onCreateView inflated, so that method must already
     * have run when this one is called.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A click on R.id.T20 closes the dialog when it is cancellable, just like the R.id.a41
        // cancel text.
        rootView.findViewById(R.id.T20).setOnClickListener(this);
        container = rootView.findViewById(R.id.Lg);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.height = CameraPlayerBottomFragment.BOTTOM_HEIGHT;
        container.setLayoutParams(layoutParams);

        mRlPresetPoint = (RelativeLayout) rootView.findViewById(R.id.Qe0);
        mRlFullView = (RelativeLayout) rootView.findViewById(R.id.Et);

        mIvPresetPoint = (ImageView) rootView.findViewById(R.id.Pe0);
        mIvFullView = (ImageView) rootView.findViewById(R.id.Dt);

        mTvCancel = (TextView) rootView.findViewById(R.id.a41);
        mTvOk = (TextView) rootView.findViewById(R.id.R51);


        mRlPresetPoint.setOnClickListener(this);
        mRlFullView.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvOk.setOnClickListener(this);

        // setVisibleAbility only hides rows; it leaves currentMode as updateViewState set it.
        updateViewState();
        setVisibleAbility();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.T20) {
            if (isCancellable) {
                dismiss();
            }
        } else if (i == R.id.Qe0) {
            currentMode = PRESET_POINT_CRUISE_MODE;
            updateViewState();
        } else if (i == R.id.Et) {
            currentMode = FULL_VIEW_CRUISE_MODE;
            updateViewState();
        } else if (i == R.id.a41) {
            if (isCancellable) {
                dismiss();
            }
        } else if (i == R.id.R51) {
            // Preset cruise needs at least two presets. Example: presetNum 1 with mode 0 shows the
            // prompt and sends nothing to the parent, while presetNum 2 with mode 0 sends the mode
            // and dismisses.
            if (presetNum <= 1 && currentMode == PRESET_POINT_CRUISE_MODE) {
                SimpleDialogFragment simpleDialogFragment = SimpleDialogFragment.newInstance()
                        .setMessage(getText(R.string.Og1))
                        .setRightButtonText(getString(R.string.Ng1))
                        .setLeftButtonText(getString(R.string.uy2))
                        .setLeftButtonTextColor(R.color.Ba)
                        .setRightButtonTextColor(R.color.Ba)
                        .setDialogClickListener(new DialogClickListener() {
                            @Override
                            public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                                // The left button closes this dialog and asks the parent to switch
                                // to camera tab 0; the right-button callback is empty.
                                dismiss();
                                ((CruiseSettingFragment) getParentFragment()).onChangeCameraTab(0);
                            }

                            @Override
                            public void onRightClick(SimpleDialogFragment simpleDialogFragment) {

                            }
                        });
                simpleDialogFragment.setCancelable(true);
                // Shown through the child fragment manager, so the prompt is attached to this
                // dialog.
                simpleDialogFragment.show(getChildFragmentManager());

                return;
            }
            ((CruiseSettingFragment) getParentFragment()).updateCruiseMode(currentMode, true);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Reads isCancellable, so its value must be set through newInstance before the fragment is
        // created.
        setCancelable(isCancellable);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window's default background, so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        rootView = inflater.inflate(R.layout.Xf, container);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This runs in onStart, once the dialog window exists, so the full-screen size is
            // applied each time the dialog starts.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    public void setVisibleAbility() {
        if (uid == null)
            return;
        // The record's result is used without a null check, so uid must name a device that
        // DevicesManager knows. A row is hidden (GONE) when the device lacks that cruise type.
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);

        if (deviceInfo.isSupportPanorama_cruise()) {
            mRlFullView.setVisibility(View.VISIBLE);
        } else {
            mRlFullView.setVisibility(View.GONE);
        }

        if (deviceInfo.isSupportPreset_cruise()) {
            mRlPresetPoint.setVisibility(View.VISIBLE);
        } else {
            mRlPresetPoint.setVisibility(View.GONE);
        }
    }

    public void show(FragmentManager manager) {
        // This path passes a null tag to the inherited transaction overload, unlike show(manager,
        // tag), which always uses TAG.
        show(manager.beginTransaction(), null);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        show(fragmentTransaction, TAG);
    }
}
