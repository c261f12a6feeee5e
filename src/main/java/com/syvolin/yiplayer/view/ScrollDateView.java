/*
 * Shows a horizontal strip of days, each with a month-day label and a mark when it has video, and
 * tracks the selected day. The adapter pads the list with two blank slots at each end, so day i
 * sits at adapter position i + 2. mCurrentPosition holds that adapter position, while listeners
 * receive the day index. Taps, setPosition, setVideoDays and the end of a scroll all go through
 * setDateViewPosition, which scrolls and rebinds to recolour the selection. Disabling the view
 * also stops the layout manager from scrolling and turns selection into a no-op.
 */
package com.syvolin.yiplayer.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.util.DateUtil2;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.widget.ScrollDateViewLLManager;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向的日期选择列表，首尾各有两个占位项；禁用时同时关闭布局管理器的滚动
 */

public class ScrollDateView extends RecyclerView {

    /**
     * Each item is (shorter screen side − 40dp) / 5 wide. For example, (1080 − 120) / 5 = 192px at
     * density 3.
     */
    private static final int MAX_VISIBLE_ITEM = 5;

    /**
     * Holds an adapter position, not a day index. It starts at 0, a blank slot.
     */
    private int mCurrentPosition;

    private PositionChangeListener mOnPositionChangeListener;

    private List<CloudVideoDay> mVideoDays = new ArrayList<>();

    private ScrollDateViewLLManager mLayoutManger;

    private BaseRecyclerAdapter mRecAdapter = new BaseRecyclerAdapter(R.layout.c1) {
        @Override
        public int getItemCount() {
            // With 3 days there are 7 items, and positions 0, 1, 5 and 6 are blank.
            return mVideoDays.size() + 4;
        }

        // 在这里对每个item的View进行具体的赋值即可了，和普通的listView/gridView adapter一样
        @Override
        public void onBindViewData(AntsViewHolder holder, int position) {
            ViewGroup.LayoutParams layoutParams = holder.getView(R.id.lay_item).getLayoutParams();
            layoutParams.width = (DisplayUtils.getShorterSide(getContext()) - DisplayUtils.dpToPxInt(40f, getContext())) / MAX_VISIBLE_ITEM;
            holder.getView(R.id.lay_item).setLayoutParams(layoutParams);
            // Blank slots are made INVISIBLE rather than GONE, so they still take up width at both
            // ends.
            if (position >= 2 && position < mVideoDays.size() + 2) {
                CloudVideoDay cloudVideoDay = mVideoDays.get(position - 2);
                holder.getView(R.id.lay_item).setVisibility(VISIBLE);
                String dateStr = DateUtil2.INSTANCE.formatMonthDaySimple(cloudVideoDay.timeStamp * 1000L);
                holder.getTextView(R.id.tv_time).setText(dateStr);
                if (cloudVideoDay.isHasVideo) {
                    holder.getImageView(R.id.iv_hasvideo).setVisibility(VISIBLE);
                } else {
                    holder.getImageView(R.id.iv_hasvideo).setVisibility(INVISIBLE);
                }
                // Compared with the adapter position, so the highlight moves only after
                // mCurrentPosition changes and the data set is rebound.
                if (position == mCurrentPosition) {
                    holder.getTextView(R.id.tv_time).setTextColor(getResources().getColor(R.color.N1));
                } else {
                    holder.getTextView(R.id.tv_time).setTextColor(getResources().getColor(R.color.H1));
                }
            } else {
                holder.getView(R.id.lay_item).setVisibility(INVISIBLE);
            }
        }
    };

    private OnScrollListener mOnScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The selection is taken only when scrolling stops and the view is enabled.
            if (isEnabled() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                int last = mLayoutManger.findLastVisibleItemPosition();
                View headView = mLayoutManger.getChildAt(0);
                if (headView == null) {
                    return;
                }
                int[] location = new int[2];
                headView.getLocationInWindow(location);
                // If the first item is shifted by less than half an item width (|x| < 96px for
                // 192px items), the last visible slot is one too far and is stepped back. This
                // step only applies once last is at least 5.
                if (Math.abs(location[0] * 2) < (DisplayUtils.getShorterSide(getContext()) - DisplayUtils.dpToPxInt(40f, getContext())) / MAX_VISIBLE_ITEM && last >= MAX_VISIBLE_ITEM) {
                    last = last - 1;
                }
                // Two slots left of the last visible one is the middle of five. If slots 3 to 7
                // show, the selection is 5, which is day 3.
                mCurrentPosition = last - 2;
                // mCurrentPosition already equals the argument, so this re-aligns the strip.
                setDateViewPosition(mCurrentPosition, true);
                if (mOnPositionChangeListener != null) {
                    mOnPositionChangeListener.onPositionChanged(mCurrentPosition - 2, true);
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }
    };

