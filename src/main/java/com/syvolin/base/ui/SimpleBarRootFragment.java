/*
 * Builds a fragment page with a custom title bar above a content area that each subclass fills
 * with its own layout. onCreateView inflates the shared frame and caches the title bar's
 * navigation icon, title text, menu container and bottom line, and onViewCreated then swaps the
 * ViewStub for the layout from injectLayoutId. The public setters and menu methods act on those
 * cached views, so they only work after onCreateView has run. Clicks on added menu items go to
 * onMenuItemClick, and clicks on the navigation icon go to onNavigationIconClick, which subclasses
 * can override.
 */
package com.syvolin.base.ui;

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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.syvolin.base.R;
import com.syvolin.base.util.DisplayUtils;

/**
 * 带标题栏的Fragment
 *
 * 其他需要定制可在{@link SimpleBarRootFragment#onCreateView(LayoutInflater, ViewGroup, Bundle)}中修改或者自行移动这个类
 *
 */

public abstract class SimpleBarRootFragment extends BaseFragment {
    /**
     * Assigned in onCreateView from R.id.W0; protected so subclasses can reach the Toolbar
     * directly.
     */
    protected Toolbar titleBar;
    /**
     * These four views are cached in onCreateView; any method here that uses them before the view
     * exists throws a NullPointerException on the null field.
     */
    private ImageView ivNavigation;
    private TextView tvTitle;
    private LinearLayout llMenu;
    private View baseLine;

