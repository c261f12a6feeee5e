/*
 * Runs an Alipay payment off the main thread and reports the outcome as one of the CODE_
 * constants. doInBackground passes the order string in params[0] to PayTask.payV2 and reads the
 * result status through BaseObserver. onPostExecute then runs on the main thread, maps that status
 * string to a code and hands the code to the callback.
 */
package com.syvolin.cloud.newCloud.pay;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPayTask extends AsyncTask<String, Void, String> {
    /**
     * Result codes passed to PayCallback; onPostExecute only ever sends SUCCESS, PROCESSING,
     * CANCELLED or FAILURE.
     */
    public static final int CODE_SUCCESS = 5000;
    public static final int CODE_FAILURE = 5001;
    public static final int CODE_CANCELLED = 5002;
    public static final int CODE_PROCESSING = 5003;
    public static final int CODE_NETWORK_ERROR = 5005;
    public static final int CODE_CONFIRMING = 5004;
    public static final int STATE_INVALID = -1;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;

    /**
     * Alipay resultStatus values that get their own code; any other string, including null, ends
     * as CODE_FAILURE.
     */
    public static final String STATUS_SUCCESS = "9000";
    public static final String STATUS_PROCESSING = "8000";
    public static final String STATUS_CANCELLED = "6001";

    public Activity activity;
    public String orderNo;
    public String userId;
    public PayCallback callback;

    public AliPayTask(Activity mActivity, String uid, String outOrderNo, PayCallback callback) {
        this.userId = uid;
        this.callback = callback;
        this.activity = mActivity;
        this.orderNo = outOrderNo;
    }

    public interface PayCallback {
        void onPayResult(int resultCode);
    }

    @Override
    public String doInBackground(String... params) {
        // The method will block until the payment is complete or failed.
        PayTask alipay = new PayTask(activity);
        // params[0] must hold the order string; calling execute with no arguments throws here.
        Map<String, String> map = alipay.payV2(params[0], true);
        BaseObserver baseObserver = new BaseObserver(map);
        return baseObserver.getResultStatus();
    }

    @Override
    public void onPostExecute(String resultStatus) {
        super.onPostExecute(resultStatus);

        Log.d("AliPay", "resultStatus=" + resultStatus);

        // TextUtils.equals tolerates null, so a null status skips all three matches. callback is
        // called without a null check and must be set.
        if (TextUtils.equals(resultStatus, STATUS_SUCCESS)) {
            callback.onPayResult(CODE_SUCCESS);
        } else if (TextUtils.equals(resultStatus, STATUS_PROCESSING)) {
            callback.onPayResult(CODE_PROCESSING);
        }  else if (TextUtils.equals(resultStatus, STATUS_CANCELLED)) {
            callback.onPayResult(CODE_CANCELLED);
        } else {
            /*
             * Any other status is treated as a payment failure.
             */
            callback.onPayResult(CODE_FAILURE);
        }
    }
}
