/*
 * Turns a JSON envelope into a list of T: codes 200 and 20000 mean success, and Gson decodes each
 * element of the data array into the subclass's type argument. The body is parsed twice, once with
 * org.json to read code and once with Gson's JsonParser to walk data. Other codes go to
 * onBusinessError, and any exception goes to onException and stops further callbacks.
 */
package app.net.callbacks;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.syvolin.log.AntsLog;
import com.zhy.http.okhttp.callback.Callback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @param <T> T 不能是基本类型
 */
public abstract class ObjectListCallback<T> extends Callback<String> {
    /**
     * This tag matches ObjectCallback's, so log lines from both classes appear under the same
     * name.
     */
    public static final String TAG = "ObjectCallback";

    public abstract void onSuccess(List<T> list);

    public abstract void onBusinessError(int code, String data);

    public abstract void onException(Exception e);

    @Override
    public final void onResponse(String result) {
        if (TextUtils.isEmpty(result)) {
            onException(new UnsupportedEncodingException("Error decoding string"));
            return;
        }

        List<T> List = new ArrayList<>();
        int code = 999;
        try {
            Gson gson = new Gson();

            JSONObject json = new JSONObject(result);
            code = json.optInt("code");

            // A missing data field gives a null array, which the loop guard treats as empty; data
            // that is not an array makes getAsJsonArray throw ClassCastException.
            if (code == 200 || code == 20000) {
                // 获取list
                JsonArray array = new JsonParser().parse(result).getAsJsonObject().getAsJsonArray("data");
                //  获取泛型
                java.lang.reflect.Type mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

                //for 循环，将json数组转化为对象封装成list，填充到定义的数组中
                for (int i = 0; array != null && i < array.size(); i++) {
                    // Elements keep their array order, so data holding three objects yields a
                    // three-item list.
                    List.add(gson.fromJson(array.get(i), mType));
                }
            } else {
                // Business errors receive the data field as JSON text, not the whole response.
                JsonElement data = new JsonParser().parse(result).getAsJsonObject().get("data");
                // A string data value arrives with its JSON quotes, and an absent field arrives as
                // null.
                onBusinessError(code, data == null ? null : data.toString());
            }
        } catch (Exception e) {
            AntsLog.e(TAG, "Error decode response string:" + result);
            onException(e);
            return;
        }

        // An empty or missing list is delivered as null. If an element failed after a success code
        // was read, only onException runs.
        if (code == 200 || code == 20000) {
            // success
            if (List.isEmpty()) {
                onSuccess(null);
            } else {
                onSuccess(List);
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
