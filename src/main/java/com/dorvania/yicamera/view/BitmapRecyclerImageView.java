package com.dorvania.yicamera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for list rows whose bitmaps may be recycled while the row is still on screen: a
 * recycled bitmap is not drawn (drawing it would throw), the row stays blank until a new one is
 * set.
 */
public class BitmapRecyclerImageView extends AppCompatImageView {

    public BitmapRecyclerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BitmapRecyclerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && bitmap.isRecycled()) {
                return;
            }
        }
        super.onDraw(canvas);
    }
}
