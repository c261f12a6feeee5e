// Stand-in for the vendor's fork of Edmodo's Cropper (com.edmodo.cropper; the registry serves
// only the original 1.0.1, which lacks the fork's crop-rectangle and prompt-text methods).
// An ImageView holding a bitmap and a crop rectangle in bitmap pixels, drawn as an outline;
// getCroppedImage() cuts that rectangle out of the bitmap with android.graphics. The crop
// window is moved only through setActualCropRect(), not by touch.
package com.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class CropImageView extends ImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF actualCropRect = new RectF();
    private Bitmap bitmap;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixedAspectRatio;
    private int guidelines;
    private float screenDensity = 1f;
    private final List<String> promptText = new ArrayList<>();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xAAFFFFFF);
        borderPaint.setStrokeWidth(3f);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        resetActualCropRect();
    }

    public void setImageScaleType(ScaleType scaleType) {
        setScaleType(scaleType);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) throw new IllegalArgumentException("aspect ratio must be > 0");
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public void setFixedAspectRatio(boolean fixed) {
        this.fixedAspectRatio = fixed;
    }

    /** 0: never show guidelines, 1: while touched, 2: always. */
    public void setGuidelines(int guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setScreenDensity(float density) {
        this.screenDensity = density;
    }

    /** Labels the fork draws beside the crop window. */
    public void setPromptText(List<String> texts) {
        promptText.clear();
        if (texts != null) promptText.addAll(texts);
        invalidate();
    }

    /** The crop window in bitmap pixels. */
    public RectF getActualCropRect() {
        return new RectF(actualCropRect);
    }

    public void setActualCropRect(float left, float top, float right, float bottom) {
        actualCropRect.set(left, top, right, bottom);
        if (bitmap != null) {
            actualCropRect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    public void resetActualCropRect() {
        if (bitmap != null) actualCropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        else actualCropRect.setEmpty();
        invalidate();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null || actualCropRect.width() < 1 || actualCropRect.height() < 1) return null;
        return Bitmap.createBitmap(bitmap, (int) actualCropRect.left, (int) actualCropRect.top,
                (int) actualCropRect.width(), (int) actualCropRect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || actualCropRect.isEmpty()) return;
        RectF onScreen = new RectF(actualCropRect);
        Matrix m = getImageMatrix();
        m.mapRect(onScreen);
        onScreen.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(onScreen, borderPaint);
    }
}
