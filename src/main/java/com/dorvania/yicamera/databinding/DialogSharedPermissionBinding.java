/*
 * Binds a layout with a LinearLayout root holding three LinearLayout rows, three image views and a
 * text view, all of them required. The inflate overloads create the layout unattached, optionally
 * add it to a parent, and hand the root to bind. bind finds the seven children by id in a fixed
 * order, stopping at the first one absent and throwing with its resource name. A binding object
 * exists only when the whole set was found, so callers never need null checks on its fields.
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

/**
 * Built only by bind through the private constructor, so each field always refers to a view inside
 * the same root.
 */
public final class DialogSharedPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCallOnly;

  @NonNull
  public final ImageView ivLiveActivity;

  @NonNull
  public final ImageView ivLiveOnly;

  @NonNull
  public final LinearLayout llCallOnly;

  @NonNull
  public final LinearLayout llLiveActivity;

  @NonNull
  public final LinearLayout llLiveOnly;

  @NonNull
  public final TextView tvRemove;

  /**
   * Only stores the views bind found; it does no checks of its own.
   */
  private DialogSharedPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCallOnly, @NonNull ImageView ivLiveActivity,
      @NonNull ImageView ivLiveOnly, @NonNull LinearLayout llCallOnly,
      @NonNull LinearLayout llLiveActivity, @NonNull LinearLayout llLiveOnly,
      @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.ivCallOnly = ivCallOnly;
    this.ivLiveActivity = ivLiveActivity;
    this.ivLiveOnly = ivLiveOnly;
    this.llCallOnly = llCallOnly;
    this.llLiveActivity = llLiveActivity;
    this.llLiveOnly = llLiveOnly;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharedPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharedPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is left to the branch
    // below so the returned view is the layout root.
    View root = inflater.inflate(R.layout.Eg, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharedPermissionBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The image views are looked up first and the LinearLayouts after them; this order only
      // decides which id is reported when several are missing.
      id = R.id.GL;
      ImageView ivCallOnly = ViewBindings.findChildViewById(rootView, id);
      if (ivCallOnly == null) {
        break missingId;
      }

      id = R.id.sM;
      ImageView ivLiveActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveActivity == null) {
        break missingId;
      }

      id = R.id.tM;
      ImageView ivLiveOnly = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveOnly == null) {
        break missingId;
      }

      // Found by id like the image views; these are descendants of the root, not the root itself.
      id = R.id.V00;
      LinearLayout llCallOnly = ViewBindings.findChildViewById(rootView, id);
      if (llCallOnly == null) {
        break missingId;
      }

      id = R.id.g10;
      LinearLayout llLiveActivity = ViewBindings.findChildViewById(rootView, id);
      if (llLiveActivity == null) {
        break missingId;
      }

      id = R.id.h10;
      LinearLayout llLiveOnly = ViewBindings.findChildViewById(rootView, id);
      if (llLiveOnly == null) {
        break missingId;
      }

      id = R.id.i61;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new DialogSharedPermissionBinding((LinearLayout) rootView, ivCallOnly, ivLiveActivity,
          ivLiveOnly, llCallOnly, llLiveActivity, llLiveOnly, tvRemove);
    }
    // Reached only through a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
