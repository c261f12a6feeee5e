/*
 * Handles one reply of the did bind-key status poll for ConnectionForBarcodeChinaActivity, using
 * the activity's check handler and check runnable to schedule retries. Each retry path first
 * checks that less than two minutes have passed since the activity's check start time. A ret of 1
 * hands off to CheckDidBindKeyListener. Unlike CheckBindKeyCallback, it does not set activeTag or
 * hide a view.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.os.Bundle;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.CheckResult2;
import com.dorvania.yicamera.db.DevicesManager;
import com.syvolin.log.AntsLog;

import api.yi.ApiCallback;

public class CheckDidBindKeyCallback extends ApiCallback<CheckResult2> {

    public final ConnectionForBarcodeChinaActivity connectionActivity;

    public CheckDidBindKeyCallback(ConnectionForBarcodeChinaActivity connectionActivity) {
        this.connectionActivity = connectionActivity;
    }

    @Override
    public void onSuccess(int code, final CheckResult2 info) {
        AntsLog.d("ConnectionForBarcodeChinaActivity", "checkDidBindKey onSuccess:" + info.toString() + "code:" + code);
        if (code == 20000) {
            // Any 20000 reply requests camera-use data when the activity has none yet, before ret
            // is examined.
            if (ConnectionForBarcodeChinaActivity.getCameraUses(connectionActivity) == null || ConnectionForBarcodeChinaActivity.getCameraUses(connectionActivity).isEmpty())
                connectionActivity.requestCameraUsesData();
            switch (info.ret) {
                case -1:
                    ConnectionForBarcodeChinaActivity.runShowFailure(connectionActivity, StatisticHelper.CheckBindKeyEventV2.FAILED_SERVER_ERROR);
                    break;
                case 0:
                    // Pending: poll again after checkAfter seconds if it is between 1 and 20,
                    // otherwise after 3. For example, checkAfter 8 waits 8000 ms and checkAfter -1
                    // waits 3000 ms. After 120000 ms from the check start, the poll ends with a
                    // local timeout.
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
                    // Records the bound state and cancels any queued check runnable before QW1 is
                    // shown, so no later poll overrides the message.
                    ConnectionForBarcodeChinaActivity.setDidBound(connectionActivity, true);
                    ConnectionForBarcodeChinaActivity.getCheckHandler(connectionActivity).removeCallbacks(ConnectionForBarcodeChinaActivity.getCheckRunnable(connectionActivity));
                    ConnectionForBarcodeChinaActivity.runShowMessage(connectionActivity, connectionActivity.getString(R.string.QW1));
                    break;
                case 1:
                    // runBindResultError runs immediately after the refresh is started, with true,
                    // where CheckBindKeyCallback passes false.
                    DevicesManager.getInstance().refreshDevices(connectionActivity.getApplicationContext(), new CheckDidBindKeyListener(this, info));
                    ConnectionForBarcodeChinaActivity.runBindResultError(connectionActivity, info, true);
                    break;
                case 3:
                // No new check is posted for ret 3 or 4, so polling from this reply ends silently.
                case 4:
                    break;
                default:
                    ConnectionForBarcodeChinaActivity.runShowFailure(connectionActivity, StatisticHelper.CheckBindKeyEventV2.FAILED_SERVER_OTHER);
                    break;
            }
        } else {
            // A reply code other than 20000 is retried after 3 seconds while inside the two-minute
            // window, and fails with a local timeout after it.
            if (System.currentTimeMillis() - ConnectionForBarcodeChinaActivity.getCheckStartTime(connectionActivity) < 2 * 60 * 1000)
                ConnectionForBarcodeChinaActivity.getCheckHandler(connectionActivity).postDelayed(ConnectionForBarcodeChinaActivity.getCheckRunnable(connectionActivity), 1000 * 3);
            else
                ConnectionForBarcodeChinaActivity.runShowFailure(connectionActivity, StatisticHelper.CheckBindKeyEventV2.FAILED_LOCAL_TIMEOUT);
        }
    }

    @Override
    public void onFailure(int errorCode, Bundle errorData) {
        AntsLog.d("ConnectionForBarcodeChinaActivity", "onFailure errorCode=" + errorCode);
        // Errors 55500 and 55501 are handled like ret -5. Every other error code is retried every
        // 3 seconds until the two-minute window closes.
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
