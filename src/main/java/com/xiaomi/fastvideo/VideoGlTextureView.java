/*
 * Buffers incoming video frames in a bounded queue and asks for a render for each one, tracking
 * the size of the last frame queued. An optional Filter (appFilter) or LineFilter (appFilter3)
 * draws each photo into one intermediate photo that is reused across frames. Decoder events go to
 * weakly held listeners, and decode times feed a rolling average that is reported as performance.
 * setPoints and setUpdataRect raise an update flag under a lock with a generation counter;
 * appFilter3 hands the flag to the line filter and clears it after a delay.
 */
package com.xiaomi.fastvideo;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class VideoGlTextureView extends PhotoView2 {

    public final static short CODEC_ID_H264 = 78;
    public final static short CODEC_ID_H265 = 81;
    /**
     * Capacity 30: drawVideoFrame blocks its caller while 30 frames are waiting.
     */
    protected LinkedBlockingQueue<VideoFrame> mAVFrameQueue = new LinkedBlockingQueue<VideoFrame>(30);
    /**
     * Weak references keep listeners from being held alive by the view; once one is collected,
     * each forward checks get() and drops the event.
     */
    protected WeakReference<HardDecodeExceptionCallback> mHardDecodeExceptionCallback;
    protected WeakReference<DecodeOneVideoFrameCallback> mDecodeOneVideoFrameCallback;
    public boolean isOpenMotion = false;

    /**
     * Shared output of appFilter and appFilter3; it is resized in place when the input size
     * changes and freed in release.
     */
    Photo mMiddlePhoto;
    Filter mFilter;


    LineFilter mLineFilter;


    /**
     * onDecodeTime reports after this many further samples.
     */
    final int MAX_COUNT_TIME = 20;// 一段时间的数据
    /**
     * Size of the rolling window of decode times that is averaged.
     */
    final int MAX_TIME_SIZE = 5;
    int frameCount = 0;
    public String model;
    List<Long> decodeTimes = new ArrayList<>();
    float fLeft, fTop, fRight, fBottom;
    volatile boolean isUpdata;
    private final Object mUpdataLock = new Object();
    /**
     * Bumped by setPoints and setUpdataRect, so delayed resets captured under an older value leave
     * the flag alone.
     */
    private int mUpdataGen;
    private int frameWidth;
    private int frameHeight;

    public VideoGlTextureView(Context context, AttributeSet attrs, HardDecodeExceptionCallback hardDecodeExceptionCallback, DecodeOneVideoFrameCallback decodeOneVideoFrameCallback, String model) {
        super(context, attrs);
        this.model = model;
        if (hardDecodeExceptionCallback != null) {
            this.mHardDecodeExceptionCallback = new WeakReference<>(hardDecodeExceptionCallback);
        }
        if (decodeOneVideoFrameCallback != null) {
            this.mDecodeOneVideoFrameCallback = new WeakReference<>(decodeOneVideoFrameCallback);
        }
    }

    /**
     * The first call creates the intermediate at the input's size, and later calls resize it only
     * when dimensions differ; without a filter the input comes back unchanged.
     */
    public Photo appFilter(Photo photo) {
        if (mFilter != null) {
            if (mMiddlePhoto == null && photo != null) {
                mMiddlePhoto = Photo.create(photo.width(), photo.height());
            } else {
                if (photo != null && mMiddlePhoto != null) {
                    if (mMiddlePhoto.height() != photo.height() || mMiddlePhoto.width() != photo.width()) {
                        mMiddlePhoto.updateSize(photo.width(), photo.height());
                    }
                }
            }
            mFilter.process(photo, mMiddlePhoto);
            return mMiddlePhoto;
        }
        return photo;
    }

    public Photo appFilter3(Photo photo) {
        if (mLineFilter != null) {
            if (mMiddlePhoto == null && photo != null) {
                mMiddlePhoto = Photo.create(photo.width(), photo.height());
            } else {
                if (photo != null && mMiddlePhoto != null) {
                    // While isUpdata is true, every frame resizes and posts another reset. The
                    // earliest pending reset clears the flag about one second after it was first
                    // set. Resets posted before a later setPoints leave the new flag alone.
                    synchronized (mUpdataLock) {
                        // Example: setPoints moves the generation to 5, and each frame for the
                        // next second posts a reset that captures 5. The first reset clears the
                        // flag, and the rest find it already cleared. If setPoints runs again and
                        // makes it 6, all of those resets do nothing.
                        if (mMiddlePhoto.height() != photo.height() || mMiddlePhoto.width() != photo.width() || isUpdata) {
                            mMiddlePhoto.updateSize(photo.width(), photo.height());
                            isUpdata = true;
                            final int gen = mUpdataGen;
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    synchronized (mUpdataLock) {
                                        if (gen == mUpdataGen) isUpdata = false;
                                    }
                                }
                            }, 1000);
                        } else {
                            // Reached only when sizes match and the flag is already false.
                            isUpdata = false;
                        }
                    }
                } else {
                    synchronized (mUpdataLock) {
                        isUpdata = false;
                    }
                }

            }
            // Points and flag are pushed on every frame, so a setPoints from another thread takes
            // effect on the next processed frame.
            mLineFilter.setPoints(fLeft, fTop, fRight, fBottom);
            mLineFilter.setUpdata(isUpdata);
            mLineFilter.process(photo, mMiddlePhoto);
            return mMiddlePhoto;
        }
        return photo;
    }


    public void drawVideoFrame(VideoFrame videoFrame) {
        try {
            this.mAVFrameQueue.put(videoFrame);
            // Recorded after enqueueing, so getViewWidth and getViewHeight report the last queued
            // frame's size, not the view's. If the wait is interrupted, the frame is dropped and
            // no render is requested.
            this.frameWidth = videoFrame.width;
            this.frameHeight = videoFrame.height;
            requestRender();
        } catch (InterruptedException e) {
        }
    }


    public int getViewHeight() {
        return frameHeight;
    }

    public int getViewWidth() {
        return frameWidth;
    }

    @Override
    public void initial() {
        super.initial();
        if (mFilter != null) mFilter.initial();
        // Unlike initialWithoutClean, this discards frames still waiting in the queue.
        mAVFrameQueue.clear();
    }

    @Override
    public void initialWithoutClean() {
        super.initialWithoutClean();
        if (mFilter != null) mFilter.initial();
    }

    public void onDecodeOneVideoFrameFinish(VideoFrame aVVideoFrame) {
        if (mDecodeOneVideoFrameCallback != null && mDecodeOneVideoFrameCallback.get() != null) {
            mDecodeOneVideoFrameCallback.get().onDecodeOneVideoFrameFinish(aVVideoFrame);
        }
    }

    public void onDecodeTime(long aVgtvHardDecodeTimeUs) {
        // The list keeps the last 5 times. frameCount counts calls since the last report, so a
        // report fires on the call where it has reached 20, then resets. Example: a window of 10,
        // 20, 30, 40, 50 reports 30. The size check is always true after the add.
        if (decodeTimes.size() >= MAX_TIME_SIZE) {
            decodeTimes.remove(0);
        }
        decodeTimes.add(aVgtvHardDecodeTimeUs);
        if (decodeTimes.size() > 0 && frameCount >= MAX_COUNT_TIME) {
            long vTotal = 0;
            for (Long time : decodeTimes) {
                vTotal += time;
            }
            long vAverageuS = vTotal / decodeTimes.size();
            if (mHardDecodeExceptionCallback != null && mHardDecodeExceptionCallback.get() != null) {
                mHardDecodeExceptionCallback.get().onDecodePerformance(vAverageuS);
            }
            frameCount = 0;
        } else {
            frameCount++;
        }
    }

    public void onHardDecodeException(Exception aVgtvException) {
        if (mHardDecodeExceptionCallback != null && mHardDecodeExceptionCallback.get() != null) {
            mHardDecodeExceptionCallback.get().onHardDecodeException(aVgtvException);
        }
    }

    public void onOtherException(Throwable aVgtvOtherException) {
        if (mHardDecodeExceptionCallback != null && mHardDecodeExceptionCallback.get() != null) {
            mHardDecodeExceptionCallback.get().onOtherException(aVgtvOtherException);
        }
    }

    @Override
    public void release() {
        super.release();
        if (mFilter != null) mFilter.release();
        if (mMiddlePhoto != null) {
            mMiddlePhoto.clear();
            mMiddlePhoto = null;
        }
        // This is the only difference from releaseWithoutClean: pending frames are dropped.
        mAVFrameQueue.clear();
    }

    @Override
    public void releaseWithoutClean() {
        super.releaseWithoutClean();
        if (mFilter != null) mFilter.release();
        if (mMiddlePhoto != null) {
            mMiddlePhoto.clear();
            mMiddlePhoto = null;
        }
    }

    public void setFilter(final Filter filter) {
        queue(new Runnable() {
            @Override
            public void run() {
                // Runs through queue, so the old filter is released and the new one set up where
                // queued work runs, not on the caller's thread.
                if (mFilter != null) mFilter.release();
                mFilter = filter;
                mFilter.initial();
            }
        });
    }

    public void setFilter3(final LineFilter filter) {
        queue(new Runnable() {
            @Override
            public void run() {
                mLineFilter = filter;
                mLineFilter.initial();
                // Seeds the new filter with the current rectangle before its first frame.
                mLineFilter.setPoints(fLeft, fTop, fRight, fBottom);
            }
        });
    }


    public void setMotionState(boolean open) {
        isOpenMotion = open;
    }

    public void setPoints(float l, float t, float r, float b) {
        fLeft = l;
        fTop = t;
        fRight = r;
        fBottom = b;
        // The generation bump cancels any pending delayed resets, so the flag stays on until a
        // later frame posts its own reset and that reset fires.
        synchronized (mUpdataLock) {
            mUpdataGen++;
            isUpdata = true;
        }
    }


    public void setUpdataRect(boolean isUpdata) {
        // Also bumps the generation, so an explicit value is not overwritten by resets posted
        // earlier.
        synchronized (mUpdataLock) {
            mUpdataGen++;
            this.isUpdata = isUpdata;
        }
    }


    public void setVipStrength(int strength) {
    }
}
