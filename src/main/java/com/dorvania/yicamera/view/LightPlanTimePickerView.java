/*
 * Builds a settings panel in code: a title bar with cancel and save actions and a center caption,
 * a row of scroll wheels with optional column labels and divider images, a clickable repeat-days
 * row, and an optional delete button. The constructor reads XML attributes into fields, and
 * generateContainerView then builds the containers from those fields. Wheels exist only after
 * setWheelDataSetAndLabels, which rebuilds every wheel through updateView and reports the wheels
 * to the scroll listener. Button clicks go to OnSelectActionListener, and the end of each wheel
 * scroll goes to OnWheelViewScrolledListener. resolveConstraint lets a caller keep an end wheel
 * ahead of a start wheel.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.PincodeUtil;
import com.syvolin.log.AntsLog;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.OnWheelScrollListener;

/**
 * Vertical LinearLayout whose children are re-added by updateBottomButton in an order set by
 * isBottomButton.
 */
public class LightPlanTimePickerView extends LinearLayout {
    private static final String TAG = "LightPlanTimePickerView";
    private TextView tvCenter;
    private LinearLayout centerContainer;
    private RelativeLayout topContainer;
    private RelativeLayout pickerViewContainer;
    private RelativeLayout bottomContainer;

    private String leftButtonText;
    private String rightButtonText;
    private String repeatLabel;
    private String repeatDays;
    /**
     * Caption placed between the wheels. It defaults to "~", so updateView draws two split
     * dividers unless the four-argument setter passes null or an empty string.
     */
    private String extraText = "~";

    /**
     * Only the value set by setWheelDataSetAndLabels drives the loop in updateView; the XML value
     * is overwritten there by the data set size.
     */
    private int pickerCount = 1;//时间选择器控件个数
    private int textColor = Color.BLACK;
    private int buttonTextColor = Color.RED;
    /**
     * Stored in pixels and applied to the wheel label text views with COMPLEX_UNIT_PX when
     * updateView builds them.
     */
    private float textSize = sp2Px(14);
    /**
     * true ：按钮栏在选择器控件的底部
     * false ：按钮栏在选择器控件的顶部
     */
    private boolean isBottomButton;
    /**
     * 循环滚动
     */
    private boolean isCyclic;
    /**
     * 是否显示删除按钮
     */
    private boolean isShowDelete;
    /**
     * 是否显示重复时间
     */
    private boolean showRepeatDay;
    private TextView tvLeft, tvRight;
    private TextView tvRepeatLabel, tvRepeatDays;
    private TextView tvDelete;

    private OnSelectActionListener onSelectActionListener;
    private OnWheelViewScrolledListener mOnWheelViewScrolledListener;

    /**
     * These lists are created anew on each setWheelDataSetAndLabels call and stay null before it,
     * so getters that read them need that call first.
     */
    private List<WheelView> wheelViews;
    private List<String> wheelLabels;
    private List<Integer> defaultSelectedPositions;
    private List<String[]> wheelDataSet;
    private List<ArrayWheelAdapter<String>> wheelAdapters;
    private List<TextView> wheelLabelTextViews;

    /**
     * Layout params kept as fields so that updateBottomButton can re-add the containers with the
     * same margins, and setShowRepeatDay can change the picker bottom margin later.
     */
    LinearLayout.LayoutParams pickerViewParams;
    LinearLayout.LayoutParams bottomParams;
    LinearLayout.LayoutParams tvDeleteParams;

    /**
     * Passes null attributes, so every styled attribute falls back to its default in initView.
     */
    public LightPlanTimePickerView(Context context) {
        this(context, null);
    }

