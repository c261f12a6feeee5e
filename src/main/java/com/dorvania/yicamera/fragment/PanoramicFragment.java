/*
 * Lists panorama-capture alerts on top of the base message fragment's list, filter and delete
 * handling, limited to the panorama category and to the user's own devices that support panorama
 * photos. Binding a row shows the cached local image, or starts a download. The download first
 * refreshes an expired URL, then runs PanoramaProcessTask with a watermark bitmap, and records
 * progress on the Alert and in AlertDbManager. A tapped row opens the viewer, either at once or
 * when its download completes. When the host is AlbumActivity, edit availability and selection
 * counts are pushed to it. Preference flags carry a viewer deletion and a preselected device into
 * this screen.
 */
package com.dorvania.yicamera.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.album.AlbumActivity;
import com.dorvania.yicamera.activity.message.PanoramaGuideActivity;
import com.dorvania.yicamera.activity.message.PanoramicCaptureViewerActivity;
import com.dorvania.yicamera.adapter.BaseHeaderRecyclerAdapter;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.db.AlertDbManager;
import com.dorvania.yicamera.db.AlertManager;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.bumptech.glide.Glide;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.util.List;

import callback3.ResultCallback;
import app.alert.PanoramaProcessTask;
import app.constants.TimeConstants;

public class PanoramicFragment extends MyBaseMessageFragment {

