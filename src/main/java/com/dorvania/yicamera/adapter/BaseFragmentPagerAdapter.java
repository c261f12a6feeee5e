package com.dorvania.yicamera.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

/**
 * Pager over a fixed array of fragments. updateFragments swaps the whole set.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private Fragment[] fragments;
    private FragmentManager mFragmentManager;

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager, Fragment... fragmentArr) {
        super(fragmentManager);
        this.mFragmentManager = fragmentManager;
        this.fragments = fragmentArr;
    }

    /**
     * Empty on purpose. Pages scrolled out of range are not detached, so every fragment stays
     * attached until updateFragments removes it.
     */
    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
    }

    @Override
    public int getCount() {
        return this.fragments.length;
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments[i];
    }

    @Override
    public int getItemPosition(Object obj) {
        // Reports every page as gone on notifyDataSetChanged, so the pager rebuilds all pages from
        // the current array.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        return super.instantiateItem(viewGroup, i);
    }

    /**
     * Removes the old fragments and runs the transaction at once. Otherwise instantiateItem would
     * find them again under their pager tags and never ask getItem for the new ones.
     */
    public void updateFragments(Fragment[] fragmentArr) {
        if (this.fragments != null && this.mFragmentManager != null) {
            FragmentTransaction fragmentTransaction = this.mFragmentManager.beginTransaction();
            for (Fragment fragment : this.fragments) {
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commit();
            this.mFragmentManager.executePendingTransactions();
        }
        this.fragments = fragmentArr;
    }
}
