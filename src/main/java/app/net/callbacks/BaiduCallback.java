/*
 * Decodes a JSON response whose numeric status decides the outcome: status 0 passes
 * result.cityCode to onSuccess, and any other status passes that status and the result object's
 * JSON text to onBusinessError. Empty bodies, parse errors and transport failures all end in
 * onException.
 */
package app.net.callbacks;

import android.text.TextUtils;

import com.syvolin.log.AntsLog;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public abstract class BaiduCallback extends com.zhy.http.okhttp.callback.Callback<String> {
    public static final String TAG = "BaiduCallback";

    public abstract void onSuccess(String cityCode);

    public abstract void onBusinessError(int code, String data);

    public abstract void onException(Exception e);

    @Override
    public final void onResponse(String result) {
        // A null body, which is what parseNetworkResponse returns when reading fails, lands here
        // and is reported as an exception.
        if (TextUtils.isEmpty(result)) {
            onException(new UnsupportedEncodingException("Error decoding string"));
            return;
        }

        int status = 999;
        String cityCode = null;
        String data = null;
        // The hooks run inside the try, so an exception thrown by onSuccess or onBusinessError is
        // also routed to onException.
        try {
            JSONObject json = new JSONObject(result);
            // optInt yields 0 when status is missing, so a body without status counts as success.
            status = json.optInt("status");
           // A missing result object leaves tmp null, so data and cityCode stay null.
           JSONObject tmp = json.optJSONObject("result");
            data = tmp != null ? tmp.toString() : null;
            cityCode = tmp != null ? tmp.optString("cityCode", null) : null;

            if (status == 0 ) {  // 0 表示返回正确
                onSuccess(cityCode);
            } else {
                onBusinessError(status, data);
            }
        } catch (Exception e) {
            onException(e);
        }
    }

    @Override
    public final String parseNetworkResponse(okhttp3.Response response) {
        String result = null;
        try {
            result = response.body().string();
            AntsLog.d(TAG, "---Http response--" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public final void onError(okhttp3.Call call, Exception exception) {
        this.onException(exception);
    }
}
