// Stand-in for the vendor's TNP P2P camera SDK (com.tnp, not served by any registry): a protocol
// header. Its exact wire layout is not known here; this one writes its fields in constructor
// order, little-endian, zero-padded to the SDK's header size, and parse() reads the same layout.
// No camera ever receives or sends one, as no P2P link is made without the SDK.
package com.tnp.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class TNPIOCtrlHead {
    public static final int SIZE = 40;
    private static final int TEXT = 15;

    public short commandType;
    public short commandNumber;
    public short exHeaderSize;
    public short dataSize;
    public String user;
    public String password;
    public int authResult;
    public boolean encrypted;

    public TNPIOCtrlHead(short commandType, short commandNumber, short dataSize, String user, String password,
                         int authResult, boolean encrypted) {
        this.commandType = commandType;
        this.commandNumber = commandNumber;
        this.dataSize = dataSize;
        this.user = user;
        this.password = password;
        this.authResult = authResult;
        this.encrypted = encrypted;
    }

    public byte[] toByteArray() {
        ByteBuffer b = ByteBuffer.allocate(SIZE).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort(commandType).putShort(commandNumber).putShort(exHeaderSize).putShort(dataSize);
        putText(b, user);
        putText(b, password);
        b.put((byte) (encrypted ? 1 : 0)).put((byte) 0);
        b.putInt(SIZE - 4, authResult);
        return b.array();
    }

    public static TNPIOCtrlHead parse(byte[] data, boolean encrypted) {
        ByteBuffer b = ByteBuffer.wrap(data, 0, SIZE).order(ByteOrder.LITTLE_ENDIAN);
        short type = b.getShort();
        short number = b.getShort();
        short exHeader = b.getShort();
        short size = b.getShort();
        String user = getText(b);
        String password = getText(b);
        TNPIOCtrlHead head = new TNPIOCtrlHead(type, number, size, user, password, b.getInt(SIZE - 4), encrypted);
        head.exHeaderSize = exHeader;
        return head;
    }

    private static void putText(ByteBuffer b, String s) {
        byte[] t = s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
        byte[] field = new byte[TEXT];
        System.arraycopy(t, 0, field, 0, Math.min(t.length, TEXT));
        b.put(field);
    }

    private static String getText(ByteBuffer b) {
        byte[] field = new byte[TEXT];
        b.get(field);
        int n = 0;
        while (n < TEXT && field[n] != 0) n++;
        return new String(field, 0, n, StandardCharsets.UTF_8);
    }
}
