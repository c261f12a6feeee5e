/*
 * Corrects camera frames through the ImageProc natives, keeping every buffer, size and native
 * handle in fields of one shared instance. init must run first: it sizes the pixel,
 * partial-correction and full-correction buffers from the first frame and sets the initialized
 * flag that every process method checks. processFrame picks a path from verticalMode,
 * horizontalMode, cameraMode and cruiseEnabled. Each path refreshes the native image from the
 * frame, optionally steps a position or angle, and copies the native output into a reused Bitmap.
 * setDirection and setCruiseMode change the modes between frames.
 */
package app.valmetia;

import android.graphics.Bitmap;
import android.util.Log;

import com.glnk.valmetia.ImageProc;

public class ValmeTiaProcessor {

    /**
     * Created lazily by getInstance with no locking, and shared by every caller.
     */
    public static ValmeTiaProcessor instance;

    /**
     * Each getEffectiveImg call receives the previous value and the returned value is stored.
     * releaseMat frees it only when positive and then sets it to 0.
     */
    public long matHandle = 0L;
    /**
     * Sized width*height in init, and every getPixels call reads a full frame into it. Later
     * frames must therefore have the same dimensions as the frame passed to init.
     */
    public int[] pixels;

    public int height;
    public int width;

    public float scaledWidth;   // 缩放后的图像宽度
    public float scaledHeight;  // 缩放后的图像高度

    public int partHeight;
    public int partWidth;

    /**
     * effectiveImgSize comes from getEffectiveImgSize over effectiveRect and effectiveSize, both
     * allocated in init as 4-element arrays.
     */
    public int effectiveImgSize;
    public int[] effectiveRect;
    public int[] effectiveSize;

    /**
     * Holds partWidth*partHeight pixels and is copied into resultBitmap with stride partWidth.
     */
    public int[] resultPixels;
    public Bitmap resultBitmap;

    public int[] allCorPixels;
    public int allCorHeight;
    public int allCorWidth;
    public Bitmap allCorBitmap;
    /**
     * init sets angle to DEFAULT_ANGLE (1.0) and both tables to 0 before createTable2 receives
     * them.
     */
    public Float angle;
    public Long table1;
    public Long table2;
    public Long partWidthLong;
    /**
     * Computed from scaledHeight/2 truncated. For example, height 480 and ratio 1.5 give
     * scaledHeight 720 and a value of 360.
     */
    public Long halfHeightLong;
    public float ratio; // 长:宽 比例

    /**
     * Becomes true only as the last step of init. Each process method returns the input frame, or
     * -1, while it is false.
     */
    public boolean initialized = false;

    /**
     * 初始方向
     **/
    public static final int DIRECTION_UP = 0x01;       // 巡航相机向上移动
    /**
     * Each mode field holds one of these values. Vertical steps are checked before horizontal ones
     * throughout the class.
     */
    public static final int DIRECTION_DOWN = 0x10;       // 巡航相机向下移动
    public static final int DIRECTION_LEFT = 0x100;       // 巡航相机向左移动
    public static final int DIRECTION_RIGHT = 0x1000;       // 巡航相机向右移动
    public static final int MODE_PART = 0x10000;       // 巡航相机部分转正
    public static final int MODE_ALL = 0x100000;       // 巡航相机全部转正

    /**
     * Both start at MODE_PART, so processFrame does partial correction until setDirection changes
     * them.
     */
    public int horizontalMode = MODE_PART;   // 初始化部分转正
    public int verticalMode = MODE_PART;     // 初始化部分转正

    public static final int CAMERA_MODE_DOWN = 1;          // 相机正下
    public static final int CAMERA_MODE_UP = 2;            // 相机斜视下倾
    public int cameraMode;                                 // 相机模式

    public static final double DEFAULT_ANGLE = 1.0D;       // 默认摄像角度
    public static final float DEFAULT_ANGLE_STEP = 3.5F;   // 默认角度步长
    public static final int DEFAULT_MOVE_STEP = 25;        // 默认巡航步长
    public float angleStep;                                // 动态调整摄像角度

