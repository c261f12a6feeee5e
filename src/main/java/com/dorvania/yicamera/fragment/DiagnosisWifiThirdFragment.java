package com.dorvania.yicamera.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvania.yicamera.databinding.FragmentDiagnosisWifiThirdBinding;

import callback3.FragmentSwitchListener;

/**
 * Third wifi diagnosis page, shown in China after DiagnosisWifiSecondFragment. Next moves on to
 * DiagnosisWifiForthFragment.
 */
public class DiagnosisWifiThirdFragment extends BaseFragment implements View.OnClickListener {

    private FragmentDiagnosisWifiThirdBinding binding;
    private FragmentSwitchListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mListener stays null unless the host activity implements FragmentSwitchListener, and the
        // Next click needs it.
        if (activity instanceof FragmentSwitchListener) {
            mListener = (FragmentSwitchListener) activity;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnNext) {//下一步
            mListener.onFragmentSwitch(new DiagnosisWifiForthFragment());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDiagnosisWifiThirdBinding.inflate(inflater, container, false);
        binding.btnNext.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
