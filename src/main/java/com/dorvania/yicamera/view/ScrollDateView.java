/*
 * Horizontal RecyclerView date picker that shows seven equal slots across the screen's short side
 * and keeps one selected date centred. The adapter pads the list with three invisible slots before
 * and after the real dates, so adapter positions run from 0 to size+5 and date index = position −
 * 3. mCurrentPosition holds an adapter position, while OnPositionChangeListener always receives a
 * date index. Clicks, setPosition, setVideoDays and the idle scroll callback all go through
 * setDateViewPosition, which scrolls, stores the selection and rebinds every item so the highlight
 * moves. Disabling the view stops both layout-manager scrolling and these selection changes.
 */
package com.dorvania.yicamera.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.syvolin.cloud.widget.ScrollDateViewLLManager;
import com.dorvania.yicamera.bean.TimeFlag;
import com.dorvania.yicamera.util.DisplayUtil;
import com.syvolin.base.util.DateUtil2;

import java.util.ArrayList;

public class ScrollDateView extends RecyclerView {

	/**
	 * Seven visible slots; (7-1)/2 = 3 is the padding on each side and the distance from the
	 * centre slot to either edge.
	 */
	private static final int MAX_VISIBLE_ITEM = 7;
	private ScrollDateViewLLManager mLayoutManger;
	private BaseRecyclerAdapter mRecAdapter;
	private Activity mActivity;
	private ArrayList<TimeFlag> mVideoDays = new ArrayList<TimeFlag>();//视频录像的日期数据源
	private int mCurrentPosition;

	public ScrollDateView(Context context) {
		super(context);
		this.init(context);
	}

