/*
 * When parseJson runs on the model's json object, reads method, operator and devType from a
 * device-update message. TYPE holds the same string as UpdateCheckResp.TYPE.
 */
package app.tcp;

import app.config.JsonBaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUpdateResp extends JsonBaseModel {
    public static final String TYPE = "TcpUpdateMsgResp";
    public int devType;
    public String method;
    public String operator;

    @Override
    public void parseJson() throws JSONException {
        // optString yields an empty string for a missing key, so method and operator are not null
        // when the key is absent.
        this.method = this.json.optString("method");
        this.operator = this.json.optString("operator");
        // A missing or non-numeric dev_type leaves -1.
        this.devType = this.json.optInt("dev_type", -1);
    }

    public int getDevType() {
        return this.devType;
    }

    public String getMethod() {
        return this.method;
    }

    public String getOperator() {
        return this.operator;
    }

    public DeviceUpdateResp(String content) {
        super(content);
    }

    public DeviceUpdateResp(JSONObject json) {
        super(json);
    }
}
