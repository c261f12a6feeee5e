package com.dorvania.yicamera.facetag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Face recognition alerts: face images are uploaded and face-feature packages downloaded as a
 * 4-byte plaintext length followed by AES-ECB blocks of the zero-padded file; decrypting gives
 * back exactly the file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FaceTagCipherTest {

    private static final String KEY = "0123456789abcdef";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File file(String name, int size) throws Exception {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i * 7 + 1);
        }
        File f = tmp.newFile(name);
        Files.write(f.toPath(), data);
        return f;
    }

    @Test
    public void uploadedFaceImageIsZeroPaddedAesAndDecryptsBack() throws Exception {
        File image = file("face.jpg", 20);
        byte[] plain = Files.readAllBytes(image.toPath());

        byte[] sent = FaceTagCipher.encrypt(KEY, new FileInputStream(image));

        assertEquals(4 + 32, sent.length);
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("ASCII"), "AES"));
        assertArrayEquals(aes.doFinal(Arrays.copyOf(plain, 32)), Arrays.copyOfRange(sent, 4, sent.length));

        File received = tmp.newFile("received.bin");
        Files.write(received.toPath(), sent);
        assertArrayEquals(plain, FaceTagCipher.decryptFile(KEY, new FileInputStream(received)));
    }

    @Test
    public void featurePackageOfWholeBlocksSurvivesTheStreamRoundTrip() throws Exception {
        File features = file("features.tar", 32);
        File encrypted = new File(tmp.getRoot(), "features.tar_enc");

        FaceTagCipher.encryptToStream(KEY, new FileInputStream(features), new FileOutputStream(encrypted));
        assertEquals(4 + 48, encrypted.length());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FaceTagCipher.decryptToStream(KEY, new ByteArrayInputStream(Files.readAllBytes(encrypted.toPath())), out);
        assertArrayEquals(Files.readAllBytes(features.toPath()), out.toByteArray());
    }

    @Test
    public void noKeyMeansNothingIsEncrypted() throws Exception {
        assertNull(FaceTagCipher.encrypt("", new FileInputStream(file("face2.jpg", 5))));
        assertNull(FaceTagCipher.decryptFile(null, new FileInputStream(file("face3.jpg", 5))));
    }
}
