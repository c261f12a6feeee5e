/*
 * Encrypts and decrypts file contents with AES in ECB mode without padding, using the ASCII bytes
 * of a string as the key. Encryption writes a 4-byte header with the plaintext length. It then
 * feeds the input through a wrapper stream that appends zero bytes up to the next multiple of 16,
 * so the cipher only sees whole blocks. Decryption reads the header back and trims the zero fill
 * from the last block. On success, every method except encryptFileInputStream closes the streams
 * it is given, so callers must not reuse them afterwards.
 */
package com.dorvania.yicamera.facetag;

import android.util.Log;

import com.tutk.IOTC.Packet;
import com.syvolin.log.AntsLog;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class FaceTagCipher {

    /**
     * Shared by every cipher setup here; with NoPadding the cipher accepts only whole 16-byte
     * blocks, which the zero-filling wrapper streams supply on the encrypt side.
     */
    public static String TRANSFORMATION = "AES/ECB/NoPadding";
    public static final String ALGORITHM = "AES";

    public static final String TAG = "FaceTagUtils";

    /**
     * AES block length in bytes; it sets both the copy buffer size and the unit the plaintext is
     * zero-filled to.
     */
    public final static int BLOCK_SIZE = 16;

    /**
     * Returns the length header followed by the ciphertext, or null when the key is empty or the
     * stream is null; the key's ASCII bytes are used as is, so their count must be a valid AES key
     * length or cipher.init throws InvalidKeyException.
     */
    public static byte[] encrypt(final String key, final FileInputStream fileInputStream)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException, IOException {
        if (isEmpty(key)) {
            Log.e(TAG, "AesEncrypt: key cannot be empty");
            return null;
        }

        if (fileInputStream == null) {
            Log.e(TAG, "AesEncrypt: file input stream cannot be null");
            return null;
        }

        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("ASCII"), ALGORITHM);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);


        //这里利用特殊的输入流，让加密长度为文件长度的上限
        InputStream specialInputStream = new InputStream() {
            // Rounds the remaining byte count up and always adds at least one byte: 20 bytes gives
            // (20/16+1)*16 = 32, while 32 bytes gives 48, a whole extra block of zeros.
            private int total = (fileInputStream.available() / BLOCK_SIZE + 1) * BLOCK_SIZE;
            private int count = 0;

            @Override
            public int read() throws IOException {
                int current = fileInputStream.read();
                count ++;
                // count covers real and filler reads alike; after the source ends, reads numbered
                // up to total return 0 and the next returns -1, so with 20 source bytes reads 21
                // to 32 yield zeros and read 33 ends the stream.
                if(current == -1 && count <= total)
                    return 0;
                else
                    return current;
            }
        };

        CipherInputStream cis = new CipherInputStream(specialInputStream, cipher);

        AntsLog.d(TAG, "cis.available() = " + cis.available());
        AntsLog.d(TAG, "fileInputStream.available() = " + fileInputStream.available());
        AntsLog.d(TAG, "specialInputStream.available() = " + specialInputStream.available());

        byte[] b = new byte[BLOCK_SIZE];

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // Nothing has been read from the file yet, so the header records the full original length,
        // not the padded one; decryption uses it to drop the zero fill.
        byteArrayOutputStream.write(Packet.intToByteArray(fileInputStream.available(), false), 0, 4);

        int temp = 0;
        // Each pass appends the whole 16-byte buffer after the header.
        while ((temp = cis.read(b, 0, b.length)) > 0) {
            byteArrayOutputStream.write(b, 0, b.length);
        }

        byteArrayOutputStream.flush();
        byteArrayOutputStream.close();
        cis.close();
        fileInputStream.close();

        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Returns an encrypting stream over the zero-filled input with no length header and closes
     * nothing, so the caller owns the returned stream; there is no empty-key or null-stream check
     * here.
     */
    public static CipherInputStream encryptFileInputStream(final String key, final FileInputStream fileInputStream)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException
                , UnsupportedEncodingException {
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("ASCII"), ALGORITHM);

        //这里利用特殊的输入流，让加密长度为文件长度的上限
        InputStream specialInputStream = null;
        // available() in the wrapper's field initialiser can throw IOException; such an exception
        // is only printed and specialInputStream stays null.
        try {
            specialInputStream = new InputStream() {
                private int total = (fileInputStream.available() / BLOCK_SIZE + 1) * BLOCK_SIZE;
                private int count = 0;

                @Override
                public int read() throws IOException {
                    int current = fileInputStream.read();
                    count ++;
                    if(current == -1 && count <= total)
                        return 0;
                    else
                        return current;
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        CipherInputStream cis = new CipherInputStream(specialInputStream, cipher);

        return cis;
    }

    /**
     * Writes the same header-plus-ciphertext layout as encrypt straight into fileOutputStream, or
     * returns without writing when the key is empty or either stream is null.
     */
    public static void encryptToStream(final String key, final FileInputStream fileInputStream, final FileOutputStream fileOutputStream)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException, IOException {
        if (isEmpty(key)) {
            Log.e(TAG, "AesEncrypt: key cannot be empty");
            return;
        }

        if (fileInputStream == null || fileOutputStream == null) {
            Log.e(TAG, "AesEncrypt: file input stream or file output stream cannot be null");
            return;
        }

        //这里利用特殊的输入流，让加密长度为文件长度的上限
        InputStream specialInputStream = null;
        try {
            specialInputStream = new InputStream() {
                private int total = (fileInputStream.available() / BLOCK_SIZE + 1) * BLOCK_SIZE;
                private int count = 0;

                @Override
                public int read() throws IOException {
                    int current = fileInputStream.read();
                    count ++;
                    if(current == -1 && count <= total)
                        return 0;
                    else
                        return current;
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Read before any byte is consumed, so the header holds the full plaintext length.
        int fileSize = fileInputStream.available();

        fileOutputStream.write(Packet.intToByteArray(fileSize, false), 0, 4);

        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("ASCII"), ALGORITHM);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);

        CipherInputStream cis = new CipherInputStream(specialInputStream, cipher);

        byte[] b = new byte[BLOCK_SIZE];

        int temp = 0;
        while ((temp = cis.read(b, 0, b.length)) > 0) {
            fileOutputStream.write(b, 0, b.length);
        }

        fileOutputStream.flush();
        fileOutputStream.close();
        cis.close();
        fileInputStream.close();

        return;
    }


    /**
     * Reverses encrypt: reads the length header, decrypts the rest block by block and returns
     * exactly that many plaintext bytes.
     */
    public static byte[] decryptFile(final String key, final FileInputStream fileInputStream)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException, IOException, InvalidAlgorithmParameterException {
        if (isEmpty(key)) {
            Log.e(TAG, "AesDecrypt: key cannot be empty");
            return null;
        }

        if (fileInputStream == null) {
            Log.e(TAG, "AesDecrypt: file input stream cannot be null");
            return null;
        }

        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("ASCII"), ALGORITHM);

        // the first 4 bytes hold the plaintext length
        byte[] realBytes = new byte[4];
        fileInputStream.read(realBytes, 0, 4);

        int realSize = Packet.byteArrayToInt(realBytes, 0, false);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        CipherInputStream cis = new CipherInputStream(fileInputStream, cipher);

        byte[] b = new byte[BLOCK_SIZE];

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int temp = 0;
        // For a 20-byte file stored as 32 bytes of ciphertext, the first block writes 16 and
        // leaves realSize at 4, the second is cut to 4 and leaves 0, and any further all-filler
        // block writes nothing.
        while ((temp = cis.read(b, 0, b.length)) > 0) {

            if (realSize < b.length) {  // last block: write only the remaining plaintext bytes
                temp = realSize;
            }

            byteArrayOutputStream.write(b, 0, temp);

            realSize -= temp;
        }

        byteArrayOutputStream.flush();
        byteArrayOutputStream.close();
        cis.close();
        fileInputStream.close();

        return byteArrayOutputStream.toByteArray();
    }



    /**
     * Stream form of decryptFile that accepts any InputStream and OutputStream and writes the
     * trimmed plaintext to the output.
     */
    public static void decryptToStream(final String key, final InputStream fileInputStream, final OutputStream fileOutputStream)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException, IOException, InvalidAlgorithmParameterException {
        if (isEmpty(key)) {
            Log.e(TAG, "AesDecrypt: key cannot be empty");
            return;
        }

        if (fileInputStream == null || fileOutputStream == null) {
            Log.e(TAG, "AesDecrypt: file input stream or file output stream cannot be null");
            return;
        }

        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("ASCII"), ALGORITHM);

        // the first 4 bytes hold the plaintext length
        byte[] realBytes = new byte[4];
        fileInputStream.read(realBytes, 0, 4);

        int realSize = Packet.byteArrayToInt(realBytes, 0, false);

        Cipher cipher =  Cipher.getInstance(TRANSFORMATION);
        System.out.println(cipher.getAlgorithm());
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        CipherInputStream cis = new CipherInputStream(fileInputStream, cipher);

        byte[] b = new byte[BLOCK_SIZE];

        int temp = 0;
        while ((temp = cis.read(b, 0, b.length)) > 0) {

            if (realSize < b.length) {  // last block: write only the remaining plaintext bytes
                temp = realSize;
            }
            fileOutputStream.write(b, 0, temp);
            realSize -= temp;
        }

        fileOutputStream.flush();
        fileOutputStream.close();
        cis.close();
        fileInputStream.close();

        return;
    }


    /**
     * Null and zero-length input count as empty; this is the guard that makes the four checking
     * methods return early.
     */
    public static boolean isEmpty(CharSequence s) {
        if (s == null) {
            return true;
        } else {
            return s.length() == 0;
        }
    }
}
