package com.dorvania.yicamera.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.brilano.sdk.nativead.api.ATNativeImageView;
import com.syvolin.base.util.DensityUtils;

import java.util.List;

/**
 * A horizontal row of image views, one per URL, that is rebuilt on each call and sized from the
 * screen width.
 */
public class MutiImageView extends LinearLayout {

    int padding;
    public MutiImageView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        padding = DensityUtils.dpToPxInt(5.0F,context);
    }

    /**
     * With an empty list the loop never runs, so the count is never used as a divisor.
     */
    public void setImageList(List<String> urls,int width,int height) {
        removeAllViews();
        int imageCount = urls.size();
        for (String url : urls) {
            int dp64 = getResources().getDisplayMetrics().widthPixels;
            ATNativeImageView imageView = new ATNativeImageView(getContext());
            imageView.setImage(url);
            imageView.setPadding(padding,padding,padding,padding);
            // The default height is screen width × 600 / count / 1024 in integer steps; on a
            // screen 1080 pixels wide with two images, that is 316.
            LinearLayout.LayoutParams mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp64 * 600 / imageCount / 1024);
            if(width > 0 && height > 0) {
                // With a size given, for example width 1200 and height 627, two images on a
                // 1080-pixel screen get 1080 × 627 / 2 / 1200 = 282.
                mLayoutParams.height = dp64 * height / imageCount / width;
            }
            mLayoutParams.weight = 1;
            addView(imageView, mLayoutParams);
        }
    }
}
