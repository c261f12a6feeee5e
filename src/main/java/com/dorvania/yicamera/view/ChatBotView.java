/*
 * Builds a floating chat badge (an icon plus a two-line text) and adds it over the activity's
 * content at the bottom-right corner. The user can drag the badge sideways between a fully shown
 * position and a minimized position where it has mostly slid off the right edge. addChatRobotView
 * must run first, because the other badge methods do nothing while chatRobotBg is null. After the
 * first layout, the badge's starting x, y, width and height are recorded, and every later position
 * is computed from them. A Handler minimizes the badge after minimumTime ms without a touch, and
 * the minimized flag is saved in SecurePreferences under KEY_CONST_CHATBOT_MINIMUM.
 */
package com.dorvania.yicamera.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.syvolin.base.BaseApplication;
import com.syvolin.base.R;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.util.LinkStyler;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.view.textlink.AutoLinkTextView;

public class ChatBotView extends View {
    private static String TAG = ChatBotView.class.getSimpleName();
    //屏幕右下角聊天图标
    private Context mContext;
    /**
     * The floating badge container. It is null until addChatRobotView builds it, and
     * setVisibility, setHasValidService, setMinimum and setMaximum each check for that.
     */
    private RelativeLayout chatRobotBg;
    /**
     * Current step of the stepped minimize in setMinimum, counting down from 1 to minimumScale by
     * 0.1.
     */
    private float scale;
    private AnimationSet mAnimationSet;

    /**
     * Recorded once in the post-layout runnable; the drag limits and the minimize offset are
     * derived from the width.
     */
    private int initChatRobotBgHeight;
    private int initChatRobotBgWidth;
    /**
     * Always 0 as set in addChatRobotView, so it adds nothing to the position formulas that
     * include it.
     */
    private int initRightMargin;
    /**
     * Fraction of the badge width left on screen when minimized. Example: with a 570 px wide badge
     * the shift is 570*(1-0.268)=417.24 px, so about 152.76 px stays visible.
     */
    private final float minimumScale = 0.268f;
    private int shakeDistance = 10;     //偏移量大于此距离之后 即为移动
    /**
     * Used only as the duration of the scale animation built in initAnimationSet; touch handling
     * does not read it.
     */
    public static long longClickTime = 500; //长按时间
    /**
     * The long-click listener acts only when at least this many ms have passed since the last
     * ACTION_DOWN.
     */
    public static long minLongClickTime = 300;  //此时间内长安即为点击
    /**
     * downTime is stamped on ACTION_DOWN; lastClickTime is stamped only when a click is actually
     * forwarded, and it drives the FAST_CLICK_DELAY_TIME throttle.
     */
    private long downTime,lastClickTime;
    public static long minimumTime = 5000;  //超过此时间未操作 则最小化
    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that constructs
     * this view.
     */
    private Handler mHandler = new Handler();
    private float initChatRobotX;                //初始化图标X
    private float initChatRobotBgY;                //初始化背景Y
    private float initChatRobotBgX;                //初始化背景X
    /**
     * startX and lastY hold the touch-down point; lastX holds the previous event's x; nextX is the
     * last clamped drag target, and ACTION_UP reads it.
     */
    private float startX,nextX,lastX,lastY;
    private boolean isMinimum = false;
    private boolean isMoving = false;
    private boolean hasValidService = false;

    public ChatBotView(Context context) {
        super(context);
        mContext = context;
    }

