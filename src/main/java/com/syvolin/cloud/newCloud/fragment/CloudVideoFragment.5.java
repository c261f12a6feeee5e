package com.syvolin.cloud.newCloud.fragment;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.glide.GlideUtils;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.util.DateUtil2;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.QuickViewInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.viewmodel.CloudVideoViewModel;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;
import app.rx.DeviceInfo2;
import app.rx.AppState;

public class CloudVideoFragment extends BaseFragment implements DragSelectionAreaView.DragSelectListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    protected int maxVideoActiveDays;

    protected ArrayList<CloudVideoDay> mVideoDays = new ArrayList<>();

    protected String mUid;

    protected DeviceInfo2 deviceInfo;

    @Inject
    AppState userDataSource;

    private RelativeLayout mSelectDeviceRL;

    private View mDeviceSelectView;

    private ListView deviceSelectList;

    private PopupWindow mDevicePW;

    private PopupWindow mSavePhotoPopup;

    private List<DeviceInfo2> mDeviceList = new ArrayList<>();

    private PopupWindow mHorizontalSavePhotoPopup;

    private CloudVideoViewModel cloudVideoViewModel;

    private LinearLayout mSeekTipLL;
    private ImageView mSeekTipLeft;
    private ImageView mSeekTipRight;
    private TextView mSeekTipText;

    private CameraHistorySeekBar mVideoSeekBar;

    private void initSeekTip() {
        mSeekTipLL = findView(R.id.Dd);
        mSeekTipLeft = findView(R.id.vb);
        mSeekTipRight = findView(R.id.wb);
        mSeekTipText = findView(R.id.kq);
        // INVISIBLE rather than GONE keeps the tip's layout space reserved while it is hidden.
        mSeekTipLL.setVisibility(View.INVISIBLE);
    }

    private void initDeviceSelectView() {
        // The device picker is built only when there is a uid and at least one device. Otherwise
        // the select row gets no click listener and mDevicePW stays null.
        if (TextUtils.isEmpty(mUid)) {
            return;
        }
        if (mDeviceList.size() > 0) {
            mSelectDeviceRL = findView(R.id.Ok);
            mSelectDeviceRL.setOnClickListener(this);

            CloudDeviceAdapter deviceAdapter = new CloudDeviceAdapter(getContext());
            mDeviceSelectView = LayoutInflater.from(getContext()).inflate(R.layout.y1, null);

            mSelectDeviceRL.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);

            deviceSelectList = mDeviceSelectView.findViewById(R.id.Fl);
            if(getActivity() != null) {
                deviceSelectList.setDivider(ContextCompat.getDrawable(getActivity(), R.color.Da));
                deviceSelectList.setDividerHeight(1);
            }
            deviceSelectList.setPadding(DisplayUtils.dpToPxInt(22f, getActivity()),0, DisplayUtils.dpToPxInt(22f, getActivity()),0);
            mDeviceSelectView.findViewById(R.id.zd).setBackgroundResource(R.drawable.f9);
            deviceSelectList.setAdapter(deviceAdapter);
            // The list height is fixed to its content before the popup is created with
            // WRAP_CONTENT (-2) height.
            setListViewHeight(deviceSelectList);

            // The popup is 220dp wide and its height wraps the list.
            mDevicePW = getPopWindowByView(mDeviceSelectView, DisplayUtils.dpToPxInt(220f, getActivity()), -2, true);
            deviceSelectList.setOnItemClickListener(this);
        }
    }

    private PopupWindow initSavePhotoResultHorizontalPopupWindow(String imageUrl, boolean isAlbum) {
        // The popup is created once and reused. The image and click handler are rebound on every
        // call, so they always reflect the latest imageUrl and isAlbum.
        if (mHorizontalSavePhotoPopup == null) {
            View contendView = View.inflate(getContext(), R.layout.s1, null);
            mHorizontalSavePhotoPopup = new PopupWindow(contendView, -2, -2);
            // 使其聚集
            mHorizontalSavePhotoPopup.setFocusable(true);
            // 设置允许在外点击消失
            mHorizontalSavePhotoPopup.setOutsideTouchable(true);
            // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
            mHorizontalSavePhotoPopup.setBackgroundDrawable(new BitmapDrawable());
        }

        View view = mHorizontalSavePhotoPopup.getContentView();
        ImageView ivImage = view.findViewById(R.id.sb);
        GlideUtils.loadWithError(getActivity(), imageUrl, ivImage, R.drawable.Nd);

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invokeGoToAlbum(CloudVideoFragment.this, isAlbum);
            }
        });

        return mHorizontalSavePhotoPopup;
    }

    private PopupWindow initSavePhotoResultPopupWindow(String imageUrl, boolean isAlbum) {
        // The popup is created once and reused. Its width is MATCH_PARENT (-1) and its height is
        // WRAP_CONTENT (-2).
        if (mSavePhotoPopup == null) {
            View contendView = View.inflate(getContext(), R.layout.r1, null);
            mSavePhotoPopup = new PopupWindow(contendView, -1, -2);
            // 使其聚集
            mSavePhotoPopup.setFocusable(true);
            mSavePhotoPopup.setOutsideTouchable(true);
            mSavePhotoPopup.setBackgroundDrawable(new BitmapDrawable());
            mSavePhotoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }

        View view = mSavePhotoPopup.getContentView();
        ImageView ivImage = view.findViewById(R.id.sb);
        GlideUtils.loadWithError(getActivity(), imageUrl, ivImage, R.drawable.Nd);
        TextView titleText = view.findViewById(R.id.jq);
        // The title depends on isAlbum, and tapping either the image or the N2 view goes to the
        // same destination.
        if (isAlbum) {
            titleText.setText(R.string.dw1);
        } else {
            titleText.setText(R.string.Xv1);
        }

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invokeGoToAlbum(CloudVideoFragment.this, isAlbum);
            }
        });

        view.findViewById(R.id.N2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invokeGoToAlbum(CloudVideoFragment.this, isAlbum);
            }
        });

        return mSavePhotoPopup;
    }

    private void initSeekBar(View view) {
        mVideoSeekBar = view.findViewById(R.id.E9);
        mVideoSeekBar.setMode(0);
        // Without a uid, the seek bar gets no progress or scale listeners and does not respond to
        // user changes.
        if (!TextUtils.isEmpty(mUid)) {
            mVideoSeekBar.setOnProgressChangeListener(mHistorySeekBarListener);
            mVideoSeekBar.setScaleStatsListener(mScaleStatsListener);
        }
    }

    private void initSubject() {

        // Every observer is bound to this fragment's lifecycle and stops receiving updates once it
        // is destroyed.
        cloudVideoViewModel.getLoadingData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                if (loading) {
                    showLoading();
                } else {
                    dismissLoading();
                }
            }
        });

        cloudVideoViewModel.getCloudStateData().observe(this, new Observer<DeviceCloudInfo>() {
            @Override
            public void onChanged(DeviceCloudInfo cloudInfo) {
                setDeviceCloudInfo(CloudVideoFragment.this, cloudInfo);
                if (getDeviceCloudInfo(CloudVideoFragment.this) != null) {
                    // The UI changes below run on the activity's UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                                // The activate entry is hidden when more than 7 days of service
                                // remain, or when auto-renew is on while the service is active.
                                // Otherwise its visibility is left unchanged.
                                if (DateUtil2.INSTANCE.daysBetween(System.currentTimeMillis(), getDeviceCloudInfo(CloudVideoFragment.this).getEndTime()) > 7 ||
                                        (getDeviceCloudInfo(CloudVideoFragment.this).isAutoRenew() && getDeviceCloudInfo(CloudVideoFragment.this).isInService())) {
                                    getToActivate(CloudVideoFragment.this).setVisibility(View.GONE);
                                    // Only the hint text is null-checked here; the activate view
                                    // is used directly.
                                    if (getCloudHintTv(CloudVideoFragment.this) != null)
                                        getCloudHintTv(CloudVideoFragment.this).setVisibility(View.GONE);
                                }
                            // The cloud flag is queried only when AI is supported, the device can
                            // buy cloud service, it lacks SIM card support, and the service is
                            // active.
                            if (userDataSource.isSupportAi() && deviceInfo != null && deviceInfo.canBuyCloudService() && !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
                                if(getDeviceCloudInfo(CloudVideoFragment.this) != null && getDeviceCloudInfo(CloudVideoFragment.this).isInService()) {
                                    invokeQueryCloudFlag(CloudVideoFragment.this);
                                }
                            }

                        }
                    });
                }
            }
        });

        cloudVideoViewModel.getCloudStateNoVideoData().observe(this, new Observer<DeviceCloudInfo>() {
            @Override
            public void onChanged(DeviceCloudInfo cloudInfo) {

                setDeviceCloudInfo(CloudVideoFragment.this, cloudInfo);
                // With no info, an inactive service or no binding, the image layout is replaced by
                // the activation panel.
                if (getDeviceCloudInfo(CloudVideoFragment.this) == null || !getDeviceCloudInfo(CloudVideoFragment.this).isInService() || !getDeviceCloudInfo(CloudVideoFragment.this).hasBind()) {
                    getCloudImageLayout(CloudVideoFragment.this).setVisibility(View.GONE);
                    getRlActivateProgressPanel(CloudVideoFragment.this).setVisibility(View.VISIBLE);
                    triggerCloudReminderUpdate(CloudVideoFragment.this);
                }
                // Message precedence: a primary-service failure wins first, then a closed cloud
                // switch, and anything else falls back to the general message.
                if (CloudManager.getDefaultInstance().getPrimaryServiceInfo() != null && (getDeviceCloudInfo(CloudVideoFragment.this) == null || !getDeviceCloudInfo(CloudVideoFragment.this).isInService() || !getDeviceCloudInfo(CloudVideoFragment.this).hasBind())) {
                    displayFailure(CloudVideoFragment.this, false, R.string.SJ0);
                } else if (getDeviceCloudInfo(CloudVideoFragment.this) != null && !getDeviceCloudInfo(CloudVideoFragment.this).isOpenCloud()) {
                    displayFailure(CloudVideoFragment.this, false, R.string.eS0);
                } else {
                    displayFailure(CloudVideoFragment.this, false, R.string.MN0);
                }

            }
        });

        cloudVideoViewModel.getQuickViewInfoData().observe(this, new Observer<QuickViewInfo>() {
            @Override
            public void onChanged(QuickViewInfo quickViewInfo) {
                handlerCloudVideoDates(quickViewInfo);
                // The flag is cleared before querying, so the image index is requested at most
                // once, on the first quick-view update.
                if (isFirstInitCloudImage(CloudVideoFragment.this)) {
                    setFirstInitCloudImage(CloudVideoFragment.this, false);
                    if (!TextUtils.isEmpty(mUid)) {
                        DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mUid);
                        if (deviceCloudInfo != null && deviceCloudInfo.hasVideo()) {
                            invokeQueryImageIndex(CloudVideoFragment.this);
                        }
                    }
                }
            }
        });

        cloudVideoViewModel.getCloudVideoInfoData().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> dataMap) {
                invokeHandlerCloudVideoInfo(CloudVideoFragment.this, dataMap);
            }
        });

        cloudVideoViewModel.getCloudVideoInfoSpeedChangeData().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> dataMap) {
                invokeHandlerCloudVideoInfoSpeedChange(CloudVideoFragment.this, dataMap);
            }
        });

        CloudVideoFragment fragment = this;
        cloudVideoViewModel.getDeleteCloudData().observe(this, deleteResult -> fragment.handleDeleteCloudData(deleteResult));
        cloudVideoViewModel.getDeleteSeelctCloudData().observe(this, deleteResult -> fragment.handleDeleteSelectCloudData(deleteResult));
    }

    private void initVideoDays() {
        // The list is cleared first so that calling this again rebuilds the days instead of
        // appending duplicates.
        mVideoDays.clear();
        Calendar calendar = null;
        // Day boundaries depend on this branch. With AI support they follow a fixed GMT+8 clock;
        // otherwise they follow the phone's default time zone.
        if (userDataSource.isSupportAi()) {
            //强制使用北京时间
            calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        } else { //使用手机所在时区时间
            calendar = Calendar.getInstance(TimeZone.getDefault());
        }

        // Clearing hour, minute and second moves the calendar to the start of the current day in
        // the chosen zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        final long todaySeconds = toSeconds(calendar.getTimeInMillis());
        // If maxVideoActiveDays is zero or negative, no days are added and mVideoDays stays empty.
        for (int idx = 0; idx < maxVideoActiveDays; idx++) {
            CloudVideoDay videoDay = new CloudVideoDay();
            // Day offsets run from the oldest day up to today, so the list ends on today's
            // midnight. For example, with maxVideoActiveDays = 7, idx 0 is today minus 6 * 86400
            // seconds and idx 6 is today. The 24L keeps the product in long arithmetic.
            videoDay.timeStamp = todaySeconds - (maxVideoActiveDays - 1 - idx) * 24L * 60 * 60;
            videoDay.isHasVideo = false;
            mVideoDays.add(videoDay);
        }

        parseParams(getActivity().getIntent());
    }
}
