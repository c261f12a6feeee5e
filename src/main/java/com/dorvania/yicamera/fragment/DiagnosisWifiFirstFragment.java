/*
 * First screen of the Wi-Fi diagnosis flow. Reconnect reopens ConfigWifiActivity and closes the
 * host activity, and Next asks the host to swap in DiagnosisWifiNewSecondFragment; each button
 * also reports a statistics event. Next works only when the host activity implements
 * FragmentSwitchListener, and that reference is dropped on detach.
 */
package com.dorvania.yicamera.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.connection.ConfigWifiActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.YiEvent;

import callback3.FragmentSwitchListener;

public class DiagnosisWifiFirstFragment extends BaseFragment implements View.OnClickListener {

    private Button btnReconnect;
    private ImageView iv_diagnosis_pic;
    private Button btnNext; // 下一步
    /**
     * Taken from the host activity in onAttach only when it implements the interface, and cleared
     * in onDetach.
     */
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
            // Finishing the host closes the diagnosis screens, so leaving Wi-Fi setup does not
            // return here.
            getActivity().finish();
            StatisticHelper.reportYiEvent(getActivity(), YiEvent.PageWifiAdvice_ReenterWifiPwd);
        } else if (v.getId() == R.id.Ca) {//下一步
            // Each Next builds a new fragment; the host decides how it replaces this one.
            mListener.onFragmentSwitch(new DiagnosisWifiNewSecondFragment());
            StatisticHelper.reportYiEvent(getActivity(), YiEvent.PageWifiAdvice_Next);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fj, container, false);
        btnReconnect = (Button) view.findViewById(R.id.Ha);
        iv_diagnosis_pic = (ImageView) view.findViewById(R.id.TL);
        iv_diagnosis_pic.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.w80));

        btnNext = (Button) view.findViewById(R.id.Ca);
        btnReconnect.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the detached fragment from holding the activity.
        mListener = null;
    }
}
