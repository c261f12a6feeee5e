package callback;

import org.json.JSONObject;

/**
 * A server answer handed back as it came: a JSON body to onJsonResponse, any other body as text
 * to onStringResponse, each with the response code.
 */
public interface ResponseCallback {

    void onJsonResponse(int code, JSONObject body);

    void onStringResponse(int code, String body);
}
