/*
 * Dialog with cancel and go-to-settings buttons that reports the choice to an optional listener
 * and then closes itself. The layout is inflated in onCreateView, the buttons are wired in
 * onActivityCreated, and the window is sized in onStart. The show overloads all funnel into a
 * transaction that is run at once.
 */
package com.syvolin.devicefunction.directionctrl;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvolin.base.util.DisplayUtils;
import com.syvolin.yiplayer.R;

public class GuideVideoSwitchDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "GuideVideoSwitchDialogFragment";

    private TextView cancel;
    private TextView toSetting;
    private View rootView;
    private OnSwitchListener listener;

    public interface OnSwitchListener {
        void onSettingClick();

        void onCancelClick();
    }

    /**
     * The listener is held only in a field, not in the arguments bundle, so a copy the system
     * rebuilds has no listener; the null checks in onClick cover that case.
     */
    public static GuideVideoSwitchDialogFragment newInstance(OnSwitchListener listener) {
        GuideVideoSwitchDialogFragment fragment = new GuideVideoSwitchDialogFragment();
        fragment.setListener(listener);
        return fragment;
    }

    private void setListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // rootView must already be set here; onCreateView runs before onActivityCreated, so it is.
        cancel = rootView.findViewById(R.id.R3);
        toSetting = rootView.findViewById(R.id.fx);

        cancel.setOnClickListener(this);
        toSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.R3) {
            if (listener != null) {
                listener.onCancelClick();
            }
            // Both buttons close the dialog after notifying, so the listener runs while the
            // fragment is still attached.
            this.dismiss();
        } else if (id == R.id.fx) {
            if (listener != null) {
                listener.onSettingClick();
            }
            this.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog already exists when onCreateView runs, so its window can be made transparent
        // here and the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        rootView = inflater.inflate(R.layout.j2, container);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Width is fixed at 306dp converted to pixels, while height follows the content.
            int width = DisplayUtils.dpToPxInt(306f, getContext());
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        show(manager.beginTransaction(), tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        int show = super.show(transaction, tag);
        // Running pending transactions makes show synchronous, so the fragment is added and its
        // views exist once show returns.
        getFragmentManager().executePendingTransactions();
        return show;
    }
}
