/*
 * Pairs a uid string with a long time, both set by the constructor.
 */
package app.event;

public class TimedUid {
    public long time;
    public String uid;

    public TimedUid(String uid, long time) {
        this.time = time;
        this.uid = uid;
    }
}
