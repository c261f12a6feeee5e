/*
 * Draws the image drawable as a circle inside the smaller of the view's width and height. The
 * circle can have a border ring with a soft shadow and a background drawable clipped to the same
 * shape. The constructor reads the styled attributes for border width and colour, shadow width and
 * colour, the background and a scale step. onDraw derives the circle's size and offset from
 * canvasSize minus border and shadow, scales the bitmap to fit, then draws the ring, the
 * background and the image in that order. canvasSize is recomputed on each draw, so measuring
 * before the first draw uses its initial 0.
 */
package com.syvolin.obtevel.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.syvolin.obtevel.R;

public class RoundShadowImageView extends androidx.appcompat.widget.AppCompatImageView {
    private static final String TAG = "RoundShadowImageView";
    /**
     * Cached across draws: if the drawable stops being a BitmapDrawable, the last bitmap is still
     * drawn.
     */
    private Bitmap image;
    private int canvasSize;
    private Paint paint;
    private Paint paintBorder;
    private int borderWidth;
    private int shadowColor;
    private Drawable customBackground;
    private int scaleType = 0;

    public RoundShadowImageView(final Context context) {
        this(context, null);

    }

    private int measureHeight(int measureSpecHeight) {
        int specMode = MeasureSpec.getMode(measureSpecHeight);
        int specSize = MeasureSpec.getSize(measureSpecHeight);
        int result = canvasSize;

        if (specMode == MeasureSpec.UNSPECIFIED) {
            result = canvasSize;

        } else if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        }

        // Height gets 2 extra pixels that the width does not, so an exact 200 px spec gives a 202
        // px tall view.
        return result + 2;
    }

    private int measureWidth(int measureSpecWidth) {
        int specMode = MeasureSpec.getMode(measureSpecWidth);
        int specSize = MeasureSpec.getSize(measureSpecWidth);
        int result = canvasSize;

        if (specMode == MeasureSpec.UNSPECIFIED) {
            result = canvasSize;

        } else if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        }

        return result;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void addShadow() {
        // Switches the view to a software layer so the shadow set on paintBorder is drawn around
        // the ring. shadowWidth and shadowColor must already be set, as the constructor does
        // before calling this.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paintBorder);
        paintBorder.setShadowLayer(shadowWidth, 0.0f, 0.0f, shadowColor);
    }

    private int shadowWidth;

    public RoundShadowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundShadowImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        paint.setAntiAlias(true);
        paintBorder = new Paint();
        paintBorder.setAntiAlias(true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundShadowImageView, defStyle, 0);
        if (a.getBoolean(R.styleable.RoundShadowImageView_hasBorder, false)) {
            int defaultBorderSize = 0;
            setBorderWidth(a.getDimensionPixelSize(R.styleable.RoundShadowImageView_borderWidth, defaultBorderSize));
            setBorderColor(a.getColor(R.styleable.RoundShadowImageView_borderColor, Color.WHITE));
        }
        if (a.getBoolean(R.styleable.RoundShadowImageView_hasShadow, false)) {
            // Without the attribute the shadow is 4 px wide and light grey.
            shadowWidth = a.getDimensionPixelSize(R.styleable.RoundShadowImageView_shadowWidth, 4);
            shadowColor = a.getColor(R.styleable.RoundShadowImageView_shadowColor, Color.LTGRAY);
            addShadow();
        }
        customBackground = a.getDrawable(R.styleable.RoundShadowImageView_customBackground);
        scaleType = a.getInt(R.styleable.RoundShadowImageView_imageScaleType, 0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only a BitmapDrawable supplies the image; any other type is skipped.
        BitmapDrawable bitMap = this.getDrawable() instanceof BitmapDrawable ? (BitmapDrawable) this.getDrawable() : null;
        Drawable drawable = customBackground;

        if (bitMap != null) {
            image = bitMap.getBitmap();
        }

        if (image != null) {
            // The circle fits the shorter side and is anchored at the top-left.
            canvasSize = this.getWidth();
            if (this.getHeight() < canvasSize) {
                canvasSize = this.getHeight();
            }

            // Border and shadow are taken from both sides. canvasSize 200 with border 4 and shadow
            // 6 gives a 180 px circle starting 10 px in.
            int circleWidth = canvasSize - (borderWidth * 2) - (shadowWidth * 2);
            int mRadius = circleWidth;
            int deltaX = borderWidth + shadowWidth;
            Matrix matrix = new Matrix();
            float scale;

            int initial = image.getWidth() > image.getHeight() ? image.getWidth() : image.getHeight();
            // The longer image side is fitted to the circle, then each scaleType step shrinks it
            // by a further 1.5. A 400×300 image in a 180 px circle gets scale 0.45 at step 0 and
            // 0.3 at step 1.
            scale = 1.0f * circleWidth / (float) Math.pow(1.5, scaleType) / (float) (initial);

            matrix.setScale(scale, scale);
            // Centres the scaled image in the circle, so at scale 0.45 the 180×135 image is placed
            // at (10, 32.5).
            matrix.postTranslate(
                    (mRadius - (image.getWidth() * scale)) / 2.0f + deltaX,
                    (mRadius - (image.getHeight() * scale)) / 2.0f + deltaX);

            Path path = new Path();
            // A round rect whose corner radius is half its side forms the circle used as the clip.
            path.addRoundRect(new RectF(deltaX, deltaX, deltaX + mRadius, deltaX + mRadius),
                    mRadius / 2, mRadius / 2, Path.Direction.CW);

            // The ring is drawn before clipping, with paintBorder carrying the shadow. Its radius
            // is half of canvasSize plus border minus shadow minus 1, so 100 + 4 - 6 - 1 = 97.
            canvas.drawCircle(canvasSize / 2, canvasSize / 2, canvasSize / 2 + borderWidth - shadowWidth - 1, paintBorder);
            // save and restore keep the circular clip from affecting later drawing on this canvas.
            canvas.save();
            canvas.clipPath(path);
            if (drawable != null) {
                // The background is rendered full-size into a temporary bitmap, drawn through the
                // clip beneath the image, then freed.
                Bitmap draw = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas1 = new Canvas(draw);
                drawable.setBounds(0, 0, this.getWidth(), this.getHeight());
                drawable.draw(canvas1);
                canvas.drawBitmap(draw, 0f, 0f, null);
                draw.recycle();
            }
            canvas.drawBitmap(image, matrix, paint);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void setBorderColor(int borderColor) {
        // The check guards calls made before paintBorder exists; the constructor creates it before
        // calling this.
        if (paintBorder != null)
            paintBorder.setColor(borderColor);

        this.invalidate();
    }

    /**
     * Changes the circle's inset, so both layout and redraw are requested, whereas a colour change
     * only needs a redraw.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        this.requestLayout();
        this.invalidate();
    }

}
