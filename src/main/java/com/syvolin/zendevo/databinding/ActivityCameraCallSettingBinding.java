/*
 * Binds the activity_camera_call_setting layout, whose root is a NestedScrollView, to three typed
 * child fields. inflate creates the tree, attaches it only on request, and passes it to bind,
 * which finds each child by id and throws with the resource name of the first child it cannot
 * find. The private constructor runs only after all three lookups succeed.
 */
package com.syvolin.zendevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.zendevo.R;

public final class ActivityCameraCallSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout rlCallImg;

  @NonNull
  public final RecyclerView rvCallSettingList;

  @NonNull
  public final TextView tvCallNote;

  private ActivityCameraCallSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout rlCallImg, @NonNull RecyclerView rvCallSettingList,
      @NonNull TextView tvCallNote) {
    this.rootView = rootView;
    this.rlCallImg = rlCallImg;
    this.rvCallSettingList = rvCallSettingList;
    this.tvCallNote = tvCallNote;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraCallSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's NestedScrollView rather
    // than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_camera_call_setting, parent, false);
    // A true attachToParent with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraCallSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // Any null lookup breaks out of this block before the constructor, leaving id on that view;
    // with rl_call_img and tv_call_note both absent, only rl_call_img is named.
    missingId: {
      id = R.id.rl_call_img;
      RelativeLayout rlCallImg = ViewBindings.findChildViewById(rootView, id);
      if (rlCallImg == null) {
        break missingId;
      }

      id = R.id.rv_call_setting_list;
      RecyclerView rvCallSettingList = ViewBindings.findChildViewById(rootView, id);
      if (rvCallSettingList == null) {
        break missingId;
      }

      id = R.id.tv_call_note;
      TextView tvCallNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCallNote == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, otherwise this cast throws ClassCastException after
      // all children were found.
      return new ActivityCameraCallSettingBinding((NestedScrollView) rootView, rlCallImg,
          rvCallSettingList, tvCallNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
