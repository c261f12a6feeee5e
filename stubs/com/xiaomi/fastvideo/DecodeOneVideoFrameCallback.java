// Stand-in for Xiaomi's fastvideo GL video renderer (com.xiaomi.fastvideo, not served by any
// registry): told when a frame has been decoded.
package com.xiaomi.fastvideo;

public interface DecodeOneVideoFrameCallback {
    void onDecodeOneVideoFrameFinish(VideoFrame frame);
}
