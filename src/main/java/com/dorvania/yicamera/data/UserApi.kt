/*
 * Declares the suspending calls behind household security features: disarm QR code, PIN and safe
 * word, primary contact name, phone and address, household invitations, monitoring configuration,
 * alarms and geocoding. Each call returns a Flow of Resource2, so a caller collects it and
 * branches on Success, Error or Loading. Many calls take an inviterUserId next to their own
 * arguments.
 */
package com.dorvania.yicamera.data

import com.dorvania.yicamera.data.dto.ProDeviceModel
import com.dorvania.yicamera.data.dto.State
import com.dorvania.yicamera.data.dto.body.AddDeviceToProMoRequest
import com.dorvania.yicamera.data.dto.body.AddressDetail
import com.dorvania.yicamera.data.dto.body.AlarmActionRequest
import com.dorvania.yicamera.data.dto.body.AlarmByEventIdRequest
import com.dorvania.yicamera.data.dto.body.BackupContactRequest
import com.dorvania.yicamera.data.dto.body.CommonRequest
import com.dorvania.yicamera.data.dto.body.DeleteUsersharingRequest
import com.dorvania.yicamera.data.dto.body.GetMonitoringConfigRequest
import com.dorvania.yicamera.data.dto.body.InsuranceCertificateRequest
import com.dorvania.yicamera.data.dto.body.InviteHouseholdMemberRequest
import com.dorvania.yicamera.data.dto.body.InviteeAction
import com.dorvania.yicamera.data.dto.body.InviteeDelete
import com.dorvania.yicamera.data.dto.body.InviterUserCommonRequest
import com.dorvania.yicamera.data.dto.body.MonitorCameraRequest
import com.dorvania.yicamera.data.dto.body.MonitorConfig
import com.dorvania.yicamera.data.dto.body.MonitorOptHistoryRequest
import com.dorvania.yicamera.data.dto.response.Alarm
import com.dorvania.yicamera.data.dto.response.AlarmAlertList
import com.dorvania.yicamera.data.dto.response.AlarmResponse
import com.dorvania.yicamera.data.dto.response.BaseResponse
import com.dorvania.yicamera.data.dto.response.GeocodeResponse
import com.dorvania.yicamera.data.dto.response.InvitedHouseholdMemberList
import com.dorvania.yicamera.data.dto.response.MonitorArmStateResponse
import com.dorvania.yicamera.data.dto.response.MonitorCameraInfoResponse
import com.dorvania.yicamera.data.dto.response.MonitorConfigResponse
import com.dorvania.yicamera.data.dto.response.MonitorOptHistoryResponse
import com.dorvania.yicamera.data.dto.response.PhoneCodeResponse
import com.dorvania.yicamera.data.dto.response.PrimaryContactResponse
import com.dorvania.yicamera.data.dto.response.QRCodeResponse
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import kotlinx.coroutines.flow.Flow

interface UserApi {

    /**
     * updateDisarmQRCode takes the same single inviterUserId and also yields a QRCodeResponse;
     * revokeDisarmQRCode additionally needs the code string itself.
     */
    suspend fun getDisarmQRCode(inviterUserId: String): Flow<Resource2<QRCodeResponse>>
    /**
     * sendPrimaryContactPhoneCode and sendOtpToUserPhone have identical signatures, as do
     * verifyPrimaryContactPhoneCode and verifyUserPhoneOtp. The compiler cannot catch a swap between them.
     */
    suspend fun sendPrimaryContactPhoneCode(phoneNumber: String, inviterUserId: String): Flow<Resource2<PhoneCodeResponse>>
    /**
     * Takes the same phoneNumber and inviterUserId that were given to sendPrimaryContactPhoneCode,
     * plus the otp string the user entered.
     */
    suspend fun verifyPrimaryContactPhoneCode(
        phoneNumber: String,
        otp: String,
        inviterUserId: String
    ): Flow<Resource2<PhoneCodeResponse>>
    /**
     * getMonitoringState and sendHelp take the same InviterUserCommonRequest type.
     */
    suspend fun getLatestAlarmTrigger(commonRequest: InviterUserCommonRequest)
    : Flow<Resource2<Alarm>>

    /**
     * Returns a BaseResponse, as do revokeDisarmQRCode, sendHelp, sendHouseholdInvitation,
     * deleteHouseholdMember and the invitation calls.
     */
    suspend fun setMonitorAlarmAction(alarmAction: AlarmActionRequest)
    : Flow<Resource2<BaseResponse>>
    /**
     * Returns a UserPropsResponse, as do the phone, address, PIN, safe word and monitor config
     * writes.
     */
    suspend fun updatePrimaryContactName(firstName: String, lastName: String, inviterUserId: String)
    : Flow<Resource2<UserPropsResponse>>

    /**
     * This parameter is named invitedUserId, unlike the inviterUserId used by the other calls.
     */
    suspend fun getAlarmTriggerAlerts(eventObjectId: String,
                                  invitedUserId: String)
    : Flow<Resource2<AlarmAlertList>>
    /**
     * status is nullable, and it is the only nullable parameter in this interface.
     */
    suspend fun updatePrimaryContactPhone(countryCode: String, mobile: String, inviterUserId: String, status: String?)
    : Flow<Resource2<UserPropsResponse>>

