/*
 * Binds the views of layout R.layout.d5 to typed final fields so callers reach them without their
 * own lookups. Either inflate method inflates the layout and passes its root to bind, and bind can
 * also be called directly on a root inflated elsewhere. bind finds seven views in a fixed order
 * and builds the binding only when every one is found; otherwise it throws, so a binding object
 * never holds a null view.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmCameraUpdateBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot; bind casts the given view to
   * ConstraintLayout, so a layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton btnUpdate;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvFooter;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView txtContinue;

  private ActivityPmCameraUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton btnUpdate, @NonNull AppCompatImageView ivImage,
      @NonNull RecyclerView rvDeviceList, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvFooter, @NonNull AppCompatTextView tvHeader,
      @NonNull AppCompatTextView txtContinue) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.ivImage = ivImage;
    this.rvDeviceList = rvDeviceList;
    this.tvDesc = tvDesc;
    this.tvFooter = tvFooter;
    this.tvHeader = tvHeader;
    this.txtContinue = txtContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmCameraUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // parameters, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmCameraUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attaching is
    // left to the next step, so attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.d5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmCameraUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if btnUpdate is found but nothing has R.id.KG, id still holds R.id.KG when the
      // block is left, the later views are never searched, and the exception names R.id.KG.
      id = R.id.ha;
      ProgressButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.KG;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rn0;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.OP0;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.FR0;
      AppCompatTextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.fS0;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.G71;
      AppCompatTextView txtContinue = ViewBindings.findChildViewById(rootView, id);
      if (txtContinue == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the order of the checks above decides which
      // id is reported when several views are missing.
      return new ActivityPmCameraUpdateBinding((ConstraintLayout) rootView, btnUpdate, ivImage,
          rvDeviceList, tvDesc, tvFooter, tvHeader, txtContinue);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
