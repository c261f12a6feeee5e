/*
 * Decodes a JSON envelope where only code 20000 is success, handing the data field to onSuccess as
 * a JSONObject; other codes reach onBusinessError with data as text. Body read failures are
 * rethrown as RuntimeException, and parse or transport errors go to onException.
 */
package app.net.callbacks;

import android.text.TextUtils;

import com.syvolin.log.AntsLog;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public abstract class PlatformJsonCallback extends com.zhy.http.okhttp.callback.Callback<String> {
    public static final String TAG = "PlatformJsonCallback";

    public abstract void onSuccess(JSONObject data);

    public abstract void onBusinessError(int code, String data);

    public abstract void onException(Exception e);


    @Override
    public final void onResponse(String result) {
        if (TextUtils.isEmpty(result)) {
            onException(new UnsupportedEncodingException("Error decoding string"));
            return;
        }

        int code = 999;
        String dataS = null;
        JSONObject data = null;

        try {
            JSONObject json = new JSONObject(result);
            code = json.optInt("code");
            // data is read twice: as an object for success, which is null when data is absent or
            // not an object, and as text for errors.
            data = json.optJSONObject("data");
            dataS = json.optString("data", null);

            // Code 200 is not accepted here, unlike ObjectCallback.
            if (code == 20000) {
                onSuccess(data);
            } else {
                onBusinessError(code, dataS);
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
