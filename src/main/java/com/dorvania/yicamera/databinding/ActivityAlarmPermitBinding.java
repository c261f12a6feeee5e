/*
 * Binds the alarm permit screen's layout to typed view references, so callers can reach the permit
 * number field, the expiration date row and the submit button without repeated lookups. Either
 * inflate overload builds the view tree and passes its root to bind. bind looks up eight child
 * views and hands them, with the root, to the private constructor. A caller that already has an
 * inflated view can call bind directly. Once built, the object only holds these references.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityAlarmPermitBinding implements ViewBinding {
    @NonNull
    public final ProgressButton buttonAlarmpermitSubmit;
    @NonNull
    public final EditText editPermitNumber;
    @NonNull
    public final ImageView ivCalendar;
    @NonNull
    public final TextView labelExpirationDate;
    @NonNull
    public final TextView labelPermitNumber;
    /**
     * Kept private and exposed only through getRoot, which returns it typed as a ConstraintLayout
     * rather than a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RelativeLayout rlExpirationDate;
    @NonNull
    public final TextView textAlarmPermitInstruction;
    @NonNull
    public final TextView textExpirationDate;

    /**
     * Only bind calls this, and only after every lookup succeeded, so each field really is
     * non-null as annotated.
     */
    private ActivityAlarmPermitBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressButton buttonAlarmpermitSubmit, @NonNull EditText editPermitNumber, @NonNull ImageView ivCalendar, @NonNull TextView labelExpirationDate, @NonNull TextView labelPermitNumber, @NonNull RelativeLayout rlExpirationDate, @NonNull TextView textAlarmPermitInstruction, @NonNull TextView textExpirationDate) {
        this.rootView = rootView;
        this.buttonAlarmpermitSubmit = buttonAlarmpermitSubmit;
        this.editPermitNumber = editPermitNumber;
        this.ivCalendar = ivCalendar;
        this.labelExpirationDate = labelExpirationDate;
        this.labelPermitNumber = labelPermitNumber;
        this.rlExpirationDate = rlExpirationDate;
        this.textAlarmPermitInstruction = textAlarmPermitInstruction;
        this.textExpirationDate = textExpirationDate;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching, so the root's XML
     * layout parameters have no container to be resolved against.
     */
    @NonNull
    public static ActivityAlarmPermitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlarmPermitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the root's layout parameters are built
        // for that parent, while adding the view stays under this method's control.
        View root = inflater.inflate(R.layout.activity_alarm_permit, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly, and the view is appended as its last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlarmPermitBinding bind(@NonNull View rootView) {
        // id always holds the identifier of the latest lookup, so the exception below names the
        // first missing view; for example, a layout lacking edit_permit_number fails right after
        // the button is found, with id still set to R.id.edit_permit_number.
        int id = R.id.button_alarmpermit_submit;
        // Each cast assumes the view with this id has the declared type, and a mismatch raises
        // ClassCastException instead of the missing-view error.
        ProgressButton buttonAlarmpermitSubmit = (ProgressButton) ViewBindings.findChildViewById(rootView, id);
        if (buttonAlarmpermitSubmit != null) {
            id = R.id.edit_permit_number;
            EditText editPermitNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editPermitNumber != null) {
                id = R.id.iv_calendar;
                ImageView ivCalendar = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivCalendar != null) {
                    id = R.id.label_expiration_date;
                    TextView labelExpirationDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (labelExpirationDate != null) {
                        id = R.id.label_permit_number;
                        TextView labelPermitNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (labelPermitNumber != null) {
                            id = R.id.rl_expiration_date;
                            RelativeLayout rlExpirationDate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (rlExpirationDate != null) {
                                id = R.id.text_alarm_permit_instruction;
                                TextView textAlarmPermitInstruction = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textAlarmPermitInstruction != null) {
                                    id = R.id.text_expiration_date;
                                    TextView textExpirationDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textExpirationDate != null) {
                                        // The root itself is cast to ConstraintLayout, so a tree
                                        // whose root is another type fails here even when all
                                        // eight children exist.
                                        return new ActivityAlarmPermitBinding((ConstraintLayout) rootView, buttonAlarmpermitSubmit, editPermitNumber, ivCalendar, labelExpirationDate, labelPermitNumber, rlExpirationDate, textAlarmPermitInstruction, textExpirationDate);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
