package com.dorvania.yicamera.activity.camera.connection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.config.CountryManager;
import app.discovery.ConnectListener;
import app.discovery.SocketClient;

import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.ap.ApConnectActivity;
import com.dorvania.yicamera.activity.ap.ApConnectPresenter;
import com.dorvania.yicamera.activity.ap.HotSearchActivity;
import com.dorvania.yicamera.activity.n10.core.SocketMessage;
import com.dorvania.yicamera.activity.n10.core.SocketSession;
import com.dorvania.yicamera.databinding.ActivityApDirectBinding;

/**
 * The AP (camera hotspot) step of adding a camera.
 * <ul>
 * <li>Without CONNECT_AP: the guide; its button opens HotSearchActivity, which joins the camera's
 * hotspot and comes back here with CONNECT_AP true.</li>
 * <li>CONNECT_AP with apHotspot: the hotspot is joined for live view, so ApConnectActivity takes
 * over.</li>
 * <li>CONNECT_AP without apHotspot: the bind step. BIND_CODE goes to the camera over its hotspot
 * link; once sent, the barcode connection page waits for the bind with the bind key. If the link
 * fails, the failure text shows and the button closes this screen.</li>
 * </ul>
 */
public class ApDirectActivity extends SimpleBarRootActivity implements ConnectListener {

    private ActivityApDirectBinding binding;
    private boolean bindFailed = false;
    private SocketSession session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityApDirectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.bindFailedText.setVisibility(View.GONE);
        binding.button.setOnClickListener(this);

        if (!getIntent().getBooleanExtra("CONNECT_AP", false)) {
            return;
        }
        if (getIntent().getBooleanExtra("apHotspot", false)) {
            startActivity(new Intent(this, ApConnectActivity.class));
            finish();
            return;
        }
        showLoading();
        new SocketClient(ApConnectPresenter.AP_HOST, ApConnectPresenter.AP_PORT).connect(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != binding.button.getId()) {
            return;
        }
        if (bindFailed) {
            finish();
            return;
        }
        Intent intent = new Intent(this, HotSearchActivity.class);
        intent.putExtra("apHotspot", getIntent().getBooleanExtra("apHotspot", false));
        intent.putExtra("DEVICELIST_AP", getIntent().getBooleanExtra("DEVICELIST_AP", false));
        intent.putExtra("wifiName", getIntent().getStringExtra("wifiName"));
        intent.putExtra("wifiPassword", getIntent().getStringExtra("wifiPassword"));
        intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"));
        intent.putExtra("BIND_TYPE", getIntent().getStringExtra("BIND_TYPE"));
        startActivity(intent);
        finish();
    }

    @Override
    public void onSessionOpened(SocketSession session) {
        this.session = session;
        session.send(new SocketMessage(getIntent().getStringExtra("BIND_CODE")));
    }

    @Override
    public void onDataSent(SocketSession session, SocketMessage msg) {
        dismissLoading();
        session.release();
        this.session = null;
        Intent intent = new Intent(this, CountryManager.isChinaOrSea() ? ConnectionForBarcodeChinaActivity.class : ConnectionForBarcodeActivity.class);
        intent.putExtra("apDirect", true);
        intent.putExtra("BIND_CODE", getIntent().getStringExtra("BIND_CODE"));
        intent.putExtra("bindkey", getIntent().getStringExtra("bindkey"));
        intent.putExtra("wifiName", getIntent().getStringExtra("wifiName"));
        intent.putExtra("wifiPassword", getIntent().getStringExtra("wifiPassword"));
        intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"));
        intent.putExtra("BIND_TYPE", getIntent().getStringExtra("BIND_TYPE"));
        startActivity(intent);
        finish();
    }

    @Override
    public void onDataReceived(SocketSession session, byte[] byteArray) {
    }

    @Override
    public void onSessionClosed(SocketSession session, Exception e) {
        this.session = null;
        showBindFailed();
    }

    @Override
    public void onFailed(Exception e) {
        // Called on the connect thread.
        runOnUiThread(this::showBindFailed);
    }

    private void showBindFailed() {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        bindFailed = true;
        binding.bindFailedText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (session != null) {
            session.release();
            session = null;
        }
    }
}
