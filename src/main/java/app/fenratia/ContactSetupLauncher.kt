/*
 * Contract for showing an address search through a FragmentManager and reporting the chosen
 * details to an AddressDetailListener.
 */
package app.fenratia

import androidx.fragment.app.FragmentManager
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.AddressDetailListener

interface ContactSetupLauncher {
    fun showAddressSearch(
        manager: FragmentManager,
        listener: AddressDetailListener
    )
}
