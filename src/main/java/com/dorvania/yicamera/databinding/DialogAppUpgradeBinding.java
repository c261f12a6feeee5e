/*
 * Binds an upgrade dialog layout to one nested line binding and three text views held in final
 * fields. Both inflate overloads end in bind, which finds each child by id in order and throws
 * with the name of the first missing id. The included line layout is found as a plain View and
 * handed to LineHorizontalBinding.bind, so its own children are resolved by that class.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogAppUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LineHorizontalBinding line;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvUpgrade;

  private DialogAppUpgradeBinding(@NonNull RelativeLayout rootView, @NonNull LineHorizontalBinding line,
      @NonNull TextView tvCancel, @NonNull TextView tvMessage, @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.line = line;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent only informs layout params, and addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.Ge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nO;
      // Typed as View because the included layout's root type is left to LineHorizontalBinding to
      // handle.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind never receives null; the field stores this
      // nested binding, not the view itself.
      LineHorizontalBinding binding_line = LineHorizontalBinding.bind(line);

      // The same id serves as tvCancel in DialogBaseStyleBinding.
      id = R.id.a41;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.B51;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.U61;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a RelativeLayout fails this
      // cast.
      return new DialogAppUpgradeBinding((RelativeLayout) rootView, binding_line, tvCancel,
          tvMessage, tvUpgrade);
    }
    // id holds the value assigned just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
