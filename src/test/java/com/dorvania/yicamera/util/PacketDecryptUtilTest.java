package com.dorvania.yicamera.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/**
 * An alert video's packets as the alert download decrypts them (AlertVideoDownloadTask): a
 * little-endian length, then AES-ECB blocks keyed by the first 16 characters of the video password;
 * what follows the length is zeroed.
 */
public class PacketDecryptUtilTest {

    private static final String KEY = "0123456789abcdef";
    private static final byte[] PLAIN = "alert video frame, 32 bytes long".getBytes(StandardCharsets.US_ASCII);

    private static byte[] packet(int length, byte[] plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "AES"));
        byte[] body = cipher.doFinal(plain);
        return ByteBuffer.allocate(4 + body.length).order(ByteOrder.LITTLE_ENDIAN).putInt(length).put(body).array();
    }

    @Test
    public void decryptsAndClearsWhatFollowsTheLength() throws Exception {
        byte[] expected = Arrays.copyOf(Arrays.copyOf(PLAIN, 20), 32);
        assertArrayEquals(expected, PacketDecryptUtil.decryptPacket(packet(20, PLAIN), KEY));
        assertArrayEquals(expected, PacketDecryptUtil.decryptPacket(packet(20, PLAIN), KEY + "tail"));
        assertArrayEquals(PLAIN, PacketDecryptUtil.decryptPacket(packet(32, PLAIN), KEY));
        byte[] cut = Arrays.copyOf(packet(20, PLAIN), 30);
        assertNull(PacketDecryptUtil.decryptPacket(cut, KEY));
    }
}
