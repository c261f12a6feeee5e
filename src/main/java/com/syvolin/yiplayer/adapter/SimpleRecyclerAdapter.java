/*
 * Generic RecyclerView adapter base. Subclasses build the holder and bind one item, while this
 * class inflates the same layout for every row, attaches a click handler on each bind and owns the
 * backing list. The list passed in is held by reference, so the caller and adapter share it. Every
 * add and remove changes that list in place and then calls notifyDataSetChanged, which rebinds all
 * rows and refreshes each row's captured position.
 */
package com.syvolin.yiplayer.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class SimpleRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {


    private static final String TAG = "SimpleRecyclerAdapter";

    private List<T> data;
    private OnItemClickListener listener;
    private int layoutResource;
    private LayoutInflater layoutInflater;
    protected Context context;

    public SimpleRecyclerAdapter(Context context, @NonNull List<T> data, int layoutResId) {
        this.listener = null;
        this.data = data;
        layoutResource = layoutResId;
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(layoutResource, parent, false);
        return buildViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The listener is read at click time, not bind time, so one set later still receives
        // clicks from rows already bound. With no listener, a click only logs the position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("SimpleRecyclerAdapter", "item is onClick: " + position);
                if (getListenerOf(SimpleRecyclerAdapter.this) != null)
                    getListenerOf(SimpleRecyclerAdapter.this).onItemClick(position);
            }
        });
        // The three-argument bindView forwards to the two-argument one by default, so a subclass
        // overrides whichever it needs.
        bindView(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list, as left by setData(null), counts as zero rows.
        return data == null ? 0 : data.size();
    }

    public abstract VH buildViewHolder(View view);

    public abstract void bindView(VH holder, T data);

    public void bindView(VH holder, T data, int position) {
        bindView(holder, data);
    }

    /**
     * 对外公布的item click使用。
     */
    public interface OnItemClickListener {
        void onItemClick(int postion);
    }

    /**
     * Static counterpart of getListener; it returns null when no listener has been set.
     */
    public static OnItemClickListener getListenerOf(SimpleRecyclerAdapter obj) {
        return obj.listener;
    }

    public List<T> getData() {
        return data;
    }

    public T getData(int posiiton) {
        // An index at or past the end returns null instead of throwing. For a size of 3,
        // getData(3) is null, while a negative index still throws from List.get.
        return posiiton >= data.size() ? null : data.get(posiiton);
    }

    public int getDataIndex(T data) {
        // Null gives -1 without searching. Otherwise the match uses equals and returns the first
        // equal item.
        return data != null ? this.data.indexOf(data) : -1;
    }

    public void setData(List<T> data) {
        // The old list, unless it is the one passed in, is emptied in place before the swap, so
        // any other holder of it sees it cleared.
        if (this.data != null && this.data != data) {
            this.data.clear();
            this.data = null;
        }
        this.data = data;
        notifyDataSetChanged();
    }

    public void removeData(T data) {
        // Removes only the first equal item. notifyDataSetChanged runs even when nothing matched.
        this.data.remove(data);
        notifyDataSetChanged();
    }

    public void removeData(int index) {
        // An index past the end is ignored, but a negative one still throws from List.remove.
        if (index >= data.size()) return;
        this.data.remove(index);
        notifyDataSetChanged();
    }

    public void addData(T data, int index) {
        // The index must lie between 0 and size inclusive, or List.add throws before any notify.
        this.data.add(index, data);
        notifyDataSetChanged();
    }

    public void addData(T data) {
        this.data.add(data);
        notifyDataSetChanged();
    }


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OnItemClickListener getListener() {
        return listener;
    }
}
