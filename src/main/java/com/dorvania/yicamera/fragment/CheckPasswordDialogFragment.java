/*
 * Shows a password prompt with two buttons and a text field, and reports the outcome to an
 * optional CheckPasswordListener. A caller builds it through newInstance, which sets the listener
 * and makes the dialog non-cancelable, then calls a show overload. Every show path ends in the
 * transaction overload, which commits the transaction and then runs pending transactions, so the
 * dialog is attached when show returns. Each button dismisses the dialog first and then, if a
 * listener is set, calls it with this fragment. Only the R.id.m8 button also passes the trimmed
 * input.
 */
package com.dorvania.yicamera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvania.yicamera.R;

import callback3.CheckPasswordListener;

public class CheckPasswordDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Fragment tag used by every show overload in this class.
     */
    public static final String TAG = "VerificationDialogFragment";

    private Button btnAntsDialogLeft;
    private Button btnAntsDialogRight;
    private EditText tvPasswordInput;

    /**
     * May be null, and then both callbacks in onClick are skipped.
     */
    private CheckPasswordListener mListener;

    public static CheckPasswordDialogFragment newInstance() {
        return newInstance(null);
    }

    public static CheckPasswordDialogFragment newInstance(CheckPasswordListener listener) {
        CheckPasswordDialogFragment verificationDialogFragment = new CheckPasswordDialogFragment();
        verificationDialogFragment.setDialogClickListener(listener);
        // Defaults to non-cancelable, so back presses and outside touches do not close the dialog;
        // callers can chain cancelable(true) afterwards.
        verificationDialogFragment.cancelable(false);
        return verificationDialogFragment;
    }

    public CheckPasswordDialogFragment cancelable(boolean cancelable){
        setCancelable(cancelable);
        return this;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Both branches dismiss before notifying the listener. Clicks on the text field also reach
        // this method, but its id matches neither branch, so nothing happens.
        if (i == R.id.l8) {
            dismiss();
            if (mListener != null) {
                mListener.onPasswordDialogShown(CheckPasswordDialogFragment.this);
            }
        }else if (i == R.id.m8) {
            dismiss();
            if (mListener != null) {
                // trim() drops outer whitespace, so an input of " 1234 " arrives as "1234" and a
                // blank field arrives as an empty string.
                mListener.onPasswordSubmitted(CheckPasswordDialogFragment.this,tvPasswordInput.getText().toString().trim());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window's default background, so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View parentView = inflater.inflate(R.layout.Qi, container);
        btnAntsDialogLeft = (Button) parentView.findViewById(R.id.l8);
        btnAntsDialogLeft.setOnClickListener(this);
        btnAntsDialogRight = (Button) parentView.findViewById(R.id.m8);
        btnAntsDialogRight.setOnClickListener(this);
        tvPasswordInput = (EditText) parentView.findViewById(R.id.CV0);
        tvPasswordInput.setOnClickListener(this);
        return parentView;
    }

    public CheckPasswordDialogFragment setDialogClickListener(CheckPasswordListener listener) {
        mListener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    public void show(FragmentManager manager , CheckPasswordListener listener) {
        setDialogClickListener(listener);
        show(manager, TAG);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        show(fragmentTransaction, TAG);
    }

    /**
     * 显示后立即执行挂起的事务
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // The result is the commit identifier returned by the inherited show.
        int result = super.show(transaction, tag);
        getFragmentManager().executePendingTransactions();
        return result;
    }
}
