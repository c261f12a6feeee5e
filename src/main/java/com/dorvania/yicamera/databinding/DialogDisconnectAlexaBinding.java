/*
 * Binds a disconnect confirmation dialog with four TextViews under a LinearLayout root, exposed as
 * final fields. inflate creates the tree from a layout resource without attaching it, adds it to a
 * parent on request, and passes the root to bind. bind resolves the children in order. It yields a
 * binding only when all four exist and otherwise throws with the first missing resource name.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogDisconnectAlexaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final TextView someTextH;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvNeverMind;

  private DialogDisconnectAlexaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupTitle, @NonNull TextView someTextH, @NonNull TextView tvDisconnect,
      @NonNull TextView tvNeverMind) {
    this.rootView = rootView;
    this.popupTitle = popupTitle;
    this.someTextH = someTextH;
    this.tvDisconnect = tvDisconnect;
    this.tvNeverMind = tvNeverMind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisconnectAlexaBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form never attaches and supplies no parent, so the root is returned
    // standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisconnectAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root itself, which bind requires; the parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.wf, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisconnectAlexaBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, a missing
    // tvDisconnect reports R.id.M41 and tvNeverMind is not checked.
    missingId: {
      id = R.id.te0;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.gB0;
      TextView someTextH = ViewBindings.findChildViewById(rootView, id);
      if (someTextH == null) {
        break missingId;
      }

      // The two action TextViews differ only in id; swapping the ids in the layout would swap
      // which field each click handler receives.
      id = R.id.M41;
      TextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.F51;
      TextView tvNeverMind = ViewBindings.findChildViewById(rootView, id);
      if (tvNeverMind == null) {
        break missingId;
      }

      // Cast requires the root to be a LinearLayout; otherwise ClassCastException.
      return new DialogDisconnectAlexaBinding((LinearLayout) rootView, popupTitle, someTextH,
          tvDisconnect, tvNeverMind);
    }
    // id at this point is always the lookup that returned null, because every break follows its
    // own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
