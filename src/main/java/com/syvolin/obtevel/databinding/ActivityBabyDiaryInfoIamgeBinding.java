/*
 * Binds a layout whose RelativeLayout root holds one TouchImageView child. inflate hands the new
 * root to bind, which exposes the root both privately and as rlDiaryPic and looks up the image
 * view by id, throwing a NullPointerException naming that id if the view is absent.
 */
package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.R;
import com.syvolin.obtevel.view.TouchImageView;

public final class ActivityBabyDiaryInfoIamgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlDiaryPic;

  @NonNull
  public final TouchImageView tivDiaryPic;

  private ActivityBabyDiaryInfoIamgeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlDiaryPic, @NonNull TouchImageView tivDiaryPic) {
    this.rootView = rootView;
    this.rlDiaryPic = rlDiaryPic;
    this.tivDiaryPic = tivDiaryPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyDiaryInfoIamgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyDiaryInfoIamgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout parameters; attaching with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.J, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyDiaryInfoIamgeBinding bind(@NonNull View rootView) {
    // Casts the root itself before the lookup, so a root of another type throws ClassCastException
    // first; rlDiaryPic and rootView are the same object.
    RelativeLayout rlDiaryPic = (RelativeLayout) rootView;

    int id = R.id.ko;
    TouchImageView tivDiaryPic = ViewBindings.findChildViewById(rootView, id);
    // With a single lookup, the failure is reported inline instead of through a labeled block.
    if (tivDiaryPic == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityBabyDiaryInfoIamgeBinding((RelativeLayout) rootView, rlDiaryPic, tivDiaryPic);
  }
}
