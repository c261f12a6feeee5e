package com.dorvania.yicamera.account.shadowlayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * A FrameLayout on a rounded card with a drawn shadow, laid out like CardView and taking
 * CardView's attributes (cardBackgroundColor, cardCornerRadius, cardElevation, cardMaxElevation,
 * cardUseCompatPadding, cardPreventCornerOverlap, contentPadding...). The shadow is drawn by
 * RoundRectDrawableWithShadow on every API level.
 */
public class ShadowLayout extends FrameLayout implements CardViewDelegate {

    private static final CardViewImpl IMPL = new CardViewBaseImpl();

    static {
        IMPL.initStatic();
    }

    private boolean mCompatPadding;
    private boolean mPreventCornerOverlap;
    private int mUserSetMinWidth;
    private int mUserSetMinHeight;
    private final Rect mContentPadding = new Rect();
    private final Rect mShadowBounds = new Rect();
    private Drawable mCardBackground;

    public ShadowLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.cardview.R.attr.cardViewStyle);
    }

    public ShadowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, androidx.cardview.R.styleable.CardView, defStyleAttr,
                androidx.cardview.R.style.CardView);
        ColorStateList backgroundColor;
        if (a.hasValue(androidx.cardview.R.styleable.CardView_cardBackgroundColor)) {
            backgroundColor = a.getColorStateList(androidx.cardview.R.styleable.CardView_cardBackgroundColor);
        } else {
            backgroundColor = ColorStateList.valueOf(ContextCompat.getColor(context, androidx.cardview.R.color.cardview_light_background));
        }
        float radius = a.getDimension(androidx.cardview.R.styleable.CardView_cardCornerRadius, 0);
        float elevation = a.getDimension(androidx.cardview.R.styleable.CardView_cardElevation, 0);
        float maxElevation = a.getDimension(androidx.cardview.R.styleable.CardView_cardMaxElevation, 0);
        mCompatPadding = a.getBoolean(androidx.cardview.R.styleable.CardView_cardUseCompatPadding, false);
        mPreventCornerOverlap = a.getBoolean(androidx.cardview.R.styleable.CardView_cardPreventCornerOverlap, true);
        int defaultPadding = a.getDimensionPixelSize(androidx.cardview.R.styleable.CardView_contentPadding, 0);
        mContentPadding.left = a.getDimensionPixelSize(androidx.cardview.R.styleable.CardView_contentPaddingLeft, defaultPadding);
        mContentPadding.top = a.getDimensionPixelSize(androidx.cardview.R.styleable.CardView_contentPaddingTop, defaultPadding);
        mContentPadding.right = a.getDimensionPixelSize(androidx.cardview.R.styleable.CardView_contentPaddingRight, defaultPadding);
        mContentPadding.bottom = a.getDimensionPixelSize(androidx.cardview.R.styleable.CardView_contentPaddingBottom, defaultPadding);
        if (elevation > maxElevation) {
            maxElevation = elevation;
        }
        mUserSetMinWidth = a.getDimensionPixelSize(androidx.cardview.R.styleable.CardView_android_minWidth, 0);
        mUserSetMinHeight = a.getDimensionPixelSize(androidx.cardview.R.styleable.CardView_android_minHeight, 0);
        a.recycle();

        int shadowStartColor = ContextCompat.getColor(context, androidx.cardview.R.color.cardview_shadow_start_color);
        int shadowEndColor = ContextCompat.getColor(context, androidx.cardview.R.color.cardview_shadow_end_color);
        IMPL.initialize(this, context, backgroundColor, radius, shadowStartColor, shadowEndColor, elevation, maxElevation);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Padding is the content padding plus the shadow; use setContentPadding instead.
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        // Padding is the content padding plus the shadow; use setContentPadding instead.
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        mContentPadding.set(left, top, right, bottom);
        IMPL.updatePadding(this);
        IMPL.recalculatePadding(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                final int minWidth = (int) Math.ceil(IMPL.getMinWidth(this));
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(minWidth, MeasureSpec.getSize(widthMeasureSpec)), widthMode);
                break;
            default:
                break;
        }
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                final int minHeight = (int) Math.ceil(IMPL.getMinHeight(this));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(minHeight, MeasureSpec.getSize(heightMeasureSpec)), heightMode);
                break;
            default:
                break;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setMinimumWidth(int minWidth) {
        mUserSetMinWidth = minWidth;
        super.setMinimumWidth(minWidth);
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        mUserSetMinHeight = minHeight;
        super.setMinimumHeight(minHeight);
    }

    public void setCardBackgroundColor(int color) {
        IMPL.setBackgroundColor(this, ColorStateList.valueOf(color));
    }

    public void setCardBackgroundColor(@Nullable ColorStateList color) {
        IMPL.setBackgroundColor(this, color);
    }

    public ColorStateList getCardBackgroundColor() {
        return IMPL.getBackgroundColor(this);
    }

    public void setRadius(float radius) {
        IMPL.setRadius(this, radius);
    }

    public float getRadius() {
        return IMPL.getRadius(this);
    }

    public void setCardElevation(float elevation) {
        IMPL.setElevation(this, elevation);
    }

    public float getCardElevation() {
        return IMPL.getElevation(this);
    }

    public void setMaxCardElevation(float maxElevation) {
        IMPL.setMaxElevation(this, maxElevation);
    }

    public float getMaxCardElevation() {
        return IMPL.getMaxElevation(this);
    }

    public void setUseCompatPadding(boolean useCompatPadding) {
        if (mCompatPadding != useCompatPadding) {
            mCompatPadding = useCompatPadding;
            IMPL.recalculatePadding(this);
        }
    }

    public void setPreventCornerOverlap(boolean preventCornerOverlap) {
        if (preventCornerOverlap != mPreventCornerOverlap) {
            mPreventCornerOverlap = preventCornerOverlap;
            IMPL.setPreventCornerOverlap(this);
        }
    }

    @Override
    public Drawable getCardBackground() {
        return mCardBackground;
    }

    @Override
    public void setCardBackground(Drawable drawable) {
        mCardBackground = drawable;
        setBackgroundDrawable(drawable);
    }

    @Override
    public boolean getUseCompatPadding() {
        return mCompatPadding;
    }

    @Override
    public boolean getPreventCornerOverlap() {
        return mPreventCornerOverlap;
    }

    @Override
    public void setShadowPadding(int left, int top, int right, int bottom) {
        mShadowBounds.set(left, top, right, bottom);
        super.setPadding(left + mContentPadding.left, top + mContentPadding.top,
                right + mContentPadding.right, bottom + mContentPadding.bottom);
    }

    @Override
    public void setMinWidthHeightInternal(int width, int height) {
        if (width > mUserSetMinWidth) {
            super.setMinimumWidth(width);
        }
        if (height > mUserSetMinHeight) {
            super.setMinimumHeight(height);
        }
    }

    @Override
    public View getCardView() {
        return this;
    }
}
