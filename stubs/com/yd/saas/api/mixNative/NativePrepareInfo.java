// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry; only some of its
// network adapters are in the app's source). No ad is ever fetched: which views of a self-rendered ad are clickable.
package com.yd.saas.api.mixNative;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativePrepareInfo {
    private Activity activity;
    private final List<View> clickViews = new ArrayList<>();

    private int layoutId;

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    private View closeView;
    private View ctaView;
    private View imageView;

    public void setCloseView(View view) {
        closeView = view;
    }

    public void setClickView(View view) {
        clickViews.clear();
        if (view != null) clickViews.add(view);
    }

    public void setCtaView(View view) {
        ctaView = view;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public void setClickViewList(List<View> views) {
        clickViews.clear();
        if (views != null) clickViews.addAll(views);
    }
}
