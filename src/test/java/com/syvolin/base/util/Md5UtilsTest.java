package com.syvolin.base.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The MD5 the app sends with an uploaded file (custom alarm voice, face features) and with a
 * hashed password: lower-case hex, two digits a byte. Expected values are RFC 1321's test suite.
 */
public class Md5UtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void uploadedFileHashIsItsMd5InLowerCaseHex() throws Exception {
        File voice = tmp.newFile("alarm.aac");
        Files.write(voice.toPath(), "message digest".getBytes(StandardCharsets.US_ASCII));

        assertEquals("f96b697d7cb7938d525a2f31aaf161d0", Md5Utils.getFileMd5(voice));
        assertEquals("", Md5Utils.getFileMd5(new File(tmp.getRoot(), "missing.aac")));
    }

    @Test
    public void textAndBytesHashAlike() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.getStringMd5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Utils.getBytesMd5(new byte[0]));
        assertEquals("", Md5Utils.getStringMd5(null));
    }

    @Test
    public void hexKeepsLeadingZerosOfEveryByte() {
        byte[] bytes = {0x00, 0x0a, (byte) 0xff, 0x10};
        assertEquals("000aff10", Md5Utils.toHexString(bytes));
        assertEquals("000aff10", Md5Utils.bytesToHex(bytes));
        assertEquals("0aff", Md5Utils.toHexStringRange(bytes, 1, 2));
    }
}
