/*
 * Runs a full-screen, three-page guide in a pager that cannot be swiped. Each guide fragment gets
 * the pager reference, so page changes come from code rather than from swipes. The adapter adds
 * each fragment to the FragmentManager without a container, then moves the fragment's own view
 * into the pager. When a page is selected, the adapter pauses the old fragment and resumes the new
 * one by hand.
 */
package com.dorvania.yicamera.activity.cloud;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.fragment.PeopleStatisticsGuideFirstFragment;
import com.dorvania.yicamera.fragment.PeopleStatisticsGuideSecondFragment;
import com.dorvania.yicamera.fragment.PeopleStatisticsGuideThirdFragment;
import com.dorvania.yicamera.view.ScrollableViewPager;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.List;

public class CloudPeopleStatisticsGuidePagerActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "CloudPeopleStatisticsGuidePagerActivity";
    private ScrollableViewPager mViewPager;
    /**
     * List order is page order, and the adapter indexes into this same list.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.C2);
        initView();
    }

    private void initView() {
        mViewPager = (ScrollableViewPager) findView(R.id.gc1);
        // Swiping is off, so only code holding the pager, such as the fragments given it below,
        // can change the page.
        mViewPager.setScrollable(false);
        mViewPager.setOffscreenPageLimit(1);
        PeopleStatisticsGuideFirstFragment firstFragment = new PeopleStatisticsGuideFirstFragment();
        PeopleStatisticsGuideSecondFragment scondFragment = new PeopleStatisticsGuideSecondFragment();
        PeopleStatisticsGuideThirdFragment thirdFragment = new PeopleStatisticsGuideThirdFragment();

        fragments.add(firstFragment);
        fragments.add(scondFragment);
        fragments.add(thirdFragment);

        firstFragment.setViewPager(mViewPager);
        scondFragment.setViewPager(mViewPager);
        thirdFragment.setViewPager(mViewPager);

        // The adapter's constructor also sets itself on the pager, before this call sets it again.
        mViewPager.setAdapter(new PeopleStatisticsGuideAdapter(getSupportFragmentManager(), mViewPager, fragments));
        mViewPager.setCurrentItem(0);

    }

    @Override
    public void onClick(View v) {

    }

    public class PeopleStatisticsGuideAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        public List<Fragment> fragments;
        public int currentPageIndex = 0;
        public FragmentManager fragmentManager;
        public ViewPager viewPager;

        public PeopleStatisticsGuideAdapter(FragmentManager fm, ViewPager vp, List<Fragment> fragments) {
            this.fragments = fragments;
            fragmentManager = fm;
            viewPager = vp;
            viewPager.setAdapter(this);
        }

        /**
         * Only the view is detached; the fragment stays added, so instantiateItem can attach the
         * same view again.
         */
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public int getCount() {
            return fragments.size();
        }

        /**
         * Adds the fragment once under its simple class name and runs the transaction at once so
         * its view exists. The view is added only if it has no parent, and it is returned as the
         * page key, which isViewFromObject matches by identity. Each fragment must create a view,
         * since getView() is used directly.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = fragments.get(position);
            if (!fragment.isAdded()) {
                FragmentTransaction trans = fragmentManager.beginTransaction();
                trans.add(fragment, fragment.getClass().getSimpleName());
                trans.commit();
                fragmentManager.executePendingTransactions();
            }
            if (fragment.getView().getParent() == null) {
                container.addView(fragment.getView());
            }
            return fragment.getView();
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int i) {
            AntsLog.d(TAG, "onPageSelected i=" + i);
            AntsLog.d(TAG, "onPageSelected currentPageIndex=" + currentPageIndex);
            fragments.get(currentPageIndex).onPause();// 调用切换前Fargment的onPause()
            if (fragments.get(i).isAdded()) {
                // 调用切换后Fargment 的onResume()
                fragments.get(i).onResume();
            }
            currentPageIndex = i;
        }
    }
}
