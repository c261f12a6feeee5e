/*
 * Wraps the camera control layout, whose root is a LinearLayout, and exposes its ten required
 * child views as final fields so callers reach them without repeated lookups. Both inflate
 * overloads read the layout resource and pass the result to bind. bind looks up each child by ID
 * in a fixed order and builds the binding only when every one is found. The first missing view
 * stops the lookup and throws a NullPointerException naming that view's resource, so a layout edit
 * that drops or renames an ID fails at bind time rather than at first use.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

/**
 * 摄像头控制按钮布局绑定类
 */
public final class LayoutCameraControlBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the passed view to LinearLayout,
   * so a root of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTalk;

  @NonNull
  public final ImageView tvCameraFullscreen;

  @NonNull
  public final ImageView tvCameraMic;

  @NonNull
  public final ImageView tvCameraRecord;

  @NonNull
  public final ImageView tvCameraSnap;

  @NonNull
  public final ImageView tvCameraSpeak;

  @NonNull
  public final ImageView tvCameraSuspend;

  @NonNull
  public final ImageView tvCameraTalk;

  /**
   * The only TextView among the children; the other controls are ImageViews or, for flTalk, a
   * FrameLayout.
   */
  @NonNull
  public final TextView tvGoLIve;

  @NonNull
  public final ImageView tvScreenCall;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private LayoutCameraControlBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTalk,
      @NonNull ImageView tvCameraFullscreen, @NonNull ImageView tvCameraMic,
      @NonNull ImageView tvCameraRecord, @NonNull ImageView tvCameraSnap,
      @NonNull ImageView tvCameraSpeak, @NonNull ImageView tvCameraSuspend,
      @NonNull ImageView tvCameraTalk, @NonNull TextView tvGoLIve,
      @NonNull ImageView tvScreenCall) {
    this.rootView = rootView;
    this.flTalk = flTalk;
    this.tvCameraFullscreen = tvCameraFullscreen;
    this.tvCameraMic = tvCameraMic;
    this.tvCameraRecord = tvCameraRecord;
    this.tvCameraSnap = tvCameraSnap;
    this.tvCameraSpeak = tvCameraSpeak;
    this.tvCameraSuspend = tvCameraSuspend;
    this.tvCameraTalk = tvCameraTalk;
    this.tvGoLIve = tvGoLIve;
    this.tvScreenCall = tvScreenCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view itself, so bind receives the layout root and not
    // the parent. A non-null parent still lets the root's layout parameters be generated.
    View root = inflater.inflate(R.layout.layout_camera_control, parent, false);
    // A true attachToParent needs a non-null parent, despite the @Nullable annotation, or addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraControlBinding bind(@NonNull View rootView) {
    // Holds the resource ID of the first missing view. Each else branch sets it, and control then
    // falls through to the throw below.
    int id;
    // Lookups nest in this fixed order, so only the first missing ID is reported. If tvCameraMic
    // and tvGoLIve are both absent, the message names tvCameraMic.
    FrameLayout flTalk = ViewBindings.findChildViewById(rootView, R.id.flTalk);
    if (flTalk != null) {
      ImageView tvCameraFullscreen = ViewBindings.findChildViewById(rootView, R.id.tvCameraFullscreen);
      if (tvCameraFullscreen != null) {
        ImageView tvCameraMic = ViewBindings.findChildViewById(rootView, R.id.tvCameraMic);
        if (tvCameraMic != null) {
          ImageView tvCameraRecord = ViewBindings.findChildViewById(rootView, R.id.tvCameraRecord);
          if (tvCameraRecord != null) {
            ImageView tvCameraSnap = ViewBindings.findChildViewById(rootView, R.id.tvCameraSnap);
            if (tvCameraSnap != null) {
              ImageView tvCameraSpeak = ViewBindings.findChildViewById(rootView, R.id.tvCameraSpeak);
              if (tvCameraSpeak != null) {
                ImageView tvCameraSuspend = ViewBindings.findChildViewById(rootView, R.id.tvCameraSuspend);
                if (tvCameraSuspend != null) {
                  ImageView tvCameraTalk = ViewBindings.findChildViewById(rootView, R.id.tvCameraTalk);
                  if (tvCameraTalk != null) {
                    TextView tvGoLIve = ViewBindings.findChildViewById(rootView, R.id.tvGoLIve);
                    if (tvGoLIve != null) {
                      ImageView tvScreenCall = ViewBindings.findChildViewById(rootView, R.id.tvScreenCall);
                      if (tvScreenCall != null) {
                        // Reached only when all ten lookups returned non-null. The root cast
                        // happens here, after the children are found, so a missing child is
                        // reported before a wrong root type.
                        return new LayoutCameraControlBinding((LinearLayout) rootView, flTalk,
                            tvCameraFullscreen, tvCameraMic, tvCameraRecord, tvCameraSnap,
                            tvCameraSpeak, tvCameraSuspend, tvCameraTalk, tvGoLIve, tvScreenCall);
                      }
                      id = R.id.tvScreenCall;
                    } else {
                      id = R.id.tvGoLIve;
                    }
                  } else {
                    id = R.id.tvCameraTalk;
                  }
                } else {
                  id = R.id.tvCameraSuspend;
                }
              } else {
                id = R.id.tvCameraSpeak;
              }
            } else {
              id = R.id.tvCameraSnap;
            }
          } else {
            id = R.id.tvCameraRecord;
          }
        } else {
          id = R.id.tvCameraMic;
        }
      } else {
        id = R.id.tvCameraFullscreen;
      }
    } else {
      id = R.id.flTalk;
    }
    // getResourceName yields the full package:type/entry name, which makes the exception message
    // identify the view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
