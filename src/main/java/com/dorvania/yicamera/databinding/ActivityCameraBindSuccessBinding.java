/*
 * Gives typed access to the view tree built from R.layout.c1, whose root is a ScrollView holding
 * two buttons, three text views and one image view. Both inflate overloads end in bind, which
 * resolves every child by id and only then calls the private constructor. Each field is therefore
 * set once, is never null, and stays tied to the one view tree the binding was made from.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCameraBindSuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBuyCloud;

  @NonNull
  public final Button btnStartUse;

  @NonNull
  public final TextView cloudIntroduceSubTitle;

  @NonNull
  public final TextView cloudIntroduceTitle;

  @NonNull
  public final TextView cloudServiceFeature;

  @NonNull
  public final ImageView cloudServiceIntroduce;

  private ActivityCameraBindSuccessBinding(@NonNull ScrollView rootView, @NonNull Button btnBuyCloud,
      @NonNull Button btnStartUse, @NonNull TextView cloudIntroduceSubTitle,
      @NonNull TextView cloudIntroduceTitle, @NonNull TextView cloudServiceFeature,
      @NonNull ImageView cloudServiceIntroduce) {
    this.rootView = rootView;
    this.btnBuyCloud = btnBuyCloud;
    this.btnStartUse = btnStartUse;
    this.cloudIntroduceSubTitle = cloudIntroduceSubTitle;
    this.cloudIntroduceTitle = cloudIntroduceTitle;
    this.cloudServiceFeature = cloudServiceFeature;
    this.cloudServiceIntroduce = cloudServiceIntroduce;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBindSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBindSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. A non-null parent still supplies layout params
    // for the root's size attributes, and the actual insertion happens in the addView call below.
    // Because of that call, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.c1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBindSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The lookups run in a fixed order, and the first null stops them. For example, if R.id.r8 is
    // found but R.id.V9 is not, id still holds R.id.V9 at the break, so the message names it, and
    // the four later ids are never checked.
    missingId: {
      id = R.id.r8;
      Button btnBuyCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyCloud == null) {
        break missingId;
      }

      id = R.id.V9;
      Button btnStartUse = ViewBindings.findChildViewById(rootView, id);
      if (btnStartUse == null) {
        break missingId;
      }

      id = R.id.df;
      TextView cloudIntroduceSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (cloudIntroduceSubTitle == null) {
        break missingId;
      }

      id = R.id.ef;
      TextView cloudIntroduceTitle = ViewBindings.findChildViewById(rootView, id);
      if (cloudIntroduceTitle == null) {
        break missingId;
      }

      id = R.id.jf;
      TextView cloudServiceFeature = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceFeature == null) {
        break missingId;
      }

      id = R.id.kf;
      ImageView cloudServiceIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceIntroduce == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView. Any other root type fails here with
      // ClassCastException rather than the missing-view error.
      return new ActivityCameraBindSuccessBinding((ScrollView) rootView, btnBuyCloud, btnStartUse,
          cloudIntroduceSubTitle, cloudIntroduceTitle, cloudServiceFeature, cloudServiceIntroduce);
    }
    // This is reached only through a break. getResourceName turns the int id left by the failed
    // lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
