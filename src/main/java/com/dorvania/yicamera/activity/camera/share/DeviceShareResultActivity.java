/*
 * Shows a received device-share invitation, lets the user accept or decline it, and then returns
 * to MainActivity. onCreate reads the token, owner name, message id and share way from the
 * launching Intent into fields, and the click handlers later pass these to DeviceShareManager. The
 * share way picks the path: account invitations go through acceptInvitation with an
 * accept-or-decline flag, and the others go through acceptInvitationByQrCode. Each server callback
 * first hides the loading indicator. On success it navigates to MainActivity; on failure it maps
 * the error code to a message and a statistics event.
 */
package com.dorvania.yicamera.activity.camera.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.DeviceShareManager;
import com.dorvania.yicamera.db.DeviceShareDbManager;
import com.dorvania.yicamera.manager.FakeManager;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.log.AntsLog;

import app.event.SyncOptions;

import eventbus.RxBus;

public class DeviceShareResultActivity extends SimpleBarRootActivity {
    private static final String TAG = "DeviceShareResultActivity";
    /**
     * Invitation token from the launching Intent, sent unchanged to both DeviceShareManager calls;
     * it is null if the extra is missing.
     */
    private String shareToken;
    private String ownerName;
    /**
     * Id of the stored invitation message whose state is updated after an account accept or
     * decline; the QR-code path never reads it.
     */
    private String messageId;
    /**
     * True only when the DEVICE_SHARE_WAY extra equals DEVICE_SHARE_WAY_ACCOUNT; a missing or
     * different value selects the QR-code path.
     */
    private boolean fromAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationIcon(R.drawable.V30);
        // Keeps the screen from turning off while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.i3);
        setTitle(getString(R.string.Rj1));
        hideBaseLine(true);