    public ChatBotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ChatBotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void addChatRobotView(Activity activity){
        if(mContext==null)
            return;
        // The badge is 190x44 dp, anchored bottom-right and raised 150 dp above the bottom edge.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtils.dp2px(190,mContext), DisplayUtils.dp2px(44,mContext));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        initRightMargin = 0;
        layoutParams.setMargins(0, 0, 0, DisplayUtils.dp2px(150,mContext)); //距离底部高度
        chatRobotBg = new RelativeLayout(mContext);
        chatRobotBg.setBackgroundResource(hasValidService?R.drawable.P0:R.drawable.O0);
        chatRobotBg.setGravity(Gravity.CENTER);

        ImageView chatRobotIcon = new ImageView(mContext);
        chatRobotIcon.setId(R.id.E5);
        chatRobotIcon.setImageResource(hasValidService?R.drawable.B2:R.drawable.A2);
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams( DisplayUtils.dp2px(34,mContext),  DisplayUtils.dp2px(34,mContext));
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconLayoutParams.leftMargin =  DisplayUtils.dp2px(10,mContext);
        chatRobotIcon.setLayoutParams(iconLayoutParams);

        AutoLinkTextView tvSeeMore = new AutoLinkTextView(mContext, null);
        tvSeeMore.setId(R.id.Zb);
        tvSeeMore.setTextColor(Color.parseColor("#333333"));
        tvSeeMore.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        tvSeeMore.setMaxLines(2);
        tvSeeMore.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams tvTextLayoutParams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTextLayoutParams.addRule(RelativeLayout.RIGHT_OF, chatRobotIcon.getId());
        tvTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tvTextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tvTextLayoutParams.leftMargin =  DisplayUtils.dp2px(8,mContext);
        tvSeeMore.setLayoutParams(tvTextLayoutParams);
        String appName = activity.getString(R.string.RS0);

        new LinkStyler().setLinkSpan(tvSeeMore,"",appName, hasValidService?R.color.u1:R.color.I0,new UnderlineSpan());
        // The shown text is the QS0 string followed by the RS0 string. RS0 is also the part handed
        // to LinkStyler, with a color chosen by hasValidService.
        tvSeeMore.setText(activity.getString(R.string.QS0)+activity.getString(R.string.RS0));

        chatRobotBg.addView(chatRobotIcon);
        chatRobotBg.addView(tvSeeMore);
        // The badge joins the activity's content frame, so the gravity and margins above place it;
        // bringToFront keeps it above the views already there.
        activity.addContentView(chatRobotBg,layoutParams);
        chatRobotBg.bringToFront();
        // Deferred until after layout, because getX, getY, getWidth and getHeight return 0 before
        // the badge has been laid out.
        chatRobotBg.post(new Runnable() {
            @Override
            public void run() {
                initChatRobotBgX = chatRobotBg.getX();
                initChatRobotBgY = chatRobotBg.getY();
                initChatRobotBgWidth = chatRobotBg.getWidth();
                initChatRobotBgHeight = chatRobotBg.getHeight();

                // If the minimized state was saved earlier, the badge jumps there at once;
                // otherwise the auto-minimize countdown starts.
                if(SecurePreferences.getDefault().getBoolean("KEY_CONST_CHATBOT_MINIMUM")){
                    setMinimum(false);
                }else{
                    startToMinimum();
                }
            }
        });
        mAnimationSet = initAnimationSet();
        tvSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text taps are routed to the badge, so both go through the same throttled click
                // handler.
                chatRobotBg.performClick();
            }
        });
        chatRobotBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnTouchCallback!=null){
                    long currentTime = System.currentTimeMillis();
                    // Example: clicks at t=0, t=600 and t=1200 ms forward the first and third. The
                    // first click always passes, because lastClickTime starts at 0.
                    if(currentTime - lastClickTime >= FAST_CLICK_DELAY_TIME){
                        mOnTouchCallback.onClick();
                        lastClickTime = currentTime;
                    }
                }
            }
        });
        chatRobotBg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press is honored only when no drag is in progress and the badge is
                // expanded. Returning false leaves the event unconsumed.
                if(!isMoving && !isMinimum) {
                    long currentTime = System.currentTimeMillis();
                    long clickInteval = currentTime - downTime;
                    if (clickInteval >= minLongClickTime) {
                        clearWaveAnimation();
                        if(mOnTouchCallback!=null)
                            mOnTouchCallback.onLongClick2();
                        return true;
                    }
                }
                return false;
            }
        });

        chatRobotBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The result is isMoving. Until the finger passes shakeDistance, events are not
                // consumed, so the view's own click and long-click detection still runs; once
                // dragging, they are consumed.
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        downTime = System.currentTimeMillis();
                        isMoving = false;
                        removeStartToMinimum();
                        startX =  event.getRawX();
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        // The wave is triggered only when the badge sits within shakeDistance of
                        // its expanded x.
                        if(Math.abs(v.getX()-initChatRobotBgX) < shakeDistance){
                            showWaveAnimation();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // lastX is updated on every move but lastY is not. Horizontal and
                        // vertical travel are both judged from the touch-down point.
                        float abs_x = Math.abs(event.getRawX() - startX);
                        float abs_y = Math.abs(event.getRawY() - lastY);
                        // shakeDistance is compared against raw pixels, not dp.
                        if(abs_x >= shakeDistance || abs_y >= shakeDistance){
                            isMoving = true;
                            clearWaveAnimation();
                        }

                        // f is the finger's x change since the previous event, and the badge moves
                        // by the same amount. Example: initX=500 and width=570 limit nextX to the
                        // range [500, 917.24].
                        float f = lastX - event.getRawX();
                        nextX = v.getX()-f;
                        if(nextX < initChatRobotBgX){
                            nextX = initChatRobotBgX;
                        }else if(nextX > initChatRobotBgX+initRightMargin+initChatRobotBgWidth*(1-minimumScale)){
                            nextX = initChatRobotBgX+initRightMargin+initChatRobotBgWidth*(1-minimumScale);
                        }
                        // startAnimator runs with duration 0, so the badge follows the finger with
                        // no visible easing.
                        startAnimator(v,nextX,initChatRobotBgY);

                        lastX = event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                        clearWaveAnimation();
                        // Snaps to the nearer end. With the numbers above the midpoint is
                        // 500+208.62=708.62, so a release at 750 minimizes and a release at 600
                        // expands. A tap with no move reuses nextX from an earlier drag, and it
                        // starts at 0.
                        if(nextX > initChatRobotBgX+(initRightMargin+initChatRobotBgWidth*(1-minimumScale))*0.5){
                            setMinimum(false);
                        }else{
                            setMaximum();
                            // setMaximum has just cleared isMinimum, so the auto-minimize
                            // countdown restarts here.
                            if(!isMinimum)
                                startToMinimum();
                        }
                        break;
                    default:
                        break;
                }
                return isMoving;//如果按钮实现了拖动功能，此处返回 true,拖动的时候就不会触发点击事件
            }
        });
    }

    private void clearWaveAnimation(){
    }
    private void showWaveAnimation(){
    }
    private AnimationSet initAnimationSet(){
        AnimationSet animationSet = new AnimationSet(true);
        // Scales from 1x to 2x about the view's center over longClickTime ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 2, 1, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(longClickTime);
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }
    private void startAnimator(View view, float x, float y) {
        // Animates the view's x and y properties from their current values to the targets; y is
        // passed unchanged by every caller here.
        ObjectAnimator moveX = ObjectAnimator.ofFloat(view, "x", view.getX(), x);    //view x轴
        ObjectAnimator moveY = ObjectAnimator.ofFloat(view, "y", view.getY(), y);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(moveX, moveY);
        animSet.setDuration(0);
        animSet.start();

    }

    /**
     * Fires after minimumTime of inactivity and minimizes with animation if the badge is still
     * expanded.
     */
    private Runnable minimumRunnable = new Runnable() {
        @Override
        public void run() {
            if(!isMinimum){
                //最小化
                setMinimum(true);
            }
        }
    };

    /**
     * Removing the pending runnable first means repeated calls restart the countdown instead of
     * queuing several. It does nothing while the badge is minimized.
     */
    public void startToMinimum(){
        if(mHandler==null || isMinimum)
            return;
        mHandler.removeCallbacks(minimumRunnable);
        mHandler.postDelayed(minimumRunnable,minimumTime);
    }
    /**
     * Called on every ACTION_DOWN, so touching the badge cancels a pending auto-minimize.
     */
    public void removeStartToMinimum(){
        if(mHandler!=null){
            mHandler.removeCallbacks(minimumRunnable);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if(chatRobotBg!=null){
            chatRobotBg.setVisibility(visibility);
        }
    }

    public void setHasValidService(boolean hasValidService){
        // Stored even before the badge exists, so a later addChatRobotView picks the matching
        // drawables.
        this.hasValidService = hasValidService;
        try{
            if(chatRobotBg!=null){
                chatRobotBg.setBackgroundResource(hasValidService?R.drawable.P0:R.drawable.O0);
                ImageView iv_icon = chatRobotBg.findViewById(R.id.E5);
                if(iv_icon!=null)
                    iv_icon.setImageResource(hasValidService?R.drawable.B2:R.drawable.A2);
                AutoLinkTextView tvTitle = chatRobotBg.findViewById(R.id.Zb);
                // The text view is rebuilt rather than restyled. The old one is found by id Zb and
                // removed, and the new one is placed RIGHT_OF the icon id E5.
                if(tvTitle!=null)
                    chatRobotBg.removeView(tvTitle);

                AutoLinkTextView tvSeeMore = new AutoLinkTextView(mContext, null);
                tvSeeMore.setId(R.id.Zb);
                tvSeeMore.setTextColor(Color.parseColor("#333333"));
                tvSeeMore.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                tvSeeMore.setMaxLines(2);
                tvSeeMore.setEllipsize(TextUtils.TruncateAt.END);
                RelativeLayout.LayoutParams tvTextLayoutParams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
                tvTextLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.E5);
                tvTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                tvTextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                tvTextLayoutParams.leftMargin =  DisplayUtils.dp2px(8,mContext);
                tvSeeMore.setLayoutParams(tvTextLayoutParams);
                // Strings come from the application instance, because no Activity is available
                // here.
                String appName = BaseApplication.getInstance().getString(R.string.RS0);

                new LinkStyler().setLinkSpan(tvSeeMore,"",appName, hasValidService?R.color.u1:R.color.I0,new UnderlineSpan());
                tvSeeMore.setText(BaseApplication.getInstance().getString(R.string.QS0)+BaseApplication.getInstance().getString(R.string.RS0));

                chatRobotBg.addView(tvSeeMore);

            }
        }catch (Exception e){
            // Any exception is printed and swallowed, which can leave the badge partly updated.
            e.printStackTrace();
        }

    }

    /**
     * 最小化
     */
    public void setMinimum(boolean isAnimator) {
        if(chatRobotBg==null)
            return;
        // Animated path: the first step runs immediately at scale 0.9, then one step every 50 ms
        // through 0.8 ... 0.3, and finally 0.2 is clamped to 0.268, where the loop stops (8 steps,
        // about 350 ms).
        if(isAnimator){
            scale = 1;
            final Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    scale -= 0.1f;
                    if(scale<=minimumScale)
                        scale = minimumScale;
                    startAnimator(chatRobotBg,initChatRobotBgX+initRightMargin+initChatRobotBgWidth*(1-scale),initChatRobotBgY);
                    if(scale>minimumScale){
                        handler.postDelayed(this, 50);
                    }
                }
            });
        }else{
            startAnimator(chatRobotBg,initChatRobotBgX+initRightMargin+initChatRobotBgWidth*(1-minimumScale),initChatRobotBgY);
        }
        // The flag is set and saved right away, before the stepped animation finishes, so touches
        // during the animation already see the badge as minimized.
        isMinimum = true;
        SecurePreferences.getDefault().putBoolean("KEY_CONST_CHATBOT_MINIMUM", isMinimum);
    }
    public void setMaximum(){
        if(chatRobotBg!=null){
            // Moves the badge back to its recorded expanded position without animation and saves
            // the expanded state.
            startAnimator(chatRobotBg,initChatRobotBgX,initChatRobotBgY);
            isMinimum = false;
            SecurePreferences.getDefault().putBoolean("KEY_CONST_CHATBOT_MINIMUM", isMinimum);
        }
    }

    /**
     * onClick is delivered through the 1000 ms throttle; onLongClick2 is delivered after a press
     * of at least minLongClickTime on an expanded, non-dragged badge.
     */
    public interface onTouchCallback{
        void onLongClick2();
        void onClick();
    }
    public onTouchCallback mOnTouchCallback;
    public void setOnTouchCallback(onTouchCallback onTouchCallback){
        mOnTouchCallback = onTouchCallback;
    }


    /**
     * Minimum gap in ms between two forwarded clicks.
     */
    public static final int FAST_CLICK_DELAY_TIME = 1000;
}
