/*
 * Base RecyclerView adapter that keeps the caller's list, inflates one layout for every row, and
 * leaves building and binding view holders to subclasses. onCreateViewHolder inflates the layout
 * and passes the view to buildViewHolder. onBindViewHolder attaches a click handler that forwards
 * the position to the optional OnItemClickListener, then calls the three-argument bindView, which
 * by default hands off to the abstract two-argument one. Every method that changes the list edits
 * the shared list and then refreshes all rows with notifyDataSetChanged.
 */
package com.syvolin.obtevel;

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

    private List<T> data; //view item 对应的数据列表
    private int layoutResource; //view item 的布局id
    private LayoutInflater layoutInflater;
    protected Context context;

    private OnItemClickListener listener = null;

    public SimpleRecyclerAdapter(Context context, @NonNull List<T> data, int layoutResource) {
        // The list is stored, not copied, so changes made by the caller show up after the next
        // notify.
        this.data = data;
        this.layoutResource = layoutResource;
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void addData(T t, int position) {
        // position must be between 0 and the size inclusive, or List.add throws
        // IndexOutOfBoundsException.
        data.add(position, t);
        SimpleRecyclerAdapter.this.notifyDataSetChanged();
    }

    //将逻辑交给用户实现
    public void bindView(VH viewholder, T data, int position) {
        // Subclasses that need the row position override this three-argument form; otherwise the
        // position is dropped here.
        bindView(viewholder, data);
    }

    public abstract void bindView(VH viewHolder, T data);

    /**
     * 该方法交给用户完成，适配器不关心具体VH具体如何构造
     * 构造一个ViewHolder的实现即可，不用做其他事情
     */
    public abstract VH buildViewHolder(View view);

    public List<T> getData() {
        return data;
    }

    /**
     * Returns -1 for null without searching. indexOf also gives -1 when nothing matches, and
     * otherwise the index of the first element equal to target.
     */
    public int getDataIndex(T target) {
        if (null != target) {
            return data.indexOf(target);
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // Only this method allows for a null list; addData, getData and removeData use data
        // directly.
        return data == null ? 0 : data.size();
    }

    /**
     * Static accessor that returns the same listener as getListener on the given adapter.
     */
    public static OnItemClickListener getListenerOf(SimpleRecyclerAdapter input) {
        return input.listener;
    }

    public static interface OnItemClickListener {

        void onItemClick(int index);
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    @Override
    public void onBindViewHolder(@NonNull VH simpleViewHolder, final int position) {
        // A new handler is attached on every bind and keeps the position it was bound with. The
        // list-changing methods here rebind all rows through notifyDataSetChanged, which keeps
        // that position current.
        simpleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.i(TAG, "item is onClick: " + position);
                // The listener is read at click time, so one set after binding still receives
                // clicks, and clicks with no listener set are only logged.
                if (null != listener) {
                    listener.onItemClick(position);
                }
            }
        });
        bindView(simpleViewHolder, data.get(position), position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated against the parent without attaching, so the layout params on the
        // item layout's root are applied.
        View inflate = layoutInflater.inflate(layoutResource, viewGroup, false);
        return buildViewHolder(inflate);
    }

    public void removeData(int position) {
        // Positions at or past the end are ignored, while a negative position still reaches remove
        // and throws IndexOutOfBoundsException.
        if (position >= data.size()) {
            return;
        }
        data.remove(position);
        SimpleRecyclerAdapter.this.notifyDataSetChanged();
    }

    public void setData(List<T> data) {
        // The previous list, unless it is the one passed in, is cleared before being replaced, so
        // anyone still holding it will find it empty.
        if (this.data != null && this.data != data) {
            this.data.clear();
            this.data = null;
        }
        // null is accepted, and getItemCount then reports 0.
        this.data = data;
        SimpleRecyclerAdapter.this.notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public T getData(int pos) {
        // Past the end this returns null instead of throwing; a negative pos still throws from
        // get.
        if (pos >= data.size()) {
            return null;
        }
        return data.get(pos);
    }

    public void addData(T t) {
        data.add(t);
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to t. When T is Integer, a call with an int argument picks
     * removeData(int position) instead of this method.
     */
    public void removeData(T t) {
        // Rows are refreshed even when nothing matched.
        data.remove(t);
        notifyDataSetChanged();
    }
}
