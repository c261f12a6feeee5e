/*
 * Shows camera alerts in a RecyclerView and routes each tap to the right screen. The list has one
 * header slot, which holds the empty or cloud-tip views. Message-type alerts open the device's
 * live view or post a cloud-playback event. Video-type alerts download their clip, refreshing
 * expired URLs first, and then open the player. Photo alerts open the player with an empty path.
 * After each successful load, directToPlayOrNot looks for the alert named by MiMessageReceiver and
 * re-refreshes up to three times if it is missing. mClickTime, latestAlertInfo and playAlertInfo
 * are shared across these paths and coordinate debouncing, late download callbacks and deletion
 * after playback.
 */
package com.dorvania.yicamera.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity;
import com.dorvania.yicamera.activity.message.MessageAlertVideoPlayActivity;
import com.dorvania.yicamera.adapter.BaseHeaderRecyclerAdapter;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.AlertManager;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.receiver.MiMessageReceiver;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.decoder.util.DateUtil;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import callback3.ResultCallback;
import app.config.CountryManager;
import app.constants.TimeConstants;
import app.event.file.AccountInfo;
import eventbus.RxBus;
import app.alert.AlertImageLoader;
import app.alert.VideoDownloadTask;

import java.io.File;
import java.util.List;

public class MessageFragment extends MyBaseMessageFragment {
    private static final String TAG = "MessageFragment";

    /**
     * Adapter over the fragment's alertList, shared by reference. Row 0 is the header, which
     * initView sets to emptyParent, so every alert row sits one position after its index in the
     * list. Each bind sets the row's label, its icon and colours for the read state, its edit-mode
     * selector and, for video-like alerts, the thumbnail.
     */
    public final class AlertAdapter extends BaseHeaderRecyclerAdapter {
        public List<Alert> alertList;
        public Context context;

        public AlertAdapter(Context context, List<Alert> list) {
            super(R.layout.item_message);
            this.alertList = list;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // One extra row for the header, so an empty alert list still yields a count of 1 and
            // the header (empty or cloud-tip view) is shown.
            return alertList.size() + 1;
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so an alert's id changes whenever rows are inserted or
            // removed above it.
            return position;
        }

