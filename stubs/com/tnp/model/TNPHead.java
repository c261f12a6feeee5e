// Stand-in for the vendor's TNP P2P camera SDK (com.tnp, not served by any registry): a protocol
// header. Its exact wire layout is not known here; this one writes its fields in constructor
// order, little-endian, zero-padded to the SDK's header size, and parse() reads the same layout.
// No camera ever receives or sends one, as no P2P link is made without the SDK.
package com.tnp.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TNPHead {
    public static final int SIZE = 8;

    public byte version;
    public byte type;
    public int dataSize;
    public boolean encrypted;

    public TNPHead(byte version, byte type, int dataSize, boolean encrypted) {
        this.version = version;
        this.type = type;
        this.dataSize = dataSize;
        this.encrypted = encrypted;
    }

    public byte[] toByteArray() {
        return ByteBuffer.allocate(SIZE).order(ByteOrder.LITTLE_ENDIAN)
                .put(version).put(type).put((byte) (encrypted ? 1 : 0)).put((byte) 0).putInt(dataSize).array();
    }
}
