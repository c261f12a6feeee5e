package com.dorvania.yicamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.ScreenUtil;

/**
 * A vertical layout around one scrolling list that refreshes on a pull past the list's top (header)
 * or, when footer loading is on, past its bottom (footer). The header and footer each show a text
 * (setmHeaderTextId, setmFooterTextId) and a spinner while refreshing; the owner ends a refresh
 * with onHeaderRefreshComplete or onFooterRefreshComplete.
 */
public class AlertPullToRefresh extends LinearLayout {

    private static final float DRAG_RATE = 0.5f;

    private View mHeaderView;
    private TextView mHeaderTextView;
    private ProgressBar mHeaderProgress;
    private int mHeaderViewHeight;
    private View mFooterView;
    private TextView mFooterTextView;
    private ProgressBar mFooterProgress;
    private int mFooterViewHeight;
    private View mContentView;

    private int mHeaderTextId;
    private boolean isHeaderLoad = true;
    private boolean isFooterLoad;
    private boolean permitToRefreshNoChildView;
    private boolean isHeaderRefreshing;
    private boolean isFooterRefreshing;
    /** 1 while pulling the header down, -1 while pulling the footer up, 0 otherwise. */
    private int mPullDirection;
    private float mDownY;
    private float mLastY;
    private final int mTouchSlop;

    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;
    private OnHeaderUpdateTextListener mOnHeaderUpdateTextListener;

    public AlertPullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderViewHeight = ScreenUtil.dpToPx(50);
        mFooterViewHeight = ScreenUtil.dpToPx(50);

