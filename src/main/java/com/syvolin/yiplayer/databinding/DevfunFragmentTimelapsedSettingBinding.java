/*
 * Gives typed access to the views of one settings layout whose root is a ScrollView, so callers
 * reach its eighteen child views without looking each one up. A caller gets an instance from
 * inflate, which inflates R.layout.s2 and passes the result to bind, or by calling bind on a view
 * it already has. bind looks up every child id in a fixed order. It then either builds the object
 * with all references filled or throws, naming the first id it could not find. Every field is
 * final and set once in the constructor, so a binding never changes which views it points to.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

/**
 * Each public field is a child of the layout root, found by id in bind, and is never null once an
 * instance exists.
 */
public final class DevfunFragmentTimelapsedSettingBinding implements ViewBinding {
    /**
     * The view bind received, cast to ScrollView; it is private and reached only through getRoot.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final View bottomMaskView;

    @NonNull
    public final TextView btnTimelapsedPhotos;

    @NonNull
    public final TextView ivTimeLapsedEnable;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llSmartServiceDisable;

    @NonNull
    public final LinearLayout llTimeLapsedEnable;

    @NonNull
    public final LinearLayout llTimelapsedShootDuration;

    @NonNull
    public final LinearLayout llTimelapsedVideoDuration;

    @NonNull
    public final RelativeLayout rlSmartServiceEnable;

    @NonNull
    public final LinearLayout rlTimeLapsedTips;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvShootTimeLabel;

    @NonNull
    public final TextView tvShootTimeSelect;

    @NonNull
    public final TextView tvSubscribe;

    @NonNull
    public final TextView tvTimeLapsedTips;

    @NonNull
    public final TextView tvTimelapsedLabel;

    @NonNull
    public final TextView tvTimelapsedRemindedTime;

    @NonNull
    public final TextView tvTimelapsedSelect;

    /**
     * Private, so bind is the only way in, and bind calls this only after every lookup returned a
     * view.
     */
    private DevfunFragmentTimelapsedSettingBinding(@NonNull ScrollView rootView,
            @NonNull View bottomMaskView, @NonNull TextView btnTimelapsedPhotos,
            @NonNull TextView ivTimeLapsedEnable, @NonNull LinearLayout llContent,
            @NonNull LinearLayout llSmartServiceDisable,
            @NonNull LinearLayout llTimeLapsedEnable,
            @NonNull LinearLayout llTimelapsedShootDuration,
            @NonNull LinearLayout llTimelapsedVideoDuration,
            @NonNull RelativeLayout rlSmartServiceEnable,
            @NonNull LinearLayout rlTimeLapsedTips, @NonNull RelativeLayout rlTitle,
            @NonNull TextView tvShootTimeLabel, @NonNull TextView tvShootTimeSelect,
            @NonNull TextView tvSubscribe, @NonNull TextView tvTimeLapsedTips,
            @NonNull TextView tvTimelapsedLabel, @NonNull TextView tvTimelapsedRemindedTime,
            @NonNull TextView tvTimelapsedSelect) {
        this.rootView = rootView;
        this.bottomMaskView = bottomMaskView;
        this.btnTimelapsedPhotos = btnTimelapsedPhotos;
        this.ivTimeLapsedEnable = ivTimeLapsedEnable;
        this.llContent = llContent;
        this.llSmartServiceDisable = llSmartServiceDisable;
        this.llTimeLapsedEnable = llTimeLapsedEnable;
        this.llTimelapsedShootDuration = llTimelapsedShootDuration;
        this.llTimelapsedVideoDuration = llTimelapsedVideoDuration;
        this.rlSmartServiceEnable = rlSmartServiceEnable;
        this.rlTimeLapsedTips = rlTimeLapsedTips;
        this.rlTitle = rlTitle;
        this.tvShootTimeLabel = tvShootTimeLabel;
        this.tvShootTimeSelect = tvShootTimeSelect;
        this.tvSubscribe = tvSubscribe;
        this.tvTimeLapsedTips = tvTimeLapsedTips;
        this.tvTimelapsedLabel = tvTimelapsedLabel;
        this.tvTimelapsedRemindedTime = tvTimelapsedRemindedTime;
        this.tvTimelapsedSelect = tvTimelapsedSelect;
    }

