/*
 * Shows a bottom-anchored dialog with a picture verification code. On view creation it first
 * requests a validation code id without credentials, then fetches the image bytes for that id and
 * decodes them into the image view; tapping the image repeats both steps. Each failure path hides
 * the progress bar, shows a fallback drawable and clears the input. The id from the latest
 * response is kept in a field that static helpers expose.
 */
package com.dorvania.yicamera.loginoff;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.PincodeUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class PictureCodeDialog extends DialogFragment implements View.OnClickListener {
    private EditText etCode;
    private ImageView ivCode;
    private ProgressBar pbLoading;
    private TextView tv_confirm;

    /**
     * Null until the first id response; afterwards it holds that response's "validationCodeId", or
     * "" when the key is missing.
     */
    private String validationCodeId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dm);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ug, container);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tapping outside the dialog cancels it; the window is pinned to the bottom edge, and its
        // existing attributes are written back unchanged.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        getActivity().getResources().getDisplayMetrics();
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View v){
        ivCode = v.findViewById(R.id.lF);
        ivCode.setOnClickListener(this);
        pbLoading = v.findViewById(R.id.Mc0);

        etCode = v.findViewById(R.id.rn);
        tv_confirm = v.findViewById(R.id.t41);
        // The confirm button starts disabled, and nothing in this class enables it.
        tv_confirm.setEnabled(false);
        tv_confirm.setOnClickListener(this);

        // The first request starts only after every view is bound, because all callbacks write to
        // pbLoading, ivCode and etCode.
        refreshCode();

    }

    /**
     * 更新验证码 获取id
     */
    private void refreshCode() {
        pbLoading.setVisibility(View.VISIBLE);

        // Both credentials are null, so the id request is made without account tokens.
        CloudApi3 cloudApi3 = new CloudApi3(null, null);
        cloudApi3.requestValidationCodeId(new JsonResponseHandler() {
            @Override
            public void handleJsonResponse(int statusCode, JSONObject object) {
                if (object != null) {
                    // optString yields "" for a missing key, so even an empty id goes on to the
                    // image fetch.
                    validationCodeId = object.optString("validationCodeId");
                    // Chains the image request; the progress bar stays visible until that second
                    // request finishes.
                    reloadCodeImg(PictureCodeDialog.this, validationCodeId);
                } else {
                    pbLoading.setVisibility(View.INVISIBLE);
                    ivCode.setImageResource(R.drawable.KH);
                    etCode.setText("");
                }
            }

            @Override
            public void handleResponse(int statusCode, String content) {

                pbLoading.setVisibility(View.INVISIBLE);
                ivCode.setImageResource(R.drawable.KH);
                etCode.setText("");
            }
        });
    }

    /**
     * request 二进制图片文件
     *
     * @param verficationCodeId
     */
    private void refreshCodeImg(String verficationCodeId) {
        // The image endpoint returns raw bytes, hence a byte-based handler instead of the JSON
        // one.
        CloudApi3 cloudApi3 = new CloudApi3(null, null);
        cloudApi3.checkValidationCode(verficationCodeId, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                pbLoading.setVisibility(View.INVISIBLE);
                // decodeDrawable can return null for bytes it cannot decode, in which case the
                // fallback image is shown.
                Drawable drawable = PincodeUtil.decodeDrawable(ivCode.getResources(), bytes);
                if (drawable != null) {
                    ivCode.setImageDrawable(drawable);
                } else {
                    ivCode.setImageResource(R.drawable.KH);
                }
                // Every completed fetch clears the typed code, since any earlier entry matched the
                // previous image.
                etCode.setText("");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                pbLoading.setVisibility(View.INVISIBLE);
                ivCode.setImageResource(R.drawable.KH);
                etCode.setText("");
            }
        });
    }

    @Override
    public void onClick(View view){
        if (view.getId() == R.id.t41){

        } else if (view.getId() == R.id.lF){
            // Tapping the image fetches a new id and then a new image.
            refreshCode();
        }
    }

    /**
     * Static accessors let callers holding the dialog reach its views and current validation code
     * id.
     */
    public static ProgressBar getPbLoading(PictureCodeDialog dialog) {
        return dialog.pbLoading;
    }

    public static ImageView getIvCode(PictureCodeDialog dialog) {
        return dialog.ivCode;
    }

    public static EditText getEtCode(PictureCodeDialog dialog) {
        return dialog.etCode;
    }

    public static String getValidationCodeId(PictureCodeDialog dialog) {
        return dialog.validationCodeId;
    }

    public static void setValidationCodeId(PictureCodeDialog dialog, String validationCodeId) {
        dialog.validationCodeId = validationCodeId;
    }

    /**
     * Loads the image for the given id, which need not match the stored validationCodeId.
     */
    public static void reloadCodeImg(PictureCodeDialog dialog,String verficationCodeId) {
        dialog.refreshCodeImg(verficationCodeId);
    }

}
