/*
 * Shows a compatibility note. Every constructor chains to the one that inflates the layout into
 * this view and caches its text views, after which setCompatibilityNote fills in the note text and
 * left icon from two counts.
 */
package com.dorvania.yicamera.kamicloud.features;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;
import com.syvolin.base.util.StringFormatUtils;

public class CloudCompatibilityView extends RelativeLayout {
    private TextView tvCompatibilityTitle;
    private TextView tvCompatibilityNote;

    public CloudCompatibilityView(Context context) {
        this(context, null);
    }

    public CloudCompatibilityView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudCompatibilityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With attachToRoot true, the layout's children join this view, so the lookups below
        // search them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_cloud_compatibility, this, true);
        tvCompatibilityTitle = view.findViewById(R.id.tv_compatibility_title);
        tvCompatibilityNote = view.findViewById(R.id.tv_compatibility_note);
    }

    public void setCompatibilityNote(Context context, int dysCount, int allCount) {
        String note = context.getString(R.string.compatibility_note_none);
        // Counts of zero or less keep the none text; for example, dysCount 3 and allCount 10 pass
        // 3 and 10 to the count format.
        if (dysCount > 0) {
            note = StringFormatUtils.format2(context.getString(R.string.compatibility_note_count), dysCount, allCount);
        }
        int iconRes = dysCount > 0 ? R.drawable.ic_compatibility_count : R.drawable.ic_compatibility_none;

        // The zeros clear the top, right and bottom drawables.
        tvCompatibilityNote.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        tvCompatibilityNote.setText(note);
    }
}
