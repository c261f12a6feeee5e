/*
 * Two-step confirmation dialog whose confirm action is delegated to ConfirmListener. When any
 * visible device exists, the first screen shows only a title and the OK button, and pressing OK
 * switches it to the second screen with the message, the cancel button and the masked phone
 * number. A second OK press, or the first press when there were no devices, calls confirm and
 * dismisses; cancel only dismisses. The current step is read from tvCancel's visibility rather
 * than from a separate flag.
 */
package com.dorvania.yicamera.loginoff;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.db.DeviceManager;

import java.util.HashMap;

public class ConfirmLoginOffDialog extends DialogFragment implements View.OnClickListener{
    private TextView tvCancel,tvMsg,tvNumber,tvTitle,tvOK;
    private String phone;
    private View vLineVertical;
    private ConfirmListener confirmListener;

    private void initView(View view){
        tvTitle = (TextView) view.findViewById(R.id.c11);
        tvNumber = (TextView) view.findViewById(R.id.bV0);
        tvCancel = (TextView) view.findViewById(R.id.KN0);
        tvMsg = (TextView) view.findViewById(R.id.XT0);
        tvCancel.setOnClickListener(this);

        vLineVertical = view.findViewById(R.id.j91);
        tvOK = (TextView) view.findViewById(R.id.cV0);
        tvOK.setOnClickListener(this);
        // phone stays null when there is no current user; every use of it below is guarded by
        // TextUtils.isEmpty.
        User user = AlertPushManager.getInstance().getUser();
        if(user!=null) {
            phone = user.getUserMobile();
        }
        if (DeviceManager.getInstance().getVisibleDevices().size()>0){
            tvMsg.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvTitle.setText(getActivity().getResources().getString(R.string.e72));
            StatisticHelper.reportEvent(getActivity(), "profile_delete_pop_confirm_unbind_device", new HashMap<String,String>());
        }else {
            tvMsg.setVisibility(View.VISIBLE);
            vLineVertical.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            // Without a phone number the title uses Y62 and tvNumber keeps its layout visibility;
            // with one, the masked number is shown under title d72.
            if(TextUtils.isEmpty(phone)){
                tvTitle.setText(getActivity().getResources().getString(R.string.Y62));
            }else{
                tvNumber.setVisibility(View.VISIBLE);
                // The regex keeps the first three and last four digits of the first run of 11
                // digits: 12345678901 becomes 123****8901. A string without 11 consecutive digits
                // is left unchanged.
                tvNumber.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2"));
                tvTitle.setText(getActivity().getResources().getString(R.string.d72));
                StatisticHelper.reportEvent(getActivity(), "profile_delete_pop_confirm_unbind_account", new HashMap<String,String>());
            }
        }

    }
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.KN0){
            dismissAllowingStateLoss();
        }else if (v.getId()==R.id.cV0){
            // A GONE cancel button means the device-branch first screen is showing, so this press
            // only reveals the second screen and does not confirm.
            if(tvCancel.getVisibility()==View.GONE){
                tvCancel.setVisibility(View.VISIBLE);
                vLineVertical.setVisibility(View.VISIBLE);
                tvMsg.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(phone)) {
                    tvNumber.setVisibility(View.VISIBLE);
                    tvNumber.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                }
                // Here the title is always d72, whether or not a phone number is shown.
                tvTitle.setText(getActivity().getResources().getString(R.string.d72));
            }else {
                // With no listener set, OK does nothing and the dialog stays open.
                if (confirmListener!=null) {
                    confirmListener.confirm();
                    dismissAllowingStateLoss();
                }
            }

        }
    }

    public interface ConfirmListener{
        void confirm();
    }
    public void setConfirmListener(ConfirmListener confirmListener){
        this.confirmListener = confirmListener;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog itself is created, for
        // STYLE_NO_TITLE and theme Dm to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dm);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mf,container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Outside taps do not close this dialog, so it closes through its buttons.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        // The width is 75% of the screen width, truncated: 1080px gives 810px.
        params.width = (int)(displayMetrics.widthPixels*0.75);
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here, after onCreateView has inflated the layout, so findViewById
        // searches the dialog's own content.
        initView(view);
    }
}
