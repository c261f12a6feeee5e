/*
 * Runs a bind handshake with a discovered device over a socket and shows either a progress
 * animation or a failure panel. onCreate takes the NSDInfo from the NSD_INFO extra. The first
 * window focus calls startConnect for the UI and startSocket, which fetches a bind key over HTTP;
 * only after that reply does it open a SocketClient with this activity as listener and arm a
 * two-minute timeout. onSessionOpened sends part of the did plus the key, and a four-byte reply of
 * 1 moves on to the barcode screen. Any other code, a closed session, a socket failure or the
 * timeout shows the failure panel, whose button opens a help screen that can restart the same
 * sequence.
 */
package com.dorvania.yicamera.activity.n10.bind;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.connection.ConnectionForBarcodeActivity;
import com.dorvania.yicamera.activity.camera.connection.ConnectionForBarcodeChinaActivity;
import com.dorvania.yicamera.activity.n10.NSDInfo;
import com.dorvania.yicamera.activity.n10.core.SocketMessage;
import com.dorvania.yicamera.activity.n10.core.SocketSession;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.AccountInfo;
import com.dorvania.yicamera.util.FirebaseRemoteConfigHelper;
import com.tutk.IOTC.Packet;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

import app.messages.EmptyModelK;

import eventbus.RxBus;

import app.discovery.ConnectListener;
import app.discovery.SocketClient;

