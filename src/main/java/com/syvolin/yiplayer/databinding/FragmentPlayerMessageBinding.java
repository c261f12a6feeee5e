/*
 * Binds a message layout with a RelativeLayout root to a text label, a plain View, a pinned-header
 * list and the root itself under a second name. Inflation goes through bind, which looks up three
 * children by id and throws a NullPointerException naming the first one absent. The root counts as
 * the fourth view, so the fields rootView and llMessage both refer to the same layout object.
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
import com.syvolin.yiplayer.view.PinnedHeaderListView;

public final class FragmentPlayerMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertNoMessageText;

  @NonNull
  public final View bottomMaskView;

  @NonNull
  public final RelativeLayout llMessage;

  @NonNull
  public final PinnedHeaderListView pinnedListView;

  /**
   * Private; instances come only from bind, where every argument has already been checked or is
   * the root itself.
   */
  private FragmentPlayerMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertNoMessageText, @NonNull View bottomMaskView,
      @NonNull RelativeLayout llMessage, @NonNull PinnedHeaderListView pinnedListView) {
    this.rootView = rootView;
    this.alertNoMessageText = alertNoMessageText;
    this.bottomMaskView = bottomMaskView;
    this.llMessage = llMessage;
    this.pinnedListView = pinnedListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off so that root is the layout's own root, not parent; adding to parent
    // happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.d4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerMessageBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id naming the missing view; the return at the block's end
    // is the only successful exit.
    missingId: {
      id = R.id.c1;
      TextView alertNoMessageText = ViewBindings.findChildViewById(rootView, id);
      if (alertNoMessageText == null) {
        break missingId;
      }

      // Typed as plain View, so any view class under this id satisfies the lookup.
      id = R.id.F2;
      View bottomMaskView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMaskView == null) {
        break missingId;
      }

      // The root layout itself is the message container.
      RelativeLayout llMessage = (RelativeLayout) rootView;

      // Looked up after the root is taken as llMessage, because findChildViewById searches only
      // below the root and could not return the root itself.
      id = R.id.Mn;
      PinnedHeaderListView pinnedListView = ViewBindings.findChildViewById(rootView, id);
      if (pinnedListView == null) {
        break missingId;
      }

      // rootView and llMessage are passed the same object, so changes made through either field
      // affect one view.
      return new FragmentPlayerMessageBinding((RelativeLayout) rootView, alertNoMessageText,
          bottomMaskView, llMessage, pinnedListView);
    }
    // Names the first missing id in lookup order: if R.id.c1 is found but R.id.F2 is not, only
    // R.id.F2 is reported and R.id.Mn is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
