/*
 * View binding for layout R.layout.T, the same layout SwitchNewHomeActivity sets as its content
 * view; it holds the RelativeLayout root and the single labeled row under xe. inflate parses the
 * layout without attaching it, optionally adds it to the parent, and passes it to bind. bind
 * throws a NullPointerException naming the id when the row is absent.
 */
package com.syvolin.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.profile.R;
import com.syvolin.uikit.widget.LabelLayout;

public final class ActivitySwitchNewPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LabelLayout llSwitch;

  private ActivitySwitchNewPageBinding(@NonNull RelativeLayout rootView,
      @NonNull LabelLayout llSwitch) {
    this.rootView = rootView;
    this.llSwitch = llSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchNewPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchNewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the layout root; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.T, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchNewPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, a break here can only mean the xe row is missing.
    missingId: {
      id = R.id.xe;
      LabelLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivitySwitchNewPageBinding((RelativeLayout) rootView, llSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
