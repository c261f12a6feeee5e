// Stand-in for Xiaomi's fastvideo GL video renderer (com.xiaomi.fastvideo, not served by any
// registry): how the renderer reports decoder trouble and speed to its owner.
package com.xiaomi.fastvideo;

public interface HardDecodeExceptionCallback {
    void onHardDecodeException(Exception e);

    void onOtherException(Throwable t);

    void onDecodePerformance(long averageMicros);
}
