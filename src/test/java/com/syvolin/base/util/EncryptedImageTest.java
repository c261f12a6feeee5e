package com.syvolin.base.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.util.Pair;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Encrypted alert images and videos: ImageLoader2 hands Glide an "shttp://local" URL carrying the
 * real address and the password; GlideImageFetcher (and VideoDownloadTask) read them back and
 * decrypt the download: a little-endian plaintext length, then AES-ECB blocks under the
 * password's first 16 characters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EncryptedImageTest {

    @Test
    public void secretUrlGivesBackTheAddressAndPassword() {
        for (String origin : new String[] {"https://oss.example.com/alert/a.jpg?Expires=1714568400&Signature=ab%2Fcd",
                "https://cdn.example.com/xy~cam/a.jpg"}) {
            Pair<String, String> parsed = SecretUrlBuilder.parseSecretUrl(SecretUrlBuilder.buildUrl(origin, "pw0123"));
            assertEquals(origin, parsed.first);
            assertEquals("pw0123", parsed.second);
        }
    }

    @Test
    public void downloadDecryptsUnderTheFirst16CharactersOfThePassword() throws Exception {
        byte[] image = new byte[20];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (0xF0 - i * 3);
        }
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes("ASCII"), "AES"));
        byte[] blocks = aes.doFinal(Arrays.copyOf(image, 32));
        byte[] download = ByteBuffer.allocate(4 + 32).order(ByteOrder.LITTLE_ENDIAN).putInt(20).put(blocks).array();

        byte[] plain = ByteIntReader.decryptPrefixed(download, "0123456789abcdefEXTRA");

        assertArrayEquals(image, plain);
    }
}
