/*
 * Wraps the layout R.layout.Ti, whose root is a ConstraintLayout, and exposes four of its child
 * views as final fields. inflate creates the view tree and passes it to bind. bind finds the four
 * children by id in order and stops at the first one it cannot find. A caller gets either a
 * complete binding or a NullPointerException that names the missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FragmentCloudComparisionBinding implements ViewBinding {
  /**
   * Set only through bind, which casts the given view to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TableLayout tableSmartDetection;

  @NonNull
  public final TextView tvBottomNote;

  @NonNull
  public final TextView tvHdwarrenty;

  @NonNull
  public final TextView tvPhoneNote;

  private FragmentCloudComparisionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TableLayout tableSmartDetection, @NonNull TextView tvBottomNote,
      @NonNull TextView tvHdwarrenty, @NonNull TextView tvPhoneNote) {
    this.rootView = rootView;
    this.tableSmartDetection = tableSmartDetection;
    this.tvBottomNote = tvBottomNote;
    this.tvHdwarrenty = tvHdwarrenty;
    this.tvPhoneNote = tvPhoneNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudComparisionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the inflated root carries no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudComparisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root; attaching, when
    // requested, happens just below.
    View root = inflater.inflate(R.layout.Ti, parent, false);
    // A true attachToParent with a null parent throws, because addView is then called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudComparisionBinding bind(@NonNull View rootView) {
    // id keeps the first view id that could not be found, for the error message.
    int id;
    // The lookups run in field order, and a missing view ends the search at once; if
    // tableSmartDetection is absent, id stays R.id.CD0 and the three text views are not looked up.
    missingId: {
      id = R.id.CD0;
      TableLayout tableSmartDetection = ViewBindings.findChildViewById(rootView, id);
      if (tableSmartDetection == null) {
        break missingId;
      }

      id = R.id.cM0;
      TextView tvBottomNote = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomNote == null) {
        break missingId;
      }

      id = R.id.m51;
      TextView tvHdwarrenty = ViewBindings.findChildViewById(rootView, id);
      if (tvHdwarrenty == null) {
        break missingId;
      }

      id = R.id.WV0;
      TextView tvPhoneNote = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNote == null) {
        break missingId;
      }

      // Only reachable after all four views were found.
      return new FragmentCloudComparisionBinding((ConstraintLayout) rootView, tableSmartDetection,
          tvBottomNote, tvHdwarrenty, tvPhoneNote);
    }
    // Converts the last assigned id, which is the one that failed, into a resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
