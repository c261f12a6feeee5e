package com.syvolin.base.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.syvolin.base.R;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.view.AutofitScrollView;

/**
 * The app's two-button (or one-button) dialog: a title, a message or a content view, and left and
 * right buttons reported to a DialogClickListener. Set it up with the chained setters, then show.
 */
public class SimpleDialogFragment extends DialogFragment {

    public static final String TAG = "SimpleDialogFragment";

    private DialogClickListener listener;
    private DialogClickListener customerListener;
    private View contentView;
    private View customerButtonRight;
    private View customerButtonLeft;
    private String title;
    private CharSequence message;
    private String leftText;
    private String rightText;
    /**
     * Colour resource ids; 0 keeps the layout's colour.
     */
    private int leftTextColor;
    private int rightTextColor;
    /**
     * A Gravity value for the message; 0 keeps the layout's.
     */
    private int contentGravity;
    private boolean singleButton;
    private boolean dismissDialog = true;

    public static SimpleDialogFragment newInstance() {
        return new SimpleDialogFragment();
    }

    public static SimpleDialogFragment newInstance(DialogClickListener listener) {
        return newInstance().setDialogClickListener(listener);
    }

    public SimpleDialogFragment setDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public DialogClickListener getListener() {
        return listener;
    }

    public SimpleDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public SimpleDialogFragment setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public SimpleDialogFragment setContentGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }

    public SimpleDialogFragment setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public SimpleDialogFragment setLeftButtonText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public SimpleDialogFragment setRightButtonText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public SimpleDialogFragment setLeftButtonTextColor(int colorRes) {
        this.leftTextColor = colorRes;
        return this;
    }

    public SimpleDialogFragment setRightButtonTextColor(int colorRes) {
        this.rightTextColor = colorRes;
        return this;
    }

    public SimpleDialogFragment singleButton() {
        this.singleButton = true;
        return this;
    }

    public SimpleDialogFragment setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        return this;
    }

    public SimpleDialogFragment cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public SimpleDialogFragment setDismissDialog(boolean dismissDialog) {
        this.dismissDialog = dismissDialog;
        return this;
    }

    /**
     * Custom button views replace the built-in buttons; they report to the customer listener and
     * never dismiss the dialog themselves.
     */
    public SimpleDialogFragment setUseCustomerButtonRight(View button) {
        this.customerButtonRight = button;
        return this;
    }

    public SimpleDialogFragment setUseCustomerButtonLeft(View button) {
        this.customerButtonLeft = button;
        return this;
    }

    public SimpleDialogFragment setUseCustomerListener(DialogClickListener listener) {
        this.customerListener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.B0, container, false);
        initChildView(rootView);
        return rootView;
    }

    /**
     * Fills the views of the dialog's layout; subclasses add their own after calling this.
     */
    public void initChildView(View rootView) {
        TextView messageView = rootView.findViewById(R.id.Xb);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(message);
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        }
        if (contentGravity != 0) {
            messageView.setGravity(contentGravity);
        }
        if (title != null) {
            TextView titleView = rootView.findViewById(R.id.Yb);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        Button leftButton = rootView.findViewById(R.id.x1);
        Button rightButton = rootView.findViewById(R.id.y1);
        if (leftText != null) {
            leftButton.setText(leftText);
        }
        if (rightText != null) {
            rightButton.setText(rightText);
        }
        if (leftTextColor != 0) {
            leftButton.setTextColor(ContextCompat.getColor(requireContext(), leftTextColor));
        }
        if (rightTextColor != 0) {
            rightButton.setTextColor(ContextCompat.getColor(requireContext(), rightTextColor));
        }
        leftButton.setOnClickListener(buttonClickListener);
        rightButton.setOnClickListener(buttonClickListener);

        AutofitScrollView contentLayout = rootView.findViewById(R.id.Ca);
        // With a content view the dialog may take the screen's longer side, else half of it.
        if (contentView != null) {
            contentLayout.updateMaxHeight(DisplayUtils.getLongerSide(requireContext()));
            contentLayout.removeAllViews();
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            contentLayout.addView(contentView);
        } else {
            contentLayout.updateMaxHeight(DisplayUtils.getLongerSide(requireContext()) / 2);
        }

        if (singleButton) {
            rootView.findViewById(R.id.J5).setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
        }

        if (customerButtonRight != null || customerButtonLeft != null) {
            rootView.findViewById(R.id.Z5).setVisibility(View.GONE);
            rootView.findViewById(R.id.J5).setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            if (customerListener != null) {
                if (customerButtonRight != null) {
                    customerButtonRight.setOnClickListener(v -> customerListener.onLeftClick(this));
                }
                if (customerButtonLeft != null) {
                    customerButtonLeft.setOnClickListener(v -> customerListener.onRightClick(this));
                }
            }
        }
    }

    private final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dismissDialog) {
                dismissAllowingStateLoss();
            }
            if (listener != null) {
                if (v.getId() == R.id.x1) {
                    listener.onLeftClick(SimpleDialogFragment.this);
                } else if (v.getId() == R.id.y1) {
                    listener.onRightClick(SimpleDialogFragment.this);
                }
            }
        }
    };
}
