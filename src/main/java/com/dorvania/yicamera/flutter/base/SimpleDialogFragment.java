/*
 * Configurable two-button dialog fragment. Callers chain the with* setters to store title,
 * message, button texts and colors, a content view, custom buttons and listeners in public fields,
 * then call showIn, which shows the fragment under TAG and executes pending transactions at once.
 * onCreateView reads those fields when it builds the layout, so values set afterwards do not reach
 * an already built view. It rewrites URL spans into toast-showing spans, fills default button
 * labels, hides the left button for single-button or listener-less dialogs and hides both built-in
 * buttons when custom ones are given. Built-in clicks pass through buttonClickListener, which
 * dismisses first when dismissDialog is set and then reports left or right to listener; custom
 * buttons report to customerListener.
 */
package com.dorvania.yicamera.flutter.base;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.syvolin.base.R;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.view.AutofitScrollView;

public class SimpleDialogFragment extends DialogFragment {

    /**
     * Message alignment used only when a title is shown; any value other than CENTER or RIGHT
     * aligns left.
     */
    public static final int GRAVITY_LEFT = 0;
    public static final int GRAVITY_CENTER = 1;
    public static final int GRAVITY_RIGHT = 2;
    public DialogClickListener listener;
    public DialogClickListener customerListener;
    public View contentView;
    public String title;
    public CharSequence message;
    public String leftText;
    public String rightText;
    /**
     * Color resource ids resolved through getResources().getColor; 0 keeps the layout's own color.
     */
    public int leftTextColor;
    public int rightTextColor;
    public int dialogId = 0;
    /**
     * When either custom button is set, onCreateView hides both built-in buttons and only attaches
     * click handlers to these views; it does not add them to the layout.
     */
    public View customerRightButton = null;
    public View customerLeftButton = null;
    public boolean singleButton = false;
    /**
     * When true, a built-in button click dismisses the dialog before the listener is called.
     */
    public boolean dismissDialog = true;
    public static final String TAG = "SimpleDialogFragment";
    public int gravity = GRAVITY_LEFT;

    /**
     * setRetainInstance(true) keeps this fragment instance, with its listeners and content view,
     * across activity recreation.
     */
    public static SimpleDialogFragment createWithListener(DialogClickListener listener) {
        SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
        simpleDialogFragment.withListener(listener);
        simpleDialogFragment.setRetainInstance(true);
        return simpleDialogFragment;
    }

    public static SimpleDialogFragment newInstance() {
        return createWithListener(null);
    }

    /**
     * Takes effect immediately, but onCreateView turns it back on when neither listener is set.
     */
    public SimpleDialogFragment withCancelable(boolean isCancelable) {
        setCancelable(isCancelable);
        return this;
    }

    public View getContentView() {
        return this.contentView;
    }

    public int getDialogId() {
        return this.dialogId;
    }

    public SimpleDialogFragment withGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public SimpleDialogFragment withContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public SimpleDialogFragment withListener(DialogClickListener mListener) {
        this.listener = mListener;
        return this;
    }

    public SimpleDialogFragment withDialogId(int dialogID) {
        this.dialogId = dialogID;
        return this;
    }

    public SimpleDialogFragment withDismissDialog(boolean isDismissDialog) {
        this.dismissDialog = isDismissDialog;
        return this;
    }

    public SimpleDialogFragment withLeftText(String leftText2) {
        this.leftText = leftText2;
        return this;
    }

