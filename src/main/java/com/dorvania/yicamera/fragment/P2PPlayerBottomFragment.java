/*
 * Hosts the panel under a P2P player: a pager that cannot be swiped, with a direction-control page
 * and a message page, switched by a radio group. onCreate reads the uid and PTZ flag from the
 * arguments that newInstance builds, and creates both child pages. onActivityCreated then gives
 * those pages to the pager, so onCreate must run first. Non-PTZ devices get the message page only,
 * with the group hidden. The public methods forward to the message page or change visibility, and
 * they need the views that onActivityCreated looks up.
 */
package com.dorvania.yicamera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.adapter.BaseFragmentPagerAdapter;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.view.ScrollableViewPager;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.callspi.app.BaseFragment;

public class P2PPlayerBottomFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    public static final int TAB_DIRECTION = 0;
    public static final int TAB_MESSAGE = 1;
    /**
     * Last tab picked through the radio group. setOnlyMessageMode(false) returns to it on a PTZ
     * device.
     */
    private int mCurrentIndex;
    private String uid;
    private DeviceInfo deviceInfo;
    private boolean isPtz;
    private DirectionCtrlFragment mDirectionCtrlFragment;
    private P2PMessageFragment mMessageFragment;
    private RadioGroup mRadioGroup;
    private RadioButton tab1Rb;
    private RadioButton tab2Rb;
    private View rootView;

    private ScrollableViewPager mViewPager;
    private View bottomMask;

    public static P2PPlayerBottomFragment newInstance(String uid, boolean isPtz) {

        P2PPlayerBottomFragment fragment = new P2PPlayerBottomFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        // The PTZ flag is stored under the key "extra". onCreate reads it back, defaulting to
        // false when it is absent.
        args.putBoolean("extra",isPtz);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True makes the mask view visible over the panel, and false removes it from layout (GONE).
     * Calling this before onActivityCreated finds bottomMask still null.
     */
    public void hide(boolean isHide) {
        bottomMask.setVisibility(isHide ? View.VISIBLE : View.GONE);
    }

    /**
     * The response is not read. The message page is only told that the device connected.
     */
    public void notifyDeviceConnected(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
        mMessageFragment.notifyDeviceConnected();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewPager = (ScrollableViewPager) findView(R.id.Pa1);
        tab1Rb = (RadioButton) findView(R.id.oD0);
        tab2Rb = (RadioButton) findView(R.id.pD0);
        // Page order must match TAB_DIRECTION (0) and TAB_MESSAGE (1), because those constants are
        // passed straight to setCurrentItem.
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), new Fragment[]{mDirectionCtrlFragment, mMessageFragment}));
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either child.
        mViewPager.setOffscreenPageLimit(2);
        // Swiping is off, so pages change only through the radio group or the calls in this class.
        mViewPager.setScrollable(false);
        bottomMask = findView(R.id.A7);
        mRadioGroup = (RadioGroup) findView(R.id.Qg);
        mRadioGroup.setOnCheckedChangeListener(this);
        // The listener is registered first, so this check runs onCheckedChanged and selects page
        // 0. The non-PTZ branch below then moves the pager to page 1.
        mRadioGroup.check(R.id.oD0);
        if (isPtz) {
            tab1Rb.setVisibility(View.VISIBLE);
            tab2Rb.setVisibility(View.VISIBLE);
        }else{
            tab1Rb.setVisibility(View.GONE);
            mRadioGroup.setVisibility(View.GONE);
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves mCurrentIndex as it was and just re-selects that page.
        if (checkedId == R.id.oD0) {
            mCurrentIndex = TAB_DIRECTION;
        } else if (checkedId == R.id.pD0) {
            mCurrentIndex = TAB_MESSAGE;
        }
        mViewPager.setCurrentItem(mCurrentIndex);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
            deviceInfo = DevicesManager.getInstance().findByUid(uid);
            isPtz=getArguments().getBoolean("extra",false);
            // Both pages are created here, before any view exists, so the pager adapter in
            // onActivityCreated can receive them.
            mDirectionCtrlFragment = DirectionCtrlFragment.newInstance(uid,true);
            mMessageFragment = P2PMessageFragment.newInstance(uid);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ak, container, false);
        return rootView;
    }

    public void onSelectMessageByTime(long time) {
        mMessageFragment.selectMessageByTime(time);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * For a PTZ device, passing false returns to the last tab chosen through the radio group and
     * shows the group again.
     */
    public void setOnlyMessageMode(boolean isOnlyMessageMode) {
        // With true, or on any non-PTZ device, the message page is forced. mCurrentIndex is left
        // untouched so a later false call can go back to it.
        if (isOnlyMessageMode || !isPtz) {
            mViewPager.setCurrentItem(TAB_MESSAGE);
        } else {
            mViewPager.setCurrentItem(mCurrentIndex);
        }
        mRadioGroup.setVisibility(isOnlyMessageMode || !isPtz ? View.GONE : View.VISIBLE);
    }
}
