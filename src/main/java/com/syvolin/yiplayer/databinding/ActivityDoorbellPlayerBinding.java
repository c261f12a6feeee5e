/*
 * Binds the view tree of layout R.layout.O to typed fields, so callers reach each child view
 * without repeated lookups. Both inflate overloads inflate that layout and hand the resulting view
 * to bind. bind casts the root to RelativeLayout, looks up thirty-one required children by id and
 * passes them, together with the root, into the private constructor. A lookup that finds nothing
 * stops bind with a NullPointerException naming the id, so a binding that is returned has no null
 * fields. The binding only holds references to the views it was given and creates no views of its
 * own.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

/**
 * 门铃播放界面的 ViewBinding
 */
public final class ActivityDoorbellPlayerBinding implements ViewBinding {
    /**
     * 指向布局的根视图（RelativeLayout）
     */
    @NonNull
    private final RelativeLayout rootView;

    // —— 根与内容容器 —— //
    @NonNull
    public final RelativeLayout contentView;

    /**
     * The fields from llPort to ivIgnore come from R.id.ej, zf, Zn, ao, Bi, yf and ge, in
     * declaration order. Like every public field here, they are final and set once by the
     * constructor, so a newly inflated tree needs a new binding from bind.
     */
    @NonNull
    public final LinearLayout llPort;
    @NonNull
    public final ImageView ivSpeakBg;
    @NonNull
    public final TextView portTime;
    @NonNull
    public final TextView portTitle;
    @NonNull
    public final LinearLayout llFunctionPort;
    @NonNull
    public final ImageView ivSpeak;
    @NonNull
    public final ImageView ivIgnore;

    /**
     * Despite its ll prefix this field is a RelativeLayout, and bind casts the view with R.id.Fi
     * to RelativeLayout. Changing the type in one place without the other either stops compiling
     * or makes bind throw ClassCastException.
     */
    @NonNull
    public final RelativeLayout llLand;
    /**
     * llFunctionLand through ivTalkLand map to R.id.Ai, Af, Bf, zD, he, Fg, Gg, Hg, Gj and Ef.
     * Fields of the same ImageView or TextView type could be swapped in the constructor call
     * without a compile error, so keep the argument order aligned with the parameters.
     */
    @NonNull
    public final LinearLayout llFunctionLand;
    @NonNull
    public final ImageView ivSpeakLand;
    @NonNull
    public final ImageView ivSpeakLandBg;
    @NonNull
    public final TextView tvTalk;
    @NonNull
    public final ImageView ivIgnoreLand;
    @NonNull
    public final ImageView landBack;
    @NonNull
    public final TextView landTime;
    @NonNull
    public final TextView landTitle;
    /**
     * This is also a RelativeLayout under an ll name, cast from the view with R.id.Gj.
     */
    @NonNull
    public final RelativeLayout llSpeakLand;
    @NonNull
    public final ImageView ivTalkLand;

    /**
     * rlPlayer, tvClose and tvFullScreen come from R.id.Mq, dz and EA. ActivityMultiPlayerBinding
     * looks up R.id.Mq as well, which causes no clash because each bind searches only the tree it
     * is given.
     */
    @NonNull
    public final RelativeLayout rlPlayer;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvFullScreen;

    /**
     * llRecord through ivTalk map to R.id.mj, Se, uh, Ci, Fj, Lj, FB, Te and Df.
     */
    @NonNull
    public final LinearLayout llRecord;
    @NonNull
    public final ImageView ivRecord;
    @NonNull
    public final LinearLayout llAnswer;
    @NonNull
    public final LinearLayout llIgnore;
    @NonNull
    public final LinearLayout llSpeak;
    @NonNull
    public final LinearLayout llTalk;
    @NonNull
    public final TextView tvOneKeyCall;
    @NonNull
    public final ImageView ivRecordLand;
    @NonNull
    public final ImageView ivTalk;

    /**
     * Bound from R.id.fr; it is the last constructor argument and matches the final parameter.
     */
    @NonNull
    public final RelativeLayout rlTitle;

