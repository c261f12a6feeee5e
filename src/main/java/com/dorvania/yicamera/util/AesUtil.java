/*
 * Provides AES encryption and decryption keyed by the raw ASCII bytes of a password, plus hex
 * conversion. getEncryptCipher and getDecryptCipher build a fresh cipher on every call. The
 * encrypt and decrypt helpers use them and turn any failure into a printed stack trace and a null
 * result. With no padding, data given to the ciphers must be a multiple of 16 bytes long.
 */
package com.dorvania.yicamera.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    /**
     * Produces lowercase hex, two characters per byte. Masking with 0xFF turns a negative byte
     * such as -1 into 255, giving "ff", and a single digit like "5" is left-padded to "05". An
     * empty array gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        String temp;
        String ret = "";

        for (int i = 0; i < bytes.length; i++) {
            temp = Integer.toHexString(bytes[i] & 0xFF);
            if (temp.length() == 1) {
                ret += "0" + temp;
            } else {
                ret += temp;
            }
        }
        return ret;
    }

    /**
     * Decrypts len bytes starting at start. An invalid key, a length not divisible by 16, or the
     * IllegalStateException from getDecryptCipher all end as null.
     */
    public static byte[] decryptBytes(byte[] data, int start, int len, String privateKey) {
        byte[] outData = null;
        try {
            CipherHolder cipherHolder = getDecryptCipher(privateKey);
            Cipher cipher = cipherHolder.cipher;
            return cipher.doFinal(data, start, len);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outData;
    }

    public static byte[] encryptString(String content, String privateKey) {
        byte[] outData = null;
        try {
            CipherHolder cipherHolder = getEncryptCipher(privateKey);
            Cipher cipher = cipherHolder.cipher;
            return cipher.doFinal(content.getBytes("ASCII"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outData;
    }

    public static byte[] encryptBytes(byte[] data, String privateKey) {
        byte[] outData = null;
        try {
            CipherHolder cipherHolder = getEncryptCipher(privateKey);
            Cipher cipher = cipherHolder.cipher;
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outData;
    }

    public static class CipherHolder {
        public String password;
        public Cipher cipher;

        public CipherHolder(String pwd, Cipher cipher) {
            this.password = pwd;
            this.cipher = cipher;
        }
    }

    public static CipherHolder getDecryptCipher(String password) {
        Cipher decrCipher = null;
        try {
            byte[] raw = password.getBytes("ASCII");
            // The key is the raw password bytes, so AES accepts it only when the password is 16,
            // 24 or 32 ASCII characters long. Other lengths make init fail and surface as
            // IllegalStateException.
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            decrCipher = Cipher.getInstance("AES/ECB/NoPadding");
            decrCipher.init(Cipher.DECRYPT_MODE, skeySpec);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return new CipherHolder(password, decrCipher);
    }

    public static CipherHolder getEncryptCipher(String password) {
        Cipher encrCipher = null;
        try {
            byte[] raw = password.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            encrCipher = Cipher.getInstance("AES/ECB/NoPadding");
            encrCipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return new CipherHolder(password, encrCipher);
    }

    public static String bytesToHexUpper(byte[] buf) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Parses two hex digits per byte, so "0aF3" gives 0x0A then 0xF3, which casts to -13. Empty
     * input returns null, a trailing odd character is ignored, and a non-hex character throws
     * NumberFormatException.
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString.length() < 1)
            return null;
        byte[] result = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length() / 2; i++) {
            int high = Integer.parseInt(hexString.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexString.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }
}
