package app.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.frame.EncodedFrame;

/**
 * H.264 encoder for camera frames, on the platform's MediaCodec: YUV 4:2:0 semi-planar frames go
 * in through putYuvData, encoded frames come out through getFrame. The codec's configuration
 * (SPS/PPS) is put in front of every key frame, so each key frame can start a stream.
 * <p>
 * init only stores the size, rate and timeout; start configures and starts the codec with them,
 * stop ends it, release frees it for good. Frames given while the codec is not running are
 * dropped.
 */
public class EncoderController {
    private static final String TAG = "EncoderController";
    private static final String MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    /** Seconds between key frames. */
    private static final int I_FRAME_INTERVAL = 1;
    /** Bits per pixel per frame for the bit rate. */
    private static final float BITS_PER_PIXEL = 0.25f;
    /** Encoded frames kept for the reader; the oldest goes when it is full. */
    private static final int OUTPUT_CAPACITY = 30;

    private final boolean debug;
    private final LinkedBlockingQueue<EncodedFrame> output = new LinkedBlockingQueue<>(OUTPUT_CAPACITY);
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    private MediaCodec codec;
    private int width;
    private int height;
    private int fps;
    /** How long a read or a write waits for the codec, in microseconds. */
    private long timeoutUs;
    private long frameCount;
    private byte[] codecConfig;
    private boolean released;

    public EncoderController(boolean debug) {
        this.debug = debug;
    }

    public synchronized void init(int width, int height, int fps, int timeoutUs) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.timeoutUs = timeoutUs;
    }

    public synchronized void start(int width, int height, int fps, int timeoutUs) {
        if (released) return;
        stop();
        init(width, height, fps, timeoutUs);
        if (width <= 0 || height <= 0 || fps <= 0) {
            Log.w(TAG, "start: no size or rate " + width + "x" + height + "@" + fps);
            return;
        }
        MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, (int) (width * height * fps * BITS_PER_PIXEL));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
        try {
            codec = MediaCodec.createEncoderByType(MIME);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            frameCount = 0;
            if (debug) Log.d(TAG, "started " + width + "x" + height + "@" + fps);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "start failed: " + e);
            releaseCodec();
        }
    }

    public synchronized void putYuvData(byte[] data) {
        if (codec == null || data == null) return;
        try {
            int index = codec.dequeueInputBuffer(timeoutUs);
            if (index < 0) {
                if (debug) Log.d(TAG, "no input buffer, frame dropped");
            } else {
                ByteBuffer input = codec.getInputBuffer(index);
                int size = Math.min(data.length, input == null ? 0 : input.capacity());
                if (input != null) {
                    input.clear();
                    input.put(data, 0, size);
                }
                long presentationUs = frameCount * 1_000_000L / fps;
                frameCount++;
                codec.queueInputBuffer(index, 0, size, presentationUs, 0);
            }
            drain();
        } catch (IllegalStateException e) {
            Log.e(TAG, "encode failed: " + e);
        }
    }

    /** Moves every finished frame from the codec to the output queue. */
    private void drain() {
        while (true) {
            int index = codec.dequeueOutputBuffer(bufferInfo, 0);
            if (index < 0) return;
            ByteBuffer buffer = codec.getOutputBuffer(index);
            byte[] bytes = new byte[bufferInfo.size];
            if (buffer != null) {
                buffer.position(bufferInfo.offset);
                buffer.get(bytes, 0, bufferInfo.size);
            }
            codec.releaseOutputBuffer(index, false);
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                codecConfig = bytes;
                continue;
            }
            boolean keyFrame = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
            if (keyFrame && codecConfig != null) {
                byte[] withConfig = new byte[codecConfig.length + bytes.length];
                System.arraycopy(codecConfig, 0, withConfig, 0, codecConfig.length);
                System.arraycopy(bytes, 0, withConfig, codecConfig.length, bytes.length);
                bytes = withConfig;
            }
            EncodedFrame frame = new EncodedFrame();
            frame.setType(keyFrame ? EncodedFrame.TYPE_KEY_FRAME : EncodedFrame.TYPE_FRAME);
            frame.setData(bytes);
            frame.setLength(bytes.length);
            if (!output.offer(frame)) {
                output.poll();
                output.offer(frame);
            }
        }
    }

    /**
     * The next encoded frame, waiting up to the timeout for one; null when none came.
     */
    public EncodedFrame getFrame() {
        try {
            return output.poll(timeoutUs, TimeUnit.MICROSECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /** Asks the codec to make the next frame a key frame. */
    public synchronized void requestKeyFrame() {
        if (codec == null) return;
        Bundle params = new Bundle();
        params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
        try {
            codec.setParameters(params);
        } catch (IllegalStateException e) {
            Log.e(TAG, "key frame request failed: " + e);
        }
    }

    public synchronized void stop() {
        releaseCodec();
        output.clear();
        codecConfig = null;
    }

    public synchronized void release() {
        stop();
        released = true;
    }

    private void releaseCodec() {
        if (codec == null) return;
        try {
            codec.stop();
        } catch (IllegalStateException e) {
            Log.w(TAG, "stop: " + e);
        }
        codec.release();
        codec = null;
    }
}
