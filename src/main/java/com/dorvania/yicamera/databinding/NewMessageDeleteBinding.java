/*
 * Binds a RelativeLayout-rooted layout with three TextViews and one plain View. The inflate
 * overloads create the tree and call bind. bind looks up the four children by id in a fixed order
 * and returns a binding whose fields never change. If any child is absent, it throws a
 * NullPointerException naming that child's id.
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

public final class NewMessageDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertDeleteText;

  @NonNull
  public final TextView tvSelectDownload;

  @NonNull
  public final TextView tvSelectRead;

  @NonNull
  public final View vBlock;

  private NewMessageDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertDeleteText, @NonNull TextView tvSelectDownload,
      @NonNull TextView tvSelectRead, @NonNull View vBlock) {
    this.rootView = rootView;
    this.alertDeleteText = alertDeleteText;
    this.tvSelectDownload = tvSelectDownload;
    this.tvSelectRead = tvSelectRead;
    this.vBlock = vBlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMessageDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root stays detached and gets no parent-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMessageDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.vu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMessageDeleteBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in `id`.
    int id;
    missingId: {
      // Each search first records its id, so a failed search leaves id naming that view.
      id = R.id.D2;
      TextView alertDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (alertDeleteText == null) {
        break missingId;
      }

      id = R.id.uY0;
      TextView tvSelectDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDownload == null) {
        break missingId;
      }

      id = R.id.wY0;
      TextView tvSelectRead = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectRead == null) {
        break missingId;
      }

      id = R.id.X81;
      // vBlock is typed only as View, so any view under this id is accepted; only its absence
      // stops the binding.
      View vBlock = ViewBindings.findChildViewById(rootView, id);
      if (vBlock == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root that is not a RelativeLayout then fails
      // this cast with ClassCastException.
      return new NewMessageDeleteBinding((RelativeLayout) rootView, alertDeleteText,
          tvSelectDownload, tvSelectRead, vBlock);
    }
    // With several children absent, the one earliest in the order alertDeleteText,
    // tvSelectDownload, tvSelectRead, vBlock is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
