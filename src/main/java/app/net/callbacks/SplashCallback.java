/*
 * Decodes a JSON response where code 0 means success and a non-empty adInfos field decides whether
 * to decode; when it does, Gson parses the whole response, not just adInfos, into the subclass's
 * type argument T. Other codes send the entire response text to onBusinessError. Exceptions go to
 * onException, and success is dispatched after the try.
 */
package app.net.callbacks;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvolin.log.AntsLog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;

import org.json.JSONObject;

public abstract class SplashCallback<T> extends com.zhy.http.okhttp.callback.Callback<String> {
    public static final String TAG = "SplashCallback";

    public abstract void onSuccess(T t);

    public abstract void onBusinessError(int code, String data);

    public abstract void onException(Exception e);

    @Override
    public final void onResponse(String result) {
        if (TextUtils.isEmpty(result)) {
            onException(new UnsupportedEncodingException("Error decoding string"));
            return;
        }

        T t = null;
        int code = 999;
        String data = null;
        try {
            JSONObject json = new JSONObject(result);
            // A missing code reads as 0 and so counts as success.
            code = json.optInt("code");
            // adInfos serves only as a gate here; an array or object becomes its JSON text.
            data = json.optString("adInfos", null);

            if (code == 0) {
                // 处理字符串数据
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    /* 获取父类的类型 */
                    java.lang.reflect.Type mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    t = gson.fromJson(result, mType);
                }
            } else {
                onBusinessError(code, result);
            }
        } catch (Exception e) {
            AntsLog.e(TAG, "Error decode response string:" + result);
            onException(e);
        }


        // Code 0 without adInfos calls onSuccess(null), while a decode failure with adInfos
        // present leaves t null, so only onException runs.
        if (code == 0) {
            // success
            if (TextUtils.isEmpty(data)) {
                onSuccess(null);
            } else if (t != null) {
                onSuccess(t);
            }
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
