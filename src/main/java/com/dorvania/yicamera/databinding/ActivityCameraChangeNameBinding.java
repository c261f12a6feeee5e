/*
 * Binds the view tree of R.layout.g1, a LinearLayout root holding a save button, an image view, an
 * EditText, a RecyclerView and two text views. Each inflate overload inflates the layout and hands
 * the root to bind. bind can also be called on its own for a view inflated elsewhere. It looks up
 * all six children before building the binding, so a returned instance has every reference filled.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCameraChangeNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView cleanImage;

  @NonNull
  public final EditText edtNickName;

  @NonNull
  public final RecyclerView rvCameraNames;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvUID;

  private ActivityCameraChangeNameBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull ImageView cleanImage, @NonNull EditText edtNickName,
      @NonNull RecyclerView rvCameraNames, @NonNull TextView tvCopy, @NonNull TextView tvUID) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cleanImage = cleanImage;
    this.edtNickName = edtNickName;
    this.rvCameraNames = rvCameraNames;
    this.tvCopy = tvCopy;
    this.tvUID = tvUID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent. The layout is built standalone, and the caller must
    // attach getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, a parent that is present only turns the root's layout attributes
    // into layout params. Insertion is left to the addView call below, which throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.g1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraChangeNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The six lookups run top to bottom, and a null leaves id at that step's value. For example,
      // a missing EditText exits with id equal to R.id.Il, and the RecyclerView and both text view
      // lookups are skipped.
      id = R.id.C9;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.oe;
      ImageView cleanImage = ViewBindings.findChildViewById(rootView, id);
      if (cleanImage == null) {
        break missingId;
      }

      id = R.id.Il;
      EditText edtNickName = ViewBindings.findChildViewById(rootView, id);
      if (edtNickName == null) {
        break missingId;
      }

      id = R.id.kn0;
      RecyclerView rvCameraNames = ViewBindings.findChildViewById(rootView, id);
      if (rvCameraNames == null) {
        break missingId;
      }

      id = R.id.jP0;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.F11;
      TextView tvUID = ViewBindings.findChildViewById(rootView, id);
      if (tvUID == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here, or the cast throws ClassCastException.
      return new ActivityCameraChangeNameBinding((LinearLayout) rootView, btnSave, cleanImage,
          edtNickName, rvCameraNames, tvCopy, tvUID);
    }
    // The numeric id is converted to a readable resource name so the exception text says which
    // view the inflated tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
