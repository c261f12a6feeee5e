/*
 * Converts byte arrays to a Base64-style text form and back. encode packs each 3 input bytes into
 * four 6-bit indices looked up in ENCODE_ALPHABET and pads a short final group with '='. decode
 * and decodeBytes first strip every character rejected by isBase64Char, then reverse the packing
 * through DECODE_TABLE. Both tables are filled once in the static initializer, so the decoders
 * rely on DECODE_TABLE staying the inverse of ENCODE_ALPHABET. The decoders also assume the
 * filtered input length is a multiple of four.
 */
package com.syvolin.base.util;

public class Base64Util {
    /**
     * Indexed by a 6-bit value from 0 to 63 and assigned in the static block at the end of the
     * class, so it must stay exactly 64 entries long.
     */
    public static final byte[] ENCODE_ALPHABET;
    /**
     * Indexed by a character code below 128, it holds that code's 6-bit value, or -1 for codes
     * outside the alphabet; the -1 is how isBase64Char and the filters reject characters.
     */
    public static final byte[] DECODE_TABLE = new byte[128];

    /**
     * '=' is accepted separately because the table leaves its slot at -1; the range test stops
     * negative bytes (codes above 127) from indexing the table.
     */
    public static boolean isBase64Char(byte c) {
        if (c == '=') {
            return true;
        }
        return c >= 0 && c < 128 && DECODE_TABLE[c] != -1;
    }

    public static byte[] encode(byte[] data) {
        if (data == null) {
            return null;
        }
        byte[] encoded;
        // Output length rounds up to whole groups of four: 4 input bytes give ((4/3)+1)*4 = 8, 6
        // bytes give 6*4/3 = 8, and 0 bytes give an empty array.
        int divCount = data.length % 3;
        if (divCount == 0) {
            encoded = new byte[(data.length * 4) / 3];
        } else {
            encoded = new byte[((data.length / 3) + 1) * 4];
        }
        int dataIndex = 0;
        int encodedIndex = 0;
        // Only full 3-byte groups go through the loop; the 1 or 2 leftover bytes are written into
        // the last four output slots by the switch below.
        int amountTo3s = data.length - divCount;
        while (dataIndex < amountTo3s) {
            // Masking with 255 stops sign extension from leaking high bits into the shifts. The
            // four outputs take bits 7-2 of the first byte, then its bits 1-0 with bits 7-4 of the
            // second, then bits 3-0 of the second with bits 7-6 of the third, then bits 5-0 of the
            // third.
            int b1 = data[dataIndex] & 255;
            byte b2 = data[dataIndex + 1];
            int b22 = b2 & 255;
            int b3 = data[dataIndex + 2] & 255;
            encoded[encodedIndex] = ENCODE_ALPHABET[(b1 >>> 2) & 63];
            encoded[encodedIndex + 1] = ENCODE_ALPHABET[((b1 << 4) | (b22 >>> 4)) & 63];
            encoded[encodedIndex + 2] = ENCODE_ALPHABET[((b22 << 2) | (b3 >>> 6)) & 63];
            encoded[encodedIndex + 3] = ENCODE_ALPHABET[b3 & 63];
            dataIndex += 3;
            encodedIndex += 4;
        }
        // Trailing 1 or 2 bytes are padded with '='
        switch (divCount) {
            // One leftover byte yields two index characters and two pads; the second index is the
            // byte's low 2 bits followed by four zero bits.
            case 1:
                int b0 = data[data.length - 1] & 255;
                encoded[encoded.length - 4] = ENCODE_ALPHABET[(b0 >>> 2) & 63];
                encoded[encoded.length - 3] = ENCODE_ALPHABET[(b0 << 4) & 63];
                encoded[encoded.length - 2] = 61;
                encoded[encoded.length - 1] = 61;
                break;
            // Two leftover bytes yield three index characters and one pad; the third index is the
            // second byte's low 4 bits followed by two zero bits.
            case 2:
                int b3 = data[data.length - 2] & 255;
                int b1 = data[data.length - 1] & 255;
                encoded[encoded.length - 4] = ENCODE_ALPHABET[(b3 >>> 2) & 63];
                encoded[encoded.length - 3] = ENCODE_ALPHABET[((b3 << 4) | (b1 >>> 4)) & 63];
                encoded[encoded.length - 2] = ENCODE_ALPHABET[(b1 << 2) & 63];
                encoded[encoded.length - 1] = 61;
                break;
        }
        return encoded;
    }

