package app.cloud2;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler of the cloud requests: a body that parses as a JSON object goes to
 * handleJsonResponse; a failed request, or a body that is no JSON object, goes to handleResponse
 * with the body text (or the error's message when there is no body).
 */
public abstract class JsonResponseHandler extends TextHttpResponseHandler {

    public abstract void handleResponse(int statusCode, String response);

    public abstract void handleJsonResponse(int statusCode, JSONObject response);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        JSONObject json = null;
        if (responseString != null) {
            try {
                json = new JSONObject(responseString);
            } catch (JSONException e) {
                json = null;
            }
        }
        if (json != null) {
            handleJsonResponse(statusCode, json);
        } else {
            handleResponse(statusCode, responseString);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        handleResponse(statusCode, responseString != null ? responseString
                : (throwable != null ? throwable.getMessage() : null));
    }
}
