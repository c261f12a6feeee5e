/*
 * Gives typed access to a layout whose LinearLayout root holds a single DateTimePickerView from
 * the timelapse iot package. inflate creates R.layout.u2 and passes the root to bind. bind finds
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

import com.syvolin.devicefunction.timelapse.iot.DateTimePickerView;
import com.syvolin.yiplayer.R;

public final class DevfunFragmentWheelPickerDialogIotBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DateTimePickerView datePickerView;

    /**
     * Only bind calls this, after the picker lookup has succeeded.
     */
    private DevfunFragmentWheelPickerDialogIotBinding(@NonNull LinearLayout rootView,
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
    public static DevfunFragmentWheelPickerDialogIotBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DevfunFragmentWheelPickerDialogIotBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root, which bind
        // needs; when attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.u2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DevfunFragmentWheelPickerDialogIotBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the same id that the non-iot picker binding uses, but here the view must be
            // the iot package's DateTimePickerView; a view of the other class fails the cast on
            // assignment.
            id = R.id.R6;
            DateTimePickerView datePickerView = ViewBindings.findChildViewById(rootView, id);
            if (datePickerView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new DevfunFragmentWheelPickerDialogIotBinding((LinearLayout) rootView,
                    datePickerView);
        }
        // Reached only when no child carried the picker id; the message gives that id's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