	public ScrollDateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public ScrollDateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}
	private void init(Context context) {
		// The context must be an Activity; any other Context makes this cast throw.
		this.mActivity = (Activity) context;
		mRecAdapter = new BaseRecyclerAdapter(R.layout.po) {

			@Override
			public int getItemCount() {
				// Six extra items, three padding slots on each side; for example, 10 dates give 16
				// items.
				return mVideoDays.size() + (MAX_VISIBLE_ITEM - 1);
			}

			@Override
			public void onBindViewData(AntsViewHolder holder, int position) {
				ViewGroup.LayoutParams lp = holder.getView(R.id.GU).getLayoutParams();
				lp.width = DisplayUtil.screenShortSide/MAX_VISIBLE_ITEM;
				holder.getView(R.id.GU).setLayoutParams(lp);
				// Only positions 3 to size+2 hold dates. With 10 dates, position 3 binds date 0
				// and position 12 binds date 9, while positions 0-2 and 13-15 stay invisible but
				// keep their width.
				if(position >= (MAX_VISIBLE_ITEM - 1)/ 2 && position < mVideoDays.size() + (MAX_VISIBLE_ITEM - 1)/2) {
					TimeFlag timeFlag = mVideoDays.get(position - ((MAX_VISIBLE_ITEM - 1)/ 2));
					holder.getView(R.id.GU).setVisibility(View.VISIBLE);
					// timestamp is in seconds and is converted to milliseconds before formatting.
					String timeStr = DateUtil2.formatMonthDaySlash(timeFlag.timestamp * 1000L);
					holder.getTextView(R.id.FP0).setText(timeStr);
					if(timeFlag.enabled) {
						holder.getImageView(R.id.QF).setVisibility(View.VISIBLE);
					}else {
						holder.getImageView(R.id.QF).setVisibility(View.INVISIBLE);
					}
					// Only the item at the selected adapter position gets the highlight colour;
					// setDateViewPosition calls notifyDataSetChanged so the previously highlighted
					// item is repainted.
					if(position == mCurrentPosition) {
						holder.getTextView(R.id.FP0).setTextColor(getResources().getColor(R.color.Ny));
					}else {
						holder.getTextView(R.id.FP0).setTextColor(getResources().getColor(R.color.Ty));
					}
				}else {
					holder.getView(R.id.GU).setVisibility(View.INVISIBLE);
				}
			}
		};
		this.setHasFixedSize(true);
		mLayoutManger = new ScrollDateViewLLManager(mActivity);
		mLayoutManger.setOrientation(ScrollDateViewLLManager.HORIZONTAL);
		this.setLayoutManager(mLayoutManger);
		this.setAdapter(mRecAdapter);
		this.addOnScrollListener(mOnScrollListener);
		mRecAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				setDateViewPosition(position);
				if(mOnPositionChangeListener != null) {
					// Converts the clicked adapter position back to a date index for the listener.
					mOnPositionChangeListener.onPositionChanged(position
							- (MAX_VISIBLE_ITEM - 1)/ 2);
				}
			}
		});
	}
	public int getCurrentPosition() {
		return mCurrentPosition;
	}
	/**
	 * viewPostion is an adapter position. For a new selection it scrolls to the item three slots
	 * past it in the direction of travel, so that with seven slots visible the selection lands in
	 * the centre slot. Reselecting the current position instead snaps the list according to how
	 * far the first visible child is offset in the window.
	 */
	public void setDateViewPosition(int viewPostion) {
		if(!this.isEnabled()) {
			return;
		}
		if(viewPostion == mCurrentPosition) {
			//再次选中当前位置时，根据第一个可见项的偏移决定向前还是向后滚动
			View firstView = this.mLayoutManger.getChildAt(0);
			if(firstView == null) {
				return;
			}
			int[] leftCenterPosition = new int[2];
			firstView.getLocationInWindow(leftCenterPosition);
			// True when the first child's left edge is within half a slot width
			// (screenShortSide/14) of x = 0; the list then scrolls back toward the start,
			// otherwise forward.
			if(Math.abs(leftCenterPosition[0] * 2) < DisplayUtil.screenShortSide/7) {
				scrollToPosition(viewPostion - (MAX_VISIBLE_ITEM - 1)/ 2);
			}else {
				scrollToPosition(viewPostion + (MAX_VISIBLE_ITEM - 1)/ 2);
			}
		}else {
			if(viewPostion > mCurrentPosition) {
				scrollToPosition(viewPostion + (MAX_VISIBLE_ITEM - 1)/ 2);
			}else {
				scrollToPosition(viewPostion - (MAX_VISIBLE_ITEM - 1)/ 2);
			}
		}
		mCurrentPosition = viewPostion;
		mRecAdapter.notifyDataSetChanged();
	}

	/**
	 * The field initialiser runs before the constructor body, so this listener already exists when
	 * init registers it.
	 */
	private OnScrollListener mOnScrollListener = new OnScrollListener() {

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			if(!isEnabled()) {
				return;
			}
			if(newState == RecyclerView.SCROLL_STATE_IDLE) {
				// On idle the selection is derived from the last visible adapter position, which
				// sits three slots to the right of the centre.
				int position = mLayoutManger.findLastVisibleItemPosition();		
				View firstView = mLayoutManger.getChildAt(0);
				if(firstView == null) {
					return;
				}
				int[] leftCenterPosition = new int[2];
				firstView.getLocationInWindow(leftCenterPosition);
				// Example: a last visible position of 12 gives selection 9, or 8 when the first
				// child's edge is within half a slot of the left edge (12 >= 7 holds).
				if(Math.abs(leftCenterPosition[0] * 2) < DisplayUtil.screenShortSide/7
						&& position >= MAX_VISIBLE_ITEM) {
					//第一个可见项偏移不足半个item时，最后一个可见项按前一个计算
					mCurrentPosition = position - (MAX_VISIBLE_ITEM - 1)/ 2 - 1;
				}else {
					mCurrentPosition = position - (MAX_VISIBLE_ITEM - 1)/ 2;
				}
				// mCurrentPosition now equals the argument, so this call takes the reselect branch
				// and snaps the list around the new selection.
				setDateViewPosition(mCurrentPosition);
				if(mOnPositionChangeListener != null) {
					mOnPositionChangeListener.onPositionChanged(mCurrentPosition
							- (MAX_VISIBLE_ITEM - 1)/ 2);
				}
			}
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
		}

	};

	@Override
	public void setEnabled(boolean enabled) {
		// The null check covers calls made before init has created the layout manager.
		if(mLayoutManger != null) {
			if(enabled) {
				mLayoutManger.isHScrollEnabled = true;
				mLayoutManger.isVScrollEnabled = true;
			}else {
				mLayoutManger.isHScrollEnabled = false;
				mLayoutManger.isVScrollEnabled = false;
			}
		}
		super.setEnabled(enabled);
	}
	public void setPosition(int i) {
		if(!this.isEnabled()) {
			return;
		}
		// i is a date index; adding 3 gives its adapter position.
		setDateViewPosition(i + (MAX_VISIBLE_ITEM - 1)/ 2);
		if(mOnPositionChangeListener != null) {
			mOnPositionChangeListener.onPositionChanged(i);
		}
	}
	public void setPositionChangeListener(OnPositionChangeListener listener) {
		mOnPositionChangeListener = listener;
	}
	/**
	 * Null until setPositionChangeListener is called; every notification site checks for null.
	 */
	private OnPositionChangeListener mOnPositionChangeListener;
	public interface OnPositionChangeListener {
		public void onPositionChanged(int i);
	}
	public void setVideoDays(ArrayList<TimeFlag> mVideoDays) {
		this.mVideoDays = mVideoDays;
		mRecAdapter.notifyDataSetChanged();
		// Selects the last date, adapter position 12 for 10 dates; setDateViewPosition does not
		// call the listener, so nothing is reported here.
		setDateViewPosition(mVideoDays.size() + (MAX_VISIBLE_ITEM - 1)/ 2 - 1);
	}
  }
