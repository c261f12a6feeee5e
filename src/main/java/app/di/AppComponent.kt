/*
 * Dagger component that builds one application-wide object graph from four modules, hands out the
 * ViewModel map and fills the injected fields of the application and its screens. A caller creates
 * it through the factory, supplying a Context and an HttpEngine that the modules then consume.
 * Each screen passes itself to its matching inject member, and that call must come before any
 * injected field is read. @Singleton bindings are cached per component instance, so two component
 * instances would hold separate copies of those singletons.
 */
package app.di

import android.content.Context
import androidx.lifecycle.ViewModel
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.activity.ChangePhoneNumberActivity
import com.dorvania.yicamera.activity.VerifyPhoneNumberActivity
import com.dorvania.yicamera.falldetection.contact.FDSeniorContactInfoActivity
import com.dorvania.yicamera.ui.fenratia.SecurityCameraSupportActivity
import com.dorvania.yicamera.ui.fenratia.SecurityFragment
import com.dorvania.yicamera.ui.fenratia.SecuritySetupActivity
import com.dorvania.yicamera.ui.fenratia.SecurityViewAllActivity
import com.dorvania.yicamera.ui.fenratia.alarm.AlarmSetOffActivity
import com.dorvania.yicamera.ui.fenratia.alarm.AlarmTriggeredActivity
import com.dorvania.yicamera.ui.fenratia.armdisarm.ArmDisarmPassCodeInputActivity
import com.dorvania.yicamera.ui.fenratia.invitee.AcceptInvitationActivity
import com.dorvania.yicamera.ui.fenratia.setting.AlarmPermitActivity
import com.dorvania.yicamera.ui.fenratia.setting.ICSuccessActivity
import com.dorvania.yicamera.ui.fenratia.setting.InsuranceCertificateActivity
import com.dorvania.yicamera.ui.fenratia.setting.FenraTiaCenterContactsActivity
import com.dorvania.yicamera.ui.fenratia.setting.SecuritySettingActivity
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.AcknowledgeCameraSetupActivity
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.CameraSelectionActivity
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.CameraUpdateActivity
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.FinishCameraSetupActivity
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmBackUpQRCode2Activity
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmBackUpQRCodeActivity
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmPassCodeActivity
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmPassCodeInputActivity
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmSafeWord2Activity
import com.dorvania.yicamera.ui.fenratia.setup.household.HouseholdAddBackupContactActivity
import com.dorvania.yicamera.ui.fenratia.setup.household.HouseholdCameraListActivity
import com.dorvania.yicamera.ui.fenratia.setup.household.HouseholdMemberDetailActivity
import com.dorvania.yicamera.ui.fenratia.setup.household.InviteHouseHoldMemberActivity
import com.dorvania.yicamera.ui.fenratia.setup.household.InviteHouseholdMemberEmailActivity
import com.dorvania.yicamera.ui.fenratia.setup.household.FenraTiaSetupFinishedActivity
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactAddressActivity
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactNameActivity
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactPhoneActivity
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactVerifyActivity
import com.dorvania.yicamera.ui.fenratia.setup.systemtest.SystemTestArmDisarmFragment
import com.dorvania.yicamera.ui.fenratia.setup.systemtest.SystemTestModeActivity
import dagger.BindsInstance
import dagger.Component
import di.HttpEngine
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, RepositoryModule::class, ErrorModule::class, ViewModelModule::class])

