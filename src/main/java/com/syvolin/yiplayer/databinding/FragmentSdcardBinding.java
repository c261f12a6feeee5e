/*
 * Binds a layout with a LinearLayout root to five required children: a list, a history seek bar, a
 * date scroller and two text labels. Both inflate methods produce the root view and pass it to
 * bind, which finds each child by id in a fixed order. bind stops at the first absent view and
 * throws a NullPointerException naming it, so no holder exists unless all five were found.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.view.CameraHistorySeekBar;
import com.syvolin.yiplayer.view.ScrollDateView;

public final class FragmentSdcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView alertListView;

  @NonNull
  public final CameraHistorySeekBar cameraVideoSeekBar;

  @NonNull
  public final ScrollDateView sdcardDateView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private so the only way to get an instance is bind, which supplies only non-null, found views.
   */
  private FragmentSdcardBinding(@NonNull LinearLayout rootView, @NonNull ListView alertListView,
      @NonNull CameraHistorySeekBar cameraVideoSeekBar, @NonNull ScrollDateView sdcardDateView,
      @NonNull TextView tvEmpty, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.alertListView = alertListView;
    this.cameraVideoSeekBar = cameraVideoSeekBar;
    this.sdcardDateView = sdcardDateView;
    this.tvEmpty = tvEmpty;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSdcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller is responsible for placing getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that root is the layout's own LinearLayout and not parent; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.k4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSdcardBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id first, so a break out of this block leaves id pointing at the
    // view that was missing.
    missingId: {
      // findChildViewById checks only descendants of rootView and returns null when none matches.
      id = R.id.b1;
      ListView alertListView = ViewBindings.findChildViewById(rootView, id);
      if (alertListView == null) {
        break missingId;
      }

      id = R.id.O3;
      CameraHistorySeekBar cameraVideoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (cameraVideoSeekBar == null) {
        break missingId;
      }

      id = R.id.ot;
      ScrollDateView sdcardDateView = ViewBindings.findChildViewById(rootView, id);
      if (sdcardDateView == null) {
        break missingId;
      }

      id = R.id.dA;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.qD;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even with all five
      // children present.
      return new FragmentSdcardBinding((LinearLayout) rootView, alertListView, cameraVideoSeekBar,
          sdcardDateView, tvEmpty, tvStatus);
    }
    // Reports only the first failure: if R.id.b1 is found but R.id.O3 is not, the message names
    // R.id.O3 and the last three ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
