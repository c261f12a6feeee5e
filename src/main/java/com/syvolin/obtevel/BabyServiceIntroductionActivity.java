/*
 * Shows a service introduction screen with two clickable views. One opens the service through
 * BabyServiceManager using the injected CameraService, and the other closes the activity.
 * Injection runs in onCreate before the listeners are attached, so deviceManager is set before any
 * click can arrive.
 */
package com.syvolin.obtevel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.rx.CameraService;

import com.syvolin.base.ui.BaseActivity;
import com.syvolin.base.util.DisplayUtils;

import javax.inject.Inject;

public class BabyServiceIntroductionActivity extends BaseActivity implements View.OnClickListener {

    @Inject
    CameraService deviceManager;

    /**
     * Builds a centered dialog of fixed size from an inflated layout. Its text view both shows the
     * message and dismisses the dialog when tapped.
     */
    private void showNoDeviceTip() {
        final Dialog dig = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.l2, null);
        TextView textView = (TextView) view.findViewById(R.id.rg);
        textView.setText(R.string.rf0);
        dig.setContentView(view);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dig.dismiss();
            }
        });
        Window window = dig.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width and height are given in dp and converted to pixels for this screen's density.
        lp.width = DisplayUtils.dpToPxInt(259, this);
        lp.height = DisplayUtils.dpToPxInt(361, this);
        window.setAttributes(lp);
        // The dialog's window background is replaced with this drawable.
        window.setBackgroundDrawableResource(R.drawable.X3);
        dig.show();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fp) {
            BabyServiceManager.openService(this, deviceManager);
        }else if(id == R.id.Ta){
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection goes through ComponentHolder.appComponent and not through BabyComponent, which
        // also declares an inject method for this activity.
        ComponentHolder.appComponent.injectBabyServiceIntroductionActivity(this);
        setContentView(R.layout.D);
        findView(R.id.fp).setOnClickListener(this);
        findView(R.id.Ta).setOnClickListener(this);

    }
}
