package app.callback;

import org.json.JSONObject;

import callback.ResponseCallback;

/**
 * A ResponseCallback for pages that read JSON: a JSON body reaches onSuccess, any other body
 * reaches onFailure with its text.
 */
public abstract class JsonCallback implements ResponseCallback {

    public abstract void onSuccess(int code, JSONObject body);

    public abstract void onFailure(int errorCode, String response);

    @Override
    public final void onJsonResponse(int code, JSONObject body) {
        onSuccess(code, body);
    }

    @Override
    public final void onStringResponse(int code, String body) {
        onFailure(code, body);
    }
}
