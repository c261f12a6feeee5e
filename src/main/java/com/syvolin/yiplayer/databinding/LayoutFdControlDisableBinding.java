/*
 * Gives typed access to a RelativeLayout inflated from R.layout.q5 and to its one required
 * TextView, btnFDControlDisable. Both inflate overloads end in bind, and a caller holding an
 * already-inflated view can call bind directly. bind builds the object only after the lookup for
 * R.id.a3 succeeds, so the field it stores comes from a successful lookup.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class LayoutFdControlDisableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnFDControlDisable;

  private LayoutFdControlDisableBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnFDControlDisable) {
    this.rootView = rootView;
    this.btnFDControlDisable = btnFDControlDisable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFdControlDisableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFdControlDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attachToRoot false lets the inflater take layout params from parent
    // without attaching. Attaching is done by the next step instead, and it needs a non-null
    // parent whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.q5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFdControlDisableBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.a3;
      TextView btnFDControlDisable = ViewBindings.findChildViewById(rootView, id);
      if (btnFDControlDisable == null) {
        break missingId;
      }

      return new LayoutFdControlDisableBinding((RelativeLayout) rootView, btnFDControlDisable);
    }
    // Reached only through the break, so id holds the failed lookup; getResourceName turns it into
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
