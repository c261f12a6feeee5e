/*
 * Draws a row of vertical bars that act as a level meter. For each entry of types, the constructor
 * adds a vertically centered background bar and a progress bar of zero height at the same left
 * offset. onMeasure sizes the view to fit the whole row. refreshProgress resizes every progress
 * bar from a level value and grows it upward from a fixed bottom line.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class VoiceAnimationView extends RelativeLayout {

    /**
     * Height class of each of the 26 bars. A value of 1 selects height_20, 2 selects height_30,
     * and anything else selects height_40.
     */
    private int[] types = {2, 3, 2, 1, 2, 3, 2, 1, 3, 2, 1, 2, 1, 2, 3, 2, 1, 2, 3, 2, 1, 3, 2, 1, 3, 1};

    /**
     * Both maps are keyed by the bar index as a string. refreshProgress parses the key back to
     * find each bar's type and position.
     */
    private Map<String, View> bgView = new HashMap<>();
    private Map<String, View> pbView = new HashMap<>();

    private int width_3;
    private int width_interval;

    private int height_20;
    private int height_30;
    private int height_40;
    private int height_interval;

    public VoiceAnimationView(Context context) {
        this(context, null);
    }

    public VoiceAnimationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        width_3 = getResources().getDimensionPixelSize(R.dimen.Nj);
        width_interval = getResources().getDimensionPixelSize(R.dimen.Pj);
        height_20 = getResources().getDimensionPixelSize(R.dimen.o4);
        height_30 = getResources().getDimensionPixelSize(R.dimen.z4);
        height_40 = getResources().getDimensionPixelSize(R.dimen.I4);
        height_interval = getResources().getDimensionPixelSize(R.dimen.m7);
        int i;
        int type = 0;
        int left = 0;
        int height = 0;
        for (i = 0; i < types.length; i++) {
            type = types[i];

            // Bar i starts at i*(width_interval+width_3), so bars are width_3 wide with
            // width_interval gaps.
            left = width_interval * i + width_3 * i;

            height = 0;
            if (type == 1) {
                height = height_20;
            } else if (type == 2) {
                height = height_30;
            } else {
                height = height_40;
            }

            View bgV = new View(context);
            bgV.setBackgroundResource(R.drawable.m6);
            LayoutParams bgVLp = new LayoutParams(width_3, height);
            bgVLp.addRule(RelativeLayout.CENTER_VERTICAL);
            bgVLp.leftMargin = left;
            addView(bgV, bgVLp);
            bgView.put(String.valueOf(i), bgV);

            View pd = new View(context);
            pd.setBackgroundResource(R.drawable.n6);
            LayoutParams pdLp = new LayoutParams(width_3, 0);
            pdLp.leftMargin = left;
            pdLp.topMargin = 0;
            addView(pd, pdLp);
            pbView.put(String.valueOf(i), pd);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int min = 0;
        // The width covers every bar plus the gaps between them: 26*width_3 + 25*width_interval,
        // ending exactly at the last bar's right edge. The height is that of the tallest class.
        min = types.length * width_3 + (types.length - 1) * width_interval;

        Log.d("setMeasuredDimension", "-------------------- width = "+min);
        setMeasuredDimension(min, height_40);
    }

    public void refreshProgress(int db){
        // The level is read as a percentage, and anything above 100 fills the bars.
        float rate = db / 100.0f;
        if(rate > 1) rate = 1f;

        Set<Map.Entry<String, View>> set = pbView.entrySet();
        for (Map.Entry<String, View> v : set){
            int index = Integer.valueOf(v.getKey());
            int type = types[index];
            int left = width_interval * index + width_3 * index;
            // Each bar's bottom sits at offsetY + height_t whatever h is, so the bar grows upward.
            // Example: db 50 on bar 0 (type 2) gives h 0.6, a height of 0.6*height_30 and a top
            // margin of height_interval + 0.4*height_30.
            int offsetY = (3 - type) * height_interval;
            int height_t = 0;
            if (type == 1) {
                height_t = height_20;
            } else if (type == 2) {
                height_t = height_30;
            } else {
                height_t = height_40;
            }
            float h;
            // Even indices scale by 1.2, and odd multiples of 3 (3, 9, 15, 21) by 0.8. h is then
            // clamped to 1, so a bar never exceeds its background.
            if(index % 2 == 0){
                h = rate * 1.2f;
            }else if(index % 3 == 0){
                h = rate * 0.8f;
            }else{
                h = rate;
            }
             if(h > 1)h = 1f;
            View pd = v.getValue();
            LayoutParams lp = (LayoutParams) pd.getLayoutParams();
            lp.width = width_3;
            lp.height = (int) (height_t * h);
            lp.leftMargin = left;
            lp.topMargin = offsetY + (int)(height_t * (1 - h));

            pd.setLayoutParams(lp);
        }
    }
}
