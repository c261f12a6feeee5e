// Stand-in for the vendor's TNP P2P camera SDK (com.tnp, not served by any registry): of the SDK's
// camera only the listener that asks a video sender for a key frame is used here.
package com.tnp;

public class TnpCamera {
    private TnpCamera() {
    }

    public interface SendVideoListener {
        void forceKeyFrame();
    }
}
