/*
 * Binds a list of StatusItem entries into a RecyclerView, with one inflated row per item showing a
 * background, an icon and a title taken from that item. The list comes in through setList, which
 * replaces the whole data set and redraws it. Until setList is called, the count is zero.
 */
package com.syvolin.devicefunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.yiplayer.R;

import java.util.List;

import alert.StatusItem;

public class SdCardStatusInfoAdapter extends RecyclerView.Adapter<SdCardStatusInfoAdapter.ViewHolder> {
    private List<StatusItem> mList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private StatusItem data;

    public SdCardStatusInfoAdapter(Context context) {
        mContext = context;
    }

    /**
     * Looks up the three row views once per inflated row, so binding does not search the view tree
     * again. The static accessors read those views from a given holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivImg;
        private LinearLayout llImgBg;
        private TextView tvTitle;


        public ViewHolder(View itemView) {
            super(itemView);
            llImgBg = itemView.findViewById(R.id.Di);
            ivImg = itemView.findViewById(R.id.je);
            tvTitle = itemView.findViewById(R.id.JD);
        }

        public static ImageView getImage(ViewHolder holder) {
            return holder.ivImg;
        }

        public static TextView getTitle(ViewHolder holder) {
            return holder.tvTitle;
        }

        public static LinearLayout getImgBg(ViewHolder holder) {
            return holder.llImgBg;
        }

    }

    @Override
    public int getItemCount() {
        // A null list, as before setList is called, reports zero rows. RecyclerView then never
        // calls onBindViewHolder, which would otherwise index a null list.
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setList(List<StatusItem> list) {
        // Keeps the caller's list reference, so later edits to that list appear only after another
        // notify call.
        mList = list;
        // Redraws every row, because no finer-grained change information is tracked.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // RecyclerView only passes positions below getItemCount, which means below mList.size().
        data = mList.get(position);
        ViewHolder.getImgBg(holder).setBackgroundResource(data.getBackgroundResId());
        ViewHolder.getImage(holder).setImageResource(data.getImageResId());
        ViewHolder.getTitle(holder).setText(data.getTitle());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params, while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.N4, parent, false);
        return new ViewHolder(view);
    }
}