        mHeaderView = createBar(context);
        mHeaderTextView = (TextView) ((ViewGroup) mHeaderView).getChildAt(1);
        mHeaderProgress = (ProgressBar) ((ViewGroup) mHeaderView).getChildAt(0);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderViewHeight);
        headerParams.topMargin = -mHeaderViewHeight;
        addView(mHeaderView, headerParams);

        mFooterView = createBar(context);
        mFooterTextView = (TextView) ((ViewGroup) mFooterView).getChildAt(1);
        mFooterProgress = (ProgressBar) ((ViewGroup) mFooterView).getChildAt(0);
    }

    /** A centered row of a small spinner and a text line. */
    private View createBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        int size = ScreenUtil.dpToPx(20);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = ScreenUtil.dpToPx(8);
        progressBar.setVisibility(GONE);
        bar.addView(progressBar, progressParams);
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(getResources().getColor(R.color.L0));
        bar.addView(textView);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The footer goes after the inflated list, so it shows when the content is pushed up.
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterViewHeight));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                mContentView = child;
                break;
            }
        }
    }

    private boolean contentAtTop() {
        if (mContentView == null || (mContentView instanceof ViewGroup && ((ViewGroup) mContentView).getChildCount() == 0)) {
            return permitToRefreshNoChildView;
        }
        return !mContentView.canScrollVertically(-1);
    }

    private boolean contentAtBottom() {
        if (mContentView == null || (mContentView instanceof ViewGroup && ((ViewGroup) mContentView).getChildCount() == 0)) {
            return permitToRefreshNoChildView;
        }
        return !mContentView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isHeaderRefreshing || isFooterRefreshing) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                mLastY = mDownY;
                mPullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mDownY;
                if (deltaY > mTouchSlop && isHeaderLoad && contentAtTop()) {
                    mPullDirection = 1;
                } else if (deltaY < -mTouchSlop && isFooterLoad && contentAtBottom()) {
                    mPullDirection = -1;
                }
                if (mPullDirection != 0) {
                    mLastY = ev.getRawY();
                    updateHeaderText();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isHeaderRefreshing || isFooterRefreshing) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mPullDirection == 0) {
                    float pullY = event.getRawY() - mDownY;
                    if (pullY > mTouchSlop && isHeaderLoad && contentAtTop()) {
                        mPullDirection = 1;
                    } else if (pullY < -mTouchSlop && isFooterLoad && contentAtBottom()) {
                        mPullDirection = -1;
                    }
                    if (mPullDirection != 0) {
                        mLastY = event.getRawY();
                        updateHeaderText();
                    }
                }
                if (mPullDirection != 0) {
                    float deltaY = (event.getRawY() - mLastY) * DRAG_RATE;
                    mLastY = event.getRawY();
                    int topMargin = (int) (getHeaderTopMargin() + deltaY);
                    if (mPullDirection > 0) {
                        topMargin = Math.max(-mHeaderViewHeight, topMargin);
                    } else {
                        topMargin = Math.min(-mHeaderViewHeight, Math.max(-mHeaderViewHeight - mFooterViewHeight, topMargin));
                    }
                    setHeaderTopMargin(topMargin);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int topMargin = getHeaderTopMargin();
                if (mPullDirection > 0 && topMargin >= 0) {
                    headerRefreshing();
                } else if (mPullDirection < 0 && topMargin <= -mHeaderViewHeight - mFooterViewHeight) {
                    footerRefreshing();
                } else {
                    setHeaderTopMargin(-mHeaderViewHeight);
                }
                mPullDirection = 0;
                break;
            default:
                break;
        }
        return true;
    }

    private int getHeaderTopMargin() {
        return ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        params.topMargin = topMargin;
        mHeaderView.setLayoutParams(params);
    }

    private void updateHeaderText() {
        if (mOnHeaderUpdateTextListener != null) {
            mOnHeaderUpdateTextListener.onHeaderUpdateText();
        }
        if (mHeaderTextId != 0) {
            mHeaderTextView.setText(mHeaderTextId);
        }
    }

    private void headerRefreshing() {
        isHeaderRefreshing = true;
        setHeaderTopMargin(0);
        mHeaderProgress.setVisibility(VISIBLE);
        if (mOnHeaderRefreshListener != null) {
            mOnHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    private void footerRefreshing() {
        isFooterRefreshing = true;
        setHeaderTopMargin(-mHeaderViewHeight - mFooterViewHeight);
        mFooterProgress.setVisibility(VISIBLE);
        if (mOnFooterRefreshListener != null) {
            mOnFooterRefreshListener.onFooterRefresh(this);
        }
    }

    /** Shows the header refreshing and tells the header listener, as a pull would. */
    public void startHeaderRefresh() {
        updateHeaderText();
        headerRefreshing();
    }

    public void onHeaderRefreshComplete() {
        isHeaderRefreshing = false;
        mHeaderProgress.setVisibility(GONE);
        setHeaderTopMargin(-mHeaderViewHeight);
    }

    public void onFooterRefreshComplete() {
        isFooterRefreshing = false;
        mFooterProgress.setVisibility(GONE);
        setHeaderTopMargin(-mHeaderViewHeight);
    }

    public void setmHeaderTextId(int id) {
        mHeaderTextId = id;
        mHeaderTextView.setText(id);
    }

    public void setmFooterTextId(int id) {
        mFooterTextView.setText(id);
    }

    public void setIsHeaderLoad(boolean isHeaderLoad) {
        this.isHeaderLoad = isHeaderLoad;
    }

    public void setIsFooterLoad(boolean isFooterLoad) {
        this.isFooterLoad = isFooterLoad;
    }

    /** Whether a pull refreshes when the list is missing or has no rows. */
    public void setPermitToRefreshNoChildView(boolean permit) {
        this.permitToRefreshNoChildView = permit;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }

    public void setonHeaderUpdateTextListener(OnHeaderUpdateTextListener listener) {
        mOnHeaderUpdateTextListener = listener;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(AlertPullToRefresh view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(AlertPullToRefresh view);
    }

    /** Told before the header shows, so its owner can pick the header text. */
    public interface OnHeaderUpdateTextListener {
        void onHeaderUpdateText();
    }
}
