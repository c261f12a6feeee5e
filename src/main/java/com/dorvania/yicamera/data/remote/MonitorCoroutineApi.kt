/*
 * Defines the suspend-function contract for monitoring features one level above raw Retrofit
 * calls. Callers pass typed request objects or individual strings and get each result wrapped in
 * Resource2 rather than a Retrofit Response. Most operations are scoped by an inviterUserId string
 * or by a request object. Return types are mostly response envelopes, but a few give bare
 * payloads: a single Alarm, a List of ProDeviceModel or a Boolean. getAlarmDetailByEventId alone
 * may return null in place of a Resource2.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.ProDeviceModel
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

/**
 * Every function suspends, so it has to be called from a coroutine or from another suspend
 * function.
 */
interface MonitorCoroutineApi {
    /**
     * The API key is passed in on each call along with a typed AddressDetail, and the result is
     * the whole GeocodeResponse wrapped in Resource2.
     */
    suspend fun getValidGeocoderFromAddress(
        googleApiKey: String,
        address: AddressDetail
    ): Resource2<GeocodeResponse>

    suspend fun getAlarmTriggerAlerts(
        eventObjectId: String,
        inviterUserId: String
    ): Resource2<AlarmAlertList>

    suspend fun setMonitorAlarmAction(
        alarmAction: AlarmActionRequest
    ): Resource2<BaseResponse>

    suspend fun getPrimaryContactInfo(
        inviterUserId: String
    ): Resource2<PrimaryContactResponse>

    /**
     * First and last name arrive as separate strings; the result is UserPropsResponse, like the
     * other user-property writers here.
     */
    suspend fun updatePrimaryContactName(
        firstName: String,
        lastName: String,
        inviterUserId: String
    ): Resource2<UserPropsResponse>

    suspend fun deleteInvitation(
        action: InviteeDelete
    ): Resource2<BaseResponse>

    /**
     * Takes a whole AddressDetail and no inviterUserId, unlike the neighbouring contact and pin
     * writers.
     */
    suspend fun submitPrimaryAddressInfo(address: AddressDetail): Resource2<UserPropsResponse>
    suspend fun updateDisarmSafeWord(
        safeWord: String,
        inviterUserId: String
    ): Resource2<UserPropsResponse>

    suspend fun validatePinCode(
        disarmPincode: String,
        inviterUserId: String
    ): Resource2<UserPropsResponse>
    /**
     * Unlike validatePinCode, this is typed as BaseResponse rather than UserPropsResponse.
     */
    suspend fun revokeDisarmQRCode(
        disarmQrcode: String,
        inviterUserId: String
    ): Resource2<BaseResponse>

    /**
     * Same parameter list and return type as validatePinCode, so swapping the two calls would
     * still compile.
     */
    suspend fun updateDisarmPinCode(
        disarmPincode: String,
        inviterUserId: String
    ): Resource2<UserPropsResponse>
    /**
     * Takes an InviteeAction; deleteInvitation is the matching call that takes an InviteeDelete.
     */
    suspend fun respondToInvitation(
        action: InviteeAction
    ): Resource2<BaseResponse>

    /**
     * sendPrimaryContactPhoneCode and sendOtpToUserPhone share a signature, as do verifyPrimaryContactPhoneCode and verifyUserPhoneOtp,
     * yet they stay separate entry points.
     */
    suspend fun sendPrimaryContactPhoneCode(
        phoneNumber: String,
        inviterUserId: String
    ): Resource2<PhoneCodeResponse>

    /**
     * Needs the same phone number that was given to sendPrimaryContactPhoneCode, plus the received
     * otp.
     */
    suspend fun verifyPrimaryContactPhoneCode(
        phoneNumber: String,
        otp: String,
        inviterUserId: String
    ): Resource2<PhoneCodeResponse>

    suspend fun sendOtpToUserPhone(
        phoneNumber: String,
        inviterUserId: String
    ): Resource2<PhoneCodeResponse>

