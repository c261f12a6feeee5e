/*
 * Binds a RelativeLayout dialog layout with a single required text view, comingSoonOk. inflate
 * loads R.layout.e3 and passes it to bind, which looks the text view up and throws when it is
 * absent.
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

public final class DialogShowComingSoonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView comingSoonOk;

  private DialogShowComingSoonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView comingSoonOk) {
    this.rootView = rootView;
    this.comingSoonOk = comingSoonOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null, since the inflated view is added to
    // it here rather than by the inflater.
    View root = inflater.inflate(R.layout.e3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowComingSoonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so whenever the block is exited id is R.id.B5 and the exception
      // names that view.
      id = R.id.B5;
      TextView comingSoonOk = ViewBindings.findChildViewById(rootView, id);
      if (comingSoonOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new DialogShowComingSoonBinding((RelativeLayout) rootView, comingSoonOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
