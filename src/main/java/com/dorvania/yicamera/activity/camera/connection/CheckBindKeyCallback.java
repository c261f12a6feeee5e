/*
 * Handles one reply of the bind-key status poll for ConnectionForBarcodeChinaActivity and decides
 * whether to poll again, fail, show a message or go on to load the bound device. Polling is driven
 * by the activity's check handler and check runnable: each retry posts the runnable again, and
 * every retry path first checks that less than two minutes have passed since the activity's check
 * start time. A ret of 1 hands off to CheckBindKeyListener, which refreshes the device list.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.os.Bundle;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.CheckResult2;
import com.dorvania.yicamera.db.DevicesManager;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import api.yi.ApiCallback;

public class CheckBindKeyCallback extends ApiCallback<CheckResult2> {

    public final ConnectionForBarcodeChinaActivity connectionActivity;
    /**
     * When true, activeTag comes from the server region rather than from the reply's retryCount.
     */
    public final boolean isH18OrM20Mi;
    public CheckBindKeyCallback(ConnectionForBarcodeChinaActivity connectionActivity, boolean isH18OrM20Mi) {

        this.connectionActivity = connectionActivity;
        this.isH18OrM20Mi = isH18OrM20Mi;
    }



    @Override
    public void onSuccess(int code, final CheckResult2 info) {
        AntsLog.d("ConnectionForBarcodeChinaActivity", "checkBindKey onSuccess:" + info.toString() + "\r\n" + "successCode:" + code);

        // Example: isH18OrM20Mi false and retryCount 2 gives activeTag 2. A retryCount of -1, or
        // isH18OrM20Mi true, gives 1 on the China server and 0 elsewhere. This runs before the
        // code check, so activeTag is updated even when the reply only leads to a retry.
        if (isH18OrM20Mi) {
            connectionActivity.activeTag = CountryManager.isChinaServer() ? 1 : 0;
        } else if (info.retryCount == -1) {
            connectionActivity.activeTag = CountryManager.isChinaServer() ? 1 : 0;
        } else {
            connectionActivity.activeTag = info.retryCount;
        }

        if (code == 20000) {
            // Camera-use data is requested on any 20000 reply while the activity has none,
            // whatever ret turns out to be.
            if (ConnectionForBarcodeChinaActivity.getCameraUses(connectionActivity) == null || ConnectionForBarcodeChinaActivity.getCameraUses(connectionActivity).isEmpty())
                connectionActivity.requestCameraUsesData();
            switch (info.ret) {
                case -1:
                    ConnectionForBarcodeChinaActivity.runShowFailure(connectionActivity, StatisticHelper.CheckBindKeyEventV2.FAILED_SERVER_ERROR);
                    break;
                case 0:
                    // Still pending: poll again after checkAfter seconds when it is 1 to 20, else
                    // after 3 seconds. For example, checkAfter 5 posts after 5000 ms, and 0 or 30
                    // posts after 3000 ms. Once 120000 ms have passed since the check start, the
                    // poll ends with a local timeout.
                    if (System.currentTimeMillis() - ConnectionForBarcodeChinaActivity.getCheckStartTime(connectionActivity) < 2 * 60 * 1000) {
                        ConnectionForBarcodeChinaActivity.getCheckHandler(connectionActivity).postDelayed(ConnectionForBarcodeChinaActivity.getCheckRunnable(connectionActivity), 1000 * (info.checkAfter > 0 && info.checkAfter <= 20 ? info.checkAfter : 3)); //查询中,按服务器返回的间隔(默认三秒)再次查询
                    } else {
                        ConnectionForBarcodeChinaActivity.runShowFailure(connectionActivity, StatisticHelper.CheckBindKeyEventV2.FAILED_LOCAL_TIMEOUT);
                    }
                    break;
                case -2:
                    ConnectionForBarcodeChinaActivity.runShowFailure(connectionActivity, StatisticHelper.CheckBindKeyEventV2.FAILED_SERVER_BINDKEY_NOTFOUND);
                    break;
                case -3:
                    ConnectionForBarcodeChinaActivity.runShowFailure(connectionActivity, StatisticHelper.CheckBindKeyEventV2.FAILED_SERVER_BINDKEY_TIMEOUT);
                    break;
                case -5:
                    // Marks the device as already bound and removes any pending check runnable, so
                    // no further poll fires while the QW1 message shows.
                    ConnectionForBarcodeChinaActivity.setDidBound(connectionActivity, true);
                    ConnectionForBarcodeChinaActivity.getCheckHandler(connectionActivity).removeCallbacks(ConnectionForBarcodeChinaActivity.getCheckRunnable(connectionActivity));
                    ConnectionForBarcodeChinaActivity.runShowMessage(connectionActivity, connectionActivity.getString(R.string.QW1));
                    break;
                case 1:
                    // runBindResultError is called right after the refresh is started, not from
                    // the refresh result. This class passes false where CheckDidBindKeyCallback
                    // passes true.
                    connectionActivity.findView(R.id.c1).setVisibility(View.GONE);
                    DevicesManager.getInstance().refreshDevices(connectionActivity.getApplicationContext(), new CheckBindKeyListener(this, info));
                    ConnectionForBarcodeChinaActivity.runBindResultError(connectionActivity, info,false);
                    break;
                case 3:
                // Ret 3 and 4 post no new check, so polling from this reply stops without a
                // failure or a message.
                case 4:
                    break;
                default:
                    ConnectionForBarcodeChinaActivity.runShowFailure(connectionActivity, StatisticHelper.CheckBindKeyEventV2.FAILED_SERVER_OTHER);
                    break;
            }
        } else {
            // Any reply code other than 20000 is retried every 3 seconds until the two-minute
            // window from the check start closes.
            if (System.currentTimeMillis() - ConnectionForBarcodeChinaActivity.getCheckStartTime(connectionActivity) < 2 * 60 * 1000)
                ConnectionForBarcodeChinaActivity.getCheckHandler(connectionActivity).postDelayed(ConnectionForBarcodeChinaActivity.getCheckRunnable(connectionActivity), 1000 * 3);
            else
                ConnectionForBarcodeChinaActivity.runShowFailure(connectionActivity, StatisticHelper.CheckBindKeyEventV2.FAILED_LOCAL_TIMEOUT);
        }
    }

    @Override
    public void onFailure(int errorCode, Bundle errorData) {
        // Error codes 55500 and 55501 take the same path as ret -5: mark the device bound, cancel
        // the pending check and show QW1. Any other failure retries every 3 seconds within the
        // two-minute window.
        if (errorCode == 55501 || errorCode == 55500) {
            ConnectionForBarcodeChinaActivity.setDidBound(connectionActivity, true);
            ConnectionForBarcodeChinaActivity.getCheckHandler(connectionActivity).removeCallbacks(ConnectionForBarcodeChinaActivity.getCheckRunnable(connectionActivity));
            ConnectionForBarcodeChinaActivity.runShowMessage(connectionActivity, connectionActivity.getString(R.string.QW1));
        } else {
            if (System.currentTimeMillis() - ConnectionForBarcodeChinaActivity.getCheckStartTime(connectionActivity) < 2 * 60 * 1000)
                ConnectionForBarcodeChinaActivity.getCheckHandler(connectionActivity).postDelayed(ConnectionForBarcodeChinaActivity.getCheckRunnable(connectionActivity), 1000 * 3);
            else
                ConnectionForBarcodeChinaActivity.runShowFailure(connectionActivity, StatisticHelper.CheckBindKeyEventV2.FAILED_LOCAL_TIMEOUT);
        }
    }


}
