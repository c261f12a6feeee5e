// Stand-in for okhttputils (com.zhy.http.okhttp, a wrapper of OkHttp that no registry serves):
// the callback of a request; the project's subclasses parse the OkHttp response themselves.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
