/*
 * Wraps one DeviceInfo2 in a public field; the no-argument constructor leaves it null.
 */
package app.event;

import app.rx.DeviceInfo2;

public class EventHolder {
    public DeviceInfo2 event;

    public DeviceInfo2 getEvent() {
        return this.event;
    }

    public EventHolder() {
    }

    public EventHolder(DeviceInfo2 event) {
        this.event = event;
    }
}
