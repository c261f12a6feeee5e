/*
 * Gives typed access to the four views that bind requires from layout R.layout.E6 under a
 * RelativeLayout root. Both inflate overloads end in bind, and bind checks each child by ID before
 * building the object. The result is that no field is ever null. Callers read the views through
 * the public fields and the root through getRoot.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityUserBrushStartHotspotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvHowReset;

  @NonNull
  public final TextView tvNote;

  private ActivityUserBrushStartHotspotBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull ImageView ivPic, @NonNull TextView tvHowReset,
      @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivPic = ivPic;
    this.tvHowReset = tvHowReset;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBrushStartHotspotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBrushStartHotspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching happens separately, so parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.E6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBrushStartHotspotBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.g9;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.lI;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // tvHowReset is checked between ivPic and tvNote. If both tS0 and SU0 are absent, the error
      // names tS0, because the first miss ends the search.
      id = R.id.tS0;
      TextView tvHowReset = ViewBindings.findChildViewById(rootView, id);
      if (tvHowReset == null) {
        break missingId;
      }

      id = R.id.SU0;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // even after all four children were found.
      return new ActivityUserBrushStartHotspotBinding((RelativeLayout) rootView, btnNext, ivPic,
          tvHowReset, tvNote);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
