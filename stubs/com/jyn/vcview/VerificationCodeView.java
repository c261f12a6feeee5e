// Stand-in for the VerificationCodeView widget library (com.jyn.vcview, not served by any
// registry): one field for a four-digit code that tells its listener of each change (a) and of a
// full code (b).
package com.jyn.vcview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerificationCodeView extends LinearLayout {
    public interface b_2 {
        void a(View view, String content);

        void b(View view, String content);
    }

    private static final int CODE_LENGTH = 4;

    private final EditText input;
    private b_2 listener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) return;
                String content = s.toString();
                listener.a(VerificationCodeView.this, content);
                if (content.length() == CODE_LENGTH) listener.b(VerificationCodeView.this, content);
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnCodeFinishListener(b_2 listener) {
        this.listener = listener;
    }

    /** Focus goes to the code field. */
    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        return input.requestFocus(direction, previouslyFocusedRect);
    }
}
