/*
 * Binds a list and two text views of the layout R.layout.C5, under a FrameLayout root, into final
 * fields. inflate builds the tree and hands its root to bind. bind looks the children up in field
 * order and throws on the first one missing.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityPmSecuritySetupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSecurityBeginSetup;

  @NonNull
  public final TextView tvSecuritySetupNote;

  private ActivityPmSecuritySetupBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvSecurityBeginSetup,
      @NonNull TextView tvSecuritySetupNote) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvSecurityBeginSetup = tvSecurityBeginSetup;
    this.tvSecuritySetupNote = tvSecuritySetupNote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmSecuritySetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmSecuritySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the returned view is the layout root; attachment
    // happens afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.C5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmSecuritySetupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings searches only inside the given root, so R.id.Vg0 resolves to this layout's
      // list even though other bindings here use the same id.
      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.mY0;
      TextView tvSecurityBeginSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityBeginSetup == null) {
        break missingId;
      }

      id = R.id.nY0;
      TextView tvSecuritySetupNote = ViewBindings.findChildViewById(rootView, id);
      if (tvSecuritySetupNote == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is handed a view that is not a FrameLayout.
      return new ActivityPmSecuritySetupBinding((FrameLayout) rootView, recyclerView,
          tvSecurityBeginSetup, tvSecuritySetupNote);
    }
    // Only reached by a break. If R.id.mY0 and R.id.nY0 are both absent, the message names
    // R.id.mY0 alone, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
