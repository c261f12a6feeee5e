/*
 * Inflates R.layout.R0, or wraps an existing view, and keeps its RelativeLayout root, a
 * MaterialCalendarView and a LinearLayout. bind looks up p3 and then W4 and, only when both are
 * present, passes them with the root to the private constructor. calendarView gets p3 and
 * contentLl gets W4.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.calendar.MaterialCalendarView;
import com.syvolin.cloud.R;

public final class ClImageindexCalendarPopupwindowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final MaterialCalendarView calendarView;
    @NonNull
    public final LinearLayout contentLl;

    private ClImageindexCalendarPopupwindowBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCalendarView calendarView, @NonNull LinearLayout contentLl) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.contentLl = contentLl;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * If p3 is missing, W4 is never looked up, so the exception names p3 even when both are
     * absent. The root is cast to RelativeLayout only after both are found.
     */
    @NonNull
    public static ClImageindexCalendarPopupwindowBinding bind(@NonNull View view) {
        int id = R.id.p3;
        MaterialCalendarView materialCalendarView = (MaterialCalendarView) ViewBindings.findChildViewById(view, id);
        if (materialCalendarView != null) {
            id = R.id.W4;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                return new ClImageindexCalendarPopupwindowBinding((RelativeLayout) view, materialCalendarView, linearLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ClImageindexCalendarPopupwindowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passes viewGroup to the inflater but never lets it attach. The addView below runs only when
     * attachToParent is true, which then needs a non-null viewGroup.
     */
    @NonNull
    public static ClImageindexCalendarPopupwindowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.R0, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