    /**
     * One listener object is shared by all wheels. It acts only when a scroll finishes and hands
     * over the whole wheel list, so the receiver can compare columns, for example by calling
     * resolveConstraint.
     */
    private OnWheelScrollListener wheelScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // The listener is attached only inside updateView, after wheelDataSet is assigned, so
            // the isEmpty call does not meet a null list here.
            if (!wheelDataSet.isEmpty() && mOnWheelViewScrolledListener != null)
                mOnWheelViewScrolledListener.onWheelViewScrolled(wheelViews);
        }
    };


    public LightPlanTimePickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightPlanTimePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }


    /**
     * Every field must be read before generateContainerView, because the child views copy their
     * text, colors and flags from these fields when they are built.
     */
    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LightPlanTimePickerView);
        leftButtonText = a.getString(R.styleable.LightPlanTimePickerView_leftButtonText);
        rightButtonText = a.getString(R.styleable.LightPlanTimePickerView_rightButtonText);
        pickerCount = a.getInt(R.styleable.LightPlanTimePickerView_pickerCount, 1);
        textColor = a.getColor(R.styleable.LightPlanTimePickerView_textColor, Color.BLACK);
        // getDimension returns pixels; the fallback is the same sp-scaled value the field starts
        // with.
        textSize = a.getDimension(R.styleable.LightPlanTimePickerView_textSize, sp2Px(14));
        repeatLabel = a.getString(R.styleable.LightPlanTimePickerView_repeatLabel);
        showRepeatDay = a.getBoolean(R.styleable.LightPlanTimePickerView_showRepeatDay, false);
        // The default is the textColor just read above, so the buttons match the body text unless
        // a separate color is given.
        buttonTextColor = a.getColor(R.styleable.LightPlanTimePickerView_buttonTextColor, textColor);
        repeatDays = a.getString(R.styleable.LightPlanTimePickerView_repeatDays);
        isBottomButton = a.getBoolean(R.styleable.LightPlanTimePickerView_isBottomButton, false);
        isCyclic = a.getBoolean(R.styleable.LightPlanTimePickerView_isCyclic, false);
        // Releases the TypedArray after all values are copied into fields; none may be read after
        // this.
        a.recycle();
        setOrientation(LinearLayout.VERTICAL);
        generateContainerView();
    }

    public void setOnSelectActionListener(OnSelectActionListener onSelectActionListener) {
        this.onSelectActionListener = onSelectActionListener;
    }

    public void setOnWheelViewScrolledListener(OnWheelViewScrolledListener onWheelViewScrolledListener) {
        this.mOnWheelViewScrolledListener = onWheelViewScrolledListener;
    }


    /**
     * Truncates toward zero. For example, 15 dp at density 2.75 gives 41.25, stored as 41 px.
     */
    private int dp2Px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    private float sp2Px(float dpValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dpValue, getResources().getDisplayMetrics()));
    }

    /**
     * Builds the top bar, picker container, repeat row and delete button but attaches none of
     * them. Attaching is left to updateBottomButton at the end, so layout order is decided in one
     * place.
     */
    private void generateContainerView() {
        /*顶部*/
        topContainer = new RelativeLayout(getContext());
        tvLeft = new TextView(getContext());
        // Ids are needed because tvCenter's RIGHT_OF and LEFT_OF rules refer to the two button
        // ids.
        tvLeft.setId(R.id.tv_left);
        tvLeft.setText(leftButtonText);
        tvLeft.setTextColor(buttonTextColor);
        // Clicks are ignored while no OnSelectActionListener is set; each callback receives this
        // view so one listener can serve several pickers.
        tvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectActionListener != null) {
                    onSelectActionListener.onCancel(LightPlanTimePickerView.this);
                }
            }
        });
        RelativeLayout.LayoutParams tvLeftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tvLeftParams.addRule(RelativeLayout.CENTER_VERTICAL);

        tvRight = new TextView(getContext());
        tvRight.setId(R.id.tv_right);
        tvRight.setText(rightButtonText);
        tvRight.setTextColor(buttonTextColor);
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectActionListener != null) {
                    onSelectActionListener.onSave(LightPlanTimePickerView.this);
                }
            }
        });
        RelativeLayout.LayoutParams tvRightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tvRightParams.addRule(RelativeLayout.CENTER_VERTICAL);

        tvCenter = new TextView(getContext());
        // Two minimum lines keep the top bar the same height whether the caption is short, long or
        // empty.
        tvCenter.setMinLines(2);
        tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        tvCenter.setTextColor(buttonTextColor);
        tvCenter.setGravity(Gravity.CENTER);
        tvCenter.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams tvCenterParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Centering plus the side rules keep the caption between the two buttons, with 8 dp clear
        // on each side, instead of overlapping them.
        tvCenterParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvCenterParams.addRule(RelativeLayout.RIGHT_OF, tvLeft.getId());
        tvCenterParams.addRule(RelativeLayout.LEFT_OF, tvRight.getId());
        tvCenterParams.leftMargin = dp2Px(8);
        tvCenterParams.rightMargin = dp2Px(8);

        topContainer.addView(tvLeft, tvLeftParams);
        topContainer.addView(tvRight, tvRightParams);
        topContainer.addView(tvCenter, tvCenterParams);
        topContainer.setPadding(dp2Px(15), dp2Px(15), dp2Px(15), dp2Px(15));

        /*中间滚轮控件*/
        pickerViewContainer = new RelativeLayout(getContext());
        pickerViewContainer.setGravity(Gravity.CENTER);
        pickerViewContainer.setBackground(getResources().getDrawable(R.drawable.bg_picker_view));
        pickerViewContainer.setPadding(0, dp2Px(15), 0, dp2Px(15));
        pickerViewParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerViewParams.rightMargin = dp2Px(15);
        pickerViewParams.leftMargin = dp2Px(15);

        // Horizontal row that holds one vertical label-plus-wheel column per data array;
        // updateView fills it and adds it to the picker container.
        centerContainer = new LinearLayout(getContext());
        centerContainer.setOrientation(LinearLayout.HORIZONTAL);
        centerContainer.setGravity(Gravity.CENTER);


        /*重复时间*/
        bottomContainer = new RelativeLayout(getContext());
        tvRepeatLabel = new TextView(getContext());
        tvRepeatLabel.setGravity(Gravity.CENTER);
        tvRepeatLabel.setText(repeatLabel);
        tvRepeatLabel.setTextColor(getResources().getColor(R.color.picker_label_color));
        tvRepeatLabel.setTextSize(14);
        tvRepeatLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams tvRepeatLabelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvRepeatLabelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tvRepeatLabelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bottomContainer.addView(tvRepeatLabel, tvRepeatLabelParams);

        tvRepeatDays = new TextView(getContext());
        tvRepeatDays.setTextSize(12);
        tvRepeatDays.setText(repeatDays);
        tvRepeatDays.setTextColor(getResources().getColor(R.color.repeat_days_color));
        // The second call wins, so the repeat-days text shows textColor.
        tvRepeatDays.setTextColor(textColor);
        tvRepeatDays.setGravity(Gravity.CENTER);
        // The right-side compound drawable puts an arrow after the text, marking the row as
        // tappable.
        tvRepeatDays.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);//以图片箭头代替“...”：textView_Left Drawable Drawable textView_Right。
        tvRepeatDays.setCompoundDrawablePadding(dp2Px(5));//图片和文字间距
        RelativeLayout.LayoutParams tvReapeatDaysParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvReapeatDaysParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tvReapeatDaysParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bottomContainer.addView(tvRepeatDays, tvReapeatDaysParams);
        bottomContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_round_item));
        bottomContainer.setPadding(dp2Px(15), dp2Px(10), dp2Px(15), dp2Px(10));
        // The whole row is the touch target, so tapping the label or the days text both report
        // onRepeatDayClicked.
        bottomContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectActionListener != null) {
                    onSelectActionListener.onRepeatDayClicked(LightPlanTimePickerView.this);
                }
            }
        });
        bottomParams = generateDefaultLayoutParams();
        bottomParams.height = dp2Px(48);
        bottomParams.bottomMargin = dp2Px(15);
        bottomParams.topMargin = dp2Px(15);
        bottomParams.rightMargin = dp2Px(15);
        bottomParams.leftMargin = dp2Px(15);

        // The initial visibility comes from the showRepeatDay attribute; setShowRepeatDay can
        // change it later.
        if (showRepeatDay) {
            bottomContainer.setVisibility(VISIBLE);
        } else {
            bottomContainer.setVisibility(GONE);
        }

        /*删除按钮*/
        tvDelete = new TextView(getContext());
        tvDelete.setBackground(getResources().getDrawable(R.drawable.bg_round_item));
        tvDelete.setTextColor(getResources().getColor(R.color.delete_text_color));
        tvDelete.setTextSize(14);
        tvDelete.setGravity(Gravity.CENTER);
        tvDelete.setText(getResources().getString(R.string.delete));
        // A fixed 48 dp height with MATCH_PARENT width, and 30 dp above to set it apart from the
        // rows above.
        tvDeleteParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2Px(48));
        tvDeleteParams.bottomMargin = dp2Px(15);
        tvDeleteParams.topMargin = dp2Px(30);
        tvDeleteParams.rightMargin = dp2Px(15);
        tvDeleteParams.leftMargin = dp2Px(15);
        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectActionListener != null) {
                    onSelectActionListener.onDelete(LightPlanTimePickerView.this);
                }
            }
        });

        updateBottomButton();
    }

    /**
     * Clears all children first so that repeated calls, including each one from updateView, never
     * add a container twice.
     */
    private void updateBottomButton() {
        /* add container views into main container for display*/
        removeAllViews();
        if (isBottomButton) {
            addView(pickerViewContainer, pickerViewParams);
            addView(bottomContainer, bottomParams);
            // With buttons at the bottom, the order becomes wheels, repeat row, then the button
            // bar.
            addView(topContainer, generateDefaultLayoutParams());//top at the bottom;
        } else {
            addView(topContainer, generateDefaultLayoutParams());
            addView(pickerViewContainer, pickerViewParams);
            addView(bottomContainer, bottomParams);
        }
        // isShowDelete is read only here, so setIsShowDelete has effect only at the next call,
        // which happens inside setWheelDataSetAndLabels.
        if (isShowDelete) {
            addView(tvDelete, tvDeleteParams);
        }
    }

    /**
     * Stores the caption before delegating, because updateView reads extraText while rebuilding.
     */
    public void setWheelDataSetAndLabels(List<String[]> wheelDataSet,
                                         List<String> wheelLabels, List<Integer> defaultSelectedPositions,
                                         final String extraText) {
        this.extraText = extraText;
        setWheelDataSetAndLabels(wheelDataSet, wheelLabels, defaultSelectedPositions);
    }

    /**
     * The data set must not be null, as size() is called on it. Each array becomes one wheel, and
     * pickerCount follows the list size. With an empty list no wheel is built and the scroll
     * listener is not called.
     */
    public void setWheelDataSetAndLabels(List<String[]> wheelDataSet,
                                         List<String> wheelLabels, List<Integer> defaultSelectedPositions) {
        this.wheelDataSet = wheelDataSet;
        this.wheelLabels = wheelLabels;
        wheelViews = new ArrayList<>();
        wheelAdapters = new ArrayList<>();
        wheelLabelTextViews = new ArrayList<>();
        this.pickerCount = wheelDataSet.size();
        this.defaultSelectedPositions = defaultSelectedPositions;
        // The listener is called once right after building, so the receiver sees the starting
        // positions before any user scroll.
        updateView();
        if (!wheelDataSet.isEmpty() && mOnWheelViewScrolledListener != null)
            mOnWheelViewScrolledListener.onWheelViewScrolled(wheelViews);
    }

    /**
     * Rebuilds the picker area from scratch on each call. Older WheelView objects are dropped
     * along with their containers, and new ones are kept in the fresh wheelViews list.
     */
    private void updateView() {

        /**
         * Please call updateBottomButton() before add wheel view dataset.
         */
        updateBottomButton();
        // Both containers are emptied so that a second data set replaces the first instead of
        // stacking.
        pickerViewContainer.removeAllViews();
        centerContainer.removeAllViews();

        if (!TextUtils.isEmpty(extraText)) {
            TextView vsTextView = new TextView(getContext());
            vsTextView.setId(R.id.tv_extra_text);
            vsTextView.setText(extraText);
            vsTextView.setTextColor(getResources().getColor(R.color.picker_label_color));

            RelativeLayout.LayoutParams tvVsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            tvVsParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            pickerViewContainer.addView(vsTextView, tvVsParams);

            ImageView dividerLineLeft = new ImageView(getContext());
            dividerLineLeft.setImageResource(R.drawable.bg_picker_divider);
            // A label row adds 40 dp above each wheel, so the divider moves down by the same
            // amount. With labels the top margin is 40 + 57 = 97 dp, and without them it is 57 dp.
            int extraMarginTop = 0;
            if (wheelLabels != null) {
                extraMarginTop = dp2Px(40);
            }
            // Width 300 and margin 30 are raw pixels, not dp, so these divider images do not scale
            // with screen density.
            RelativeLayout.LayoutParams dividerLineLeftParams = new RelativeLayout.LayoutParams(300, dp2Px(36));
            // The left divider is placed against the left edge of the caption text, and the right
            // divider mirrors it on the other side.
            dividerLineLeftParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_extra_text);
            dividerLineLeftParams.rightMargin = 30;
            dividerLineLeftParams.topMargin = extraMarginTop + dp2Px(57);
            pickerViewContainer.addView(dividerLineLeft, dividerLineLeftParams);

            ImageView dividerLineRight = new ImageView(getContext());
            dividerLineRight.setImageResource(R.drawable.bg_picker_divider);
            RelativeLayout.LayoutParams dividerLineRightParams = new RelativeLayout.LayoutParams(300, dp2Px(36));
            dividerLineRightParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_extra_text);
            dividerLineRightParams.leftMargin = 30;
            dividerLineRightParams.topMargin = extraMarginTop + dp2Px(57);
            pickerViewContainer.addView(dividerLineRight, dividerLineRightParams);
        } else {
            // Without a caption, a single divider spans the container width less 15 dp on each
            // side.
            ImageView dividerLine = new ImageView(getContext());
            dividerLine.setImageResource(R.drawable.bg_picker_divider);
            int extraMarginTop = 0;
            if (wheelLabels != null) {
                extraMarginTop = dp2Px(40);
            }
            LinearLayout.LayoutParams dividerLineParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2Px(36));
            dividerLineParams.leftMargin = dp2Px(15);
            dividerLineParams.rightMargin = dp2Px(15);
            dividerLineParams.topMargin = extraMarginTop + dp2Px(57);
            pickerViewContainer.addView(dividerLine, dividerLineParams);
        }

        for (int i = 0; i < pickerCount; i++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(VERTICAL);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView tvWheelLabel = new TextView(getContext());
            tvWheelLabel.setTextColor(textColor);
            tvWheelLabel.setGravity(Gravity.CENTER);
            // Labels are used only when their count equals the wheel count; otherwise each label
            // is empty. A text view is still made and kept, so getWheelLabel indexes line up with
            // wheels.
            tvWheelLabel.setText(wheelLabels != null && wheelLabels.size() == pickerCount ? wheelLabels.get(i) : "");
            tvWheelLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            wheelLabelTextViews.add(tvWheelLabel);

            LinearLayout.LayoutParams wheelLbael = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2Px(40));
            // The label row is attached only when a label list was given, which matches the 40 dp
            // divider shift above.
            if (wheelLabels != null) {
                linearLayout.addView(tvWheelLabel, wheelLbael);
            }

            ArrayWheelAdapter<String> wheelStringArrayAdapter = new ArrayWheelAdapter<>(getContext(), wheelDataSet.get(i));
            wheelAdapters.add(wheelStringArrayAdapter);

            WheelView wheelView = new WheelView(getContext());
            LinearLayout.LayoutParams wheelViewParams = new LinearLayout.LayoutParams(150, dp2Px(150));
            wheelView.setViewAdapter(wheelStringArrayAdapter);
            // Given positions are used only when their count matches the wheel count. Otherwise
            // each wheel starts on its middle item, for example index 12 for 24 entries, or 30 for
            // 60.
            if (defaultSelectedPositions != null && !defaultSelectedPositions.isEmpty() && defaultSelectedPositions.size() == pickerCount) {
                wheelView.setCurrentItem(defaultSelectedPositions.get(i));
            } else if (wheelDataSet != null && !wheelDataSet.isEmpty() && wheelDataSet.size() == pickerCount) {
                wheelView.setCurrentItem(wheelDataSet.get(i).length / 2);
            }
            // Cyclic mode is applied only here, so setCyclic affects wheels built by a later
            // setWheelDataSetAndLabels call.
            wheelView.setCyclic(isCyclic);
            wheelView.addScrollingListener(wheelScrollListener);
            wheelViews.add(wheelView);

            linearLayout.addView(wheelView, wheelViewParams);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(150, LayoutParams.WRAP_CONTENT);

            // With four columns, 40 px on each side of the middle opens an 80 px gap between the
            // second and third columns, giving two pairs.
            if (pickerCount == 4) {
                if (i == 1) {
                    linearLayoutParams.rightMargin = 40;
                } else if (i == 2) {
                    linearLayoutParams.leftMargin = 40;
                }
            }
            centerContainer.addView(linearLayout, linearLayoutParams);
        }
        // A fixed width of 680 px, centered horizontally, for the row of wheel columns.
        RelativeLayout.LayoutParams centerContainerParams = new RelativeLayout.LayoutParams(680, ViewGroup.LayoutParams.WRAP_CONTENT);
        centerContainerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pickerViewContainer.addView(centerContainer, centerContainerParams);
    }


    public RelativeLayout getTopContainer() {
        return topContainer;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public List<WheelView> getWheelViews() {
        return wheelViews;
    }

    public RelativeLayout getBottomContainer() {
        return bottomContainer;
    }

    public TextView getTvRepeatLabel() {
        return tvRepeatLabel;
    }

    public TextView getTvRepeatDays() {
        return tvRepeatDays;
    }

    /**
     * The position follows the order of wheelDataSet. Calling this before any data set is given
     * fails, because the list is still null.
     */
    public TextView getWheelLabel(int position) {
        return wheelLabelTextViews.get(position);
    }

    public void setIsShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
    }

    /**
     * Besides showing or hiding the repeat row, this sets a 30 dp bottom margin under the picker
     * when the row is hidden and none when it is shown. The margin goes on the same params object
     * that updateBottomButton reuses.
     */
    public void setShowRepeatDay(boolean showRepeatDay) {
        this.showRepeatDay = showRepeatDay;
        if (showRepeatDay) {
            bottomContainer.setVisibility(VISIBLE);
        } else {
            bottomContainer.setVisibility(GONE);
        }
        if (!showRepeatDay) {
            pickerViewParams.bottomMargin = DisplayUtil.dpToPx(30);
        } else {
            pickerViewParams.bottomMargin = 0;
        }
    }

    /**
     * Only stored; the container order changes at the next updateBottomButton call, which comes
     * from setWheelDataSetAndLabels.
     */
    public void setBottomButton(boolean bottomButton) {
        isBottomButton = bottomButton;
    }

    public void setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
        tvLeft.setText(leftButtonText);
    }

    public void setRepeatLabel(String repeatLabel) {
        this.repeatLabel = repeatLabel;
        tvRepeatLabel.setText(repeatLabel);
    }

    /**
     * The field keeps the raw string, while the view shows the text returned by
     * PincodeUtil.formatRepeatDays. The XML value set in generateContainerView is shown without
     * formatting.
     */
    public void setRepeatDays(String repeatDays) {
        this.repeatDays = repeatDays;
        tvRepeatDays.setText(PincodeUtil.formatRepeatDays(getContext(), repeatDays));
    }

    public void setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
        tvRight.setText(rightButtonText);
    }

    public void setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
        tvLeft.setTextColor(buttonTextColor);
        tvRight.setTextColor(buttonTextColor);
    }

    /**
     * Existing wheel labels keep their old color; the new value reaches label views only when
     * updateView builds them again.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        tvRepeatDays.setTextColor(textColor);
        tvRepeatLabel.setTextColor(textColor);
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
    }

    /**
     * Each callback receives the picker itself, so a listener serving several pickers can tell
     * them apart and read getSelectedPositions.
     */
    public interface OnSelectActionListener {
        void onCancel(LightPlanTimePickerView timePickerView);

        void onRepeatDayClicked(LightPlanTimePickerView timePickerView);

        void onSave(LightPlanTimePickerView timePickerView);

        void onDelete(LightPlanTimePickerView timePickerView);
    }

    /**
     * The same number is also stored for wheel labels made by a later updateView call; labels
     * already built keep their size.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        tvRepeatLabel.setTextSize(textSize);
        tvRepeatDays.setTextSize(textSize);
        tvLeft.setTextSize(textSize);
        tvRight.setTextSize(textSize);
    }

    public void setCenterText(String centerText) {
        this.tvCenter.setText(centerText);
    }

    public void setCenterTextColor(@ColorInt int centerTextColor) {
        this.tvCenter.setTextColor(centerTextColor);
    }

    public void setCenterTextSize(float textSize) {
        this.tvCenter.setTextSize(textSize);
    }

    /**
     * Returns a new list of current item indexes in wheel order, so changing it does not move any
     * wheel.
     */
    public List<Integer> getSelectedPositions() {
        List<Integer> selectedPositions = new ArrayList<>();
        for (int i = 0; i < wheelViews.size(); i++) {
            selectedPositions.add(wheelViews.get(i).getCurrentItem());
        }
        return selectedPositions;
    }

    public interface OnWheelViewScrolledListener {
        void onWheelViewScrolled(List<WheelView> wheelViews);
    }

    /**
     * Keeps the end wheel after the start wheel. When the end index is at or before the start
     * index, it scrolls the end to start + 1, for example start 5, end 3, giving a scroll of 3 to
     * index 6. If start is on the last item of the first array, for example 23 of 24, the end
     * scrolls back to index 0.
     */
    public void resolveConstraint(WheelView wheelViewStart, WheelView wheelViewEnd) {
        AntsLog.d(TAG, " wheelViewStart.getCurrentItem(): " + wheelViewStart.getCurrentItem() + " wheelViewEnd.getCurrentItem(): " + wheelViewEnd.getCurrentItem());
        if (wheelViewEnd.getCurrentItem() <= wheelViewStart.getCurrentItem()) {
            // The last index is taken from the first data array, so this rule assumes the start
            // wheel is built from that array.
            if (wheelViewStart.getCurrentItem() == wheelDataSet.get(0).length - 1)
                wheelViewEnd.scroll(-wheelViewEnd.getCurrentItem(), 500);
            else
                wheelViewEnd.scroll(wheelViewStart.getCurrentItem() - wheelViewEnd.getCurrentItem() + 1, 500);
        }
    }

    /**
     * Clears any running animation on the caption first, then sets its visibility.
     */
    public void setCenterTextViewVisibility(int visibility) {
        tvCenter.clearAnimation();
        tvCenter.setVisibility(visibility);
    }
}
