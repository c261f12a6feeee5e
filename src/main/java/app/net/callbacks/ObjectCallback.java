/*
 * Turns a JSON envelope into a typed object: codes 200 and 20000 mean success, and Gson decodes
 * the data text into the subclass's type argument T. Success with empty or missing data calls
 * onSuccess(null), and any other code goes to onBusinessError with the data text. Decoding runs
 * inside the try, but onSuccess is called afterwards, outside it, so exceptions thrown by
 * onSuccess are not caught here.
 */
package app.net.callbacks;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvolin.log.AntsLog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 必须传入的 ActualTypeArguments 不能为基础类型。
 *
 * @param <T> T 不能是基本类型
 */
public abstract class ObjectCallback<T> extends com.zhy.http.okhttp.callback.Callback<String> {
    public static final String TAG = "ObjectCallback";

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
            code = json.optInt("code");
            data = json.optString("data", null);

            if (code == 200 || code == 20000) {
                // 处理字符串数据
                if (!TextUtils.isEmpty(data)) {
                    // The type argument is read from the runtime class's direct generic
                    // superclass, so the callback must be subclassed with a concrete T; a raw
                    // subclass makes the ParameterizedType cast throw, which ends in onException.
                    Gson gson = new Gson();
                    /* 获取父类的类型 */
                    Type mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    t = gson.fromJson(data, mType);
                }
            } else {
                onBusinessError(code, data);
            }
        } catch (Exception e) {
            AntsLog.e(TAG, "Error decode response string:" + result);
            onException(e);
        }

        // After a decode failure with a success code, t stays null and data is non-empty, so
        // neither branch runs and the caller sees only onException.
        if (code == 200 || code == 20000) {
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
