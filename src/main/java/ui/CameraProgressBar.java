package ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The loading indicator over a video: a spinner with a line of text, centred in the view it is
 * made for and hidden until show().
 */
public class CameraProgressBar {
    private final LinearLayout layout;
    private final TextView loadingText;

    public CameraProgressBar(Context context, ViewGroup parent) {
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        loadingText = new TextView(context);
        loadingText.setGravity(Gravity.CENTER);
        loadingText.setVisibility(View.GONE);
        layout.addView(loadingText);
        layout.setVisibility(View.GONE);
        ViewGroup.LayoutParams params;
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            params = lp;
        } else {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        }
        if (parent != null) {
            parent.addView(layout, params);
        }
    }

    /** The text under the spinner; empty text hides the line. */
    public void setLoadingText(String text) {
        loadingText.setText(text);
        loadingText.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void show() {
        layout.setVisibility(View.VISIBLE);
        layout.bringToFront();
    }

    public void hide() {
        layout.setVisibility(View.GONE);
    }
}
