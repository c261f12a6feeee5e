package com.syvolin.base.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * Upper-case hex keeps two digits per byte, so it decodes back to the same bytes.
 */
public class AesHexCodecTest {

    @Test
    public void byteBelowSixteenKeepsItsLeadingZero() {
        byte[] bytes = {0x0A, (byte) 0xFF};

        assertArrayEquals(bytes, AesHexCodec.fromHex(AesHexCodec.toHexUpper(bytes)));
    }
}
