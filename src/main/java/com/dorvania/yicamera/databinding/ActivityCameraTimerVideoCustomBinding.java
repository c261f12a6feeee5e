/*
 * Holds typed references to the views of layout R.layout.Y1: the root LinearLayout, two TextViews
 * and a ListView. Both inflate overloads end in bind, which can also be handed a view inflated
 * elsewhere. bind finds each required view by id in a fixed order and either returns a filled
 * holder or throws naming the first id it could not find, so a holder never carries a null view.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCameraTimerVideoCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCustomizeAlarm;

  @NonNull
  public final ListView customizeListView;

  @NonNull
  public final TextView tvTimeTitle;

  private ActivityCameraTimerVideoCustomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addCustomizeAlarm, @NonNull ListView customizeListView,
      @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.addCustomizeAlarm = addCustomizeAlarm;
    this.customizeListView = customizeListView;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraTimerVideoCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraTimerVideoCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root, which bind needs,
    // rather than parent, while parent still supplies layout parameters. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.Y1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraTimerVideoCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so a break leaves it naming the missing view: if o1 is
    // found but fi is not, the error names fi and M01 is never looked up.
    missingId: {
      id = R.id.o1;
      TextView addCustomizeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (addCustomizeAlarm == null) {
        break missingId;
      }

      id = R.id.fi;
      ListView customizeListView = ViewBindings.findChildViewById(rootView, id);
      if (customizeListView == null) {
        break missingId;
      }

      id = R.id.M01;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new ActivityCameraTimerVideoCustomBinding((LinearLayout) rootView, addCustomizeAlarm,
          customizeListView, tvTimeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
