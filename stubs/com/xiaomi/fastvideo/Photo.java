// Stand-in for Xiaomi's fastvideo GL video renderer (com.xiaomi.fastvideo, not served by any
// registry). A picture held by the renderer (a GL texture in the
// real one); here only its size is kept, as no GL context exists.
package com.xiaomi.fastvideo;

public class Photo {
    private int width;
    private int height;

    private Photo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static Photo create(int width, int height) {
        return new Photo(width, height);
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public void updateSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void clear() {
        width = 0;
        height = 0;
    }
}
