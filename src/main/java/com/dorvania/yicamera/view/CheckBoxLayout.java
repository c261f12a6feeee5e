/*
 * Builds a settings-style row: an optional left icon, a title with an optional subtitle that fills
 * the remaining width, an optional 1 px vertical divider, and a right icon whose selected flag
 * serves as the checked state. Everything is created once in initView from styled attributes.
 * Tapping the right icon toggles it and then notifies the CheckChangeListener. The layout's
 * setSelected and isSelected read and write that same icon without notifying. The getters for the
 * left icon, subtitle and line return null when the matching attribute is absent or turned off.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.ScreenUtil;

public class CheckBoxLayout extends LinearLayout {

    private TextView tvTitle;
    private TextView tvSubTitle;
    private ImageView ivLeftIcon;
    private ImageView ivRightIcon;
    private View lineView;

    public CheckBoxLayout(Context context) {
        this(context, null);
    }

    public CheckBoxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBoxLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(final Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Keeps the row at least 55 dp tall, even when there is no subtitle or icon.
        setMinimumHeight(ScreenUtil.dpToPx(55));

        // All attributes are read before recycle. The divider defaults to shown and the checked
        // state defaults to false.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.o7, 0, 0);
        Drawable leftIcon = ta.getDrawable(R.styleable.q7);
        Drawable rightIcon = ta.getDrawable(R.styleable.s7);
        String title = ta.getString(R.styleable.u7);
        String subTitle = ta.getString(R.styleable.t7);
        boolean showLine = ta.getBoolean(R.styleable.r7, true);
        boolean checked = ta.getBoolean(R.styleable.p7, false);
        ta.recycle();

        LinearLayout llContentLayout = new LinearLayout(context);
        llContentLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The same 10 dp is used as icon padding, as divider spacing and as the gap after the left
        // icon.
        int contentLayoutPadding = ScreenUtil.dpToPx(10);

        if (leftIcon != null) {
            ivLeftIcon = new ImageView(context);
            ivLeftIcon.setImageDrawable(leftIcon);
            ivLeftIcon.setPadding(0, contentLayoutPadding, 0, contentLayoutPadding);
            llContentLayout.addView(ivLeftIcon);
        }

        LinearLayout llTextLayout = new LinearLayout(context);
        llTextLayout.setOrientation(VERTICAL);

        tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setSingleLine();
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setTextColor(getResources().getColor(R.color.A0));

        llTextLayout.addView(tvTitle);

        if (subTitle != null) {
            tvSubTitle = new TextView(context);
            tvSubTitle.setText(subTitle);
            tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvSubTitle.setTextColor(getResources().getColor(R.color.L0));
            llTextLayout.addView(tvSubTitle);
        }

        // Zero width with weight 1 lets the text column take the leftover space, which pushes the
        // divider and the right icon to the right edge.
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        if (leftIcon != null) {
            textLayoutParams.leftMargin = contentLayoutPadding;
        }
        llContentLayout.addView(llTextLayout, textLayoutParams);

        if (showLine) {
            lineView = new View(context);
            lineView.setBackgroundColor(getResources().getColor(R.color.Pb));
            // The divider is 1 px wide and as tall as the row.
            LinearLayout.LayoutParams lineViewParams = new LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT);
            lineViewParams.leftMargin = contentLayoutPadding;
            llContentLayout.addView(lineView, lineViewParams);
        }

        //如果自定义了正确/错误为rightIcon，则使用自定义样式
        ivRightIcon = new ImageView(context);
        if (rightIcon != null) {
            ivRightIcon.setImageDrawable(rightIcon);
        } else {
            // Used when no right icon attribute is given; any checked appearance depends on how
            // this drawable renders the selected state.
            ivRightIcon.setImageResource(R.drawable.q30);
        }
        LinearLayout.LayoutParams rightIconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ivRightIcon.setPadding(contentLayoutPadding, contentLayoutPadding, contentLayoutPadding, contentLayoutPadding);
        llContentLayout.addView(ivRightIcon, rightIconParams);

        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentLayoutParams.topMargin = ScreenUtil.dpToPx(6);
        contentLayoutParams.bottomMargin = ScreenUtil.dpToPx(6);
        addView(llContentLayout, contentLayoutParams);

        // The initial state is applied before the click listener is attached, so the XML value
        // triggers no callback.
        ivRightIcon.setSelected(checked);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon toggles first, so the listener receives the new state.
                ivRightIcon.setSelected(!ivRightIcon.isSelected());
                if (cbListener != null)
                    cbListener.onCheckChanged(CheckBoxLayout.this, ivRightIcon.isSelected());
            }
        });
    }

    /**
     * May stay null; taps still toggle the icon, just without any notification.
     */
    public CheckChangeListener cbListener;

    public interface CheckChangeListener {
        void onCheckChanged(CheckBoxLayout vg, boolean isChecked);
    }

    public void setCheckBoxListener(CheckChangeListener lis) {
        cbListener = lis;
    }

    public TextView getTitle() {
        return tvTitle;
    }

    public TextView getSubTitle() {
        return tvSubTitle;
    }

    public ImageView getLeftIcon() {
        return ivLeftIcon;
    }

    public ImageView getRightIcon() {
        return ivRightIcon;
    }

    public View getLineView() {
        return lineView;
    }

    @Override
    public boolean isSelected() {
        // Reports the right icon's state, not this layout's own selected flag.
        return ivRightIcon.isSelected();
    }

    @Override
    public void setSelected(boolean selected) {
        // Does not call super and does not notify cbListener, so changes made in code are silent.
        ivRightIcon.setSelected(selected);
    }
}
