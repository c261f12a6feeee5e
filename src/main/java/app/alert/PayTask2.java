/*
 * Holds the inputs of a payment request (activity, user id and order id) together with the
 * listener that receives an int result code. The int constants 5000 to 5004 and -1 are the codes
 * defined for that listener. The class only stores these values in public fields and has no
 * behaviour of its own.
 */
package app.alert;

import android.app.Activity;

public class PayTask2 {

    /**
     * 支付结果回调状态
     */
    public interface PayResultListener {
        void onPayResult(int payResultCode);
    }

    public static final int resultCode5000 = 5000;
    public static final int resultCode5001 = 5001;
    public static final int resultCode5002 = 5002;
    public static final int resultCode5003 = 5003;
    public static final int resultCode5004 = 5004;
    public static final int resultCodeError = -1;

    public static final int flagOne = 1;
    public static final int flagTwo = 2;
    public static final String resultCode9000 = "9000";
    public static final String resultCode8000 = "8000";
    public static final String resultCode6001 = "6001";

    public PayResultListener callback;
    public String uid;
    public Activity activity;
    public String outOrderNo;

    /**
     * The orderId argument is kept as outOrderNo.
     */
    public PayTask2(Activity activity, String uid, String orderId, PayResultListener callback) {
        this.uid = uid;
        this.callback = callback;
        this.activity = activity;
        this.outOrderNo = orderId;
    }
}
