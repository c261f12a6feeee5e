/*
 * Reads an update-progress message, taking method, update_process and version from the model's
 * json object when parseJson runs.
 */
package app.tcp;

import app.config.JsonBaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateProgressResp extends JsonBaseModel {
    public static final String TYPE = "TcpUpdateMsgUpdateProcessResp";
    public String method;
    public int updateProcess;
    public String version;

    @Override
    public void parseJson() throws JSONException {
        this.method = this.json.optString("method");
        // update_process falls back to -1 when it is missing or not numeric; method and version
        // fall back to empty strings.
        this.updateProcess = this.json.optInt("update_process", -1);
        this.version = this.json.optString("version");
    }

    public String getMethod() {
        return this.method;
    }

    public int getUpdateProcess() {
        return this.updateProcess;
    }

    public String getVersion() {
        return this.version;
    }

    public UpdateProgressResp(String content) {
        super(content);
    }

    public UpdateProgressResp(JSONObject json) {
        super(json);
    }
}
