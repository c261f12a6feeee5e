/*
 * Wraps a RecyclerView in a vertical LinearLayout so that a downward drag at the top of the list
 * reveals a header and starts a refresh, and an upward drag at the bottom reveals a footer and
 * starts a load. The header is added in the constructor with a negative top margin equal to its
 * height, which hides it above the content. The footer is appended after inflation, and every drag
 * in either direction is done by changing that one header margin. onInterceptTouchEvent takes
 * mostly vertical drags that isRefreshViewScroll allows, and records the direction in mPullState.
 * onTouchEvent then moves the margin and, on release, either snaps it back or enters a refreshing
 * state and notifies the listener. Callers end each refresh through the matching complete method.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.ScreenUtil;
import com.bumptech.glide.Glide;

public class RecyclerViewPullToRefresh extends LinearLayout {
    /**
     * Header and footer states use the values 2 to 4, while mPullState holds only PULL_UP_STATE or
     * PULL_DOWN_STATE.
     */
    private static final int PULL_TO_REFRESH = 2;
    private static final int RELEASE_TO_REFRESH = 3;
    private static final int REFRESHING = 4;
    private static final int PULL_UP_STATE = 0;
    private static final int PULL_DOWN_STATE = 1;
    /**
     * Caps how much of the header must be visible to arm a header refresh, so a tall header does
     * not need a full-height pull.
     */
    private static final int REFRESH_HEIGHT = ScreenUtil.dpToPx(90.0F);

    private int mHeaderState;
    private int mFooterState;
    private int mPullState;
    private View mHeaderView;
    /**
     * Also the hidden margin: a top margin of -mHeaderViewHeight puts the header just above the
     * visible area.
     */
    private int mHeaderViewHeight;
    private int mHeaderAnimHeight;
    /**
     * The smaller of the header height and REFRESH_HEIGHT. Showing this many header pixels arms a
     * refresh, and exactly this many stay visible while refreshing.
     */
    private int mRefreshViewHeight;
    private ImageView mHeaderBgImg;
    private ImageView mHeaderAnim;

    private View mFooterView;
    private TextView mFooterTextView;
    private int mFooterViewHeight;
    private int mFooterTextId;

    /**
     * isHeaderLoad and isFooterLoad enable each pull direction. isLoading is set only by
     * headerRefreshing, and while it is true all touches are intercepted.
     */
    private boolean isHeaderLoad;
    private boolean isFooterLoad;
    private boolean isLoading;
    private HeaderRefreshListener mOnHeaderRefreshListener;
    private FooterRefreshListener mOnFooterRefreshListener;

    private LayoutInflater mInflater;
    private RecyclerView mRecyclerView;
    private Context mContext;

    /**
     * mNoEnterAnim plays first as an intro, and mFullyAnim follows it while loading continues.
     */
    private FinishAwareAnimationDrawable mNoEnterAnim;
    private FinishAwareAnimationDrawable mFullyAnim;
    private boolean mHideFooter;

    public RecyclerViewPullToRefresh(Context context) {
        super(context);
        init(context);
    }

    public RecyclerViewPullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void addFooterView() {
        // Inflated without attaching and measured by hand because no layout pass has run yet. Its
        // measured height then becomes the fixed height of its layout params.
        mFooterView = mInflater.inflate(R.layout.Ov, this, false);
        mFooterTextView = (TextView) mFooterView.findViewById(R.id.kh0);
        measureView(mFooterView);
        mFooterViewHeight = mFooterView.getMeasuredHeight();
        ViewGroup.LayoutParams params =
                new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, mFooterViewHeight);
        addView(mFooterView, params);
    }

    private void addHeaderView() {
        mHeaderView = mInflater.inflate(R.layout.Pv, this, false);
        mHeaderBgImg = (ImageView) mHeaderView.findViewById(R.id.jh0);
        mHeaderAnim = (ImageView) mHeaderView.findViewById(R.id.ih0);
        measureView(mHeaderView);
        mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        mHeaderAnimHeight = mHeaderAnim.getMeasuredHeight();
        // Example: a 300px header with REFRESH_HEIGHT at 270px gives 270, and a 200px header gives
        // 200.
        mRefreshViewHeight =
                (mHeaderViewHeight >= REFRESH_HEIGHT) ? REFRESH_HEIGHT : mHeaderViewHeight;

        ViewGroup.LayoutParams params =
                new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, mHeaderViewHeight);
        ((LinearLayout.LayoutParams) params).topMargin = -mHeaderViewHeight;
        addView(mHeaderView, params);

        mNoEnterAnim = new FinishAwareAnimationDrawable((AnimationDrawable) ContextCompat.getDrawable(mContext, R.drawable.YV));
        mFullyAnim = new FinishAwareAnimationDrawable((AnimationDrawable) ContextCompat.getDrawable(mContext, R.drawable.XV));
    }

    // Moves the header by a damped fraction of the drag distance.
    private int changingHeaderViewTopMargin(int deltaY) {
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) mHeaderView.getLayoutParams();
        int topMargin = params.topMargin;
        // Only 30 percent of the finger movement is applied. Example: margin -300 and a drag of
        // +20 give -294.
        float newTopMargin = (topMargin + deltaY * 0.3f);

        // During a footer pull, a downward drag cannot move the margin above the header's hidden
        // position, so the header never shows.
        if ((deltaY > 0) && (mPullState == PULL_UP_STATE) && (Math.abs(topMargin) <= mHeaderViewHeight)) {
            return params.topMargin;
        }

        // During a header pull, an upward drag stops once the header is hidden again, so the
        // footer cannot be revealed.
        if ((deltaY < 0) && (mPullState == PULL_DOWN_STATE) && (Math.abs(params.topMargin) >= mHeaderViewHeight)) {
            return params.topMargin;
        }

        params.topMargin = (int) newTopMargin;
        mHeaderView.setLayoutParams(params);
        invalidate();
        return params.topMargin;
    }

    private void footerPrepareToRefresh(int deltaY) {
        int newTopMargin = changingHeaderViewTopMargin(deltaY);
        // Once the margin has moved past header plus footer height, the footer is fully on screen
        // and the release prompt is shown.
        if ((Math.abs(newTopMargin) >= (mHeaderViewHeight + mFooterViewHeight)) && (mFooterState != RELEASE_TO_REFRESH)) {
            mFooterTextView.setText(R.string.NY);
        } else if (Math.abs(newTopMargin) < (mHeaderViewHeight + mFooterViewHeight)) {
            mFooterTextView.setText(mFooterTextId);
            mFooterState = PULL_TO_REFRESH;
        }
    }

    private void footerRefreshing() {
        mFooterState = REFRESHING;
        // Pins the margin so the footer stays exactly visible while loading.
        int topMargin = -(mHeaderViewHeight + mFooterViewHeight);
        setHeaderTopMargin(topMargin);
        mFooterTextView.setText(R.string.e10);
        if (mOnFooterRefreshListener != null) {
            mOnFooterRefreshListener.onFooterRefresh(this);
        }

    }

    private int getAnimShowHeight() {
        // Distance the animation image slides down to sit inside the header. Example: a 300px
        // header, a 90px image and 24dp of 72px give 138.
        return mHeaderViewHeight - mHeaderAnimHeight - ScreenUtil.dpToPx(24.0F);
    }

    private int getHeaderTopMargin() {
        return ((LinearLayout.LayoutParams) mHeaderView.getLayoutParams()).topMargin;
    }

    private void headerPrepareToRefresh(int deltaY) {
        int newTopMargin = changingHeaderViewTopMargin(deltaY);
        // Reaches zero when the visible part of the header, margin plus height, equals
        // mRefreshViewHeight. Example: height 300, refresh height 270 and margin -25 give 5, which
        // arms the refresh.
        int topHeight = newTopMargin + mHeaderViewHeight - mRefreshViewHeight;
        // The state check makes the slide animation start only once each time the threshold is
        // crossed.
        if ((topHeight >= 0) && (mHeaderState != RELEASE_TO_REFRESH)) {
            startTransAnim(0, getAnimShowHeight(), mHeaderAnim);
            mHeaderState = RELEASE_TO_REFRESH;
        } else if (topHeight < 0) {
            // Dropping back below the threshold resets the state, so crossing it again replays the
            // slide.
            mHeaderState = PULL_TO_REFRESH;
        }
    }

    private void headerRefreshing() {
        // Guards against re-entry, for example startHeaderRefresh called while a refresh is
        // already running.
        if (isLoading) {
            return;
        }
        isLoading = true;
        mHeaderState = REFRESHING;
        setHeaderTopMargin(mRefreshViewHeight - mHeaderViewHeight);
        // Sets the final position directly, because a programmatic refresh never ran the slide
        // animation.
        mHeaderAnim.setTranslationY(getAnimShowHeight());

        if (mNoEnterAnim != null && mFullyAnim != null) {
            startFrameAnim();
        }
        if (mOnHeaderRefreshListener != null) {
            mOnHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    private void init(Context context) {
        mContext = context;
        isHeaderLoad = true;
        isFooterLoad = false;
        mFooterTextId = R.string.aI1;
        mInflater = LayoutInflater.from(getContext());
        addHeaderView();
    }

    private void initContentRecyclerView() {
        int count = getChildCount();
        // Keeps the last RecyclerView child. The header is child 0 and the footer is not a
        // RecyclerView.
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof RecyclerView) {
                this.mRecyclerView = ((RecyclerView) view);
            }
        }
    }

    private boolean isRefreshViewScroll(int deltaY) {
        // No pull can start while either side is refreshing or while no RecyclerView was found.
        if ((mHeaderState == REFRESHING) || (mFooterState == REFRESHING) || (mRecyclerView == null)) {
            return false;
        }

        int lastItemPosition;
        if (deltaY > 0) {
            View firstChild = mRecyclerView.getChildAt(0);
            // An empty list counts as being at the top, so a header pull is allowed if it is
            // enabled.
            if (firstChild == null) {
                if (isHeaderLoad) {
                    mPullState = PULL_DOWN_STATE;
                    return true;
                }
                return false;
            }

            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so this first branch also handles
            // grids. Any other manager gives NO_POSITION, which allows a pull-down only on an
            // empty list.
            if (layoutManager instanceof LinearLayoutManager) {
                lastItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof GridLayoutManager) {
                lastItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else {
                lastItemPosition = RecyclerView.NO_POSITION;
            }

            if ((lastItemPosition == 0) && isHeaderLoad && (firstChild.getTop() == 0)) {
                mPullState = PULL_DOWN_STATE;
                return true;
            }

            int top = firstChild.getTop();
            int padding = mRecyclerView.getPaddingTop();
            // Allows an 8px tolerance around the list's top padding for a first item that is not
            // exactly flush.
            if ((lastItemPosition == 0) && isHeaderLoad && (Math.abs(top - padding) <= 8)) {
                mPullState = PULL_DOWN_STATE;
                return true;
            }
        } else if (deltaY < 0) {
            // Upward drag: the list may pull up only when its last adapter item is visible and
            // that item's bottom fits within this layout's height.
            View lastChild = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);

            if (lastChild == null) {
                if (isFooterLoad) {
                    mPullState = PULL_UP_STATE;
                    return true;
                }
                return false;
            }

            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else {
                lastItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            }

            if ((lastChild.getBottom() <= getHeight()) && isFooterLoad && (lastItemPosition == mRecyclerView.getAdapter().getItemCount() - 1)) {
                // Setting mPullState here is what tells onTouchEvent which direction to handle.
                mPullState = PULL_UP_STATE;
                return true;
            }
        }
        return false;
    }

    private void measureView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 is UNSPECIFIED with size 0, so a match_parent or wrap_content width
        // measures without constraint.
        int childMeasureSpec =
                ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int lpHeight = params.height;
        int childMeasureHeightSpec;
        // A fixed positive height is measured exactly. Otherwise the view reports its natural
        // height.
        if (lpHeight > 0) {
            childMeasureHeightSpec =
                    View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childMeasureHeightSpec =
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(childMeasureSpec, childMeasureHeightSpec);
    }

    private void setHeaderTopMargin(int topMargin) {
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) mHeaderView.getLayoutParams();
        params.topMargin = topMargin;
        mHeaderView.setLayoutParams(params);
    }

    private void startFrameAnim() {
        // Undoes the 0.6 scale applied by startTransAnim during the pull.
        mHeaderAnim.setVisibility(View.VISIBLE);
        mHeaderAnim.setScaleX(1);
        mHeaderAnim.setScaleY(1);
        mHeaderAnim.requestFocus();

        mNoEnterAnim.setOnAnimationFinishListener(new FinishAwareAnimationDrawable.OnAnimationFinishListener() {
            @Override
            public void onAnimationFinished() {
                // When the intro ends, the looping animation runs if loading continues. If loading
                // already finished, the header is hidden and the image and intro drawable are
                // reset for the next pull.
                mNoEnterAnim.setVisible(false, true);
                if (isLoading) {
                    mHeaderAnim.setImageDrawable(mFullyAnim);
                    mFullyAnim.start();
                } else {
                    setHeaderTopMargin(-mHeaderViewHeight);
                    mHeaderAnim.setTranslationY(0);
                    mHeaderAnim.setImageDrawable(null);
                    mHeaderAnim.setImageDrawable(mNoEnterAnim);
                    mHeaderAnim.setVisibility(GONE);
                }
            }
        });

        mFullyAnim.setOnAnimationFinishListener(new FinishAwareAnimationDrawable.OnAnimationFinishListener() {
            @Override
            public void onAnimationFinished() {
                // The header is reset only after loading has ended, by onHeaderRefreshComplete
                // clearing isLoading.
                if (!isLoading) {
                    setHeaderTopMargin(-mHeaderViewHeight);
                    mHeaderAnim.setTranslationY(0);
                    mFullyAnim.setVisible(false, true);
                    mHeaderAnim.setImageDrawable(null);
                    mHeaderAnim.setImageDrawable(mNoEnterAnim);
                    mHeaderAnim.setVisibility(GONE);
                }
            }
        });

        mHeaderAnim.setImageDrawable(mNoEnterAnim);
        mNoEnterAnim.start();
    }

    private void startTransAnim(final float startY, final float endY, final View target) {
        if (mNoEnterAnim != null) {
            mHeaderAnim.setImageDrawable(mNoEnterAnim);
        }
        mHeaderAnim.setVisibility(View.VISIBLE);
        // The image stays shrunk while the user is still pulling.
        target.setScaleX(0.6f);
        target.setScaleY(0.6f);
        // A TranslateAnimation moves only the drawing, so at its end the real translationY is set
        // to endY after clearing the animation. This stops the image from jumping back.
        final Animation objectAnimator = new TranslateAnimation(0, 0, startY, endY);
        objectAnimator.setInterpolator(new OvershootInterpolator());
        objectAnimator.setDuration(500);
        objectAnimator.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                target.clearAnimation();
                target.setTranslationY(endY);
            }
        });
        target.startAnimation(objectAnimator);
    }

    private void stopFrameAnim() {
        if (mFullyAnim != null) {
            mFullyAnim.stop();
        }
    }

    public void hideFooter(boolean hide) {
        // Called before inflation finishes, the flag keeps the footer from being added; later, the
        // footer is removed when hiding.
        mHideFooter = hide;
        if (hide && (mFooterView != null)) {
            removeView(mFooterView);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Adding the footer here places it after the XML children, below the RecyclerView, while
        // the header from the constructor stays first.
        if (!mHideFooter) {
            addFooterView();
        }
        initContentRecyclerView();
    }

    public void onFooterRefreshComplete() {
        // Hides both header and footer again and restores the idle footer text.
        setHeaderTopMargin(-mHeaderViewHeight);
        mFooterTextView.setText(mFooterTextId);
        mFooterState = PULL_TO_REFRESH;
    }

    public void onHeaderRefreshComplete() {
        // Only clears the flags and stops the looping animation. Hiding the header is left to the
        // animation finish listeners in startFrameAnim.
        isLoading = false;
        stopFrameAnim();
        mHeaderState = PULL_TO_REFRESH;
    }

    private int mLastMotionY;
    /**
     * xDistance and yDistance hold the raw down position, and xLast and yLast hold the current
     * move position.
     */
    private float xDistance, yDistance, xLast, yLast;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a header refresh runs, children receive no touches.
        if (isLoading)
            return true;
        // Raw screen coordinates keep the reference fixed while the header margin shifts this
        // layout's content.
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case android.view.MotionEvent.ACTION_DOWN:
                mLastMotionY = y;
                xDistance = ev.getRawX();
                yDistance = ev.getRawY();
                break;
            case android.view.MotionEvent.ACTION_MOVE:
                xLast = ev.getRawX();
                yLast = ev.getRawY();
                int deltaY = y - mLastMotionY;
                float absX = Math.abs(xLast - xDistance);
                float absY = Math.abs(yLast - yDistance);
                // Mainly horizontal drags are left to the children.
                if (absX > absY) {
                    return false;
                }
                // After this returns true, later moves go to onTouchEvent. mLastMotionY is not
                // updated on intercepted moves, so the first delta there includes the distance
                // already dragged.
                if (isRefreshViewScroll(deltaY)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case android.view.MotionEvent.ACTION_UP:
            case android.view.MotionEvent.ACTION_CANCEL:
                int topMargin = getHeaderTopMargin();
                if (mPullState == PULL_DOWN_STATE) {
                    // Example: height 300 and refresh height 270 give a threshold of -30. Any
                    // margin at or above it starts the refresh.
                    if (topMargin >= mRefreshViewHeight - mHeaderViewHeight) {
                        headerRefreshing();
                    } else {
                        setHeaderTopMargin(-mHeaderViewHeight);
                        mHeaderAnim.setTranslationY(0);
                        mHeaderAnim.setVisibility(View.GONE);
                    }
                } else if (mPullState == PULL_UP_STATE) {
                    // The footer loads only if it was fully revealed when released.
                    if (Math.abs(topMargin) >= (mHeaderViewHeight + mFooterViewHeight)) {
                        footerRefreshing();
                    } else {
                        setHeaderTopMargin(-mHeaderViewHeight);
                    }
                }
                break;
            case android.view.MotionEvent.ACTION_DOWN:
                break;
            case android.view.MotionEvent.ACTION_MOVE:
                // An incremental delta since the last move. Updating mLastMotionY below makes each
                // pixel count once.
                int m = y - mLastMotionY;
                if (mPullState == PULL_DOWN_STATE) {
                    headerPrepareToRefresh(m);
                } else if (mPullState == PULL_UP_STATE) {
                    footerPrepareToRefresh(m);
                }
                mLastMotionY = y;
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setFooterTextId(int id) {
        this.mFooterTextId = id;
    }

    public void setHeaderImageBackground(String url) {
        // Glide loads the URL asynchronously into the header's background image.
        Glide.with(mContext).asBitmap().load(url).into(mHeaderBgImg);
    }

    public void setIsFooterLoad(boolean isFooterLoad) {
        this.isFooterLoad = isFooterLoad;
    }

    public void setIsHeaderLoad(boolean isHeaderLoad) {
        this.isHeaderLoad = isHeaderLoad;
    }

    public void setOnFooterRefreshListener(FooterRefreshListener l) {
        mOnFooterRefreshListener = l;
    }

    public void setOnHeaderRefreshListener(HeaderRefreshListener l) {
        mOnHeaderRefreshListener = l;
    }

    public void startHeaderRefresh() {
        // Skips the pull and arming steps and goes straight to the refreshing layout and
        // animations. It is ignored while a refresh is already loading.
        headerRefreshing();
    }

    public interface FooterRefreshListener {
        /**
         * Called synchronously from footerRefreshing when a footer pull is released. The receiver
         * should call onFooterRefreshComplete when done.
         */
        void onFooterRefresh(RecyclerViewPullToRefresh paramRecyclerViewPullToRefresh);
    }

    public interface HeaderRefreshListener {
        /**
         * Called synchronously from headerRefreshing. The receiver must call
         * onHeaderRefreshComplete, or touches stay blocked.
         */
        void onHeaderRefresh(RecyclerViewPullToRefresh paramRecyclerViewPullToRefresh);
    }

}
