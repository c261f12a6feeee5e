/*
 * Registers ViewModel classes in a single Dagger map keyed by their Class objects, which
 * AppComponent.getMap returns. Each entry uses @Binds, so the ViewModel class itself must be
 * injectable. The key class is the one callers look the instance up by. A ViewModel missing from
 * this module is absent from the map.
 */
package app.di

import androidx.lifecycle.ViewModel
import com.dorvania.yicamera.ui.fenratia.SecuritySetupViewModel
import com.dorvania.yicamera.ui.fenratia.SecurityViewModel
import com.dorvania.yicamera.ui.fenratia.alarm.AlarmSetOffViewModel
import com.dorvania.yicamera.ui.fenratia.armdisarm.ArmDisarmViewModel
import com.dorvania.yicamera.ui.fenratia.invitee.AcceptInvitationViewModel
import com.dorvania.yicamera.ui.fenratia.setting.InsuranceCertificateViewModel
import com.dorvania.yicamera.ui.fenratia.setting.SecuritySettingsViewModel
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.CameraSetUpViewModel
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmSettingsViewModel
import com.dorvania.yicamera.ui.fenratia.setup.household.InviteHouseholdMemberViewModel
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactAddressViewModel
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactViewModel
import com.dorvania.yicamera.ui.fenratia.setup.systemtest.SystemTestViewModel
import com.dorvania.yicamera.viewmodel.ChangePhoneNumberViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    @Binds
    @IntoMap
    @ClassKey(AcceptInvitationViewModel::class)
    abstract fun bindAcceptInvitationViewModel(acceptInvitationViewModel: AcceptInvitationViewModel): ViewModel

    @Binds
    @IntoMap
    @ClassKey(AlarmSetOffViewModel::class)
    abstract fun bindAlarmSetOffViewModel(alarmSetOffViewModel: AlarmSetOffViewModel): ViewModel

    @Binds
    @IntoMap
    @ClassKey(ArmDisarmViewModel::class)
    abstract fun bindArmDisarmViewModel(armDisarmViewModel: ArmDisarmViewModel): ViewModel

    @Binds
    @IntoMap
    @ClassKey(CameraSetUpViewModel::class)
    abstract fun bindCameraSetUpViewModel(cameraSetUpViewModel: CameraSetUpViewModel): ViewModel

    @Binds
    @IntoMap
    @ClassKey(ChangePhoneNumberViewModel::class)
    abstract fun bindChangePhoneNumberViewModel(changePhoneNumberViewModel: ChangePhoneNumberViewModel): ViewModel

    @Binds
    @IntoMap
    @ClassKey(DisarmSettingsViewModel::class)
    abstract fun bindDisarmSettingsViewModel(disarmSettingsViewModel: DisarmSettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ClassKey(InsuranceCertificateViewModel::class)
    abstract fun bindInsuranceCertificateViewModel(insuranceCertificateViewModel: InsuranceCertificateViewModel): ViewModel

    @Binds
    @IntoMap
    @ClassKey(InviteHouseholdMemberViewModel::class)
    abstract fun bindInviteHouseholdMemberViewModel(inviteHouseholdMemberViewModel: InviteHouseholdMemberViewModel): ViewModel

    @Binds
    @IntoMap
    @ClassKey(PrimaryContactViewModel::class)
    abstract fun bindPrimaryContactViewModel(securitySupportViewModel: PrimaryContactViewModel): ViewModel

    @Binds
    @IntoMap
    @ClassKey(SecuritySettingsViewModel::class)
    abstract fun bindSecuritySettingsViewModel(securitySettingsViewModel: SecuritySettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ClassKey(SecuritySetupViewModel::class)
    abstract fun bindSecuritySetupViewModel(securitySupportViewModel: SecuritySetupViewModel): ViewModel

    @Binds
    @IntoMap
    @ClassKey(SecurityViewModel::class)
    abstract fun bindSecurityViewModel(securityViewModel: SecurityViewModel): ViewModel

    @Binds
    @IntoMap
    @ClassKey(SystemTestViewModel::class)
    abstract fun bindSystemTestViewModel(systemTestViewModel: SystemTestViewModel): ViewModel

    /**
     * Entry order is irrelevant because the map is keyed, so a new ViewModel can go anywhere in
     * this class as long as its key is unique.
     */
    @Binds
    @IntoMap
    @ClassKey(PrimaryContactAddressViewModel::class)
    abstract fun bindPrimaryContactAddressViewModel(primaryContactAddressViewModel: PrimaryContactAddressViewModel): ViewModel
}
