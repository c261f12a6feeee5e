/*
 * Draws a swipe-to-confirm alarm control: a status row with an icon and text, above a track whose
 * button the user drags sideways. Touch events on the button move it along the track, held between
 * the track's two ends. Releasing the button within diffX pixels of the right end fires the
 * SwitchStateListener. On every release the button jumps back to the left edge. The stored state,
 * currentAlarmState, changes only through setAlarmStatus, which restyles the status row, button,
 * hint text and track; dragging never changes it.
 */
package com.dorvania.yicamera.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;

public class AlarmSliderView extends LinearLayout implements View.OnTouchListener {
    public enum AlarmState {
        ALARM_CANCEL,  //Cancel
        ALARM_ARMED,   // Alarm Away
        ALARM_DISARMED, // Alarm Closed
    }
    /**
     * Fired when a swipe completes; it takes no arguments, so the new state is not passed to the
     * receiver.
     */
    public interface SwitchStateListener {
        void onSwitchState();
    }
    private LinearLayout llAlarmStatus;
    private ImageView ivAlarmStatus;
    private TextView tvAlarmStatus;
    private RelativeLayout rlAlarmSlider;
    private TextView tvAlarmSliderBtn;
    private TextView tvAlarmSliderText;
    /**
     * Pixel margin used twice: it sets when the hint text hides and how close to the right end a
     * release must land.
     */
    private final int diffX = 20;
    /**
     * Raw screen coordinates of the previous touch event, used to work out how far each move went.
     */
    private float lastY;
    private float lastX;
    /**
     * Target position of the button inside the track, read by setViewAnimator.
     */
    private float nextY;
    private float nextX;
    private AlarmState currentAlarmState;
    public SwitchStateListener mOnTouchCallback;

    public AlarmSliderView(Context context) {
        this(context, null);
    }

