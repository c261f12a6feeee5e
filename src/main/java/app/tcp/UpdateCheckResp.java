/*
 * Parses an update-check reply, taking method and check_result from the model's json object when
 * parseJson runs.
 */
package app.tcp;

import app.config.JsonBaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCheckResp extends JsonBaseModel {
    public static final String TYPE = "TcpUpdateMsgResp";
    public String method;
    public int checkResult;

    @Override
    public void parseJson() throws JSONException {
        this.method = this.json.optString("method");
        // check_result defaults to -1 when it is absent or not a number, so that case can't be
        // told from a stored -1.
        this.checkResult = this.json.optInt("check_result", -1);
    }

    public int getCheckResult() {
        return this.checkResult;
    }

    public String getMethod() {
        return this.method;
    }

    public UpdateCheckResp(String content) {
        super(content);
    }

    public UpdateCheckResp(JSONObject json) {
        super(json);
    }
}
