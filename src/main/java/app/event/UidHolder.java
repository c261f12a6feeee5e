/*
 * Carries one uid string, set by the constructor and read by its getter.
 */
package app.event;

public class UidHolder {
    public String uid;

    public UidHolder(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return this.uid;
    }
}
