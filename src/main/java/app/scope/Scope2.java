package app.scope;

import org.json.JSONObject;

/**
 * Contract for a named scope that may carry a JSON payload.
 */
public interface Scope2 {
    JSONObject getData();

    String getName();
}
