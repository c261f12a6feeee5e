/*
 * Decodes a JSON envelope where code 1 means success: onSuccess gets the data field as text, and
 * every other code goes to onBusinessError with the same text. Unlike most sibling callbacks, a
 * failed body read is rethrown wrapped in RuntimeException instead of becoming null.
 */
package app.net.callbacks;

import android.text.TextUtils;

import com.syvolin.log.AntsLog;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public abstract class JsonCallback extends com.zhy.http.okhttp.callback.Callback<String> {
    public static final String TAG = "JsonCallback";

    public abstract void onSuccess(String data);

    public abstract void onBusinessError(int code, String data);

    public abstract void onException(Exception e);

    @Override
    public final void onResponse(String result) {
        if (TextUtils.isEmpty(result)) {
            onException(new UnsupportedEncodingException("Error decoding string"));
            return;
        }

        int code = 999;
        String data = null;
        try {
            JSONObject json = new JSONObject(result);
            // A missing code reads as 0 and is therefore treated as a business error.
            code = json.optInt("code");
            // Object or array data arrives as its JSON text, and an absent data field gives null.
            data = json.optString("data", null);

            if (code == 1) {
                onSuccess(data);
            } else {
                onBusinessError(code, data);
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
            throw new RuntimeException(e);
        }
        return result;
    }

    @Override
    public final void onError(okhttp3.Call call, Exception exception) {
        this.onException(exception);
    }
}
