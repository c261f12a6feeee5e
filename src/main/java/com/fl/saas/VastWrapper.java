/*
 * Passes the given Class to ClassBase's constructor and adds no state or behaviour of its own.
 */
package com.fl.saas;

public class VastWrapper extends ClassBase {

    public VastWrapper(Class cls) {
        super(cls);
    }
}