    public SimpleDialogFragment withLeftTextColor(int leftTextColor) {
        this.leftTextColor = leftTextColor;
        return this;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the system title bar; the title is shown in the layout's own
        // TextView instead.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.B0, container);
        TextView dialog_message = rootView.findViewById(R.id.Xb);
        // 让message支持超链接
        dialog_message.setMovementMethod(LinkMovementMethod.getInstance());
        // Example: a message with a URLSpan over chars 5 to 12 is copied, all its spans are
        // cleared, including any styling spans, and only a MyURLSpan over chars 5 to 12 is added
        // back.
        if (message instanceof Spannable) {
            int end = message.length();
            Spannable sp = (Spannable) message;
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(message);
            style.clearSpans();// should clear old spans
            for (URLSpan urlSpan : urlSpans) {
                MyURLSpan myURLSpan = new MyURLSpan(urlSpan.getURL(), this.getActivity());
                style.setSpan(myURLSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            dialog_message.setText(style);
        } else {
            dialog_message.setText(message);
        }
        Button dialog_proceed = rootView.findViewById(R.id.x1);
        // The default label is written into the field, so it persists if the view is built again.
        if (leftText == null) {
            leftText = getString(R.string.jM1);
        }
        if (leftTextColor != 0) {
            dialog_proceed.setTextColor(getResources().getColor(leftTextColor));
        }
        dialog_proceed.setText(leftText);
        dialog_proceed.setOnClickListener(buttonClickListener);
        Button proceed = rootView.findViewById(R.id.y1);
        if (rightText == null) {
            rightText = getString(R.string.zM1);
        }
        if (rightTextColor != 0) {
            proceed.setTextColor(getResources().getColor(rightTextColor));
        }
        proceed.setText(rightText);
        proceed.setOnClickListener(buttonClickListener);
        // Example on a 1920x1080 screen: with a content view the scroll area may grow to 1920 px,
        // without one to 960 px.
        AutofitScrollView dialog_content2 = rootView.findViewById(R.id.Ca);
        if (contentView != null) {
            dialog_content2.updateMaxHeight(DisplayUtils.getLongerSide(getContext()));
            dialog_content2.removeAllViews();
            // A view can only have one parent, so it is detached from any earlier container before
            // being added here.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            dialog_content2.addView(contentView);
        } else {
            dialog_content2.updateMaxHeight(DisplayUtils.getLongerSide(getContext()) / 2);
        }
        // With no listener there is nothing for the left button to report, so it and Z5 are hidden.
        // The right button gets the x1 background.
        if (singleButton || listener == null) {
            rootView.findViewById(R.id.Z5).setVisibility(View.GONE);
            dialog_proceed.setVisibility(View.GONE);
            proceed.setBackgroundResource(R.drawable.x1);
        }
        // Overrides an earlier withCancelable(false), so a dialog with no listener can always be
        // cancelled.
        if (listener == null && customerListener == null) {
            withCancelable(true);
        }
        if (title != null) {
            TextView dialog_title = rootView.findViewById(R.id.Yb);
            dialog_title.setVisibility(View.VISIBLE);
            dialog_title.setText(title);
            // The message is 16sp whenever a title is shown.
            dialog_message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if(gravity == GRAVITY_CENTER){
                dialog_message.setGravity(Gravity.CENTER);
            }else if(gravity == GRAVITY_RIGHT){
                dialog_message.setGravity(Gravity.RIGHT);
            }else {
                dialog_message.setGravity(Gravity.LEFT);
            }
            dialog_message.setTextColor(getResources().getColor(R.color.d0));
        }
        // Either custom view hides the whole built-in button row, including Z5 and J5.
        if (customerRightButton != null || customerLeftButton != null) {
            rootView.findViewById(R.id.Z5).setVisibility(View.GONE);
            rootView.findViewById(R.id.J5).setVisibility(View.GONE);
            dialog_proceed.setVisibility(View.GONE);
            proceed.setVisibility(View.GONE);
        }
        // Custom button clicks never dismiss the dialog, whatever dismissDialog says; the callback
        // has to do it.
        if (!(customerListener == null || customerRightButton == null)) {
            customerRightButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    getCustomerListener(SimpleDialogFragment.this).onRightClick(SimpleDialogFragment.this);
                }
            });
        }
        if (!(customerListener == null || customerLeftButton == null)) {
            customerLeftButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    getCustomerListener(SimpleDialogFragment.this).onLeftClick(SimpleDialogFragment.this);
                }
            });
        }
        return rootView;
    }

    /**
     * Dismissal runs before the callback, so the listener sees an already dismissed dialog when
     * dismissDialog is true; the view id x1 maps to onLeftClick and y1 to onRightClick.
     */
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (shouldDismiss(SimpleDialogFragment.this)) {
                dismiss();
            }
            if (getListener(SimpleDialogFragment.this) != null) {
                if (v.getId() == R.id.x1) {
                    getListener(SimpleDialogFragment.this).onLeftClick(SimpleDialogFragment.this);
                } else if (v.getId() == R.id.y1) {
                    getListener(SimpleDialogFragment.this).onRightClick(SimpleDialogFragment.this);
                }
            }
        }
    };

    public SimpleDialogFragment withMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public SimpleDialogFragment withRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public SimpleDialogFragment withRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
        return this;
    }

    public SimpleDialogFragment withSingleButtonFlag(boolean flag) {
        this.singleButton = flag;
        return this;
    }

    /**
     * Routes through the show(FragmentTransaction, String) overload below, so pending transactions
     * run immediately.
     */
    public void show(FragmentManager manager, String tag) {
        show(manager.beginTransaction(), tag);
    }

    public SimpleDialogFragment withTitle(String title) {
        this.title = title;
        return this;
    }

    public SimpleDialogFragment withCustomerLeftButton(View button) {
        this.customerLeftButton = button;
        return this;
    }

    public SimpleDialogFragment withCustomerRightButton(View button) {
        this.customerRightButton = button;
        return this;
    }

    public SimpleDialogFragment withCustomerListener(DialogClickListener listener) {
        this.customerListener = listener;
        return this;
    }

    public void showIn(FragmentManager manager) {
        show(manager, TAG);
    }

    public void showInWithListener(FragmentManager fragmentManager, DialogClickListener listener) {
        withListener(listener);
        show(fragmentManager, TAG);
    }

    public SimpleDialogFragment withSingleButton() {
        this.singleButton = true;
        return this;
    }

    /**
     * Executing pending transactions right after commit makes the dialog attached on return; any
     * exception is printed and reported as -1.
     */
    public int show(FragmentTransaction transaction, String tag) {
        try {
            int commitCode = super.show(transaction, tag);
            getFragmentManager().executePendingTransactions();
            return commitCode;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


    /**
     * Static accessors used by the anonymous click listeners to read this dialog's fields.
     */
    public static boolean shouldDismiss(SimpleDialogFragment dialog) {
        return dialog.dismissDialog;
    }

    public static DialogClickListener getCustomerListener(SimpleDialogFragment dialog) {
        return dialog.customerListener;
    }

    public static DialogClickListener getListener(SimpleDialogFragment dialog) {
        return dialog.listener;
    }

    /**
     * Replaces URL spans in the message: a click shows a short toast with the URL and starts no
     * activity; context is the hosting activity captured when the view was built.
     */
    public static class MyURLSpan extends ClickableSpan {
        public Context context;
        public String url;

        public MyURLSpan(String url, Context context) {
            this.url = url;
            this.context = context;
        }

        public void onClick(View widget) {
            // Concatenating with "" turns a null url into the text "null" instead of failing.
            Toast toast = Toast.makeText(context, "" + url, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
