/*
 * Holds a result code, a message and an extras map in public fields.
 */
package com.fl.saas;

import java.util.HashMap;
import java.util.Map;

public class ResultInfo {

    public int code;
    public String message;
    public Map extras;

    /**
     * Starts with an empty HashMap, so extras is non-null unless the three-argument form is given
     * null.
     */
    public ResultInfo(int code, String message) {
        this(code, message, new HashMap<>());
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public ResultInfo(int code, String message, Map extras) {
        this.code = code;
        this.message = message;
        this.extras = extras;
    }


}
