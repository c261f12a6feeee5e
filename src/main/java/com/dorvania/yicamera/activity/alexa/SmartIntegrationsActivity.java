package com.dorvania.yicamera.activity.alexa;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.databinding.ActivitySmartInteractionBinding;
import com.syvolin.callspi.bean.EchoInfo;

/**
 * Smart integrations (the profile page's Alexa entry, ProfileServiceImpl.showEcho). The "info"
 * extra holds the server's Alexa linking details; the assistant card opens the Alexa app link, or
 * the Login with Amazon link when no app takes it.
 */
public class SmartIntegrationsActivity extends SimpleBarRootActivity {

    private ActivitySmartInteractionBinding binding;

    private EchoInfo info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySmartInteractionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        info = (EchoInfo) getIntent().getSerializableExtra("info");
        binding.rlAssistant.setOnClickListener(v -> openAlexaLink());
        binding.tvNotNow.setOnClickListener(v -> finish());
    }

    private void openAlexaLink() {
        if (info == null) {
            return;
        }
        if (!openUrl(info.getAppUrl())) {
            openUrl(info.getLwaUrl());
        }
    }

    /** Starts a view of url when some app takes it; false when none does or url is empty. */
    private boolean openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(getPackageManager()) == null) {
            return false;
        }
        startActivity(intent);
        return true;
    }
}
