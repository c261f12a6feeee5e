/*
 * Wraps one uid string in a public field assigned by the constructor.
 */
package app.messages;

public class UidBean {
    public UidBean(String uid) {
        this.uid = uid;
    }

    public String uid;
}