    /**
     * Starts at 25 and, in stepCameraMove, drops by one per step while above 15. From 25 it
     * reaches 15 after ten steps and stays there.
     */
    public int moveStep;                                  // 初始化巡航移动步长
    public boolean cruiseEnabled;                         // 巡航开关
    /**
     * applyMove subtracts 0.02 per left or right turn while the value is above 1.85. From 3.5 this
     * takes about 83 turns, and resetAngleStep restores 3.5.
     */
    public float autoAngleStep;                           // 动态调整摄像角度

    public final String TAG = "ValmeTiaOperate";

    /**
     * Not synchronized, so concurrent first calls can each create an instance.
     */
    public static ValmeTiaProcessor getInstance() {
        if (instance == null) {
            instance = new ValmeTiaProcessor();
        }
        return instance;
    }

    public int getPartHeight() {
        return partHeight;
    }

    public int getAllCorHeight() {
        return allCorHeight;
    }

    public int getPartWidth() {
        return partWidth;
    }

    public int getAllCorWidth() {
        return allCorWidth;
    }

    public int getHorizontalMode() {
        return horizontalMode;
    }

    // 全部转正处理
    public Bitmap processAllCorrection(Bitmap srcBm) {
        srcBm.getPixels(pixels, 0, width, 0, 0, width, height);
        matHandle = ImageProc.getEffectiveImg(pixels, width, height, matHandle, effectiveRect, effectiveImgSize, effectiveSize);
        ImageProc.allCorrection(matHandle, allCorWidth, allCorHeight, allCorPixels, table1, table2);
        allCorBitmap.setPixels(allCorPixels, 0, allCorWidth, 0, 0, allCorWidth, allCorHeight);
        return allCorBitmap;
    }

    // 部分转正处理
    public Bitmap processPartCorrection(Bitmap srcBm) {
        srcBm.getPixels(pixels, 0, width, 0, 0, width, height);
        matHandle = ImageProc.getEffectiveImg(pixels, width, height, matHandle, effectiveRect, effectiveImgSize, effectiveSize);
        // CAMERA_MODE_DOWN uses the angle-based reversal at half height. Any other mode uses the
        // width-based variant with turn fixed at 1.
        if (cameraMode == CAMERA_MODE_DOWN) {
            ImageProc.reversePartCorrection(matHandle, resultPixels, halfHeightLong.intValue(), angle, ratio);
        } else {
            ImageProc.reversePartCorrection2(matHandle, resultPixels, partWidthLong.intValue(), halfHeightLong.intValue(), 1, ratio);
        }
        // Writes into the reused resultBitmap, so each call returns the same Bitmap object with
        // new contents.
        resultBitmap.setPixels(resultPixels, 0, partWidth, 0, 0, partWidth, partHeight);
        return resultBitmap;
    }

    // 巡航移动处理
    public void applyMove(Bitmap srcBm) {
        if (!initialized) {
            return;
        }

        // An up or down mode takes priority. Left and right are used only when verticalMode is
        // neither.
        if (verticalMode == DIRECTION_UP) {
            ImageProc.up(halfHeightLong, moveStep, effectiveImgSize, partHeight, halfHeightLong.intValue());
        } else if (verticalMode == DIRECTION_DOWN) {
            ImageProc.down(halfHeightLong, moveStep, halfHeightLong.intValue());
        } else {
            if (horizontalMode == DIRECTION_LEFT) {
                ImageProc.left(angle, autoAngleStep, angle);
                // The guard checks before subtracting, so the last turn can take the value
                // slightly below 1.85.
                if (autoAngleStep > 1.85) {
                    autoAngleStep -= 0.02;
                }
            } else if (horizontalMode == DIRECTION_RIGHT) {
                ImageProc.right(angle, autoAngleStep, angle);
                if (autoAngleStep > 1.85) {
                    autoAngleStep = (float) (autoAngleStep - 0.02);
                }
            }
        }
    }

