// Stand-in for the camera SDK's device link (the vendor's P2P camera SDK is not rebuilt here):
// one decoded YUV420p frame, kept on disk as a snapshot.
package com.syvolin.camera.sdk;

import java.io.Serializable;

public class YUVData implements Serializable {
    public byte[] yuvbuf;
    public int width;
    public int height;

    public YUVData() {
    }
}
