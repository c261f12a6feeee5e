/*
 * Binds six views of layout R.layout.v3, whose root is a NestedScrollView, to public final fields.
 * inflate builds the tree and passes it to bind. bind checks flSaveChange, historyTitleTextView,
 * tvEmailDesc, tvStartLiveChat, tvViaPhoneCall and tvViaSupportEmail in that order. The first one
 * absent stops the checks and raises a NullPointerException naming its resource. Only bind calls
 * the private constructor, so every field of a returned binding refers to a found view.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityFdContactsupportBinding implements ViewBinding {
  /**
   * Private, so the root is reached through getRoot, which returns it already typed as
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flSaveChange;

  @NonNull
  public final TextView historyTitleTextView;

  @NonNull
  public final TextView tvEmailDesc;

  @NonNull
  public final TextView tvStartLiveChat;

  @NonNull
  public final TextView tvViaPhoneCall;

  @NonNull
  public final TextView tvViaSupportEmail;

  private ActivityFdContactsupportBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout flSaveChange, @NonNull TextView historyTitleTextView,
      @NonNull TextView tvEmailDesc, @NonNull TextView tvStartLiveChat,
      @NonNull TextView tvViaPhoneCall, @NonNull TextView tvViaSupportEmail) {
    this.rootView = rootView;
    this.flSaveChange = flSaveChange;
    this.historyTitleTextView = historyTitleTextView;
    this.tvEmailDesc = tvEmailDesc;
    this.tvStartLiveChat = tvStartLiveChat;
    this.tvViaPhoneCall = tvViaPhoneCall;
    this.tvViaSupportEmail = tvViaSupportEmail;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFdContactsupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFdContactsupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attachToRoot false, so the root picks up layout params from it.
    // addView below attaches it only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFdContactsupportBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Example of the early exit: with flSaveChange and historyTitleTextView present but
      // tvEmailDesc absent, id is R.id.LQ0 at the break and the message names it. The last three
      // lookups never run.
      id = R.id.ns;
      FrameLayout flSaveChange = ViewBindings.findChildViewById(rootView, id);
      if (flSaveChange == null) {
        break missingId;
      }

      id = R.id.Ru;
      TextView historyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (historyTitleTextView == null) {
        break missingId;
      }

      id = R.id.LQ0;
      TextView tvEmailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailDesc == null) {
        break missingId;
      }

      id = R.id.MZ0;
      TextView tvStartLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLiveChat == null) {
        break missingId;
      }

      id = R.id.y21;
      TextView tvViaPhoneCall = ViewBindings.findChildViewById(rootView, id);
      if (tvViaPhoneCall == null) {
        break missingId;
      }

      id = R.id.z21;
      TextView tvViaSupportEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvViaSupportEmail == null) {
        break missingId;
      }

      // All six views were found; the cast requires the root passed to bind to be a
      // NestedScrollView.
      return new ActivityFdContactsupportBinding((NestedScrollView) rootView, flSaveChange,
          historyTitleTextView, tvEmailDesc, tvStartLiveChat, tvViaPhoneCall, tvViaSupportEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
