/*
 * Carries a single uid string in a public field set at construction.
 */
package app.messages;

public class UidRequest {
    public String uid;

    public UidRequest(String uid) {
        this.uid = uid;
    }
}
