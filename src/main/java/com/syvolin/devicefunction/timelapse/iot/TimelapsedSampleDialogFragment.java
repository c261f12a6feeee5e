/*
 * A fixed-layout dialog that cannot be cancelled by the back button or by touching outside. It is
 * sized to 80% of the screen width on a transparent background. One view opens the constant web
 * address through the "/app/web/view" route, passing it as the "path" extra. Two other views close
 * the dialog.
 */
package com.syvolin.devicefunction.timelapse.iot;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvolin.yiplayer.R;

/**
 * 延时摄影样片蒙皮
 *
 */

public class TimelapsedSampleDialogFragment extends DialogFragment implements View.OnClickListener {


    public static final String TAG = "TimelapsedSampleDialogFragment";
    public static final String YI_TIMELAPSED_SAMPLE_URL = "http://www.camera-vendor.example/mobile/delayvideo/delayvideo_demo.html?resource=http%3A%2F%2Fpublicfiles.camera-vendor.example%2Fsample_files%2Fdelay.mp4";

    public static TimelapsedSampleDialogFragment newInstance() {
        return new TimelapsedSampleDialogFragment();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The three ids are the only views wired to this listener in onViewCreated.
        if(id == R.id.ED){
            ARouter.getInstance().build("/app/web/view")
                    .withString("path", YI_TIMELAPSED_SAMPLE_URL)
                    .navigation();
        }else if(id == R.id.c3||id==R.id.md){
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Not cancelable, so the dialog closes only through the two close views.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        if(getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return inflater.inflate(R.layout.n2, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 80% of the screen, so 1080 px gives 864 px. It is applied in onStart
        // because the window exists by then.
        lp.width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.8f);
        window.setAttributes(lp);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ED).setOnClickListener(this);
        view.findViewById(R.id.c3).setOnClickListener(this);
        view.findViewById(R.id.md).setOnClickListener(this);
    }

    /**
     * Uses TAG as the fragment tag.
     */
    public void show(FragmentManager supportFragmentManager) {
        show(supportFragmentManager,TAG);
    }
}
