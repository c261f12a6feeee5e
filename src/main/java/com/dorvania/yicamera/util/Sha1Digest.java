/*
 * Computes SHA-1 digests in plain Java and formats them as lowercase hex. computeHash resets
 * hashState, pads the input to whole 64-byte blocks, loads each block's 16 big-endian words into
 * schedule, and runs processBlock, which expands the schedule and folds 80 rounds into hashState.
 * digest then writes the five state words out as 20 bytes. The state lives in instance fields, so
 * calls on one instance must not overlap.
 */
package com.dorvania.yicamera.util;

// Simple SHA-1 implementation.
public class Sha1Digest {

    /**
     * Starting chaining values, copied into hashState at the beginning of every computeHash.
     */
    public final int[] initState = new int[]
            {
                    1732584193,
                    -271733879,
                    -1732584194,
                    271733878,
                    -1009589776
            };

    public int[] hashState = new int[5];
    /**
     * The 80-word message schedule: computeHash fills words 0 to 15 and processBlock derives the
     * rest.
     */
    public int[] schedule = new int[80];


    public static void main(String[] args) {
        System.out.println("1");
        Sha1Digest sha1 = new Sha1Digest();
        System.out.println(sha1.digestHex("1".getBytes()));

    }


    /**
     * Appends 0x80, then zeros, then the bit length as 8 big-endian bytes, so the total is a
     * multiple of 64. For example, a 1-byte input has offset 1, padding 54 and length 64, with
     * 0x80 at index 1 and the value 8 in the last byte. A 56-byte input cannot fit the length in
     * its block, so it grows to 128.
     */
    public final byte[] pad(byte[] bytedata) {
        int bitlength = bytedata.length; //message length in bytes
        int offset = bitlength % 64;

        int padded_length = 0;
        int padding = 0;
        //pad the message
        if (offset < 56) {
            padding = 55 - offset;
            padded_length = bitlength - offset + 64;
        } else if (offset == 56) {
            padding = 63;
            padded_length = bitlength + padding + 9;
        } else {
            padding = 63 - offset + 56;
            padded_length = bitlength + padding + 9;
        }

        byte[] paddedData = new byte[padded_length];

        System.arraycopy(bytedata, 0, paddedData, 0, bitlength);

        paddedData[bitlength] = (byte) 0x80;


        for (int i = 0; i < padding; ++i) {
            paddedData[bitlength + 1 + i] = 0;
        }


        //store length of message in last 8 bytes
        long length = bitlength * 8L; //length in bits

        // The length field starts right after the 0x80 byte and the zeros, and ends exactly at the
        // last byte of the padded array.
        int index = bitlength + padding + 1;

        //write length in big endian format
        paddedData[index] |= (byte) (length >> 56);
        paddedData[index + 1] |= (byte) (0xFF & (length >> 48));
        paddedData[index + 2] |= (byte) (0xFF & (length >> 40));
        paddedData[index + 3] |= (byte) (0xFF & (length >> 32));
        paddedData[index + 4] |= (byte) (0xFF & (length >> 24));
        paddedData[index + 5] |= (byte) (0xFF & (length >> 16));
        paddedData[index + 6] |= (byte) (0xFF & (length >> 8));
        paddedData[index + 7] |= (byte) (0xFF & length);

        return paddedData;
    }


    /**
     * Reads four bytes big-endian into an int. Masking each byte with 0xFF stops sign extension,
     * so bytes 80 00 00 01 give 0x80000001 and not a value padded with ones.
     */
    public final int readWord(byte[] bytedata, int offset) {
        int result = 0;
        result |= ((bytedata[offset] & 0xFF) << 24);
        result |= ((bytedata[offset + 1] & 0xFF) << 16);
        result |= ((bytedata[offset + 2] & 0xFF) << 8);
        result |= (bytedata[offset + 3] & 0xFF);

        return result;
    }


