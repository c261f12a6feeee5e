package com.dorvania.yicamera.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.util.ScreenUtil;

/**
 * Row of page dots under a ViewPager: one dot a page, the current one selected. The dots show
 * the drawable given to setImageResourceID (a selector tells the current dot apart); a colour
 * from setIndicatorColor tints the current dot. setViewPager reads the pager's page count, so it
 * is called after the adapter is set.
 */
public class IndicatorLayout extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private int imageResourceId;
    private int indicatorColor;
    private boolean hasIndicatorColor;

    public IndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        createDots();
    }

    public void setImageResourceID(int imageResourceId) {
        this.imageResourceId = imageResourceId;
        createDots();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        hasIndicatorColor = true;
        updateDots();
    }

    private void createDots() {
        removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int margin = ScreenUtil.dpToPx(4.0F);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            ImageView dot = new ImageView(getContext());
            if (imageResourceId != 0) {
                dot.setImageResource(imageResourceId);
            }
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            addView(dot, lp);
        }
        updateDots();
    }

    private void updateDots() {
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            ImageView dot = (ImageView) getChildAt(i);
            dot.setSelected(i == current);
            if (hasIndicatorColor && i == current) {
                dot.setColorFilter(indicatorColor, PorterDuff.Mode.SRC_IN);
            } else {
                dot.clearColorFilter();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateDots();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
