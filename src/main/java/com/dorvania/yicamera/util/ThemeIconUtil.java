/*
 * Styles home-screen widgets (tab radio buttons, entry labels, status badges and promo images)
 * from one of two resource sets, picked on each call by isThemeActive, which needs both the
 * themeEnabled flag and a China server. The alert, cloud, home and mine tab methods check
 * YiSmartChecker first and, when it holds, take their icons from smartIcons instead of either
 * resource set. Remote images go through GlideUtils: a URL containing ".gif" gets a fixed box and
 * displayGif, any other URL is loaded as a bitmap whose height is scaled to a 110 px width. The
 * only state the methods share is the two static fields, and every view change needs the main
 * thread, so applyRadioIcon does its slow lookup on a worker and posts the result back.
 */
package com.dorvania.yicamera.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.manager.YiSmartChecker;
import com.bumptech.glide.request.target.SimpleTarget;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import app.config.AppConfig2;
import app.config.CountryManager;
import provider.SmartIconProvider;
import app.router.AppRouter;
import task.TaskManager;
import threads.ThreadUtils;

import java.util.HashMap;

public class ThemeIconUtil {
    /**
     * Read afresh by every isThemeActive call, so changing it restyles nothing by itself; views
     * already styled keep their old resources until a setter here runs again for them.
     */
    public static boolean themeEnabled = false;
    /**
     * Resolved once, when the class is first loaded, through AppRouter under the name "yi_smart".
     * It is read only on the YiSmart branches of the tab methods, which take the alert, cloud,
     * home and mine tab icons from it.
     */
    public static SmartIconProvider smartIcons = AppRouter.getService(SmartIconProvider.class).withName("yi_smart").get();

