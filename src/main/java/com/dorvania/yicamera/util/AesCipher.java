/*
 * Holds one AES key, either a fresh random 256-bit key or bytes the caller supplies, and encrypts
 * or decrypts whole byte arrays with it, one call each.
 */
package com.dorvania.yicamera.util;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public final String algorithm = "AES";

    public byte[] keyBytes;
    public SecretKey secretKey;

    /**
     * Read on every encrypt and decrypt call, so a change here affects later calls. ECB takes no
     * IV, so init needs only the key.
     */
    public String transformation = "AES/ECB/PKCS7Padding";



    public AesCipher() {
        keyBytes = generateKey();
        secretKey = new SecretKeySpec(keyBytes, algorithm);
    }

    /**
     * The key length is not checked here. A length AES cannot use makes Cipher.init throw when
     * encrypt or decrypt runs.
     */
    public AesCipher(byte[] keyBytes) {
        this.keyBytes = keyBytes;
        secretKey = new SecretKeySpec(keyBytes, algorithm);
    }

    /**
     * Builds a new Cipher on each call, so no state carries between calls. Output is padded to
     * whole 16-byte blocks: for example, 20 bytes in give 32 out.
     */
    public byte[] encrypt(byte[] text) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(text);
    }

    public byte[] decrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        return cipher.doFinal(data);
    }

    /**
     * Draws a random 256-bit key and returns its 32 raw bytes. The SecretKey made here is not
     * kept.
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

    public byte[] getKeyBytes() {
        return keyBytes;
    }
}
