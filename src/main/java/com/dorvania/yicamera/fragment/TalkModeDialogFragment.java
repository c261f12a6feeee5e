/*
 * Lets the user choose between intercom mode and conversation mode, and reports the choice only
 * when it differs from the starting mode. The field mode keeps the mode the dialog was created
 * with, and currentMode holds the pending selection. Tapping a row changes currentMode and redraws
 * through updateViews. OK notifies the listener with true for conversation mode, and Cancel closes
 * the dialog with no callback. onCreateView stores rootView, and onActivityCreated needs it for
 * its view lookups. onStart fixes the window width at 306 dp.
 */
package com.dorvania.yicamera.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.ScreenUtil;

public class TalkModeDialogFragment extends DialogFragment
        implements View.OnClickListener {

    public interface OnTalkModeSelectedListener {
        /**
         * @param isInCall  true 表示通话模式， false表示对讲模式
         */
        void onModeSelected(boolean isInCall);
    }

    /**
     * These byte constants are compared with the int fields mode and currentMode through widening,
     * so 0 and 1 are the only values that mean something.
     */
    public static final byte INTERCOM_MODE = 0;       //  对讲模式
    public static final byte CONVERSATION_MODE = 1;  //  通话模式

    public static final String TAG = "TalkModeDialogFragment";

    private RelativeLayout rlIntercomMode;
    private RelativeLayout mRlConversationMode;
    private ImageView mIvIntercomMode;
    private ImageView mIvConversationMode;
    private TextView mTvIntercomMode;
    private TextView mTvConversationMode;
    private TextView mTvDeicription;
    private Button mTvCancel;
    private Button mTvOk;

    private View rootView;
    private OnTalkModeSelectedListener listener;

    /**
     * Starting mode, set only in newInstance. OK compares the selection against it to decide
     * whether to notify.
     */
    private int mode;
    /**
     * Selection shown on screen. It starts equal to mode and changes only through row taps.
     */
    private int currentMode;

    public static TalkModeDialogFragment newInstance() {
        // Defaults to intercom mode with no listener and a cancelable dialog, so OK can only
        // dismiss.
        return newInstance(INTERCOM_MODE, null, true);
    }

    public static TalkModeDialogFragment newInstance(int mode) {
        return newInstance(mode, null, true);
    }

    /**
     * Any int is accepted. updateViews draws every value other than INTERCOM_MODE as conversation
     * mode.
     */
    public static TalkModeDialogFragment newInstance(int mode, OnTalkModeSelectedListener listener, boolean iscancel) {
        TalkModeDialogFragment fragment = new TalkModeDialogFragment();
        fragment.setListener(listener);
        fragment.mode = mode;
        fragment.currentMode = mode;
        fragment.setCancelable(iscancel);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView was set in onCreateView, which runs earlier in the lifecycle.
        rlIntercomMode = (RelativeLayout) rootView.findViewById(R.id.mm0);
        mRlConversationMode = (RelativeLayout) rootView.findViewById(R.id.Yl0);
        mIvIntercomMode = (ImageView) rootView.findViewById(R.id.Fw);
        mIvConversationMode = (ImageView) rootView.findViewById(R.id.Cw);
        mTvIntercomMode = (TextView) rootView.findViewById(R.id.o51);
        mTvConversationMode = (TextView) rootView.findViewById(R.id.z41);
        mTvDeicription = (TextView) rootView.findViewById(R.id.D41);
        mTvCancel = (Button) rootView.findViewById(R.id.l8);
        mTvOk = (Button) rootView.findViewById(R.id.m8);

        rlIntercomMode.setOnClickListener(this);
        mRlConversationMode.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvOk.setOnClickListener(this);

        // First render of the selection, taken from the starting mode.
        updateViews();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mm0) {
            // Tapping the row that is already selected skips the redraw.
            if (currentMode != INTERCOM_MODE) {
                currentMode = INTERCOM_MODE;
                updateViews();
            }
        } else if (v.getId() == R.id.Yl0) {
            if (currentMode != CONVERSATION_MODE) {
                currentMode = CONVERSATION_MODE;
                updateViews();
            }
        } else if (v.getId() == R.id.l8) {
            this.dismiss();
        } else if (v.getId() == R.id.m8) {
            // Example: with mode 0, tapping the conversation row sets currentMode to 1, and OK
            // calls onModeSelected(true). Tapping the intercom row again before OK restores 0, so
            // nothing is reported.
            if (currentMode != mode && listener != null) {
                listener.onModeSelected(currentMode == CONVERSATION_MODE);
            }
            this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0); // force no title for dialog fragments
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Kept in a field because the view lookups happen later, in onActivityCreated.
        rootView = inflater.inflate(R.layout.fg, container);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A fixed density-based width, unlike a fraction of the screen. The height follows the
            // content.
            int width = ScreenUtil.dpToPx(306.0F);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setListener(OnTalkModeSelectedListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager fm) {
        show(fm, TalkModeDialogFragment.TAG);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Passes the caller's tag through unchanged.
        show(manager.beginTransaction(), tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        int newTag = super.show(transaction, tag);
        // Flushes the queued add so the dialog is attached once show returns.
        getFragmentManager().executePendingTransactions();
        return newTag;
    }

    private void updateViews() {
        // The selected mode gets an enabled icon, the ex text colour and its own description
        // string. The other mode gets a disabled icon and the dx colour.
        if (currentMode == INTERCOM_MODE) {
            mIvIntercomMode.setEnabled(true);
            mIvConversationMode.setEnabled(false);
            mTvIntercomMode.setTextColor(getResources().getColor(R.color.ex));
            mTvConversationMode.setTextColor(getResources().getColor(R.color.dx));
            mTvDeicription.setText(getResources().getString(R.string.Ox0));
        } else {
            mIvIntercomMode.setEnabled(false);
            mIvConversationMode.setEnabled(true);
            mTvIntercomMode.setTextColor(getResources().getColor(R.color.dx));
            mTvConversationMode.setTextColor(getResources().getColor(R.color.ex));
            mTvDeicription.setText(getResources().getString(R.string.Lx0));
        }
    }
}
