// Stand-in for Xiaomi's fastvideo GL video renderer (com.xiaomi.fastvideo, not served by any
// registry). GL error checks; no GL call is made here, so there is
// never an error to report.
package com.xiaomi.fastvideo;

public class RendererUtils {
    private RendererUtils() {
    }

    public static void checkGlError(String op) {
    }
}
