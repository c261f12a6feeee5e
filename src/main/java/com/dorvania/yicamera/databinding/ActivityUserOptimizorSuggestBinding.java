/*
 * Binds the activity_user_optimizor_suggest layout, whose root is a ScrollView, into final fields
 * so callers reach its views without repeated lookups. Both inflate methods end in bind, and
 * callers can also pass an already inflated root to bind directly. bind looks up eleven required
 * views in a fixed order and builds an instance only when all of them are found. If any is
 * missing, it throws and names the first missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.FeedbackSelectTypeView;

public final class ActivityUserOptimizorSuggestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final EditText edtUser;

  @NonNull
  public final RelativeLayout llEditContent;

  /**
   * The view found at rl_feedback_view must be this custom type, or the implicit cast at its
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FeedbackSelectTypeView rlFeedbackView;

  @NonNull
  public final RecyclerView rvFeedbackPhoto;

  @NonNull
  public final TextView tvContactDes;

  @NonNull
  public final TextView tvDeviceDes;

  @NonNull
  public final TextView tvDeviceSelect;

  @NonNull
  public final TextView tvProblemDes;

  @NonNull
  public final TextView tvRestrictedCharacters;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only non-null views.
   */
  private ActivityUserOptimizorSuggestBinding(@NonNull ScrollView rootView, @NonNull Button btnOk,
      @NonNull EditText edtContent, @NonNull EditText edtUser,
      @NonNull RelativeLayout llEditContent, @NonNull FeedbackSelectTypeView rlFeedbackView,
      @NonNull RecyclerView rvFeedbackPhoto, @NonNull TextView tvContactDes,
      @NonNull TextView tvDeviceDes, @NonNull TextView tvDeviceSelect,
      @NonNull TextView tvProblemDes, @NonNull TextView tvRestrictedCharacters) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.edtContent = edtContent;
    this.edtUser = edtUser;
    this.llEditContent = llEditContent;
    this.rlFeedbackView = rlFeedbackView;
    this.rvFeedbackPhoto = rvFeedbackPhoto;
    this.tvContactDes = tvContactDes;
    this.tvDeviceDes = tvDeviceDes;
    this.tvDeviceSelect = tvDeviceSelect;
    this.tvProblemDes = tvProblemDes;
    this.tvRestrictedCharacters = tvRestrictedCharacters;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserOptimizorSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserOptimizorSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false even when attaching. The parent still supplies layout params, and
    // inflate returns the layout's own root instead of the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_user_optimizor_suggest, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserOptimizorSuggestBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the view that was not found,
    // so the code after the block reports that id. The return inside the block is reached only
    // when all eleven lookups succeed.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.edt_content;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.edt_user;
      EditText edtUser = ViewBindings.findChildViewById(rootView, id);
      if (edtUser == null) {
        break missingId;
      }

      id = R.id.ll_edit_content;
      RelativeLayout llEditContent = ViewBindings.findChildViewById(rootView, id);
      if (llEditContent == null) {
        break missingId;
      }

      id = R.id.rl_feedback_view;
      FeedbackSelectTypeView rlFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedbackView == null) {
        break missingId;
      }

      id = R.id.rv_feedback_photo;
      RecyclerView rvFeedbackPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackPhoto == null) {
        break missingId;
      }

      id = R.id.tv_contact_des;
      TextView tvContactDes = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDes == null) {
        break missingId;
      }

      id = R.id.tv_device_des;
      TextView tvDeviceDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDes == null) {
        break missingId;
      }

      id = R.id.tv_device_select;
      TextView tvDeviceSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSelect == null) {
        break missingId;
      }

      id = R.id.tv_problem_des;
      TextView tvProblemDes = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemDes == null) {
        break missingId;
      }

      id = R.id.tv_restricted_characters;
      TextView tvRestrictedCharacters = ViewBindings.findChildViewById(rootView, id);
      if (tvRestrictedCharacters == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ScrollView.
      return new ActivityUserOptimizorSuggestBinding((ScrollView) rootView, btnOk, edtContent,
          edtUser, llEditContent, rlFeedbackView, rvFeedbackPhoto, tvContactDes, tvDeviceDes,
          tvDeviceSelect, tvProblemDes, tvRestrictedCharacters);
    }
    // Turns the numeric id into its full resource name, so a missing edt_user gives a message
    // ending in id/edt_user instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