    // 巡航移动步进
    public int stepCameraMove(Bitmap srcBm) {
        if (!initialized) {
            return -1;
        }
        // The returned value is used as the turn argument of applyReversePartCorrection2. It is 0
        // for vertical steps and when no direction is set, 1 for left or right, and -1 before
        // init.
        int flag = 0;
        if (verticalMode == DIRECTION_UP) {
            flag = 0;
            // A native result of 0 reverses the direction, so repeated calls sweep back and forth
            // between the limits.
            if (ImageProc.up2(halfHeightLong, this.moveStep, effectiveImgSize, partHeight, halfHeightLong.intValue()) == 0) {
                verticalMode = DIRECTION_DOWN;
            }
            if (moveStep > 15) {
                moveStep--;
            }
        } else if (verticalMode == DIRECTION_DOWN) {
            flag = 0;
            if (ImageProc.down2(halfHeightLong, moveStep, halfHeightLong.intValue()) == 0) {
                verticalMode = DIRECTION_UP;
            }
            if (moveStep > 15) {
                moveStep--;
            }
        } else {
            if (horizontalMode == DIRECTION_LEFT) {
                flag = 1;
                // The horizontal sweep steps partWidthLong, while the vertical sweep steps
                // halfHeightLong, both by moveStep.
                if (ImageProc.left2(partWidthLong, moveStep, effectiveImgSize, partWidth, partWidthLong.intValue()) == 0) {
                    horizontalMode = DIRECTION_RIGHT;
                }
                if (moveStep > 15) {
                    moveStep--;
                }
            } else if (horizontalMode == DIRECTION_RIGHT) {
                flag = 1;
                if (ImageProc.right2(partWidthLong, moveStep, partWidthLong.intValue()) == 0) {
                    horizontalMode = DIRECTION_LEFT;
                }
                if (moveStep > 15) {
                    moveStep--;
                }
            }
        }
        return flag;
    }

    // 处理巡航
    public Bitmap processMove(Bitmap srcBm) {
        if (!initialized) {
            return srcBm;
        }
        // The native image must be refreshed from this frame before stepping, since the correction
        // reads matHandle.
        updateEffectiveImg(srcBm);
        if (verticalMode == DIRECTION_UP) {
            Log.e("ValmeTiaOperate", "MOVE_DIRECTION_UP");
            ImageProc.up(halfHeightLong, moveStep, effectiveImgSize, partHeight, halfHeightLong.intValue());
        } else if (verticalMode == DIRECTION_DOWN) {
            Log.e("ValmeTiaOperate", "MOVE_DIRECTION_DOWN");
            ImageProc.down(halfHeightLong, moveStep, halfHeightLong.intValue());
        } else {
            if (horizontalMode == DIRECTION_LEFT) {
                Log.e("ValmeTiaOperate", "MOVE_DIRECTION_LEFT angle = " + angle + ",angleStep = " + angleStep);
                // Uses the fixed angleStep, unlike applyMove, which uses the shrinking
                // autoAngleStep.
                ImageProc.left(angle, this.angleStep, angle);
            } else if (horizontalMode == DIRECTION_RIGHT) {
                Log.e("ValmeTiaOperate", "MOVE_DIRECTION_RIGHT angle = " + angle + ",angleStep = " + angleStep);
                ImageProc.right(angle, this.angleStep, angle);
            }
        }
        this.applyReversePartCorrection();

        return resultBitmap;
    }

    // 上下左右巡航移动
    public Bitmap processMove2(Bitmap srcBm) {
        if (!initialized) {
            return srcBm;
        }
        updateEffectiveImg(srcBm);
        // Stays 1 only for left or right. The native return values are ignored here, so directions
        // never reverse on this path.
        int turn = 1;
        if (verticalMode == DIRECTION_UP) {
            turn = 0;
            ImageProc.up2(halfHeightLong, moveStep, effectiveImgSize, partHeight, halfHeightLong.intValue());
        } else if (verticalMode == DIRECTION_DOWN) {
            turn = 0;
            ImageProc.down2(halfHeightLong, moveStep, halfHeightLong.intValue());
        } else {
            if (horizontalMode == DIRECTION_LEFT) {
                ImageProc.left2(partWidthLong, this.moveStep, effectiveImgSize, partWidth, partWidthLong.intValue());
            } else if (horizontalMode == DIRECTION_RIGHT) {
                Log.e("ValmeTiaOperate", "imagProc_CamMov2 MOVE_DIRECTION_RIGHT");
                ImageProc.right2(partWidthLong, moveStep, partWidthLong.intValue());
            } else {
                turn = 0;
            }
        }
        this.applyReversePartCorrection2(turn);

        return resultBitmap;
    }

    // 步进巡航在下一帧感知内处理
    public Bitmap processCruiseDown(Bitmap srcBm) {
        if (!initialized) {
            return srcBm;
        }
        Log.e(TAG, "cruiseCamDown");
        updateEffectiveImg(srcBm);
        // Steps with applyMove and then renders with the angle-based reversal, whatever cameraMode
        // is.
        this.applyMove(srcBm);
        this.applyReversePartCorrection();

        return resultBitmap;
    }

