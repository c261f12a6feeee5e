/*
 * Reads only the method field from an update-process message; method is an empty string when the
 * key is absent. TYPE equals UpdateProgressResp.TYPE.
 */
package app.tcp;

import app.config.JsonBaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateProcessResp extends JsonBaseModel {
    public static final String TYPE = "TcpUpdateMsgUpdateProcessResp";
    public String method;

    @Override
    public void parseJson() throws JSONException {
        this.method = this.json.optString("method");
    }

    public String getMethod() {
        return this.method;
    }

    public UpdateProcessResp(String content) {
        super(content);
    }

    public UpdateProcessResp(JSONObject json) {
        super(json);
    }
}