    /**
     * tag picks the "on" or "off" alert tab icon; the theme check picks the themed or plain
     * resource of each. The text colour is set in its own try so a failure to parse it leaves the
     * icon in place and the button's earlier colour unchanged.
     */
    public static void setRadioIconAndColor(boolean tag, RadioButton radioButton) {
        if (isThemeActive()) {
            if (tag) {
                radioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_alert_on_theme, 0, 0);
            } else {
                radioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_alert_off_theme, 0, 0);
            }
            try {
                // createFromXml parses the colour resource as XML into a ColorStateList, so the
                // tab text can change colour with the button's checked state, which a single
                // getColor value could not do.
                radioButton.setTextColor(ColorStateList.createFromXml(AntsApplication.getAntsApplication().getResources(), AntsApplication.getAntsApplication().getResources().getXml(R.color.tab_text_theme)));
            } catch (Exception ignored) {
            }
        } else {
            if (tag) {
                radioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_alert_on, 0, 0);
            } else {
                radioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_alert_off, 0, 0);
            }
            try {
                radioButton.setTextColor(ColorStateList.createFromXml(AntsApplication.getAntsApplication().getResources(), AntsApplication.getAntsApplication().getResources().getXml(R.color.tab_text)));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reads whether push is allowed and then styles the alert tab. If that read throws, the stack
     * trace is printed and the value stays false, so the "off" icon is shown. The view update is
     * posted to the main thread because applyRadioIcon calls this from a worker thread.
     */
    public static void refreshRadioButton(final RadioButton radioButton) {
        boolean isAllowPush = false;
        try {
            isAllowPush = AlertRepo.Companion.isPushAllowed();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The lambda may only capture an effectively final variable, and isAllowPush is assigned
        // twice, so its value is copied here first.
        final boolean finalCurrentTab = isAllowPush;
        ThreadUtils.instance.postToMain(() -> {
            setRadioIconAndColor(finalCurrentTab, radioButton);
        });
    }

    public static void clearState() {

    }

    /**
     * Same pattern as the other entry setters: themed mode uses the mipmap icon with the themed
     * entry colour, otherwise the drawable icon with the plain entry colour.
     */
    public static void setTextViewTheme(TextView textView) {
        if (isThemeActive()) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_entry_main_theme, 0, 0);
            textView.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.entry_text_theme));
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_entry_main, 0, 0);
            textView.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.entry_text));
        }
    }

    public static void setThemedImageIcon(ImageView imageView) {
        if (isThemeActive()) {
            imageView.setImageResource(R.mipmap.ic_entry_image_theme);
        } else {
            imageView.setImageResource(R.drawable.ic_entry_image);
        }
        // Runs in both modes. dpToPx turns the 10 dp inset into pixels for the screen density, so
        // the gap looks the same size on every device.
        imageView.setPadding(ScreenUtil.dpToPx(10.0F), ScreenUtil.dpToPx(10.0F), ScreenUtil.dpToPx(10.0F), ScreenUtil.dpToPx(10.0F));
    }

    /**
     * On YiSmart the icon is set at once on the caller's thread. Otherwise the push check runs on
     * a ThreadUtils worker and the icon lands later on the main thread, so right after this
     * returns the button may still show its previous icon.
     */
    @SuppressLint("ResourceType")
    public static void applyRadioIcon(final RadioButton radioButton) {
        if (YiSmartChecker.INSTANCE.isYiSmart()) {
            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, smartIcons.getAlertTabIcon(), 0, 0);
        } else {
            ThreadUtils.instance.execute(() -> {
                refreshRadioButton(radioButton);
            });
        }
    }

    public static void setArmedStyle(View vArmed, TextView armed) {
        if (isThemeActive()) {
            vArmed.setBackgroundResource(R.drawable.bg_arm_state_theme);
            armed.setBackgroundResource(R.drawable.bg_arm_label_theme);
            armed.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.highlight_text_theme));
        } else {
            vArmed.setBackgroundResource(R.drawable.bg_armed);
            armed.setBackgroundResource(R.drawable.bg_armed_label);
            armed.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.highlight_text));
        }
    }

    /**
     * X is the image slot beside the cloud entry. Themed mode always shows the subtitle badge,
     * using the default subtitle string when subText is empty; plain mode hides the badge when
     * subText is empty. The image check runs last, so a non-empty cloudGifUrl hides the badge
     * whatever was decided above.
     */
    public static void setCloudStatusView(TextView textView, TextView tvCloudStatusSub, String subText, ImageView X, String cloudGifUrl) {
        if (isThemeActive()) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_entry_cloud_theme, 0, 0);
            textView.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.entry_text_theme));
            if (TextUtils.isEmpty(subText)) {
                tvCloudStatusSub.setText(R.string.cloud_entry_subtitle);
            } else {
                tvCloudStatusSub.setText(subText);
            }
            tvCloudStatusSub.setBackgroundResource(R.mipmap.bg_entry_badge_theme);
            tvCloudStatusSub.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.highlight_text_theme));
            // Raw pixel values, not dp. The bottom inset of 15 applies only in themed mode; the
            // plain badge below uses no padding.
            tvCloudStatusSub.setPadding(15, 0, 15, 15);
            tvCloudStatusSub.setVisibility(View.VISIBLE);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_entry_cloud, 0, 0);
            textView.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.entry_text));
            if (TextUtils.isEmpty(subText)) {
                tvCloudStatusSub.setVisibility(View.GONE);
            } else {
                tvCloudStatusSub.setVisibility(View.VISIBLE);
                tvCloudStatusSub.setText(subText);
                tvCloudStatusSub.setBackgroundResource(R.drawable.bg_entry_badge);
                tvCloudStatusSub.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.highlight_text));
                tvCloudStatusSub.setPadding(0, 0, 0, 0);
            }
        }

        // TextUtils.isEmpty is true for both null and "", so either one takes the else branch and
        // hides X.
        if (!TextUtils.isEmpty(cloudGifUrl)) {
            tvCloudStatusSub.setVisibility(View.GONE);
            X.setVisibility(View.VISIBLE);
            // The match is on ".gif" anywhere in the string, so a URL with ".gif" only in its
            // query part is also treated as an animation.
            if (cloudGifUrl.contains(".gif")) {
                ViewGroup.LayoutParams layoutParams = X.getLayoutParams();
                // GIFs get a fixed 120 x 66 pixel box, because their size is not read before
                // display as it is for bitmaps below.
                layoutParams.width = 120;
                layoutParams.height = 66;
                X.setLayoutParams(layoutParams);
                GlideUtils.displayGif(X.getContext(), cloudGifUrl, X);
            } else {
                // The callback runs once Glide has the bitmap. Width is fixed at 110 px and height
                // keeps the aspect ratio with integer division: a 220 x 120 image gives 110 * 120
                // / 220 = 60, and a 300 x 100 image gives 36 (36.67 truncated).
                GlideUtils.loadIntoTarget(X.getContext(), cloudGifUrl, new SimpleTarget<BitmapDrawable>() {
                    @Override
                    public void onResourceReady(@NonNull BitmapDrawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super BitmapDrawable> transition) {
                        // A missing resource or bitmap hides the image slot rather than leave an
                        // empty box on screen.
                        if (resource == null || resource.getBitmap() == null) {
                            X.setVisibility(View.GONE);
                        } else {
                            int width = resource.getBitmap().getWidth();
                            int height = resource.getBitmap().getHeight();
                            ViewGroup.LayoutParams layoutParams = X.getLayoutParams();
                            layoutParams.width = 110;
                            layoutParams.height = 110 * height / width;
                            X.setLayoutParams(layoutParams);
                            X.setImageBitmap(resource.getBitmap());
                        }
                    }
                });
            }

        } else {
            // With no URL the image is hidden and the badge keeps the visibility chosen in the
            // theme branch above.
            X.setVisibility(View.GONE);
        }
    }

    /**
     * Styles the cloud tab and its badge strip. YiSmart only swaps the icon and leaves the strip
     * and text colour alone. In the other two modes the strip shows only for a non-empty sub, and
     * the icon has a service variant whenever CloudManager reports primary service info.
     */
    @SuppressLint("ResourceType")
    public static void setCloudRadioStatus(RadioButton radioButton, TextView strip, String sub) {
        if (YiSmartChecker.INSTANCE.isYiSmart()) {
            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, smartIcons.getCloudTabIcon(), 0, 0);
        } else if (isThemeActive()) {
            try {
                if (TextUtils.isEmpty(sub)) {
                    strip.setVisibility(View.GONE);
                } else {
                    strip.setVisibility(View.VISIBLE);
                    strip.setText(sub);
                    strip.setBackgroundResource(R.mipmap.bg_entry_badge_theme);
                    strip.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.highlight_text_theme));
                    strip.setPadding(15, 0, 15, 15);
                }
                // Non-null primary service info selects the service variant of the tab icon; null
                // selects the plain cloud icon.
                if (CloudManager.getDefaultInstance().getPrimaryServiceInfo() != null) {
                    radioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_cloud_service_theme, 0, 0);
                } else {
                    radioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_cloud_theme, 0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Leaving here on an exception skips the text colour step, so the button keeps
                // whatever colour it had before.
                return;
            }
            try {
                radioButton.setTextColor(ColorStateList.createFromXml(AntsApplication.getAntsApplication().getResources(), AntsApplication.getAntsApplication().getResources().getXml(R.color.tab_text_theme)));
            } catch (Exception ignored) {
            }
        } else {
            try {
                if (TextUtils.isEmpty(sub)) {
                    strip.setVisibility(View.GONE);
                } else {
                    strip.setVisibility(View.VISIBLE);
                    strip.setText(sub);
                    strip.setBackgroundResource(R.drawable.bg_entry_badge);
                    strip.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.highlight_text));
                    // The plain badge uses 15 px side padding and no bottom inset, where the
                    // themed badge above also pads the bottom by 15.
                    strip.setPadding(15, 0, 15, 0);
                }
                if (CloudManager.getDefaultInstance().getPrimaryServiceInfo() != null) {
                    radioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_cloud_service, 0, 0);
                } else {
                    radioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_cloud, 0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                radioButton.setTextColor(ColorStateList.createFromXml(AntsApplication.getAntsApplication().getResources(), AntsApplication.getAntsApplication().getResources().getXml(R.color.tab_text)));
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Runs in two passes. The first sets the theme's icon, colours and badge background. The
     * second picks the entry content from the number of cloud-enabled devices: two or more with
     * batch promotion open gives the batch promo, exactly one with unAutoRenewal gives the yearly
     * renewal, anything else gives sign-in. The second pass overwrites the title text and icon
     * chosen in the first.
     */
    public static void setSpringPromoView(Activity activity, TextView tvSignIn, TextView tvSignInSub, ImageView imageView, String springGif, String cloudGif, boolean unAutoRenewal) {
        if (isThemeActive()) {
            tvSignIn.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_entry_sign_in_theme, 0, 0);
            tvSignIn.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.entry_text_theme));
            tvSignInSub.setBackgroundResource(R.mipmap.bg_entry_badge_theme);
            tvSignInSub.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.highlight_text_theme));
        } else {
            tvSignIn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_entry_sign_in, 0, 0);
            tvSignIn.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.entry_text));
            tvSignIn.setText(R.string.sign_in);
            tvSignInSub.setBackgroundResource(R.drawable.bg_entry_badge);
            tvSignInSub.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.highlight_text));
            tvSignInSub.setVisibility(View.GONE);
        }
        // Only the first condition that matches is used. For example three cloud devices with
        // batch promotion closed fail this test and also the "== 1" test below, so they end on the
        // sign-in branch.
        if (DevicesManager.getInstance().getCloudEnabledDevices().size() >= 2 && AppConfig2.isHomeBatchOpen()) {
            tvSignIn.setText(R.string.cloud_batch_activate);
            tvSignIn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_entry_cloud_promo, 0, 0);
            tvSignInSub.setText(R.string.cloud_promo_subtitle);
            tvSignInSub.setVisibility(View.VISIBLE);
            // The title and its badge get the same handler, so a tap on either reports the same
            // event and opens the same promo page. Each call replaces any listener set on these
            // views before.
            tvSignIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticHelper.reportEvent(AntsApplication.getAntsApplication(), "NewSpringActivatePage_homepage_more_click", new HashMap<>());
                    CloudManager.getDefaultInstance().openChinaPromoPage();
                }
            });
            tvSignInSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticHelper.reportEvent(AntsApplication.getAntsApplication(), "NewSpringActivatePage_homepage_more_click", new HashMap<>());
                    CloudManager.getDefaultInstance().openChinaPromoPage();
                }
            });
            // A non-empty spring image replaces the badge that was just made visible; an empty one
            // hides the image and leaves the badge showing.
            if (!TextUtils.isEmpty(springGif)) {
                tvSignInSub.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                if (springGif.contains(".gif")) {
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    // Promo GIFs use a 110 x 60 px box, smaller than the 120 x 66 box in
                    // setCloudStatusView.
                    layoutParams.width = 110;
                    layoutParams.height = 60;
                    imageView.setLayoutParams(layoutParams);
                    GlideUtils.displayGif(imageView.getContext(), springGif, imageView);
                } else {
                    GlideUtils.loadIntoTarget(imageView.getContext(), springGif, new SimpleTarget<BitmapDrawable>() {
                        @Override
                        public void onResourceReady(@NonNull BitmapDrawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super BitmapDrawable> transition) {
                            if (resource == null || resource.getBitmap() == null) {
                                imageView.setVisibility(View.GONE);
                            } else {
                                // Same scaling as the cloud status image: width 110 px, height 110
                                // * height / width with integer division.
                                int width = resource.getBitmap().getWidth();
                                int height = resource.getBitmap().getHeight();
                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                layoutParams.width = 110;
                                layoutParams.height = 110 * height / width;
                                imageView.setLayoutParams(layoutParams);
                                imageView.setImageBitmap(resource.getBitmap());
                            }
                        }
                    });
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else if (DevicesManager.getInstance().getCloudEnabledDevices().size() == 1 && unAutoRenewal) {
            tvSignIn.setText(R.string.cloud_yearly_renew);
            tvSignIn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_entry_cloud_promo, 0, 0);
            // The badge text is filled in but the badge stays hidden on this branch whether or not
            // an image follows.
            tvSignInSub.setText(R.string.cloud_promo_subtitle);
            tvSignInSub.setVisibility(View.GONE);
            // Both views report the same event and open the same renewal page, the same
            // shared-handler setup as the batch branch.
            tvSignIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticHelper.reportEvent(AntsApplication.getAntsApplication(), "yijiannyear_click", new HashMap<>());
                    CloudManager.getDefaultInstance().openChinaPageA2();
                }
            });
            tvSignInSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticHelper.reportEvent(AntsApplication.getAntsApplication(), "yijiannyear_click", new HashMap<>());
                    CloudManager.getDefaultInstance().openChinaPageA2();
                }
            });
            // Uses cloudGif here, where the batch branch uses springGif; the sizing and fallback
            // rules are the same.
            if (!TextUtils.isEmpty(cloudGif)) {
                tvSignInSub.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                if (cloudGif.contains(".gif")) {
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = 110;
                    layoutParams.height = 60;
                    imageView.setLayoutParams(layoutParams);
                    GlideUtils.displayGif(imageView.getContext(), cloudGif, imageView);
                } else {
                    GlideUtils.loadIntoTarget(imageView.getContext(), cloudGif, new SimpleTarget<BitmapDrawable>() {
                        @Override
                        public void onResourceReady(@NonNull BitmapDrawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super BitmapDrawable> transition) {
                            if (resource == null || resource.getBitmap() == null) {
                                imageView.setVisibility(View.GONE);
                            } else {
                                int width = resource.getBitmap().getWidth();
                                int height = resource.getBitmap().getHeight();
                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                layoutParams.width = 110;
                                layoutParams.height = 110 * height / width;
                                imageView.setLayoutParams(layoutParams);
                                imageView.setImageBitmap(resource.getBitmap());
                            }
                        }
                    });
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            // The sign-in icon set here is the plain drawable in both theme modes, so it replaces
            // the themed icon set in the first pass.
            tvSignIn.setText(R.string.sign_in);
            tvSignIn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_entry_sign_in, 0, 0);
            tvSignIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener keeps the activity it was given; with a null activity a tap
                    // does nothing. Request code 10 is passed to openAttendTaskForResult.
                    if (activity != null) {
                        TaskManager.getInstance().openAttendTaskForResult(activity, 10);
                        StatisticHelper.reportEvent(activity, "yiiot_homepage_sign_click", new HashMap<>());
                    }
                }
            });
            // Sign-in shows neither badge nor image, so both are hidden regardless of what an
            // earlier call left visible.
            tvSignInSub.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }


    }

    /**
     * Styles the home tab. YiSmart sets the provider icon, hides the flipper and never calls
     * setChecked. Otherwise, for the current tab on a non-privileged build, isBackTop switches the
     * label to back-to-top and the flipper to child 1, or back to the home title and child 0. A
     * tab that is not current always shows the home title.
     */
    @SuppressLint("ResourceType")
    public static void setTabButtonState(RadioButton radioButton, ViewFlipper vfAbout, boolean isCurrentTab, boolean isBackTop) {
        if (YiSmartChecker.INSTANCE.isYiSmart()) {
            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, smartIcons.getHomeTabIcon(), 0, 0);
            vfAbout.setVisibility(View.GONE);
        } else {
            if (isThemeActive()) {
                if (isCurrentTab) {
                    if (PlatformUtils.isPrivileged()) {
                        radioButton.setText(R.string.tab_home_title);
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_home_theme, 0, 0);
                    } else {
                        // Privileged builds never switch to back-to-top. Here isBackTop alone
                        // decides, showing flipper child 1. When isBackTop is false, the flipper
                        // returns to child 0.
                        if (isBackTop) {
                            radioButton.setText(R.string.back_to_top);
                            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_back_to_top, 0, 0);
                            vfAbout.setDisplayedChild(1);
                        } else {
                            radioButton.setText(R.string.tab_home_title);
                            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_home_theme, 0, 0);
                            vfAbout.setDisplayedChild(0);
                        }
                    }
                } else {
                    // A tab that is not current never touches the flipper, which keeps whichever
                    // child it last showed.
                    radioButton.setText(R.string.tab_home_title);
                    radioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_home_theme, 0, 0);
                }
                try {
                    radioButton.setTextColor(ColorStateList.createFromXml(AntsApplication.getAntsApplication().getResources(), AntsApplication.getAntsApplication().getResources().getXml(R.color.tab_text_theme)));
                } catch (Exception ignored) {

                }
            } else {
                if (isCurrentTab) {
                    if (PlatformUtils.isPrivileged()) {
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_home, 0, 0);
                        radioButton.setText(R.string.tab_home_title);
                    } else {
                        // The in and out animations are set before setDisplayedChild so the switch
                        // is animated; the themed branch sets no animations and uses the flipper's
                        // own.
                        vfAbout.setInAnimation(AntsApplication.getAntsApplication(), R.anim.flipper_in);
                        vfAbout.setOutAnimation(AntsApplication.getAntsApplication(), R.anim.flipper_out);
                        // In plain mode the back-to-top icon is used for the current tab even when
                        // isBackTop is false; only the label and the flipper child follow
                        // isBackTop.
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_back_to_top, 0, 0);
                        if (isBackTop) {
                            radioButton.setText(R.string.back_to_top);
                            vfAbout.setDisplayedChild(1);
                        } else {
                            radioButton.setText(R.string.tab_home_title);
                            vfAbout.setDisplayedChild(0);
                        }
                    }
                } else {
                    radioButton.setText(R.string.tab_home_title);
                    radioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_home, 0, 0);
                }
                try {
                    radioButton.setTextColor(ColorStateList.createFromXml(AntsApplication.getAntsApplication().getResources(), AntsApplication.getAntsApplication().getResources().getXml(R.color.tab_text)));
                } catch (Exception ignored) {

                }
            }
            // Runs after styling in both theme modes, so the checked state matches isCurrentTab
            // and the colour state list picks the matching text colour.
            radioButton.setChecked(isCurrentTab);
        }


    }

    /**
     * Themed mode uses the same backgrounds as setArmedStyle, so only the plain resources tell
     * armed from disarmed.
     */
    public static void setDisarmedStyle(View vDisarmed, TextView disarmed) {
        if (isThemeActive()) {
            vDisarmed.setBackgroundResource(R.drawable.bg_arm_state_theme);
            disarmed.setBackgroundResource(R.drawable.bg_arm_label_theme);
            disarmed.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.highlight_text_theme));
        } else {
            vDisarmed.setBackgroundResource(R.drawable.bg_disarmed);
            disarmed.setBackgroundResource(R.drawable.bg_disarmed_label);
            disarmed.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.highlight_text));
        }
    }

    /**
     * Themed mode uses a mipmap page background; plain mode uses the drawable one.
     */
    public static void setBackgroundStyle(View backgroundView) {
        if (isThemeActive()) {
            backgroundView.setBackgroundResource(R.mipmap.bg_page_theme);
        } else {
            backgroundView.setBackgroundResource(R.drawable.bg_page);
        }
    }

    /**
     * Same icon and colour pairing as setTextViewTheme, with the plain entry resources.
     */
    public static void setPlainTextStyle(TextView tvTitle2) {
        if (isThemeActive()) {
            tvTitle2.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_entry_plain_theme, 0, 0);
            tvTitle2.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.entry_text_theme));
        } else {
            tvTitle2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_entry_plain, 0, 0);
            tvTitle2.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.entry_text));
        }
    }

    /**
     * Same pattern again, with the secondary entry icon.
     */
    public static void setSecondaryTextStyle(TextView tvTitle3) {
        if (isThemeActive()) {
            tvTitle3.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_entry_secondary_theme, 0, 0);
            tvTitle3.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.entry_text_theme));
        } else {
            tvTitle3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_entry_secondary, 0, 0);
            tvTitle3.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.entry_text));
        }
    }

    /**
     * Styles the mine tab and its count badge. YiSmart sets only the provider icon. Themed mode
     * picks the icon from hasMessage alone and never touches subText, so orderCount is ignored
     * there. Plain mode shows the count badge when orderCount is positive, and otherwise weighs
     * messages, the first-use bubble and the cloud service state.
     */
    @SuppressLint("ResourceType")
    public static void setMessageRadioState(RadioButton radioButton, TextView subText, boolean hasMessage, int orderCount) {
        if (YiSmartChecker.INSTANCE.isYiSmart()) {
            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, smartIcons.getMineTabIcon(), 0, 0);
        } else if (isThemeActive()) {
            if (hasMessage) {
                radioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_mine_message_theme, 0, 0);
            } else {
                radioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_mine_theme, 0, 0);
            }
            try {
                radioButton.setTextColor(ColorStateList.createFromXml(AntsApplication.getAntsApplication().getResources(), AntsApplication.getAntsApplication().getResources().getXml(R.color.tab_text_theme)));
            } catch (Exception ignored) {
            }
        } else {
            // Worked cases: 5 shows "5" in a square badge, 42 shows "42" with 15 px side padding
            // and wrapped width, and 150 shows "99+". The limit is ">= 100", so 100 itself is also
            // shown as "99+".
            if (orderCount > 0) {
                radioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_mine_message, 0, 0);
                subText.setVisibility(View.VISIBLE);
                // The number is set before the try, so if the layout changes below throw, the
                // badge still shows the count, just with its old size.
                subText.setText(String.valueOf(orderCount));
                try {
                    if (orderCount >= 100) {
                        subText.setText("99+");
                        subText.setPadding(15, 0, 15, 0);
                        ViewGroup.LayoutParams layoutParams = subText.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        subText.setLayoutParams(layoutParams);
                    } else if (orderCount >= 10) {
                        subText.setPadding(15, 0, 15, 0);
                        ViewGroup.LayoutParams layoutParams = subText.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        subText.setLayoutParams(layoutParams);
                    } else {
                        // single digit: keep the badge square
                        subText.setPadding(0, 0, 0, 0);
                        ViewGroup.LayoutParams layoutParams = subText.getLayoutParams();
                        layoutParams.width = layoutParams.height;
                        subText.setLayoutParams(layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // The flag is stored per user, since the key is the fixed prefix plus the user
                // account. A missing value counts as false, so a user with nothing stored is
                // treated as not having used it yet.
                boolean haveUsed = SecurePreferences.getDefault().getBooleanWithDefault("KEY_YI_CENTER" + AccountManager.getInstance().getUser().getUserAccount(), false);
                // The bubble is shown only on the China server and only until the flag is set.
                boolean showBubble = !haveUsed && CountryManager.isChinaServer();
                // The message-style icon appears with a message, a bubble or no active cloud
                // service. Only no message, no bubble and an active service give the plain icon.
                if (hasMessage || showBubble || !CloudManager.getDefaultInstance().isInService2()) {
                    radioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_mine_message, 0, 0);
                } else {
                    radioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_mine, 0, 0);
                }
                // Zero or a negative count hides the badge on every path through this branch.
                subText.setVisibility(View.GONE);
            }
            try {
                radioButton.setTextColor(ColorStateList.createFromXml(AntsApplication.getAntsApplication().getResources(), AntsApplication.getAntsApplication().getResources().getXml(R.color.tab_text)));
            } catch (Exception ignored) {
            }
        }

    }

    // Themed icons apply only when enabled and on the China server.
    public static boolean isThemeActive() {
        // Checked on every call, so flipping themeEnabled or changing the server applies from the
        // next styling call onward.
        return themeEnabled && CountryManager.isChinaServer();
    }

    /**
     * Calls contains on bannerImgUrl directly, so the caller must pass a non-null URL. On success
     * the visibility is left unchanged; only a failed bitmap load hides the view.
     */
    public static void loadBannerImage(Activity activity, ImageView bannerImg, String bannerImgUrl) {
        if (bannerImgUrl.contains(".gif")) {
            ViewGroup.LayoutParams layoutParams = bannerImg.getLayoutParams();
            // GIF banners get the same 110 x 60 px box as the promo images above.
            layoutParams.width = 110;
            layoutParams.height = 60;
            bannerImg.setLayoutParams(layoutParams);
            GlideUtils.displayGif(bannerImg.getContext(), bannerImgUrl, bannerImg);
        } else {
            GlideUtils.loadIntoTarget(bannerImg.getContext(), bannerImgUrl, new SimpleTarget<BitmapDrawable>() {
                @Override
                public void onResourceReady(@NonNull BitmapDrawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super BitmapDrawable> transition) {
                    if (resource == null || resource.getBitmap() == null) {
                        bannerImg.setVisibility(View.GONE);
                    } else {
                        int width = resource.getBitmap().getWidth();
                        int height = resource.getBitmap().getHeight();
                        ViewGroup.LayoutParams layoutParams = bannerImg.getLayoutParams();
                        layoutParams.width = 110;
                        // Same aspect scaling as the other bitmap loads: a 440 x 240 banner
                        // becomes 110 x 60.
                        layoutParams.height = 110 * height / width;
                        bannerImg.setLayoutParams(layoutParams);
                        bannerImg.setImageBitmap(resource.getBitmap());
                    }
                }
            });
        }
    }

    /**
     * Themed mode uses the highlight text colour; otherwise the title colour is used.
     */
    public static void setTitleColor(TextView titleView) {
        if (isThemeActive()) {
            titleView.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.highlight_text));
        } else {
            titleView.setTextColor(AntsApplication.getAntsApplication().getResources().getColor(R.color.title_text));
        }
    }

}
