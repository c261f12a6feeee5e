/*
 * Dialog with a toggle that, once confirmed, marks the hint as not to be shown again. Tapping the
 * rc view flips isChecked and swaps its left drawable. Tapping the y1 view stores true under
 * PREF_KEY in SecurePreferences when the toggle is on, forwards onLeftClick to the listener, and
 * dismisses. Callers read isNoHintSelected, which defaults to false, to decide whether to show the
 * dialog at all.
 */
package com.syvolin.base.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.syvolin.base.R;
import com.syvolin.base.util.SecurePreferences;

public class AlertShareHintDialog extends SimpleDialogFragment {

    private static final String PREF_KEY = "ALERT_SHARE_HINT_DIALOG_NO_HINT";
    private TextView mNoHintAnymore;
    private Drawable mCheckedDrawable, mUnCheckedDrawable;
    private boolean isChecked = false;

    /**
     * Reports the in-memory toggle, not the stored preference; the y1 click handler uses it.
     */
    public static boolean isDialogChecked(AlertShareHintDialog dialog) {
        return dialog.isChecked;
    }

    public static boolean isNoHintSelected() {
        return SecurePreferences.getDefault().getBooleanWithDefault(PREF_KEY, false);
    }

    public static AlertShareHintDialog newInstance() {

        return newInstance(null);
    }


    @Override
    public void initChildView(View rootView) {
        super.initChildView(rootView);

        mNoHintAnymore = rootView.findViewById(R.id.rc);
        mNoHintAnymore.setVisibility(View.VISIBLE);
        mNoHintAnymore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNoHintViewClick();
            }
        });
        mCheckedDrawable = getResources().getDrawable(R.drawable.R2);
        mUnCheckedDrawable = getResources().getDrawable(R.drawable.S2);

        rootView.findViewById(R.id.y1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isDialogChecked(AlertShareHintDialog.this)) {
                        // Only a checked toggle is written, and nothing here ever writes false
                        // back.
                        SecurePreferences.getDefault().putBoolean(PREF_KEY, true);
                    }
                    if (getListener() != null) {
                        getListener().onLeftClick(AlertShareHintDialog.this);
                    }
                    dismiss();
                } catch (Exception e) {
                    // Exceptions from the listener or dismiss are printed and swallowed, so the
                    // click cannot crash the screen.
                    e.printStackTrace();
                }
            }
        });
    }

    public void onNoHintViewClick() {
        isChecked = !isChecked;
        // Swapping the drawable on each tap keeps the icon in step with isChecked.
        Drawable drawable = isChecked ? mCheckedDrawable : mUnCheckedDrawable;
        mNoHintAnymore.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }


    /**
     * Every display goes through cancelable(false) with an empty fragment tag.
     */
    @Override
    public void show(FragmentManager fm) {
        cancelable(false).show(fm, "");
    }


    /**
     * The listener may be null, as newInstance() passes; the y1 handler checks getListener before
     * calling it.
     */
    public static AlertShareHintDialog newInstance(DialogClickListener clickListener) {
        AlertShareHintDialog fragment = new AlertShareHintDialog();
        fragment.setDialogClickListener(clickListener);
        return fragment;
    }
}
