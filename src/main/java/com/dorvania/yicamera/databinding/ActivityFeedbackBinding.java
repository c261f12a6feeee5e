/*
 * Gives typed access to the views of layout R.layout.O3. Both inflate overloads lead into bind,
 * which finds six child views by id in a fixed order and only then calls the private constructor.
 * If any view is absent, bind throws and names the first missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final EditText edtUser;

  @NonNull
  public final CheckBox syncSysLog;

  @NonNull
  public final TextView tvContactDes;

  @NonNull
  public final TextView tvProblemDes;

  /**
   * Private, so every instance comes from bind with all six views already found.
   */
  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull EditText edtContent, @NonNull EditText edtUser, @NonNull CheckBox syncSysLog,
      @NonNull TextView tvContactDes, @NonNull TextView tvProblemDes) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.edtContent = edtContent;
    this.edtUser = edtUser;
    this.syncSysLog = syncSysLog;
    this.tvContactDes = tvContactDes;
    this.tvProblemDes = tvProblemDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only supplies layout params for the root. The addView
    // below does the attaching, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.O3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it holds the view that failed. For example, with
    // btnOk found and R.id.Gl absent, the error names R.id.Gl and the remaining four lookups are
    // skipped.
    missingId: {
      id = R.id.h9;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.Gl;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.Nl;
      EditText edtUser = ViewBindings.findChildViewById(rootView, id);
      if (edtUser == null) {
        break missingId;
      }

      id = R.id.gD0;
      CheckBox syncSysLog = ViewBindings.findChildViewById(rootView, id);
      if (syncSysLog == null) {
        break missingId;
      }

      id = R.id.cP0;
      TextView tvContactDes = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDes == null) {
        break missingId;
      }

      id = R.id.xW0;
      TextView tvProblemDes = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemDes == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityFeedbackBinding((RelativeLayout) rootView, btnOk, edtContent, edtUser,
          syncSysLog, tvContactDes, tvProblemDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
