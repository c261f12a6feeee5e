/*
 * Binds a LinearLayout-rooted layout to typed fields for two ImageViews and one TextView. inflate
 * creates the view tree and hands it to bind. bind resolves the three children in order and
 * returns a holder whose fields never change, or throws if any child is absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class MessagePinnedHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ImageView right;

  @NonNull
  public final TextView textItem;

  private MessagePinnedHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView left,
      @NonNull ImageView right, @NonNull TextView textItem) {
    this.rootView = rootView;
    this.left = left;
    this.right = right;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePinnedHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent-specific layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePinnedHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent must be non-null when attachToParent
    // is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.Nt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePinnedHeaderItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in `id`.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the view just found
    // missing. The order left, right, textItem decides which id is reported when several are
    // absent.
    missingId: {
      id = R.id.cO;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.Xh0;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.nE0;
      TextView textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MessagePinnedHeaderItemBinding((LinearLayout) rootView, left, right, textItem);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