    // 步进巡航在下一帧感知内处理
    public Bitmap processCruiseStep(Bitmap srcBm) {
        if (!initialized) {
            return srcBm;
        }
        updateEffectiveImg(srcBm);
        // Only a negative value, meaning not initialized, skips the correction and returns the
        // input frame.
        int turn = this.stepCameraMove(srcBm);
        if (turn >= 0) {
            this.applyReversePartCorrection2(turn);
            return resultBitmap;
        }

        return srcBm;
    }

    // 处理图片逻辑
    public Bitmap processFrame(Bitmap srcBm) {
        if (!initialized) {
            Log.e(TAG, "is not init return ");
            return srcBm;
        }
        // Both fields at MODE_PART or both at MODE_ALL select a correction. A direction set
        // through setDirection leaves the other field at MODE_PART and falls through to the
        // cameraMode branch.
        if (verticalMode == MODE_PART && horizontalMode == MODE_PART) {
            return processPartCorrection(srcBm);
        } else if (verticalMode == MODE_ALL && horizontalMode == MODE_ALL) {
            return processAllCorrectionIfReady(srcBm);
        } else if (cameraMode == CAMERA_MODE_UP) {
            if (cruiseEnabled) {
                return processCruiseStep(srcBm);
            } else {
                return processMove2(srcBm);
            }
        } else if (cameraMode == CAMERA_MODE_DOWN) {
            if (cruiseEnabled) {
                return processCruiseDown(srcBm);
            } else {
                return processMove(srcBm);
            }
        }
        // Reached when cameraMode is neither constant, and returns the last rendered result
        // unchanged.
        return resultBitmap;
    }

    // 处理全部转正逻辑
    public Bitmap processAllCorrectionIfReady(Bitmap srcBm) {
        if (this.isInitialized()) {
            srcBm.getPixels(pixels, 0, width, 0, 0, width, height);
            matHandle = ImageProc.getEffectiveImg(pixels, width, height, matHandle, effectiveRect, effectiveImgSize, effectiveSize);
            ImageProc.allCorrection(matHandle, allCorWidth, allCorHeight, allCorPixels, table1, table2);
            allCorBitmap.setPixels(allCorPixels, 0, allCorWidth, 0, 0, allCorWidth, allCorHeight);
            return allCorBitmap;
        }
        return srcBm;
    }

