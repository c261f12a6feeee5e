/*
 * Binds a layout whose LinearLayout root is also exposed as rlRepelBear, next to one TextView
 * child. bind takes the root as that field and looks up the text child by ID. When the child is
 * absent, bind throws a NullPointerException naming that ID. The inflate overloads inflate the
 * layout and delegate to bind.
 */
package com.syvolin.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.R;

public final class RepelBearIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlRepelBear;

  @NonNull
  public final TextView tvRepelBear;

  private RepelBearIconBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlRepelBear,
      @NonNull TextView tvRepelBear) {
    this.rootView = rootView;
    this.rlRepelBear = rlRepelBear;
    this.tvRepelBear = tvRepelBear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepelBearIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepelBearIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepelBearIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is this field's view, so no lookup is needed. rootView and rlRepelBear
      // refer to the same object, so changes made through either affect the same LinearLayout. A
      // root that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout rlRepelBear = (LinearLayout) rootView;

      // This is the only lookup, so it is the only ID the exception below can report.
      id = R.id.tc;
      TextView tvRepelBear = ViewBindings.findChildViewById(rootView, id);
      if (tvRepelBear == null) {
        break missingId;
      }

      return new RepelBearIconBinding((LinearLayout) rootView, rlRepelBear, tvRepelBear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
