/*
 * Shows a swipeable tutorial of three pages, each with an image from `imgIds`, a title from a
 * string array and a button. `initData` must run before `initView`, because setting the adapter
 * asks it for the page count and pages. Pages are inflated on demand and cached in `viewList` for
 * reuse. On every page but the last, the button animates the pager to the next page. On the last
 * page it closes the screen, as do the back key and the navigation icon.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.view.IndicatorLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * <p>描述：查看录像教程页面</p>
 */
public class CameraVideoBackupCheckTutorialActivity extends SimpleBarRootActivity {

    private ViewPager mViewPager;
    private IndicatorLayout indicatorLayout;
    /**
     * Inflated page views, reused when a page is instantiated again after `destroyItem` has
     * detached it from the pager.
     */
    private ArrayList<View> viewList = new ArrayList<>();
    private String[] titles;
    private int[] imgIds;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c2);
        setTitleBarBackground(R.color.Vx);
        setNavigationIcon(R.drawable.ZB);
        hideBaseLine(true);
        // Order matters: the adapter set in `initView` reads `imgIds` and `titles` as soon as the
        // pager lays out its pages.
        initData();
        initView();
    }

    private void initData() {
        // This array needs at least as many entries as `imgIds`, because `instantiateItem` indexes
        // both by the same position.
        titles = getResources().getStringArray(R.array.p);
        imgIds = new int[]{R.drawable.Jj0, R.drawable.Kj0, R.drawable.Lj0};
    }

    private void initView() {
        mViewPager = findView(R.id.fc1);
        indicatorLayout = findView(R.id.Qb0);
        mViewPager.setAdapter(new CheckVideoPagerAdapter());
        mViewPager.setCurrentItem(0);
        indicatorLayout.setVisibility(View.VISIBLE);
        indicatorLayout.setIndicatorColor(getResources().getColor(R.color.Wx));
        indicatorLayout.setImageResourceID(R.drawable.Gt);
        // Bound after the adapter is set, so the indicator can follow the pager's pages.
        indicatorLayout.setViewPager(mViewPager);
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the navigation handler so both exits finish the same way.
        onNavigationIconClick(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNavigationIconClick(View view) {
        finish();
    }

    public class CheckVideoPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // The page count follows the image list, so there are three pages here.
            return imgIds.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view;
            // A view is inflated only when the position is past the end of the cache, and it is
            // then appended. Otherwise the cached view at that index is reused and its content is
            // set again below.
            if (position >= viewList.size()) {
                view = View.inflate(CameraVideoBackupCheckTutorialActivity.this, R.layout.d2, null);
                viewList.add(view);
            } else {
                view = viewList.get(position);
            }
            ImageView ivPic = (ImageView) view.findViewById(R.id.qx);
            ivPic.setBackgroundResource(imgIds[position]);
            TextView tvContent = (TextView) view.findViewById(R.id.eS0);
            tvContent.setText(titles[position]);

            Button btnNext = (Button) view.findViewById(R.id.g9);

            // With three images, only position 2 is the last page and gets the closing button.
            if (position == imgIds.length - 1) {
                btnNext.setText(getString(R.string.F3));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                // The target page is copied into a final local so the listener can capture it;
                // position 0 leads to 1, and 1 leads to 2.
                final int index = position + 1;
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ViewPager's internal method allows a custom scroll duration
                        try {
                            // The non-public method is found by its exact (int, boolean, boolean,
                            // int) signature and made accessible. It is invoked with the target
                            // page, smooth scrolling on, false and 1500. Any exception is only
                            // printed, and the pager stays on the current page.
                            Method setCurrentItemInternal = mViewPager.getClass().getDeclaredMethod("setCurrentItemInternal", new Class[]{int.class, boolean.class, boolean.class, int.class});
                            setCurrentItemInternal.setAccessible(true);
                            setCurrentItemInternal.invoke(mViewPager, index, true, false, 1500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // The view is attached again each time the page is instantiated. This works for cached
            // views because `destroyItem` detaches them first.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in `viewList` for reuse.
            container.removeView((View) object);
        }


    }

}
