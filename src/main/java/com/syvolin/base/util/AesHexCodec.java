/*
 * Pairs AES encryption and decryption, keyed by the ASCII bytes of a string, with hex conversion
 * of byte arrays. encrypt, encryptText and decrypt get a freshly initialised Cipher from
 * createEncryptor or createDecryptor and run doFinal over the whole input. The factories wrap
 * setup errors in IllegalStateException; those three callers catch every exception, print it and
 * return null. The cipher uses no padding, so each input must already be a whole number of 16-byte
 * AES blocks, or doFinal throws and the caller gets null.
 */
package com.syvolin.base.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesHexCodec {
    /**
     * 二进制转字符串
     */
    public static String toHex(byte[] b) {
        String result = "";
        for (int i = 0; i < b.length; i++) {
            // The mask turns the signed byte into 0..255, and single digits get a leading zero:
            // byte -1 gives "ff", byte 10 gives "0a".
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            result += hex;
        }
        return result;
    }

    public static byte[] decrypt(byte[] buffer, String key) {
        try {
            CipherPair cipherPair = createDecryptor(key);
            return cipherPair.cipher.doFinal(buffer);
        } catch (Exception e) {
            try {
                System.out.println(e.toString());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    public static byte[] encryptText(String input, String key) {
        try {
            CipherPair cipherPair = createEncryptor(key);
            // ASCII encoding gives one byte per character, so a 16-character string fills exactly
            // one AES block.
            return cipherPair.cipher.doFinal(input.getBytes("ASCII"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static byte[] encrypt(byte[] input, String key) {
        try {
            CipherPair cipherPair = createEncryptor(key);
            return cipherPair.cipher.doFinal(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bundles the key string with the Cipher initialised from it, as returned by both factories.
     */
    public static class CipherPair {
        public String key;
        public Cipher cipher;

        public CipherPair(String key, Cipher cipher) {
            this.key = key;
            this.cipher = cipher;
        }
    }

    public static CipherPair createDecryptor(String key) {
        SecretKeySpec skey;
        Cipher c = null;
        try {
            byte[] keyBytes = key.getBytes("ASCII");
            skey = new SecretKeySpec(keyBytes, "AES");
            c = Cipher.getInstance("AES/ECB/NoPadding");
            // Mode 2 is Cipher.DECRYPT_MODE. createEncryptor passes 1, which is
            // Cipher.ENCRYPT_MODE.
            c.init(2, skey);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return new CipherPair(key, c);
    }

    public static CipherPair createEncryptor(String key) {
        SecretKeySpec skey;
        Cipher c = null;
        try {
            byte[] keyBytes = key.getBytes("ASCII");
            skey = new SecretKeySpec(keyBytes, "AES");
            c = Cipher.getInstance("AES/ECB/NoPadding");
            c.init(1, skey);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return new CipherPair(key, c);

    }

    /**
     * Round-trips a string through encryptText and decrypt with the same key, then prints the
     * recovered text and the ciphertext in hex.
     */
    public static void selfTest(String[] args) {
        String enc_key = "";
        byte[] enc_data = encryptText("", enc_key);

        byte[] dec_data = decrypt(enc_data, enc_key);
        System.out.println("" + new String(dec_data));

        System.out.println("***********************************************");
        try {
            System.out.println("" + toHex(enc_data));
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }


    public static String toHexUpper(byte[] buf) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            String code = Integer.toHexString(buf[i] & 0xFF);
            if (code.length() == 1) {
                String code2 = "0" + code;
                code = code2;
            }
            // Same two-digit padding as toHex, but in upper case: byte 10 gives "0A".
            hexString.append(code.toUpperCase());
        }
        return hexString.toString();
    }

    public static byte[] fromHex(String s) {
        // Empty input yields null, not an empty array. Otherwise each pair of characters becomes
        // one byte, high digit times 16 plus low digit: "0A" gives 10 and "ff" gives 255, stored
        // as -1. A trailing odd character is dropped by the length / 2 bound, and a non-hex
        // character throws NumberFormatException.
        if (s.length() < 1) return null;
        byte[] data = new byte[s.length() / 2];
        for (int i = 0; i < s.length() / 2; i++) {
            data[i] = (byte) (Integer.parseInt(s.substring(i * 2, i * 2 + 1), 16) * 16 + Integer.parseInt(s.substring(i * 2 + 1, i * 2 + 2), 16));
        }
        return data;
    }

}
