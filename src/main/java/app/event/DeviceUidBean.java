/*
 * Carries one uid string in a public field set by the constructor.
 */
package app.event;

public class DeviceUidBean {
    public String uid;

    public DeviceUidBean(String uid) {
        this.uid = uid;
    }
}