    // 初始化相关参数
    public void init(Bitmap srcBm, Bitmap.Config conf, int mode, float y2xRatio) {
        // Frees any Mat from an earlier init before the buffers are rebuilt for the new frame
        // size.
        releaseMat();
        this.ratio = y2xRatio;
        Log.e(TAG, "y2xRatio=" + ratio);
        this.cameraMode = mode;
        this.width = srcBm.getWidth();
        this.height = srcBm.getHeight();

        this.scaledWidth = width * ratio;
        this.scaledHeight = height * ratio;

        pixels = new int[width * height];
        effectiveRect = new int[4];
        effectiveSize = new int[4];
        // The order matters: pixels feed getEffectiveRect, the rect feeds the size, and the size
        // feeds the Mat, part dimensions, tables and bitmaps below.
        srcBm.getPixels(pixels, 0, width, 0, 0, width, height);
        ImageProc.getEffectiveRect(pixels, width, height, effectiveRect);
        effectiveImgSize = ImageProc.getEffectiveImgSize(effectiveRect, effectiveSize);
        Log.e(TAG, "init m_w = " + width + ",m_h = " + height);

        // Cleared so the first getEffectiveImg call never receives a handle left from before;
        // releaseMat only zeroes positive values.
        matHandle = 0;
        matHandle = ImageProc.getEffectiveImg(pixels, width, height, matHandle, effectiveRect, effectiveImgSize, effectiveSize);

        // The branches differ only in which native size functions they call. halfHeightLong is
        // computed the same way in both.
        if (cameraMode == CAMERA_MODE_UP) {
            partWidth = ImageProc.getPartCorImgWidth(effectiveImgSize);
            partHeight = ImageProc.getPartCorImgHeight(effectiveImgSize, y2xRatio);
            partWidthLong = new Long(partWidth);
            halfHeightLong = new Long((long) (scaledHeight / 2));
        } else {
            partWidth = ImageProc.getPartCorImgWidth2(effectiveImgSize);
            partHeight = ImageProc.getPartCorImgHeight2(effectiveImgSize, y2xRatio);
            partWidthLong = new Long(partWidth);
            halfHeightLong = new Long((long) (scaledHeight / 2));
        }
        resultPixels = new int[partWidth * partHeight];

        table1 = new Long(0);
        table2 = new Long(0);

        // Builds the tables used later by allCorrection from the Mat just created.
        ImageProc.createTable2(matHandle, table1, table2);
        resultBitmap = Bitmap.createBitmap(partWidth, partHeight, conf);

        allCorWidth = ImageProc.getAllCorWidth2(effectiveImgSize);
        allCorHeight = ImageProc.getAllCorHeight2(effectiveImgSize);
        allCorPixels = new int[allCorWidth * allCorHeight];
        allCorBitmap = Bitmap.createBitmap(allCorWidth, allCorHeight, conf);

        angle = new Float(DEFAULT_ANGLE);
        angleStep = DEFAULT_ANGLE_STEP;
        autoAngleStep = DEFAULT_ANGLE_STEP;
        // Equals DEFAULT_MOVE_STEP, so cruise starts from the same step size as after
        // setCruiseMode.
        moveStep = 25;
        cruiseEnabled = false;
        Log.e(TAG, "valmetia init");
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Uses width and height from init, so the frame must match those dimensions.
     */
    public void updateEffectiveImg(Bitmap srcBm) {
        srcBm.getPixels(pixels, 0, width, 0, 0, width, height);
        matHandle = ImageProc.getEffectiveImg(pixels, width, height, matHandle, effectiveRect, effectiveImgSize, effectiveSize);
    }

    public void releaseMat() {
        if (matHandle > 0) {
            ImageProc.releaseMat(matHandle);
            matHandle = 0;
            Log.e(TAG, "valmetia release");
        }
    }

    public void applyReversePartCorrection() {
        ImageProc.reversePartCorrection(matHandle, resultPixels, halfHeightLong.intValue(), angle, ratio);
        resultBitmap.setPixels(resultPixels, 0, partWidth, 0, 0, partWidth, partHeight);
    }

    public void applyReversePartCorrection2(int turn) {
        ImageProc.reversePartCorrection2(matHandle, resultPixels, partWidthLong.intValue(), halfHeightLong.intValue(), turn, ratio);
        resultBitmap.setPixels(resultPixels, 0, partWidth, 0, 0, partWidth, partHeight);
    }

    /**
     * Only autoAngleStep is reset. angleStep, used by processMove, stays fixed at its init value.
     */
    public void resetAngleStep() {
        this.autoAngleStep = DEFAULT_ANGLE_STEP;
    }

    public void setCruiseMode(boolean enabled) {
        cruiseEnabled = enabled;
        // Toggling cruise in either direction also restores the move step to 25.
        moveStep = DEFAULT_MOVE_STEP;
    }

    public void setDirection(int direction) {
        // Each direction sets the other axis to MODE_PART. Any unlisted value leaves both fields
        // unchanged.
        if (direction == MODE_ALL) {
            this.horizontalMode = MODE_ALL;
            this.verticalMode = MODE_ALL;
        } else if (direction == MODE_PART) {
            this.horizontalMode = MODE_PART;
            this.verticalMode = MODE_PART;
        } else if (direction == DIRECTION_LEFT) {
            this.horizontalMode = DIRECTION_LEFT;
            this.verticalMode = MODE_PART;
        } else if (direction == DIRECTION_RIGHT) {
            this.horizontalMode = DIRECTION_RIGHT;
            this.verticalMode = MODE_PART;
        } else if (direction == DIRECTION_UP) {
            this.verticalMode = DIRECTION_UP;
            this.horizontalMode = MODE_PART;
        } else if (direction == DIRECTION_DOWN) {
            this.verticalMode = DIRECTION_DOWN;
            this.horizontalMode = MODE_PART;
        }
    }

    /**
     * Only the ratio and the scaled sizes change here. halfHeightLong, partHeight and the buffers
     * keep their init values until init runs again.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        this.scaledWidth = width * ratio;
        this.scaledHeight = height * ratio;
    }
}