        // The fields must be filled before initView, which puts ownerName into the layout.
        parseInvitationInfo();
        initView();
    }

    private void parseInvitationInfo() {
        Intent intent = getIntent();
        shareToken = intent.getStringExtra("DEVICE_SHARE_TOKEN");
        ownerName = intent.getStringExtra("DEVICE_SHARE_OWNER_NAME");
        messageId = intent.getStringExtra("DEVICE_SHARE_MESSAGE_ID");
        // Comparing from the constant's side makes a null extra yield false instead of throwing.
        fromAccount = "DEVICE_SHARE_WAY_ACCOUNT".equals(intent.getStringExtra("DEVICE_SHARE_WAY"));
    }

    /**
     * Fills the owner name and brand text, and routes both controls' clicks to this activity's
     * onClick.
     */
    private void initView() {
        ((TextView) findView(R.id.NS0)).setText(ownerName);
        ((TextView) findView(R.id.RM0)).setText(FakeManager.INSTANCE.getBrandString(R.string.lj1, R.string.F40));
        ((TextView) findViewById(R.id.S8)).setOnClickListener(this);
        ((Button) findView(R.id.T8)).setOnClickListener(this);
    }

    /**
     * S8 is the accepting control: it runs the QR-code accept or the account accept, depending on
     * fromAccount. T8 declines an account invitation on the server, but for a QR-code invitation
     * it just returns to MainActivity without any server call.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.S8) {
            if (!fromAccount) {
                acceptDeviceShareQRCode();
            } else {
                acceptDeviceShareAccount(true);
            }
        } else if (v.getId() == R.id.T8) {
            if (fromAccount) {
                acceptDeviceShareAccount(false);
            } else {
                jump2Main(false);
            }
        }
    }

    /**
     * Sends the account invitation response; acceptIt true accepts and false declines. On success
     * it stores message state 2 for accept or 4 for decline, then opens MainActivity on the
     * matching fragment. On failure it stays on this screen.
     */
    private void acceptDeviceShareAccount(final boolean acceptIt) {
        showLoading();
        DeviceShareManager.getInstance().acceptInvitation(shareToken, acceptIt, new DeviceShareManager.ResultCallback<Boolean>() {
            @Override
            public void onResult(boolean success, int code, Boolean data) {
                dismissLoading();
                if (success) {
                    if (acceptIt) {
                        getHelper().showToast(R.string.wj1);
                        DeviceShareDbManager.getInstance().updateMessageState(messageId, 2);
                        // SyncOptions is posted on the RxBus only after an accept; a decline posts
                        // nothing.
                        RxBus.getInstance().post(new SyncOptions());
                    } else {
                        getHelper().showToast(R.string.xj1);
                        DeviceShareDbManager.getInstance().updateMessageState(messageId, 4);
                    }
                    jump2Main(acceptIt);
                    AntsLog.d(TAG, " acceptDeviceShareAccount success");
                } else {
                    // A failed accept maps the server code to a message and a statistics event;
                    // for example, 41402 shows ok1 and reports EXCEED_MAX_COUNT. Unknown codes
                    // show vj1 and report no event. A failed decline only shows a toast.
                    String failMsg = null;
                    if (acceptIt) {
                        switch (code) {
                            case 41401:
                                failMsg = getString(R.string.sj1);
                                StatisticHelper.reportShareFailure(getApplication(), StatisticHelper.ShareDeviceEvent.TOKEN_EXPIRED);
                                break;
                            case 41409:
                                failMsg = getString(R.string.sk1);
                                StatisticHelper.reportShareFailure(getApplication(), StatisticHelper.ShareDeviceEvent.SHARED_TO_SELF);
                                break;
                            case 41402:
                                failMsg = getString(R.string.ok1);
                                StatisticHelper.reportShareFailure(getApplication(), StatisticHelper.ShareDeviceEvent.EXCEED_MAX_COUNT);
                                break;
                            case 41403:
                                failMsg = getString(R.string.nk1);
                                StatisticHelper.reportShareFailure(getApplication(), StatisticHelper.ShareDeviceEvent.DEVICE_EXISTED);
                                break;
                            case 41404:
                                failMsg = getString(R.string.oj1);
                                StatisticHelper.reportShareFailure(getApplication(), StatisticHelper.ShareDeviceEvent.QRCODE_INVALID);
                                break;
                            default:
                                failMsg = getString(R.string.vj1);
                                break;
                        }
                        if (!TextUtils.isEmpty(failMsg)) {
                            showFailure(failMsg);
                        }
                    } else {
                        getHelper().showToast(R.string.yj1);
                    }
                    AntsLog.d(TAG, " acceptDeviceShareAccount failed");
                }

            }
        });
    }

    /**
     * The QR-code path has no decline call. Unlike the account path, it has no 41404 case, so that
     * code falls to default, which shows rk1 and reports QRCODE_INVALID. For 41401 it shows qk1
     * instead of sj1.
     */
    private void acceptDeviceShareQRCode() {
        showLoading();
        DeviceShareManager.getInstance().acceptInvitationByQrCode(shareToken,
                new DeviceShareManager.ResultCallback<Boolean>() {
                    @Override
                    public void onResult(boolean success, int code, Boolean data) {
                        dismissLoading();
                        if (success) {
                            showSuccess();
                            RxBus.getInstance().post(new SyncOptions());
                            StatisticHelper.reportShareFailure(getApplication(), StatisticHelper.ShareDeviceEvent.SUCCESS);
                        } else {
                            String failMsg = null;
                            switch (code) {
                                case 41401:
                                    failMsg = getString(R.string.qk1);
                                    StatisticHelper.reportShareFailure(getApplication(), StatisticHelper.ShareDeviceEvent.TOKEN_EXPIRED);
                                    break;
                                case 41409:
                                    failMsg = getString(R.string.sk1);
                                    StatisticHelper.reportShareFailure(getApplication(), StatisticHelper.ShareDeviceEvent.SHARED_TO_SELF);
                                    break;
                                case 41402:
                                    failMsg = getString(R.string.ok1);
                                    StatisticHelper.reportShareFailure(getApplication(), StatisticHelper.ShareDeviceEvent.EXCEED_MAX_COUNT);
                                    break;
                                case 41403:
                                    failMsg = getString(R.string.nk1);
                                    StatisticHelper.reportShareFailure(getApplication(), StatisticHelper.ShareDeviceEvent.DEVICE_EXISTED);
                                    break;
                                default:
                                    failMsg = getString(R.string.rk1);
                                    StatisticHelper.reportShareFailure(getApplication(), StatisticHelper.ShareDeviceEvent.QRCODE_INVALID);
                                    break;
                            }
                            // Every switch branch assigns failMsg, so the dialog is always shown
                            // here.
                            showFailure(failMsg);
                        }
                    }
                });
    }

    /**
     * Shows failMsg in a message dialog with JT1 as a button label. Both click handlers are empty,
     * so nothing here finishes the activity and the user can tap the controls again.
     */
    private void showFailure(String failMsg) {
        getHelper().showMessageDialog(failMsg, R.string.JT1, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {

            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {

            }
        });
    }

    /**
     * Success exit for the QR-code path: it shows a toast and opens MainActivity on the Sf0
     * fragment, the same target as an accepted account invitation, but it does not call setResult.
     */
    private void showSuccess() {
        getHelper().showToastMessage(getString(R.string.lk1));
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity in the task and
        // removes the activities above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("main_fragment", R.id.Sf0);
        startActivity(intent);
        finish();
    }

    /**
     * Common exit for account responses and for skipping a QR-code invitation; the main_fragment
     * extra is Sf0 when acceptIt is true and hg0 otherwise.
     */
    private void jump2Main(boolean acceptIt) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (acceptIt) {
            intent.putExtra("main_fragment", R.id.Sf0);
        } else {
            intent.putExtra("main_fragment", R.id.hg0);
        }
        // RESULT_OK is set before finish, so a caller that started this activity for a result sees
        // it after both an accept and a decline.
        setResult(RESULT_OK);
        startActivity(intent);
        finish();
    }
}