    /**
     * Throws on a null input, or on an input with fewer than two valid characters, because
     * charAt(length - 2) is read before any length check.
     */
    public static byte[] decode(String encoded) {
        byte[] decoded;
        encoded = filterValidChars(encoded);
        // The output holds three bytes per group minus the padding: a 12-character input ending in
        // '==' gives (3-1)*3+1 = 7 bytes, one ending in a single '=' gives 8, and one with no
        // padding gives 9.
        if (encoded.charAt(encoded.length() - 2) == '=') {
            decoded = new byte[(((encoded.length() / 4) - 1) * 3) + 1];
        } else if (encoded.charAt(encoded.length() - 1) == '=') {
            decoded = new byte[(((encoded.length() / 4) - 1) * 3) + 2];
        } else {
            decoded = new byte[(encoded.length() / 4) * 3];
        }
        int allBytes = 0;
        int position = 0;
        // The loop stops one group short of the end, so only the groups before the last are
        // decoded here. The final group of four is handled below, where its padding is known; with
        // 8 characters the loop runs once, at offset 0.
        while (allBytes < encoded.length() - 4) {
            byte by1 = DECODE_TABLE[encoded.charAt(allBytes)];
            byte by2 = DECODE_TABLE[encoded.charAt(allBytes + 1)];
            byte by3 = DECODE_TABLE[encoded.charAt(allBytes + 2)];
            byte by4 = DECODE_TABLE[encoded.charAt(allBytes + 3)];
            // Table values are 0 to 63, so the right shifts bring in no sign bits, and the byte
            // casts drop whatever the left shifts push above bit 7.
            decoded[position] = (byte) ((by1 << 2) | (by2 >> 4));
            decoded[position + 1] = (byte) ((by2 << 4) | (by3 >> 2));
            decoded[position + 2] = (byte) (by4 | (by3 << 6));
            position += 3;
            allBytes += 4;
        }
        // Reads the final four characters: with '==' only the first two carry data, and with a
        // single '=' three do.
        if (encoded.charAt(encoded.length() - 2) == '=') {
            byte by1 = DECODE_TABLE[encoded.charAt(encoded.length() - 4)];
            byte by2 = DECODE_TABLE[encoded.charAt(encoded.length() - 3)];
            decoded[decoded.length - 1] = (byte) ((by1 << 2) | (by2 >> 4));
        } else if (encoded.charAt(encoded.length() - 1) == '=') {
            byte by1 = DECODE_TABLE[encoded.charAt(encoded.length() - 4)];
            byte by2 = DECODE_TABLE[encoded.charAt(encoded.length() - 3)];
            byte by3 = DECODE_TABLE[encoded.charAt(encoded.length() - 2)];
            decoded[decoded.length - 2] = (byte) ((by1 << 2) | (by2 >> 4));
            decoded[decoded.length - 1] = (byte) ((by2 << 4) | (by3 >> 2));
        } else {
            byte by1 = DECODE_TABLE[encoded.charAt(encoded.length() - 4)];
            byte by2 = DECODE_TABLE[encoded.charAt(encoded.length() - 3)];
            byte by3 = DECODE_TABLE[encoded.charAt(encoded.length() - 2)];
            byte by4 = DECODE_TABLE[encoded.charAt(encoded.length() - 1)];
            decoded[decoded.length - 3] = (byte) ((by1 << 2) | (by2 >> 4));
            decoded[decoded.length - 2] = (byte) ((by2 << 4) | (by3 >> 2));
            decoded[decoded.length - 1] = (byte) (by4 | (by3 << 6));
        }
        return decoded;
    }

