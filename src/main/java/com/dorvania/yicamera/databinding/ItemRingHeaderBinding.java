/*
 * Binds a header layout whose RelativeLayout root also serves as its rlRing field, so only one
 * child, the name TextView, needs an id lookup. Inflation and binding follow the same
 * inflate-then-bind path as the other bindings here.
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

public final class ItemRingHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlRing;

  @NonNull
  public final TextView tvRingName;

  private ItemRingHeaderBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlRing,
      @NonNull TextView tvRingName) {
    this.rootView = rootView;
    this.rlRing = rlRing;
    this.tvRingName = tvRingName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment, so it happens only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.co, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRingHeaderBinding bind(@NonNull View rootView) {
    // The root doubles as rlRing, so both fields refer to one object. This cast runs before any
    // lookup, so a root that is not a RelativeLayout fails at once.
    RelativeLayout rlRing = (RelativeLayout) rootView;
    int id;
    missingId: {
      id = R.id.xX0;
      TextView tvRingName = ViewBindings.findChildViewById(rootView, id);
      if (tvRingName == null) {
        break missingId;
      }

      return new ItemRingHeaderBinding((RelativeLayout) rootView, rlRing, tvRingName);
    }
    // Only reached when tvRingName is missing, so the message always names R.id.xX0.
    // getResourceName turns the int id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
