package com.dorvania.yicamera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.ScreenUtil;

/**
 * One row of a settings list: an optional left icon, a title with a subtitle under it, a
 * description on the right (a round picture when the row gives android:src) and an indicator at the end. The indicator is a zjSwitch when the
 * layout marks the row android:checkable="true" (its android:checked is the first state), else the
 * arrow ImageView.
 */
public class LabelLayout extends LinearLayout {

    private static final int[] INDICATOR_ATTRS = {android.R.attr.checkable, android.R.attr.checked};
    /** A row whose layout gives android:src shows that picture, round, as its description (the account avatar row). */
    private static final int[] DESCRIPTION_ATTRS = {android.R.attr.src};

    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private View descriptionView;
    private View indicatorView;
    private TextView badgeView;

    public LabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(ScreenUtil.dpToPx(55));
        int padding = ScreenUtil.dpToPx(10);

        TypedArray ta = context.obtainStyledAttributes(attrs, INDICATOR_ATTRS);
        boolean checkable = ta.getBoolean(0, false);
        boolean checked = ta.getBoolean(1, false);
        ta.recycle();

        // The icon shows once the code gives it a picture (the profile's invite dot).
        iconView = new ImageView(context) {
            @Override
            public void setImageResource(int resId) {
                super.setImageResource(resId);
                setVisibility(resId == 0 ? GONE : VISIBLE);
            }
        };
        iconView.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.rightMargin = padding;
        addView(iconView, iconParams);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(getResources().getColor(R.color.A0));
        textLayout.addView(titleView);
        subtitleView = new TextView(context);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subtitleView.setTextColor(getResources().getColor(R.color.L0));
        subtitleView.setVisibility(GONE);
        // The subtitle line shows only while it has text, however the text is set.
        subtitleView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                subtitleView.setVisibility(s.length() == 0 ? GONE : VISIBLE);
            }
        });
        textLayout.addView(subtitleView);
        // The text column takes the free width, which pushes description and indicator to the end.
        addView(textLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));

        TypedArray da = context.obtainStyledAttributes(attrs, DESCRIPTION_ATTRS);
        int descriptionImage = da.getResourceId(0, 0);
        da.recycle();
        if (descriptionImage != 0) {
            CircularImageView descriptionImageView = new CircularImageView(context);
            descriptionImageView.setImageResource(descriptionImage);
            descriptionView = descriptionImageView;
        } else {
            TextView descriptionTextView = new TextView(context);
            descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            descriptionTextView.setTextColor(getResources().getColor(R.color.L0));
            descriptionView = descriptionTextView;
        }
        LayoutParams descriptionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descriptionParams.leftMargin = padding;
        addView(descriptionView, descriptionParams);

        if (checkable) {
            CompoundButton switchView = newSwitchView(context);
            switchView.setChecked(checked);
            indicatorView = switchView;
        } else {
            ImageView arrowView = new ImageView(context);
            arrowView.setImageResource(R.drawable.cloud_ex_ability_arrow);
            indicatorView = arrowView;
        }
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.leftMargin = padding;
        addView(indicatorView, indicatorParams);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    public View getDescriptionView() {
        return descriptionView;
    }

    /**
     * The switch of a checkable row: this package's zjSwitch; a module's LabelLayout gives its own.
     */
    protected CompoundButton newSwitchView(Context context) {
        return new zjSwitch(context);
    }

    public View getIndicatorView() {
        return indicatorView;
    }

    /**
     * The small tag shown before the description; made on first use, hidden until a caller shows it.
     */
    public TextView getBadgeView() {
        if (badgeView == null) {
            badgeView = new TextView(getContext());
            badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            badgeView.setVisibility(GONE);
            addView(badgeView, indexOfChild(descriptionView));
        }
        return badgeView;
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
    }

    /**
     * Enables or disables the row together with everything in it.
     */
    public void setLayoutEnable(boolean enable) {
        setEnabled(enable);
        setChildrenEnabled(this, enable);
    }

    private static void setChildrenEnabled(LinearLayout layout, boolean enable) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof LinearLayout) {
                setChildrenEnabled((LinearLayout) child, enable);
            }
        }
    }
}
