// Stand-in for the TUTK IOTC P2P camera SDK (com.tutk.IOTC, not served by any registry):
// its byte-order helpers, which the project also uses for its own length-prefixed data.
package com.tutk.IOTC;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class Packet {
    private Packet() {
    }

    /** Four bytes at offset as an int; big-endian when bigEndian is true, else little-endian. */
    public static int byteArrayToInt(byte[] data, int offset, boolean bigEndian) {
        return ByteBuffer.wrap(data, offset, 4)
                .order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN).getInt();
    }

    public static byte[] intToByteArray(int value, boolean bigEndian) {
        return ByteBuffer.allocate(4)
                .order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    /** Logs the first len bytes in hex. */
    public static void printByteArray(byte[] data, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < Math.min(len, data.length); i++) sb.append(String.format("%02x ", data[i] & 0xff));
        android.util.Log.d("Packet", sb.toString());
    }

    /** The first len bytes as text, up to the first NUL. */
    public static String byteArrayToString(byte[] data, int len) {
        int end = 0;
        int max = Math.min(len, data.length);
        while (end < max && data[end] != 0) end++;
        return new String(data, 0, end, StandardCharsets.UTF_8);
    }
}
