/*
 * Holds typed references to the children of a list-item layout whose root is a LinearLayout, so
 * callers can reach its card, images and text views without repeated lookups. Both inflate
 * overloads end in bind, which resolves each required child by id and hands them all to the
 * private constructor. An instance exists only after every child was found, so its public fields
 * are never null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemRingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvItemRing;

  @NonNull
  public final LinearLayout llItemRing;

  @NonNull
  public final ImageView ringHeartImg;

  @NonNull
  public final TextView ringHeartKit;

  @NonNull
  public final TextView ringHeartTime;

  @NonNull
  public final TextView ringHeartTitle;

  @NonNull
  public final TextView ringHeartValue;

  @NonNull
  public final ImageView ringImg;

  @NonNull
  public final TextView ringName;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ItemRingBinding(@NonNull LinearLayout rootView, @NonNull CardView cvItemRing,
      @NonNull LinearLayout llItemRing, @NonNull ImageView ringHeartImg,
      @NonNull TextView ringHeartKit, @NonNull TextView ringHeartTime,
      @NonNull TextView ringHeartTitle, @NonNull TextView ringHeartValue,
      @NonNull ImageView ringImg, @NonNull TextView ringName) {
    this.rootView = rootView;
    this.cvItemRing = cvItemRing;
    this.llItemRing = llItemRing;
    this.ringHeartImg = ringHeartImg;
    this.ringHeartKit = ringHeartKit;
    this.ringHeartTime = ringHeartTime;
    this.ringHeartTitle = ringHeartTitle;
    this.ringHeartValue = ringHeartValue;
    this.ringImg = ringImg;
    this.ringName = ringName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout parameters for the root, while false
    // keeps the root detached until the addView below. When attachToParent is true the parent must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.bo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labelled block leaves id
    // naming the first child not found. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.zi;
      CardView cvItemRing = ViewBindings.findChildViewById(rootView, id);
      if (cvItemRing == null) {
        break missingId;
      }

      id = R.id.IU;
      LinearLayout llItemRing = ViewBindings.findChildViewById(rootView, id);
      if (llItemRing == null) {
        break missingId;
      }

      id = R.id.di0;
      ImageView ringHeartImg = ViewBindings.findChildViewById(rootView, id);
      if (ringHeartImg == null) {
        break missingId;
      }

      id = R.id.ei0;
      TextView ringHeartKit = ViewBindings.findChildViewById(rootView, id);
      if (ringHeartKit == null) {
        break missingId;
      }

      id = R.id.fi0;
      TextView ringHeartTime = ViewBindings.findChildViewById(rootView, id);
      if (ringHeartTime == null) {
        break missingId;
      }

      id = R.id.gi0;
      TextView ringHeartTitle = ViewBindings.findChildViewById(rootView, id);
      if (ringHeartTitle == null) {
        break missingId;
      }

      id = R.id.hi0;
      TextView ringHeartValue = ViewBindings.findChildViewById(rootView, id);
      if (ringHeartValue == null) {
        break missingId;
      }

      id = R.id.ii0;
      ImageView ringImg = ViewBindings.findChildViewById(rootView, id);
      if (ringImg == null) {
        break missingId;
      }

      id = R.id.ji0;
      TextView ringName = ViewBindings.findChildViewById(rootView, id);
      if (ringName == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemRingBinding((LinearLayout) rootView, cvItemRing, llItemRing, ringHeartImg,
          ringHeartKit, ringHeartTime, ringHeartTitle, ringHeartValue, ringImg, ringName);
    }
    // Reached only through a break. For example, if the card and LinearLayout lookups succeed but
    // the ImageView lookup fails, id still holds R.id.di0 and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
