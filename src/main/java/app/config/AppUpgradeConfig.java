/*
 * Reads the upgrade block: the forced and latest version codes and the latest-version message. All
 * three use getters that throw JSONException for a missing key, so a block without one of them
 * ends parseJson before the later fields are set.
 */
package app.config;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUpgradeConfig extends JsonBaseModel {
    /**
     * 强制升级的版本号
     */
    public int forceVersionCode;
    /**
     * 最新的版本号
     */
    public int latestVersionCode;
    /**
     * 新版本的消息
     */
    public String latestVersionMsg;

    public AppUpgradeConfig(String json) {
        super(json);
    }

    public AppUpgradeConfig(JSONObject json) {
        super(json);
    }

    @Override
    public void parseJson() throws JSONException {
        forceVersionCode = json.getInt("androidForceVersionCode");
        latestVersionCode = json.getInt("androidLatestVersionCode");
        latestVersionMsg = json.getString("androidLatestVersionMsg");
        // Each && becomes a newline, so "a&&b" becomes a, a line break, then b.
        latestVersionMsg = latestVersionMsg.replace("&&", "\n");
    }
}