    /**
     * 私有构造函数，仅供 bind 使用
     */
    private ActivityDoorbellPlayerBinding(@NonNull RelativeLayout rootView,
                                          @NonNull RelativeLayout contentView,
                                          @NonNull LinearLayout llPort,
                                          @NonNull ImageView ivSpeakBg,
                                          @NonNull TextView portTime,
                                          @NonNull TextView portTitle,
                                          @NonNull LinearLayout llFunctionPort,
                                          @NonNull ImageView ivSpeak,
                                          @NonNull ImageView ivIgnore,
                                          @NonNull RelativeLayout llLand,
                                          @NonNull LinearLayout llFunctionLand,
                                          @NonNull ImageView ivSpeakLand,
                                          @NonNull ImageView ivSpeakLandBg,
                                          @NonNull TextView tvTalk,
                                          @NonNull ImageView ivIgnoreLand,
                                          @NonNull ImageView landBack,
                                          @NonNull TextView landTime,
                                          @NonNull TextView landTitle,
                                          @NonNull RelativeLayout llSpeakLand,
                                          @NonNull ImageView ivTalkLand,
                                          @NonNull RelativeLayout rlPlayer,
                                          @NonNull TextView tvClose,
                                          @NonNull TextView tvFullScreen,
                                          @NonNull LinearLayout llRecord,
                                          @NonNull ImageView ivRecord,
                                          @NonNull LinearLayout llAnswer,
                                          @NonNull LinearLayout llIgnore,
                                          @NonNull LinearLayout llSpeak,
                                          @NonNull LinearLayout llTalk,
                                          @NonNull TextView tvOneKeyCall,
                                          @NonNull ImageView ivRecordLand,
                                          @NonNull ImageView ivTalk,
                                          @NonNull RelativeLayout rlTitle) {
        // These are plain reference assignments: the binding keeps the very view objects bind
        // found, so changes made through a field show up in the displayed tree.
        this.rootView = rootView;
        this.contentView = contentView;
        this.llPort = llPort;
        this.ivSpeakBg = ivSpeakBg;
        this.portTime = portTime;
        this.portTitle = portTitle;
        this.llFunctionPort = llFunctionPort;
        this.ivSpeak = ivSpeak;
        this.ivIgnore = ivIgnore;
        this.llLand = llLand;
        this.llFunctionLand = llFunctionLand;
        this.ivSpeakLand = ivSpeakLand;
        this.ivSpeakLandBg = ivSpeakLandBg;
        this.tvTalk = tvTalk;
        this.ivIgnoreLand = ivIgnoreLand;
        this.landBack = landBack;
        this.landTime = landTime;
        this.landTitle = landTitle;
        this.llSpeakLand = llSpeakLand;
        this.ivTalkLand = ivTalkLand;
        this.rlPlayer = rlPlayer;
        this.tvClose = tvClose;
        this.tvFullScreen = tvFullScreen;
        this.llRecord = llRecord;
        this.ivRecord = ivRecord;
        this.llAnswer = llAnswer;
        this.llIgnore = llIgnore;
        this.llSpeak = llSpeak;
        this.llTalk = llTalk;
        this.tvOneKeyCall = tvOneKeyCall;
        this.ivRecordLand = ivRecordLand;
        this.ivTalk = ivTalk;
        this.rlTitle = rlTitle;
    }

