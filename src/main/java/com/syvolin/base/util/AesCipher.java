/*
 * Holds one AES key and encrypts or decrypts whole byte arrays with it, using the transformation
 * string stored in the transformation field. The no-argument constructor generates a fresh 256-bit
 * key, while the byte-array constructor wraps key bytes supplied by the caller. Either way,
 * secretKey and keyBytes describe the same key. encrypt and decrypt each build a new Cipher on
 * every call, so an instance keeps no cipher state between calls.
 */
package com.syvolin.base.util;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {


    /**
     * Read on every encrypt and decrypt call, so changing this public field after construction
     * takes effect at the next call.
     */
    public String transformation = "AES/ECB/PKCS7Padding";
    public final String algorithm = "AES";
    public SecretKey secretKey;
    public byte[] keyBytes;

    public AesCipher() {
        keyBytes = generateKey();
        secretKey = new SecretKeySpec(keyBytes, algorithm);
    }

    /**
     * Returns the encoded bytes of a key from an AES KeyGenerator set to 256 bits, which is 32
     * bytes.
     */
    public final byte[] generateKey() {
        KeyGenerator keyGenerator = null;
        try {
            keyGenerator = KeyGenerator.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        keyGenerator.init(256);
        SecretKey secretKey = keyGenerator.generateKey();
        return secretKey.getEncoded();
    }

    /**
     * 解密
     */
    public byte[] decrypt(byte[] encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        byte[] original = cipher.doFinal(encrypted);

        return original;
    }

    /**
     * 加密
     */
    public byte[] encrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(data);
    }

    public AesCipher(byte[] keyBytes) {
        this.keyBytes = keyBytes;
        secretKey = new SecretKeySpec(keyBytes, algorithm);
    }

    public byte[] getKeyBytes() {
        return keyBytes;
    }
}
