/*
 * Builds an IgniteVersionInfo from a JSON response. It reads the version string from the "data"
 * object. It sets the support flag when any entry in "data.features" has a "type" equal to
 * GET_PROPERTY, ignoring case. Missing or mistyped keys leave the defaults of an empty version and
 * false.
 */
package app.ignite;

import app.log.AppLogger;
import app.model.IgniteVersionInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class IgniteVersionParser
{
    public static IgniteVersionInfo parseIgniteVersion (JSONObject response)
    {
        // Both defaults survive when "data" or "features" is absent, and the return statement is
        // reached in every case.
        boolean versionSupportFeatures = false;
        String igniteVersion = "";

        try
        {
            if (response.has("data"))
            {
                JSONObject data = response.optJSONObject("data");
                if (data != null)
                {
                    igniteVersion = data.optString("igniteVersion", "");
                    // Parse extra information
                    if (data.has("features"))
                    {
                        JSONArray features = data.optJSONArray("features");

                        if (features != null)
                        {
                            // The scan runs from the last entry to the first and stops at the
                            // first match, so entry order only changes how many entries are read.
                            for (int j = features.length() - 1; j >= 0; j--)
                            {
                                JSONObject feature = features.optJSONObject(j);

                                if (feature.has("type")) {
                                    String type = feature.optString("type", "");
                                    if ("GET_PROPERTY".equalsIgnoreCase(type)) {
                                        versionSupportFeatures = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // Any exception is logged and swallowed. The result keeps whatever was set before it,
            // for example a version already read with the flag still false.
            AppLogger.warn("IgniteVersionParser: exception on parse: %s", ex.getMessage());
        }

        return new IgniteVersionInfo(
                versionSupportFeatures,
                igniteVersion);
    }
}
