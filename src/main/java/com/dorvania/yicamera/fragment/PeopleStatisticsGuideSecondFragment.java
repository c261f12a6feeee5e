/*
 * Shows the middle page of the guide. Back returns the pager to index 0 and forward moves it to
 * index 2, both without animation. Unlike the first page, neither control finishes the activity,
 * and both do nothing until setViewPager supplies the pager.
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

public class PeopleStatisticsGuideSecondFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "peopleStatisticsGuideSecondFragment";
    /**
     * Null until setViewPager is called, in which case both buttons are ignored.
     */
    private ViewPager mViewPager;

    private ImageView btnBack2;
    private Button btnSetting2;

    public PeopleStatisticsGuideSecondFragment() {
    }


    @Override
    public void onClick(View v) {
        // Back goes to the first page instead of closing the activity.
        if (v.getId() == R.id.q8) {//回退
            if (mViewPager != null) {
                mViewPager.setCurrentItem(0, false);
            }
        } else if (v.getId() == R.id.H9) {//跳转

            if (mViewPager != null) {
                // Index 2 is the third page, where the region is chosen.
                mViewPager.setCurrentItem(2, false);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout params are not applied from the container.
        return inflater.inflate(R.layout.Wi, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The casts assume the layout declares these ids as an ImageView and a Button.
        btnBack2 = (ImageView) findView(R.id.q8);
        btnSetting2 = (Button) findView(R.id.H9);
        btnBack2.setOnClickListener(this);
        btnSetting2.setOnClickListener(this);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }

}
