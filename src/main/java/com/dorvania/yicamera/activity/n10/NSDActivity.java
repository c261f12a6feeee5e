/*
 * Finds gateway devices on the local network and starts binding the one the user picks. Two
 * searches run side by side: Android NSD for a DNS-SD service type, and a SocketDiscovery
 * presenter. Both pass results through a Handler to the activity's thread, where they are merged
 * without duplicates into a single-selection RecyclerView list. A 30-second timeout ends both
 * searches. On Next, a device already bound opens a status screen; on China servers the activity
 * fetches an account value, opens a socket to the device and waits up to 120 seconds for a 4-byte
 * result code; elsewhere it passes the selection to GatewayConnectActivity. Every failure path
 * ends in connectFail, which replaces the list with an error text and Retry.
 */
package com.dorvania.yicamera.activity.n10;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.connection.ConnectionForBarcodeActivity;
import com.dorvania.yicamera.activity.camera.connection.ConnectionForBarcodeChinaActivity;
import com.dorvania.yicamera.activity.n10.bind.GatewayConnectActivity;
import com.dorvania.yicamera.activity.n10.bind.GatewayConnectHelpActivity;
import com.dorvania.yicamera.activity.n10.core.SocketMessage;
import com.dorvania.yicamera.activity.n10.core.SocketSession;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.AccountInfo;
import com.dorvania.yicamera.util.FirebaseRemoteConfigHelper;
import com.dorvania.yicamera.view.RadarView;
import com.tutk.IOTC.Packet;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.base.view.RecyclerViewDivider;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import app.messages.EmptyModelK;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

import app.discovery.ConnectListener;
import app.discovery.Discovery;
import app.discovery.SocketClient;
import app.discovery.SocketDiscovery;

