package com.sydero.mobileipc;

/**
 * Stand-in for the phone-camera encoder of the kami_core session (it encodes the capture into the
 * main, FHD and 4K streams the native core sends; neither it nor the native library is in the
 * source). No stream is encoded: every start leaves the stream stopped, so the is*Encoding checks
 * answer false, and key-frame requests and the time watermark have nothing to act on.
 */
public class KamiEncoder {

    public void startEncoding(int width, int height) {
    }

    public void stopEncoding() {
    }

    public boolean isEncoding() {
        return false;
    }

    public void requestKeyFrame() {
    }

    public void startFHDEncoding(int width, int height) {
    }

    public void stopFHDEncoding() {
    }

    public boolean isFhdEncoding() {
        return false;
    }

    public void requestFHDKeyFrame() {
    }

    public void startUHDEncoding(int width, int height) {
    }

    public void stopUHDEncoding() {
    }

    public boolean isUhdEncoding() {
        return false;
    }

    public void requestUHDKeyFrame() {
    }

    public void setOSDTimeWatermark(boolean enable, String timeText) {
    }

    /** The size the main stream encodes at; 0 while no stream runs. */
    public int getEncodingWidth() {
        return 0;
    }

    public int getEncodingHeight() {
        return 0;
    }

    /** Takes an I420 frame for the main stream; with no stream running the frame is dropped. */
    public void onVideoFrame(byte[] i420, int width, int height, long timestampMs) {
    }

    public void onFHDVideoFrame(byte[] i420, int width, int height, long timestampMs) {
    }

    public void onUHDVideoFrame(byte[] i420, int width, int height, long timestampMs) {
    }

    public void startFHDEncodingH265(int width, int height) {
    }

    /** Takes a PCM frame of the microphone; with no stream running it is dropped. */
    public void onAudioFrame(byte[] pcm, int length, long timestampMs) {
    }
}
