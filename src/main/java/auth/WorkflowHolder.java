/*
 * Wraps a Context for the BindCheckResult interface, keeping it only through a weak reference. On
 * first use it builds a WorkflowSupportFragment bound to that Context and passes interactive
 * request records to the fragment's state. Equality and hashing follow the referenced Context
 * rather than the holder itself.
 */
package auth;

import android.content.Context;

import com.amazon.identity.auth.device.interactive.InteractiveRequestRecord;
import com.amazon.identity.auth.device.interactive.WorkflowSupportFragment;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class WorkflowHolder implements BindCheckResult {
    public static final String TAG = "f0.l";

    public final WeakReference<Context> contextRef;
    public WorkflowSupportFragment workflowFragment;

    /**
     * Null is rejected so contextRef always wraps a real Context at first. Because the reference
     * is weak, the Context can later be collected, and the getters then return null.
     */
    public WorkflowHolder(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must be non-null");
        }
        this.contextRef = new WeakReference(context);
        this.workflowFragment = null;
    }

    /**
     * Always reports false; no field here tracks authentication.
     */
    @Override
    public boolean isAuthenticated() {
        return false;
    }

    @Override
    public UserDataSource getWorkflowState() {
        UserDataSource state = null;
        // The fragment is created once and then reused. If the Context has already been collected,
        // setApplicationContext receives null.
        if (this.workflowFragment == null) {
            this.workflowFragment = new WorkflowSupportFragment();
            this.workflowFragment.setApplicationContext((Context) this.contextRef.get());
        }
        WorkflowSupportFragment workflowSupportFragment = this.workflowFragment;
        if (workflowSupportFragment != null) {
            state = workflowSupportFragment.getState();
        }
        return state;
    }

    @Override
    public void submitRecord(InteractiveRequestRecord interactiveRequestRecord) {
        // The record is dropped without notice when the fragment returns no state.
        UserDataSource state = getWorkflowState();
        if (state != null) {
            state.addRecord(interactiveRequestRecord);
        }
    }

    @Override
    public Object getContextObject() {
        return this.contextRef.get();
    }

    @Override
    public Context getContext() {
        return this.contextRef.get();
    }

    @Override
    public int hashCode() {
        int hashCode = 31;
        // The hash is 31 plus the Context hash while the Context is alive, and plain 31 once it is
        // collected. So a holder's hash can change over its lifetime.
        if (!(this.contextRef == null || this.contextRef.get() == null)) {
            hashCode = 31 + ((Context) this.contextRef.get()).hashCode();
        }
        return hashCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        WorkflowHolder other = (WorkflowHolder) obj;
        // Two holders are equal when their Contexts are equal, or when both referents have been
        // collected.
        if (this.contextRef == null) {
            if (other.contextRef != null) {
                return false;
            }
        } else if (other.contextRef == null) {
            return false;
        } else {
            if (this.contextRef.get() == null) {
                if (other.contextRef.get() != null) {
                    return false;
                }
            } else if (!((Context) this.contextRef.get()).equals(other.contextRef.get())) {
                return false;
            }
        }
        return true;
    }
}
