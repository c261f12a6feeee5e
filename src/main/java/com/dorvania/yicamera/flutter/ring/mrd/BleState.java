/*
 * Four link stages of a BLE connection, from disconnected to services discovered.
 */
package com.dorvania.yicamera.flutter.ring.mrd;

public enum BleState {

    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    SERVICES_DISCOVERED;

}
