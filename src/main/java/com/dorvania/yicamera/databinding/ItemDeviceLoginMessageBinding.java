/*
 * Binds R.layout.Mm, a LinearLayout row holding a message TextView and two views each wrapped in a
 * nested LineHorizontalBinding. bind looks them up in the order bottom line, top line, message,
 * and throws naming the first missing id. Both inflate overloads end in bind.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemDeviceLoginMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineHorizontalBinding bottomLine;

  @NonNull
  public final LineHorizontalBinding topLine;

  @NonNull
  public final TextView tvMessage;

  private ItemDeviceLoginMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LineHorizontalBinding bottomLine, @NonNull LineHorizontalBinding topLine,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.topLine = topLine;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceLoginMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceLoginMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself. It is added to parent by hand
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.Mm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceLoginMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.F7;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }
      // Binding the nested line right away means any failure inside it surfaces from
      // LineHorizontalBinding.bind before the next id is checked.
      LineHorizontalBinding binding_bottomLine = LineHorizontalBinding.bind(bottomLine);

      id = R.id.AG0;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      LineHorizontalBinding binding_topLine = LineHorizontalBinding.bind(topLine);

      id = R.id.TT0;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // bottomLine (F7) and topLine (AG0) share one binding type, so swapping them in this
      // constructor call would still compile.
      return new ItemDeviceLoginMessageBinding((LinearLayout) rootView, binding_bottomLine,
          binding_topLine, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
