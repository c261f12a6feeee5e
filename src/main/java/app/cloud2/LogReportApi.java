package app.cloud2;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.LinkedHashMap;

import app.analytics.ConfigHolder;

/**
 * The statistics upload to the log service: the given parameters plus the events as "data", sent
 * to the region's log url (ConfigHolder.logUrl) at "/info.gif", as the statistics module's own
 * sender does.
 */
public class LogReportApi extends CloudApi {

    public void sendInfo(HashMap<String, String> params, String data, AsyncHttpResponseHandler handler) {
        // Copied so the caller's map stays unchanged; a "data" entry in params is replaced.
        LinkedHashMap<String, String> query = new LinkedHashMap<>(params);
        query.put("data", data);
        httpClient.get(ConfigHolder.INSTANCE.getLogUrl() + "/info.gif", new RequestParams(query), handler);
    }
}
