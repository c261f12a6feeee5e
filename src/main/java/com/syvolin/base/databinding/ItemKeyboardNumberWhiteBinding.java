/*
 * Binds the numeric keyboard cell layout, R.layout.H0, whose RelativeLayout root holds one text
 * view for the digit. inflate builds the view and calls bind. bind finds that text view, throws
 * with its resource name if the view is missing, and otherwise returns a holder for the root and
 * the digit view.
 */
package com.syvolin.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.R;

public final class ItemKeyboardNumberWhiteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNumber;

  private ItemKeyboardNumberWhiteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyboardNumberWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyboardNumberWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the view handed to bind is the cell root and not the parent. A true
    // attachToParent then adds it with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.H0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyboardNumberWhiteBinding bind(@NonNull View rootView) {
    int id;
    // If the tvNumber lookup returns null, control leaves this block with id still set to R.id.jc
    // and reaches the throw.
    missingId: {
      id = R.id.jc;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The root cast runs only after the digit view is found, so a missing tvNumber is reported
      // before any root type mismatch.
      return new ItemKeyboardNumberWhiteBinding((RelativeLayout) rootView, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
