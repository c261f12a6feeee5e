/*
 * Shows a centered tip dialog that offers a purchase, letting callers replace its title, body and
 * button text. setDesc and setCloudId only store fields that onViewCreated reads, so they must be
 * called before the view is created. The action button closes the dialog and then opens either the
 * cloud purchase flow or the alert-service purchase with the stored cloud id, both for the uid
 * from the arguments; the other close control only dismisses.
 */
package com.dorvania.yicamera.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvania.yicamera.util.ScreenUtil;
import com.syvolin.base.BaseApplication;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.yiplayer.R;

public class BuyAlarmServiceTipDialogFragment extends com.syvolin.base.ui.BaseDialogFragment {
    private String cloudId = "a46";
    private boolean isBabyCry = false;
    private String title = "";
    private String content = "";
    private String btnText = "";
    @Override
    public int inflaterView() {
        return com.dorvania.yicamera.R.layout.Af;
    }



    @Override
    public int getWidth() {
        // Leaves a margin on both sides: a 1080 px screen with a 48 px margin dimension gives 1080
        // - 96 = 984 px.
        return ScreenUtil.getScreenWidth(BaseApplication.getInstance())-2*getResources().getDimensionPixelSize(R.dimen.n3);
    }

    @Override
    public int layoutGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Empty or null values keep whatever text the layout defines.
        if(!TextUtils.isEmpty(title)) {
            ((TextView)view.findViewById(com.dorvania.yicamera.R.id.c11)).setText(title);
        }

        if(!TextUtils.isEmpty(content)) {
            ((TextView)view.findViewById(com.dorvania.yicamera.R.id.gP0)).setText(content);
        }
        if(!TextUtils.isEmpty(btnText)) {
            ((TextView) view.findViewById(com.dorvania.yicamera.R.id.jM0)).setText(btnText);
        }

        view.findViewById(com.dorvania.yicamera.R.id.SE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        view.findViewById(com.dorvania.yicamera.R.id.jM0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                String uid="";
                if(getArguments()!=null){
                    // Without arguments, or without a uid entry, the purchase call receives an
                    // empty uid.
                    uid =  getArguments().getString("uid", "");
                }
                if(isBabyCry) {
                    CloudManager.getDefaultInstance().openPurchaseForCloud(uid);
                }else {
                    CloudManager.getDefaultInstance().goToBuySeniorAlert(cloudId, uid);
                }
            }
        });
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public void setDesc(String title,String content,String btnText,boolean isBabyCry){
        this.title =  title;
        this.content = content;
        this.btnText = btnText;
        this.isBabyCry = isBabyCry;
    }
}