        @Override
        public void onBindViewData(BaseRecyclerAdapter.AntsViewHolder holder, int position) {
            // Subtracting one maps the adapter position back to the list index, because of the
            // header; this bind is only valid for positions of 1 and above.
            Alert alertInfo = alertList.get(position - 1);
            holder.getTextView(R.id.date).setText(AppDateUtil.formatHourMinute(alertInfo.getMTime()));
            // The R.id.time view gets the category label, while R.id.date gets the hour and minute
            // above. Each category comes as a message/video pair (for photos, a picture/message
            // pair), and both members share one label.
            if (alertInfo.getAlertCategory() == Alert.Companion.getMoveAlertMessageCategory() || alertInfo.getAlertCategory() == Alert.Companion.getMoveAlertVideoCategory()) {
                holder.getTextView(R.id.time).setText(context.getString(R.string.motion_detection));
            }
            if (alertInfo.getAlertCategory() == Alert.Companion.getHumanAlertMessageCategory() || alertInfo.getAlertCategory() == Alert.Companion.getHumanAlertVideoCategory()) {
                holder.getTextView(R.id.time).setText(context.getString(R.string.human_detection));
            }
            if (alertInfo.getAlertCategory() == Alert.Companion.getBabyCryingMessageCategory() || alertInfo.getAlertCategory() == Alert.Companion.getBabyCryingVideoCategory()) {
                holder.getTextView(R.id.time).setText(context.getString(R.string.baby_crying_detection));
            }
            if (alertInfo.getAlertCategory() == Alert.Companion.getGestureAlertMessageCategory() || alertInfo.getAlertCategory() == Alert.Companion.getGestureAlertVideoCategory()) {
                holder.getTextView(R.id.time).setText(context.getString(R.string.gesture_detection));
            }
            if (alertInfo.getAlertCategory() == Alert.Companion.getMoveTraceMessageCategory() || alertInfo.getAlertCategory() == Alert.Companion.getMoveTraceVideoCategory()) {
                holder.getTextView(R.id.time).setText(context.getString(R.string.movetracealert));
            }
            if (alertInfo.getAlertCategory() == Alert.Companion.getAbnormalSoundMessageCategory() || alertInfo.getAlertCategory() == Alert.Companion.getAbnormalSoundVideoCategory()) {
                holder.getTextView(R.id.time).setText(context.getString(R.string.abnormal_sound_detection));
            }
            if (alertInfo.getAlertCategory() == Alert.Companion.getYiTakePhotoPictureCategory() || alertInfo.getAlertCategory() == Alert.Companion.getYiTakePhotoMessageCategory()) {
                holder.getTextView(R.id.time).setText(context.getString(R.string.yi_takephoto_detection));
            }
            if (alertInfo.getAlertCategory() == Alert.Companion.getYiShootMessageCategory() || alertInfo.getAlertCategory() == Alert.Companion.getYiShootVideoCategory()) {
                holder.getTextView(R.id.time).setText(context.getString(R.string.yi_recordvideo_detection));
            }
            if (alertInfo.getAlertCategory() == Alert.Companion.getCameraPirMessageCategory() || alertInfo.getAlertCategory() == Alert.Companion.getCameraPirVideoCategory()) {
                holder.getTextView(R.id.time).setText(context.getString(R.string.pir_detection));
            }

            // The nickname is resolved from the alert's device did through the inherited
            // getDeviceNickname, the same lookup startPlayVideo puts into the player intent.
            holder.getTextView(R.id.deviceName).setText(getDeviceNickname(alertInfo.getDeviceDid()));

            // Motion alerts are handled by the outer else branch below; every other category is
            // matched in this chain. For each, getMIsClicked() == 0 selects the unread drawable
            // and any other value the read one.
            if (alertInfo.getAlertCategory() != Alert.Companion.getMoveAlertVideoCategory() && alertInfo.getAlertCategory() != Alert.Companion.getMoveAlertMessageCategory()) {
                if (alertInfo.getAlertCategory() == Alert.Companion.getHumanAlertVideoCategory() || alertInfo.getAlertCategory() == Alert.Companion.getHumanAlertMessageCategory()) {
                    if (alertInfo.getMIsClicked() == 0) {
                        holder.getImageView(R.id.imgAlert).setImageResource(R.drawable.ic_alert_human_unread);
                    } else {
                        holder.getImageView(R.id.imgAlert).setImageResource(R.drawable.ic_alert_human_readed);
                    }
                } else if (alertInfo.getAlertCategory() == Alert.Companion.getBabyCryingVideoCategory() || alertInfo.getAlertCategory() == Alert.Companion.getBabyCryingMessageCategory()) {
                    if (alertInfo.getMIsClicked() == 0) {
                        holder.getImageView(R.id.imgAlert).setImageResource(R.drawable.ic_alert_baby_cry_unread);
                    } else {
                        holder.getImageView(R.id.imgAlert).setImageResource(R.drawable.ic_alert_baby_cry_readed);
                    }
                } else if (alertInfo.getAlertCategory() == Alert.Companion.getGestureAlertVideoCategory() || alertInfo.getAlertCategory() == Alert.Companion.getGestureAlertMessageCategory()) {
                    if (alertInfo.getMIsClicked() == 0) {
                        holder.getImageView(R.id.imgAlert).setImageResource(R.drawable.ic_alert_gesture_unread);
                    } else {
                        holder.getImageView(R.id.imgAlert).setImageResource(R.drawable.ic_alert_gesture_readed);
                    }
                } else if (alertInfo.getAlertCategory() == Alert.Companion.getMoveTraceMessageCategory() || alertInfo.getAlertCategory() == Alert.Companion.getMoveTraceVideoCategory()) {
                    if (alertInfo.getMIsClicked() == 0) {
                        holder.getImageView(R.id.imgAlert).setImageResource(R.drawable.ic_alert_movetrace_unread);
                    } else {
                        holder.getImageView(R.id.imgAlert).setImageResource(R.drawable.ic_alert_movetrace_readed);
                    }
                } else if (alertInfo.getAlertCategory() == Alert.Companion.getYiShootMessageCategory() || alertInfo.getAlertCategory() == Alert.Companion.getYiShootVideoCategory()) {
                    if (alertInfo.getMIsClicked() == 0) {
                        holder.getImageView(R.id.imgAlert).setImageResource(R.drawable.camera_record_unread);
                    } else {
                        holder.getImageView(R.id.imgAlert).setImageResource(R.drawable.camera_record_read);
                    }

                } else if (alertInfo.getAlertCategory() == Alert.Companion.getYiTakePhotoPictureCategory() || alertInfo.getAlertCategory() == Alert.Companion.getYiTakePhotoMessageCategory()) {
                    if (alertInfo.getMIsClicked() == 0) {
                        holder.getImageView(R.id.imgAlert).setImageResource(R.drawable.camera_take_photo_unread);
                    } else {
                        holder.getImageView(R.id.imgAlert).setImageResource(R.drawable.camera_take_photo_read);
                    }
                } else if (alertInfo.getAlertCategory() == Alert.Companion.getAbnormalSoundVideoCategory() || alertInfo.getAlertCategory() == Alert.Companion.getAbnormalSoundMessageCategory()) {
                    if (alertInfo.getMIsClicked() == 0) {
                        holder.getImageView(R.id.imgAlert).setImageResource(R.drawable.ic_alert_sound_unread);
                    } else {
                        holder.getImageView(R.id.imgAlert).setImageResource(R.drawable.ic_alert_sound_readed);
                    }
                } else if (alertInfo.getAlertCategory() == Alert.Companion.getCameraPirVideoCategory() || alertInfo.getAlertCategory() == Alert.Companion.getCameraPirMessageCategory()) {
                    if (alertInfo.getMIsClicked() == 0) {
                        holder.getImageView(R.id.imgAlert).setImageResource(R.drawable.pir_unread);
                    } else {
                        holder.getImageView(R.id.imgAlert).setImageResource(R.drawable.pir_read);
                    }
                }
            } else if (alertInfo.getMIsClicked() == 0) {
                holder.getImageView(R.id.imgAlert).setImageResource(R.drawable.ic_alert_motion_unread);
            } else {
                holder.getImageView(R.id.imgAlert).setImageResource(R.drawable.ic_alert_motion_readed);
            }


            // The thumbnail is shown for the video categories plus the take-photo picture
            // category, and hidden for all message categories. The photo picture alert is grouped
            // with videos here because it also has an image to show.
            if (alertInfo.getAlertCategory() == Alert.Companion.getMoveAlertVideoCategory() || alertInfo.getAlertCategory() == Alert.Companion.getHumanAlertVideoCategory() || alertInfo.getAlertCategory() == Alert.Companion.getBabyCryingVideoCategory() || alertInfo.getAlertCategory() == Alert.Companion.getGestureAlertVideoCategory()
                    || alertInfo.getAlertCategory() == Alert.Companion.getMoveTraceVideoCategory() || alertInfo.getAlertCategory() == Alert.Companion.getYiTakePhotoPictureCategory() || alertInfo.getAlertCategory() == Alert.Companion.getYiShootVideoCategory()
                    || alertInfo.getAlertCategory() == Alert.Companion.getAbnormalSoundVideoCategory() || alertInfo.getAlertCategory() == Alert.Companion.getCameraPirVideoCategory()) {
                holder.getImageView(R.id.alertImage).setVisibility(View.VISIBLE);
            } else if (alertInfo.getAlertCategory() == Alert.Companion.getMoveAlertMessageCategory() || alertInfo.getAlertCategory() == Alert.Companion.getHumanAlertMessageCategory() || alertInfo.getAlertCategory() == Alert.Companion.getBabyCryingMessageCategory() || alertInfo.getAlertCategory() == Alert.Companion.getGestureAlertMessageCategory()
                    || alertInfo.getAlertCategory() == Alert.Companion.getMoveTraceMessageCategory() || alertInfo.getAlertCategory() == Alert.Companion.getYiShootMessageCategory() || alertInfo.getAlertCategory() == Alert.Companion.getYiTakePhotoMessageCategory()
                    || alertInfo.getAlertCategory() == Alert.Companion.getAbnormalSoundMessageCategory() || alertInfo.getAlertCategory() == Alert.Companion.getCameraPirMessageCategory()) {
                holder.getImageView(R.id.alertImage).setVisibility(View.GONE);
            }

            // Unread rows use the two accent time colours; read rows grey out both texts.
            if (alertInfo.getMIsClicked() == 0) {
                holder.getTextView(R.id.date).setTextColor(context.getResources().getColor(R.color.color_time_2));
                holder.getTextView(R.id.time).setTextColor(context.getResources().getColor(R.color.color_time_1));
            } else {
                holder.getTextView(R.id.date).setTextColor(context.getResources().getColor(R.color.color_gray_1));
                holder.getTextView(R.id.time).setTextColor(context.getResources().getColor(R.color.color_gray_1));
            }
            // In edit mode the message body is replaced by a selector. getMIsDeleted() == 1 marks
            // the row as selected for deletion, and alerts where getMIsMy() is false always show
            // the default selector, whatever their flag.
            if (isEdit) {
                holder.getView(R.id.layoutMessage).setVisibility(View.GONE);
                holder.getImageView(R.id.imageEdit).setVisibility(View.VISIBLE);
                if (alertInfo.getMIsDeleted() == 1) {
                    holder.getImageView(R.id.imageEdit).setImageResource(R.drawable.ic_select);
                } else {
                    holder.getImageView(R.id.imageEdit).setImageResource(R.drawable.ic_unselect);
                }
                if (!alertInfo.getMIsMy()) {
                    holder.getImageView(R.id.imageEdit).setImageResource(R.drawable.ic_select_default);
                }
            } else {
                holder.getView(R.id.layoutMessage).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.imageEdit).setVisibility(View.GONE);
            }