    /**
     *  隐藏标题栏
     * @param hidden 是否隐藏
     */
    public void hideTitleBar(boolean hidden) {
        // GONE removes the bar from layout entirely, so the content below moves up into its space.
        titleBar.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     *  隐藏标题栏底部的分割线
     * @param hidden 是否隐藏
     */
    public void hideBaseLine(boolean hidden) {
        baseLine.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * 隐藏标题栏导航
     * @param hidden 是否隐藏
     */
    public void hideNavigationIcon(boolean hidden) {
        // INVISIBLE, unlike the GONE used by the other hide methods, keeps the icon's space in the
        // layout while hiding it.
        ivNavigation.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 设置标题的文本颜色
     * @param color 标题文本颜色
     */
    public void setTitleTextColor(@ColorInt int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * 设置标题文本
     * @param title 标题文本
     */
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    /**
     *  设置标题文本
     * @param resId 标题资源id {@link androidx.annotation.StringRes}
     */
    public void setTitle(@StringRes int resId) {
        tvTitle.setText(resId);
    }

    /**
     * 设置标题背景
     * @param resId 标题背景资源id
     */
    public void setTitleBarBackground(@DrawableRes int resId) {
        titleBar.setBackgroundResource(resId);
    }

    /**
     *  设置背景
     * @param resId 背景资源id
     */
    public void setBackground(@DrawableRes int resId) {
        // The background goes on the view R.id.N8, looked up through findView, not on the title
        // bar, which setTitleBarBackground handles.
        findView(R.id.N8).setBackgroundResource(resId);
    }

    /**
     *  设置背景色
     * @param color 背景颜色
     */
    public void setBackgroundColor(@ColorInt int color) {
        findView(R.id.N8).setBackgroundColor(color);
    }

    /**
     *  添加文字菜单，默认文字大小13sp
     * @param menuId 菜单ID
     * @param res 文本资源id {@link androidx.annotation.StringRes}
     */
    public void addTextMenu(@IdRes int menuId, @StringRes int res) {
        // Each call creates a new view, so adding the same menuId twice leaves two items; getMenu
        // and removeMenu then find only the first one in the container.
        TextView menuItem = new TextView(getContext());
        menuItem.setId(menuId);

        menuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All menu items share one callback, and onMenuItemClick tells them apart by
                // v.getId(), which is the menuId given here.
                onMenuItemClick(v);
            }
        });
        menuItem.setText(res);
        menuItem.setTextColor(getResources().getColor(R.color.G));
        // The unit is set to SP explicitly, so 13 scales with the user's font size setting.
        menuItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts a 10dp gap to pixels for the screen density, so items keep the same visual
        // spacing on every density.
        layoutParams.leftMargin = DisplayUtils.dpToPxInt(10, getContext());
        // Items are appended in call order, so the earliest added menu sits leftmost in llMenu.
        llMenu.addView(menuItem, layoutParams);
    }


    /**
     *  添加可设置字体大小的菜单
     * @param menuId 菜单ID
     * @param res 文本资源id {@link androidx.annotation.StringRes}
     * @param sp 字体大小
     */
    public void addTextMenu(@IdRes int menuId, @StringRes int res, float sp) {
        TextView menuItem = new TextView(getContext());
        menuItem.setId(menuId);

        menuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuItemClick(v);
            }
        });
        menuItem.setText(res);
        menuItem.setTextColor(getResources().getColor(R.color.G));
        // The single-argument setTextSize also treats the value as SP, so sp=13 gives the same
        // size as the two-argument overload.
        menuItem.setTextSize(sp);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DisplayUtils.dpToPxInt(10, getContext());
        llMenu.addView(menuItem, layoutParams);
    }


    /**
     *  添加可设置字体大小和颜色的菜单
     * @param menuId 菜单ID
     * @param res 文本资源id {@link androidx.annotation.StringRes}
     * @param sp 字体大小
     * @param colorId 文字颜色资源id
     */
    public void addTextMenu(int menuId, int res, float sp, int colorId) {
        TextView menuItem = new TextView(getContext());
        menuItem.setId(menuId);

        menuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuItemClick(v);
            }
        });
        menuItem.setText(res);
        // colorId must be a color resource id, which is resolved here; a raw ARGB value like
        // 0xFF000000 would not resolve to a resource.
        menuItem.setTextColor(getResources().getColor(colorId));
        menuItem.setTextSize(sp);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DisplayUtils.dpToPxInt(10, getContext());
        llMenu.addView(menuItem, layoutParams);

    }

    /**
     *  添加图标菜单
     * @param menuId 菜单ID
     * @param resId 图标资源id  {@link androidx.annotation.DrawableRes}
     */
    public void addMenu(@IdRes int menuId, @DrawableRes int resId) {
        ImageView menuItem = new ImageView(getContext());
        menuItem.setId(menuId);
        menuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuItemClick(v);
            }
        });
        menuItem.setImageResource(resId);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DisplayUtils.dpToPxInt(10, getContext());
        // This 25 is raw pixels, not converted from dp like the 10dp margin above, so its visual
        // size varies with screen density.
        menuItem.setPadding(25, 0,0,0);

        llMenu.addView(menuItem, layoutParams);
    }

    /**
     *  移除菜单
     * @param menuId 菜单ID
     */
    public void removeMenu(@IdRes int menuId) {
        // The search runs only inside llMenu, so a view with the same id elsewhere in the page is
        // never removed.
        View menuItem = llMenu.findViewById(menuId);
        llMenu.removeView(menuItem);
    }

    /**
     *  获取菜单
     * @param id 菜单资源id  {@link androidx.annotation.IdRes}
     */
    public View getMenu(@IdRes int id) {
        // Returns null if no menu with this id has been added or if it has been removed.
        return llMenu.findViewById(id);
    }

    /**
     *  移除所有菜单
     */
    public void removeAllMenu() {
        // Clears every item added through addMenu and addTextMenu, along with anything else placed
        // in llMenu.
        llMenu.removeAllViews();
    }

    /**
     * 标题栏子菜单点击事件
     * 如果用{@link #addMenu} 、{@link #addTextMenu}添加的view，请在此方法中处理点击事件
     * 或者手动添加{@link android.view.View.OnClickListener}
     *
     * @param v 点击的View
     */
    public void onMenuItemClick(View v) {

    }

    /**
     * 设置标题导航的图标
     * @param resID 图标资源id
     */
    public void setNavigationIcon(@DrawableRes int resID) {
        ivNavigation.setImageResource(resID);
    }

    /**
     * 标题导航的点击事件，默认关闭当前页面，子类可重写该方法，其他需要监听的点击事件请重写{@link #onClick(View)}处理
     *
     * @param v 导航图标View
     */
    public void onNavigationIconClick(View v) {
        // getActivity returns null once the fragment is detached, so the check keeps a late click
        // from calling finish on null.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void onClick(View v) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.G, container, false);

        titleBar = rootView.findViewById(R.id.W0);
        // The icon, title and menu are looked up inside titleBar, while baseLine below is searched
        // from the whole root view.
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

        // On the devices this check matches, the bar is pushed down by 40dp; the cast assumes
        // titleBar's parent is a RelativeLayout and would throw ClassCastException otherwise.
        if (DisplayUtils.isSamsungG97()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
            // The params object is changed in place before the first layout pass, so the new
            // margin applies when the view is measured.
            layoutParams.topMargin = DisplayUtils.dpToPxInt(40, getContext());
        }
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A ViewStub can inflate only once, but each onCreateView supplies a fresh frame with a
        // new stub, so this runs safely on every view creation.
        ViewStub stub = (ViewStub) findView(R.id.Q5);
        // The layout must be set before inflate(), which replaces the stub with the subclass's
        // content.
        stub.setLayoutResource(injectLayoutId());
        stub.inflate();
    }

    /**
     * 注入布局id
     */
    public abstract @LayoutRes int injectLayoutId();

    /**
     *  设置标题栏底部线条的颜色
     * @param color 颜色值 {@link ColorInt}
     */
    public void setBaseLineColor(@ColorInt int color) {
        // Colors only the line view R.id.Y0, which sits below the title bar.
        baseLine.setBackgroundColor(color);
    }


    /**
     * 修改标题栏和base line的背景色
     * @param color 颜色值{@link ColorInt}
     */
    public void setBaseLineTitleBarColor(@ColorInt int color) {
        // Giving the bar and the line the same color makes the line blend into the bar, so the
        // divider is no longer visible as a separate stripe.
        titleBar.setBackgroundColor(color);
        setBaseLineColor(color);
    }
}
