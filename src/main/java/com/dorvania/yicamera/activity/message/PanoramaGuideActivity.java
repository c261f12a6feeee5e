/*
 * Shows a swipeable three-page guide, each page pairing an image with a title string, with a close
 * button on the final page. onCreate fills the image and title arrays first, then binds the pager
 * to an inline adapter that builds and caches one view per page. A page-change listener hides the
 * indicator on the last page and animates the selected page's inner layout in while hiding that
 * layout on every other cached page. The adapter and the listener share the view cache, so both
 * depend on list index matching page position.
 */
package com.dorvania.yicamera.activity.message;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.view.CenterTextView;
import com.dorvania.yicamera.view.IndicatorLayout;

import java.util.ArrayList;

public class PanoramaGuideActivity extends SimpleBarRootActivity {

    /**
     * Drives the page count; stays null until initData runs, so the adapter must not be attached
     * before then.
     */
    private int[] imgIds;
    private String[] titles;

    /**
     * Cache of inflated page views indexed by page position; views stay here even after the pager
     * removes them.
     */
    private ArrayList<View> viewList = new ArrayList<>();
    private ViewPager mViewPager;
    private IndicatorLayout indicatorLayout;
    private PagerAdapter guidePagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            // Three with the current initData, one page per image id.
            return imgIds.length;
        }

        // Detaches the view from the pager only; it stays in viewList and is re-added when the
        // page is instantiated again.
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView((View) arg2);
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the pager treat every existing page as changed and rebuild it after a data set
            // change.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            View view;
            // A position past the cache end inflates and appends a new view; this keeps index
            // equal to position only while pages are first created in ascending order, as
            // onPageSelected assumes.
            if (arg1 >= viewList.size()) {
                view = View.inflate(PanoramaGuideActivity.this, R.layout.kl, null);
                viewList.add(view);
            } else {
                view = viewList.get(arg1);
            }
            ImageView imageView = view.findViewById(R.id.px);
            imageView.setImageResource(imgIds[arg1]);
            CenterTextView txGuide = view.findViewById(R.id.dS0);
            txGuide.setTextColor(getResources().getColor(R.color.M0));
            txGuide.setText(titles[arg1]);
            View viewLayout = view.findViewById(R.id.MZ);
            // Only the first page starts with this layout visible; other pages wait for
            // onPageSelected to fade theirs in.
            if (arg1 != 0) {
                viewLayout.setVisibility(View.INVISIBLE);
            }
            // For three images this matches position 2, the only page that gets the visible close
            // button.
            if (arg1 == imgIds.length - 1) {
                Button btnGo = view.findViewById(R.id.T9);
                btnGo.setText(R.string.F3);
                btnGo.setTextColor(getResources().getColor(R.color.X3));
                btnGo.setVisibility(View.VISIBLE);
                btnGo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
            ((ViewPager) arg0).addView(view);
            return view;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c2);
        setTitleBarBackground(R.color.Ny);
        setNavigationIcon(R.drawable.V30);
        // initData must run before initView, because setAdapter leads the pager to call getCount,
        // which reads imgIds.
        initData();
        initView();
    }

    private void initData() {
        imgIds = new int[]{
                R.drawable.Ai0, R.drawable.Bi0, R.drawable.Ci0
        };
        titles = getResources().getStringArray(R.array.G);
    }

    private void initView() {
        mViewPager = findViewById(R.id.fc1);
        indicatorLayout = findViewById(R.id.Qb0);
        mViewPager.setAdapter(guidePagerAdapter);
        mViewPager.setCurrentItem(0);
        // Registers the page-change animation before the indicator is linked to the pager.
        createAnim();
        indicatorLayout.setViewPager(mViewPager);
        indicatorLayout.setVisibility(View.VISIBLE);
        indicatorLayout.setIndicatorColor(getResources().getColor(R.color.Wx));
        indicatorLayout.setImageResourceID(R.drawable.Gt);
    }

    private void createAnim() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // With three pages, selecting page 2 hides the indicator and selecting 0 or 1
                // shows it.
                indicatorLayout.setVisibility(i == imgIds.length - 1 ? View.INVISIBLE : View.VISIBLE);
                // Set to alpha 0 before becoming visible so it does not flash at full opacity
                // before the animator starts.
                View mView = viewList.get(i).findViewById(R.id.MZ);
                mView.setAlpha(0);
                mView.setVisibility(View.VISIBLE);
                // Hides the same layout on every other cached page, so leaving a page and
                // returning replays the animation from zero.
                for (int j = 0; j < viewList.size(); j++) {
                    View m = viewList.get(j).findViewById(R.id.MZ);
                    if (j != i) {
                        m.setVisibility(View.INVISIBLE);
                    }
                }
                // Fades and scales the layout together from 0 to 1 around its pivot.
                ObjectAnimator objectAnimator =
                        ObjectAnimator.ofPropertyValuesHolder(mView,
                                PropertyValuesHolder.ofFloat("alpha", 0, 1),
                                PropertyValuesHolder.ofFloat("scaleX", 0, 1),
                                PropertyValuesHolder.ofFloat("scaleY", 0, 1));
                objectAnimator.setDuration(500);// 动画持续时间
                objectAnimator.setInterpolator(new DecelerateInterpolator());
                objectAnimator.start();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

}