    /**
     * Used as the Handler message code. The 10000 ms delay in initMessage is a separate literal.
     */
    private static final int DISMISS_WAIT_PROMPT = 10000;
    private boolean isEdit;
    /**
     * One-shot flag set through setShowPrompt. The next initMessage consumes it and clears it.
     */
    private boolean isShowPrompt;
    private TextView waitPromptText;
    /**
     * Alert last tapped outside edit mode. A finished download compares against it by reference to
     * open the viewer automatically. onResume drops it from the list when the deletion flag is
     * set.
     */
    private Alert mViewerAlertInfo;
    private Bitmap yiWaterMarker;
    /**
     * Hides noNetworkRelative when the delayed DISMISS_WAIT_PROMPT message arrives. onDestroy
     * removes pending messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DISMISS_WAIT_PROMPT) {
                noNetworkRelative.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Fetches the image URL with its password into filePath. Each callback returns early once the
     * fragment has no activity. Rows are recycled, so the ImageView's Qt tag tells whether it
     * still shows this filePath. If not, the whole list is rebound, and the new owner's bind then
     * finds the file on disk.
     */
    private void loadAlertPanoramicFromServer(final Alert alert, final String filePath, final ImageView imageView, final TextView tvItemPrompt) {
        new PanoramaProcessTask(yiWaterMarker, false).execute(new PanoramaProcessTask.PanoramaParams(alert.getMImageUrl(), alert.getPhotoPassword(), filePath, new PanoramaProcessTask.PanoramaCallback() {
            @Override
            public void onSuccess() {
                if (getActivity() == null) return;
                String tag = (String) imageView.getTag(R.id.Qt);
                if (!TextUtils.isEmpty(tag) && tag.equals(filePath)) {
                    // Stores success in the database so later binds and clicks treat this alert as
                    // downloaded.
                    alert.setVideoDownloadTaskProgress(Alert.Companion.getDownloadProgressSucceed());
                    AlertDbManager.getInstance().updateAlertInfo(alert);
                    tvItemPrompt.setVisibility(View.GONE);

                    StatisticHelper.reportPanoramaResult(getActivity(), true);
                    // Size is the screen's short side by 5/28 of it. For example, 1080 px gives
                    // 1080 * 5 / 28 = 192 px high with integer division.
                    Glide.
                            with(getActivity().getApplicationContext()).
                            asBitmap().
                            load(filePath).
                            override(DisplayUtil.screenShortSide, DisplayUtil.screenShortSide * 5 / 28).
                            placeholder(R.drawable.yb0).
                            into(imageView);

                    // Reference equality: the viewer opens only if the user tapped this same Alert
                    // object while it was still downloading.
                    Alert mViewerAlertInfo = PanoramicFragment.this.mViewerAlertInfo;
                    if (mViewerAlertInfo == alert){
                        PanoramicFragment.this.startJumpActivity(alert);
                    }
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure() {
                if (getActivity() == null) return;
                StatisticHelper.reportPanoramaResult(getActivity(), false);
                // Failure is stored first. The bind code then keeps the row's prompt hidden, and
                // the click handler shows the failure prompt.
                alert.setVideoDownloadTaskProgress(Alert.Companion.getDownloadProgressFailure());
                AlertDbManager.getInstance().updateAlertInfo(alert);

                PanoramicFragment.this.panoramicShotFail(imageView,tvItemPrompt, filePath);
            }
        }));
    }

    /**
     * Hides the row's loading prompt if the row still belongs to filePath. Otherwise it rebinds
     * the whole list so the recycled row shows its current alert.
     */
    private void panoramicShotFail(ImageView imageView,TextView tvItemPrompt,String filePath) {
        String tag = (String) imageView.getTag(R.id.Qt);
        if (!TextUtils.isEmpty(tag) && tag.equals(filePath)) {
            tvItemPrompt.setVisibility(View.GONE);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    private void startJumpActivity(Alert info){
        Intent panoramicViewIntent = new Intent(getActivity(), PanoramicCaptureViewerActivity.class);
        // The alert goes in as an extra and the device nickname travels beside it, so the viewer
        // needs no lookup.
        panoramicViewIntent.putExtra(EXTRA_ALERT_MESSAGE, info);
        panoramicViewIntent.putExtra(EXTRA_NICK_NAME, getDeviceNickname(info.getDeviceDid()));
        startActivity(panoramicViewIntent);
        StatisticHelper.onClick(getActivity(), StatisticHelper.ClickEvent.PANORAMA_MESSAGE_VIEW);
    }

    @Override
    public void initView(View parentView) {
        super.initView(parentView);
        waitPromptText = parentView.findViewById(R.id.A90);
        parentView.findViewById(R.id.wb).setVisibility(View.GONE);
        // The empty view becomes the adapter header. The header takes position 0, which is why the
        // item count adds 1 and binding subtracts 1.
        adapter = new PanoramicAlertAdapter(getActivity(), alertList);
        adapter.setHeaderView(emptyParent);
        adapter.setItemClickListener(this);
        adapter.setItemLongClickListener(this);
        cameraListView.setAdapter(adapter);
        initMessage();
        // The watermark is decoded once here. Every later PanoramaProcessTask reuses the same
        // bitmap.
        yiWaterMarker = BitmapFactory.decodeResource(getResources(), R.drawable.Lz0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A true flag means the alert last opened in the viewer was deleted. It is removed locally
        // and the flag reset. With no viewed alert held, the flag stays set.
        boolean isDelete = SecurePreferences.getInstance().getBooleanWithDefault("isDeletePanoramic", false);
        if (isDelete && mViewerAlertInfo != null) {
            alertList.remove(mViewerAlertInfo);
            adapter.notifyDataSetChanged();
            mViewerAlertInfo = null;
            SecurePreferences.getInstance().putBoolean("isDeletePanoramic", false);
        }

        // 数据管理
        if (getActivity() != null && getActivity() instanceof AlbumActivity) {
            ((AlbumActivity)getActivity()).setCanEdit(!alertList.isEmpty());
        }
    }

    /**
     * Intent extra keys read by PanoramicCaptureViewerActivity.
     */
    private static final String EXTRA_ALERT_MESSAGE = "alertInfo";
    private static final String EXTRA_NICK_NAME = "nickname";

    public final class PanoramicAlertAdapter extends BaseHeaderRecyclerAdapter {
        public Context context;
        public List<Alert> alertList;

        public PanoramicAlertAdapter(Context mContext, List<Alert> alertList) {
            super(R.layout.i8);
            this.context = mContext;
            this.alertList = alertList;
        }

        @Override
        public int getItemCount() {
            // The extra row is the header set in initView.
            return alertList.size() + 1;
        }

        @Override
        public long getItemId(int position) {
            // IDs are just positions, so they do not follow an alert when the list shifts.
            return position;
        }

        @Override
        public void onBindViewData(BaseRecyclerAdapter.AntsViewHolder holder, final int position) {
            // Offset by one for the header at position 0. This assumes header binding never
            // reaches here.
            Alert info = alertList.get(position - 1);
            holder.getTextView(R.id.bc0).setText(getDeviceNickname(info.getDeviceDid()));
            holder.getTextView(R.id.hc0).setText(TimeUtil.formatHourMinute(info.getAlertTime()));

            // Unclicked alerts (0) get the selected state and colour R, and clicked ones get
            // colour Q.
            if (info.getMIsClicked() == 0) {
                holder.getTextView(R.id.bc0).setSelected(true);
                holder.getTextView(R.id.bc0).setTextColor(context.getResources().getColor(R.color.R));
            } else {
                holder.getTextView(R.id.bc0).setSelected(false);
                holder.getTextView(R.id.bc0).setTextColor(context.getResources().getColor(R.color.Q));
            }

            LinearLayout.LayoutParams paramsLiner = (LinearLayout.LayoutParams) holder.getView(R.id.Zb0).getLayoutParams();
            RelativeLayout.LayoutParams paramTxt = (RelativeLayout.LayoutParams) holder.getTextView(R.id.bc0).getLayoutParams();
            // In edit mode a marker image appears, showing the deleted state. Alerts not owned by
            // the user get xh0 instead, overriding it. The row shifts -50dp and the name moves to
            // 65dp. Outside edit mode the margins return to 0 and 15dp.
            if(isEdit){
                holder.getImageView(R.id.Xb0).setVisibility(View.VISIBLE);
                if (info.getMIsDeleted() == 1) {
                    holder.getImageView(R.id.Xb0).setImageResource(R.drawable.zh0);
                } else {
                    holder.getImageView(R.id.Xb0).setImageResource(R.drawable.yh0);
                }
                if(!info.getMIsMy()){
                    holder.getImageView(R.id.Xb0).setImageResource(R.drawable.xh0);
                }
                paramsLiner.leftMargin = DisplayUtil.dpToPx(-50);
                paramTxt.leftMargin = DisplayUtil.dpToPx(65);
            }else{
                holder.getImageView(R.id.Xb0).setVisibility(View.GONE);
                paramsLiner.leftMargin = 0;
                paramTxt.leftMargin = DisplayUtil.dpToPx(15);
            }
            holder.getView(R.id.Zb0).setLayoutParams(paramsLiner);
            holder.getTextView(R.id.bc0).setLayoutParams(paramTxt);

            final ImageView itemImg = holder.getImageView(R.id.Yb0);
            final TextView itemPrompt = holder.getTextView(R.id.Vb0);
            final String filePath = info.getVideoThumbnailLocalPath(context);
            // The tag records which file this recycled ImageView is waiting for. The download
            // callbacks check it.
            itemImg.setTag(R.id.Qt, filePath);
            // An existing file counts as done whatever progress is stored. Success is set only in
            // memory here, not in the database.
            if (new File(filePath).exists()) {
                info.setVideoDownloadTaskProgress(Alert.Companion.getDownloadProgressSucceed());
                itemPrompt.setVisibility(View.GONE);
                Glide.with(PanoramicFragment.this).
                        asBitmap().
                        load(filePath).
                        override(DisplayUtil.screenShortSide, DisplayUtil.screenShortSide * 5 / 28).
                        placeholder(R.drawable.yb0).
                        into(itemImg);
            } else {
                itemImg.setImageResource(R.drawable.yb0);
                // With no file, the loading prompt shows unless a failure is recorded.
                if (info.getVideoDownloadTaskProgress() != Alert.Companion.getDownloadProgressFailure()) {
                    itemPrompt.setVisibility(View.VISIBLE);
                } else {
                    itemPrompt.setVisibility(View.GONE);
                }
            }

            // The Alert decides whether a download may start. An expired URL is refreshed before
            // downloading.
            if (info.isCanStartDownloadPanorama()) {
                if (info.isExpire()) {
                    // A failure state is never overwritten here or in the callback. A retry then
                    // runs with its prompt still hidden.
                    if (info.getVideoDownloadTaskProgress() != Alert.Companion.getDownloadProgressFailure()) {
                        info.setVideoDownloadTaskProgress(Alert.Companion.getDownloadProgressUpdatingUrl());
                    }

                    AlertManager.getInstance().fetchAlertVideoUrl(((ActivityHelper) getHelper()).getStringPreference("USER_NAME"), info, new ResultCallback<Alert>() {
                        @Override
                        public void onSuccess(Alert alertInfo) {
                            // A null result is treated like a request failure: failure is stored
                            // and the row prompt updated.
                            if (alertInfo != null) {
                                info.setMImageUrl(alertInfo.getMImageUrl());
                                info.setMVideoUrl(alertInfo.getMVideoUrl());
                                info.setMImageExpireTime(alertInfo.getMImageExpireTime());
                                if (info.getVideoDownloadTaskProgress() != Alert.Companion.getDownloadProgressFailure()) {
                                    info.setVideoDownloadTaskProgress(Alert.Companion.getDownloadProgressDownloading());
                                }
                                AlertDbManager.getInstance().updateAlertInfo(info);
                                PanoramicFragment.this.loadAlertPanoramicFromServer(info, filePath, itemImg, itemPrompt);
                            } else {
                                info.setVideoDownloadTaskProgress(Alert.Companion.getDownloadProgressFailure());
                                AlertDbManager.getInstance().updateAlertInfo(info);
                                PanoramicFragment.this.panoramicShotFail(itemImg, itemPrompt, filePath);

                            }
                        }

                        @Override
                        public void onFailure() {
                            info.setVideoDownloadTaskProgress(Alert.Companion.getDownloadProgressFailure());
                            AlertDbManager.getInstance().updateAlertInfo(info);
                            PanoramicFragment.this.panoramicShotFail(itemImg, itemPrompt, filePath);
                        }
                    });
                } else {
                    if (info.getVideoDownloadTaskProgress() != Alert.Companion.getDownloadProgressFailure()) {
                        info.setVideoDownloadTaskProgress(Alert.Companion.getDownloadProgressDownloading());
                    }
                    PanoramicFragment.this.loadAlertPanoramicFromServer(info, filePath, itemImg, itemPrompt);
                }
            }
        }
    }

    /**
     * A panorama-capable device without an in-service, bound cloud plan gets the oh0 icon and ON1
     * text. It returns before the feature link is shown.
     */
    @Override
    public void handleEmptyView() {
        if (!TextUtils.isEmpty(deviceUid)) {
            DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(deviceUid);
            DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(deviceInfo.UID);
            boolean isCloudEnable = (deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.hasBind());
            if (deviceInfo.isAbilityEx(PlatformConst.Abilities.PANORAMA_PHOTO) && !isCloudEnable) {
                alertNoMessageText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.oh0, 0, 0);
                alertNoMessageText.setText(R.string.ON1);
                return;
            }
        }
        // Measured from 23:59:59 today. An end time at least the alert age limit (7 days) earlier shows JZ
        // with that many days, falling back to JZ with no argument if that throws.
        long currentMillionSeconds = TimeUtil.parseCompactDateTime(TimeUtil.todayCompactDate() + "235959");
        // For example, an end time of 23:59:59 seven days ago is exactly 604,800,000 ms back,
        // which meets >= and shows JZ with 7.
        if (currentMillionSeconds - endMillionSeconds >= TimeConstants.MAX_ALERT_AGE_SECONDS * 1000) {
            try {
                alertNoMessageText.setText(getString(R.string.JZ, TimeConstants.MAX_ALERT_AGE_SECONDS / (24 * 3600)));
            } catch (Exception e) {
                alertNoMessageText.setText(getString(R.string.JZ));
            }
        } else {
            alertNoMessageText.setText(R.string.IZ);
        }
        // The feature link shows for both the JZ and IZ texts, but not after the early return
        // above.
        understandFeatureText.setVisibility(View.VISIBLE);
    }

    @Override
    public void initMessage() {
        AntsLog.d("PanoramicFragment", "initMessage  isShowPrompt" + isShowPrompt);
        // The category is narrowed before super.initMessage so the base load fetches panorama
        // captures only.
        categories.clear();
        categories.add(Alert.Companion.getPanoramaCaptureImageCategory());
        super.initMessage();
        // Shows the wait text for 10 seconds. Removing a pending message first restarts the timer
        // instead of stacking dismissals.
        if (isShowPrompt) {
            isShowPrompt = false;
            noNetworkRelative.setVisibility(View.VISIBLE);
            waitPromptText.setText(R.string.P00);
            mHandler.removeMessages(DISMISS_WAIT_PROMPT);
            mHandler.sendEmptyMessageDelayed(DISMISS_WAIT_PROMPT, 10000);
        }

        // A device id stored under this key preselects the first typeList entry whose second value
        // matches. The key is cleared whether or not a match was found, so it applies once.
        String uid = SecurePreferences.getInstance().getString("ALERT_MESSAGE_DEVICE_DID");
        AntsLog.d("PanoramicFragment", " uid: " + uid + " typeList.size: " + typeList.size());
        int spinnerPos = -1;
        if (!TextUtils.isEmpty(uid)) {
            for (int i = 0; i < typeList.size(); i++) {
                Pair pair = typeList.get(i);
                AntsLog.d("PanoramicFragment", " typeList: " + pair.second);
                if (uid.equals(pair.second)) {
                    spinnerPos = i;
                    break;
                }
            }
            if (spinnerPos != -1){
                itemClick(spinnerPos);
            }
            SecurePreferences.getInstance().putString("ALERT_MESSAGE_DEVICE_DID", "");
        }
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessUpdateView(List<Alert> result) {
        super.onSuccessUpdateView(result);
        adapter.notifyDataSetChanged();
        // The count is reported only when the loaded range starts at today's midnight.
        long currentMillionSeconds = TimeUtil.parseCompactDateTime(TimeUtil.todayCompactDate() + "000000");
        if (startMillionSeconds == currentMillionSeconds) {
            StatisticHelper.reportPanoramaMessageCount(getActivity(), result.size());
        }

        // 数据管理
        if (getActivity() != null && getActivity() instanceof AlbumActivity) {
            ((AlbumActivity)getActivity()).setCanEdit(!alertList.isEmpty());
        }
    }

    @Override
    public void getCameraDevice() {
        // Rebuilt on each call, keeping the user's own devices that grant view permission and
        // support panorama photos.
        deviceMap.clear();
        for (DeviceInfo deviceInfo : deviceList) {
            if (deviceInfo.isMy && deviceInfo.hasViewPermission() && deviceInfo.isSupportPanorama_photo()) {
                deviceMap.put(deviceInfo.DID, deviceInfo.nickName);
            }
        }
    }

    @Override
    public void handleDeleteMessageSuccess() {
        if (mCallback != null) mCallback.hideAlertEdit();
        if (getActivity() != null && getActivity() instanceof AlbumActivity) {
            ((AlbumActivity)getActivity()).hideAlbumEdit();
        }

        // Reports the size of alertDeleteList as it stands when this runs.
        StatisticHelper.reportDeletePanoramaMessage(getActivity(), alertDeleteList.size());
    }

    @Override
    public void handleAlertClickMessage(Alert alertInfo, int position) {
        if (!isEdit) {
            // Offline with no finished download, only a toast shows. The alert is not marked
            // clicked or remembered.
            if (!((ActivityHelper)getHelper()).isNetworkConnected() && alertInfo.getVideoDownloadTaskProgress() != Alert.Companion.getDownloadProgressSucceed()) {
                ((ActivityHelper)getHelper()).showToast(R.string.KK0);
                return;
            }

            alertInfo.setMIsClicked(1);
            // Remembered before the file check, so a download that completes later opens the
            // viewer automatically.
            mViewerAlertInfo = alertInfo;
            AlertDbManager.getInstance().updateAlertInfo(alertInfo);
            String imgPath = alertInfo.getVideoThumbnailLocalPath(getActivity());
            File file = new File(imgPath);
            if (file.exists()) {
                startJumpActivity(alertInfo);
            } else if (alertInfo.getVideoDownloadTaskProgress() != Alert.Companion.getDownloadProgressFailure()) {
                ((ActivityHelper)getHelper()).showPrompt(R.string.O00);
            } else {
                ((ActivityHelper)getHelper()).showPrompt(R.string.M00);
            }
        } else {
            chooseMessage(alertInfo);
        }
        // Rebinds every row so the new clicked colour or selection mark appears.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUnderstandFeatureClick() {
        Intent intent = new Intent(getActivity(), PanoramaGuideActivity.class);
        startActivity(intent);
        StatisticHelper.onClick(getActivity(), StatisticHelper.ClickEvent.PANORAMA_CLICK_GUIDE);
    }

    @Override
    public void pullFooterRefresh(boolean click) {
        super.pullFooterRefresh(click);
        StatisticHelper.reportPanoramaRefresh(getActivity(), false);
    }

    @Override
    public void pullHeaderRefresh() {
        // Reported only when the list is not starting at today's midnight, that is, when another
        // day is shown.
        long currentMillionSeconds = TimeUtil.parseCompactDateTime(TimeUtil.todayCompactDate() + "000000");
        if (startMillionSeconds != currentMillionSeconds) {
            StatisticHelper.reportPanoramaRefresh(getActivity(), true);
        }

        super.pullHeaderRefresh();
    }

    @Override
    public void setEdit(boolean edit) {
        super.setEdit(edit);
        isEdit = edit;
        // Leaving edit mode tells AlbumActivity again whether there is anything to edit.
        if (!isEdit&&getActivity()!=null&&getActivity() instanceof AlbumActivity) {
            ((AlbumActivity)getActivity()).setCanEdit(!alertList.isEmpty());
        }
    }

    public void setShowPrompt(boolean isShowPrompt) {
        this.isShowPrompt = isShowPrompt;
    }

    @Override
    public void chooseMessage(Alert info) {
        super.chooseMessage(info);
        if (getActivity() != null && getActivity() instanceof AlbumActivity) {
            ((AlbumActivity)getActivity()).selectedData(alertDeleteList.size(), alertDeleteList.size() == myAlertList.size());
        }
    }

}
