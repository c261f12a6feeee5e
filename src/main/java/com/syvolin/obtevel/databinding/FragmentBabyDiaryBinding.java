package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.sticky.gridview.StickyGridHeadersGridView;
import com.syvolin.obtevel.R;

/**
 * Binding for fragment_baby_diary: the baby diary grid, its entries grouped under day headers.
 */
public final class FragmentBabyDiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StickyGridHeadersGridView rvBabyDiary;

  private FragmentBabyDiaryBinding(@NonNull LinearLayout rootView, @NonNull StickyGridHeadersGridView rvBabyDiary) {
    this.rootView = rootView;
    this.rvBabyDiary = rvBabyDiary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBabyDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBabyDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_baby_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBabyDiaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_baby_diary;
      StickyGridHeadersGridView rvBabyDiary = ViewBindings.findChildViewById(rootView, id);
      if (rvBabyDiary == null) {
        break missingId;
      }

      return new FragmentBabyDiaryBinding((LinearLayout) rootView, rvBabyDiary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