    /**
     * Returns the same ScrollView that bind received; the narrower return type spares callers a
     * cast from View.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater ignores the root's layout_ attributes from XML
     * and the caller must supply layout params when adding the view.
     */
    @NonNull
    public static DevfunFragmentTimelapsedSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static DevfunFragmentTimelapsedSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than parent, while
        // parent still supplies layout params. The root is then added by hand, so bind always
        // receives the layout root.
        View root = inflater.inflate(R.layout.s2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DevfunFragmentTimelapsedSettingBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; it is still set after a break, which is how the
        // exception names the view that was absent.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below; only the path
        // where all eighteen lookups succeed returns from inside it.
        missingId: {
            id = R.id.F2;
            // findChildViewById searches the descendants of rootView and returns null when none
            // carries the id.
            View bottomMaskView = ViewBindings.findChildViewById(rootView, id);
            if (bottomMaskView == null) {
                break missingId;
            }

            id = R.id.k3;
            TextView btnTimelapsedPhotos = ViewBindings.findChildViewById(rootView, id);
            if (btnTimelapsedPhotos == null) {
                break missingId;
            }

            id = R.id.Ff;
            TextView ivTimeLapsedEnable = ViewBindings.findChildViewById(rootView, id);
            if (ivTimeLapsedEnable == null) {
                break missingId;
            }

            id = R.id.hi;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.Dj;
            LinearLayout llSmartServiceDisable = ViewBindings.findChildViewById(rootView, id);
            if (llSmartServiceDisable == null) {
                break missingId;
            }

            id = R.id.Oj;
            LinearLayout llTimeLapsedEnable = ViewBindings.findChildViewById(rootView, id);
            if (llTimeLapsedEnable == null) {
                break missingId;
            }

            id = R.id.Pj;
            LinearLayout llTimelapsedShootDuration = ViewBindings.findChildViewById(rootView, id);
            if (llTimelapsedShootDuration == null) {
                break missingId;
            }

            id = R.id.Qj;
            LinearLayout llTimelapsedVideoDuration = ViewBindings.findChildViewById(rootView, id);
            if (llTimelapsedVideoDuration == null) {
                break missingId;
            }

            id = R.id.Zq;
            RelativeLayout rlSmartServiceEnable = ViewBindings.findChildViewById(rootView, id);
            if (rlSmartServiceEnable == null) {
                break missingId;
            }

            id = R.id.br;
            LinearLayout rlTimeLapsedTips = ViewBindings.findChildViewById(rootView, id);
            if (rlTimeLapsedTips == null) {
                break missingId;
            }

            id = R.id.fr;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.ZC;
            TextView tvShootTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvShootTimeLabel == null) {
                break missingId;
            }

            id = R.id.aD;
            TextView tvShootTimeSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvShootTimeSelect == null) {
                break missingId;
            }

            id = R.id.wF;
            TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribe == null) {
                break missingId;
            }

            id = R.id.BD;
            TextView tvTimeLapsedTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLapsedTips == null) {
                break missingId;
            }

            id = R.id.CD;
            TextView tvTimelapsedLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTimelapsedLabel == null) {
                break missingId;
            }

            id = R.id.DD;
            TextView tvTimelapsedRemindedTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTimelapsedRemindedTime == null) {
                break missingId;
            }

            id = R.id.FD;
            TextView tvTimelapsedSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvTimelapsedSelect == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ScrollView; any other root type fails here
            // with ClassCastException, after all child lookups have already passed.
            return new DevfunFragmentTimelapsedSettingBinding((ScrollView) rootView,
                    bottomMaskView, btnTimelapsedPhotos, ivTimeLapsedEnable, llContent,
                    llSmartServiceDisable, llTimeLapsedEnable, llTimelapsedShootDuration,
                    llTimelapsedVideoDuration, rlSmartServiceEnable, rlTimeLapsedTips, rlTitle,
                    tvShootTimeLabel, tvShootTimeSelect, tvSubscribe, tvTimeLapsedTips,
                    tvTimelapsedLabel, tvTimelapsedRemindedTime, tvTimelapsedSelect);
        }
        // Converts the numeric id of the first missing view into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, so code that wants to catch this
        // case must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
