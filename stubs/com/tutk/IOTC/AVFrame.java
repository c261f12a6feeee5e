// Stand-in for the TUTK IOTC P2P camera SDK (com.tutk.IOTC, not served by any registry):
// one audio or video frame as received from a camera. Without the SDK no frame comes from a
// device; the project wraps its own bytes in it (e.g. speaker audio) and reads its fields.
package com.tutk.IOTC;

public class AVFrame {
    /** Codec ids and flag bits of the SDK's frame header that the project compares against. */
    public static final byte IPC_FRAME_FLAG_IFRAME = 0x01;

    public short codec_id;
    public byte flags;
    public short frmNo;
    public int frmSize;
    public byte[] frmData;
    public int liveFlag;
    public int videoWidth;
    public int videoHeight;
    public int timeStamp;
    public long timestamp_ms;
    public long dealedTimestampMs;
    public MultiInfo multiInfo = new MultiInfo();
    public PanState panState = new PanState();
    /** Set by the device when its lens is covered. */
    public boolean covered;
    /** The link's incoming and outgoing loss, as the device reports them with the frame. */
    public byte inloss;
    public byte outloss;

    public AVFrame(byte[] data, int size, boolean audio, boolean live) {
        this.frmData = data;
        this.frmSize = size;
        this.liveFlag = live ? 1 : 0;
    }

    /** Sample rate in Hz from the audio flag bits (bits 2..5: 0=8k, 1=11k, 2=12k, 3=16k, ...). */
    public static int getSamplerate(byte flags) {
        switch ((flags >>> 2) & 0x0f) {
            case 1: return 11025;
            case 2: return 12000;
            case 3: return 16000;
            case 4: return 22050;
            case 5: return 24000;
            case 6: return 32000;
            case 7: return 44100;
            case 8: return 48000;
            default: return 8000;
        }
    }

    public short getCodecId() { return codec_id; }
    public byte getFlags() { return flags; }
    public short getFrmNo() { return frmNo; }
    public int getFrmSize() { return frmSize; }
    public int getTimeStamp() { return timeStamp; }
    public long getTimestamp_ms() { return timestamp_ms; }
    public void setTimestamp_ms(long ms) { this.timestamp_ms = ms; }
    public long getDealedTimestampMs() { return dealedTimestampMs; }
    public int getVideoWidth() { return videoWidth; }
    public int getVideoHeight() { return videoHeight; }
    public boolean isIFrame() { return (flags & IPC_FRAME_FLAG_IFRAME) != 0; }
    public boolean isLive() { return liveFlag != 0; }
    public boolean isCovered() { return covered; }
    public byte getInloss() { return inloss; }
    public byte getOutloss() { return outloss; }

    /** Multi-lens cameras: how many pictures the frame carries. */
    public static class MultiInfo {
        public int multiCameraNum;

        public int getMultiCameraNum() { return multiCameraNum; }
    }

    /** Pan/tilt cameras: where the head stands and what it is doing. */
    public static class PanState {
        public boolean xBorder;
        public boolean yBorder;
        public boolean cruising;
        public boolean moveTracking;
        public boolean panMoving;
        public boolean panoramaCapturing;
        public boolean preset;

        public boolean isXBorderState() { return xBorder; }
        public boolean isYBorderState() { return yBorder; }
        public boolean isCuriseState() { return cruising; }
        public boolean isMoveTrackState() { return moveTracking; }
        public boolean isPanMoving() { return panMoving; }
        public boolean isPanoramaCapturingState() { return panoramaCapturing; }
        public boolean isPresetState() { return preset; }
    }
}