    suspend fun verifyUserPhoneOtp(
        phoneNumber: String,
        otp: String,
        inviterUserId: String
    ): Resource2<PhoneCodeResponse>

    suspend fun sendHelp(
        commonRequest: InviterUserCommonRequest
    ): Resource2<BaseResponse>

    /**
     * Takes only inviterUserId, like getDisarmQRCode, and both return QRCodeResponse;
     * revokeDisarmQRCode also needs the code string itself.
     */
    suspend fun updateDisarmQRCode(
        inviterUserId: String
    ): Resource2<QRCodeResponse>

    suspend fun getDisarmQRCode(
        inviterUserId: String
    ): Resource2<QRCodeResponse>

    suspend fun getInvitedUserList(
        commonRequest: CommonRequest
    ): Resource2<InvitedHouseholdMemberList>

    suspend fun sendHouseholdInvitation(
        inviteHouseholdmemberRequest: InviteHouseholdMemberRequest
    ): Resource2<BaseResponse>

    /**
     * Takes no arguments, so the caller supplies no scope, unlike getInvitedUserList, which takes
     * a CommonRequest.
     */
    suspend fun getInvitedHouseholdList(): Resource2<InvitedHouseholdMemberList>

    /**
     * status is the only nullable parameter in this interface; country code and mobile number are
     * passed separately.
     */
    suspend fun updatePrimaryContactPhone(
        countryCode: String,
        mobile: String,
        inviterUserId: String,
        status: String?
    ): Resource2<UserPropsResponse>

    suspend fun sendAddBackUpContactRequest(backupContactRequest: BackupContactRequest): Resource2<BaseResponse>
    suspend fun sendInsuranceCertificate(insuranceCertificateRequest: InsuranceCertificateRequest): Resource2<BaseResponse>
    /**
     * Returns a single Alarm, not a response envelope, unlike getAlarmTriggerAlerts and
     * getAlarmDetailByEventId.
     */
    suspend fun getLatestAlarmTrigger(commonRequest: InviterUserCommonRequest): Resource2<Alarm>
    suspend fun deleteHouseholdMember(deleteUsersharingRequest: DeleteUsersharingRequest): Resource2<BaseResponse>
    suspend fun getMonitorConfig(monitoringConfigRequest: GetMonitoringConfigRequest) : Resource2<MonitorConfigResponse>
    /**
     * Resolves to a plain List rather than a response envelope.
     */
    suspend fun getFenraTiaDeviceModels(commonRequest: CommonRequest) : Resource2<List<ProDeviceModel>>
    /**
     * addMonitorConfig and editMonitorConfig take the same MonitorConfig type and return
     * UserPropsResponse, so only the chosen function separates create from update.
     */
    suspend fun addMonitorConfig(monitorConfig: MonitorConfig): Resource2<UserPropsResponse>
    suspend fun editMonitorConfig(monitorConfig: MonitorConfig): Resource2<UserPropsResponse>
    suspend fun getMonitoringState(commonRequest: InviterUserCommonRequest): Resource2<MonitorArmStateResponse>
    suspend fun getMonitorOptHistory(monitorOptHistoryRequest: MonitorOptHistoryRequest): Resource2<MonitorOptHistoryResponse>
    /**
     * Resolves to a Boolean rather than a response object.
     */
    suspend fun saveCameraListForFenraTia(
        deviceDetail: AddDeviceToProMoRequest
    ): Resource2<Boolean>
    suspend fun getMonitorCamera(commonRequest: MonitorCameraRequest): Resource2<MonitorCameraInfoResponse>
    /**
     * The only function whose Resource2 is itself nullable, so callers must null-check the result
     * before reading it.
     */
    suspend fun getAlarmDetailByEventId(alarmByEventIdRequest: AlarmByEventIdRequest): Resource2<AlarmResponse>?
}
