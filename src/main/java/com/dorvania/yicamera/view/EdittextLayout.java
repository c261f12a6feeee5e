/*
 * Builds a labelled text field as one vertical view: a horizontal row followed by a 1-pixel
 * underline. The row holds an optional left icon, a cell where the EditText and a hidden error
 * TextView overlap, an optional password-strength text and icon, and up to two right icons. The
 * constructor reads styled attributes once to decide which parts exist, then wires listeners by
 * input mode: a clear button (0), a masked password with a visibility toggle, a strength indicator
 * or a clear button (1), or a phone keypad (3). startErrorAnimation swaps the field for the error
 * text and uses mHandler to restore it later. Static accessors expose the private children of a
 * given instance.
 */
package com.dorvania.yicamera.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.ValidatorUtil;

import app.config.CountryManager;

import java.lang.reflect.Field;

public class EdittextLayout extends LinearLayout {

    /**
     * Created on every constructor path, so it is never null once construction ends.
     */
    private EditText mEdittext;
    /**
     * Null unless the left-icon drawable attribute is supplied; the same holds for rightIcon,
     * rightIcon2 and the password-type pair.
     */
    private ImageView leftIcon;
    /**
     * In mode 0 it clears the text; in mode 1 it toggles masking, and its selected state means the
     * password is shown as plain text.
     */
    private ImageView rightIcon;
    private View lineView;
    /**
     * Optional; the eye click handler checks for null before notifying it.
     */
    private PasswordEyeClickListener mClickListener;
    /**
     * Acts as a clear button only in mode 1, and only when no password-type icon exists.
     */
    private ImageView rightIcon2;
    /**
     * passwordTypeIcon and passwordTypeText are created together, only when the password-type
     * drawable attribute is given.
     */
    private ImageView passwordTypeIcon;
    private TextView passwordTypeText;


    private Context mContext;
    /**
     * Shares the RelativeLayout cell and layout params with mEdittext, so the two overlap; only
     * startErrorAnimation makes it visible.
     */
    private TextView errorText;
    /**
     * Holds the delayed restore posted by startErrorAnimation, which clears it first on every
     * call.
     */
    Handler mHandler = new Handler();

    public EdittextLayout(Context context) {
        // With null attrs every attribute read below falls back to its default value.
        this(context, null, 0);
    }

