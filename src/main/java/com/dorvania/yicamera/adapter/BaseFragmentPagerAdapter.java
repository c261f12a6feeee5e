/*
 * Pages a fixed array of fragments that the caller passes in, and getItem returns them by index.
 * Because getItemPosition always returns POSITION_NONE, a data-set change makes the pager
 * re-create every page. updateFragments first removes the old fragments from the manager, so the
 * superclass cannot find them by tag and reattach them.
 */
package com.dorvania.yicamera.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private Fragment[] fragments;
    private FragmentManager mFragmentManager;

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager, Fragment... fragments) {
        super(fragmentManager);
        this.mFragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    /**
     * Left empty, so pages scrolled out of range are not detached by the superclass and their
     * fragments stay attached.
     */
    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
    }

    @Override
    public int getCount() {
        return this.fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments[position];
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        return super.instantiateItem(viewGroup, position);
    }

    public void updateFragments(Fragment[] fragments) {
        if (this.fragments != null && this.mFragmentManager != null) {
            FragmentTransaction fragmentTransaction = this.mFragmentManager.beginTransaction();
            for (Fragment fragment : this.fragments) {
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commit();
            // Runs the removal at once, so the old fragments are gone before the array is swapped
            // and before the pager next asks for items.
            this.mFragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
    }
}
