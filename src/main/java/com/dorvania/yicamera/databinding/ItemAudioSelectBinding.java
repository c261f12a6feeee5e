/*
 * Wraps the layout R.layout.Tl, whose LinearLayout root holds an ImageView ivSelect and two
 * TextViews, tvAudioDuration and tvAudioName, and exposes all three as final fields. inflate
 * creates the views and passes the root to bind. bind looks up the three views by id in that order
 * and throws NullPointerException naming the first one it cannot find.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemAudioSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView tvAudioDuration;

    @NonNull
    public final TextView tvAudioName;

    private ItemAudioSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
            @NonNull TextView tvAudioDuration, @NonNull TextView tvAudioName) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.tvAudioDuration = tvAudioDuration;
        this.tvAudioName = tvAudioName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAudioSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAudioSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed for layout params only; attaching happens below, so bind always gets
        // the layout root. If attachToParent is true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.Tl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAudioSelectBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // id is reassigned before each lookup, so on break it holds the failed id. For example, if
        // R.id.oJ and R.id.yL0 are found but R.id.zL0 is not, the message names R.id.zL0.
        missingId: {
            id = R.id.oJ;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.yL0;
            // The result is cast to TextView on assignment, so a view with this id of another
            // class throws ClassCastException rather than breaking out.
            TextView tvAudioDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioDuration == null) {
                break missingId;
            }

            id = R.id.zL0;
            TextView tvAudioName = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioName == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed; a root that is not a
            // LinearLayout throws ClassCastException here.
            return new ItemAudioSelectBinding((LinearLayout) rootView, ivSelect, tvAudioDuration, tvAudioName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
