/*
 * Inflates layout R.layout.c4, or takes a view already inflated from it, and exposes its
 * LinearLayout root plus eighteen child views as final, non-null fields. The one-argument inflate
 * calls the three-argument one, which builds the view tree, attaches it to a parent if asked, and
 * hands it to bind. bind looks up every child by id in a fixed order and calls the private
 * constructor only after all of them are found. If any child is missing, bind throws a
 * NullPointerException that names the first missing id. An instance holds no other state and never
 * changes after construction.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityInternationalChooseProductBinding implements ViewBinding {
  /**
   * The view passed to bind. It is stored under its concrete LinearLayout type so getRoot can
   * return it without a cast, and it is not one of the eighteen looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout cloudProductLayout;

  @NonNull
  public final LabelLayout couponLabel;

  @NonNull
  public final LabelLayout freeTrailLabel;

  @NonNull
  public final LinearLayout llBottomPriceContainer;

  @NonNull
  public final LinearLayout llCloudIconContainer;

  @NonNull
  public final LinearLayout llCloudIconContainer2;

  @NonNull
  public final RecyclerView recordTimeRecycler;

  @NonNull
  public final TextView serviceAgreement;

  @NonNull
  public final ImageView serviceAgreementImage;

  @NonNull
  public final TextView serviceCodeChannelBtn;

  @NonNull
  public final TextView serviceDescriptionLink;

  @NonNull
  public final TextView servicePriceTable;

  @NonNull
  public final RecyclerView serviceTimeRecycler;

  @NonNull
  public final TextView subscribedPromptText;

  @NonNull
  public final TextView tvCloudPrice;

  @NonNull
  public final TextView tvCloudPriceReduced;

  @NonNull
  public final RecyclerView uploadTypeRecycler;

  private ActivityInternationalChooseProductBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull LinearLayout cloudProductLayout,
      @NonNull LabelLayout couponLabel, @NonNull LabelLayout freeTrailLabel,
      @NonNull LinearLayout llBottomPriceContainer, @NonNull LinearLayout llCloudIconContainer,
      @NonNull LinearLayout llCloudIconContainer2, @NonNull RecyclerView recordTimeRecycler,
      @NonNull TextView serviceAgreement, @NonNull ImageView serviceAgreementImage,
      @NonNull TextView serviceCodeChannelBtn, @NonNull TextView serviceDescriptionLink,
      @NonNull TextView servicePriceTable, @NonNull RecyclerView serviceTimeRecycler,
      @NonNull TextView subscribedPromptText, @NonNull TextView tvCloudPrice,
      @NonNull TextView tvCloudPriceReduced, @NonNull RecyclerView uploadTypeRecycler) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cloudProductLayout = cloudProductLayout;
    this.couponLabel = couponLabel;
    this.freeTrailLabel = freeTrailLabel;
    this.llBottomPriceContainer = llBottomPriceContainer;
    this.llCloudIconContainer = llCloudIconContainer;
    this.llCloudIconContainer2 = llCloudIconContainer2;
    this.recordTimeRecycler = recordTimeRecycler;
    this.serviceAgreement = serviceAgreement;
    this.serviceAgreementImage = serviceAgreementImage;
    this.serviceCodeChannelBtn = serviceCodeChannelBtn;
    this.serviceDescriptionLink = serviceDescriptionLink;
    this.servicePriceTable = servicePriceTable;
    this.serviceTimeRecycler = serviceTimeRecycler;
    this.subscribedPromptText = subscribedPromptText;
    this.tvCloudPrice = tvCloudPrice;
    this.tvCloudPriceReduced = tvCloudPriceReduced;
    this.uploadTypeRecycler = uploadTypeRecycler;
  }

  /**
   * Returns the same root object on every call, narrowed from the View type that ViewBinding
   * declares to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityInternationalChooseProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called on it.
   * When it is false, parent may be null and is used only by the inflater.
   */
  @NonNull
  public static ActivityInternationalChooseProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToParent to false makes the inflater return the layout's own root rather than
    // parent, and bind needs that root. Passing parent still lets the inflater build layout params
    // for the root from the parent's type.
    View root = inflater.inflate(R.layout.c4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is searched for under rootView with ViewBindings.findChildViewById. The first
   * lookup that returns null skips all the lookups after it.
   */
  @NonNull
  public static ActivityInternationalChooseProductBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      // Lookups run in constructor order, so a failure reports the earliest absent id in this
      // list. For example, if R.id.g9 and R.id.gf are found but R.id.oh is not, the block exits
      // with id equal to R.id.oh and the later ids are never checked.
      id = R.id.g9;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.gf;
      // findChildViewById is generic, so its result type comes from this declaration. A view that
      // has this id but is not a LinearLayout throws ClassCastException here instead of taking the
      // missing-view path.
      LinearLayout cloudProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudProductLayout == null) {
        break missingId;
      }

      id = R.id.oh;
      LabelLayout couponLabel = ViewBindings.findChildViewById(rootView, id);
      if (couponLabel == null) {
        break missingId;
      }

      id = R.id.ft;
      LabelLayout freeTrailLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeTrailLabel == null) {
        break missingId;
      }

      id = R.id.HQ;
      LinearLayout llBottomPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomPriceContainer == null) {
        break missingId;
      }

      id = R.id.PR;
      LinearLayout llCloudIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCloudIconContainer == null) {
        break missingId;
      }

      id = R.id.QR;
      LinearLayout llCloudIconContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llCloudIconContainer2 == null) {
        break missingId;
      }

      id = R.id.Mg0;
      RecyclerView recordTimeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeRecycler == null) {
        break missingId;
      }

      id = R.id.Dz0;
      TextView serviceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (serviceAgreement == null) {
        break missingId;
      }

      id = R.id.Ez0;
      ImageView serviceAgreementImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceAgreementImage == null) {
        break missingId;
      }

      id = R.id.Fz0;
      TextView serviceCodeChannelBtn = ViewBindings.findChildViewById(rootView, id);
      if (serviceCodeChannelBtn == null) {
        break missingId;
      }

      id = R.id.Mz0;
      TextView serviceDescriptionLink = ViewBindings.findChildViewById(rootView, id);
      if (serviceDescriptionLink == null) {
        break missingId;
      }

      id = R.id.Oz0;
      TextView servicePriceTable = ViewBindings.findChildViewById(rootView, id);
      if (servicePriceTable == null) {
        break missingId;
      }

      id = R.id.Rz0;
      RecyclerView serviceTimeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (serviceTimeRecycler == null) {
        break missingId;
      }

      id = R.id.CC0;
      TextView subscribedPromptText = ViewBindings.findChildViewById(rootView, id);
      if (subscribedPromptText == null) {
        break missingId;
      }

      id = R.id.zO0;
      TextView tvCloudPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPrice == null) {
        break missingId;
      }

      id = R.id.AO0;
      TextView tvCloudPriceReduced = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPriceReduced == null) {
        break missingId;
      }

      id = R.id.P81;
      RecyclerView uploadTypeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (uploadTypeRecycler == null) {
        break missingId;
      }

      // This cast means bind also requires rootView itself to be a LinearLayout. Any other root
      // type throws ClassCastException, even when all eighteen children were found.
      return new ActivityInternationalChooseProductBinding((LinearLayout) rootView, btnNext,
          cloudProductLayout, couponLabel, freeTrailLabel, llBottomPriceContainer,
          llCloudIconContainer, llCloudIconContainer2, recordTimeRecycler, serviceAgreement,
          serviceAgreementImage, serviceCodeChannelBtn, serviceDescriptionLink, servicePriceTable,
          serviceTimeRecycler, subscribedPromptText, tvCloudPrice, tvCloudPriceReduced,
          uploadTypeRecycler);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // that id into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
