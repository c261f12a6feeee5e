/*
 * Carries one HTTP outcome from executeRequest's io-thread map step to its main-thread observer:
 * the success flag, the status code (-1 when no response arrived), the raw body bytes, and the
 * parser and callback to use.
 */
package com.dorvania.yicamera.mihome;

public class ResponseHolder {
    public boolean success;
    public int code;
    public MiHomeRemoteApi.ResponseParser parser;
    public byte[] body;
    public ResultCallback callback;
    public final MiHomeRemoteApi api;

    public ResponseHolder(MiHomeRemoteApi api,boolean success, int code, byte[] body, MiHomeRemoteApi.ResponseParser parser, ResultCallback callback) {
        this.api = api;
        this.success = success;
        this.code = code;
        this.body = body;
        this.parser = parser;
        this.callback = callback;
    }
}
