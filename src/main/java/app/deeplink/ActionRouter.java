package app.deeplink;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.push3.PushWindowSchemeHandler;

/**
 * Routes an in-app action message, {"url": ..., "params": {...}}. The start-app link
 * (yiiot://platformapi/en/startapp) carries its action as params.appId, which goes to
 * PushWindowSchemeHandler's app actions; any other message is left unrouted.
 */
public class ActionRouter {
    public static final ActionRouter instance = new ActionRouter();

    /**
     * True when the message's action was handled.
     */
    public boolean route(JsonObject message) {
        JsonElement url = message.get("url");
        JsonElement params = message.get("params");
        if (url == null || params == null || !params.isJsonObject()) {
            return false;
        }
        String startAppUrl = DeepLinkPaths.yiiotScheme + "://" + DeepLinkPaths.platformApiHost + DeepLinkPaths.enStartAppPath;
        if (!startAppUrl.equals(url.getAsString())) {
            return false;
        }
        return PushWindowSchemeHandler.INSTANCE.handleAppAction(params.getAsJsonObject());
    }
}
