/*
 * Diagnosis step reached from DiagnosisWifiNewSecondFragment. Its only button chooses the next
 * screen by region: DiagnosisWifiThirdFragment when CountryManager reports China and
 * DiagnosisWifiForthFragment otherwise. The chosen screen goes to the host activity's
 * FragmentSwitchListener.
 */
package com.dorvania.yicamera.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.dorvania.yicamera.R;

import app.config.CountryManager;

import callback3.FragmentSwitchListener;

public class DiagnosisWifiSecondFragment extends BaseFragment implements View.OnClickListener {

    private ImageView iv_diagnosis_pic;
    private Button btnNext; // 下一步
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
        if (v.getId() == R.id.Ca) {//下一步
            // The region check runs on each click, so the branch follows the current
            // CountryManager result rather than one fixed when the screen was created.
            if (CountryManager.isChinaCountry()) {
                mListener.onFragmentSwitch(new DiagnosisWifiThirdFragment());
            } else {
                mListener.onFragmentSwitch(new DiagnosisWifiForthFragment());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ij, container, false);
        iv_diagnosis_pic = (ImageView) view.findViewById(R.id.TL);
        iv_diagnosis_pic.setImageResource(R.drawable.x80);

        btnNext = (Button) view.findViewById(R.id.Ca);
        btnNext.setOnClickListener(this);
        return view;
    }

    /**
     * Clears the host reference so the detached fragment no longer holds the activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
