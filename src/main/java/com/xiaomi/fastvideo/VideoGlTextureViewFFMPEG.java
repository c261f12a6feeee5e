/*
 * Decodes compressed video frames in software and draws them through GL filters. Each drawFrame
 * call takes one queued frame and builds a decoder when the frame's size or codec changes. It
 * decodes the frame into three YUV textures, and YUVFilter converts those into a Photo. The Photo
 * then goes through the app filter chain and is set for display. An initial variant must run
 * before drawFrame does anything, and a release variant clears the GL resources and the Photo;
 * only release also frees the decoder.
 */
package com.xiaomi.fastvideo;

import android.content.Context;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.decoder.xiaomi.AntsDecoder;
import com.decoder.xiaomi.FrameDecoder;
import com.decoder.xiaomi.MiDecoder;

import java.util.Random;

public class VideoGlTextureViewFFMPEG extends VideoGlTextureView {
   private static final String TAG = "VideoDecoderFFMPEG";
   /**
    * Zero means no codec is known yet, so initial creates no decoder until a frame brings a codec
    * id.
    */
   public short codecId = 0;
   int mWidth;
   int mHeight;

   FrameDecoder mDecoder;
   YUVFilter mYUVFilter;
   LineFilter lineFilter;
   Photo mPhoto;
   int[] mYUVTextures;
   /**
    * drawFrame returns at once while this is false; it is set only after the textures and filters
    * exist, and volatile makes each change visible across threads.
    */
   volatile boolean mInitialed = false;
   private boolean isFirst = true; // first frame
   /**
    * Percentage of decoded frames dropped before drawing; 0 draws every frame.
    */
   protected int vipStrength = 0;

   public VideoGlTextureViewFFMPEG(Context context, AttributeSet attrs, HardDecodeExceptionCallback hardDecodeExceptionCallback, DecodeOneVideoFrameCallback decodeOneVideoFrameCallback, String videoPath) {
      super(context, attrs, hardDecodeExceptionCallback, decodeOneVideoFrameCallback, videoPath);
   }

   @Override
   public void drawFrame() {
      super.drawFrame();
      if (!mInitialed) {
         return;
      }

      // Only one frame is taken per call, so a backlog drains one frame per render pass.
      VideoFrame frame = mAVFrameQueue.poll();
      if (frame != null && frame.data != null) {
         long start = System.currentTimeMillis();

         // A change in width, height or codec rebuilds the decoder; the first frame also triggers
         // this because mWidth starts at 0.
         if (frame.width != mWidth || frame.height != mHeight || frame.codecId != codecId) {
            mWidth = frame.width;
            mHeight = frame.height;
            codecId = frame.codecId;

            if (mDecoder != null) {
               mDecoder.releaseDecoder();
            }

            if (!TextUtils.isEmpty(model) && model.equals("y31")) {
               MiLog.d(TAG, "J4A MiDecoder");
               mDecoder = new MiDecoder(codecId);
            } else {
               MiLog.d(TAG, "J4A AntsDecoder");
               mDecoder = new AntsDecoder(codecId);
            }
         }

         // A false result means the decoder produced no picture for this input, so nothing is
         // drawn.
         if (mDecoder.decodeDecoder(frame.data, frame.data.length, frame.timeStamp)) {
            // The callback fires for the first decoded frame and for every I-frame after it.
            if (mDecodeOneVideoFrameCallback != null && mDecodeOneVideoFrameCallback.get() != null && (isFirst || frame.isIFrame)) {
               mDecodeOneVideoFrameCallback.get().onDecodeOneVideoFrameFinish(frame);
            }
            isFirst = false;
            // A negative result means the texture upload failed, and the previous Photo stays on
            // screen.
            if (mDecoder.toTextureDecoder(mYUVTextures[0], mYUVTextures[1], mYUVTextures[2]) < 0) {
               return;
            }
            // drop frames at random, in proportion to the vip strength
            if (vipStrength > 0) {
               // nextInt(100) gives 0 to 99, so a strength of 30 drops about 30 frames in 100, and
               // 100 or more drops them all.
               if (new Random().nextInt(100) < vipStrength) {
                  MiLog.d(TAG, "drawFrame: ignore");
                  return;
               } else {
                  MiLog.d(TAG, "drawFrame: draw");
               }
            }

            // The Photo is reused and only resized, so no new target is made for each frame.
            if (mPhoto == null) {
               mPhoto = Photo.create(mDecoder.getWidthDecoder(), mDecoder.getHeightDecoder());
            } else {
               mPhoto.updateSize(mDecoder.getWidthDecoder(), mDecoder.getHeightDecoder());
            }
            mYUVFilter.process(null, mPhoto);
            Photo photo;
            // Motion mode sends the frame through the filter chain that holds the line filter set
            // in initial.
            if (isOpenMotion) {
               photo = appFilter3(mPhoto);
            } else {
               photo = appFilter(mPhoto);
            }
            RendererUtils.checkGlError("process");
            setPhoto(photo);
            MiLog.d(TAG, "buffering decode set photo " + frame.toString());
            RendererUtils.checkGlError("setPhoto");
         } else {
            MiLog.d(TAG, "buffering decode got no picture " + frame.toString());
         }

         if (mAVFrameQueue.size() >= 0) {
            requestRender();
         }

         long end = System.currentTimeMillis();
         long duration = end - start;

         // The time measured covers decoding, filtering and display setup for this frame.
         onDecodeTime(duration);

         MiLog.d(TAG, "decode " + frame.toString() + ", decodeTime:" + duration);
      }
   }

