/*
 * Binds the system-test arm/disarm layout R.layout.vk, which has a RelativeLayout root, to
 * thirteen public fields. Three of them are nested bindings built from the views found under their
 * ids. inflate creates the tree, adds it to the parent when asked, and passes the root to bind.
 * bind looks up every child in a fixed order, binding each nested layout as soon as its view is
 * found, and either returns a fully populated instance or throws naming the first missing id. The
 * fields are final, so the views stay fixed for the binding's life.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.AlarmSliderView;

public final class FragmentPmSystemTestArmDisarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a nested binding rather than a view, and its own fields give access to the views
   * inside it.
   */
  @NonNull
  public final LayoutPmSystemTestAlarmHandlerBinding alarmHandler;

  @NonNull
  public final CardView alarmPlayer;

  @NonNull
  public final LayoutPmSystemTestAlarmTriggeredBinding alarmTrigger;

  @NonNull
  public final TextView btnQuit;

  @NonNull
  public final RelativeLayout btnTap;

  @NonNull
  public final CardView cvSliderView;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LayoutPmSystemTestAlarmPlayerBinding layoutPmSystemTestAlarmPlayer;

  @NonNull
  public final LinearLayout llSliderView;

  @NonNull
  public final RelativeLayout rlAlarmPlayer;

  /**
   * Typed as the app's own AlarmSliderView, so the view under this id must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AlarmSliderView sliderView;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvText;

  /**
   * Called only from bind, once every lookup has succeeded.
   */
  private FragmentPmSystemTestArmDisarmBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutPmSystemTestAlarmHandlerBinding alarmHandler, @NonNull CardView alarmPlayer,
      @NonNull LayoutPmSystemTestAlarmTriggeredBinding alarmTrigger, @NonNull TextView btnQuit,
      @NonNull RelativeLayout btnTap, @NonNull CardView cvSliderView, @NonNull ImageView ivSetting,
      @NonNull LayoutPmSystemTestAlarmPlayerBinding layoutPmSystemTestAlarmPlayer,
      @NonNull LinearLayout llSliderView, @NonNull RelativeLayout rlAlarmPlayer,
      @NonNull AlarmSliderView sliderView, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.alarmHandler = alarmHandler;
    this.alarmPlayer = alarmPlayer;
    this.alarmTrigger = alarmTrigger;
    this.btnQuit = btnQuit;
    this.btnTap = btnTap;
    this.cvSliderView = cvSliderView;
    this.ivSetting = ivSetting;
    this.layoutPmSystemTestAlarmPlayer = layoutPmSystemTestAlarmPlayer;
    this.llSliderView = llSliderView;
    this.rlAlarmPlayer = rlAlarmPlayer;
    this.sliderView = sliderView;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPmSystemTestArmDisarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is created standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPmSystemTestArmDisarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true for attachToParent with a null parent reaches addView on null, so pass a parent
    // whenever attaching.
    View root = inflater.inflate(R.layout.vk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPmSystemTestArmDisarmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup sets id first, so a break leaves the failing id in place for the message after
    // the block.
    missingId: {
      id = R.id.W1;
      View alarmHandler = ViewBindings.findChildViewById(rootView, id);
      if (alarmHandler == null) {
        break missingId;
      }
      // The view found for R.id.W1 is handed to LayoutPmSystemTestAlarmHandlerBinding.bind. An
      // exception from that call propagates at once, before alarmPlayer or any later view is
      // looked up.
      LayoutPmSystemTestAlarmHandlerBinding binding_alarmHandler = LayoutPmSystemTestAlarmHandlerBinding.bind(alarmHandler);

      id = R.id.Y1;
      // alarmPlayer is a CardView, separate from the nested binding under R.id.UN and from
      // rlAlarmPlayer, and each of them uses its own id.
      CardView alarmPlayer = ViewBindings.findChildViewById(rootView, id);
      if (alarmPlayer == null) {
        break missingId;
      }

      id = R.id.b2;
      View alarmTrigger = ViewBindings.findChildViewById(rootView, id);
      if (alarmTrigger == null) {
        break missingId;
      }
      LayoutPmSystemTestAlarmTriggeredBinding binding_alarmTrigger = LayoutPmSystemTestAlarmTriggeredBinding.bind(alarmTrigger);

      id = R.id.q9;
      TextView btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.ca;
      RelativeLayout btnTap = ViewBindings.findChildViewById(rootView, id);
      if (btnTap == null) {
        break missingId;
      }

      id = R.id.Qi;
      CardView cvSliderView = ViewBindings.findChildViewById(rootView, id);
      if (cvSliderView == null) {
        break missingId;
      }

      id = R.id.uJ;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.UN;
      View layoutPmSystemTestAlarmPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPmSystemTestAlarmPlayer == null) {
        break missingId;
      }
      LayoutPmSystemTestAlarmPlayerBinding binding_layoutPmSystemTestAlarmPlayer = LayoutPmSystemTestAlarmPlayerBinding.bind(layoutPmSystemTestAlarmPlayer);

      id = R.id.PY;
      LinearLayout llSliderView = ViewBindings.findChildViewById(rootView, id);
      if (llSliderView == null) {
        break missingId;
      }

      id = R.id.yi0;
      RelativeLayout rlAlarmPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarmPlayer == null) {
        break missingId;
      }

      id = R.id.XA0;
      AlarmSliderView sliderView = ViewBindings.findChildViewById(rootView, id);
      if (sliderView == null) {
        break missingId;
      }

      id = R.id.gS0;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.B01;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and runs only after all thirteen fields are
      // resolved.
      return new FragmentPmSystemTestArmDisarmBinding((RelativeLayout) rootView,
          binding_alarmHandler, alarmPlayer, binding_alarmTrigger, btnQuit, btnTap, cvSliderView,
          ivSetting, binding_layoutPmSystemTestAlarmPlayer, llSliderView, rlAlarmPlayer,
          sliderView, tvHeaderTitle, tvText);
    }
    // A missing view surfaces as a NullPointerException whose message ends in the resource name of
    // the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
