/*
 * Shows a horizontal strip of day entries sized so five slots span the shorter screen side less
 * 40dp, with the selected slot highlighted in a different color. The adapter pads the day list
 * with two invisible slots on each side so the first and last days can reach the middle slot,
 * which makes every adapter position the day index plus 2. A click, a settled scroll, setPosition
 * or setVideoDays changes the selection, and each goes through setDateViewPosition, which scrolls
 * and rebinds. The first three also report the day index to the position listener.
 */
package com.syvolin.cloud.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.util.DateUtil2;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;

import java.util.ArrayList;

public class ScrollDateView extends RecyclerView {

    private Activity mActivity;
    /**
     * Selected adapter position, not a day index; it starts at 0, a padding slot, until something
     * sets it.
     */
    private int mCurrentPosition;
    private static final int MAX_VISIBLE_ITEM = 5;

    private ScrollDateViewLLManager mLayoutManger;
    private ArrayList<CloudVideoDay> mVideoDays = new ArrayList<>();

    private BaseRecyclerAdapter mRecAdapter = new BaseRecyclerAdapter(R.layout.item_scroll_date) {
        @Override
        public int getItemCount() {
            // two empty slots on each side of the days
            return mVideoDays.size() + 4;
        }

        @Override
        public void onBindViewData(AntsViewHolder holder, int position) {
            ViewGroup.LayoutParams lp = holder.getView(R.id.date_item_layout).getLayoutParams();
            // Each slot is a fifth of the shorter screen side minus 40dp; e.g. a 1080px side with
            // 40dp as 120px at 3x density gives 192px. The scroll listener and setDateViewPosition
            // recompute this same width for their half-slot test.
            lp.width = (DisplayUtils.getShorterSide(ScrollDateView.this.getContext()) - DisplayUtils.dpToPxInt(40f, ScrollDateView.this.getContext())) / MAX_VISIBLE_ITEM;
            holder.getView(R.id.date_item_layout).setLayoutParams(lp);
            // Positions 0, 1 and the last two are padding: they stay invisible but keep their
            // width, so the end days can sit in the middle slot.
            if (position >= 2 && position < mVideoDays.size() + 2) {
                CloudVideoDay videoDay = mVideoDays.get(position - 2);
                holder.getView(R.id.date_item_layout).setVisibility(View.VISIBLE);
                String displayDate = DateUtil2.formatMonthDaySimple(videoDay.timeStamp * 1000L);
                holder.getTextView(R.id.date_text).setText(displayDate);
                if (videoDay.isHasVideo) {
                    holder.getImageView(R.id.has_video_icon).setVisibility(View.VISIBLE);
                } else {
                    holder.getImageView(R.id.has_video_icon).setVisibility(View.INVISIBLE);
                }
                // Only the selected slot gets N1; the notifyDataSetChanged in setDateViewPosition
                // rebinds every slot, so the old highlight is cleared.
                if (position == mCurrentPosition) {
                    holder.getTextView(R.id.date_text).setTextColor(ScrollDateView.this.getResources().getColor(R.color.N1));
                } else {
                    holder.getTextView(R.id.date_text).setTextColor(ScrollDateView.this.getResources().getColor(R.color.H1));
                }
            } else {
                holder.getView(R.id.date_item_layout).setVisibility(View.INVISIBLE);
            }
        }
    };

