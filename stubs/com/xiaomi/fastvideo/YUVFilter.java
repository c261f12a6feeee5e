// Stand-in for Xiaomi's fastvideo GL video renderer (com.xiaomi.fastvideo, not served by any
// registry). The pass that turns decoded Y/U/V planes into a picture;
// nothing is drawn here (see Filter).
package com.xiaomi.fastvideo;

import android.content.Context;

public class YUVFilter extends Filter {
    private int[] yuvTextures;

    public YUVFilter(Context context) {
    }

    public void setYuvTextures(int[] textures) {
        this.yuvTextures = textures;
    }
}
