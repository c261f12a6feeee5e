// Stand-in for the vendor's TNP P2P camera SDK (com.tnp, not served by any registry): a protocol
// header. Its exact wire layout is not known here; this one writes its fields in constructor
// order, little-endian, zero-padded to the SDK's header size, and parse() reads the same layout.
// No camera ever receives or sends one, as no P2P link is made without the SDK.
package com.tnp.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TNPFrameHead {
    public static final int SIZE = 24;

    public short codecId;
    public byte flags;
    public byte cameraIndex;
    public byte onlineNum;
    public int timestamp;
    public boolean encrypted;

    public TNPFrameHead(short codecId, byte flags, byte cameraIndex, byte onlineNum, int timestamp, boolean encrypted) {
        this.codecId = codecId;
        this.flags = flags;
        this.cameraIndex = cameraIndex;
        this.onlineNum = onlineNum;
        this.timestamp = timestamp;
        this.encrypted = encrypted;
    }

    public byte[] toByteArray() {
        return ByteBuffer.allocate(SIZE).order(ByteOrder.LITTLE_ENDIAN)
                .putShort(codecId).put(flags).put(cameraIndex).put(onlineNum).put((byte) (encrypted ? 1 : 0))
                .putShort((short) 0).putInt(timestamp).array();
    }
}
