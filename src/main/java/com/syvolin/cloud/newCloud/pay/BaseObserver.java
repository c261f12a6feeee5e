package com.syvolin.cloud.newCloud.pay;

import java.util.Map;

/**
 * The result map that Alipay's PayTask.payV2 returns, read by AliPayTask: resultStatus is the
 * status code AliPayTask compares, result and memo carry the server's text.
 */
public class BaseObserver {
    private String resultStatus;

    public BaseObserver(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
