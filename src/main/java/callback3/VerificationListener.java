/*
 * Receives a verification dialog's events: the submitted code text, code sent, cancellation and
 * dialog shown, each with the fragment that raised it.
 */
package callback3;

import com.dorvania.yicamera.fragment.VerificationDialogFragment;

public interface VerificationListener {

    void onCodeSubmitted(VerificationDialogFragment dialogFragment, String code);

    void onCodeSent(VerificationDialogFragment dialogFragment);

    void onVerificationCancelled(VerificationDialogFragment dialogFragment);

    void onDialogShown(VerificationDialogFragment dialogFragment);
}
