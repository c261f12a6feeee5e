/*
 * Pairs an int talk mode with a uid string in public fields.
 */
package app.messages;

public class TalkModeInfo {
    public int talkMode;
    public String uid;

    public TalkModeInfo(int talkMode, String uid) {
        this.talkMode = talkMode;
        this.uid = uid;
    }
}
