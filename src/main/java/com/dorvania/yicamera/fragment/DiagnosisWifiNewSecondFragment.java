/*
 * Second diagnosis screen. Reconnect opens ConfigWifiActivity and finishes the host as on the
 * first screen, but reports no statistics. Next asks the host activity to switch to
 * DiagnosisWifiSecondFragment. The switch listener is taken from the host on attach only when it
 * implements FragmentSwitchListener, and it is cleared on detach.
 */
package com.dorvania.yicamera.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.connection.ConfigWifiActivity;

import callback3.FragmentSwitchListener;

public class DiagnosisWifiNewSecondFragment extends BaseFragment implements View.OnClickListener {

    private Button btnReconnect;
    private ImageView iv_diagnosis_pic;
    private Button btnNext;
    private FragmentSwitchListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentSwitchListener) {
            mListener = (FragmentSwitchListener) activity;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Ha) {
            Intent intent = new Intent(getActivity(), ConfigWifiActivity.class);
            startActivity(intent);
            // Finishing the host ends the whole diagnosis flow, so the user continues in Wi-Fi
            // setup.
            getActivity().finish();
        } else if (v.getId() == R.id.Ca) {
            // A fresh fragment is created on every click; replacing this screen is left to the
            // host.
            mListener.onFragmentSwitch(new DiagnosisWifiSecondFragment());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hj, container, false);
        btnReconnect = (Button) view.findViewById(R.id.Ha);
        iv_diagnosis_pic = (ImageView) view.findViewById(R.id.TL);
        iv_diagnosis_pic.setImageResource(R.drawable.v80);

        btnNext = (Button) view.findViewById(R.id.Ca);
        btnReconnect.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        return view;
    }

    /**
     * Clearing the host reference on detach keeps the fragment from holding the activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
