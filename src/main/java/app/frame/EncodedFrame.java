package app.frame;

/**
 * One encoded H.264 frame: its bytes and whether it is a key frame (type 1) or not (type 0).
 */
public class EncodedFrame {
    public static final byte TYPE_FRAME = 0;
    public static final byte TYPE_KEY_FRAME = 1;

    private byte type;
    private byte[] data;
    private int length;

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