    /**
     * Runs the same steps as decode over ASCII bytes instead of a String; after filtering, every
     * byte is in 0 to 127 or is '=', so it can index DECODE_TABLE directly.
     */
    public static byte[] decodeBytes(byte[] encoded) {
        byte[] decoded;
        encoded = filterValidBytes(encoded);
        if (encoded[encoded.length - 2] == '=') {
            decoded = new byte[(((encoded.length / 4) - 1) * 3) + 1];
        } else if (encoded[encoded.length - 1] == '=') {
            decoded = new byte[(((encoded.length / 4) - 1) * 3) + 2];
        } else {
            decoded = new byte[(encoded.length / 4) * 3];
        }
        int allBytes = 0;
        int position = 0;
        while (allBytes < encoded.length - 4) {
            byte by1 = DECODE_TABLE[encoded[allBytes]];
            byte by2 = DECODE_TABLE[encoded[allBytes + 1]];
            byte by3 = DECODE_TABLE[encoded[allBytes + 2]];
            byte by4 = DECODE_TABLE[encoded[allBytes + 3]];
            decoded[position] = (byte) ((by1 << 2) | (by2 >> 4));
            decoded[position + 1] = (byte) ((by2 << 4) | (by3 >> 2));
            decoded[position + 2] = (byte) (by4 | (by3 << 6));
            position += 3;
            allBytes += 4;
        }
        if (encoded[encoded.length - 2] == '=') {
            byte by1 = DECODE_TABLE[encoded[encoded.length - 4]];
            byte by2 = DECODE_TABLE[encoded[encoded.length - 3]];
            decoded[decoded.length - 1] = (byte) ((by1 << 2) | (by2 >> 4));
        } else if (encoded[encoded.length - 1] == '=') {
            byte by1 = DECODE_TABLE[encoded[encoded.length - 4]];
            byte by2 = DECODE_TABLE[encoded[encoded.length - 3]];
            byte by3 = DECODE_TABLE[encoded[encoded.length - 2]];
            decoded[decoded.length - 2] = (byte) ((by1 << 2) | (by2 >> 4));
            decoded[decoded.length - 1] = (byte) ((by2 << 4) | (by3 >> 2));
        } else {
            byte by1 = DECODE_TABLE[encoded[encoded.length - 4]];
            byte by2 = DECODE_TABLE[encoded[encoded.length - 3]];
            byte by3 = DECODE_TABLE[encoded[encoded.length - 2]];
            byte by4 = DECODE_TABLE[encoded[encoded.length - 1]];
            decoded[decoded.length - 3] = (byte) ((by1 << 2) | (by2 >> 4));
            decoded[decoded.length - 2] = (byte) ((by2 << 4) | (by3 >> 2));
            decoded[decoded.length - 1] = (byte) (by4 | (by3 << 6));
        }
        return decoded;
    }

    /**
     * Keeps the accepted bytes in their original order, collecting them in a buffer as long as the
     * input and then trimming it to the count kept.
     */
    public static byte[] filterValidBytes(byte[] data) {
        byte[] tempArray = new byte[data.length];
        int j = 0;
        for (byte datum : data) {
            if (isBase64Char(datum)) {
                tempArray[j] = datum;
                j++;
            }
        }
        byte[] newArray = new byte[j];
        System.arraycopy(tempArray, 0, newArray, 0, j);
        return newArray;
    }

    public static String filterValidChars(String data) {
        StringBuffer newData = new StringBuffer();
        int len = data.length();
        for (int i = 0; i < len; i++) {
            // Characters at or above 128 are skipped before the cast, because casting them to byte
            // would wrap them to an unrelated low code that could pass the table test.
            if (data.charAt(i) < 128 && isBase64Char((byte) data.charAt(i))) {
                newData.append(data.charAt(i));
            }
        }
        return newData.toString();
    }

    static {
        // Marks every code below 128 as invalid, then gives values 0-25, 26-51 and 52-61 to three
        // contiguous code ranges and 62 and 63 to two single codes. These assignments must match
        // the positions in ENCODE_ALPHABET, or decode will not invert encode.
        int i;
        for (i = 0; i < 128; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (i = 65; i <= 90; i++) {
            DECODE_TABLE[i] = (byte) (i - 65);
        }
        for (i = 97; i <= 122; i++) {
            DECODE_TABLE[i] = (byte) ((i - 97) + 26);
        }
        for (i = 48; i <= 57; i++) {
            DECODE_TABLE[i] = (byte) ((i - 48) + 26 + 26);
        }
        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;
        ENCODE_ALPHABET = new byte[]{65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
    }
}
