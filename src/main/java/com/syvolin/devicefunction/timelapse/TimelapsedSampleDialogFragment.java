/*
 * A dialog fragment with a transparent window and no title that shows a fixed layout. One control
 * opens a web page through the router, and two controls close the dialog. Because it is not
 * cancelable, those two controls are its only way to close.
 */
package com.syvolin.devicefunction.timelapse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvolin.yiplayer.R;

/**
 * 延时拍摄样片
 */


public class TimelapsedSampleDialogFragment extends DialogFragment implements View.OnClickListener
{

    /**
     * Also used as the fragment tag by show(FragmentManager).
     */
    public static final String TAG = "TimelapsedSampleDialogFragment";
    public static final String YI_TIMELAPSED_SAMPLE_URL="http://www.vendor.example/mobile/delayvideo/delayvideo_demo.html?resource=http%3A%2F%2Fpublicfiles.storage.example%2Fsample_files%2FY30delay.mp4";
    public static TimelapsedSampleDialogFragment newInstance()
    {
        return new TimelapsedSampleDialogFragment();
    }

    @Override
    public void onClick(View v)
    {
        // One listener is shared by all three controls, so the branch is chosen by view id.
        int id = v.getId();
        if (id == R.id.ED)
        {
            // Sends the page address as the "path" string extra to the "/app/web/view" route; the
            // dialog stays open.
            ARouter.getInstance().build("/app/web/view").withString("path", YI_TIMELAPSED_SAMPLE_URL).navigation();
        } else if (id == R.id.c3 || id == R.id.md)
        {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Back presses and touches outside the dialog do not dismiss it.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        if (getDialog().getWindow() != null)
        {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return inflater.inflate(R.layout.n2, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // These three ids must exist in the inflated layout; onClick relies on the same ids.
        view.findViewById(R.id.ED).setOnClickListener(this);
        view.findViewById(R.id.c3).setOnClickListener(this);
        view.findViewById(R.id.md).setOnClickListener(this);
    }


    public void show(FragmentManager manager)
    {
        show(manager, TAG);
    }

}