public class GatewayConnectActivity extends SimpleBarRootActivity implements
        View.OnClickListener, ConnectListener, Handler.Callback{

    private static final String TAG = GatewayConnectActivity.class.getSimpleName();
    private static final int MSG_TYPE_SOCKET_FAILED = 0x01;
    /**
     * 2 * 1000 * 60 = 120000 ms, so a bind attempt fails two minutes after the socket connect
     * starts unless an outcome cancels the timer.
     */
    private static final int	DEVICE_BIND_TIMEOUT = 2 * 1000 * 60;

    private Button btnNext;
    private View llGif;
    private LinearLayout llFail;
    private ImageView ivGif;
    private ImageView ivFail;
    private TextView tvFail;
    private NSDInfo mServiceInfo;
    private SocketSession socketSession;
    public static final String NSD_INFO = "NSD_INFO";
    /**
     * Created with this activity as its Callback, so messages such as MSG_TYPE_SOCKET_FAILED
     * arrive in handleMessage.
     */
    private Handler mHandler = new Handler(this);
    private Drawable mDrawable;
    /**
     * Filled only after a successful auth-url reply: accountName holds the returned bind key and
     * accountToken the user account. onSessionOpened and onDataReceived read it, so they depend on
     * that reply having arrived first.
     */
    private AccountInfo bindStatus;
    private FirebaseRemoteConfigHelper.PaymentMigrationAndr paymentFlowConfig;

    /**
     * Runs only if no outcome removed it within DEVICE_BIND_TIMEOUT. It releases any open session
     * before showing the failure panel.
     */
    private Runnable mSocketTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            AntsLog.d(TAG, "Device bind time out ");
            stopSocketSession();
            connectFail();
        }
    };

    /**
     * Swaps the animation for the failure panel and reveals btnNext. Wrapping the work in
     * runOnUiThread lets socket and HTTP callbacks call this directly.
     */
    private void connectFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDrawable != null && mDrawable instanceof AnimationDrawable)
                    ((AnimationDrawable) mDrawable).stop();
                llGif.setVisibility(View.GONE);
                llFail.setVisibility(View.VISIBLE);
                ivFail.setVisibility(View.VISIBLE);
                tvFail.setText(getString(R.string.gq0));
                tvFail.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Every reply code other than 1 takes the same path. The session is released and the timeout
     * cancelled so it cannot fire a second failure, then the panel is shown.
     */
    private void processError(int responseCode) {
        stopSocketSession();
        mHandler.removeCallbacks(mSocketTimeoutRunnable);
        connectFail();
    }

    /**
     * Resets the screen to the waiting state. btnNext becomes INVISIBLE rather than GONE, so it
     * keeps its space in the layout, and the animation starts only if it is not already running.
     */
    private void startConnect() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llGif.setVisibility(View.VISIBLE);
                llFail.setVisibility(View.GONE);
                ivFail.setVisibility(View.GONE);
                tvFail.setVisibility(View.GONE);
                btnNext.setVisibility(View.INVISIBLE);
                mDrawable = ivGif.getDrawable();
                if (mDrawable instanceof AnimationDrawable && !((AnimationDrawable) mDrawable).isRunning()) {
                    ((AnimationDrawable) mDrawable).start();
                }
            }
        });
    }


    private void startSocket(final String ip, final int port) {
        final String account = AccountManager.getInstance().getUser().getUserAccount();
        String userType = null;
        // userType becomes "1" only when all of these hold: a payment config exists and reports
        // web payment, the user has an email without "corp.example", the user type is neither "9"
        // nor "20", and isNotChinaServer() is true. Otherwise null is sent. The email null check
        // comes before contains, so a missing email short-circuits.
        if (paymentFlowConfig != null && paymentFlowConfig.isWebPayment() && AccountManager.getInstance().getUser().getUserEmail()!=null && !AccountManager.getInstance().getUser().getUserType().equals("9") &&
                !AccountManager.getInstance().getUser().getUserType().equals("20") && !AccountManager.getInstance().getUser().getUserEmail().contains("corp.example") &&
                CountryManager.isNotChinaServer())
                userType = "1";

        HttpClientFactory.getClient(false).getAuthUrl(account, userType, new ApiCallback<String>() {
            @Override
            public void onSuccess(int i, String result) {
                AntsLog.d(TAG, "successCode = " + i + " result = " + result);
                // Only result code 20000 with a non-empty body counts as success. The timeout is
                // armed after connect is started, so it covers the socket phase but not the HTTP
                // request.
                if (i == 20000 && !TextUtils.isEmpty(result)) {
                    bindStatus = new AccountInfo();
                    bindStatus.accountName = result;
                    bindStatus.accountToken = account;

                    SocketClient socketClient = new SocketClient(ip, port);
                    socketClient.connect(GatewayConnectActivity.this);
                    mHandler.postDelayed(mSocketTimeoutRunnable, DEVICE_BIND_TIMEOUT );
                } else {
                    mHandler.removeCallbacks(mSocketTimeoutRunnable);
                    connectFail();
                }
            }

            @Override
            public void onFailure(int i, Bundle bundle) {
                mHandler.removeCallbacks(mSocketTimeoutRunnable);
                connectFail();
            }
        });
    }

    /**
     * Releases the session stored by onSessionOpened and clears the field. A second call from the
     * timeout, processError or onDestroy then sees null and does nothing.
     */
    private void stopSocketSession() {
        if (socketSession != null) {
            socketSession.release();
            socketSession = null;
        }
    }


    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_TYPE_SOCKET_FAILED:
                connectFail();
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this one.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2026 is the request code onClick uses for the help screen. Only RESULT_OK from it
        // retries with the same ip and port; any other result leaves the failure panel shown.
        if (requestCode == 2026) {
            if (resultCode == RESULT_OK) {
                startConnect();
                startSocket(mServiceInfo.ip, mServiceInfo.port);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Ca:
                startActivityForResult(new Intent(GatewayConnectActivity.this, GatewayConnectHelpActivity.class), 2026);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.R3);
        setTitle(R.string.fq0);
        needTransparent = true;
        paymentFlowConfig = FirebaseRemoteConfigHelper.getPaymentMigration();
        // The caller must pass the entry under NSD_INFO, because later steps read its ip, port and
        // did directly.
        mServiceInfo = getIntent().getParcelableExtra(NSD_INFO);
        btnNext = (Button) findView(R.id.Ca);
        btnNext.setVisibility(View.INVISIBLE);
        btnNext.setOnClickListener(this);

        llGif = findView(R.id.kU);
        ivGif = (ImageView) findView(R.id.sG);
        llFail = (LinearLayout) findView(R.id.MT);
        ivFail = (ImageView) findView(R.id.gG);
        tvFail = (TextView) findView(R.id.dR0);
        ((AnimationDrawable)ivGif.getDrawable()).start();
    }

    @Override
    public void onDataReceived(SocketSession session, byte[] data) {
        AntsLog.d(TAG, "onDataReceived "+data.length);
        // Replies of any other length are only logged, so the armed timeout still decides the
        // outcome.
        if (data.length == 4) {
            int responseCode = Packet.byteArrayToInt(data, 0, false);
            AntsLog.d(TAG, "result code "+ responseCode);
            if (responseCode == 1) {
                // On code 1 the bind key goes to the barcode screen as "bindkey" with "apDirect"
                // set. The China or SEA variant is chosen by CountryManager.isChinaOrSea(). The
                // timeout is not removed here, but onDestroy clears every pending callback after
                // finish.
                Intent intent = new Intent(this, CountryManager.isChinaOrSea() ? ConnectionForBarcodeChinaActivity.class : ConnectionForBarcodeActivity.class);
                intent.putExtra("bindkey", bindStatus.accountName);
                intent.putExtra("apDirect", true);
                startActivity(intent);
                setResult(RESULT_OK);
                RxBus.getInstance().post(new EmptyModelK());
                finish();
            } else {
                processError(responseCode);
            }
        }
    }

    @Override
    public void onDataSent(SocketSession session, SocketMessage message) {
        AntsLog.d(TAG, "onDataSent: "+ message.content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null drops every pending runnable and message, including the bind timeout, so
        // nothing touches the views after destruction.
        mHandler.removeCallbacksAndMessages(null);
        stopSocketSession();
    }

    @Override
    public void onFailed(Exception e) {
        AntsLog.d(TAG, "socket onFailed: ");
        // The timeout is cancelled first so it cannot show the panel a second time. The failure
        // then goes through mHandler as MSG_TYPE_SOCKET_FAILED and reaches connectFail via
        // handleMessage.
        mHandler.removeCallbacks(mSocketTimeoutRunnable);
        Message.obtain(mHandler, MSG_TYPE_SOCKET_FAILED).sendToTarget();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSessionClosed(SocketSession session, Exception e) {
        // A closed session counts as failure at any stage of the handshake.
        AntsLog.d(TAG, "onSessionClosed: "+session.getConnection().host);
        mHandler.removeCallbacks(mSocketTimeoutRunnable);
        connectFail();
    }

    @Override
    public void onSessionOpened(SocketSession session) {
        AntsLog.d(TAG, "onSessionOpened ");
        // Keeping the session here lets stopSocketSession release it later.
        socketSession = session;
        String did = mServiceInfo.did;
        // did.substring(7, 14) takes the seven characters at indices 7 to 13, so did must be at
        // least 14 characters long. A 20-character did contributes its eighth to fourteenth
        // characters, followed by the bind key. If did is empty nothing is sent, and the timeout
        // ends the attempt.
        if (!TextUtils.isEmpty(did)) {
            // Bind message: part of the device id followed by the bind key
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(did.substring(7,14));
            stringBuilder.append(bindStatus.accountName);
            String msg = stringBuilder.toString();
            AntsLog.d(TAG, "msg: "+ msg);
            SocketMessage msgSend = new SocketMessage(msg);
            session.send(msgSend);
        }
    }

    /**
     * Set false on the first focus gain only, so regaining focus after other screens does not
     * start another bind.
     */
    private boolean isFirst = true;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && isFirst) {
            isFirst = false;
            startConnect();
            startSocket(mServiceInfo.ip, mServiceInfo.port);
        }

    }
}
