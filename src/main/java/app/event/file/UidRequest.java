/*
 * Holds one uids string exactly as given, with no splitting or validation.
 */
package app.event.file;

public class UidRequest {
    public String uids;

    public UidRequest(String uids) {
        this.uids = uids;
    }

}
