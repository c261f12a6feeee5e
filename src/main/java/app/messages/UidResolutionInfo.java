/*
 * Pairs a uid string with an int resolution value in public fields.
 */
package app.messages;

public class UidResolutionInfo {
    public String uid;
    public int resolution;

    public UidResolutionInfo(String uid, int resolution) {
        this.uid = uid;
        this.resolution = resolution;
    }
}
