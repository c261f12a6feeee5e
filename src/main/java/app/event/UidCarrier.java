/*
 * Carries one uid string in a public field set by the constructor.
 */
package app.event;

public class UidCarrier {
    public String uid;

    public UidCarrier(String uid) {
        this.uid = uid;
    }
}
