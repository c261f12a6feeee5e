package com.syvolin.base.util;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * Decoding strips every character outside the alphabet, a wide one whose low byte is a letter
 * included.
 */
public class Base64UtilTest {

    @Test
    public void wideCharacterIsStrippedBeforeDecoding() {
        // U+0141 has the low byte 0x41, the code of 'A'.
        assertArrayEquals("ABC".getBytes(StandardCharsets.US_ASCII), Base64Util.decode("QU\u0141JD"));
    }
}
