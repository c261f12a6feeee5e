/*
 * Shows a centred, title-less promotional dialog whose image comes from one of three sources,
 * chosen by which constructor built it: a banner bean, a GIF resource, or an image path with a
 * type. initView wires a close button that notifies the optional dismiss listener and then
 * dismisses. It loads the image with Glide and sets a tap handler that checks the sources in the
 * same order (banner, then GIF, then path) to pick a destination. For type 2 the tap first sends
 * an asynchronous login request, and only a successful JSON reply yields a URL that is opened in
 * TaskActivity.
 */
package com.dorvania.yicamera.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.db.AdsManager;
import com.dorvania.yicamera.util.GlideUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.uber.autodispose.ScopeProvider;
import com.syvolin.cloud.newCloud.activity.TaskActivity;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.cloud2.CloudApi4;
import app.cloud2.JsonResponseHandler;

import org.json.JSONObject;

public class AnniversaryDialog extends DialogFragment {
    private String content;
    private ImageView iv_bg;
    private ImageView iv_close;
    private OnDialogDismissListener onDialogDismissListener;
    private TextView tv_content;
    /**
     * Zero means no GIF; any non-zero value selects the GIF branch in initView unless a banner
     * bean is also set.
     */
    private int gifResId;
    private String imagePath;
    private BannerDetailInfo.BannerDetailBean bannerDetailInfo;

    boolean isDelayShowClose = false;//控制是否延迟显示关闭按钮
    boolean isGuideCloudBuy = false;//是否引导购买云

    private int type = 1;// 1--云订阅, 2--云商城

    /**
     * The framework uses this no-argument constructor when it recreates the fragment, and no
     * source field is restored, so a recreated dialog loads no image and its taps do nothing.
     */
    public AnniversaryDialog() {
    }

    /**
     * Banner source: this takes precedence over every other source, both for image loading and for
     * tap handling.
     */
    public AnniversaryDialog(ScopeProvider scope, Activity activity, BannerDetailInfo.BannerDetailBean bannerDetailInfo) {
        this.bannerDetailInfo = bannerDetailInfo;
    }

    /**
     * GIF source: also hides the close button for its first 1400 ms and makes a tap open the cloud
     * purchase flow.
     */
    public AnniversaryDialog(int gifResId) {
        this.gifResId = gifResId;
        isDelayShowClose = true;
        isGuideCloudBuy = true;
    }

    /**
     * Path source: type 1 or 2 picks the tap destination; with any other value a tap on the image
     * does nothing.
     */
    public AnniversaryDialog(String path, int type) {
        imagePath = path;
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AnniversaryDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_anniversary, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Outside taps are ignored, so dismissal normally goes through the close button and its
        // listener call.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        // Width is 80% of the screen width, e.g. 1080 px becomes 864 px; height keeps the layout's
        // own value.
        lp.width = (int) (dm.widthPixels * 0.8f);
        window.setAttributes(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        this.onDialogDismissListener = onDialogDismissListener;
    }


    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        // Background taps reuse this handler through callOnClick, so the listener is notified and
        // the dialog dismissed before any navigation starts.
        iv_close.setOnClickListener(v -> {
            if (onDialogDismissListener != null) {
                onDialogDismissListener.onDismiss();
            }
            // Allowing state loss avoids the exception a plain dismiss would throw if the tap
            // arrives after the host has saved its state.
            dismissAllowingStateLoss();
        });
        if (isDelayShowClose) {
            iv_close.setVisibility(View.INVISIBLE);
            // INVISIBLE rather than GONE keeps the button's layout space, so nothing shifts when
            // it appears after the delay.
            iv_close.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv_close.setVisibility(View.VISIBLE);
                }
            }, 1400);
        }
        iv_bg = view.findViewById(R.id.iv_bg);
        // If none of the three sources is set, iv_bg keeps whatever the layout gives it.
        if (bannerDetailInfo != null) {
            Glide.with(this).load(bannerDetailInfo.getImg()).into(iv_bg);
        } else if (gifResId != 0) {
            Glide.with(this).asGif().load(gifResId).listener(new RequestListener<GifDrawable>(){

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    // Returning false leaves the failure to Glide's default handling.
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The loop-count change is posted so that it runs on the main looper, after
                    // the ready callback returns.
                    Handler handler = new Handler(Looper.getMainLooper());// 主线程的Handler
                    handler.post(new Runnable(){

                        @Override
                        public void run() {
                            if (resource != null && resource != null) {
                                // 设置仅仅播放一次
                                resource.setLoopCount(1);
                            }
                        }
                    });

                    // Returning false lets Glide still set the drawable on iv_bg.
                    return false;
                }
            }).into(iv_bg);
        }else if(!TextUtils.isEmpty(imagePath)){
            GlideUtils.displayCenterCrop(requireActivity(),imagePath,iv_bg);
        }


        iv_bg.setOnClickListener(v -> {
            // getActivity() is checked because the fragment may already be detached when the click
            // arrives.
            if (bannerDetailInfo != null && getActivity() != null) {
                if(iv_close!=null){
                    iv_close.callOnClick();
                }

                AdsManager.handleBannerClick(getActivity(), bannerDetailInfo);
            } else if (isGuideCloudBuy && getActivity() != null) {
                try {
                    if(iv_close!=null){
                        iv_close.callOnClick();
                    }

                    CloudManager.getDefaultInstance().goToNewWithCloudId("C1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(!TextUtils.isEmpty(imagePath)){
                if(type == 1){
                    if(iv_close!=null){
                        iv_close.callOnClick();
                    }
                    CloudManager.getDefaultInstance().goToNewWithCloudId("C1");
                }

                // For type 2 the dialog stays open until the login reply arrives, because
                // goCloudStore closes it only on success.
                if(type == 2){
                    goCloudStore();
                }
            }

        });
    }

    /**
     * Builds an API client from the current user's token and secret and requests an auto-login. On
     * a JSON reply whose code is 20000, the "data" string is opened as a URL and the dialog is
     * then closed. Any other code, a null reply, or a missing "data" key (caught by the try)
     * leaves the dialog open.
     */
    private void goCloudStore(){
        CloudApi4 cloudApi = new CloudApi4(AlertPushManager.getInstance().getUser().getUserToken(), AlertPushManager.getInstance().getUser().getTokenSecret());
        cloudApi.duibaAutoLogin(new JsonResponseHandler() {
            @Override
            public void handleResponse(int code, String response) {
                AntsLog.i("TAG", "==response==$response");
            }

            @Override
            public void handleJsonResponse(int code, JSONObject response) {
                if (response != null && !TextUtils.isEmpty(response.toString())) {
                    AntsLog.i("TAG", "=response==$response");
                    try {
                        int jsonCode = response.optInt("code", 0);
                        if (jsonCode == 20000) {
                            String data = response.getString("data");
                            goCloudStore(data);
                            if(iv_close!=null){
                                iv_close.callOnClick();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Passes the URL under the "path" extra; getContext and startActivity need the fragment to
     * still be attached.
     */
    private void goCloudStore(String url) {
        Intent intent = new Intent(getContext(), TaskActivity.class);
        intent.putExtra("path", url);
        startActivity(intent);
    }

    public interface OnDialogDismissListener {
        void onDismiss();
    }
}
