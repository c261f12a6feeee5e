/*
 * Wraps a layout whose RelativeLayout root contains a single text view, exposed as
 * tvSearchContent. inflate inflates the layout and hands its root to bind. bind finds the one
 * child by id and throws a NullPointerException naming that id if it is absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutSearchContentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSearchContent;

  private LayoutSearchContentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvSearchContent) {
    this.rootView = rootView;
    this.tvSearchContent = tvSearchContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding to parent by hand keeps the return value the inflated root rather
    // than parent, which bind then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.tr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchContentItemBinding bind(@NonNull View rootView) {
    // A missing required child view jumps to the error below.
    int id;
    missingId: {
      id = R.id.jY0;
      TextView tvSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new LayoutSearchContentItemBinding((RelativeLayout) rootView, tvSearchContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
