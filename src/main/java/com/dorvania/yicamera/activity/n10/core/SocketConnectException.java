package com.dorvania.yicamera.activity.n10.core;

/**
 * The discovery receiver could not open its server socket (for example, the port is taken).
 */
public class SocketConnectException extends Exception {
    public SocketConnectException() {
        super();
    }
}