    suspend fun getPrimaryContactInfo(inviterUserId: String)
    : Flow<Resource2<PrimaryContactResponse>>
    /**
     * The result is the same AddressDetail type as the input.
     */
    suspend fun getLatLngFromAddress(address: AddressDetail)
    : Flow<Resource2<AddressDetail>>

    /**
     * The key is passed on every call, and the result is a GeocodeResponse rather than an
     * AddressDetail.
     */
    suspend fun getValidGeocoderFromAddress(googleApiKey: String, address: AddressDetail)
    : Flow<Resource2<GeocodeResponse>>

    suspend fun submitPrimaryAddressInfo(address: AddressDetail)
    : Flow<Resource2<UserPropsResponse>>

    suspend fun updateDisarmQRCode(inviterUserId: String)
    : Flow<Resource2<QRCodeResponse>>


    /**
     * validatePinCode takes the same pair of arguments and returns the same type; only the name
     * tells the two apart.
     */
    suspend fun updateDisarmPinCode(disarmPincode: String, inviterUserId: String)
    : Flow<Resource2<UserPropsResponse>>

    suspend fun validatePinCode(disarmPincode: String, inviterUserId: String)
    : Flow<Resource2<UserPropsResponse>>

    suspend fun revokeDisarmQRCode(disarmQrcode: String, inviterUserId: String)
    : Flow<Resource2<BaseResponse>>

    /**
     * getInvitedUserList takes a CommonRequest, while getInvitedHouseholdList takes no argument;
     * both return an InvitedHouseholdMemberList.
     */
    suspend fun getInvitedUserList(commonRequest: CommonRequest)
    : Flow<Resource2<InvitedHouseholdMemberList>>

    suspend fun getInvitedHouseholdList()
    : Flow<Resource2<InvitedHouseholdMemberList>>

    suspend fun sendHouseholdInvitation(inviteHouseholdmemberRequest: InviteHouseholdMemberRequest)
    : Flow<Resource2<BaseResponse>>

    /**
     * The read takes a GetMonitoringConfigRequest, while addMonitorConfig and editMonitorConfig
     * both take the same MonitorConfig body.
     */
    suspend fun getMonitorConfig(monitoringConfigRequest: GetMonitoringConfigRequest)
    : Flow<Resource2<MonitorConfigResponse>>

    suspend fun getMonitorCamera(commonRequest: MonitorCameraRequest)
    : Flow<Resource2<MonitorCameraInfoResponse>>

    suspend fun addMonitorConfig(monitorConfig: MonitorConfig)
    : Flow<Resource2<UserPropsResponse>>

    suspend fun editMonitorConfig(monitorConfig: MonitorConfig)
    : Flow<Resource2<UserPropsResponse>>

     suspend fun getMonitorOptHistory(monitorOptHistoryRequest: MonitorOptHistoryRequest)
    : Flow<Resource2<MonitorOptHistoryResponse>>

    /**
     * On success, the data holds a list of ProDeviceModel entries.
     */
    suspend fun getFenraTiaDeviceModels()
    : Flow<Resource2<List<ProDeviceModel>>>

    suspend fun getAlarmDetailByEventId(alarmByEventIdRequest: AlarmByEventIdRequest)
    : Flow<Resource2<AlarmResponse>>


    suspend fun getMonitoringState(commonRequest: InviterUserCommonRequest)
    : Flow<Resource2<MonitorArmStateResponse>>

    suspend fun sendHelp(commonRequest: InviterUserCommonRequest)
    : Flow<Resource2<BaseResponse>>

    /**
     * On success, the data holds a list of State entries.
     */
    suspend fun getUSState()
    : Flow<Resource2<List<State>>>


    suspend fun updateDisarmSafeWord(safeWord: String, inviterUserId: String)
    : Flow<Resource2<UserPropsResponse>>

    suspend fun deleteHouseholdMember(deleteUsersharingRequest: DeleteUsersharingRequest)
    : Flow<Resource2<BaseResponse>>

    suspend fun sendAddBackUpContactRequest(backupContactRequest: BackupContactRequest)
    : Flow<Resource2<BaseResponse>>


    /**
     * On success, the data holds a single Boolean instead of a response object.
     */
    suspend fun saveCameraListForFenraTia(deviceDetail: AddDeviceToProMoRequest)
    : Flow<Resource2<Boolean>>

    suspend fun verifyUserPhoneOtp(phoneNumber: String, otp: String, inviterUserId: String): Flow<Resource2<PhoneCodeResponse>>
    suspend fun sendInsuranceCertificate(insuranceCertificateRequest:InsuranceCertificateRequest): Flow<Resource2<BaseResponse>>
    /**
     * Removing an invitation takes an InviteeDelete, while respondToInvitation takes an
     * InviteeAction; both return a BaseResponse.
     */
    suspend fun deleteInvitation(action: InviteeDelete):Flow<Resource2<BaseResponse>>
    suspend fun respondToInvitation(action: InviteeAction):Flow<Resource2<BaseResponse>>
    suspend fun sendOtpToUserPhone(phoneNumber: String, inviterUserId: String): Flow<Resource2<PhoneCodeResponse>>

}
