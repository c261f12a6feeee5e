/*
 * Receives the Fragment to switch to; nothing is returned to the caller.
 */
package callback3;

import androidx.fragment.app.Fragment;

public interface FragmentSwitchListener {
    void onFragmentSwitch(Fragment fragment);
}
