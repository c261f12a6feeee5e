/*
 * Holds typed references to a LinearLayout root and four of its children: two LinearLayouts, a
 * RecyclerView and a TextView. The inflate overloads inflate the layout and call bind, which looks
 * up each child by id and passes them to the private constructor. Once constructed, the binding is
 * immutable and exposes the root through getRoot.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityDeviceShareWaySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llInviteWithQRCode;

  @NonNull
  public final LinearLayout llShareToYiUser;

  /**
   * Typed as androidx RecyclerView; a view with this id that is not a RecyclerView fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvInviteCallNote;

  private ActivityDeviceShareWaySelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llInviteWithQRCode, @NonNull LinearLayout llShareToYiUser,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvInviteCallNote) {
    this.rootView = rootView;
    this.llInviteWithQRCode = llInviteWithQRCode;
    this.llShareToYiUser = llShareToYiUser;
    this.recyclerView = recyclerView;
    this.tvInviteCallNote = tvInviteCallNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceShareWaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and must be added to a view tree by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceShareWaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root for bind; when
    // attachToParent is true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.k3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceShareWaySelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.DU;
      LinearLayout llInviteWithQRCode = ViewBindings.findChildViewById(rootView, id);
      if (llInviteWithQRCode == null) {
        break missingId;
      }

      id = R.id.NY;
      LinearLayout llShareToYiUser = ViewBindings.findChildViewById(rootView, id);
      if (llShareToYiUser == null) {
        break missingId;
      }

      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.JS0;
      TextView tvInviteCallNote = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCallNote == null) {
        break missingId;
      }

      // Reached only after all four children were found; the root must be a LinearLayout for this
      // cast to succeed.
      return new ActivityDeviceShareWaySelectBinding((LinearLayout) rootView, llInviteWithQRCode,
          llShareToYiUser, recyclerView, tvInviteCallNote);
    }
    // For example, if both LinearLayout children are found but the RecyclerView lookup returns
    // null, id is R.id.Vg0 and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
