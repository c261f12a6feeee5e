/*
 * Makes links inside a TextView react to touch and opens web links in an in-app page. onTouchEvent
 * maps a touch to the text offset under the finger. On press it highlights the span; on release it
 * hands the span to handleSpanClick. handleSpanClick records the URL in currentUrl and launches
 * H5Activity for http addresses. One shared instance is handed out by getInstance.
 */
package com.dorvania.yicamera.view;

import android.content.Intent;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.syvolin.base.h5.H5Activity;

public class H5LinkMovementMethod extends LinkMovementMethod {

    public static H5LinkMovementMethod instance;
    public String currentUrl;

    public static H5LinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new H5LinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll, so the offset matches the scrolled text.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off,
                    ClickableSpan.class);

            // A hit consumes the event, so the base class never runs its own click handling, and
            // the span's onClick is not called on this path.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    handleSpanClick(widget, link[0]);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
            }

        }

        return super.onTouchEvent(widget, buffer, event);
    }

    public void handleSpanClick(TextView widget, ClickableSpan span) {
        // 点击链接
        if (span instanceof URLSpan) {
            String url = ((URLSpan) span).getURL();
            setCurrentUrl(url);
            if (!TextUtils.isEmpty(url)) {
                // The values agreement and privacy, and any URL not starting with http, stay in
                // currentUrl for getCurrentUrl to read. Only http or https addresses are opened,
                // and currentUrl is then cleared.
                if (!currentUrl.equals("agreement") && !currentUrl.equals("privacy")) {
                    if (currentUrl.startsWith("http")) {
                        Intent intent = new Intent(widget.getContext(), H5Activity.class);
                        // NEW_TASK lets the launch work when the widget's context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("path", currentUrl);
                        widget.getContext().startActivity(intent);
                        setCurrentUrl(null);
                    }
                }
            }
        }
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

}
