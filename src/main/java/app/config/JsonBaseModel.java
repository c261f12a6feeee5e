/*
 * Base for models built from a JSON object or JSON text. Each constructor stores the object and
 * calls the subclass's parseJson, then sets parsed to true; on any exception it sets parsed to
 * false and calls onParseError. parseJson runs inside the super constructor, so subclass field
 * initializers have not run yet.
 */
package app.config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonBaseModel {

    public boolean parsed;
    public JSONObject json;

    public JsonBaseModel(JSONObject json) {
        try {
            this.json = json;
            parseJson();
            parsed = true;
        } catch (Exception e) {
            parsed = false;
            onParseError();
        }
    }

    /**
     * Tries the slash pattern first and the dash pattern second, both read in the given zone.
     * Returns null when neither matches or when dateStr is null.
     */
    public Date parseDate(String dateStr, TimeZone timeZone) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        format1.setTimeZone(timeZone);
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format2.setTimeZone(timeZone);

        Date date = null;
        try {
            date = format1.parse(dateStr);
        } catch (Exception e) {
            try {
                date = format2.parse(dateStr);
            } catch (Exception e2) {
            }
        }
        return date;
    }

    public void onParseError() {
    }

    public abstract void parseJson() throws JSONException;

    /**
     * Malformed text makes the JSONObject constructor throw before parseJson runs, which leaves
     * json null, so toString then returns an empty string.
     */
    public JsonBaseModel(String jsonStr) {
        try {
            json = new JSONObject(jsonStr);
            parseJson();
            parsed = true;
        } catch (Exception e) {
            parsed = false;
            onParseError();
        }
    }

    @Override
    public String toString() {
        if (json == null) {
            return "";
        }
        return json.toString();
    }
}
