/*
 * Task entry icon that is shown only when CountryManager reports China. It plays a bundled
 * animated image once and opens the attendance task screen when tapped. requestData fetches task
 * data, and its "state" value sets both the label text and the attend flag. onClick uses that flag
 * to choose the statistics event name. Outside China the root is hidden and setup stops right
 * after inflation.
 */
package com.dorvania.yicamera.notice;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import task.TaskManager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.config.CountryManager;

import app.rx.CommonObserver;

import com.uber.autodispose.AutoDispose;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

public class TaskIconView extends LinearLayout implements View.OnClickListener {
    private TextView tv_content;
    private LinearLayout ll_root;
    private Activity activity;
    /**
     * Set only by requestData, so the flag stays false until the first result arrives.
     */
    private boolean attend;

    public TaskIconView(Context context) {
        this(context, null);
    }

    public TaskIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.RA, this, true);
        ll_root = view.findViewById(R.id.t10);
        // Returning here skips tv_content lookup, the click listener and the image load, so the
        // hidden icon has no behavior.
        if (!CountryManager.isChinaCountry()) {
            ll_root.setVisibility(GONE);
            return;
        }
        tv_content = view.findViewById(R.id.y41);
        ll_root.setOnClickListener(this::onClick);
        ImageView imageView = view.findViewById(R.id.DJ);
        Glide.with(getContext())
                .load(R.drawable.z60)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure in its usual way on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The loop count is set on the main thread only when the loaded drawable
                        // is a GifDrawable, so the animation plays a single time.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (resource != null) {
                                    if (resource instanceof GifDrawable) {
                                        ((GifDrawable) resource).setLoopCount(1);
                                    }
                                }
                            }
                        });
                        // Returning false lets Glide still put the drawable into imageView itself.
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.t10) {
            // 点击事件统计
            HashMap<String, String> map = new HashMap<>();
            // The event name follows the last fetched state: "profile_task_click" when attend is
            // true, "profile_sign_click" otherwise or before any data.
            StatisticHelper.reportEvent(getContext(), attend ? "profile_task_click" : "profile_sign_click", map);
            TaskManager.getInstance().openAttendTaskForResult(activity, 10);
        }
    }

    public void requestData(AndroidLifecycleScopeProvider scopeProvider) {
        // Results are delivered on the main thread, and AutoDispose ends the subscription with the
        // given lifecycle scope, so the view is not updated afterwards.
        TaskManager.getInstance()
                .fetchTaskData()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(new CommonObserver<HashMap<String, Object>>() {
                    @Override
                    public void onNext(HashMap<String, Object> stringObjectHashMap) {
                        // The cast unboxes an Integer, so a missing "state" key throws
                        // NullPointerException. State 1 shows "签到奖励" (sign-in reward), and any
                        // other value shows "任务奖励" (task reward).
                        attend = (int) stringObjectHashMap.get("state")  == 1;
                        tv_content.setText(attend ? "签到奖励" : "任务奖励" );
                    }
                });
    }

}
