/*
 * Shows first-run overlay tips over a given container, each only while its boolean preference flag
 * is still unset or true. Each show method inflates an overlay, adds it to rootView, removes it on
 * tap and clears its flag at once, so the tip does not return even if it is never tapped. The main
 * tips have two steps: the first tap swaps the first step layout for the second, and the second
 * tap removes the overlay and posts MainTipsClosedEvent on RxBus. The singular-named methods
 * forward to the plural ones.
 */
package com.dorvania.yicamera.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.DisplayUtil;
import com.syvolin.base.util.SecurePreferences;

import event.MainTipsClosedEvent;
import eventbus.RxBus;

/**
 * 新手指引
 */

public class UserTipsManager {

    /**
     * Tracks which main-tips step is showing; it starts true and the click handler sets it false
     * after the first tap, and it lives per instance while the show-once flags live in
     * preferences.
     */
    public boolean showFirstStep = true;

    public void showListTips(Context context, ViewGroup rootView) {
        showListTipsWithPadding(context, rootView, 0);
    }

    public void showListTipsWithPadding(Context context, ViewGroup rootView, int paddingTop) {
        // The default of true means a tip shows when its key has never been written.
        if (SecurePreferences.getDefault().getBooleanWithDefault("SHOW_LIST_TIPS", true)) {
            final View tipsView = View.inflate(context, R.layout.Ot, null);
            TextView tvTips2 = (TextView) tipsView.findViewById(R.id.iE0);
            tvTips2.setText(R.string.kQ2);
            // Only the list variant pads this inner view, so callers can push the tip below a
            // header; showListTips passes 0.
            tipsView.findViewById(R.id.M7).setPadding(0, paddingTop, 0, 0);
            rootView.addView(tipsView);
            // Tapping anywhere on the overlay removes it from whatever parent it has at that
            // moment.
            tipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ViewGroup) tipsView.getParent()).removeView(tipsView);
                }
            });
            // The flag is cleared when the tip is shown, not when it is dismissed.
            SecurePreferences.getDefault().putBoolean("SHOW_LIST_TIPS", false);
        }
    }

    public boolean showMainTips(Context context, ViewGroup rootView) {
        if (SecurePreferences.getDefault().getBooleanWithDefault("SHOW_MAIN_TIPS", true)) {
            final View root = View.inflate(context, R.layout.hs, null);
            final RelativeLayout firstStepLayout = (RelativeLayout) root.findViewById(R.id.V81);
            final RelativeLayout secondStepLayout = (RelativeLayout) root.findViewById(R.id.W81);
            ImageView ivStatusBar = (ImageView) root.findViewById(R.id.GF0);
            // The status bar image is shown only where DisplayUtil reports tint support, and set
            // to GONE otherwise so it takes no space.
            if (DisplayUtil.isStatusBarTintSupported()) {
                ivStatusBar.setVisibility(View.VISIBLE);
            } else {
                ivStatusBar.setVisibility(View.GONE);
            }
            rootView.addView(root);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // First tap hides step one and shows step two; second tap removes the overlay
                    // and posts the close event, so listeners hear about it only after both steps.
                    if (showFirstStep) {
                        firstStepLayout.setVisibility(View.GONE);
                        secondStepLayout.setVisibility(View.VISIBLE);
                        showFirstStep = false;
                    } else {
                        ((ViewGroup) root.getParent()).removeView(root);
                        RxBus.getInstance().post(new MainTipsClosedEvent());
                    }

                }
            });
            SecurePreferences.getDefault().putBoolean("SHOW_MAIN_TIPS", false);
            // true tells the caller the main tips were added this time; false means they had
            // already been shown.
            return true;
        }
        return false;
    }

    public void showMessageTips(Context context, ViewGroup rootView) {
        if (SecurePreferences.getDefault().getBooleanWithDefault("SHOW_MESSAGE_TIPS", true)) {
            // Uses the same layout as the list tip but keeps its default text and padding.
            final View tipsView = View.inflate(context, R.layout.Ot, null);
            rootView.addView(tipsView);
            tipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ViewGroup) tipsView.getParent()).removeView(tipsView);
                }
            });
            SecurePreferences.getDefault().putBoolean("SHOW_MESSAGE_TIPS", false);
        }
    }

    // The names MainActivity calls these tips by.
    public void showListTip(Context context, ViewGroup rootView, int paddingTop) {
        showListTipsWithPadding(context, rootView, paddingTop);
    }

    public boolean showMainTip(Context context, ViewGroup rootView) {
        return showMainTips(context, rootView);
    }

    public void showMessageTip(Context context, ViewGroup rootView) {
        showMessageTips(context, rootView);
    }
}