            // The alert is stored as the thumbnail view's tag so the asynchronous URL refresh in
            // loadAlertImageFromServer can check that a recycled view still belongs to this alert
            // before loading into it.
            holder.getImageView(R.id.alertImage).setTag(R.id.alertImage, alertInfo);
            if (alertInfo.getAlertCategory() == Alert.Companion.getMoveAlertVideoCategory() || alertInfo.getAlertCategory() == Alert.Companion.getHumanAlertVideoCategory() || alertInfo.getAlertCategory() == Alert.Companion.getBabyCryingVideoCategory() || alertInfo.getAlertCategory() == Alert.Companion.getGestureAlertVideoCategory()
                    || alertInfo.getAlertCategory() == Alert.Companion.getMoveTraceVideoCategory() || alertInfo.getAlertCategory() == Alert.Companion.getYiTakePhotoPictureCategory() || alertInfo.getAlertCategory() == Alert.Companion.getYiShootVideoCategory()
                    || alertInfo.getAlertCategory() == Alert.Companion.getAbnormalSoundVideoCategory() || alertInfo.getAlertCategory() == Alert.Companion.getCameraPirVideoCategory()) {
                // Both paths are derived from the alert and the context; either may be empty, and
                // the TextUtils checks cover that before any File is built.
                String localVideoUrl = alertInfo.getVideoLocalPath(context);
                String localImageUrl = alertInfo.getVideoThumbnailLocalPath(context);

                if (!TextUtils.isEmpty(localVideoUrl)//若为本地视频，直接赋值为下载成功状态
                        && new File(localVideoUrl).exists()) {
                    // An existing local file marks the alert as downloaded in memory only; nothing
                    // is saved here. It is enough for videoClick to play the file instead of
                    // downloading it again.
                    alertInfo.setVideoDownloadTaskProgress(Alert.Companion.getDownloadProgressSucceed());
                }
                if (!TextUtils.isEmpty(localImageUrl)//若有本地缩略图，采用本地
                        && new File(localImageUrl).exists()) {
                    // A cached thumbnail is center-cropped into the view, with event_default shown
                    // while it decodes.
                    Glide.with(context).asBitmap().load(localImageUrl).placeholder(R.drawable.event_default).centerCrop()
                            .into(holder.getImageView(R.id.alertImage));
                } else {
                    // Without a local thumbnail the image is fetched remotely, and the path
                    // depends on whether the alert's URLs have expired.
                    MessageFragment.this.loadAlertImageFromServer(alertInfo, holder.getImageView(R.id.alertImage));
                }
            }


        }
    }

    /**
     * Set by videoClick before a download starts. Download callbacks act on the UI only when their
     * alert isEqual this one, so tapping a second video silences the first one's result, apart
     * from the saved progress.
     */
    private Alert latestAlertInfo = null; // 当前显示LoadingDialog的Alert对象
    /**
     * A copy of the edit flag that the adapter reads during bind; setEdit keeps it in step with
     * the base class.
     */
    private boolean isEdit;
    /**
     * The alert last sent to the player. onResume removes it from the list if the player flagged
     * it as deleted.
     */
    private Alert playAlertInfo = null;

    /**
     * Time of the last accepted tap, used for the 800 ms debounce shared by startPlayVideo and
     * messageClick; onResume resets it to 0.
     */
    long mClickTime;

    /**
     * Number of delayed re-refreshes already made while looking for the push-notified alert;
     * directToPlayOrNot resets it to 0 once the lookup ends.
     */
    private int retryCount = 0;


    @Override
    public void notifyDataSetChanged() {
        // The adapter only exists after initView, so refreshes that arrive earlier are ignored.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleEmptyView() {
        // Stages are tried in order, and the first that applies fills emptyParent and returns.
        // Owned single cameras on the China server with fetchable interests get the home cloud
        // tips. When a cloud purchase notice is due and video alerts are off, the cloud tip view
        // is shown. Otherwise the plain empty view shows a reason text.
        boolean showHomeCloud = DevicesManager.getInstance().isInterestsFetchable(deviceUid);

        if (cameraTypeIndex != 0 && showHomeCloud && CountryManager.isChinaServer()) {
            DeviceInfo deviceInfo = DevicesManager.getInstance().findByDid(deviceUid);
            if (deviceInfo != null && deviceInfo.isMyDevice()) {
                emptyParent.removeAllViews();
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.cloud_tips_home, null);
                // The tips view fills the width and the screen height minus 220 dp, leaving room
                // for the content above the list.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.screenHeight - ScreenUtil.dpToPx(220.0F)));
                emptyParent.addView(view);
                view.findViewById(R.id.btnCloud).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button opens the cloud web view for the current device without the
                        // upgrade step.
                        CloudManager.getDefaultInstance().openWebViewWithoutUpgrade(deviceUid);
                    }
                });
                return;
            }
        }

        if (CloudManager.getDefaultInstance().needsPurchaseNotice()) {
            //主界面，所有设备没开移动事件，显示云存储提醒
            if (cameraTypeIndex == 0) {
                boolean isOpenedChildAlert = false;
                for (String key : deviceMap.keySet()) {
                    DeviceInfo deviceInfo = DevicesManager.getInstance().findByDid(key);
                    if (deviceInfo != null) {
                        if (deviceInfo.videoAlertFlag) {
                            isOpenedChildAlert = true;
                            break;
                        }
                    }
                }
                if (!isOpenedChildAlert) {
                    emptyParent.removeAllViews();
                    cloudTipView.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    emptyParent.addView(cloudTipView, detailParams);
                    return;
                }
                //子设备，没开移动事件，显示云存储提醒
            } else {
                // On a single-device tab, only that device's videoAlertFlag matters; an unknown
                // device falls through to the plain empty view.
                DeviceInfo deviceInfo = DevicesManager.getInstance().findByDid(deviceUid);
                if (deviceInfo != null) {
                    if (!deviceInfo.videoAlertFlag) {
                        emptyParent.removeAllViews();
                        cloudTipView.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        emptyParent.addView(cloudTipView, detailParams);
                        return;
                    }
                }
            }
        }

        // Fallback: the standard empty view, whose text is refined below.
        emptyParent.removeAllViews();
        emptyParent.addView(emptyView);


        // With an ability filter selected on a specific device, a device that has the ability but
        // no cloud plan that is both in service and bound gets the "no service" icon and text,
        // which replace the date-range wording.
        if (!TextUtils.isEmpty(deviceUid) && mSelectedAbility != null) {
            DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(deviceUid);
            DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(deviceInfo.UID);
            boolean hasCloud = false;
            if (deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.hasBind()) {
                hasCloud = true;
            }
            if (deviceInfo.isAbilityEx(mSelectedAbility) && hasCloud == false) {
                alertNoMessageText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_has_not_cloud, 0, 0);
                alertNoMessageText.setText(R.string.has_not_this_service);
                return;
            }
        }

        // pastsTimeMillis is the gap between 23:59:59 today and the end of the queried range. For
        // example, a range ending at 23:59:59 yesterday gives 86,400,000 ms. Once the gap reaches
        // the alert age limit (7 days), the text says messages are kept only that many days.
        // Otherwise it just reports an empty section.
        long pastsTimeMillis = AppDateUtil.parseCompactDateTime(AppDateUtil.todayCompactDate() + "235959") - endMillionSeconds;
        if (pastsTimeMillis >= TimeConstants.MAX_ALERT_AGE_SECONDS * 1000) {
            // The day count is the age limit in seconds divided by 86,400 using integer division,
            // so 604,800 seconds gives 7.
            alertNoMessageText.setText(getString(R.string.no_message_limit_days, TimeConstants.MAX_ALERT_AGE_SECONDS / (24 * 3600)));
        } else {
            alertNoMessageText.setText(R.string.no_message_file_section);
        }
    }

    /**
     * 初始化报警列表
     */
    @Override
    public void initMessage() {
        // The category filter is reset to the single "all" category before the base class loads,
        // so each initialisation starts unfiltered.
        categories.clear();
        categories.add(Alert.Companion.getMessageAllCategory());
        super.initMessage();
        // A device did stored under ALERT_MESSAGE_DEVICE_DID preselects that device's tab.
        // typeList pairs carry the did in second, and the first match's index is passed to
        // itemClick.
        String did = SecurePreferences.getDefault().getString("ALERT_MESSAGE_DEVICE_DID");
        if (!TextUtils.isEmpty(did)) {
            int index = -1;
            for (int i = 0; i < typeList.size(); i++) {
                if (did.equals(typeList.get(i).second)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                itemClick(index);
            }
            // The key is cleared whether or not a tab matched, so the preselection happens at most
            // once per stored value.
            SecurePreferences.getDefault().putString("ALERT_MESSAGE_DEVICE_DID", "");
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // The adapter wraps the same alertList that the base class fills, so notifyDataSetChanged
        // alone refreshes the rows.
        adapter = new AlertAdapter(getActivity(), alertList);
        // emptyParent becomes the header row, so the empty and cloud-tip views scroll inside the
        // list rather than replacing it.
        adapter.setHeaderView(emptyParent);
        adapter.setItemClickListener(this);
        adapter.setItemLongClickListener(this);
        cameraListView.setAdapter(adapter);

        // initMessage runs last, after the adapter is attached, so itemClick and any load it
        // triggers have somewhere to render.
        initMessage();
    }

    @Override
    public void setEdit(boolean isEdit) {
        super.setEdit(isEdit);
        // The base class handles its own edit state; this copy drives bind and the click branch in
        // handleAlertClickMessage.
        this.isEdit = isEdit;
    }

    @Override
    public void handleDeleteMessageSuccess() {
        // Leaves the edit UI through the host callback when one is attached, then reports how many
        // alerts were in alertDeleteList.
        if (mCallback != null) {
            mCallback.hideAlertEdit();
        }
        StatisticHelper.reportDeleteMessage(getActivity(), alertDeleteList.size());
    }

    @Override
    public void handleAlertClickMessage(Alert alertInfo, int position) {
        // Outside edit mode a tap opens the alert; in edit mode it only toggles selection. Either
        // way the list is redrawn at the end.
        if (!isEdit) {
            // Logged-out users are stopped unless the video is already on the device, since every
            // other path needs the server.
            if (!AccountManager.getInstance().getUser().isLogin() && alertInfo.getVideoDownloadTaskProgress() != Alert.Companion.getDownloadProgressSucceed()) {
                ((ActivityHelper) getHelper()).showToast(R.string.not_login);
                return;
            }
            if (alertInfo.getAlertCategory() == Alert.Companion.getMoveAlertMessageCategory()
                    || alertInfo.getAlertCategory() == Alert.Companion.getHumanAlertMessageCategory()
                    || alertInfo.getAlertCategory() == Alert.Companion.getBabyCryingMessageCategory()
                    || alertInfo.getAlertCategory() == Alert.Companion.getGestureAlertMessageCategory()
                    || alertInfo.getAlertCategory() == Alert.Companion.getMoveTraceMessageCategory()
                    || alertInfo.getAlertCategory() == Alert.Companion.getYiShootMessageCategory()
                    || alertInfo.getAlertCategory() == Alert.Companion.getYiTakePhotoMessageCategory()
                    || alertInfo.getAlertCategory() == Alert.Companion.getAbnormalSoundMessageCategory()
                    || alertInfo.getAlertCategory() == Alert.Companion.getCameraPirMessageCategory()) {
                // Message categories go to messageClick, which may jump to live view or post a
                // cloud-playback event; the second statistic argument, true, marks a message tap.
                messageClick(alertInfo);
                StatisticHelper.onClickAlertMessageEvent(getActivity(), true);
            } else if (alertInfo.getAlertCategory() == Alert.Companion.getMoveAlertVideoCategory()
                    || alertInfo.getAlertCategory() == Alert.Companion.getHumanAlertVideoCategory()
                    || alertInfo.getAlertCategory() == Alert.Companion.getBabyCryingVideoCategory()
                    || alertInfo.getAlertCategory() == Alert.Companion.getGestureAlertVideoCategory()
                    || alertInfo.getAlertCategory() == Alert.Companion.getMoveTraceVideoCategory()
                    || alertInfo.getAlertCategory() == Alert.Companion.getYiShootVideoCategory()
                    || alertInfo.getAlertCategory() == Alert.Companion.getAbnormalSoundVideoCategory()
                    || alertInfo.getAlertCategory() == Alert.Companion.getCameraPirVideoCategory()) {
                // Video categories, which exclude the photo picture category, go through the
                // download-or-play flow.
                videoClick(alertInfo);
                StatisticHelper.onClickAlertMessageEvent(getActivity(), false);
            } else if (alertInfo.getAlertCategory() == Alert.Companion.getYiTakePhotoPictureCategory()) {
                // Photo picture alerts open the player directly with an empty path; the Alert
                // extra carries the data.
                startPlayVideo("", alertInfo);
            }

            // The alert is marked read and saved after dispatch, even when the chosen handler
            // returned early, for example when its device was offline.
            alertInfo.setMIsClicked(1);
            AlertRepo.Companion.saveAlerts(new Alert[]{alertInfo});
        } else {
            chooseMessage(alertInfo);
        }
        notifyDataSetChanged();
    }

    @Override
    public void pullHeaderRefresh() {
        long currentMills = AppDateUtil.parseCompactDateTime(AppDateUtil.todayCompactDate() + "000000");
        super.pullHeaderRefresh();
    }

    @Override
    public void pullFooterRefresh(boolean autoPost) {
        super.pullFooterRefresh(autoPost);
    }

    @Override
    public void onSuccessUpdateView(List<Alert> cloudInfos) {
        // The base class updates the list first, so the push lookup below sees the freshly loaded
        // alerts.
        super.onSuccessUpdateView(cloudInfos);
        notifyDataSetChanged();
        directToPlayOrNot();
    }

    /**
     * 若正在搜索时退后台则不进行跳转播放
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // If the fragment is hidden while a push-notified alert is still being searched for, the
        // pending retry is cancelled and the push state cleared, so playback cannot open later in
        // the background.
        if (hidden && !hasFind) {
            alertPullToRefresh.removeCallbacks(checkAlertRunnable);
            MiMessageReceiver.resetMiPush();
        }
    }

    private boolean hasFind = false;
    /**
     * Triggers a header refresh; its successful load comes back through onSuccessUpdateView into
     * directToPlayOrNot, which closes the retry loop.
     */
    private Runnable checkAlertRunnable = new Runnable() {
        @Override
        public void run() {
            alertPullToRefresh.startHeaderRefresh();
        }
    };


    private void directToPlayOrNot() {
        // Acts only while a push-opened alert is pending and the rapid SOS alarm flag is not set;
        // both values are read from MiMessageReceiver's static state.
        if (!MiMessageReceiver.getIsMiPush() || MiMessageReceiver.rapidSosAlarmFlag()) {
            return;
        }

        String deviceId = MiMessageReceiver.getDeviceId();
        long alertTime = MiMessageReceiver.getAlertTime();
        // Without a device id there is nothing to match, so the push state is dropped at once.
        if (TextUtils.isEmpty(deviceId)) {
            MiMessageReceiver.resetMiPush();
            return;
        }

        // Only the first alert matching both the device id and the alert time is opened, and only
        // while the fragment is visible. It is dispatched like a tap, then marked read and saved.
        for (Alert decodeResult : alertList) {
            if (decodeResult.isSameAlertInfo(deviceId, alertTime)) {
                if (isVisible()) {
                    hasFind = true;
                    alertPullToRefresh.removeCallbacks(checkAlertRunnable);
                    if (decodeResult.isAlertVideoInfo()) {
                        videoClick(decodeResult);
                    } else if (decodeResult.getAlertCategory() == Alert.Companion.getYiTakePhotoPictureCategory()) {
                        startPlayVideo("", decodeResult);
                    } else {
                        messageClick(decodeResult);
                    }
                    decodeResult.setMIsClicked(1);
                    AlertRepo.Companion.saveAlerts(new Alert[]{decodeResult});
                    notifyDataSetChanged();
                    break;
                }
            }
        }
        // The lookup retries while it has not found the alert and the fragment is visible. A miss
        // with retryCount 0 posts a refresh in 3 s and sets retryCount to 1, and so on up to 3;
        // the next miss resets everything. That gives at most four lookups. Finding the alert also
        // lands in the reset branch.
        if (retryCount < 3 && !hasFind && isVisible()) {//三次，每次间隔3秒
            alertPullToRefresh.postDelayed(checkAlertRunnable, 3000);
            ++retryCount;
        } else {
            MiMessageReceiver.resetMiPush();
            retryCount = 0;
            hasFind = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the timestamp lets the first tap after returning pass the 800 ms debounce
        // straight away.
        mClickTime = 0;
        // The player sets isDeleteAlertVideo when the alert was deleted there. The played alert is
        // removed from the list, and the flag is cleared only when there is a played alert to
        // remove.
        boolean isDelete = SecurePreferences.getDefault().getBooleanWithDefault("isDeleteAlertVideo", false);
        if (isDelete) {
            if (playAlertInfo != null) {
                alertList.remove(playAlertInfo);
                notifyDataSetChanged();
                playAlertInfo = null;
                SecurePreferences.getDefault().putBoolean("isDeleteAlertVideo", false);
            }
        }
    }

    private void videoClick(final Alert alertInfo) {
        // One callback object serves both the direct download and the download after a URL
        // refresh. Progress is always saved, but playback, error messages and statistics happen
        // only for the latest tapped alert while the activity is alive.
        final VideoDownloadTask.VideoDownloadCallback videoDownloadCallback = new VideoDownloadTask.VideoDownloadCallback() {
            @Override
            public void onDownloadSuccess(Alert alert, String savePath) {
                alert.setVideoDownloadTaskProgress(Alert.Companion.getDownloadProgressSucceed());
                AlertRepo.Companion.saveAlerts(new Alert[]{alert});

                if (alert.isEqual(latestAlertInfo) && getActivity() != null && !getActivity().isFinishing()) {
                    MessageFragment.this.startPlayVideo(savePath, alert);
                    StatisticHelper.onClickAlertVideoEvent(getActivity(), true);
                    MessageFragment.this.downloadAlertVideoStatistic(alert, true);
                }
            }

            @Override
            public void onDownloadFailure(Alert alert) {
                alert.setVideoDownloadTaskProgress(Alert.Companion.getDownloadProgressFailure());
                AlertRepo.Companion.saveAlerts(new Alert[]{alert});

                if (alert.isEqual(latestAlertInfo) && getActivity() != null && !getActivity().isFinishing()) {
                    ((ActivityHelper) getHelper()).showMessage(R.string.download_alert_video_failed);
                    // A failed download falls back to the device's live view at the alert's time.
                    MessageFragment.this.toLive(alert.getDeviceDid(), false, alert.getAlertTime());
                    StatisticHelper.onClickAlertVideoEvent(getActivity(), false);
                    MessageFragment.this.downloadAlertVideoStatistic(alert, false);
                }
            }
        };

        // Set before any download starts so the callbacks can tell whether this alert is still the
        // one the user wants.
        latestAlertInfo = alertInfo;
        final String videoLocalPath = alertInfo.getVideoLocalPath(getActivity());
        // When a download may start, the loading dialog is shown. Expired alerts first refresh
        // their URLs using the stored USER_NAME; others start VideoDownloadTask right away, saving
        // to the alert's local video path.
        if (alertInfo.isCanStartDownloadVideo()) {
            mActivity.showLoading();
            if (alertInfo.isExpire()) {
                alertInfo.setVideoDownloadTaskProgress(Alert.Companion.getDownloadProgressUpdatingUrl());
                AlertManager.getInstance().refreshAlertUrls(((ActivityHelper) getHelper()).getString("USER_NAME"),
                        alertInfo, new ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean data) {
                                // A refresh result of false goes through the same failure handling
                                // as a request error.
                                if (data) {
                                    notifyDataSetChanged();
                                    alertInfo.setVideoDownloadTaskProgress(Alert.Companion.getDownloadProgressDownloading());
                                    new VideoDownloadTask(alertInfo, mActivity, videoDownloadCallback)
                                            .execute(alertInfo.getAlertVideoUrl(), alertInfo.getVideoLocalPath(getActivity()));
                                } else {
                                    onFailure();
                                }
                            }

                            @Override
                            public void onFailure() {
                                mActivity.dismissLoading();
                                // 下载状态更新为请求下载参数失败
                                alertInfo.setVideoDownloadTaskProgress(Alert.Companion.getDownloadProgressFailure());
                                AlertRepo.Companion.saveAlerts(new Alert[]{alertInfo});
                                StatisticHelper.onClickAlertVideoEvent(getActivity(), false);
                                MessageFragment.this.downloadAlertVideoStatistic(alertInfo, false);
                                MessageFragment.this.toLive(alertInfo.getDeviceDid(), false, alertInfo.getAlertTime());
                            }
                        });
            } else {
                alertInfo.setVideoDownloadTaskProgress(Alert.Companion.getDownloadProgressDownloading());
                new VideoDownloadTask(alertInfo, mActivity, videoDownloadCallback)
                        .execute(alertInfo.getAlertVideoUrl(), alertInfo.getVideoLocalPath(getActivity()));
            }
        } else {
            // When no download may start, an alert already downloading only shows a message. A
            // succeeded alert plays its local file. In any other state the tap does nothing.
            if (alertInfo.getVideoDownloadTaskProgress() == Alert.Companion.getDownloadProgressDownloading()) {
                ((ActivityHelper) getHelper()).showMessage(R.string.download_alert_video_downloading);
            } else if (alertInfo.getVideoDownloadTaskProgress() == Alert.Companion.getDownloadProgressSucceed()) {
                if (new File(videoLocalPath).exists()) {
                    startPlayVideo(videoLocalPath, alertInfo);
                } else {
                    // A missing file resets progress to the default and retries videoClick. If the
                    // default state still cannot start a download, the recursive call matches
                    // neither branch and stops, so it cannot loop.
                    alertInfo.setVideoDownloadTaskProgress(Alert.Companion.getDownloadProgressDefault());
                    AlertRepo.Companion.saveAlerts(new Alert[]{alertInfo});
                    videoClick(alertInfo);
                }
            }
        }
    }

    private void startPlayVideo(String mLocalVideoUrl, Alert alertInfo) {
        // Starting an activity needs an attached fragment.
        if (getActivity() == null) {
            return;
        }
        // mClickTime is shared with messageClick. If a tap was accepted at t = 1000 ms, a call at
        // 1500 returns because 500 < 800, while one at 1900 goes ahead and becomes the new
        // reference time.
        if (System.currentTimeMillis() - mClickTime < 800) {
            return;
        } else {
            mClickTime = System.currentTimeMillis();
        }
        // Recorded so that onResume can drop this alert if the player reports it deleted.
        playAlertInfo = alertInfo;
        Intent intent = new Intent(getActivity(), MessageAlertVideoPlayActivity.class);
        // For photo alerts the path is an empty string, and the player works from the alertInfo
        // extra.
        intent.putExtra("path", mLocalVideoUrl);
        intent.putExtra("alertInfo", alertInfo);
        intent.putExtra("nickname", getDeviceNickname(alertInfo.getDeviceDid()));
        startActivity(intent);
    }

    private void messageClick(final Alert alertInfo) {
        if (getActivity() == null) {
            return;
        }
        // The device is looked up by getMDid, while the rest of the file names devices by
        // getDeviceDid.
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByDid(alertInfo.getMDid());
        if (deviceInfo == null) {
            ((ActivityHelper) getHelper()).showMessage(com.dorvania.yicamera.R.string.toast_message_hot_not_exist_or_update);
            return;
        }
        if (!deviceInfo.online) {
            AntsLog.d(TAG, "device is offline");
            ((ActivityHelper) getHelper()).showToast(com.dorvania.yicamera.R.string.device_offline_alert_toast);
            return;
        }

        // The debounce comes after the existence and online checks, so a rejected tap does not use
        // up the 800 ms window.
        if (System.currentTimeMillis() - mClickTime < 800) {
            return;
        } else {
            mClickTime = System.currentTimeMillis();
        }

        DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(deviceInfo.UID);
        // A device with a cloud plan that is in service and bound gets an AccountInfo event
        // carrying the alert time, posted for subscribers to seek cloud playback. Otherwise the
        // app opens live view at that time, passing whether the device has a pincode set.
        if (deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.hasBind()) {
            RxBus.getInstance().post(new AccountInfo(deviceInfo.nickName, deviceInfo.UID, alertInfo.getMTime(), true));
            AntsLog.d(TAG, "seekTime = " + alertInfo.getMTime());
        } else {
            AntsLog.d(TAG, "Jump  to camera:" + deviceInfo.UID + ", at time:" + DateUtil.formatToNormalStyle(alertInfo.getMTime()));
            toLive(deviceInfo.getDid(), deviceInfo.isSetPincode == 1, alertInfo.getMTime());
        }
    }

    private void showVideoImageCloseDialog(final DeviceInfo deviceInfo) {
        ((ActivityHelper) getHelper()).showConfirmDialog(R.string.automatic_snapshot, R.string.video_monitoring_closed_please_turn_it_on_and_try_again, R.string.turn_on_video_monitoring,
                new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment dialogFragment) {
                        Intent intent = new Intent();
                        intent.putExtra("uid", deviceInfo.UID);
                        // Devices shared by others open the shared settings screen. The user's own
                        // devices open the full settings with is_need_pin_code set. The right
                        // button only closes the dialog.
                        if (deviceInfo.shareType == DeviceInfo.OTHERS) {
                            intent.setClass(getActivity(), CameraSharedSettingActivity.class);
                        } else {
                            intent.putExtra("is_need_pin_code", true);
                            intent.setClass(getActivity(), CameraSettingActivity.class);
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment dialogFragment) {
                    }
                });
    }

    private void loadAlertImageFromServer(final Alert alert, final ImageView imageView) {
        // Without a thumbnail URL and password pair, the view keeps whatever it showed before.
        Pair<String, String> pair = alert.getVideoThumbnailUrlPassword();
        if (pair == null) {
            return;
        }
        String url = pair.first;
        String password = pair.second;
        final String filePath = alert.getVideoThumbnailLocalPath(getActivity().getApplicationContext());

        // For an expired alert, any cached file at filePath is shown first, with the placeholder
        // while it loads. The URLs are then refreshed, and the image is fetched from the new URL,
        // with the local path passed to the loader as the file argument.
        if (alert.isExpire()) {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(getActivity().getApplicationContext()).asBitmap().load(filePath).placeholder(R.drawable.event_default).centerCrop();
            requestBuilder.into(imageView);
            AlertManager.getInstance().refreshAlertUrls(((ActivityHelper) getHelper()).getString("USER_NAME"), alert, new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    if (data) {
                        Pair<String, String> pair = alert.getVideoThumbnailUrlPassword();
                        // The check on the view's tag drops the result when the view has since
                        // been rebound to another alert or the fragment has detached.
                        if (pair == null || getActivity() == null || imageView.getTag(R.id.alertImage) != alert) {
                            return;
                        }
                        String url = pair.first;
                        String password = pair.second;
                        String filePath = alert.getVideoThumbnailLocalPath(getActivity().getApplicationContext());

                        AlertImageLoader alertImageLoader = new AlertImageLoader();
                        alertImageLoader.loadFaceTagImage(getActivity().getApplicationContext(), url, password, filePath, imageView, null, false);
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        } else {
            // URLs that have not expired are loaded at once through AlertImageLoader with the
            // URL's password and the same local path.
            AlertImageLoader alertImageLoader = new AlertImageLoader();
            alertImageLoader.loadFaceTagImage(getActivity().getApplicationContext(), url, password, filePath, imageView, null, false);
        }

    }

    private void downloadAlertVideoStatistic(Alert alertInfo, boolean isSuccess) {
        // The preference stored per video URL holds -1 for never tried, 0 for last attempt failed,
        // 1 for last attempt succeeded. A first failure reports FAILURE and stores 0. A later
        // success reports SUCCESS_AFTER_FAILURE and stores 1. A further success reports nothing.
        if (alertInfo != null && !TextUtils.isEmpty(alertInfo.getAlertVideoUrl())) {
            final int preSuccess = ((ActivityHelper) getHelper()).getInt("DOWNLOAD_ALERT_VIDEO" + alertInfo.getAlertVideoUrl(), -1);
            if (preSuccess == -1) {
                StatisticHelper.reportDownloadAlertVideo(getActivity(), isSuccess
                        ? StatisticHelper.DownloadAlertVideoEvent.SUCCESS
                        : StatisticHelper.DownloadAlertVideoEvent.FAILURE);
            } else if (preSuccess == 0 && isSuccess) {
                // A repeated failure, or a success after a success, is not reported again, but the
                // stored value is still overwritten with the latest outcome.
                StatisticHelper.reportDownloadAlertVideo(getActivity(), StatisticHelper.DownloadAlertVideoEvent.SUCCESS_AFTER_FAILURE);
            }
            ((ActivityHelper) getHelper()).putInt("DOWNLOAD_ALERT_VIDEO" + alertInfo.getAlertVideoUrl(), isSuccess ? 1 : 0);
        }
    }
}
