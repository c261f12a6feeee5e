/*
 * Shows coupons on three swipeable pages, unused, used and expired, kept in step with a row of
 * radio buttons, and lets the user redeem a code. queryCoupon fetches the coupons on create and
 * again after a successful activation. initCouponList splits them into the three field lists and
 * hands each list to its CouponFragment. Checking a radio button moves the ViewPager and re-sends
 * the stored list, and swiping checks the matching button. Redeeming goes through two dialogs: the
 * first checks the code with CloudApi.exchangeCoupon, and the second shows the coupon's details
 * and calls CloudApi.activateCoupon.
 */
package com.dorvania.yicamera.activity.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.adapter.BaseFragmentPagerAdapter;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.bean.UserCouponInfo;
import com.dorvania.yicamera.fragment.CouponFragment;
import com.dorvania.yicamera.util.DensityUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class UserCouponActivity extends SimpleBarRootActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Each of these constants is both a ViewPager position and the tag passed to
     * setCouponInfoList. They must match the order of the fragment array built in onCreate.
     */
    private static final int COUPON_UNUSED_FRAGMENT = 0;
    private static final int COUPON_USED_FRAGMENT = 1;
    private static final int COUPON_EXPIRED_FRAGMENT = 2;
    private RadioGroup myCouponRG;
    private RadioButton rbCouponUnused;
    private CouponFragment couponUnusedFragment, couponUsedFragment, couponExpiredFragment;

    private ViewPager couponViewPager;

    /**
     * All three lists start empty and are replaced by initCouponList. onCheckedChanged re-sends
     * them to the fragments.
     */
    private List<UserCouponInfo> couponUsedList = new ArrayList<>(),couponUnusedList = new ArrayList<>(),couponExpiredList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_coupon);
        hideBaseLine(true);
        setTitle(R.string.user_coupons);
        myCouponRG = (RadioGroup) findView(R.id.myCouponRG);
        couponViewPager = (ViewPager)findView(R.id.couponViewPager);
        couponUsedFragment = new CouponFragment();
        couponUnusedFragment = new CouponFragment();
        couponExpiredFragment = new CouponFragment();
        // The array order fixes the page positions: unused is 0, used is 1 and expired is 2.
        Fragment[] fragment={couponUnusedFragment,couponUsedFragment, couponExpiredFragment};
        couponViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(),fragment));
        // A limit of 3 covers both neighbours of any page, so none of the three fragments is torn
        // down while swiping.
        couponViewPager.setOffscreenPageLimit(3);
        myCouponRG.setOnCheckedChangeListener(this);
        couponViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // Each page maps to child position*2 of the RadioGroup, so page 1 checks child 2
                // and the odd-indexed children are skipped. Checking the button fires
                // onCheckedChanged, which selects the page that is already showing.
                super.onPageSelected(position);
                ((RadioButton)myCouponRG.getChildAt(position*2)).setChecked(true);
            }
        });
        rbCouponUnused = findView(R.id.rbCouponUnused);
        RadioButton rbCouponUsed = findView(R.id.rbCouponUsed);
        RadioButton rbCouponExpired = findView(R.id.rbCouponExpired);
        initRadioButtonBottom(rbCouponUnused);
        initRadioButtonBottom(rbCouponUsed);
        initRadioButtonBottom(rbCouponExpired);
        // The listener is already attached, so this check shows the unused page with its
        // still-empty list before queryCoupon returns.
        rbCouponUnused.setChecked(true);
        queryCoupon();
    }

    private void queryCoupon() {
        showLoading();
        CloudApi.getCouponList(new CloudApi.ResultCallback<List<UserCouponInfo>>() {
            @Override
            public void onResult(boolean isSuccess, int errorCode, List<UserCouponInfo> data) {
                dismissLoading();
                if (isSuccess) {
                    initCouponList(data);
                }
                else {
                    // On failure the unused page receives the stored list. That list is empty on
                    // the first load, or holds the earlier results after a refresh.
                    couponUnusedFragment.setCouponInfoList(couponUnusedList,COUPON_UNUSED_FRAGMENT);
                }
            }
        });
    }

    private void initCouponList(List<UserCouponInfo> couponList) {
        List<UserCouponInfo> couponUsedTemp = new ArrayList<>();
        List<UserCouponInfo> couponUnusedTemp = new ArrayList<>();
        List<UserCouponInfo> couponExpiredTemp = new ArrayList<>();
        for (UserCouponInfo couponInfo : couponList) {
            // The used flag wins, so a coupon marked both used and expired goes to the used list.
            if (couponInfo.isUsed) {
                couponUsedTemp.add(couponInfo);
            } else {
                // 没用过的优惠券有两种可能：已过期和未过期
                if (couponInfo.isExpired) {
                    couponExpiredTemp.add(couponInfo);
                } else {
                    couponUnusedTemp.add(couponInfo);
                }
            }
        }

        // The fragments get the new lists first, and then the fields are replaced so that later
        // tab switches re-send the same data.
        couponUsedFragment.setCouponInfoList(couponUsedTemp, COUPON_USED_FRAGMENT);
        couponUnusedFragment.setCouponInfoList(couponUnusedTemp, COUPON_UNUSED_FRAGMENT);
        couponExpiredFragment.setCouponInfoList(couponExpiredTemp, COUPON_EXPIRED_FRAGMENT);
        couponUsedList=couponUsedTemp;
        couponUnusedList=couponUnusedTemp;
        couponExpiredList=couponExpiredTemp;
    }

    @Override
    public void onMenuItemClick(View v) {
        if (v.getId() == R.id.exchangeCoupon) {
            showExchangeCouponDialog();
        }
    }

    private void showExchangeCouponDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_exchange_coupon, null);
        final EditText couponExchangeCode = (EditText) dialogView.findViewById(R.id.couponExchangeCode);
        final LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.couponDetailLayout);
        // Both dialogs inflate the same layout. This one shows the code input and hides the coupon
        // detail block.
        couponExchangeCode.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);

        getHelper().showContentDialogDismissable(dialogView, false, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
               dialog.dismiss();
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
                // The code is trimmed and checked before any network call. Empty input gets its
                // own toast, and any length other than 18, for example 17 characters, is reported
                // as invalid.
                final String code = couponExchangeCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    getHelper().showToast(R.string.coupon_exchange_cannot_be_null);
                } else if (code.length() != 18) {
                    getHelper().showToast(R.string.coupon_exchange_invalid);
                } else {
                    if (TextUtils.isEmpty(code)) {
                        return;
                    }
                    showLoading();
                    CloudApi.exchangeCoupon(code, new CloudApi.ResultCallback<UserCouponInfo>() {
                        @Override
                        public void onResult(boolean isSuccess, int errorCode, UserCouponInfo data) {
                            dismissLoading();
                            if (isSuccess) {
                                // Only status -1 leads on to the confirm dialog. Status 3 reports
                                // an expired coupon, and every other status reports the code as
                                // already exchanged.
                                if (data.status == -1) {
                                    showExchangeCouponConfirmDialog(data, code);
                                } else {
                                    if (data.status == 3) {// 过期
                                        getHelper().showToast(R.string.coupon_exchange_expired);
                                    } else {// 已被激活
                                        getHelper().showToast(R.string.coupon_exchange_has_exchanged);
                                    }
                                }
                            } else {
                                getHelper().showToast(R.string.coupon_exchange_invalid);
                            }
                        }
                    });
                }
            }
        });
    }

    private void showExchangeCouponConfirmDialog(UserCouponInfo data, final String code) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_exchange_coupon, null);
        TextView title = (TextView) dialogView.findViewById(R.id.couponExchangeTitle);
        EditText couponExchangeCode = (EditText) dialogView.findViewById(R.id.couponExchangeCode);
        final LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.couponDetailLayout);
        TextView detail = (TextView) dialogView.findViewById(R.id.couponDetail);
        TextView validateDate = (TextView) dialogView.findViewById(R.id.couponValidateTime);
        title.setText(R.string.coupon_exchange_dialog_confirm_title);
        layout.setVisibility(View.VISIBLE);
        couponExchangeCode.setVisibility(View.GONE);
        // The gift text uses couponTime, and the validity line is the range from createTime to
        // expiredTime.
        String couponGiftDetail = String.format(getString(R.string.coupon_gift_cloud) , data.couponTime);
        String couponValidateDate = TimeUtil.formatTimeRange(data.createTime, data.expiredTime);
        detail.setText(String.format(getString(R.string.coupon_exchange_dialog_coupon_detail), "" + couponGiftDetail));
        validateDate.setText(String.format(getString(R.string.coupon_exchange_dialog_coupon_validate_date), couponValidateDate));

        getHelper().showContentDialogDismissable(dialogView, false, new DialogClickListener() {

            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
                showLoading();
                CloudApi.activateCoupon(code, new CloudApi.ResultCallback<Boolean>() {
                    @Override
                    public void onResult(boolean isSuccess, int errorCode, Boolean data) {
                        dismissLoading();
                        if (isSuccess) {
                            getHelper().showToast(R.string.coupon_exchange_activate_succeed);
                            // Reloads the lists and checks the unused tab, so the newly activated
                            // coupon appears on the page the user lands on.
                            queryCoupon();
                            rbCouponUnused.setChecked(true);
                        } else {
                            // errorCode 20200 gets its own message, and every other failure shows
                            // the generic failed message.
                            if (errorCode == 20200) {
                                getHelper().showToast(R.string.coupon_exchange_activate_unmatch);
                            } else {
                                getHelper().showToast(R.string.coupon_exchange_activate_failed);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Each case moves the pager first and then re-sends that tab's stored list to its
        // fragment.
        switch (checkedId){
            case R.id.rbCouponUnused:
                couponViewPager.setCurrentItem(COUPON_UNUSED_FRAGMENT);
                couponUnusedFragment.setCouponInfoList(couponUnusedList, COUPON_UNUSED_FRAGMENT);
                break;
            case R.id.rbCouponUsed:
                couponViewPager.setCurrentItem(COUPON_USED_FRAGMENT);
                couponUsedFragment.setCouponInfoList(couponUsedList, COUPON_USED_FRAGMENT);
                break;
            case R.id.rbCouponExpired:
                couponViewPager.setCurrentItem(COUPON_EXPIRED_FRAGMENT);
                couponExpiredFragment.setCouponInfoList(couponExpiredList, COUPON_EXPIRED_FRAGMENT);

                break;

        }
    }

    private void initRadioButtonBottom(RadioButton rb){
        Drawable img = getResources().getDrawable(R.drawable.ic_cloud_tab);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set here: a
        // third of the screen wide and 3 dp tall, placed under the text as a tab underline.
        img.setBounds(0, 0, DensityUtil.screenWidth/3, DensityUtil.dp2px(3.0F));
        rb.setCompoundDrawables(null, null, null, img);
    }

}
