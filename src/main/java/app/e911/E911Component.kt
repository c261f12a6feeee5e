/*
 * Dagger component for the E911 feature, scoped by E911Scope, that combines bindings exposed by
 * AppComponent with those of E911Module. The component is built through its factory from an
 * AppComponent, and each inject method fills the injected fields of one target type.
 */
package app.e911

import com.syvolin.cloud.e911.activity.EmergencyResponseActivity
import com.syvolin.cloud.e911.activity.EnterAddressActivity
import com.syvolin.cloud.e911.activity.MoreInformationActivity
import com.syvolin.cloud.e911.activity.SelectDeviceActivity
import com.syvolin.cloud.e911.fragment.E911DialogFragment
import dagger.Component
import di.AppComponent

@E911Scope
@Component(
    dependencies = [AppComponent::class],
    modules = [E911Module::class]
)
interface E911Component {
    fun injectEnterAddressActivity(activity: EnterAddressActivity)
    fun injectSelectDeviceActivity(activity: SelectDeviceActivity)
    fun injectMoreInformationActivity(activity: MoreInformationActivity)
    fun injectE911Manager(manager: E911Manager)
    fun injectE911DialogFragment(fragment: E911DialogFragment)
    fun injectEmergencyResponseActivity(activity: EmergencyResponseActivity)
    
    @Component.Factory
    interface Factory {
        // Objects bound with E911Scope are shared only within the component instance this returns,
        // so their lifetime follows that instance.
        fun create(appComponent: AppComponent): E911Component
    }
}
