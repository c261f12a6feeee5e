/*
 * Wraps the activity_camera_call_add layout so its children can be used as typed fields instead of
 * repeated findViewById calls. Both inflate overloads build the view tree and end in bind, which
 * looks up four required children by id and passes them with the ConstraintLayout root to the
 * private constructor. An instance therefore exists only when all four children were found, and
 * getRoot hands back the root for use as the activity's content.
 */
package com.syvolin.zendevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.zendevo.R;

public final class ActivityCameraCallAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCallAddList;

  @NonNull
  public final TextView tvCallAddBtn;

  @NonNull
  public final TextView tvCallAddNote;

  @NonNull
  public final TextView tvCallAddOk;

  private ActivityCameraCallAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCallAddList, @NonNull TextView tvCallAddBtn,
      @NonNull TextView tvCallAddNote, @NonNull TextView tvCallAddOk) {
    this.rootView = rootView;
    this.rvCallAddList = rvCallAddList;
    this.tvCallAddBtn = tvCallAddBtn;
    this.tvCallAddNote = tvCallAddNote;
    this.tvCallAddOk = tvCallAddOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraCallAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraCallAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is false and inflate returns
    // the layout's own root; inflate attaching itself would return the parent instead, and bind
    // would then search and cast the parent.
    View root = inflater.inflate(R.layout.activity_camera_call_add, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraCallAddBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // A null lookup breaks out of this block, skipping the constructor call, so control reaches
    // the throw with id still holding the first view not found. Lookups run in field order, so if
    // both tv_call_add_btn and tv_call_add_note are absent, only tv_call_add_btn is reported.
    missingId: {
      id = R.id.rv_call_add_list;
      RecyclerView rvCallAddList = ViewBindings.findChildViewById(rootView, id);
      if (rvCallAddList == null) {
        break missingId;
      }

      id = R.id.tv_call_add_btn;
      TextView tvCallAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCallAddBtn == null) {
        break missingId;
      }

      id = R.id.tv_call_add_note;
      TextView tvCallAddNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCallAddNote == null) {
        break missingId;
      }

      id = R.id.tv_call_add_ok;
      TextView tvCallAddOk = ViewBindings.findChildViewById(rootView, id);
      if (tvCallAddOk == null) {
        break missingId;
      }

      // The bound view itself must be a ConstraintLayout; any other root type fails here with
      // ClassCastException even though every child was found.
      return new ActivityCameraCallAddBinding((ConstraintLayout) rootView, rvCallAddList,
          tvCallAddBtn, tvCallAddNote, tvCallAddOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
