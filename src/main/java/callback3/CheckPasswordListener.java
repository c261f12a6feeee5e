/*
 * Receives a password dialog's events: the submitted password text, and notice that the dialog
 * appeared, each with that dialog fragment.
 */
package callback3;

import com.dorvania.yicamera.fragment.CheckPasswordDialogFragment;

public interface CheckPasswordListener {

    void onPasswordSubmitted(CheckPasswordDialogFragment dialogFragment, String password);

    void onPasswordDialogShown(CheckPasswordDialogFragment dialogFragment);
}
