/*
 * Feeds a grid with circular avatar images, one for each URL in a list. getCount and getItem treat
 * a null list as empty. getView reuses row views through an AvatarViewHolder stored as a keyed
 * tag, and loads each URL with Glide as a center-cropped bitmap over a placeholder. setAvatarUrls
 * swaps the list, and the grid redraws only once the caller calls notifyDataSetChanged.
 */
package com.dorvania.yicamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.CircularImageView;
import com.bumptech.glide.Glide;
import com.syvolin.log.AntsLog;

import java.util.List;

public class LivePGCAnchormanGridAdapter extends BaseAdapter {

    private static final String TAG = "LivePGCAnchormanGridAdapter";
    private Context context;
    /**
     * May be null; the caller's list is kept by reference, so later changes to it show up in the
     * grid.
     */
    private List<String> avatarUrls;


    public LivePGCAnchormanGridAdapter(Context context,List<String> avatarUrls) {
        this.context = context;
        this.avatarUrls = avatarUrls;
    }

    @Override
    public int getCount() {
        // A null list reports zero items, so the grid asks for no views.
        if(avatarUrls == null) {
            return 0;
        }
        AntsLog.d(TAG,"avatarUrls.size():"+avatarUrls.size());
        return avatarUrls.size();
    }

    @Override
    public Object getItem(int position) {
        if(avatarUrls == null) {
            return null;
        }
        AntsLog.d(TAG,"getItem:"+avatarUrls.get(position)+" position: "+position);
        return avatarUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not tied to particular URLs.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AvatarViewHolder holder=null;

        if (convertView==null) {
            // Inflating with a null parent means the item root's layout params are not resolved
            // against the grid.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_anchorman_avatar, null);
            holder = new AvatarViewHolder((CircularImageView) convertView.findViewById(R.id.iv_anchorman_avatar));
            // The holder is stored under a resource-id key, which leaves the view's plain tag
            // free.
            convertView.setTag(R.string.avatar_holder_tag,holder);

        } else {
            holder = (AvatarViewHolder) convertView.getTag(R.string.avatar_holder_tag);
        }

        CircularImageView avatarView = holder.avatar;
        // Glide binds the request to the target view, so on a recycled view a new load replaces
        // the earlier one for that view.
        Glide.with(context)
                .asBitmap()
                .load(avatarUrls.get(position))
                .placeholder(R.drawable.ic_avatar_placeholder)
                .centerCrop()
                .into(avatarView);

        return convertView;
    }

    /**
     * A non-static inner class, so each holder also keeps a reference to its adapter.
     */
    public class AvatarViewHolder{
        public CircularImageView avatar;

        public AvatarViewHolder(CircularImageView avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * Only replaces the list reference; call notifyDataSetChanged afterwards for the grid to
     * refresh.
     */
    public void setAvatarUrls(List<String> mAvatarUrls) {
        avatarUrls = mAvatarUrls;
    }
}