   @Override
   public void initial() {
      super.initial();
      vipStrength = 0;

      // A codec id kept from earlier frames lets decoding restart without waiting for a size
      // change.
      if (codecId != 0) {
         if (!TextUtils.isEmpty(model) && model.equals("y31")) {
            mDecoder = new MiDecoder(codecId);
         } else {
            mDecoder = new AntsDecoder(codecId);
         }
      }

      mYUVFilter = new YUVFilter(getContext());
      mYUVFilter.initial();

      mYUVTextures = new int[3];
      // Three textures hold the Y, U and V planes that toTextureDecoder fills.
      GLES20.glGenTextures(mYUVTextures.length, mYUVTextures, 0);
      mYUVFilter.setYuvTextures(mYUVTextures);

      mInitialed = true;
      lineFilter = new LineFilter(getContext());
      setFilter3(lineFilter);
   }

   @Override
   public void initialWithoutClean() {
      super.initialWithoutClean();
      vipStrength = 0;

      // An existing decoder is kept, so decoding continues across a GL reset.
      if (codecId != 0 && mDecoder == null) {
         if (!TextUtils.isEmpty(model) && model.equals("y31")) {
            mDecoder = new MiDecoder(codecId);
         } else {
            mDecoder = new AntsDecoder(codecId);
         }
      }

      mYUVFilter = new YUVFilter(getContext());
      mYUVFilter.initial();

      mYUVTextures = new int[3];
      GLES20.glGenTextures(mYUVTextures.length, mYUVTextures, 0);
      mYUVFilter.setYuvTextures(mYUVTextures);

      mInitialed = true;
      lineFilter = new LineFilter(getContext());
      setFilter3(lineFilter);
   }

   @Override
   public void release() {
      super.release();
      mInitialed = false;
      vipStrength = 0;

      if (mDecoder != null) {
         mDecoder.releaseDecoder();
         mDecoder = null;
      }
      if (mYUVFilter != null) {
         mYUVFilter.release();
         mYUVFilter = null;
         // Texture ids are deleted only when the filter existed, since they were created together.
         GLES20.glDeleteTextures(mYUVTextures.length, mYUVTextures, 0);
      }

      if (lineFilter != null) {
         lineFilter.release();
         lineFilter = null;
      }

      if (mPhoto != null) {
         mPhoto.clear();
         mPhoto = null;
      }
   }

   @Override
   public void releaseWithoutClean() {
      // The decoder is left alive here, which lets initialWithoutClean reuse it.
      super.releaseWithoutClean();
      vipStrength = 0;

      mInitialed = false;
      if (mYUVFilter != null) {
         mYUVFilter.release();
         mYUVFilter = null;
         GLES20.glDeleteTextures(mYUVTextures.length, mYUVTextures, 0);
      }

      if (lineFilter != null) {
         lineFilter.release();
         lineFilter = null;
      }

      if (mPhoto != null) {
         mPhoto.clear();
         mPhoto = null;
      }
   }

   @Override
   public void setVipStrength(int strength) {
      this.vipStrength = strength;
      MiLog.d(TAG, "set vipline strength: " + strength);
   }
}
