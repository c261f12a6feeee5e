// Stand-in for Xiaomi's fastvideo GL video renderer (com.xiaomi.fastvideo, not served by any
// registry): one encoded video frame handed to the renderer.
package com.xiaomi.fastvideo;

public class VideoFrame {
    public byte[] data;
    public int width;
    public int height;
    public short codecId;
    public long timeStamp;
    public boolean isIFrame;
}
