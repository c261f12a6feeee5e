/*
 * Binds a RecyclerView, an ImageView and two TextViews from a layout whose root is a FrameLayout.
 * The inflate overloads create the tree from R.layout.p2 and pass it to bind. bind resolves the
 * four ids in order and either constructs the binding or throws a NullPointerException naming the
 * first id absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCloudCompatibilityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind only locates this list; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView cameraCompatibilityList;

  @NonNull
  public final ImageView compatibilityImageView;

  @NonNull
  public final TextView compatibilityNoteTextView;

  @NonNull
  public final TextView compatibilityTitleTextView;

  private ActivityCloudCompatibilityBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView cameraCompatibilityList, @NonNull ImageView compatibilityImageView,
      @NonNull TextView compatibilityNoteTextView, @NonNull TextView compatibilityTitleTextView) {
    this.rootView = rootView;
    this.cameraCompatibilityList = cameraCompatibilityList;
    this.compatibilityImageView = compatibilityImageView;
    this.compatibilityNoteTextView = compatibilityNoteTextView;
    this.compatibilityTitleTextView = compatibilityTitleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudCompatibilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudCompatibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; attaching is the addView below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.p2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudCompatibilityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported below.
    int id;
    missingId: {
      // id tracks the current lookup so that a break reports it; if R.id.sb and R.id.jg resolve
      // but R.id.kg does not, the message names R.id.kg.
      id = R.id.sb;
      // The cast to RecyclerView happens at this assignment, so a view of another class throws
      // ClassCastException instead of taking the break.
      RecyclerView cameraCompatibilityList = ViewBindings.findChildViewById(rootView, id);
      if (cameraCompatibilityList == null) {
        break missingId;
      }

      id = R.id.jg;
      ImageView compatibilityImageView = ViewBindings.findChildViewById(rootView, id);
      if (compatibilityImageView == null) {
        break missingId;
      }

      id = R.id.kg;
      TextView compatibilityNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (compatibilityNoteTextView == null) {
        break missingId;
      }

      id = R.id.lg;
      TextView compatibilityTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (compatibilityTitleTextView == null) {
        break missingId;
      }

      // All four views were found; a root that is not a FrameLayout fails this cast with
      // ClassCastException.
      return new ActivityCloudCompatibilityBinding((FrameLayout) rootView, cameraCompatibilityList,
          compatibilityImageView, compatibilityNoteTextView, compatibilityTitleTextView);
    }
    // Runs only after a break, turning the failed numeric id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