    /**
     * Expects schedule[0..15] to hold the current block. Each round shifts the five working words
     * down one slot and puts the new sum in d[0]. The int additions wrap modulo 2^32 as the
     * algorithm needs.
     */
    public final void processBlock() {

        //build out the other part of the schedule using the appropriate bitwise operations
        for (int i = 16; i <= 79; ++i) {
            schedule[i] = rotl(schedule[i - 3] ^ schedule[i - 8] ^ schedule[i - 14] ^ schedule[i - 16], 1);
        }

        int[] d = new int[5];

        //initialize working variables A, B, C, D, E to H0, H1, H2, H3, H4
        for (int i = 0; i < 5; ++i) {
            d[i] = this.hashState[i];
        }

        //main loop for t = 0 to 79

        int temp = 0;
        int t = 0;
        for (t = 0; t <= 19; ++t) {
            temp = rotl(d[0], 5) + ch(d[1], d[2], d[3]) + d[4] + schedule[t] + 0x5A827999;
            d[4] = d[3];
            d[3] = d[2];
            d[2] = rotl(d[1], 30);
            d[1] = d[0];
            d[0] = temp;
        }

        for (; t <= 39; ++t) {
            temp = rotl(d[0], 5) + parity(d[1], d[2], d[3]) + d[4] + schedule[t] + 0x6ED9EBA1;
            d[4] = d[3];
            d[3] = d[2];
            d[2] = rotl(d[1], 30);
            d[1] = d[0];
            d[0] = temp;
        }

        for (; t <= 59; ++t) {
            temp = rotl(d[0], 5) + maj(d[1], d[2], d[3]) + d[4] + schedule[t] + 0x8F1BBCDC;
            d[4] = d[3];
            d[3] = d[2];
            d[2] = rotl(d[1], 30);
            d[1] = d[0];
            d[0] = temp;
        }

        for (; t <= 79; ++t) {
            temp = rotl(d[0], 5) + parity(d[1], d[2], d[3]) + d[4] + schedule[t] + 0xCA62C1D6;
            d[4] = d[3];
            d[3] = d[2];
            d[2] = rotl(d[1], 30);
            d[1] = d[0];
            d[0] = temp;
        }

        //add the values of the working variables to the 5 chaining values

        for (int i = 0; i < 5; ++i) {
            this.hashState[i] += d[i];
        }

        // All 80 schedule entries are cleared after each block; computeHash refills the first 16
        // before the next call.
        for (int i = 0; i < schedule.length; ++i) {
            this.schedule[i] = 0;
        }
    }

    public final int ch(int x, int y, int z) {
        // For each bit, takes y where x is 1 and z where x is 0.
        return ((~x) & z) | (y & x);
    }

    public final int parity(int x, int y, int z) {
        return ((x ^ y) ^ (z));
    }

    public final int maj(int x, int y, int z) {
        // For each bit, gives the value held by at least two of x, y and z.
        return (x & ((y | z))) | ((y & z));
    }

    //Rotate left (circular left shift) value x by n positions
    public final int rotl(int x, int n) {
        // Uses an unsigned right shift so the bits that wrap around come in without sign bits.
        // Callers pass n between 1 and 30.
        return (x << n) | (x >>> ((32 - n)));
    }

    public byte[] digest(byte[] byteData) {
        computeHash(byteData);

        int c = 0;
        // Five state words at 4 bytes each fill the 20-byte array.
        byte[] digest = new byte[20];
        for (int i = 0; i < this.hashState.length; ++i) {
            this.writeWordBE(this.hashState[i], digest, c);
            c += 4;
        }

        return digest;
    }

    public String digestHex(byte[] byteData) {
        return bytesToHex(digest(byteData));
    }

    public final void writeWordBE(int word, byte[] bytedata, int offset) {
        bytedata[offset] = (byte) (word >>> 24);
        bytedata[offset + 1] = (byte) (word >>> 16);
        bytedata[offset + 2] = (byte) (word >>> 8);
        bytedata[offset + 3] = (byte) word;
    }


    //Computes a new hash using the SHA-1 algorithm
    public final int computeHash(byte[] bytedata) {
        //initialize the chaining values
        System.arraycopy(this.initState, 0, this.hashState, 0, this.initState.length);

        //pad the message
        byte[] paddedData = this.pad(bytedata);

        //determine how many blocks we have
        int numBlocks = paddedData.length / 64;

        //process the blocks
        for (int i = 0; i < numBlocks; ++i) {
            for (int j = 0; j < 16; ++j) {
                schedule[j] = readWord(paddedData, i * 64 + j * 4);
            }

            processBlock();
        }

        // Returns the digest length in bytes; the digest itself is left in hashState.
        return 20;
    }

    public static String bytesToHex(byte[] bytearray) {
        String result = "";
        for (int i = 0; i < bytearray.length; ++i) {
            result += byteToHex(bytearray[i]);
        }
        return result;
    }

    public static String byteToHex(byte b) {
        char hexDigit[] = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
        // The byte is sign-extended when promoted, but the 0x0f mask keeps only one nibble. For
        // example, b = -1 gives index 15 for both digits, so the output is "ff".
        char[] array = {hexDigit[(b >>> 4) & 0x0f], hexDigit[b & 0x0f]};
        return new String(array);
    }
}
