/*
 * Decodes a JSON response whose string status decides the outcome: only the exact text success
 * calls onSuccess with the top-level city field, and anything else calls onStatusError with the
 * status text. Empty bodies, JSON errors and transport failures go to onException.
 */
package app.net.callbacks;

import android.text.TextUtils;

import com.syvolin.log.AntsLog;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public abstract class IpApiCallback extends com.zhy.http.okhttp.callback.Callback<String> {
    public static final String TAG = "IpApiCallback";

    public abstract void onSuccess(String cityCode);

    public abstract void onStatusError(String code );

    public abstract void onException(Exception e);

    @Override
    public final void onResponse(String result) {
        if (TextUtils.isEmpty(result)) {
            onException(new UnsupportedEncodingException("Error decoding string"));
            return;
        }

        String status = "";
        String cityCode = null;
        try {
            JSONObject json = new JSONObject(result);
            // A missing status reads as the empty string, which reaches onStatusError instead of
            // failing on equals.
            status = json.optString("status");

            // The city may be null when the field is absent, even on success.
            cityCode = json.optString("city", null);

            if (status.equals("success")) {
                onSuccess(cityCode);
            } else {

                onStatusError(status);
            }
        } catch (Exception e) {
            onException(e);
        }
    }

    @Override
    public final String parseNetworkResponse(okhttp3.Response response) {
        // A read failure is only printed and yields null, which onResponse then reports as an
        // exception.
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
