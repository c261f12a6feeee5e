package image.yuv;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * The phone's own camera frames (CameraController) are turned upright by the sensor rotation and
 * sent as I420: NV21 luma rotated pixel by pixel, its V/U pairs rotated per 2x2 block.
 */
public class YuvFrameUtilsTest {

    private static byte[] b(int... v) {
        byte[] out = new byte[v.length];
        for (int i = 0; i < v.length; i++) {
            out[i] = (byte) v[i];
        }
        return out;
    }

    // 4x4: luma 0..15 row by row; chroma blocks (V,U) (10,20) (11,21) / (12,22) (13,23)
    private static final byte[] FRAME = b(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,
            10, 20, 11, 21, 12, 22, 13, 23);

    @Test
    public void framesRotateByQuarterTurnsAndBecomeI420() {
        assertArrayEquals(b(12, 8, 4, 0, 13, 9, 5, 1, 14, 10, 6, 2, 15, 11, 7, 3, 12, 22, 10, 20, 13, 23, 11, 21),
                YuvFrameUtils.rotate90Yuv(FRAME, new byte[24], 4, 4));
        assertArrayEquals(b(15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 13, 23, 12, 22, 11, 21, 10, 20),
                YuvFrameUtils.rotate180Yuv(FRAME, new byte[24], 4, 4));
        assertArrayEquals(b(3, 7, 11, 15, 2, 6, 10, 14, 1, 5, 9, 13, 0, 4, 8, 12, 11, 21, 13, 23, 10, 20, 12, 22),
                YuvFrameUtils.rotate270Yuv(FRAME, new byte[24], 4, 4));
        // 4 wide, 2 high: upright it is 2 wide, 4 high
        assertArrayEquals(b(4, 0, 5, 1, 6, 2, 7, 3, 10, 20, 11, 21),
                YuvFrameUtils.rotate90Yuv(b(0, 1, 2, 3, 4, 5, 6, 7, 10, 20, 11, 21), new byte[12], 4, 2));

        assertArrayEquals(b(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 20, 21, 22, 23, 10, 11, 12, 13),
                YuvFrameUtils.nv21ToI420(FRAME, 4, 4));
    }

    @Test
    public void swappingChromaTurnsEachVuPairIntoUvAndKeepsLuma() {
        byte[] out = new byte[24];
        YuvFrameUtils.swapChromaOrder(FRAME, out, 4, 4);
        assertArrayEquals(b(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 20, 10, 21, 11, 22, 12, 23, 13), out);
    }
}
