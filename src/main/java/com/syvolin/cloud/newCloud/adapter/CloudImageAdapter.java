/*
 * Binds a list of cloud image entries to rows that each show a title, a thumbnail and a clock
 * time. getView picks the title from the entry's type, then loads the thumbnail. It uses the local
 * video thumbnail file when that file exists, and otherwise goes through loadCloudImageFromServer,
 * which uses ImageLoader2 with the entry's URL and password. The adapter keeps the list it is
 * given and reads it on every call, so the caller owns that list and its contents.
 */
package com.syvolin.cloud.newCloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.log.LogKt;
import com.syvolin.base.glide.GlideUtils;
import com.syvolin.base.util.DateUtil2;
import com.syvolin.base.util.ImageLoader2;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;

import java.io.File;
import java.util.List;

/**
 * ListView adapter that reuses row views through ItemViewHolder, which is kept as each row's tag.
 */
public class CloudImageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller rather than copied, and never changed here; getCount, getItem and
     * getView read its current contents.
     */
    private List<CloudImageInfo> imageInfoList;
    private LayoutInflater inflater;
    public CloudImageAdapter(Context context, List<CloudImageInfo> imageInfoList) {
        this.context = context;
        this.imageInfoList = imageInfoList;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Any exception is caught and logged, so a failed thumbnail load never stops getView from
     * setting the title and time for the row.
     */
    private void loadCloudImageFromServer(CloudImageInfo imageInfo, final ImageView imageView) {
        try {
            if (!TextUtils.isEmpty(imageInfo.imageUrl)) {
                // The placeholder is set through GlideUtils before each server load, not once for
                // the adapter.
                GlideUtils.setPlaceholderResId(R.drawable.Hc);
                String videoThumbnailLocalPath = imageInfo.getVideoThumbnailLocalPath(context.getApplicationContext());
                ImageLoader2 imageLoader = new ImageLoader2();
                imageLoader.loadImage(context.getApplicationContext(), imageInfo.imageUrl, imageInfo.imagePassword, videoThumbnailLocalPath, imageView, null);
            } else {
                // An entry with no URL still gets a load request: an empty path with the fallback
                // drawable, instead of leaving a recycled view untouched.
                GlideUtils.loadWithError(context, "", imageView, R.drawable.Hc);
            }
        } catch (Exception e) {
            LogKt.error("load cloud image error " + e.toString()) ;
        }
    }

    @Override
    public int getCount() {
        return imageInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return imageInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The position must be inside the list's range, or the list's get throws.
        CloudImageInfo imageInfo = imageInfoList.get(position);
        ItemViewHolder itemViewHolder ;
        if (view == null) {
            itemViewHolder = new ItemViewHolder();
            // Passing the parent with attachToRoot false applies the parent's layout params
            // without adding the row to it twice.
            view = inflater.inflate(R.layout.U0, parent, false);

            itemViewHolder.titleView = (TextView) view.findViewById(R.id.Ca);
            itemViewHolder.timeView = (TextView) view.findViewById(R.id.Ba);
            itemViewHolder.thumbnailView = (ImageView) view.findViewById(R.id.Aa);

            view.setTag(itemViewHolder);
        }else {
            itemViewHolder = (ItemViewHolder) view.getTag();
        }
        // title by event type
        if (imageInfo.type == 1) {
            // Only type 1 and types 100 to 116 set a title. Any other type clears the title a
            // recycled row already had.
            itemViewHolder.titleView.setText(R.string.YV);
        } else if (imageInfo.type == 100) {
            itemViewHolder.titleView.setText(R.string.ZV);
        } else if (imageInfo.type == 101) {
            itemViewHolder.titleView.setText(R.string.hW);
        } else if (imageInfo.type == 102) {
            itemViewHolder.titleView.setText(R.string.BH0);
        } else if (imageInfo.type == 103) {
            itemViewHolder.titleView.setText(R.string.j2);
        } else if (imageInfo.type == 104) {
            itemViewHolder.titleView.setText(R.string.VV);
        } else if (imageInfo.type == 105) {
            itemViewHolder.titleView.setText(R.string.cW);
        } else if (imageInfo.type == 106) {
            itemViewHolder.titleView.setText(R.string.VV);
        } else if (imageInfo.type == 107) {
            itemViewHolder.titleView.setText(R.string.yb0);
        }  else if (imageInfo.type == 108) {
            itemViewHolder.titleView.setText(R.string.XV);
        } else if (imageInfo.type == 109) {
            // Type 109 takes its text from the entry's own descResId, which must be a valid string
            // resource id.
            itemViewHolder.titleView.setText(imageInfo.descResId);
        } else if (imageInfo.type == 110) {
            // Two resource strings and the portion value are joined by single spaces; for example,
            // a portion of 3 gives "<first> <second> 3".
            itemViewHolder.titleView.setText(context.getString(R.string.Ac0)+" "+context.getString(R.string.Wc0)+" "+imageInfo.portion);
        } else if (imageInfo.type == 111) {
            itemViewHolder.titleView.setText(R.string.Gc0);
        } else if (imageInfo.type == 112) {
            itemViewHolder.titleView.setText(R.string.gb0);
        } else if (imageInfo.type == 113) {
            itemViewHolder.titleView.setText(R.string.c50);
        } else if (imageInfo.type == 114) {
            itemViewHolder.titleView.setText(R.string.G4);
        } else if (imageInfo.type == 115) {
            itemViewHolder.titleView.setText(R.string.aV0);
        } else if (imageInfo.type == 116) {
            itemViewHolder.titleView.setText(R.string.JZ);
        } else {
            itemViewHolder.titleView.setText("");
        }
        String videoThumbnailLocalPath = imageInfo.getVideoThumbnailLocalPath(context);

        // A path that is non-empty but names a missing file also falls back to the server load.
        if (!TextUtils.isEmpty(videoThumbnailLocalPath) && new File(videoThumbnailLocalPath).exists()) {
            GlideUtils.loadWithError(context, videoThumbnailLocalPath, itemViewHolder.thumbnailView, R.drawable.Hc);
        } else {
            loadCloudImageFromServer(imageInfo, itemViewHolder.thumbnailView);
        }
        // Visibility is set in both branches because a recycled row may still be hidden from a
        // type 110 or 111 entry; for those types the thumbnail is loaded anyway but not shown.
        if (imageInfo.type == 110 || imageInfo.type == 111) {
            itemViewHolder.thumbnailView.setVisibility(View.GONE);
        } else {
            itemViewHolder.thumbnailView.setVisibility(View.VISIBLE);
        }
        itemViewHolder.timeView.setText(DateUtil2.formatClock(imageInfo.createTime));
        return view;
    }

    /**
     * Inner, non-static holder that keeps the row's three child views so findViewById runs only
     * once per inflated row.
     */
    public final class ItemViewHolder {
        public TextView titleView;
        public ImageView thumbnailView;
        public TextView timeView;
    }
}
