/*
 * Shows a small overlay label near the top centre of the screen that, when tapped, removes itself
 * and opens TaskActivity with the stored path. The constructor builds the view, its click handler
 * and the layout params once, through initView. show and hide then add or remove that same view
 * from the WindowManager, using getParent() to tell whether it is attached, so repeated calls do
 * nothing.
 */
package com.syvolin.cloud.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.activity.TaskActivity;

/**
 * 悬浮窗：点击后隐藏并打开 TaskActivity
 */
public class WindowUtils {
    public WindowManager windowManager;

    public WindowManager.LayoutParams layoutParams;

    public View floatView;

    public Context context;
    public String path;

    public  WindowUtils(Context context, String path) {
        this.context = context;
        this.path = path;
        initView();
    }

    //隐藏悬浮窗
    public void hide() {
        if (null != floatView.getParent()) {
            windowManager.removeView(floatView);
        }
    }

    //初始化操作
    public final void initView() {
        LayoutInflater layoutInflater =
                LayoutInflater.from(context);

        //判空
        if (null == layoutInflater) {
            // Returning here leaves floatView, layoutParams and windowManager null.
            return;
        }

        //初始化我们的浮窗对象
        floatView = layoutInflater
                .inflate(R.layout.f1, null);

        TextView tText = (TextView) floatView.findViewById(R.id.Ob);
        // Alpha runs from 0 to 255, so 80 makes the label background about 31% opaque.
        tText.getBackground().setAlpha(80);

        layoutParams = new WindowManager.LayoutParams();

        windowManager = (WindowManager)
                context.getSystemService(
                        Context.WINDOW_SERVICE
                );
        // From API 26, overlays must use TYPE_APPLICATION_OVERLAY; earlier versions take
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.O)
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        else
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // CENTER | TOP resolves to horizontally centred at the top edge, so x in show is an offset
        // from the horizontal centre and y is an offset from the top.
        layoutParams.gravity = Gravity.CENTER | Gravity.TOP;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        tText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               hide();
                // With an empty or null path, the tap only hides the label.
                if (!TextUtils.isEmpty(path)) {
                    Intent intent = new Intent(context, TaskActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("path", path);
                    context.startActivity(intent);
                }
            }
        });
    }

    //显示浮动窗
    public void show() {
        try {
            // A view that is already attached has a parent, and adding it again would throw.
            if (null == floatView.getParent()) {

                DisplayMetrics dm = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(dm);

                //设置我们视图的X,Y坐标。
                layoutParams.x = 20;
                layoutParams.y = 20;

                //添加到我们的窗口管理者对象中去。
                windowManager.addView(floatView, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
