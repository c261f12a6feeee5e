/*
 * Adapts the RemoteData and ContextService sources to the UserApi interface by wrapping each call
 * in a cold Flow. A caller gets the Flow back at once. Only when it is collected does the builder
 * run the matching source call on ioDispatcher, emit that call's Resource2 once and complete. The
 * class holds no state beyond its three injected dependencies, so the repository imposes no call
 * order, and each new collection issues the request again. Whatever the source returns, including
 * any error case inside Resource2, is emitted as is; an exception thrown by a source call ends the
 * flow and reaches the collector.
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
import com.dorvania.yicamera.data.remote.RemoteData

import javax.inject.Inject

import di.context.ContextService

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Each call emits a single remote or local result, collected on the IO context.
class DataRepository @Inject constructor(private val remoteRepository: RemoteData, private val localRepository: ContextService, private val ioDispatcher: CoroutineContext) : UserApi {

    /**
     * flowOn moves only the flow block to ioDispatcher. The source call runs there, while
     * operators applied after this point and the collector stay on the caller's context. Without
     * flowOn, the request would run on whatever dispatcher collects.
     */
    override suspend fun setMonitorAlarmAction(alarmActionRequest: AlarmActionRequest): Flow<Resource2<BaseResponse>> = flow { emit(remoteRepository.setMonitorAlarmAction(alarmActionRequest)) }.flowOn(ioDispatcher)
    /**
     * Passes no arguments, so any scoping of the returned list is decided inside RemoteData rather
     * than by the caller.
     */
    override suspend fun getInvitedHouseholdList(): Flow<Resource2<InvitedHouseholdMemberList>> = flow { emit(remoteRepository.getInvitedHouseholdList()) }.flowOn(ioDispatcher)
    override suspend fun getMonitorCamera(monitorCameraRequest: MonitorCameraRequest): Flow<Resource2<MonitorCameraInfoResponse>> = flow { emit(remoteRepository.getMonitorCamera(monitorCameraRequest)) }.flowOn(ioDispatcher)
    override suspend fun getMonitorConfig(monitoringConfigRequest: GetMonitoringConfigRequest): Flow<Resource2<MonitorConfigResponse>> = flow { emit(remoteRepository.getMonitorConfig(monitoringConfigRequest)) }.flowOn(ioDispatcher)
    /**
     * Both parameters are Strings and are forwarded in this order. Swapping eventObjectId and
     * invitedUserId at a call site still compiles and sends the values in the wrong roles. The
     * same holds for every other method here that takes several String parameters.
     */
    override suspend fun getAlarmTriggerAlerts(eventObjectId: String, invitedUserId: String): Flow<Resource2<AlarmAlertList>> = flow { emit(remoteRepository.getAlarmTriggerAlerts(eventObjectId, invitedUserId)) }.flowOn(ioDispatcher)
    override suspend fun getAlarmDetailByEventId(alarmByEventIdRequest: AlarmByEventIdRequest): Flow<Resource2<AlarmResponse>> = flow { emit(remoteRepository.getAlarmDetailByEventId(alarmByEventIdRequest)) }.flowOn(ioDispatcher)
    /**
     * Returns only a BaseResponse, so a caller learns success or failure but gets no created
     * contact record back.
     */
    override suspend fun sendAddBackUpContactRequest(backupContactRequest: BackupContactRequest): Flow<Resource2<BaseResponse>> = flow { emit(remoteRepository.sendAddBackUpContactRequest(backupContactRequest)) }.flowOn(ioDispatcher)
    override suspend fun getPrimaryContactInfo(inviterUserId: String): Flow<Resource2<PrimaryContactResponse>> = flow { emit(remoteRepository.getPrimaryContactInfo(inviterUserId)) }.flowOn(ioDispatcher)
    /**
     * Uses the local ContextService, not the network, yet still runs on ioDispatcher. The result
     * has the same AddressDetail type as the input.
     */
    override suspend fun getLatLngFromAddress(address: AddressDetail): Flow<Resource2<AddressDetail>> = flow { emit(localRepository.getLatLngFromAddress(address)) }.flowOn(ioDispatcher)
    override suspend fun getMonitorOptHistory(monitorOptHistoryRequest: MonitorOptHistoryRequest): Flow<Resource2<MonitorOptHistoryResponse>> = flow { emit(remoteRepository.getMonitorOptHistory(monitorOptHistoryRequest)) }.flowOn(ioDispatcher)
    override suspend fun sendHelp(commonRequest: InviterUserCommonRequest): Flow<Resource2<BaseResponse>> = flow { emit(remoteRepository.sendHelp(commonRequest)) }.flowOn(ioDispatcher)
    override suspend fun sendHouseholdInvitation(inviteHouseholdmemberRequest: InviteHouseholdMemberRequest): Flow<Resource2<BaseResponse>> = flow { emit(remoteRepository.sendHouseholdInvitation(inviteHouseholdmemberRequest)) }.flowOn(ioDispatcher)
    /**
     * The state list also comes from the local source. Because the flow is cold, it is fetched
     * again on every collection.
     */
    override suspend fun getUSState(): Flow<Resource2<List<State>>> = flow { emit(localRepository.getUSState()) }.flowOn(ioDispatcher)
    /**
     * Returns the same InvitedHouseholdMemberList type as getInvitedHouseholdList. This one
     * forwards a caller-built CommonRequest instead of taking no arguments.
     */
    override suspend fun getInvitedUserList(commonRequest: CommonRequest): Flow<Resource2<InvitedHouseholdMemberList>> = flow { emit(remoteRepository.getInvitedUserList(commonRequest)) }.flowOn(ioDispatcher)
    /**
     * addMonitorConfig and editMonitorConfig take the same MonitorConfig and return the same type.
     * Which remote operation runs depends only on which method the caller picks.
     */
    override suspend fun addMonitorConfig(monitorConfig: MonitorConfig): Flow<Resource2<UserPropsResponse>> = flow { emit(remoteRepository.addMonitorConfig(monitorConfig)) }.flowOn(ioDispatcher)
    override suspend fun editMonitorConfig(monitorConfig: MonitorConfig): Flow<Resource2<UserPropsResponse>> = flow { emit(remoteRepository.editMonitorConfig(monitorConfig)) }.flowOn(ioDispatcher)
    /**
     * A fresh default CommonRequest is built inside the flow block on each collection, so callers
     * cannot supply any of its fields.
     */
    override suspend fun getFenraTiaDeviceModels(): Flow<Resource2<List<ProDeviceModel>>> = flow { emit(remoteRepository.getFenraTiaDeviceModels(CommonRequest())) }.flowOn(ioDispatcher)
    override suspend fun deleteHouseholdMember(deleteUsersharingRequest: DeleteUsersharingRequest): Flow<Resource2<BaseResponse>> = flow { emit(remoteRepository.deleteHouseholdMember(deleteUsersharingRequest)) }.flowOn(ioDispatcher)
    /**
     * The new PIN comes first and the inviter ID second, matching the RemoteData parameter order.
     */
    override suspend fun updateDisarmPinCode(disarmPincode: String, inviterUserId: String): Flow<Resource2<UserPropsResponse>> = flow { emit(remoteRepository.updateDisarmPinCode(disarmPincode, inviterUserId)) }.flowOn(ioDispatcher)
    override suspend fun updateDisarmSafeWord(safeWord: String, inviterUserId: String): Flow<Resource2<UserPropsResponse>> = flow { emit(remoteRepository.updateDisarmSafeWord(safeWord, inviterUserId)) }.flowOn(ioDispatcher)
    /**
     * Revoking needs the existing QR code string and returns only BaseResponse. The two methods
     * below need just the inviter ID and return a QRCodeResponse.
     */
    override suspend fun revokeDisarmQRCode(disarmQrcode: String, inviterUserId: String): Flow<Resource2<BaseResponse>> = flow { emit(remoteRepository.revokeDisarmQRCode(disarmQrcode, inviterUserId)) }.flowOn(ioDispatcher)
    /**
     * The update and get calls share a signature and response type, so the method name alone
     * decides which remote operation runs.
     */
    override suspend fun updateDisarmQRCode(inviterUserId: String): Flow<Resource2<QRCodeResponse>> = flow { emit(remoteRepository.updateDisarmQRCode(inviterUserId)) }.flowOn(ioDispatcher)
    override suspend fun getDisarmQRCode(inviterUserId: String): Flow<Resource2<QRCodeResponse>> = flow { emit(remoteRepository.getDisarmQRCode(inviterUserId)) }.flowOn(ioDispatcher)
    /**
     * Validation reports through UserPropsResponse, the same type the update calls use, not
     * through a plain Boolean.
     */
    override suspend fun validatePinCode(disarmPincode: String, inviterUserId: String): Flow<Resource2<UserPropsResponse>> = flow { emit(remoteRepository.validatePinCode(disarmPincode, inviterUserId)) }.flowOn(ioDispatcher)
    override suspend fun deleteInvitation(action: InviteeDelete): Flow<Resource2<BaseResponse>> = flow { emit(remoteRepository.deleteInvitation(action)) }.flowOn(ioDispatcher)
    override suspend fun sendInsuranceCertificate(insuranceCertificateRequest: InsuranceCertificateRequest): Flow<Resource2<BaseResponse>> = flow { emit(remoteRepository.sendInsuranceCertificate(insuranceCertificateRequest)) }.flowOn(ioDispatcher)
    /**
     * Unlike most calls here, the wrapped payload is a Boolean.
     */
    override suspend fun saveCameraListForFenraTia(deviceDetail: AddDeviceToProMoRequest): Flow<Resource2<Boolean>> = flow { emit(remoteRepository.saveCameraListForFenraTia(deviceDetail)) }.flowOn(ioDispatcher)
    override suspend fun respondToInvitation(action: InviteeAction): Flow<Resource2<BaseResponse>> = flow { emit(remoteRepository.respondToInvitation(action)) }.flowOn(ioDispatcher)
    /**
     * status is nullable and is forwarded unchanged, so a null reaches RemoteData as null.
     */
    override suspend fun updatePrimaryContactPhone(countryCode: String, mobile: String, inviterUserId: String, status: String?): Flow<Resource2<UserPropsResponse>> = flow { emit(remoteRepository.updatePrimaryContactPhone(countryCode, mobile, inviterUserId, status)) }.flowOn(ioDispatcher)
    /**
     * First and last name are forwarded as separate Strings in this order, with no trimming or
     * validation here.
     */
    override suspend fun updatePrimaryContactName(firstName: String, lastName: String, inviterUserId: String): Flow<Resource2<UserPropsResponse>> = flow { emit(remoteRepository.updatePrimaryContactName(firstName, lastName, inviterUserId)) }.flowOn(ioDispatcher)
    /**
     * The googleApiKey is not stored in the repository, so every caller must pass it on each
     * request.
     */
    override suspend fun getValidGeocoderFromAddress(googleApiKey: String, address: AddressDetail): Flow<Resource2<GeocodeResponse>> = flow { emit(remoteRepository.getValidGeocoderFromAddress(googleApiKey, address)) }.flowOn(ioDispatcher)
    /**
     * Sending a code and verifying it are separate calls. Nothing here links a later verify to
     * this send, so the caller must pass the same phoneNumber and inviterUserId to both.
     */
    override suspend fun sendPrimaryContactPhoneCode(phoneNumber: String, inviterUserId: String): Flow<Resource2<PhoneCodeResponse>> = flow { emit(remoteRepository.sendPrimaryContactPhoneCode(phoneNumber, inviterUserId)) }.flowOn(ioDispatcher)
    override suspend fun sendOtpToUserPhone(phoneNumber: String, inviterUserId: String): Flow<Resource2<PhoneCodeResponse>> = flow { emit(remoteRepository.sendOtpToUserPhone(phoneNumber, inviterUserId)) }.flowOn(ioDispatcher)
    /**
     * The otp is forwarded as given, and any expiry or retry rule is left to the remote side.
     */
    override suspend fun verifyPrimaryContactPhoneCode(phoneNumber: String, otp: String, inviterUserId: String): Flow<Resource2<PhoneCodeResponse>> = flow { emit(remoteRepository.verifyPrimaryContactPhoneCode(phoneNumber, otp, inviterUserId)) }.flowOn(ioDispatcher)
    override suspend fun verifyUserPhoneOtp(phoneNumber: String, otp: String, inviterUserId: String): Flow<Resource2<PhoneCodeResponse>> = flow { emit(remoteRepository.verifyUserPhoneOtp(phoneNumber, otp, inviterUserId)) }.flowOn(ioDispatcher)
    /**
     * Shares the InviterUserCommonRequest type with sendHelp and getMonitoringState, so one
     * request object built by a caller can be reused for all three.
     */
    override suspend fun getLatestAlarmTrigger(commonRequest: InviterUserCommonRequest): Flow<Resource2<Alarm>> = flow { emit(remoteRepository.getLatestAlarmTrigger(commonRequest)) }.flowOn(ioDispatcher)
    override suspend fun getMonitoringState(commonRequest: InviterUserCommonRequest): Flow<Resource2<MonitorArmStateResponse>> = flow { emit(remoteRepository.getMonitoringState(commonRequest)) }.flowOn(ioDispatcher)
    /**
     * Sends the address as given. Geocoding it first through getLatLngFromAddress or
     * getValidGeocoderFromAddress is left to the caller.
     */
    override suspend fun submitPrimaryAddressInfo(address: AddressDetail): Flow<Resource2<UserPropsResponse>> = flow { emit(remoteRepository.submitPrimaryAddressInfo(address)) }.flowOn(ioDispatcher)
}
