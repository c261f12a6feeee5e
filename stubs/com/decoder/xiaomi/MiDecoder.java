// Stand-in for the camera vendor's native decoder SDK (com.decoder.xiaomi, not served by any
// registry): the MiDecoder variant, which decodes nothing here (see FrameDecoder).
package com.decoder.xiaomi;

public class MiDecoder extends FrameDecoder {
    public MiDecoder(int codecId) {
        super(codecId);
    }
}
