package com.dorvania.yicamera.activity.camera;

import android.content.Intent;
import android.os.Bundle;

import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.camera.connection.ProposalSolutionActivity;
import com.dorvania.yicamera.databinding.ActivityTroubleshootingBinding;

/**
 * The bind failure's "more solutions" page outside China. Each row opens ProposalSolutionActivity
 * with the diagnosis type that BindDiagnosisActivity gives the same case: Wi-Fi timeout 1 (the
 * Wi-Fi diagnosis), pairing timeout 2, anything else 3.
 */
public class TroubleshootingActivity extends SimpleBarRootActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTroubleshootingBinding binding = ActivityTroubleshootingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.llWifiTimeout.setOnClickListener(v -> toSolution("1"));
        binding.llPairTimeout.setOnClickListener(v -> toSolution("2"));
        binding.llOther.setOnClickListener(v -> toSolution("3"));
    }

    private void toSolution(String diagnosisType) {
        Intent intent = new Intent(this, ProposalSolutionActivity.class);
        intent.putExtra("diagnosisType", diagnosisType);
        startActivity(intent);
    }
}
