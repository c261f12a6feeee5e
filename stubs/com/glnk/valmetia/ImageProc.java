// Stand-in for the camera vendor's native fisheye-correction library (com.glnk.valmetia, native
// code that no registry serves). The native library is absent: no image handle is ever made
// (getEffectiveImg answers 0), sizes are 0, the correction steps do nothing and answer -1.
package com.glnk.valmetia;

public class ImageProc {
    private static final int NO_LIBRARY = -1;

    private ImageProc() {
    }

    public static void getEffectiveRect(int[] pixels, int width, int height, int[] effectiveRect) { }
    public static int getEffectiveImgSize(int[] effectiveRect, int[] effectiveSize) { return 0; }
    public static long getEffectiveImg(int[] pixels, int width, int height, long matHandle, int[] effectiveRect,
                                       int effectiveImgSize, int[] effectiveSize) { return 0L; }
    public static void releaseMat(long matHandle) { }
    public static int getAllCorWidth2(int effectiveImgSize) { return 0; }
    public static int getAllCorHeight2(int effectiveImgSize) { return 0; }
    public static int getPartCorImgWidth(int effectiveImgSize) { return 0; }
    public static int getPartCorImgWidth2(int effectiveImgSize) { return 0; }
    public static int getPartCorImgHeight(int effectiveImgSize, float y2xRatio) { return 0; }
    public static int getPartCorImgHeight2(int effectiveImgSize, float y2xRatio) { return 0; }
    public static int createTable2(long matHandle, Long table1, Long table2) { return NO_LIBRARY; }
    public static int allCorrection(long matHandle, int width, int height, int[] pixels, Long table1, Long table2) { return NO_LIBRARY; }
    public static int reversePartCorrection(long matHandle, int[] pixels, int halfHeight, Float angle, float ratio) { return NO_LIBRARY; }
    public static int reversePartCorrection2(long matHandle, int[] pixels, int partWidth, int halfHeight, int effectiveImgSize, float ratio) { return NO_LIBRARY; }
    public static int left(Float angle, float step, Float out) { return NO_LIBRARY; }
    public static int right(Float angle, float step, Float out) { return NO_LIBRARY; }
    public static int up(Long halfHeight, int step, int effectiveImgSize, int partHeight, int current) { return NO_LIBRARY; }
    public static int down(Long halfHeight, int step, int current) { return NO_LIBRARY; }
    public static int left2(Long partWidth, int step, int effectiveImgSize, int width, int current) { return NO_LIBRARY; }
    public static int right2(Long partWidth, int step, int current) { return NO_LIBRARY; }
    public static int up2(Long halfHeight, int step, int effectiveImgSize, int partHeight, int current) { return NO_LIBRARY; }
    public static int down2(Long halfHeight, int step, int current) { return NO_LIBRARY; }
}
