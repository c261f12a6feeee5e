package com.dorvania.yicamera.base;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import okhttp3.MediaType;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The body an upload streams a local file with.
 */
@RunWith(RobolectricTestRunner.class)
public class YiHttpManagerTest {

    private static long openHandlesOf(File file) throws Exception {
        Path target = file.toPath().toRealPath();
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).equals(target);
                } catch (Exception e) {
                    return false;
                }
            }).count();
        }
    }

    @Test
    public void anUploadedFileIsClosedOnceItIsWritten() throws Exception {
        File file = File.createTempFile("upload", ".jpg");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[20000]);
        Buffer sink = new Buffer();

        new YiHttpManager.ProgressRequestBody(file, MediaType.parse("image/jpeg"), null).writeTo(sink);

        assertEquals(20000, sink.size());
        assertEquals(0, openHandlesOf(file));
    }
}
