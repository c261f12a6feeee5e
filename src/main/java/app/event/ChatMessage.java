/*
 * Carries a chat message's uid, text, picture flag and int type as public fields. The no-argument
 * constructor leaves them null, false and 0.
 */
package app.event;

public class ChatMessage {
    public boolean isPic;
    public String text;
    public int type;
    public String uid;

    public ChatMessage() {
    }

    public ChatMessage(String uid, String text, boolean isPic, int type) {
        this.uid = uid;
        this.text = text;
        this.isPic = isPic;
        this.type = type;
    }
}
