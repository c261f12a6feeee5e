package com.sydero.mobileipc;

/**
 * Stand-in for the kami_core session's native YUV bridge (the vendor's library is not in the
 * source): its I420 frame operations (crop, scale, rotate, and conversion to ARGB for the
 * preview), done in Java. An I420 frame is a w*h Y plane followed by (w/2)*(h/2) U and V planes.
 */
public final class YuvBridge {

    private YuvBridge() {
    }

    public static int i420BufferSize(int width, int height) {
        return width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2);
    }

    /** Copies the cropW x cropH rectangle at (cropX, cropY) of src into dst. */
    public static int nativeCropI420(byte[] src, int srcW, int srcH, byte[] dst,
                                     int cropX, int cropY, int cropW, int cropH) {
        if (cropX < 0 || cropY < 0 || cropX + cropW > srcW || cropY + cropH > srcH) {
            return -1;
        }
        int srcCw = (srcW + 1) / 2, srcCh = (srcH + 1) / 2;
        int dstCw = (cropW + 1) / 2, dstCh = (cropH + 1) / 2;
        for (int y = 0; y < cropH; y++) {
            System.arraycopy(src, (cropY + y) * srcW + cropX, dst, y * cropW, cropW);
        }
        int srcU = srcW * srcH, srcV = srcU + srcCw * srcCh;
        int dstU = cropW * cropH, dstV = dstU + dstCw * dstCh;
        int cx = cropX / 2, cy = cropY / 2;
        for (int y = 0; y < dstCh; y++) {
            System.arraycopy(src, srcU + (cy + y) * srcCw + cx, dst, dstU + y * dstCw, dstCw);
            System.arraycopy(src, srcV + (cy + y) * srcCw + cx, dst, dstV + y * dstCw, dstCw);
        }
        return 0;
    }

    /** Scales src (srcW x srcH) to dstW x dstH into dst, bilinear on each plane. */
    public static int nativeScaleI420(byte[] src, int srcW, int srcH, byte[] dst, int dstW, int dstH) {
        int srcCw = (srcW + 1) / 2, srcCh = (srcH + 1) / 2;
        int dstCw = (dstW + 1) / 2, dstCh = (dstH + 1) / 2;
        scalePlane(src, 0, srcW, srcH, dst, 0, dstW, dstH);
        int srcU = srcW * srcH, dstU = dstW * dstH;
        scalePlane(src, srcU, srcCw, srcCh, dst, dstU, dstCw, dstCh);
        scalePlane(src, srcU + srcCw * srcCh, srcCw, srcCh, dst, dstU + dstCw * dstCh, dstCw, dstCh);
        return 0;
    }

    private static void scalePlane(byte[] src, int so, int sw, int sh, byte[] dst, int d0, int dw, int dh) {
        for (int y = 0; y < dh; y++) {
            // Fixed point, 16 fractional bits, sampling at pixel centres.
            long fy = Math.max(0L, ((long) (2 * y + 1) * sh << 16) / (2L * dh) - (1 << 15));
            int y0 = Math.min((int) (fy >> 16), sh - 1), y1 = Math.min(y0 + 1, sh - 1);
            int wy = (int) (fy & 0xffff);
            for (int x = 0; x < dw; x++) {
                long fx = Math.max(0L, ((long) (2 * x + 1) * sw << 16) / (2L * dw) - (1 << 15));
                int x0 = Math.min((int) (fx >> 16), sw - 1), x1 = Math.min(x0 + 1, sw - 1);
                int wx = (int) (fx & 0xffff);
                int a = src[so + y0 * sw + x0] & 0xff, b = src[so + y0 * sw + x1] & 0xff;
                int c = src[so + y1 * sw + x0] & 0xff, d = src[so + y1 * sw + x1] & 0xff;
                long top = (long) a * (65536 - wx) + (long) b * wx;
                long bottom = (long) c * (65536 - wx) + (long) d * wx;
                long v = (top * (65536 - wy) + bottom * wy + (1L << 31)) >> 32;
                dst[d0 + y * dw + x] = (byte) v;
            }
        }
    }

    /**
     * Rotates src (w x h) clockwise by degrees (0, 90, 180 or 270) into dst; for 90 and 270 the
     * result is h wide and w tall.
     */
    public static int nativeRotateI420(byte[] src, int w, int h, byte[] dst, int degrees) {
        int cw = (w + 1) / 2, ch = (h + 1) / 2;
        int d = ((degrees % 360) + 360) % 360;
        if (d != 0 && d != 90 && d != 180 && d != 270) {
            return -1;
        }
        rotatePlane(src, 0, w, h, dst, 0, d);
        rotatePlane(src, w * h, cw, ch, dst, w * h, d);
        rotatePlane(src, w * h + cw * ch, cw, ch, dst, w * h + cw * ch, d);
        return 0;
    }

    private static void rotatePlane(byte[] src, int so, int w, int h, byte[] dst, int d0, int degrees) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                byte v = src[so + y * w + x];
                switch (degrees) {
                    case 90:
                        dst[d0 + x * h + (h - 1 - y)] = v;
                        break;
                    case 180:
                        dst[d0 + (h - 1 - y) * w + (w - 1 - x)] = v;
                        break;
                    case 270:
                        dst[d0 + (w - 1 - x) * h + y] = v;
                        break;
                    default:
                        dst[d0 + y * w + x] = v;
                }
            }
        }
    }

    /** Converts an I420 frame to ARGB_8888 pixels (BT.601, limited range), row stride w. */
    public static int[] i420ToARGB(byte[] i420, int w, int h) {
        int[] argb = new int[w * h];
        int cw = (w + 1) / 2, ch = (h + 1) / 2;
        int uo = w * h, vo = uo + cw * ch;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int yy = Math.max((i420[y * w + x] & 0xff) - 16, 0) * 298;
                int ci = (y / 2) * cw + (x / 2);
                int u = (i420[uo + ci] & 0xff) - 128;
                int v = (i420[vo + ci] & 0xff) - 128;
                int r = clamp((yy + 409 * v + 128) >> 8);
                int g = clamp((yy - 100 * u - 208 * v + 128) >> 8);
                int b = clamp((yy + 516 * u + 128) >> 8);
                argb[y * w + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return argb;
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : Math.min(c, 255);
    }
}
