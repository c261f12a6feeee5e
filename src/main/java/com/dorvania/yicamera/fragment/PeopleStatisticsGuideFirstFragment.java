/*
 * Shows the first page of a three-page guide hosted in a ViewPager. Its back control closes the
 * hosting activity, and its forward button moves the pager to index 1 without animation. The pager
 * comes from setViewPager; until it is set, the forward button does nothing.
 */
package com.dorvania.yicamera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.syvolin.callspi.app.BaseFragment;

public class PeopleStatisticsGuideFirstFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "peopleStatisticsGuideFirstFragment";
    /**
     * Set by the host through setViewPager; while it is null, page switching is skipped.
     */
    private ViewPager mViewPager;

    private ImageView btnBack1;
    private Button btnSetting1;

    public PeopleStatisticsGuideFirstFragment() {
    }


    @Override
    public void onClick(View v) {
        // The first page has no earlier page, so back finishes the whole activity; getActivity
        // returns null once the fragment is detached.
        if (v.getId() == R.id.p8) {//回退
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (v.getId() == R.id.G9) {//跳转
            if (mViewPager != null) {
                // Index 1 is the second guide page; false switches instantly instead of smooth
                // scrolling.
                mViewPager.setCurrentItem(1, false);
            }
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout root's own layout params are dropped rather than resolved
        // against the container.
        return inflater.inflate(R.layout.Vi, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The casts assume the layout declares these ids as an ImageView and a Button.
        btnBack1 = (ImageView) findView(R.id.p8);
        btnSetting1 = (Button) findView(R.id.G9);

        btnBack1.setOnClickListener(this);
        btnSetting1.setOnClickListener(this);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }

}
