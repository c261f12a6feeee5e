package com.dorvania.yicamera.http.callback;

import android.os.Bundle;

/**
 * The answer of a request: onSuccess with the result's code and data, onError with the error code
 * and any details.
 */
public interface ResponseCallback {

    void onSuccess(int tag, Object data);

    void onError(int tag, Bundle data);
}
