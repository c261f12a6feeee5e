/*
 * Mutable holder for one media frame: its bytes, its timestamp pts, and flags for video and
 * I-frame.
 */
package media;

public class MediaFrame {

    public byte[] data;
    public long pts;
    public boolean isIFrame;
    public boolean isVideo;

    /**
     * The array is kept by reference, not copied, so later writes by the caller show up in data.
     */
    public MediaFrame(boolean isVideo, byte[] data, long pts, boolean isIFrame) {
        this.isVideo = isVideo;
        this.data = data;
        this.pts = pts;
        this.isIFrame = isIFrame;
    }

    public byte[] getData() {
        return data;
    }

    public long getPts() {
        return pts;
    }

    public boolean isIFrame() {
        return isIFrame;
    }

    public boolean isVideo() {
        return isVideo;
    }

    /**
     * Shorter form for frames that are not I-frames; isIFrame is always false here.
     */
    public MediaFrame(boolean isVideo, byte[] data, long pts) {
        this.isVideo = isVideo;
        this.data = data;
        this.pts = pts;
        this.isIFrame = false;
    }
}
