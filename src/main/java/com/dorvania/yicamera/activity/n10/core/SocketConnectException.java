package com.dorvania.yicamera.activity.n10.core;

/**
 * The gateway discovery could not open its server socket on the current port; the discovery then
 * tries again on the next port.
 */
public class SocketConnectException extends Exception {
}
