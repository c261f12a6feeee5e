/*
 * Reports a shake dialog's three stages (started, confirmed and cancelled), each passing the
 * originating dialog fragment.
 */
package callback3;

import com.dorvania.yicamera.fragment.ShakeDialogFragment;

public interface ShakeDialogListener {
    void onShakeStarted(ShakeDialogFragment dialogFragment);

    void onShakeConfirmed(ShakeDialogFragment dialogFragment);

    void onShakeCancelled(ShakeDialogFragment dialogFragment);
}
