package com.syvolin.base.http.okhttp.exception;

/**
 * A failed request: the server's (or the HTTP) error code and its message.
 */
public class OkHttpException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int ecode;
    private final String emsg;

    public OkHttpException(int ecode, String emsg) {
        super(emsg);
        this.ecode = ecode;
        this.emsg = emsg;
    }

    public int getEcode() {
        return ecode;
    }

    public String getEmsg() {
        return emsg;
    }
}
