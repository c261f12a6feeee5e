package com.syvolin.cloud.newCloud.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import app.calrerio.CalreRioManager;
import app.log.LogKt;
import device.DeviceInfo;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CloudVideoFragment extends BaseFragment implements DragSelectionAreaView.DragSelectListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    protected int mCurrentDatePosition;


    public interface CloudDeviceListener {

        void setCloudDeviceInfo(DeviceInfo deviceInfo);

        DeviceInfo getCloudDeviceInfo();

        void onDeviceChanged(DeviceInfo deviceInfo);

    }

    public enum AV_STATUS {
        AV_STATUS_PLAYING, AV_STATUS_STOPPED, AV_STATUS_BUFFERING;
    }

    protected DeviceInfo deviceInfo;


    public class SeekRunnable implements Runnable {

        public long time;

        /**
         * Sets the fragment-wide seek time along with this runnable's own, and returns this so the
         * call can be chained into a post.
         */
        public SeekRunnable seekTo(long time) {
            this.time = time;
            mSeekTime = time;
            return this;
        }

        // Seeks inside the playing slice, or stops and loads the slice that holds the target time.
        @Override
        public void run() {
            // Does nothing while the user drags the timeline or before a parser and path exist, so
            // a drag cannot trigger a reload mid-gesture.
            if (!isDragging && mDingdingCloudVideoParser != null && mPath != null) {
                // Moves the target to the nearest device time that has video, so the seek never
                // lands in a gap.
                long deviceTime = getRecentlyHasVideoDeviceTime(time);
                CloudVideoParser.PlayPosition ts = mDingdingCloudVideoParser.timelineToPlayerTimeAtSpeed(deviceTime, getVideoSpeed());
                long beforeSeekDeviceTime = mDingdingCloudVideoParser.playerToDeviceTimeAtSpeed(getCurrentStartPlayPlayerTime(), getVideoSpeed()).deviceTime;
                // Compares the slice holding the target with the slice holding the current
                // playback start, at the current speed.
                boolean isInSamePlaySlice = isInSamePlaySlice(ts.deviceTime, beforeSeekDeviceTime);
                LogKt.debugTagged("CloudVideoFragment", "SeekRunnable beforeSeekDeviceTime: " + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(beforeSeekDeviceTime)) + " playerTime: " + ts.playerTime);
                if (mDingdingVideoSeekBar != null) {
                    mDingdingVideoSeekBar.setProgress(deviceTime);
                }

                // A different slice needs its own video info, so playback stops and the start
                // offset resets to 0 before the request.
                if (!isInSamePlaySlice) {
                    mDingdingCloudVideoView.stopPlayback();
                    PlaySlice playSlice = getCurrentPlaySlice(ts.deviceTime);
                    setCurrentStartPlayPlayerTime(0);
                    LogKt.debugTagged("CloudVideoFragment", "SeekRunnable getCloudVideoInfo");
                    // At normal speed only the target slice is fetched. At other speeds the
                    // request runs from the slice start to the end of the playing day.
                    if (getVideoSpeed() == 1)
                        getCloudVideoInfo(getVideoSpeed(), mCurrentDatePosition, convertToSeconds(playSlice.startTime), convertToSeconds(playSlice.endTime));
                    else
                        getCloudVideoInfo(getVideoSpeed(), mCurrentDatePosition, convertToSeconds(playSlice.startTime), convertToSeconds(getPlayingDayEndDeviceTime()));
                } else {
                    // Records the new start before opening, so later seeks measure "same slice"
                    // from this position.
                    setCurrentStartPlayPlayerTime(ts.playerTime);
                    openVideo(ts.playerTime);
                }

            }

        }

        public SeekRunnable() {
        }
    }

    /**
     * startTime and endTime hold device times. They pass through convertToSeconds before being
     * sent in a request.
     */
    public class PlaySlice {
        public long startTime = 0;
        public long endTime = 0;
    }


    public final class DeviceListAdapter extends BaseAdapter {
        public LayoutInflater inflater;

        public DeviceListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return getDeviceList().size();
        }

        @Override
        public Object getItem(int position) {
            return getDeviceList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View v = convertView;
            DeviceInfo deviceInfo = (DeviceInfo) getDeviceList().get(position);
            String name = deviceInfo.getNickName();
            if (v == null) {
                v = inflater.inflate(R.layout.F0, null);
                holder = new ViewHolder();
                holder.nameView = v.findViewById(R.id.Lp);
                holder.othersIcon = v.findViewById(R.id.Cb);
                holder.statusIcon = v.findViewById(R.id.Eb);
                holder.statusText = v.findViewById(R.id.Cq);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            holder.nameView.setText(name);
            // The outer field must be named explicitly because the local deviceInfo hides it. The
            // row of the device being shown is highlighted by matching uid.
            if (CloudVideoFragment.this.deviceInfo != null && CloudVideoFragment.this.deviceInfo.getUid().equals(deviceInfo.getUid())) {
                holder.nameView.setTextColor(Color.parseColor("#FF00BAAD"));
            } else {
                holder.nameView.setTextColor(Color.parseColor("#FFFFFFFF"));
            }
            holder.othersIcon.setVisibility(deviceInfo.isOthers() ? View.VISIBLE : View.GONE);
            DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(deviceInfo.getUid());
            // No cloud info means the service was never opened for this device.
            if (deviceCloudInfo == null) {
                holder.statusIcon.setImageResource(R.drawable.dc);
                holder.statusText.setBackgroundResource(R.drawable.R3);
                holder.statusText.setText("未开通");
            } else if (deviceCloudInfo.isInService()) {
                holder.statusIcon.setImageResource(R.drawable.ec);
                long day = deviceCloudInfo.willExpireDays();
                // A positive willExpireDays marks an active service that is close to expiry. Zero
                // or less shows it as simply active.
                if (day > 0) {
                    holder.statusText.setBackgroundResource(R.drawable.T3);
                    holder.statusText.setText("即将过期");
                } else {
                    holder.statusText.setBackgroundResource(R.drawable.S3);
                    holder.statusText.setText("已开通");
                }
            } else if (!deviceCloudInfo.isInService()) {
                holder.statusIcon.setImageResource(R.drawable.fc);
                holder.statusText.setBackgroundResource(R.drawable.T3);
                if (deviceCloudInfo.isSevenFreeSkuService())
                    holder.statusText.setText("试用已过期");
                else
                    holder.statusText.setText("已过期");
            }
            return v;
        }
    }

    public final class DateListAdapter extends BaseAdapter {
        public LayoutInflater inflater;

        public DateListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return getDateItems().length;
        }

        @Override
        public Object getItem(int position) {
            return getDateItems()[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View v = convertView;
            String name = getDateItems()[position];
            if (v == null) {
                v = inflater.inflate(R.layout.x1, null);
                holder = new ViewHolder();
                holder.nameView = v.findViewById(R.id.Dp);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            holder.nameView.setText(name);
            // Only the selected date row gets the highlight colour. Every other row is reset,
            // because recycled views keep their last colour.
            if (getSelectedPos() == position) {
                holder.nameView.setTextColor(getResources().getColor(R.color.F1));
            } else {
                holder.nameView.setTextColor(getResources().getColor(R.color.Ba));
            }
            return v;
        }
    }

    /**
     * Shared by both adapters. Date rows fill only nameView and leave the other fields null.
     */
    public final class ViewHolder {
        public TextView nameView;
        public ImageView othersIcon;
        public ImageView statusIcon;
        public TextView statusText;

        public ViewHolder() {
        }
    }

    /**
     * Completion, error and cancellation all post the same message 1001, so the handler treats
     * every way a download ends alike. Progress and size updates are ignored.
     */
    public final class DownloadCallback implements CalreRioManager.RecordListener {


        @Override
        public void onStart2(String url, String filePath) {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onError(int errorCode) {
            mHandler.sendEmptyMessage(1001);
        }

        @Override
        public void onSizeChanged(int size) {

        }

        @Override
        public void onWarning(int warningCode) {
        }

        @Override
        public void onComplete() {
            mHandler.sendEmptyMessage(1001);
        }

        @Override
        public void onCancelled() {
            mHandler.sendEmptyMessage(1001);

        }

        public DownloadCallback() {
        }
    }
}
