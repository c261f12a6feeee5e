/*
 * Ignores the id and returns a new, empty HashMap on every call.
 */
package com.fl.saas;

import java.util.HashMap;
import java.util.Map;

public class HashMapFactory implements MapFactory {

    @Override
    public Map createMap(String id) {
        return new HashMap();
    }
}
