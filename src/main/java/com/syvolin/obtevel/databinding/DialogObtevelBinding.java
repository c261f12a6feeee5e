/*
 * Binds the LinearLayout from R.layout.n2 to a SeekBar and three TextViews named max, min and
 * progress. inflate produces the tree and bind fills the fields, checking the four IDs in order
 * and raising NullPointerException for the first that has no view. The root is cast to
 * LinearLayout, so a layout whose top element is another type fails with ClassCastException.
 */
package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.R;

public final class DialogObtevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView max;

  @NonNull
  public final TextView min;

  @NonNull
  public final TextView progress;

  @NonNull
  public final SeekBar seekBar;

  private DialogObtevelBinding(@NonNull LinearLayout rootView, @NonNull TextView max,
      @NonNull TextView min, @NonNull TextView progress, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.max = max;
    this.min = min;
    this.progress = progress;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogObtevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogObtevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root; parent only sets its layout
    // parameters.
    View root = inflater.inflate(R.layout.n2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogObtevelBinding bind(@NonNull View rootView) {
    // A missing view leaves this block so its ID can be reported.
    int id;
    // id is reassigned before each lookup so that, whichever lookup breaks out, it names the view
    // that was not found.
    missingId: {
      id = R.id.ze;
      TextView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.Fe;
      TextView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.Dh;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.al;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast and the constructor run only after all four lookups succeed, so no partly filled
      // binding is ever created.
      return new DialogObtevelBinding((LinearLayout) rootView, max, min, progress, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
