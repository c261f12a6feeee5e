/*
 * Offers the same ASCII-keyed AES and hex helpers as AesHexCodec, but decryption runs over a slice
 * of the buffer given by an offset and a length, so a caller can skip a header without copying.
 * Each crypto call builds a fresh unpadded ECB cipher through createEncryptor or createDecryptor,
 * and these wrap setup errors in IllegalStateException. The public encrypt, encryptText and
 * decryptRange methods catch every exception, print it and return null.
 */
package com.syvolin.base.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesOffsetCodec {
    public AesOffsetCodec() {
    }


    static public String toHex(byte[] b) {
        String result = "";
        for (int n = 0; n < b.length; n++) {
            // Byte -1 masks to 255 and becomes "ff". A one-digit result such as "a" is padded to
            // "0a".
            String stmp = Integer.toHexString((int) b[n] & 0XFF);
            result += ((stmp.length() == 1) ? "0" + stmp : stmp);
        }
        return result;
    }


    public static byte[] decryptRange(byte[] buffer, int off, int len, String key) {
        try {
            CipherHolder cipherPair = createDecryptor(key);
            // Only buffer[off, off + len) is processed. With no padding, len must be a multiple of
            // 16, or doFinal throws and null is returned.
            return cipherPair.cipher.doFinal(buffer, off, len);

        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
        return null;
    }


    public static byte[] encryptText(String input, String key) {
        try {
            CipherHolder cipherPair = createEncryptor(key);
            return cipherPair.cipher.doFinal(input.getBytes("ASCII"));

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static byte[] encrypt(byte[] input, String key) {
        try {
            CipherHolder cipherPair = createEncryptor(key);
            return cipherPair.cipher.doFinal(input);

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Key string plus the Cipher initialised from it, returned by both factory methods.
     */
    public static class CipherHolder {
        public String key;
        public Cipher cipher;

        public CipherHolder(String key, Cipher cipher) {
            this.key = key;
            this.cipher = cipher;
        }
    }

    public static CipherHolder createDecryptor(String key) {
        SecretKeySpec skey;
        Cipher c = null;
        try {
            // The key bytes are the string's ASCII bytes, one per character, so AES needs a key
            // string of 16, 24 or 32 characters. Any other length fails at init and surfaces as
            // IllegalStateException.
            byte[] keyBytes = key.getBytes("ASCII");
            skey = new SecretKeySpec(keyBytes, "AES");

            c = Cipher.getInstance("AES/ECB/NoPadding");
            c.init(Cipher.DECRYPT_MODE, skey);

        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }

        return new CipherHolder(key, c);

    }

    public static CipherHolder createEncryptor(String key) {
        SecretKeySpec skey;
        Cipher c = null;
        try {
            byte[] keyBytes = key.getBytes("ASCII");
            skey = new SecretKeySpec(keyBytes, "AES");

            c = Cipher.getInstance("AES/ECB/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, skey);

        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }

        return new CipherHolder(key, c);

    }


    static public String toHexUpper(byte[] buf) {

        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Same zero padding as toHex, upper-cased afterwards: byte 171 gives "AB".
            String code = Integer.toHexString(0xFF & buf[i]);
            if (code.length() == 1) {
                String code2 = "0" + code;
                code = code2;
            }
            hexString.append(code.toUpperCase());
        }
        return hexString.toString();
    }


    public static byte[] fromHex(String s) {
        // Empty input returns null. Each character pair forms one byte (high digit × 16 + low
        // digit), any odd trailing character is ignored, and a non-hex character throws
        // NumberFormatException.
        if (s.length() < 1) return null;
        byte[] data = new byte[s.length() / 2];
        for (int i = 0; i < s.length() / 2; i++) {
            data[i] = (byte) (Integer.parseInt(s.substring(i * 2, i * 2 + 1), 16) * 16 +
                    Integer.parseInt(s.substring(i * 2 + 1, i * 2 + 2), 16));
        }
        return data;
    }


}
