/*
 * Shows a titleless dialog with a transparent background, holding a rotating image and a message.
 * The user cannot dismiss it, so the caller must dismiss it. newInstance stores the message in a
 * field, and onViewCreated applies it to the text view when it starts the spin animation. show()
 * always adds the dialog under the class's TAG constant.
 */
package com.dorvania.yicamera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dorvania.yicamera.R;

public class LoadingDialogFragment extends DialogFragment {
    public static final String TAG = "GiftPackDialogFragment";

    private ImageView ivLoading;
    private TextView tvLoadingDescription;
    /**
     * Shown when setMsg is never called; it is also what appears after the system re-creates the
     * fragment, because the message is not kept in the arguments.
     */
    private String msg = "Loading";

    public static LoadingDialogFragment newInstance(String msg) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.setMsg(msg);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Back presses and outside taps do not close the dialog.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            // The transparent window background leaves only the inflated layout visible.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return inflater.inflate(R.layout.bg, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivLoading = view.findViewById(R.id.kH);
        tvLoadingDescription = view.findViewById(R.id.wT0);

        Animation mRotate = AnimationUtils.loadAnimation(getContext(), R.anim.R);
        ivLoading.startAnimation(mRotate);
        tvLoadingDescription.setText(msg);

    }

    /**
     * The message is read only in onViewCreated, so calling this after the view exists does not
     * change the shown text.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void show(FragmentManager fragmentManager) {
        // Because the tag is fixed, findFragmentByTag(TAG) finds the shown instance.
        super.show(fragmentManager, LoadingDialogFragment.TAG);
    }
}
