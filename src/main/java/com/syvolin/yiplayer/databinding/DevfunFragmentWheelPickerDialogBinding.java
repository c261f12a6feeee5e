/*
 * Gives typed access to a layout with a LinearLayout root that holds a single DateTimePickerView,
 * from the timelapse package. inflate creates R.layout.t2 and hands the root to bind. bind finds
 * the picker by id and either wraps both views or throws, naming the missing id.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.devicefunction.timelapse.DateTimePickerView;
import com.syvolin.yiplayer.R;

public final class DevfunFragmentWheelPickerDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DateTimePickerView datePickerView;

    /**
     * Only bind calls this, after the picker lookup succeeded.
     */
    private DevfunFragmentWheelPickerDialogBinding(@NonNull LinearLayout rootView,
            @NonNull DateTimePickerView datePickerView) {
        this.rootView = rootView;
        this.datePickerView = datePickerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DevfunFragmentWheelPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DevfunFragmentWheelPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which bind needs.
        // Attaching is done afterwards by hand, and parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.t2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DevfunFragmentWheelPickerDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The found view must be the timelapse package's DateTimePickerView; a view of another
            // class under this id fails the cast on assignment.
            id = R.id.R6;
            DateTimePickerView datePickerView = ViewBindings.findChildViewById(rootView, id);
            if (datePickerView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new DevfunFragmentWheelPickerDialogBinding((LinearLayout) rootView,
                    datePickerView);
        }
        // Reached only when the picker was absent; id still holds the id that was looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
