/*
 * Registered as the "key_native_location" ContactSetupLauncher. showAddressSearch shows a
 * SearchAddressBottomDialogFragment on the given FragmentManager, tagged with its class name, and
 * hands it the AddressDetailListener.
 */
package services

import androidx.fragment.app.FragmentManager
import app.fenratia.ContactSetupLauncher
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.AddressDetailListener
import com.dorvania.yicamera.view.SearchAddressBottomDialogFragment
import com.didi.drouter.annotation.Service

@Service(function = [ContactSetupLauncher::class], alias = ["key_native_location"])
class NativeLocationServiceImpl : ContactSetupLauncher {

    override fun showAddressSearch(manager: FragmentManager, listener: AddressDetailListener) {
        SearchAddressBottomDialogFragment(listener).show(manager, SearchAddressBottomDialogFragment::class.simpleName)
    }
}