import eventbus.RxBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NSDActivity extends SimpleBarRootActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener, Handler.Callback, Discovery.ServiceCallback, ConnectListener {
    private static final String TAG = "NSDActivity";
    private static final String SERVICE_TYPE = "_yigateway022._tcp";
    /**
     * Milliseconds: 30 * 1000 = 30000, so searching stops 30 seconds after each startNSDiscovery.
     */
    private static final int NSD_TIMEOUT = 30 * 1000;
    private static final int MSG_TYPE_SERVICE_RESOLVED = 0;
    private static final int MSG_TYPE_SOCKET_FAILED = 1;
    /**
     * Milliseconds: 120 * 1000 = 120000, the longest wait between opening the socket and getting a
     * result code before the bind is treated as failed.
     */
    private static final int DEVICE_BIND_TIMEOUT = 120 * 1000;
    private TextView tvEmpty, tvTips;
    private Button btnNext, btnRetry;
    private BaseRecyclerAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Wrapped as synchronized because discovery callbacks and the adapter both touch it; the
     * adapter reads it by position, so entries are only added or updated in place, never
     * reordered.
     */
    private List<NSDInfo> mNsdServiceInfoList = Collections.synchronizedList(new ArrayList<NSDInfo>());
    private NsdManager mNsdManager;
    /**
     * Built without an explicit Looper, so it runs on the thread that creates the activity; list
     * and view updates are routed through it from discovery callbacks.
     */
    private Handler mHandler = new Handler(this);
    /**
     * Set once stopServiceDiscovery has been called for the current listener registration, so the
     * listener is not unregistered twice; reset when discovery restarts.
     */
    private boolean isStopServiceDiscovery = false;


    /**
     * Fires NSD_TIMEOUT after a search starts: both discovery paths stop, then the screen shows
     * the empty state if nothing was found, or Next and Retry so the user can pick a device or
     * search again.
     */
    private Runnable mNsdTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            stopNSDiscovery();
            connectPresenter.stop();

            if (mNsdServiceInfoList.isEmpty()) {
                showEmptyView();
            } else {
                btnNext.setVisibility(View.VISIBLE);
                btnRetry.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Swaps the list for the empty message and Retry; Next is hidden because there is nothing to
     * select.
     */
    private void showEmptyView() {
        tvEmpty.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Restores the default empty text, since connectFail replaces it with a failure message that
     * would otherwise reappear on the next empty result.
     */
    private void hideEmptyView() {
        tvEmpty.setVisibility(View.GONE);
        tvEmpty.setText(R.string.sS1);
        btnRetry.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private TextView tvSearching, tvSelectHubHint;

    private NsdManager.DiscoveryListener mDiscoveryListener = new NsdManager.DiscoveryListener() {

        @Override
        public void onDiscoveryStarted(String serviceType) {
            AntsLog.d(TAG, "onDiscoveryStarted: " + serviceType);
        }

        @Override
        public void onDiscoveryStopped(String serviceType) {
            AntsLog.d(TAG, "onDiscoveryStopped: " + serviceType);
        }

        @Override
        public void onServiceFound(NsdServiceInfo serviceInfo) {
            AntsLog.d(TAG, "onServiceFound," + serviceInfo);

            // Each found service is resolved first so that its address, port and attributes are
            // available to build an NSDInfo.
            mNsdManager.resolveService(serviceInfo, new NsdManager.ResolveListener() {
                @Override
                public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                    AntsLog.d(TAG, "onResolveFailed" + serviceInfo);
                }

                @Override
                public void onServiceResolved(final NsdServiceInfo serviceInfo) {
                    AntsLog.d(TAG, "onServiceResolved," + serviceInfo);
                    NSDInfo nsdInfo = new NSDInfo(serviceInfo);
                    // Only services for which DeviceInfo.isDeviceCM accepts the DID reach the
                    // list; all others are dropped here.
                    if (!DeviceInfo.isDeviceCM(nsdInfo.did)) {
                        return;
                    }
                    // Posted to mHandler rather than applied directly, so the list and adapter are
                    // changed only on the handler's thread.
                    Message.obtain(mHandler, MSG_TYPE_SERVICE_RESOLVED, nsdInfo).sendToTarget();
                }
            });
        }

        @Override
        public void onServiceLost(NsdServiceInfo serviceInfo) {
            AntsLog.d(TAG, "onServiceLost: " + serviceInfo);

        }

        @Override
        public void onStartDiscoveryFailed(String serviceType, int errorCode) {
            AntsLog.d(TAG, "onStartDiscoveryFailed");
        }

        @Override
        public void onStopDiscoveryFailed(String serviceType, int errorCode) {
            AntsLog.d(TAG, "onStopDiscoveryFailed");
        }
    };
    private SocketDiscovery connectPresenter;
    private RadarView rippleView;
    private View flSearching;
    /**
     * The device the user chose; cleared whenever a new search starts so a selection from an
     * earlier search is not reused.
     */
    private NSDInfo mServiceInfo;

    /**
     * Makes the first window focus start discovery once; later focus changes, such as returning
     * from another screen, leave the search alone.
     */
    private boolean isFirst = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && isFirst) {
            // Posted so discovery starts after the current focus callback finishes, once the views
            // are laid out.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    startNSDiscovery();
                    connectPresenter.connect();
                    isFirst = false;
                }
            });
        }
    }

    private FirebaseRemoteConfigHelper.PaymentMigrationAndr paymentFlowConfig;
    /**
     * True while an NSD search is registered; guards startNSDiscovery and stopNSDiscovery so each
     * runs only once per search.
     */
    private boolean isNsdStarted = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.I4);
        setTitle(R.string.xZ1);
        needTransparent = true;
        paymentFlowConfig = FirebaseRemoteConfigHelper.getPaymentMigration();
        mNsdManager = (NsdManager) getSystemService(Context.NSD_SERVICE);
        recyclerView = (RecyclerView) findView(R.id.Vg0);

        initAdapter();

        rippleView = (RadarView) findView(R.id.ki0);
        tvEmpty = (TextView) findView(R.id.MQ0);

        flSearching = findView(R.id.mr);
        tvTips = (TextView) findView(R.id.a11);
        tvTips.setOnClickListener(this);
        btnNext = (Button) findView(R.id.Ca);
        btnNext.setOnClickListener(this);
        btnRetry = (Button) findView(R.id.Ja);
        btnRetry.setOnClickListener(this);
        tvSearching = (TextView) findView(R.id.lY0);
        tvSelectHubHint = (TextView) findView(R.id.vY0);

        // The presenter receives this activity as its callback; it is started and stopped
        // alongside NSD discovery.
        connectPresenter = new SocketDiscovery(this);
    }

    private void initAdapter() {
        adapter = new BaseRecyclerAdapter(R.layout.Mn) {
            @Override
            public int getItemCount() {
                return mNsdServiceInfoList.size();
            }

            @Override
            public void onBindViewData(AntsViewHolder holder, int position) {
                NSDInfo nsdInfo = mNsdServiceInfoList.get(position);
                holder.getTextView(R.id.KY0).setText(StringFormatUtils.format2("DID: %s", nsdInfo.did));
                holder.getTextView(R.id.nS0).setVisibility(View.GONE);
                holder.getImageView(R.id.oJ).setSelected(nsdInfo.isSelected);
                TextView tvDeviceName = holder.getTextView(R.id.KY0);
                // The selected row gets a different text colour in addition to the selected state
                // of its image.
                tvDeviceName.setTextColor(getResources().getColor(nsdInfo.isSelected ? R.color.z1 : R.color.A0));
            }
        };
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, getResources().getColor(R.color.w6)));
        adapter.setItemClickListener(this);
        // 去除默认点击效果
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void startNSDiscovery() {

        // A search already in progress is not restarted, which keeps one listener registration and
        // one pending timeout.
        if (isNsdStarted) {
            return;
        }
        // Results and selection from the previous search are discarded before a new one begins.
        mNsdServiceInfoList.clear();
        mServiceInfo = null;
        adapter.notifyDataSetChanged();
        // Without an NsdManager no NSD search runs, but the searching UI and timeout below still
        // apply, so the socket presenter can still fill the list.
        if (mNsdManager != null) {
            isStopServiceDiscovery = false;
            mNsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, mDiscoveryListener);
            isNsdStarted = true;
        }
        setTitle(R.string.xZ1);
        rippleView.startScan();
        flSearching.setVisibility(View.VISIBLE);
        tvSearching.setVisibility(View.VISIBLE);
        // Removing first ensures only one timeout is pending, so an earlier search cannot end the
        // new one early.
        mHandler.removeCallbacks(mNsdTimeoutRunnable);
        mHandler.postDelayed(mNsdTimeoutRunnable, NSD_TIMEOUT);
    }

    private void stopNSDiscovery() {
        if (!isNsdStarted) {
            return;
        }
        try {
            if (mNsdManager != null) {
                // NsdManager rejects unregistering a listener that is not registered, so the call
                // is skipped when it was already stopped; any exception is logged and ignored.
                if (!isStopServiceDiscovery) {
                    mNsdManager.stopServiceDiscovery(mDiscoveryListener);
                }
                isStopServiceDiscovery = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isNsdStarted = false;
        // Whether or not the stop call succeeded, the UI is switched out of the searching state.
        setTitle(R.string.AZ1);
        rippleView.stopScan();
        flSearching.setVisibility(View.GONE);
        tvSearching.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Ca) {
            // A null result means no row has been chosen, so the user is asked to select one.
            NSDInfo nsdInfo = getSelectedNsdInfo();
            if (nsdInfo == null) {
                getHelper().showMessage(R.string.a02);
                return;
            } else if (mServiceInfo.isBound()) {
                Intent intent = new Intent(this, NSDBindStatusActivity.class);
                intent.putExtra("uid", mServiceInfo.did);
                startActivity(intent);
                return;
            }
            showLoading();
            connectPresenter.stop();
            // China servers bind directly over a socket from this screen; other regions use the
            // GatewayConnectActivity flow.
            if (CountryManager.isChinaServer()) {
                try {
                    if (mNsdManager != null) {
                        // NSD is stopped inline rather than through stopNSDiscovery, so the title
                        // gets the connecting text instead of the results text and the searching
                        // views stay as they are.
                        if (!isStopServiceDiscovery) {
                            mNsdManager.stopServiceDiscovery(mDiscoveryListener);
                            isStopServiceDiscovery = true;

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isNsdStarted = false;
                setTitle(R.string.l02);
                rippleView.stopScan();

                // Connects to the address and port resolved for the selected device.
                startSocket(mServiceInfo.ip, mServiceInfo.port);
            } else {
                stopNSDiscovery();
                Intent intent = new Intent(this, GatewayConnectActivity.class);
                intent.putExtra("NSD_INFO", mServiceInfo);
                // Request code 2027: a RESULT_OK reply closes this screen in onActivityResult.
                startActivityForResult(intent, 2027);
            }


        } else if (v.getId() == R.id.Ja) {
            // Retry clears the empty or failure view and restarts both searches.
            hideEmptyView();
            startNSDiscovery();
            connectPresenter.connect();

        } else if (v.getId() == R.id.a11) {
            // Request code 2026: a RESULT_OK reply from the help screen starts a new search.
            startActivityForResult(new Intent(this, GatewayConnectHelpActivity.class), 2026);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2026 && resultCode == Activity.RESULT_OK) {
            hideEmptyView();
            startNSDiscovery();
            connectPresenter.connect();
        } else if (requestCode == 2027 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // MSG_TYPE_SERVICE_RESOLVED carries an NSDInfo in obj; MSG_TYPE_SOCKET_FAILED carries
        // nothing.
        switch (msg.what) {
            case MSG_TYPE_SERVICE_RESOLVED:
                notifyServiceInfoUpdated((NSDInfo) msg.obj);
                return true;
            case MSG_TYPE_SOCKET_FAILED:
                connectFail();
                return true;
            default:
                return false;
        }
    }

    private void notifyServiceInfoUpdated(NSDInfo nsdInfo) {
        // Duplicates are detected with NSDInfo.equals; a known device keeps its existing list
        // entry and is refreshed through updateSelf, so its position and any mServiceInfo
        // reference to that entry remain valid.
        if (mNsdServiceInfoList.contains(nsdInfo)) {
            AntsLog.d(TAG, "Service exists, update it ");
            for (int i = 0; i < mNsdServiceInfoList.size(); i++) {
                NSDInfo nsdInfoCache = mNsdServiceInfoList.get(i);
                if (nsdInfoCache.equals(nsdInfo)) {
                    nsdInfoCache.updateSelf(nsdInfo);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            AntsLog.d(TAG, "Service  not exist, Add it");
            mNsdServiceInfoList.add(nsdInfo);
            adapter.notifyDataSetChanged();
        }

        // Any result, new or updated, makes Next and the selection hint visible.
        btnNext.setVisibility(View.VISIBLE);
        tvSelectHubHint.setVisibility(View.VISIBLE);
    }


    /**
     * Builds a region hint from the device's prefix compared with the current server. For example,
     * prefix "EU" while the server is not EU gives the HZ1 text formatted with "EU"; on an EU
     * server it gives the generic NZ1 text. Prefixes other than US, EU and SG yield null.
     */
    private String getHint(NSDInfo nsdInfo) {

        if (nsdInfo == null) {
            return null;
        }
        User user = AccountManager.getInstance().getUser();
        if (TextUtils.isEmpty(nsdInfo.boundUserEmail) && !TextUtils.isEmpty(nsdInfo.boundUserId)) {
            if (user.getUserAccount().equals(nsdInfo.boundUserId)) {

            }
        }
        String hintStr = null;
        String hintRes = getString(R.string.NZ1);
        String hintPrefix = getString(R.string.HZ1, nsdInfo.prefix);
        if (nsdInfo.prefix.equalsIgnoreCase("US")) {
            if (!CountryManager.isUsaServer()) {
                hintStr = hintPrefix;
            } else {
                hintStr = hintRes;
            }
        } else if (nsdInfo.prefix.equalsIgnoreCase("EU")) {
            if (!CountryManager.isEuServer()) {
                hintStr = hintPrefix;
            } else {
                hintStr = hintRes;
            }
        } else if (nsdInfo.prefix.equalsIgnoreCase("SG")) {
            if (CountryManager.isNotChinaServer()) {
                hintStr = hintPrefix;
            } else {
                hintStr = hintRes;
            }
        }
        return hintStr;
    }


    @Override
    public void onDestroy() {
        // Pending handler work is cleared last, so neither timeout runnable nor a queued message
        // touches views after destruction.
        super.onDestroy();
        connectPresenter.onDestroy();
        stopNSDiscovery();
        stopSocketSession();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Single selection: every flag is cleared before the clicked entry is marked, and the
        // whole list is redrawn so the previous selection is unmarked.
        NSDInfo clickInfo = mNsdServiceInfoList.get(position);
        for (NSDInfo nsdInfo : mNsdServiceInfoList) {
            nsdInfo.isSelected = false;
        }
        mServiceInfo = clickInfo;

        clickInfo.isSelected = true;
        adapter.notifyDataSetChanged();
    }

    private NSDInfo getSelectedNsdInfo() {
        // Falls back to the isSelected flags when mServiceInfo was cleared, caching the first
        // flagged entry it finds.
        if (mServiceInfo == null) {
            for (NSDInfo nsdInfo : mNsdServiceInfoList) {
                if (nsdInfo.isSelected) {
                    mServiceInfo = nsdInfo;
                    break;
                }
            }
        }
        return mServiceInfo;
    }


    /**
     * Holds the account value fetched in startSocket; once set with a non-empty accountName it is
     * reused, so a retry connects without another request.
     */
    AccountInfo bindStatus;
    /**
     * Set when the socket opens so later success, error, timeout or destruction can release it.
     */
    SocketSession socketSession;


    @Override
    public void onFailed(Exception e) {
        // May run off the handler's thread, so the bind timeout is cancelled and the failure is
        // posted as a message instead of touching views here.
        AntsLog.d(TAG, "socket onFailed: ");
        mHandler.removeCallbacks(mSocketTimeoutRunnable);
        Message.obtain(mHandler, MSG_TYPE_SOCKET_FAILED).sendToTarget();
    }

    @Override
    public void onSessionOpened(SocketSession socketSession) {
        AntsLog.d(TAG, "onSessionOpened ");
        this.socketSession = socketSession;
        String deviceId = mServiceInfo.did;
        if (!TextUtils.isEmpty(deviceId)) {
            // Takes the seven characters at indexes 7 to 13 of the DID, so the DID must be at
            // least 14 characters long. The payload is those characters followed directly by the
            // account value from startSocket.
            String dson = deviceId.substring(7, 14);
            String msg = dson + bindStatus.accountName;
            AntsLog.d(TAG, "msg length: " + msg.length());
            socketSession.send(new SocketMessage(msg));
        }


    }

    @Override
    public void onSessionClosed(SocketSession socketSession, Exception e) {
        AntsLog.d(TAG, "onSessionClosed: " + socketSession.getConnection().port);
        // The pending bind timeout is cancelled first so the failure UI is not shown a second time
        // later.
        mHandler.removeCallbacks(mSocketTimeoutRunnable);
        connectFail();

    }

    /**
     * Runs DEVICE_BIND_TIMEOUT after a connection attempt starts, unless a result, failure or
     * close cancels it first.
     */
    private Runnable mSocketTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            AntsLog.d(TAG, "Device bind time out ");
            stopSocketSession();
            connectFail();
        }
    };

    @Override
    public void onDataReceived(SocketSession session, byte[] data) {
        AntsLog.d(TAG, "onDataReceived " + data.length);
        // Only 4-byte payloads are read as a result code; payloads of any other length are ignored
        // and the bind timeout keeps running.
        if (data.length == 4) {
            int resultCode = Packet.byteArrayToInt(data, 0, false);
            AntsLog.d(TAG, "result code " + resultCode);
            // Code 1 is success: the barcode screen opens with the account value as "bindkey", the
            // result is set to RESULT_OK, an EmptyModelK event is posted on RxBus, and the socket
            // is released before this screen closes.
            if (resultCode == 1) {
                dismissLoading();
                Intent intent = new Intent(this, CountryManager.isChinaOrSea() ? ConnectionForBarcodeChinaActivity.class : ConnectionForBarcodeActivity.class);
                intent.putExtra("bindkey", bindStatus.accountName);
                intent.putExtra("apDirect", true);
                startActivity(intent);
                setResult(Activity.RESULT_OK);
                RxBus.getInstance().post(new EmptyModelK());

                stopSocketSession();
                finish();
            } else {
                processError(resultCode);
            }
        }
    }

    /**
     * Every code other than 1 is handled the same way: the socket is released, the bind timeout
     * cancelled and the failure view shown.
     */
    private void processError(int resultCode) {
        stopSocketSession();
        mHandler.removeCallbacks(mSocketTimeoutRunnable);
        connectFail();
    }

    private void connectFail() {
        // Wrapped in runOnUiThread so callers on any thread, including network callbacks, can use
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                tvEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText(R.string.gq0);
                btnRetry.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tvSelectHubHint.setVisibility(View.GONE);
                flSearching.setVisibility(View.GONE);
                tvSearching.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onDataSent(SocketSession session, SocketMessage socketMessage) {
        AntsLog.d(TAG, "onDataSent");

    }

    private void startSocket(final String ip, final int port) {
        // The account value is fetched only when none is cached; otherwise the else branch
        // connects at once.
        if (bindStatus == null || TextUtils.isEmpty(bindStatus.accountName)) {
            final String userAccount = AccountManager.getInstance().getUser().getUserAccount();
            String oneYearFree = null;
            User user = AccountManager.getInstance().getUser();
            // oneYearFree becomes "1" only for user type "14" or "4" with a loaded payment config,
            // web payment enabled, an email present that does not contain "staff.example", and a
            // non-China server; in every other case it is sent as null.
            if ((user.getUserType().equals("14") || user.getUserType().equals("4"))
                    && paymentFlowConfig != null) {
                boolean isEmail = user.getUserEmail() != null && !user.getUserEmail().contains("staff.example");
                if (paymentFlowConfig.isWebPayment() && isEmail && CountryManager.isNotChinaServer()) {
                    oneYearFree = "1";
                }
            }
            HttpClientFactory.getClient(false).getAuthUrl(userAccount, oneYearFree, new ApiCallback<String>() {
                @Override
                public void onSuccess(int successCode, String result) {
                    AntsLog.d(TAG, "successCode = " + successCode);
                    // Only code 20000 with a non-empty body counts as success; any other code or
                    // an empty body shows the failure view.
                    if (successCode == 20000 && !TextUtils.isEmpty(result)) {
                        bindStatus = new AccountInfo();
                        bindStatus.accountName = result;
                        // The fetched value becomes accountName, which is sent to the device and
                        // passed on as "bindkey"; the user account is stored as accountToken.
                        bindStatus.accountToken = userAccount;
                        SocketClient client = new SocketClient(ip, port);
                        client.connect(NSDActivity.this);
                        mHandler.removeCallbacks(mSocketTimeoutRunnable);
                        // The bind timeout is armed only after the connection attempt starts,
                        // replacing any timeout left from an earlier attempt.
                        mHandler.postDelayed(mSocketTimeoutRunnable, DEVICE_BIND_TIMEOUT);
                    } else {
                        mHandler.removeCallbacks(mSocketTimeoutRunnable);
                        connectFail();
                    }
                }

                @Override
                public void onFailure(int errorCode, Bundle errorInfo) {
                    mHandler.removeCallbacks(mSocketTimeoutRunnable);
                    connectFail();
                }
            });
        } else {
            SocketClient client = new SocketClient(ip, port);
            client.connect(NSDActivity.this);
            mHandler.removeCallbacks(mSocketTimeoutRunnable);
            mHandler.postDelayed(mSocketTimeoutRunnable, DEVICE_BIND_TIMEOUT);
        }

    }

    private void stopSocketSession() {
        // Nulling the field after release makes repeated calls, such as from the timeout and then
        // onDestroy, do nothing.
        if (socketSession != null) {
            socketSession.release();
            socketSession = null;
        }
    }

    @Override
    public void foundService(@NotNull NSDInfo nsdInfo) {
        // Results from the socket discovery path take the same message route as NSD results, so
        // both lists are merged by notifyServiceInfoUpdated.
        Message.obtain(mHandler, MSG_TYPE_SERVICE_RESOLVED, nsdInfo).sendToTarget();
    }
}