    /**
     * Returns the view bind received, typed as RelativeLayout; contentView points to this same
     * object, so both names reach the root.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut that inflates with no parent and no attachment, so the root's layout parameters are
     * not resolved against a container and the view is not added anywhere.
     */
    @NonNull
    public static ActivityDoorbellPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Callers that pass attachToRoot true must also pass a non-null parent, because parent.addView
     * is called on it directly.
     */
    @NonNull
    public static ActivityDoorbellPlayerBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToRoot) {
        // Passes false to LayoutInflater even when attaching, because with true the inflater would
        // return the parent instead of the inflated layout. This way view is always the layout's
        // own root, which bind casts, while parent still supplies layout parameters.
        View view = inflater.inflate(R.layout.O, parent, false);
        if (attachToRoot) {
            // Attaching happens before bind, so if bind then throws for a missing child, the view
            // has already been added to parent.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Works in three steps: cast the root, find each required child by id, then construct. Lookups
     * run in the order written and the first missing view ends the call. For example, a tree
     * lacking only R.id.uh passes the first thirteen lookups and throws on the fourteenth, and no
     * partial binding is returned.
     */
    @NonNull
    public static ActivityDoorbellPlayerBinding bind(@NonNull View view) {
        // One id variable is reused by every block, so each exception message names the id that
        // was set just before the failed lookup.
        int id;

        // 根视图与内容容器
        RelativeLayout rootView = (RelativeLayout) view;
        // contentView is the root cast a second time, not a child, so both fields alias one
        // object. As with rootView, a root that is not a RelativeLayout throws ClassCastException
        // before any child is looked up.
        RelativeLayout contentView = (RelativeLayout) view;

        id = R.id.ge;
        // ViewBindings.findChildViewById searches the root's children and their descendants, not
        // the root itself, and returns null when nothing matches. The cast then fixes the expected
        // type, so a view of another class with this id throws ClassCastException rather than
        // NullPointerException.
        ImageView ivIgnore = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivIgnore == null) {
            // The message is the fixed prefix followed by the full resource name in
            // package:type/entry form, which identifies the missing view by name rather than by
            // number.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.he;
        ImageView ivIgnoreLand = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivIgnoreLand == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.Se;
        ImageView ivRecord = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivRecord == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.Te;
        ImageView ivRecordLand = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivRecordLand == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.yf;
        ImageView ivSpeak = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivSpeak == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.zf;
        ImageView ivSpeakBg = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivSpeakBg == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.Af;
        ImageView ivSpeakLand = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivSpeakLand == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.Bf;
        ImageView ivSpeakLandBg = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivSpeakLandBg == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.Df;
        ImageView ivTalk = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivTalk == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.Ef;
        ImageView ivTalkLand = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivTalkLand == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.Fg;
        ImageView landBack = (ImageView) ViewBindings.findChildViewById(view, id);
        if (landBack == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.Gg;
        TextView landTime = (TextView) ViewBindings.findChildViewById(view, id);
        if (landTime == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.Hg;
        TextView landTitle = (TextView) ViewBindings.findChildViewById(view, id);
        if (landTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.uh;
        // llAnswer is the first LinearLayout looked up. From here on the blocks mix LinearLayout,
        // RelativeLayout and TextView casts, and each cast must match the class the layout uses
        // for that id.
        LinearLayout llAnswer = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (llAnswer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.Ai;
        LinearLayout llFunctionLand = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (llFunctionLand == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.Bi;
        LinearLayout llFunctionPort = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (llFunctionPort == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.Ci;
        LinearLayout llIgnore = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (llIgnore == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.Fi;
        RelativeLayout llLand = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (llLand == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.ej;
        LinearLayout llPort = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (llPort == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.mj;
        LinearLayout llRecord = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (llRecord == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.Fj;
        LinearLayout llSpeak = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (llSpeak == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.Gj;
        RelativeLayout llSpeakLand = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (llSpeakLand == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.Lj;
        LinearLayout llTalk = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (llTalk == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.Zn;
        TextView portTime = (TextView) ViewBindings.findChildViewById(view, id);
        if (portTime == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.ao;
        TextView portTitle = (TextView) ViewBindings.findChildViewById(view, id);
        if (portTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.Mq;
        RelativeLayout rlPlayer = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (rlPlayer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.fr;
        RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (rlTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.dz;
        TextView tvClose = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvClose == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.EA;
        TextView tvFullScreen = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvFullScreen == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.FB;
        TextView tvOneKeyCall = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvOneKeyCall == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.zD;
        TextView tvTalk = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvTalk == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Arguments follow the constructor's parameter list, not the lookup order above. With 33
        // positional parameters, many sharing a type, a misplaced argument still compiles and
        // binds a field to the wrong view.
        return new ActivityDoorbellPlayerBinding(
                rootView,
                contentView,
                llPort,
                ivSpeakBg,
                portTime,
                portTitle,
                llFunctionPort,
                ivSpeak,
                ivIgnore,
                llLand,
                llFunctionLand,
                ivSpeakLand,
                ivSpeakLandBg,
                tvTalk,
                ivIgnoreLand,
                landBack,
                landTime,
                landTitle,
                llSpeakLand,
                ivTalkLand,
                rlPlayer,
                tvClose,
                tvFullScreen,
                llRecord,
                ivRecord,
                llAnswer,
                llIgnore,
                llSpeak,
                llTalk,
                tvOneKeyCall,
                ivRecordLand,
                ivTalk,
                rlTitle
        );
    }
}
