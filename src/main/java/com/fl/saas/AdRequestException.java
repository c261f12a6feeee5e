/*
 * Ad exception carrying a message and a cause, both handed unchanged to AdException.
 */
package com.fl.saas;

public class AdRequestException extends AdException {
    public AdRequestException(String msg, Throwable e) {
        super(msg, e);
    }
}
