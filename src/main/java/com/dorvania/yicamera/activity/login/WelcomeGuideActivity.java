/*
 * Shows a four-page welcome guide in a ViewPager, then opens MainActivity once the user drags past
 * the last page. onCreate inflates one view per page through instantiatePageItems before the
 * adapter is attached, so getCount already sees every page. The page-change listener records in
 * isPressed whether a drag is in progress. onPageScrolled uses that flag to spot a drag on the
 * final page that does not move it. The switch stores the guide-seen flags through getHelper(),
 * starts MainActivity and finishes this activity.
 */
package com.dorvania.yicamera.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.view.IndicatorLayout;
import com.syvolin.callspi.app.BaseActivity;

import java.util.ArrayList;

import launch.AdStatsReporter;

public final class WelcomeGuideActivity extends BaseActivity {
    /**
     * Drawable ids, one per page; their count sets how many pages are built and which index is the
     * last page.
     */
    private int[] imgIds;
    private ViewPager mViewPager;
    /**
     * Indexed in step with imgIds, so this needs at least as many entries as imgIds.
     */
    private int[] titleResIds = new int[]{
            R.string.Ev1,
            R.string.Fv1,
            R.string.Gv1,
            R.string.Hv1
    };

    private int[] subTitleResIds = new int[]{
            R.string.vv1,
            R.string.wv1,
            R.string.xv1,
            R.string.yv1
    };

    private IndicatorLayout indicatorLayout;
    private ArrayList<View> viewList = new ArrayList<View>();

    /**
     * True only while the pager reports a drag (scroll state 1).
     */
    boolean isPressed = false;
    /**
     * Latches after the first switch, because onPageScrolled keeps firing during the drag and
     * would otherwise start MainActivity more than once.
     */
    boolean isSwitching = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.il);
        AdStatsReporter.INSTANCE.init();

        imgIds = new int[]{
                R.drawable.Hw,
                R.drawable.Iw,
                R.drawable.Jw,
                R.drawable.Kw
        };

        mViewPager = (ViewPager) findViewById(R.id.wa1);

        indicatorLayout = (IndicatorLayout) findViewById(R.id.Rb0);
        indicatorLayout.setImageResourceID(R.drawable.It);

        // Must run after imgIds is assigned and before setAdapter, since the adapter serves views
        // straight from viewList.
        instantiatePageItems();
        mViewPager.setAdapter(guidePagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
                if (arg0 == 1) {
                    isPressed = true;
                } else {
                    isPressed = false;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

                // Fires when the current page is the last one, a finger is dragging and the pixel
                // offset is 0, that is, the user pulls further past the final page.
                if (arg0 == imgIds.length - 1 && isPressed && arg2 == 0) {
                    if (!isSwitching) {
                        isSwitching = true;
                        getHelper().putBoolean("FIRST_LOGIN_FLAG", false);
                        // The stored LOGIN_GUIDE_FLAG_NEW value is the integer resource, not a
                        // literal, so it tracks whatever build value that resource holds.
                        int versionCode = getResources().getInteger(R.integer.z);
                        getHelper().putInt("LOGIN_GUIDE_FLAG_NEW", versionCode);
                        Intent intent = new Intent(WelcomeGuideActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }
        });

        indicatorLayout.setViewPager(mViewPager);
        indicatorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private PagerAdapter guidePagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return (arg0 == arg1);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild its pages on any data-set change
            // instead of reusing them.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            // Pages are pre-inflated, so this only attaches the stored view and returns it as the
            // page key that isViewFromObject compares.
            View view = viewList.get(arg1);
            ((ViewPager) arg0).addView(view);
            return view;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView((View) arg2);
        }

    };

    private void instantiatePageItems() {

        for (int i = 0; i < imgIds.length; i++) {
            View view = View.inflate(this, R.layout.jl, null);

            ImageView iv = (ImageView) view.findViewById(R.id.px);
            TextView tv = (TextView) view.findViewById(R.id.VF0);
            TextView tvSubTitle = (TextView) view.findViewById(R.id.yC0);
            tv.setText(getString(titleResIds[i]));
            String subTitle = getString(subTitleResIds[i]).trim();
            // A subtitle that is empty or only whitespace after trim hides its TextView instead of
            // leaving a blank line.
            if (TextUtils.isEmpty(subTitle)) {
                tvSubTitle.setVisibility(View.GONE);
            } else {
                tvSubTitle.setText(subTitle);
            }
            iv.setImageResource(imgIds[i]);
            viewList.add(view);
        }
    }
}
