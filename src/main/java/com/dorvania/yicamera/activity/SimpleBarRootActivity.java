package com.dorvania.yicamera.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.dorvania.yicamera.R;
import com.syvolin.base.util.DisplayUtils;

/**
 * The app's title-bar page: the title bar of {@link com.syvolin.base.ui.SimpleBarRootActivity}, on
 * the same layout, over this package's {@link BaseActivity}, so the app's screens keep its live-player
 * launch, policy dialog and helpers.
 */
public class SimpleBarRootActivity extends BaseActivity implements View.OnClickListener {
    protected Toolbar titleBar;
    private ImageView ivNavigation;
    private TextView tvTitle;
    private LinearLayout llMenu;
    private View baseLine;
    private View rootView;
    /** The content stub of the bar built in onCreate, until setContentView fills it. */
    private ViewStub contentStub;

    /**
     * Builds the title bar here, so pages can set its icon, title and colours before their
     * setContentView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page that set its content before onCreate already has its bar.
        if (rootView == null) {
            contentStub = initRootView();
        }
    }

    /**
     * The stub of the bar built in onCreate; a page that sets its content before onCreate, or a
     * second time, gets a new bar.
     */
    private ViewStub takeContentStub() {
        ViewStub stub = contentStub != null ? contentStub : initRootView();
        contentStub = null;
        return stub;
    }

    /**
     * Builds the title bar and returns its ViewStub, where the page's content goes.
     */
    private ViewStub initRootView() {
        rootView = LayoutInflater.from(this).inflate(com.syvolin.base.R.layout.G, null, false);
        titleBar = rootView.findViewById(R.id.W0);
        ivNavigation = titleBar.findViewById(R.id.H5);
        ivNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavigationIconClick(v);
            }
        });
        tvTitle = titleBar.findViewById(R.id.mc);
        llMenu = titleBar.findViewById(R.id.d6);
        baseLine = rootView.findViewById(R.id.Y0);
        if (DisplayUtils.isSamsungG97()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.dpToPxInt(40, this);
        }
        return rootView.findViewById(R.id.Q5);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        ViewStub stub = takeContentStub();
        stub.setLayoutResource(layoutResID);
        stub.inflate();
        super.setContentView(rootView);
    }

    @Override
    public void setContentView(View view) {
        ViewStub stub = takeContentStub();
        ViewGroup parent = (ViewGroup) stub.getParent();
        int index = parent.indexOfChild(stub);
        parent.removeViewInLayout(stub);
        parent.addView(view, index, stub.getLayoutParams() != null ? stub.getLayoutParams()
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(rootView);
    }

    public void hideTitleBar(boolean hidden) {
        titleBar.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void setTitleBarHidden(boolean hidden) {
        hideTitleBar(hidden);
    }

    public void hideBaseLine(boolean hidden) {
        baseLine.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void hideNavigationIcon(boolean hidden) {
        ivNavigation.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    public void setTitleTextColor(@ColorInt int color) {
        tvTitle.setTextColor(color);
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

    public void setTitleBarBackground(@DrawableRes int resId) {
        titleBar.setBackgroundResource(resId);
    }

    public void setTitleBarBackgroundColor(@ColorInt int color) {
        titleBar.setBackgroundColor(color);
    }

    public void setBackground(@DrawableRes int resId) {
        rootView.findViewById(R.id.N8).setBackgroundResource(resId);
    }

    public void setBackgroundColor(@ColorInt int color) {
        rootView.findViewById(R.id.N8).setBackgroundColor(color);
    }

    public void setBaseLineColor(@ColorInt int color) {
        baseLine.setBackgroundColor(color);
    }

    public void setBaseLineTitleBarColor(@ColorInt int color) {
        titleBar.setBackgroundColor(color);
        setBaseLineColor(color);
    }

    /**
     * Text menu item, 13sp by default.
     */
    public void addTextMenu(@IdRes int menuId, @StringRes int res) {
        addTextMenu(menuId, res, 13, R.color.G);
    }

    public void addTextMenu(@IdRes int menuId, @StringRes int res, float sp) {
        addTextMenu(menuId, res, sp, R.color.G);
    }

    public void addTextMenu(int menuId, int res, float sp, int colorId) {
        TextView menuItem = new TextView(this);
        menuItem.setId(menuId);
        menuItem.setText(res);
        menuItem.setTextColor(getResources().getColor(colorId));
        menuItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DisplayUtils.dpToPxInt(10, this);
        addTextMenu(menuItem, layoutParams);
    }

    /**
     * Adds a ready-made view as a menu item; its clicks go to onMenuItemClick.
     */
    public void addTextMenu(View menuItem, LinearLayout.LayoutParams layoutParams) {
        menuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuItemClick(v);
            }
        });
        llMenu.addView(menuItem, layoutParams);
    }

    public void addMenu(@IdRes int menuId, @DrawableRes int resId) {
        ImageView menuItem = new ImageView(this);
        menuItem.setId(menuId);
        menuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuItemClick(v);
            }
        });
        menuItem.setImageResource(resId);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DisplayUtils.dpToPxInt(10, this);
        menuItem.setPadding(25, 0, 0, 0);
        llMenu.addView(menuItem, layoutParams);
    }

    /**
     * The menu item added under menuId, or null when there is none.
     */
    public View getMenu(@IdRes int menuId) {
        return llMenu.findViewById(menuId);
    }

    /**
     * Clicks of the items added with addMenu and addTextMenu.
     */
    public void onMenuItemClick(View v) {
    }

    public void setNavigationIcon(@DrawableRes int resID) {
        ivNavigation.setImageResource(resID);
    }

    /**
     * The navigation icon closes the page by default.
     */
    public void onNavigationIconClick(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
    }
}