    public AlarmSliderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Until setAlarmStatus is called, getAlarmStatus reports DISARMED, even though no state
        // styling has been applied yet.
        currentAlarmState=AlarmState.ALARM_DISARMED;
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true puts the layout's views inside this LinearLayout; of
        // these, only the button gets a touch listener.
        View contentView = LayoutInflater.from(context).inflate(R.layout.Xo, this, true);
        llAlarmStatus = contentView.findViewById(R.id.QP);
        ivAlarmStatus = contentView.findViewById(R.id.iD);
        tvAlarmStatus = contentView.findViewById(R.id.HK0);
        rlAlarmSlider = contentView.findViewById(R.id.zi0);
        tvAlarmSliderBtn = contentView.findViewById(R.id.FK0);
        tvAlarmSliderBtn.setOnTouchListener(this);
        tvAlarmSliderText = contentView.findViewById(R.id.GK0);
    }

    /**
     * A zero-duration set moves the view to nextX/nextY in one step, so callers must set those
     * fields before calling.
     */
    private void setViewAnimator(View view) {

        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "y", view.getY(), nextY);
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "x", view.getX(), nextX);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animX, animY);
        set.setDuration(0);
        set.start();
    }

    public AlarmState getAlarmStatus() {
        return currentAlarmState;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a parent, such as a scroll container, from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                // Raw coordinates are relative to the screen, so moving the button does not
                // distort the measured drag distance.
                float diffx = lastX - event.getRawX();
                float diffy = lastY - event.getRawY();
                nextY = view.getY() - diffy;
                nextX = view.getX() - diffx;
                // Overrides the computed vertical position so the button moves only horizontally.
                nextY = 0;
                if (nextX < 0) {
                    nextX = 0;
                    tvAlarmSliderText.setVisibility(VISIBLE);
                } else if (nextX > rlAlarmSlider.getWidth() - view.getWidth()) {
                    nextX = rlAlarmSlider.getWidth() - view.getWidth();
                }

                // The hint stays visible until the button has moved more than 20 px from the left.
                if(nextX>diffX){
                    tvAlarmSliderText.setVisibility(INVISIBLE);
                }else{
                    tvAlarmSliderText.setVisibility(VISIBLE);
                }
                setViewAnimator(view);
                // Storing this event's position makes the next move's offset relative to this
                // event, not to the touch-down.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                // Applies the last position reached by dragging before checking whether the
                // release counts.
                setViewAnimator(view);
                // Button released near the end of the track: switch the state
                if(nextX>=rlAlarmSlider.getWidth() - view.getWidth()-diffX){
                    if(mOnTouchCallback!=null){
                        mOnTouchCallback.onSwitchState();
                    }
                }
                // The button snaps back to the start whether or not the swipe completed.
                nextX =0;
                nextY =0;
                tvAlarmSliderText.setVisibility(VISIBLE);
                setViewAnimator(view);
                // Lets the parent intercept touches again once the drag is over.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

            default:
                break;
        }
        return false;
    }

    public void setAlarmSliderBtnBg(int rdAlarm) {
        tvAlarmSliderBtn.setBackgroundResource(rdAlarm);
    }

    public void setAlarmSliderBtnText(String tvText) {
        tvAlarmSliderBtn.setText(tvText);
    }

    public void setAlarmSliderText(String tvText) {
        tvAlarmSliderText.setText(tvText);
    }

    /**
     * Only the three enum values are styled; the context supplies the localized strings.
     */
    public void setAlarmStatus(Context context,AlarmState mAlarmStatus) {
        this.currentAlarmState = mAlarmStatus;
        // In the cancel state the status row is hidden, so its icon and text are left unchanged.
        if (mAlarmStatus == AlarmState.ALARM_CANCEL) {
            llAlarmStatus.setVisibility(GONE);
            tvAlarmSliderBtn.setBackgroundResource(R.drawable.V6);
            tvAlarmSliderBtn.setText(context.getString(R.string.uy2));
            tvAlarmSliderText.setText(context.getString(R.string.pg2));
            tvAlarmSliderText.setTextColor(Color.parseColor("#16181F"));
            rlAlarmSlider.setBackgroundResource(R.drawable.k6);
        } else if (mAlarmStatus == AlarmState.ALARM_DISARMED) {
            llAlarmStatus.setVisibility(VISIBLE);
            ivAlarmStatus.setImageResource(R.drawable.KX);
            tvAlarmStatus.setText(context.getString(R.string.ag2));
            tvAlarmSliderBtn.setBackgroundResource(R.drawable.j6);
            tvAlarmSliderBtn.setText(context.getString(R.string.Of2));
            tvAlarmSliderText.setText(context.getString(R.string.Qg2));
            tvAlarmSliderText.setTextColor(Color.parseColor("#222528"));
            rlAlarmSlider.setBackgroundResource(R.drawable.l6);
        } else if (mAlarmStatus == AlarmState.ALARM_ARMED) {
            llAlarmStatus.setVisibility(VISIBLE);
            ivAlarmStatus.setImageResource(R.drawable.PX);
            tvAlarmStatus.setText(context.getString(R.string.Sf2));
            tvAlarmSliderBtn.setBackgroundResource(R.drawable.rb);
            tvAlarmSliderBtn.setText(context.getString(R.string.Xf2));
            tvAlarmSliderText.setText(context.getString(R.string.Rg2));
            tvAlarmSliderText.setTextColor(Color.parseColor("#222528"));
            rlAlarmSlider.setBackgroundResource(R.drawable.l6);
        }
    }

    /**
     * Replaces the icon set by setAlarmStatus until the next call to it.
     */
    public void setIvAlarmStatus(int rdDisarmedCar1) {
        ivAlarmStatus.setImageResource(rdDisarmedCar1);
    }

    public void setOnTouchCallback(SwitchStateListener mAlarmTouchListener) {
        this.mOnTouchCallback = mAlarmTouchListener;
    }

    public void setTvAlarmStatus(String tvStatusText) {
        tvAlarmStatus.setText(tvStatusText);
    }
}
