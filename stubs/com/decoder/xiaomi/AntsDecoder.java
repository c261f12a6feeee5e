// Stand-in for the camera vendor's native decoder SDK (com.decoder.xiaomi, not served by any
// registry): the AntsDecoder variant, which decodes nothing here (see FrameDecoder).
package com.decoder.xiaomi;

public class AntsDecoder extends FrameDecoder {
    public AntsDecoder(int codecId) {
        super(codecId);
    }
}
