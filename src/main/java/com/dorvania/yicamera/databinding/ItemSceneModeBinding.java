/*
 * Binds a list-item layout with a RelativeLayout root that holds an image, a LinearLayout and two
 * text views. The static inflate methods create the view tree and delegate to bind. bind requires
 * all four children and throws with the missing id's name when one is absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemSceneModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrows;

  @NonNull
  public final LinearLayout llMyTime;

  @NonNull
  public final TextView tvMySchedule;

  @NonNull
  public final TextView tvSelect;

  private ItemSceneModeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrows,
      @NonNull LinearLayout llMyTime, @NonNull TextView tvMySchedule, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.ivArrows = ivArrows;
    this.llMyTime = llMyTime;
    this.tvMySchedule = tvMySchedule;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root receives no container-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fo, parent, false);
    if (attachToParent) {
      // Attachment happens only here, not inside inflate, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneModeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search and read after the block, so it always identifies the
    // lookup that triggered the break.
    missingId: {
      id = R.id.HD;
      ImageView ivArrows = ViewBindings.findChildViewById(rootView, id);
      if (ivArrows == null) {
        break missingId;
      }

      id = R.id.IV;
      LinearLayout llMyTime = ViewBindings.findChildViewById(rootView, id);
      if (llMyTime == null) {
        break missingId;
      }

      id = R.id.aU0;
      TextView tvMySchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvMySchedule == null) {
        break missingId;
      }

      id = R.id.rY0;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a RelativeLayout.
      return new ItemSceneModeBinding((RelativeLayout) rootView, ivArrows, llMyTime, tvMySchedule,
          tvSelect);
    }
    // For example, if ivArrows and llMyTime resolve but tvMySchedule does not, id equals R.id.aU0
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
