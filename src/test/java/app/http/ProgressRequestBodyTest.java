package app.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import okio.Buffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Recorded voice memos are uploaded as a file body, sent in 8 KiB chunks: all of it, in order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProgressRequestBodyTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void wholeFileIsSent() throws Exception {
        byte[] audio = new byte[20000];
        for (int i = 0; i < audio.length; i++) {
            audio[i] = (byte) (i * 13);
        }
        File file = tmp.newFile("memo.aac");
        Files.write(file.toPath(), audio);

        ProgressRequestBody body = new ProgressRequestBody(file, null, null);
        Buffer sent = new Buffer();
        body.writeTo(sent);

        assertEquals(20000, body.contentLength());
        assertArrayEquals(audio, sent.readByteArray());
    }
}
