/*
 * Binds a list of avatar URL strings to rows inflated from item_audience, each holding one
 * circular image loaded through Glide. onCreateViewHolder finds the avatar view and stores it in
 * the holder, and onBindViewHolder loads the URL at that position into that view with a
 * placeholder.
 */
package com.dorvania.yicamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.CircularImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class AudienceListAdapter extends RecyclerView.Adapter<AudienceListAdapter.ViewHolder> {
    private Context context;
    /**
     * Public and kept without copying, so callers can replace or edit it directly. A null list
     * counts as empty in getItemCount.
     */
    public List<String> avatarUrls;

    public AudienceListAdapter(Context context, List<String> avatarUrls) {
        this.context = context;
        this.avatarUrls = avatarUrls;
    }

    @Override
    public int getItemCount() {
        return null != avatarUrls ? avatarUrls.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CircularImageView circularImageView = holder.ciAvatar;
        Glide.with(context).load(avatarUrls.get(position)).placeholder(R.drawable.audience_avatar_placeholder).centerCrop().into(circularImageView);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_audience, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The holder's avatar field is filled here, not in its constructor, so a holder works only
        // if it was created through this method before binding.
        holder.ciAvatar = (CircularImageView) view.findViewById(R.id.audience_avatar);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircularImageView ciAvatar;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