    public ScrollDateView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ScrollDateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollDateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public List<CloudVideoDay> getVideoDays() {
        return mVideoDays;
    }

    public boolean hasVideo(int position) {
        AntsLog.d("tag", "------position = " + position);
        AntsLog.d("tag", "------mVideoDays.size() = " + mVideoDays.size());
        if (position < 0 || position >= mVideoDays.size()) {
            return false;
        }
        String dateStr = DateUtil2.INSTANCE.formatMonthDaySimple(mVideoDays.get(position).timeStamp * 1000L);
        AntsLog.d("tag", "------mVideoDays.get(position).isHasVideo = " + mVideoDays.get(position).isHasVideo);
        return mVideoDays.get(position).isHasVideo;
    }

    private void init(@NonNull Context context) {
        // The context must be an Activity, otherwise this cast throws.
        mActivity = (Activity) context;
        this.setHasFixedSize(true);

        mLayoutManger = new ScrollDateViewLLManager(mActivity);

        // 设置布局管理器
        mLayoutManger.setOrientation(RecyclerView.HORIZONTAL);

        this.setLayoutManager(mLayoutManger);
        // 设置Adapter
        this.setAdapter(mRecAdapter);
        this.addOnScrollListener(mOnScrollListener);

        mRecAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setDateViewPosition(position, true);
                if (mOnPositionChangeListener != null) {
                    // The click gives an adapter position, and listeners get the day index: a tap
                    // on 4 reports day 2.
                    mOnPositionChangeListener.onPositionChanged(position - 2, true);
                }
            }
        });
    }

    private Activity mActivity;

    /**
     * 设置选中的position
     *
     * @param position 选中的position
     * @param smooth   position未变化时是否仍重新滚动对齐
     */
    public void setDateViewPosition(int position, boolean smooth) {
        if (isEnabled()) {
            // If the position is unchanged and smooth is false, nothing happens. Otherwise the
            // strip re-scrolls, using the first item's offset to pick a direction.
            if (position == mCurrentPosition) {
                if (!smooth) {
                    return;
                }
                View headView = mLayoutManger.getChildAt(0);
                if (headView == null) {
                    return;
                }
                int[] location = new int[2];
                headView.getLocationInWindow(location);
                if (Math.abs(location[0] * 2) < (DisplayUtils.getShorterSide(getContext()) - DisplayUtils.dpToPxInt(40f, getContext())) / MAX_VISIBLE_ITEM) {
                    scrollToPosition(position - 2);
                } else {
                    scrollToPosition(position + 2);
                }
            } else if (position > mCurrentPosition) {
                // Scrolling to two slots past the target brings its far neighbours into view. With
                // five visible, this leaves the target in the middle slot.
                scrollToPosition(position + 2);
            } else {
                scrollToPosition(position - 2);
            }
            // Stored and rebound even when no scroll moved the strip, so the highlight follows the
            // selection.
            mCurrentPosition = position;
            mRecAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Guarded because setEnabled may be called before init creates the layout manager.
        if (mLayoutManger != null) {
            if (enabled) {
                mLayoutManger.isHScrollEnabled = true;
                mLayoutManger.isVScrollEnabled = true;
            } else {
                mLayoutManger.isHScrollEnabled = false;
                mLayoutManger.isVScrollEnabled = false;
            }
        }
        super.setEnabled(enabled);
    }

    public void setPosition(int position) {
        if (isEnabled()) {
            // Converts a day index to an adapter position. Listeners are told even if the day is
            // unchanged.
            setDateViewPosition(position + 2, false);
            if (mOnPositionChangeListener != null) {
                mOnPositionChangeListener.onPositionChanged(position, false);
            }
        }
    }

    public void setPositionChangeListener(PositionChangeListener onPositionChangeListener) {
        this.mOnPositionChangeListener = onPositionChangeListener;
    }

    public void setVideoDays(List<CloudVideoDay> videoDays) {
        this.mVideoDays = videoDays;
        mRecAdapter.notifyDataSetChanged();
        // Selects the last day: adapter position size + 1 is day size − 1. No listener is called.
        // An empty list selects slot 1, which is blank.
        setDateViewPosition(mVideoDays.size() + 1, false);
    }

    public void updateVideoDays() {
        // Rebinds without changing the selection. Use it after editing the list returned by
        // getVideoDays.
        mRecAdapter.notifyDataSetChanged();
    }

    public interface PositionChangeListener {
        void onPositionChanged(int position, boolean smooth);
    }
}
