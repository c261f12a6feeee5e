/*
 * AES helpers that turn text into an encoded ciphertext string and back. encrypt and decrypt
 * supply a built-in key, an IV and the AES/CBC/PKCS5Padding transformation, then delegate to the
 * WithKey methods. Those methods convert strings to UTF-8 bytes and call the byte-level methods,
 * with EncodingUtil encoding the cipher output and decoding the input. Cipher failures are printed
 * and reported through the return value: decryption yields "" and encryption yields null.
 */
package com.fl.saas;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesUtil {

    // 解密
    public static String decrypt(String cipherText) {
        // 使用默认密钥和初始向量
        String encryptWithKey = decryptWithKey(
                cipherText,
                "YOUR_AES_KEY_16B",
                "ABCDEF1234567890",
                "AES/CBC/PKCS5Padding"
        );
        return encryptWithKey;
    }

    // 加密
    public static String encrypt(String plainText) {
        // 使用默认密钥和初始向量
        return encryptWithKey(plainText, "YOUR_AES_KEY_16B", "ABCDEF1234567890", "AES/CBC/PKCS5Padding");
    }

    //解密
    public static String decryptWithKey(String cipherText, String key, String initVector, String constantKey) {
        // A null initVector leaves iv null, which makes decryptBytes initialize the cipher without
        // an IV.
        byte[] iv = null;
        if (initVector != null) {
            iv = initVector.getBytes(StandardCharsets.UTF_8);
        }
        try {
            byte[] decoded = EncodingUtil.decode(cipherText);
            // 解密操作并转码为字符串
            return new String(Objects.requireNonNull(AesUtil.decryptBytes(decoded, key.getBytes(StandardCharsets.UTF_8), iv, constantKey)),
                    StandardCharsets.UTF_8);
        } catch (UnsupportedEncodingException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    //加密
    public static String encryptWithKey(String plainText, String key, String initVector, String constantKey) {
        // Nothing is caught in this method, so a null plainText or key throws NullPointerException
        // to the caller.
        byte[] iv = null;
        if (initVector != null) {
            iv = initVector.getBytes(StandardCharsets.UTF_8);
        }
        // 加密操作并转码
        return AesUtil.encryptBytes(plainText.getBytes(StandardCharsets.UTF_8),
                key.getBytes(StandardCharsets.UTF_8), iv, constantKey);
    }

    /**
     * constantKey is the transformation name passed to Cipher.getInstance. The key bytes go
     * straight into SecretKeySpec, so their length must be a valid AES size (16, 24 or 32 bytes);
     * otherwise init throws and null is returned.
     */
    public static byte[] decryptBytes(byte[] encryptedData, byte[] secretString, byte[] initVector, String constantKey) {
        byte[] decrypted = null;
        try {
            SecretKeySpec secretKey = new SecretKeySpec(secretString, "AES");
            Cipher cipher = Cipher.getInstance(constantKey);
            if (initVector != null) {
                cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(initVector));
            } else {
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
            }
            decrypted = cipher.doFinal(encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypted;
    }

    /**
     * Uses the same cipher setup as decryptBytes, but in encrypt mode. The raw ciphertext passes
     * through EncodingUtil.encode so it can travel as a String, and any exception yields null.
     */
    public static String encryptBytes(byte[] message, byte[] secretString, byte[] initVector, String constantKey) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(secretString, "AES");
            Cipher cipher = Cipher.getInstance(constantKey);
            if (initVector != null) {
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(initVector));
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            }
            byte[] encrypted = cipher.doFinal(message);
            return EncodingUtil.encode(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