    private RecyclerView.OnScrollListener mOnScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // A disabled view ignores settled scrolls, like setDateViewPosition's own check.
            if (!isEnabled()) {
                return;
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastPosition = mLayoutManger.findLastVisibleItemPosition();

                View itemView = mLayoutManger.getChildAt(0);
                if (itemView == null) {
                    return;
                }
                int[] location = new int[2];
                itemView.getLocationInWindow(location);
                // If the first visible child lies within half a slot of the window's left edge,
                // the last position is stepped back one, but only when it is at least 5. E.g. last
                // visible 9, first child at -50px and a 192px slot: 100 < 192, so it becomes 8 and
                // the selection becomes 6, day index 4.
                if (Math.abs(location[0] * 2) < (DisplayUtils.getShorterSide(getContext()) - DisplayUtils.dpToPxInt(40f, getContext())) / MAX_VISIBLE_ITEM) {
                    if (lastPosition >= MAX_VISIBLE_ITEM) {
                        lastPosition--;
                    }
                }

                // mCurrentPosition is set before the call, so setDateViewPosition takes its
                // equal-position branch and realigns the strip by the same half-slot test.
                mCurrentPosition = lastPosition - 2;
                setDateViewPosition(mCurrentPosition);
                if (mOnPositionChangeListener != null) {
                    // Listeners get the day index, the adapter position minus 2.
                    mOnPositionChangeListener.onPositionChanged(mCurrentPosition - 2);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public ScrollDateView(Context context) {
        super(context);
        init(context);
    }

    public ScrollDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollDateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        mActivity = (Activity) context;
        setHasFixedSize(true);
        mLayoutManger = new ScrollDateViewLLManager(mActivity);
        mLayoutManger.setOrientation(RecyclerView.HORIZONTAL);
        setLayoutManager(mLayoutManger);
        setAdapter(mRecAdapter);
        addOnScrollListener(mOnScrollListener);
        mRecAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks pass the adapter position, so the listener receives it less 2 as a day
                // index.
                setDateViewPosition(position);
                if (mOnPositionChangeListener != null) {
                    mOnPositionChangeListener.onPositionChanged(position - 2);
                }
            }
        });
    }

    /**
     * scrollToPosition only brings an item into view, so this scrolls to the slot two further in
     * the direction of travel, leaving the target in the middle of five; e.g. moving from 4 to 7
     * scrolls to 9. It then stores the position and rebinds all slots to move the highlight.
     */
    public void setDateViewPosition(int viewPostion) {
        if (!isEnabled()) {
            return;
        }

        // With no direction to follow, the first child's offset picks one: under half a slot
        // scrolls to target minus 2, otherwise to target plus 2.
        if (viewPostion == mCurrentPosition) {
            View itemView = mLayoutManger.getChildAt(0);
            if (itemView == null) {
                return;
            }
            int[] location = new int[2];
            itemView.getLocationInWindow(location);
            if (Math.abs(location[0] * 2) < (DisplayUtils.getShorterSide(getContext()) - DisplayUtils.dpToPxInt(40f, getContext())) / MAX_VISIBLE_ITEM) {
                scrollToPosition(viewPostion - 2);
            } else {
                scrollToPosition(viewPostion + 2);
            }
        } else if (viewPostion > mCurrentPosition) {
            scrollToPosition(viewPostion + 2);
        } else {
            scrollToPosition(viewPostion - 2);
        }
        mCurrentPosition = viewPostion;
        mRecAdapter.notifyDataSetChanged();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The null check covers calls made before init has created the layout manager; both scroll
        // flags follow the enabled state.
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

    /**
     * Takes a day index and adds 2 to get the adapter position, but reports the unconverted index;
     * does nothing when disabled.
     */
    public void setPosition(int position) {
        if (!isEnabled()) {
            return;
        }
        setDateViewPosition(position + 2);
        if (mOnPositionChangeListener != null) {
            mOnPositionChangeListener.onPositionChanged(position);
        }
    }


    public void setPositionChangeListener(OnPositionChangeListener listener) {
        this.mOnPositionChangeListener = listener;
    }

    private OnPositionChangeListener mOnPositionChangeListener;

    public interface OnPositionChangeListener {
        void onPositionChanged(int position);
    }

    public void setVideoDays(ArrayList<CloudVideoDay> videoDays) {
        // The list is kept by reference, so later changes to it show on the next bind.
        this.mVideoDays = videoDays;
        mRecAdapter.notifyDataSetChanged();
        // Selects the last day: size + 1 is its adapter position, e.g. 7 days select position 8,
        // day index 6. The listener is not told. An empty list gives position 1, a padding slot.
        setDateViewPosition(videoDays.size() + 1);
    }


}
