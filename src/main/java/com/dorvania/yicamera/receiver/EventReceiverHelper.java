package com.dorvania.yicamera.receiver;

/**
 * The event a deep link asks the app to open, kept in EventState, where the main screen reads it:
 * its type, and whether it still waits to be handled.
 */
public class EventReceiverHelper {

    private EventReceiverHelper() {
    }
}
