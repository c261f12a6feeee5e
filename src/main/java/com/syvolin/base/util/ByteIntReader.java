/*
 * Reads 32-bit integers from byte arrays in either byte order and uses that to unpack a
 * length-prefixed encrypted blob. decryptPrefixed trims the key string to 16 characters and reads
 * a little-endian length from the first four bytes. It decrypts the remaining bytes with
 * AesOffsetCodec.decryptRange, then cuts the plaintext down to the stored length when that length
 * is shorter.
 */
package com.syvolin.base.util;

import java.util.Arrays;

public class ByteIntReader {

    public static final int readInt(byte[] data, int offset, boolean bigEndian) {
        if (bigEndian)
            return readIntBigEndian(data, offset);

        return readIntLittleEndian(data, offset);
    }

    public static final int readIntBigEndian(byte[] data, int i) {
        // Bytes 01 02 03 04 read big-endian give 0x01020304. readIntLittleEndian reads the same
        // bytes as 0x04030201.
        return ((data[i] & 0xff) << 24) |
                ((data[i + 1] & 0xff) << 16) |
                ((data[i + 2] & 0xff) << 8) |
                ((data[i + 3] & 0xff));
    }

    public static final int readIntLittleEndian(byte[] b, int i) {
        return ((b[i] & 0xff)) |
                ((b[i + 1] & 0xff) << 8) |
                ((b[i + 2] & 0xff) << 16) |
                ((b[i + 3] & 0xff) << 24);
    }

    public static byte[] decryptPrefixed(byte[] data, String keyString) {

        final int trimKeySize = 16;

        // trim key to its first 16 characters
        String keyFileCandidate = keyString;
        keyString = (keyFileCandidate.length() > 16) ? (keyFileCandidate.substring(0, trimKeySize)) : (keyFileCandidate);

        try {
            int encryptedMetaLength = readInt(data, 0, false);
            // decryptRange returns null when decryption fails, for example when data.length - 4 is
            // not a multiple of 16. That null is passed straight back to the caller.
            byte[] encryptedPayload = AesOffsetCodec.decryptRange(data, 4, data.length - 4, keyString);
            if (encryptedPayload != null) {
                // A stored length at or above the plaintext length leaves the plaintext unchanged.
                // A negative length makes copyOf throw, and the catch below turns that into null,
                // as it does for data shorter than four bytes.
                if (encryptedMetaLength < encryptedPayload.length) {
                    encryptedPayload = Arrays.copyOf(encryptedPayload, encryptedMetaLength);
                }
            }
            return encryptedPayload;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
