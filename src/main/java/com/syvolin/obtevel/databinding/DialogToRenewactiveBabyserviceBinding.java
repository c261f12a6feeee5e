/*
 * Binds the LinearLayout from R.layout.x2 to three TextViews: action, cancel and description.
 * inflate builds the tree and calls bind, which finds each view by ID in that order and throws
 * NullPointerException naming the first ID without a view. The fields are final and set only
 * through the private constructor, so callers get every view or an exception.
 */
package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.R;

public final class DialogToRenewactiveBabyserviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView description;

  private DialogToRenewactiveBabyserviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView action, @NonNull TextView cancel, @NonNull TextView description) {
    this.rootView = rootView;
    this.action = action;
    this.cancel = cancel;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToRenewactiveBabyserviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToRenewactiveBabyserviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the result is the layout root bind expects; the branch
    // below attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToRenewactiveBabyserviceBinding bind(@NonNull View rootView) {
    // A missing view leaves this block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.Z;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // R.id.z3 is also the cancel ID read in DialogPlayMusicBinding; the lookup searches only
      // under this rootView, so the two do not collide.
      id = R.id.z3;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.n6;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new DialogToRenewactiveBabyserviceBinding((LinearLayout) rootView, action, cancel,
          description);
    }
    // getResourceName turns the int left in id back into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
