/*
 * Shows a fixed-width dialog for choosing between H.264 and H.265 decoding and reports the choice
 * through OnDecodeTypeSelectedListener. mode keeps the value the dialog opened with, and
 * currentMode holds the pending pick. Clicks on the two option rows change currentMode and
 * recolour the rows through updateViews, and OK fires the listener only when the two values
 * differ. Both bytes survive recreation through the saved-instance bundle, and onCreate recovers a
 * missing listener from the parent fragment or the activity. Showing goes through an overridden
 * show that runs pending transactions at once.
 */
package com.dorvania.yicamera.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.DisplayUtil;

public class DecodeTypeDialogFragment extends DialogFragment implements View.OnClickListener  {
    public static final String TAG = "DecodeTypeDialogFragment";
    private View rootView;

    /**
     * Byte codes passed to and received from the listener; any other value, such as the 0 from the
     * no-argument factory, is drawn as H.264.
     */
    public final static byte TYPE_H264 = 1;
    public final static byte TYPE_H265 = 2;
    private RelativeLayout mRlH264Mode;
    private RelativeLayout mRlH265Mode;
    private TextView mTvH264Mode,mTvH265Mode;
    private TextView mTvH264Des,mTvH265Des;
    private TextView mTvDeicription;
    private Button mTvCancel, mTvOk;

    /**
     * The mode the dialog opened with; OK compares it against currentMode so an unchanged pick
     * reports nothing.
     */
    private byte mode;
    private byte currentMode;
    private static final String STATE_MODE = "decode_type_mode";
    private static final String STATE_CURRENT_MODE = "decode_type_current_mode";

    /**
     * Not stored in the bundle, so after recreation onCreate reattaches it when the parent
     * fragment or activity implements the interface.
     */
    private OnDecodeTypeSelectedListener listener;

    public static DecodeTypeDialogFragment newInstance() {
        return newInstance((byte) 0,null,true);
    }

    public static DecodeTypeDialogFragment newInstance(byte mode) {
        return newInstance(mode,null,true);
    }

    public static DecodeTypeDialogFragment newInstance(byte mode,OnDecodeTypeSelectedListener listener,boolean iscanCancle) {
        DecodeTypeDialogFragment fragment = new DecodeTypeDialogFragment();
        fragment.setListener(listener);
        fragment.mode = mode;
        fragment.currentMode = mode;
        // Governs back-press and outside-touch dismissal through DialogFragment; the Cancel and OK
        // buttons dismiss regardless.
        fragment.setCancelable(iscanCancle);
        return fragment;
    }
    /**
     * Highlights the selected option's title and description with colour ex, dims the other with
     * dx, and swaps the description text to match.
     */
    private void updateViews(){
        if(currentMode ==TYPE_H265){
            mTvH265Mode.setTextColor(getResources().getColor(R.color.ex));
            mTvH264Mode.setTextColor(getResources().getColor(R.color.dx));
            mTvH265Des.setTextColor(getResources().getColor(R.color.ex));
            mTvH264Des.setTextColor(getResources().getColor(R.color.dx));
            mTvDeicription.setText(getResources().getString(R.string.RP0));
        }else{
            mTvH265Mode.setTextColor(getResources().getColor(R.color.dx));
            mTvH264Mode.setTextColor(getResources().getColor(R.color.ex));
            mTvH265Des.setTextColor(getResources().getColor(R.color.dx));
            mTvH264Des.setTextColor(getResources().getColor(R.color.ex));
            mTvDeicription.setText(getResources().getString(R.string.PP0));
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRlH265Mode =(RelativeLayout)  rootView.findViewById(R.id.jm0);
        mRlH264Mode = (RelativeLayout) rootView.findViewById(R.id.im0);
        mTvH265Mode = (TextView) rootView.findViewById(R.id.C41);
        mTvH264Mode = (TextView) rootView.findViewById(R.id.B41);
        mTvH265Des = (TextView) rootView.findViewById(R.id.k51);
        mTvH264Des = (TextView) rootView.findViewById(R.id.j51);
        mTvDeicription = (TextView) rootView.findViewById(R.id.D41);
        mTvCancel = (Button) rootView.findViewById(R.id.l8);
        mTvOk = (Button) rootView.findViewById(R.id.m8);

        mRlH265Mode.setOnClickListener(this);
        mRlH264Mode.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        updateViews();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.jm0){
            if(currentMode !=TYPE_H265){
                currentMode =TYPE_H265;
                updateViews();
            }
        }else if(v.getId() == R.id.im0){
            if(currentMode !=TYPE_H264){
                currentMode =TYPE_H264;
                updateViews();
            }
        }else if(v.getId() == R.id.l8){
            dismiss();
        }else if(v.getId() == R.id.m8){
            // Sends no callback when the pick equals the opening mode or no listener is set; the
            // dialog closes either way.
            if(currentMode != mode && listener != null){
                listener.onDecodeTypeSelected(currentMode);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Restored values take precedence over those set by newInstance, and the current fields
        // serve as fallbacks when a key is missing.
        if (savedInstanceState != null) {
            mode = savedInstanceState.getByte(STATE_MODE, mode);
            currentMode = savedInstanceState.getByte(STATE_CURRENT_MODE, currentMode);
        }
        if (listener == null) {
            if (getParentFragment() instanceof OnDecodeTypeSelectedListener) {
                listener = (OnDecodeTypeSelectedListener) getParentFragment();
            } else if (getActivity() instanceof OnDecodeTypeSelectedListener) {
                listener = (OnDecodeTypeSelectedListener) getActivity();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putByte(STATE_MODE, mode);
        outState.putByte(STATE_CURRENT_MODE, currentMode);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        rootView = inflater.inflate(R.layout.Zf, container);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog is 306dp wide and as tall as its content.
            int w = DisplayUtil.dpToPx(306.0f);
            int h = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(w, h);
        }
    }

    /**
     * Routes through show(FragmentTransaction, String) below, so the dialog is added under TAG and
     * attached before this call returns.
     */
    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        show(ft, tag);
    }

    public void setListener(OnDecodeTypeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDecodeTypeSelectedListener {
        void onDecodeTypeSelected(byte mode);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        int res = super.show(transaction, tag);
        // Runs the committed transaction immediately, so the fragment is attached when show
        // returns rather than when the fragment manager next processes its queue.
        getFragmentManager().executePendingTransactions();
        return res;
    }
}
