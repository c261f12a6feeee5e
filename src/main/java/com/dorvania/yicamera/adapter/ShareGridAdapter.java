/*
 * Backs a grid of share options, where each cell shows the title and icon resource of the
 * ShareItem at its position in a list the caller holds. getView reuses cell views: it inflates a
 * new one only when none is offered and stores the looked-up title and icon views in the view's
 * tag.
 */
package com.dorvania.yicamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.ShareItem;
import com.syvolin.log.AntsLog;

import java.util.List;

public class ShareGridAdapter extends BaseAdapter {

    private List<ShareItem> dataList;
    private Context context;
    public static final String TAG="ShareGridAdapter";

    public ShareGridAdapter( Context context,List<ShareItem> dataList){
        this.context=context;
        this.dataList=dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public ShareItem getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ShareItem shareItem=getItem(position);
        // Each call logs the bound item at warn level through its toString.
        AntsLog.w(TAG,"position: "+position+" item: "+shareItem.toString());
        ShareGridViewHolder holder=null;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.fl,null);
            holder=new ShareGridViewHolder();
            holder.title=(TextView)convertView.findViewById(R.id.pA0);
            holder.icon=(ImageView)convertView.findViewById(R.id.rA0);
            convertView.setTag(holder);
        }else {
            // A recycled view already carries its holder in the tag, so only the text and image
            // are set again.
            holder=(ShareGridViewHolder)convertView.getTag();
        }
        holder.title.setText(shareItem.getTitle());
        holder.icon.setImageResource(shareItem.getIconResId());
        return convertView;
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to the adapter instance.
     */
    public class ShareGridViewHolder{
        public TextView title;
        public ImageView icon;
    }
}