interface AppComponent {
    /**
     * Dagger implements this factory. The HttpEngine bound here is the one
     * AppModule.provideServiceGenerator wraps and getHttpEngine returns, and the Context feeds
     * ContextService and NetworkStateChecker.
     */
    @Component.Factory
    interface AppComponentFactory {
        /**
         * @param context is parameter marked with keyword @BindsInstance
         * and binding will be available for whole object graph of AppComponent
         */
        fun create(
            @BindsInstance context: Context,
            @BindsInstance httpEngine: HttpEngine
        ): AppComponent
    }
    fun getMap(): Map<Class<*>, @JvmSuppressWildcards ViewModel>
    fun injectApplication(antsApplication: AntsApplication)
    fun injectAcceptInvitation(acceptInvitationActivity: AcceptInvitationActivity)
    fun injectSecuritySetup(securitySetupActivity: SecuritySetupActivity)
    fun injectDisarmSafeWord2(disarmBackUpQRCode2Activity: DisarmSafeWord2Activity)
    /**
     * Fragments are injected the same way as activities. The fragment makes this call itself, and
     * it must do so before its injected fields are first read.
     */
    fun injectSecurityFragment(securityFragment: SecurityFragment)
    fun injectICSuccess(icSuccessActivity: ICSuccessActivity)
    fun injectFDSeniorContactInfo(fdSeniorContactInfoActivity: FDSeniorContactInfoActivity)
    fun injectSystemTestMode(systemTestModeActivity: SystemTestModeActivity)
    fun injectHouseholdMemberDetail(householdMemberDetailActivity: HouseholdMemberDetailActivity)
    fun injectCameraUpdate(cameraUpdateActivity: CameraUpdateActivity)
    fun injectSecuritySetting(securitySettingActivity: SecuritySettingActivity)
    fun injectDisarmBackUpQRCode(disarmBackUpQRCodeActivity: DisarmBackUpQRCodeActivity)
    fun injectHouseholdCameraList(householdCameraListActivity: HouseholdCameraListActivity)
    fun injectChangePhoneNumber(changePhoneNumberActivity: ChangePhoneNumberActivity)
    fun injectAlarmSetOff(alarmSetOffActivity: AlarmSetOffActivity)
    fun injectFenraTiaSetupFinished(fenraTiaSetupFinishedActivity: FenraTiaSetupFinishedActivity)
    fun injectHouseholdAddBackupContact(householdAddBackupContactActivity: HouseholdAddBackupContactActivity)
    fun injectAlarmTriggered(alarmTriggeredActivity: AlarmTriggeredActivity)
    fun injectInvitationHouseHoldMember(inviteHouseHoldMemberActivity: InviteHouseHoldMemberActivity)
    fun injectPrimaryContactVerify(primaryContactVerifyActivity: PrimaryContactVerifyActivity)
    fun injectSystemTestArmDisarmFragment(systemTestArmDisarmFragment: SystemTestArmDisarmFragment)
    fun injectVerifyPhoneNumber(verifyPhoneNumberActivity: VerifyPhoneNumberActivity)
    fun injectInsuranceCertificate(insuranceCertificateActivity: InsuranceCertificateActivity)
    fun injectAlarmPermit(alarmPermitActivity: AlarmPermitActivity)
    fun injectCameraSelection(cameraSelectionActivity: CameraSelectionActivity)
    fun injectFinishCameraSetup(finishCameraSetupActivity: FinishCameraSetupActivity)
    fun injectPrimaryContactPhone(primaryContactPhoneActivity: PrimaryContactPhoneActivity)
    fun injectFenraTiaCenterContacts(fenraTiaCenterContactsActivity: FenraTiaCenterContactsActivity)
    fun injectDisarmBackUpQRCode2(disarmBackUpQRCode2Activity: DisarmBackUpQRCode2Activity)
    fun injectPrimaryContactName(primaryContactNameActivity: PrimaryContactNameActivity)
    fun injectAcknowledgeCameraSetup(acknowledgeCameraSetupActivity: AcknowledgeCameraSetupActivity)
    fun injectArmDisarmPassCodeInput(armDisarmPassCodeInputActivity: ArmDisarmPassCodeInputActivity)
    fun injectDisarmPassCode(disarmPassCodeActivity: DisarmPassCodeActivity)
    fun injectSecurityViewAll(securityViewAllActivity: SecurityViewAllActivity)
    fun injectDisarmPassCodeInput(disarmPassCodeInputActivity: DisarmPassCodeInputActivity)
    fun injectSecurityCameraSupport(securityCameraSupportActivity: SecurityCameraSupportActivity)
    fun injectPrimaryContactAddress(primaryContactAddressActivity: PrimaryContactAddressActivity)
    fun injectInviteHouseholdMemberEmail(inviteHouseholdMemberEmailActivity: InviteHouseholdMemberEmailActivity)
    /**
     * The short name some screens ask for injection by; each is the inject* member of its screen.
     */
    fun inject(changePhoneNumberActivity: ChangePhoneNumberActivity) = injectChangePhoneNumber(changePhoneNumberActivity)
    fun inject(systemTestArmDisarmFragment: SystemTestArmDisarmFragment) = injectSystemTestArmDisarmFragment(systemTestArmDisarmFragment)
    fun inject(primaryContactAddressActivity: PrimaryContactAddressActivity) = injectPrimaryContactAddress(primaryContactAddressActivity)
    fun getHttpEngine() : HttpEngine
}
