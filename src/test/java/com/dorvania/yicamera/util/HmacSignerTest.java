package com.dorvania.yicamera.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The password that sign-in sends is HmacSigner's HMAC-SHA256 of it, in Base64 without a line break. */
public class HmacSignerTest {

    @Test
    public void signsWithHmacSha256InBase64() {
        HmacSigner signer = new HmacSigner();
        signer.setKey("Jefe");
        // RFC 4231, test case 2
        assertEquals("W9zBRr9gdU5qBCQmCJV1x1oAPwidJzmDnexYuWTsOEM=", signer.sign("what do ya want for nothing?"));
        signer.setKey("another key");
        assertNotEquals("W9zBRr9gdU5qBCQmCJV1x1oAPwidJzmDnexYuWTsOEM=", signer.sign("what do ya want for nothing?"));
    }
}
