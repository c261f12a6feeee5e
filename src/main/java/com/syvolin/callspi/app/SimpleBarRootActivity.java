package com.syvolin.callspi.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.syvolin.base.R;
import com.syvolin.base.util.DisplayUtils;

/**
 * The title-bar page of this module: a {@link BaseActivity} (the host that this module's
 * {@link BaseFragment} expects) whose content goes under the base module's title bar (layout G:
 * navigation icon, title, base line), as {@link com.syvolin.base.ui.SimpleBarRootActivity} lays it
 * out.
 */
public class SimpleBarRootActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private View baseLine;
    private View rootView;

    /**
     * Builds the title bar and returns its ViewStub, where the page's content goes.
     */
    private ViewStub initRootView() {
        rootView = LayoutInflater.from(this).inflate(R.layout.G, null, false);
        View titleBar = rootView.findViewById(R.id.W0);
        ImageView ivNavigation = titleBar.findViewById(R.id.H5);
        ivNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavigationIconClick(v);
            }
        });
        tvTitle = titleBar.findViewById(R.id.mc);
        baseLine = rootView.findViewById(R.id.Y0);
        if (DisplayUtils.isSamsungG97()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.dpToPxInt(40, this);
        }
        return rootView.findViewById(R.id.Q5);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        ViewStub stub = initRootView();
        stub.setLayoutResource(layoutResID);
        stub.inflate();
        super.setContentView(rootView);
    }

    @Override
    public void setContentView(View view) {
        ViewStub stub = initRootView();
        ViewGroup parent = (ViewGroup) stub.getParent();
        int index = parent.indexOfChild(stub);
        parent.removeViewInLayout(stub);
        parent.addView(view, index, stub.getLayoutParams() != null ? stub.getLayoutParams()
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(rootView);
    }

    public void hideBaseLine(boolean hidden) {
        baseLine.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void setTitle(@StringRes int resId) {
        setTitle(getText(resId));
    }

    /**
     * The navigation icon closes the page.
     */
    public void onNavigationIconClick(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
    }
}
