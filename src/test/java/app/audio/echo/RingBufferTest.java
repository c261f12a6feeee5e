package app.audio.echo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * Two-way audio's echo canceller passes microphone and speaker audio between threads through
 * RingBuffers: bytes come out in the order they went in, also across the end of the array, and a
 * read asking for more than was written gets nothing.
 */
public class RingBufferTest {

    private static byte[] bytes(int n, int seed) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            b[i] = (byte) (i * 31 + seed);
        }
        return b;
    }

    @Test
    public void bytesComeOutInOrderAcrossTheWrapAndShortReadsGetNothing() {
        RingBuffer ring = new RingBuffer();
        int nearEnd = ring.buffer.length - 576;
        byte[] first = bytes(nearEnd, 1);
        assertEquals(nearEnd, ring.write2(first, 0, nearEnd));
        byte[] out = new byte[nearEnd];
        assertEquals(nearEnd, ring.read2(out, 0, nearEnd));
        assertArrayEquals(first, out);

        // 1280 bytes of PCM: 576 at the end of the array, 704 at its start
        byte[] frame = bytes(1280, 7);
        assertEquals(1280, ring.write2(frame, 0, 1280));
        byte[] got = new byte[1280];
        assertEquals(-3, ring.read2(got, 0, 1281));
        assertEquals(1280, ring.read2(got, 0, 1280));
        assertArrayEquals(frame, got);
        assertEquals(-2, ring.read2(got, 0, 1));

        ring.write2(frame, 0, 10);
        byte[] tail = new byte[14];
        assertEquals(10, ring.read2(tail, 4, 10));
        assertArrayEquals(Arrays.copyOf(frame, 10), Arrays.copyOfRange(tail, 4, 14));
    }
}
