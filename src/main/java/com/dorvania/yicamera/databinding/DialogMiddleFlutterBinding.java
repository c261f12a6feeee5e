/*
 * Binds a CardView-rooted layout whose root is itself exposed as a field, alongside one
 * FrameLayout child found by ID. inflate loads R.layout.mg and passes the root to bind.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogMiddleFlutterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout flutterContainer;

  private DialogMiddleFlutterBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull FrameLayout flutterContainer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flutterContainer = flutterContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMiddleFlutterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMiddleFlutterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMiddleFlutterBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a CardView throws
    // ClassCastException before the Ls check runs.
    CardView cardView = (CardView) rootView;

    int id;
    // Only one ID is checked; if Ls is missing, id still holds it and the code below throws with
    // its resource name.
    missingId: {
      id = R.id.Ls;
      FrameLayout flutterContainer = ViewBindings.findChildViewById(rootView, id);
      if (flutterContainer == null) {
        break missingId;
      }

      return new DialogMiddleFlutterBinding((CardView) rootView, cardView, flutterContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
