// Stand-in for the camera vendor's native H.264/H.265 decoder SDK (com.decoder.xiaomi, not
// served by any registry). The native decoder is absent: nothing decodes, decodeDecoder()
// answers false and toTextureDecoder() answers -1, so callers take their failure paths.
package com.decoder.xiaomi;

public abstract class FrameDecoder {
    protected FrameDecoder(int codecId) {
    }

    public boolean decodeDecoder(byte[] data, int length, long timeStamp) {
        return false;
    }

    public int toTextureDecoder(int textureY, int textureU, int textureV) {
        return -1;
    }

    public int getWidthDecoder() {
        return 0;
    }

    public int getHeightDecoder() {
        return 0;
    }

    public void releaseDecoder() {
    }
}
