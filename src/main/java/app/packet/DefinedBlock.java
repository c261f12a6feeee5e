/*
 * Splits a byte buffer into DefinedBlock records, each read as a two-byte little-endian id, a
 * one-byte length and that many data bytes. parseBlocks walks the buffer with a single cursor. It
 * returns the blocks read so far when a header is short or an id is out of range, and null when a
 * block's data runs past the end.
 */
package app.packet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import logging.Logger;
import util.Md5Util;

/**
 * A block of data tagged with an id; a buffer holds a sequence of such blocks,
 * each as a two-byte little-endian id, a one-byte length and the data.
 */

public class DefinedBlock {
    public int definedId;
    public int dataLength;
    public byte[] data;

    public DefinedBlock(int definedId, int dataLength, byte[] data) {
        this.definedId = definedId;
        this.dataLength = dataLength;
        this.data = data;
    }


    public static List<DefinedBlock> parseBlocks(byte[] data) {
        // 获取总长度
        int totalLength = data.length;
        List<DefinedBlock> definedBlocks = new ArrayList<>();
        int pos = 0;
        idloop:
        while (pos < data.length) {
            if (pos + 3 > totalLength) {
                Logger.e("pos + 3 > totalLength, block header incomplete");
                break;
            }
            // The low byte comes first: bytes 0x05 0x00 give id 5.
            int definedId = data[pos + 1] << 8 & 0xFF00 | data[pos] & 0xFF;
            // Only ids 1 to 254 are accepted; any other id ends parsing without an error.
            if (definedId <= 0 || definedId >= 0xFF) {
                break;
            }
            int length = data[pos + 2] & 0xFF;
            pos = pos + 3;
            // A zero-length block adds nothing, and parsing moves on to the next header.
            if (length == 0)
                continue;
            // pos位置的下一个pos + length位置
            if (pos + length > totalLength) {
                // Earlier blocks are discarded here, so callers must handle a null list.
                Logger.e("pos + length > totalLength, mp header invalid");
                definedBlocks = null;
                break;
            }

            // 拿到具体数据,从pos 到 length + pos
            try {
                byte[] blockData = Arrays.copyOfRange(data, pos, length + pos);
                definedBlocks.add(new DefinedBlock(definedId, length, blockData));
                // 下一个pos
                pos = pos + length;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logException(e.toString());
                break idloop;
            }
        }
        return definedBlocks;
    }

    public byte[] getData() {
        return data;
    }

    public int getDefinedId() {
        return definedId;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "definedId:0x%04X, data: (%d) %s",
            definedId, dataLength, Md5Util.toHex(data));
    }
}
