/*
 * A modal dialog that shows an image code fetched from the server and lets the user type it in, so
 * that an SMS code can be requested for a phone number. onCreateView binds the views and starts
 * the first image fetch right away. Tapping the image fetches a fresh one, and tapping OK sends
 * the stored phone number and the typed code. The server's result code is then mapped to a toast,
 * or on success to dismissal and a listener callback. The phone number is set only by
 * show(FragmentManager, String), so that overload must be the one used before a submit can carry a
 * number.
 */
package com.dorvania.yicamera.fragment;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.CameraAppUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.syvolin.log.AntsLog;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import callback3.VerificationListener;

import org.apache.http.Header;
import org.json.JSONObject;

public class VerificationDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "VerificationDialogFragment";

    private View btnOk;
    private ImageView ivClose;
    private EditText tvVerifyCodeInput;
    private String phone;
    private ProgressBar pbLoading;
    private ImageView ivVerifyCode;
    private VerificationListener mListener;


    public static VerificationDialogFragment newInstance() {
        return newInstance(null);
    }

    public static VerificationDialogFragment newInstance(VerificationListener listener) {
        VerificationDialogFragment fragment = new VerificationDialogFragment();
        fragment.setDialogClickListener(listener);
        // Back presses and outside taps do not close the dialog; within this class it closes
        // through the close icon or a 20000 response.
        fragment.cancelable(false);
        return fragment;
    }

    private void refreshCode() {
        AntsLog.d(TAG, "onClick refreshCode iN");
        pbLoading.setVisibility(View.VISIBLE);
        // The image-code request carries no phone or code, so the client is built with nulls.
        CloudApi3 cloudApi3 = new CloudApi3(null, null);
        cloudApi3.requestValidationCode(new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                AntsLog.d(TAG, "onClick refreshCode onFailure");
                pbLoading.setVisibility(View.INVISIBLE);
                // On failure a placeholder image replaces the code, and the input is cleared so an
                // old entry is not sent against a new image.
                ivVerifyCode.setImageResource(R.drawable.KH);
                tvVerifyCodeInput.setText("");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] data) {
                AntsLog.d(TAG, "onClick refreshCode onSuccess");
                pbLoading.setVisibility(View.INVISIBLE);
                // The response bytes are decoded into a drawable; if decoding yields null, the
                // placeholder is shown instead.
                Drawable drawable = CameraAppUtils.decodeDrawable(AntsApplication.getAntsApplication().getResources(), data);
                if (ivVerifyCode != null) {
                    if (drawable != null) {
                        ivVerifyCode.setImageDrawable(drawable);
                    } else {
                        ivVerifyCode.setImageResource(R.drawable.KH);
                    }
                }
                if (tvVerifyCodeInput != null) {
                    tvVerifyCodeInput.setText("");
                }
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme and only drops the title bar.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the layout's own background define the visible
        // shape.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.Sk,
                container);
        btnOk = rootView.findViewById(R.id.h9);
        btnOk.setOnClickListener(this);
        tvVerifyCodeInput = (EditText) rootView.findViewById(R.id.u21);
        tvVerifyCodeInput.setOnClickListener(this);
        ivClose = (ImageView) rootView.findViewById(R.id.SE);
        ivClose.setOnClickListener(this);
        ivVerifyCode = (ImageView) rootView.findViewById(R.id.KK);
        ivVerifyCode.setOnClickListener(this);
        pbLoading = (ProgressBar) rootView.findViewById(R.id.Mc0);
        // The image fetch is started only after every view field is assigned, because refreshCode
        // and its callbacks use pbLoading, ivVerifyCode and tvVerifyCodeInput.
        refreshCode();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.SE:
                dismissAllowingStateLoss();
                if (mListener != null) {
                    mListener.onVerificationCancelled(this);
                }
                break;
            // Each tap on the image fetches a new code and reports it through onCodeSent.
            case R.id.KK:
                refreshCode();
                if (mListener != null) {
                    mListener.onCodeSent(this);
                }
                break;
            case R.id.h9:
                if (mListener != null) {
                    // Surrounding spaces are trimmed, so an input of "  " becomes empty and shows
                    // the vU2 toast instead of sending a request.
                    String code = tvVerifyCodeInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(code)) {
                        doGetSmsValidationCode(phone, code);
                    } else {
                        showToastShort(R.string.vU2);
                    }
                }
                break;
            // A tap on the input field is reported as onDialogShown.
            case R.id.u21:
                if (mListener != null) {
                    mListener.onDialogShown(this);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog d = getDialog();
        if (d != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is 75 percent of the screen width truncated to an int, for example 1080 px
            // gives 810 px, and the height wraps the content.
            d.getWindow().setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public VerificationDialogFragment cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public VerificationDialogFragment setDialogClickListener(VerificationListener listener) {
        this.mListener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        // This overload leaves phone unchanged, so it stays null unless it was set earlier.
        show(manager.beginTransaction(), TAG);
    }

    public void show(FragmentManager manager, VerificationListener listener) {
        setDialogClickListener(listener);
        show(manager.beginTransaction(), TAG);
    }

    // The second argument is kept as the phone number; the fragment is always shown under TAG.
    @Override
    public void show(FragmentManager manager, String phone) {
        this.phone = phone;
        FragmentTransaction ft = manager.beginTransaction();
        show(ft, TAG);
    }

    public void doGetSmsValidationCode(String smsNumber, String vaildcode) {
        // Responses that are not JSON go to handleResponse and show the generic MO toast.
        CloudApi3 cloudApi3 = new CloudApi3(smsNumber, vaildcode);
        cloudApi3.requestMobileSmsCode(smsNumber, vaildcode, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String responseString) {
                AntsLog.d(TAG, "doGetSmsValidationCode onYiFailure statusCode=" + responseString);
                showToastShort(R.string.MO);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject json) {
                AntsLog.d(TAG, "doGetSmsValidationCode onSuccess statusCode=" + json);
                // A missing or non-numeric code becomes -1 and falls through to the generic toast.
                int code = json.optInt("code", -1);
                if (code == 20000) {
                    // On success the dialog is dismissed first, then the listener gets an empty
                    // string rather than the typed code.
                    dismiss();
                    mListener.onCodeSubmitted(VerificationDialogFragment.this, "");
                } else if (code == 40120) {
                    showToastShort(R.string.uU2);
                } else if (code == 41502) {
                    showToastShort(R.string.tU2);
                } else {
                    showToastShort(R.string.MO);
                }
            }
        });
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        int result = super.show(transaction, tag);
        // Running pending transactions makes the add happen synchronously, so the dialog is
        // attached when show returns.
        getFragmentManager().executePendingTransactions();
        return result;
    }

    private void showToastShort(int resId) {
        // Network callbacks can arrive after the fragment has been detached, so the toast is
        // skipped when there is no activity.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), getString(resId), Toast.LENGTH_SHORT).show();
        }
    }

}
