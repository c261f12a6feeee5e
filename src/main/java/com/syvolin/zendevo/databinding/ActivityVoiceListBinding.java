/*
 * Wraps the voice list layout in a holder of typed views: an add card, two recycler lists, a back
 * icon, a title row and three labels. inflate creates the view tree and passes its root to bind.
 * bind locates each of the eight children in turn and builds the holder only when none is missing,
 * throwing with the first absent id otherwise.
 */
package com.syvolin.zendevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.zendevo.R;

public final class ActivityVoiceListBinding implements ViewBinding {
  /**
   * The root stays private and is exposed only through getRoot, typed as the layout's top element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewAdd;

  @NonNull
  public final RecyclerView customList;

  @NonNull
  public final RecyclerView defaultList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvEmpty;

  /**
   * The constructor is private so that only bind, after all lookups succeed, can create a binding.
   * That guarantees no field is null.
   */
  private ActivityVoiceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewAdd, @NonNull RecyclerView customList,
      @NonNull RecyclerView defaultList, @NonNull ImageView ivBack, @NonNull LinearLayout llTitle,
      @NonNull TextView tvCustom, @NonNull TextView tvDefault, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.cardViewAdd = cardViewAdd;
    this.customList = customList;
    this.defaultList = defaultList;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.tvCustom = tvCustom;
    this.tvDefault = tvDefault;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes yield no LayoutParams, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root instead of the parent, so bind receives the
    // view it casts and searches.
    View root = inflater.inflate(R.layout.activity_voice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceListBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.card_view_add;
      // Each lookup checks only that the view is present under the root. Adapters and layout
      // managers for the two RecyclerViews are left to the caller.
      CardView cardViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAdd == null) {
        break missingId;
      }

      id = R.id.custom_list;
      RecyclerView customList = ViewBindings.findChildViewById(rootView, id);
      if (customList == null) {
        break missingId;
      }

      id = R.id.default_list;
      RecyclerView defaultList = ViewBindings.findChildViewById(rootView, id);
      if (defaultList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires activity_voice_list to have a ConstraintLayout as its top element, or it
      // throws ClassCastException.
      return new ActivityVoiceListBinding((ConstraintLayout) rootView, cardViewAdd, customList,
          defaultList, ivBack, llTitle, tvCustom, tvDefault, tvEmpty);
    }
    // Only the first missing view is reported. If card_view_add through ll_title exist but
    // tv_custom does not, the message carries the resource name of tv_custom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
