/*
 * Supplies rows for a list of CloudImageInfo entries, each row showing a title, a clock-formatted
 * creation time and, when allowed, a thumbnail. getView reuses each row's ViewHolder through the
 * view tag and picks the title from the entry's type code. It then either hides the thumbnail or
 * loads it, using a local file when one exists and otherwise falling back to
 * loadCloudImageFromServer. hideImage is read only inside getView, so rows already on screen
 * change only when they are bound again.
 */
package com.syvolin.yiplayer.adapter;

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
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.yiplayer.R;

import java.io.File;
import java.util.List;

public class CloudImageAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is kept by reference. Later changes to it show up only after the list view
     * asks the adapter again.
     */
    private List<CloudImageInfo> imageInfoList; // 数据集合

    private LayoutInflater inflater;
    /**
     * Starts false, so thumbnails show until hideImage(true) is called.
     */
    private boolean hideImage;

    public CloudImageAdapter(Context context, List<CloudImageInfo> imageInfoList) {
        this.context = context;
        this.imageInfoList = imageInfoList;
        inflater = LayoutInflater.from(context);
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
        // The id is just the position, so an entry's id changes whenever entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        CloudImageInfo imageInfo = imageInfoList.get(position);
        // Views are inflated and looked up only for a new row. A recycled row brings its holder
        // back through the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.g1, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.yc);
            holder.timeView = (TextView) convertView.findViewById(R.id.xc);
            holder.thumbnailView = (ImageView) convertView.findViewById(R.id.wc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Several codes share a title: 100 and 101 use one string, and 104 and 106 use another.
        // 109 takes its string resource from the entry itself. 110 joins two strings and the
        // entry's portion with spaces. Unknown codes set an empty title, so a recycled row never
        // keeps the previous entry's text.
        switch (imageInfo.type) {
            case 1:
                holder.titleView.setText(R.string.aW);
                break;
            case 100:
            case 101:
                holder.titleView.setText(R.string.bW);
                break;
            case 102:
                holder.titleView.setText(R.string.SI0);
                break;
            case 103:
                holder.titleView.setText(R.string.j2);
                break;
            case 104:
                holder.titleView.setText(R.string.XV);
                break;
            case 105:
                holder.titleView.setText(R.string.eW);
                break;
            case 106:
                holder.titleView.setText(R.string.XV);
                break;
            case 107:
                holder.titleView.setText(R.string.Ab0);
                break;
            case 108:
                holder.titleView.setText(R.string.ZV);
                break;
            case 7:
                holder.titleView.setText(R.string.ZW);
                break;
            case 8:
                holder.titleView.setText(R.string.dW);
                break;
            case 9:
                holder.titleView.setText(R.string.Qt0);
                break;
            case 109:
                holder.titleView.setText(imageInfo.descResId);
                break;
            case 110:
                holder.titleView.setText(context.getString(R.string.Cc0) + " " + context.getString(R.string.Yc0) + " " +
                        imageInfo.portion);
                break;
            case 111:
                holder.titleView.setText(R.string.Ic0);
                break;
            case 112:
                holder.titleView.setText(com.syvolin.cloud.R.string.gb0);
                break;
            case 113:
                holder.titleView.setText(R.string.e50);
                break;
            case 114:
                holder.titleView.setText(R.string.G4);
                break;
            case 115:
                holder.titleView.setText(R.string.BW0);
                break;
            case 116:
                holder.titleView.setText(R.string.LZ);
                break;
            default:
                holder.titleView.setText("");
                break;
        }

        // Types 110, 111 and 112 never get a thumbnail, even when hideImage is false. In that
        // case, and when hidden, the view is GONE, so it takes no space in the row.
        if (!hideImage && imageInfo.type != 110
                && imageInfo.type != 111
                && imageInfo.type != 112) {
            String path = imageInfo.getVideoThumbnailLocalPath(context);
            // The local copy is used only if the path is non-empty and the file exists. Otherwise
            // the image comes through the server path.
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                GlideUtils.loadWithError(context, path, holder.thumbnailView,
                        R.drawable.Lj);
            } else {
                loadCloudImageFromServer(imageInfo, holder.thumbnailView);
            }
            // Visibility is set on every bind because a recycled row may have been left GONE by an
            // earlier entry.
            holder.thumbnailView.setVisibility(View.VISIBLE);
        } else {
            holder.thumbnailView.setVisibility(View.GONE);
        }
        holder.timeView.setText(DateUtil2.formatClock(imageInfo.createTime));
        return convertView;
    }

    /**
     * 正式加载云端图片加载
     */
    private void loadCloudImageFromServer(CloudImageInfo imageInfo, ImageView iv) {
        // Any exception from the load is caught and only logged, so one bad entry does not stop
        // getView from finishing the row.
        try {
            if (!TextUtils.isEmpty(imageInfo.imageUrl)) {
                // The placeholder is set on GlideUtils as class-level state just before the load,
                // not per request.
                GlideUtils.setPlaceholderResId(R.drawable.Lj);
                String localPath =  imageInfo.getVideoThumbnailLocalPath(context.getApplicationContext());
                ImageLoader2 loader2 = new ImageLoader2();
                // Passes the entry's URL and password together with the local thumbnail path that
                // getView just found missing.
                loader2.loadImage(context.getApplicationContext(), imageInfo.imageUrl,
                        imageInfo.imagePassword, localPath, iv,
                        null);
            } else {
                // With no URL, an empty path is requested with the same drawable as the error
                // image.
                GlideUtils.loadWithError(context, "", iv, R.drawable.Lj);
            }
        } catch (Exception e) {
            LogKt.error("load cloud image error " + e.toString());
        }
    }

    /**
     * An inner class only caches the three views of one row. It is stored in the row's tag so
     * findViewById runs once per row.
     */
    public final class ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public ImageView thumbnailView;
    }

    /**
     * Only affects rows bound after the call. The adapter does not refresh itself, so the caller
     * must trigger a refresh for visible rows.
     */
    public void hideImage(boolean hide) {
        hideImage = hide;
    }
}