    public EdittextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceType")
    public EdittextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        // 50dp converted to pixels.
        setMinimumHeight(DisplayUtil.dpToPx(50.0F));
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.jl);
        String errormsg = null;
        String hint = ta.getString(R.styleable.pl);
        errormsg = ta.getString(R.styleable.kl);
        Drawable leftIconD = ta.getDrawable(R.styleable.rl);
        Drawable rightIconD = ta.getDrawable(R.styleable.vl);
        Drawable rightIconD2 = ta.getDrawable(R.styleable.wl);
        Drawable errorIconD = ta.getDrawable(R.styleable.ml);
        Drawable passwordTypeIconD = ta.getDrawable(R.styleable.ul);
        int hintTextColor = ta.getColor(R.styleable.ql, getResources().getColor(R.color.G5));
        int highlightColor = ta.getColor(R.styleable.ol, getResources().getColor(R.color.X3));
        int lineColor = ta.getColor(R.styleable.tl, getResources().getColor(R.color.h6));
        // When showLine is false the underline is still added, just painted with R.color.wx
        // instead of the line colour.
        boolean showLine = ta.getBoolean(R.styleable.sl, true);
        if (!showLine) {
            lineColor = getResources().getColor(R.color.wx);
        }
        int textColor = ta.getColor(R.styleable.xl, getResources().getColor(R.color.G3));
        int errorTextColor = ta.getColor(R.styleable.ll, getResources().getColor(R.color.Ja));
        // 0 wires a clear button, 1 a password field, 3 a phone keypad; any other value keeps the
        // default input type and wires no listeners.
        int inputMode = ta.getInt(R.styleable.Al, 0);
        // Read as a plain int and applied as sp, so the default gives 14sp text and 15sp error
        // text.
        int textSize = ta.getInt(R.styleable.zl, 14);
        int errorTextSize = ta.getInt(R.styleable.nl, 15);
        boolean isFillHeight = ta.getBoolean(R.styleable.yl, false);
        // Every attribute has been copied into locals, so the array is not needed after this.
        ta.recycle();
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        // 15dp in pixels, reused for icon padding, the field's bottom margin and the error icon's
        // drawable padding.
        int space = DisplayUtil.dpToPx(15.0F);
        if (leftIconD != null) {
            leftIcon = new ImageView(context);
            leftIcon.setImageDrawable(leftIconD);
            leftIcon.setPadding(0, space, space, space);
            ll.addView(leftIcon);
        }
        this.mEdittext = new EditText(context);
        mEdittext.setHintTextColor(hintTextColor);
        mEdittext.setHighlightColor(highlightColor);
        mEdittext.setSingleLine();
        if (!TextUtils.isEmpty(hint)) {
            mEdittext.setHint(hint);
        }
        mEdittext.setTextColor(textColor);
        mEdittext.setBackgroundColor(getResources().getColor(R.color.rx));
        mEdittext.setPadding(0, 0, 0, 0);
        mEdittext.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mEdittext.setBackgroundColor(getResources().getColor(R.color.wx));
        // Passes a drawable resource id, which changeCursorColor writes into the cursor drawable
        // field.
        changeCursorColor(mEdittext, R.drawable.Wt);
        RelativeLayout rl = new RelativeLayout(context);
        // One params object serves both children of rl, so the field and error text occupy the
        // same area with a 15dp bottom margin.
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp2.setMargins(0, 0, 0, space);
        errorText = new TextView(context);
        errorText.setVisibility(GONE);
        errorText.setText(errormsg);
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, errorTextSize);
        errorText.setTextColor(errorTextColor);
        try {
            // Falls back to the built-in error icon; if loading throws, errorIconD stays null and
            // the error text has no icon.
            if (errorIconD == null) {
                errorIconD = getResources().getDrawable(R.drawable.KJ);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        errorText.setCompoundDrawablePadding(space);
        errorText.setCompoundDrawablesWithIntrinsicBounds(errorIconD, null, null, null);
        // Fill-height mode stretches both overlapped views to the cell height, drops the margin
        // and centres their text vertically.
        if (isFillHeight) {
            lp2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp2.setMargins(0, 0, 0, 0);
            mEdittext.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            errorText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        rl.addView(this.mEdittext, lp2);
        rl.addView(errorText, lp2);
        // Zero width with weight 1 lets the field cell take whatever width the icons leave.
        LinearLayout.LayoutParams edtLLlp2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        if (isFillHeight) {
            edtLLlp2.height = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        ll.addView(rl, edtLLlp2);
        if (passwordTypeIconD != null) {
            passwordTypeText = new TextView(context);
            passwordTypeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
            passwordTypeText.setPadding(0, space, 0, space);
            passwordTypeIcon = new ImageView(context);
            passwordTypeIcon.setImageDrawable(passwordTypeIconD);
            // The bottom padding is 6dp more than the top.
            passwordTypeIcon.setPadding(DisplayUtil.dpToPx(4.0F), space, 0, DisplayUtil.dpToPx(6.0F) + space);
            ll.addView(passwordTypeText);
            ll.addView(passwordTypeIcon);
        }
        // 10dp in pixels, padding every side of both right icons.
        int space2 = DisplayUtil.dpToPx(10.0F);
        // Add order places rightIcon2 to the left of rightIcon, both after the strength indicator.
        if (rightIconD2 != null) {
            rightIcon2 = new ImageView(context);
            rightIcon2.setImageDrawable(rightIconD2);
            rightIcon2.setPadding(space2, space2, space2, space2);
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp3.gravity = Gravity.CENTER_VERTICAL;
            ll.addView(rightIcon2, lp3);
        }
        if (rightIconD != null) {
            rightIcon = new ImageView(context);
            rightIcon.setImageDrawable(rightIconD);
            rightIcon.setPadding(space2, space2, space2, space2);
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp3.gravity = Gravity.CENTER_VERTICAL;
            ll.addView(rightIcon, lp3);
        }
        lineView = new View(context);
        lineView.setBackgroundColor(lineColor);
        // Height is 1 pixel, not 1dp.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // Weight 1 lets the row take the height left above the underline.
        LinearLayout.LayoutParams ll2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0F);
        ll.setGravity(Gravity.BOTTOM);

        addView(ll, ll2);
        addView(lineView, lp);

        // Clear-button mode: the icon is INVISIBLE rather than GONE while the text is empty, so it
        // keeps its space and the row does not shift.
        if (inputMode == 0 && rightIcon != null) {
            if (TextUtils.isEmpty(mEdittext.getText().toString())) {
                rightIcon.setVisibility(INVISIBLE);
            } else {
                rightIcon.setVisibility(VISIBLE);
            }
            rightIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text fires onTextChanged, which hides the icon again.
                    mEdittext.setText("");
                }
            });
            mEdittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reads the field instead of s; both carry the same text at this point.
                    if (TextUtils.isEmpty(mEdittext.getText().toString())) {
                        rightIcon.setVisibility(INVISIBLE);
                    } else {
                        rightIcon.setVisibility(VISIBLE);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        if (inputMode == 1) {
            // A password variation in setInputType can switch the font to monospace, so sans serif
            // is set again after each input type change.
            mEdittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEdittext.setTypeface(Typeface.SANS_SERIF);
            if (rightIcon != null) {
                // Toggles between hidden and visible password input
                rightIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs before the input type changes.
                        if (mClickListener != null) {
                            mClickListener.onPasswordEyeClicked();
                        }
                        if (rightIcon.isSelected()) {
                            mEdittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            mEdittext.setTypeface(Typeface.SANS_SERIF);
                            rightIcon.setSelected(false);
                        } else {
                            mEdittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            mEdittext.setTypeface(Typeface.SANS_SERIF);
                            rightIcon.setSelected(true);
                        }
                        // Moves the cursor to the end of the text after the input type changes.
                        mEdittext.setSelection(mEdittext.getText().length());
                    }
                });
            }
            // The strength indicator starts hidden with empty text; without the isChinaCountry
            // branch it stays that way.
            if (passwordTypeIcon != null) {
                passwordTypeIcon.setVisibility(INVISIBLE);
                if (CountryManager.isChinaCountry()) {
                    // Shows the password strength while typing
                    mEdittext.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            String psw = mEdittext.getText().toString();
                            // An empty password hides both indicator views and skips validation.
                            if (TextUtils.isEmpty(psw)) {
                                passwordTypeText.setVisibility(GONE);
                                passwordTypeIcon.setVisibility(INVISIBLE);
                                return;
                            }
                            // A valid password maps its level to icon states: 1 gives selected and
                            // enabled with FU2, 0 gives selected and disabled with EU2, any other
                            // level gives neither with GU2. An invalid password also shows GU2 and
                            // the same icon state as an unknown level, but in colour t6 instead of
                            // g8.
                            if (ValidatorUtil.isValidPassword(psw)) {
                                int level = ValidatorUtil.checkPasswordStrength(psw);
                                if (level == 1) {
                                    passwordTypeIcon.setSelected(true);
                                    passwordTypeIcon.setEnabled(true);
                                    passwordTypeText.setTextColor(getResources().getColor(R.color.s4));
                                    passwordTypeText.setText(mContext.getString(R.string.FU2));
                                } else if (level == 0) {
                                    passwordTypeIcon.setSelected(true);
                                    passwordTypeIcon.setEnabled(false);
                                    passwordTypeText.setTextColor(getResources().getColor(R.color.o8));
                                    passwordTypeText.setText(mContext.getString(R.string.EU2));
                                } else {
                                    passwordTypeIcon.setSelected(false);
                                    passwordTypeIcon.setEnabled(false);
                                    passwordTypeText.setTextColor(getResources().getColor(R.color.g8));
                                    passwordTypeText.setText(mContext.getString(R.string.GU2));
                                }
                            } else {
                                passwordTypeIcon.setSelected(false);
                                passwordTypeIcon.setEnabled(false);
                                passwordTypeText.setTextColor(getResources().getColor(R.color.t6));
                                passwordTypeText.setText(mContext.getString(R.string.GU2));
                            }
                            // Reached for any non-empty text, so both views show once typing
                            // starts.
                            passwordTypeText.setVisibility(VISIBLE);
                            passwordTypeIcon.setVisibility(VISIBLE);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            } else if (rightIcon2 != null) {
                // Same clear-button pattern as mode 0, on the second right icon.
                if (TextUtils.isEmpty(mEdittext.getText().toString())) {
                    rightIcon2.setVisibility(INVISIBLE);
                } else {
                    rightIcon2.setVisibility(VISIBLE);
                }
                rightIcon2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEdittext.setText("");
                    }
                });
                mEdittext.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (TextUtils.isEmpty(mEdittext.getText().toString())) {
                            rightIcon2.setVisibility(INVISIBLE);
                        } else {
                            rightIcon2.setVisibility(VISIBLE);
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        } else if (inputMode == 3) {
            // Mode 3 brings up the phone keypad.
            mEdittext.setInputType(InputType.TYPE_CLASS_PHONE);
            mEdittext.setTypeface(Typeface.SANS_SERIF);
        }
    }

    // Sets the cursor drawable through TextView's hidden field; failures are ignored
    private void changeCursorColor(EditText editText, int color) {
        try {
            // Looks up the private cursor resource field of TextView; if the field is missing or
            // the write throws, the default cursor stays.
            Field fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            fCursorDrawableRes.set(editText, color);
        } catch (Exception ignored) {
        }
    }


    /**
     * Optional parts are returned as null when their drawable attribute was not set.
     */
    public EditText getEdittext() {
        return mEdittext;
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public View getLineView() {
        return lineView;
    }

    public ImageView getPasswordTypeIcon() {
        return passwordTypeIcon;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }


    /**
     * Called from the password eye click before masking is toggled.
     */
    public interface PasswordEyeClickListener {
        void onPasswordEyeClicked();
    }

    /**
     * Shows errorText in place of the field while R.anim.s0 plays, then restores the field 1500 ms
     * after the animation ends.
     */
    public void startErrorAnimation(String msg) {
        // Cancels a restore still pending from an earlier call, so a new error is not cut short by
        // the old timer.
        mHandler.removeCallbacksAndMessages(null);
        // A null msg keeps the current error text, which starts as the styled attribute's message.
        if (msg != null) {
            errorText.setText(msg);
        }
        setFocusable(true);
        requestFocus();
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.s0);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The field is set GONE so only the error text is seen in the shared cell.
                errorText.setVisibility(View.VISIBLE);
                mEdittext.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the finished animation before hiding the error text, then gives
                        // focus back to the field.
                        errorText.clearAnimation();
                        errorText.setVisibility(View.GONE);
                        mEdittext.setVisibility(View.VISIBLE);
                        mEdittext.setFocusable(true);
                        mEdittext.requestFocus();
                    }
                }, 1500);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        errorText.startAnimation(anim);
    }

    /**
     * Passing null stops notifications.
     */
    public void setOnPasswordEyeClickListener(PasswordEyeClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * These static accessors read private children of the given instance; each returns null for a
     * part that was never created.
     */
    public static ImageView getRightIcon2Of(EdittextLayout edittextLayout) {
        return edittextLayout.rightIcon2;
    }

    public static ImageView getRightIconOf(EdittextLayout edittextLayout) {
        return edittextLayout.rightIcon;
    }

    public static TextView getPasswordTypeTextOf(EdittextLayout edittextLayout) {
        return edittextLayout.passwordTypeText;
    }

    public static ImageView getPasswordTypeIconOf(EdittextLayout edittextLayout) {
        return edittextLayout.passwordTypeIcon;
    }

    public static EditText getInputField(EdittextLayout edittextLayout) {
        return edittextLayout.mEdittext;
    }

    public static Context getOwnerContext(EdittextLayout edittextLayout) {
        return edittextLayout.mContext;
    }


    public static PasswordEyeClickListener getClickListener(EdittextLayout edittextLayout) {
        return edittextLayout.mClickListener;
    }

    public static TextView getErrorText(EdittextLayout edittextLayout) {
        return edittextLayout.errorText;
    }


}
