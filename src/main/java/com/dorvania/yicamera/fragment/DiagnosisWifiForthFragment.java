/*
 * Last diagnosis screen for regions outside China. On every resume it sets its picture and
 * description, and its single relabelled button opens ResetCameraActivity while leaving this
 * screen in place.
 */
package com.dorvania.yicamera.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.connection.ResetCameraActivity;

import callback3.FragmentSwitchListener;

public class DiagnosisWifiForthFragment extends BaseFragment {

    private TextView tv_diagnosis_description;
    private ImageView iv_diagnosis_pic;
    private Button btnNext;
    private FragmentSwitchListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gj, container, false);
        btnNext = (Button) view.findViewById(R.id.Ca);
        tv_diagnosis_description = (TextView) view.findViewById(R.id.K41);
        iv_diagnosis_pic = (ImageView) view.findViewById(R.id.TL);
        // The button with id Ca carries the Next label on the earlier screens but gets a different
        // label here.
        btnNext.setText(R.string.de1);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResetCameraActivity.class);
                // The current activity is not finished, so going back returns to this screen.
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume rather than onCreateView, so the content is reapplied each time the
        // screen comes back to the foreground.
        iv_diagnosis_pic.setImageResource(R.drawable.u80);
        tv_diagnosis_description.setText(R.string.Qp0);
    }
}
