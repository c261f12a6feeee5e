/*
 * Carries one event record: uid, type, subtype, event subtype and time, with a getter and setter
 * for each. Every string field starts empty and time starts at 0, so a new record returns no null
 * until a setter passes one in.
 */
package app.event;

public class EventRecord {
    public static final String TYPE_KEY = "type";
    public static final String EVENT_TYPE_KEY = "eventtype";
    /**
     * subType and eventSubtype are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    public String subType = "";
    public long time = 0;
    public String type = "";
    public String eventSubtype = "";
    public String uid = "";

    public EventRecord() {
    }

    public String getEventSubtype() {
        return this.eventSubtype;
    }

    public String getSubType() {
        return this.subType;
    }

    public long getTime() {
        return this.time;
    }

    public String getUid() {
        return this.uid;
    }

    public void setEventSubtype(String eventSubtype) {
        this.eventSubtype = eventSubtype;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
