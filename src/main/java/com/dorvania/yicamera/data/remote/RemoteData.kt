/*
 * Implements the monitoring backend calls as suspend functions that each return a Resource2,
 * holding a parsed body on success or an integer error code otherwise. Each call gets a service
 * interface from the injected ServiceCreator and builds its request in one of two ways: from a
 * DTO's toMap(), or from a fresh map seeded by newBaseParams that may then be signed by
 * addHmacSignature. It passes the request as a lambda to processCall or processThirdPartyCall.
 * Those helpers check connectivity, run the request and reduce every outcome to either a body
 * object or an Int. The calling method then checks the runtime type, so the map builders and
 * signing read the signed-in account from AccountManager at call time.
 */
package com.dorvania.yicamera.data.remote

import app.http.ParamHelper

import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.bean.User
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.ProDeviceModel
import com.dorvania.yicamera.data.dto.ProDeviceModelResponse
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
import com.dorvania.yicamera.data.dto.response.ThirdPartyResponse
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.util.NetworkStateProvider

import java.io.IOException

import javax.inject.Inject

import retrofit2.Response

/**
 * Holds only the two injected collaborators as read-only fields and no mutable state, so each
 * request depends only on its arguments, the account read at call time and those collaborators.
 * The helpers pass results as Any?, which is why every method narrows them with an is-check and a
 * cast.
 */
@Suppress("UNCHECKED_CAST")
class RemoteData @Inject constructor(
    private val serviceGenerator: ServiceCreator,
    private val networkConnectivity: NetworkStateProvider,
) : MonitorCoroutineApi {

    /**
     * The request body is the config's own map, sent without newBaseParams or a signature. For
     * example, HTTP 200 with server code 40001 gives Resource2.Error(40001).
     */
    override suspend fun addMonitorConfig(monitorConfig: MonitorConfig): Resource2<UserPropsResponse> {
        val monitorApi = serviceGenerator.createService(
            MonitorApi::class.java
        )
        val response: Any? =
            processCall(responseCall = { monitorApi.createMonitorConfig(monitorConfig.toMap()) })
        return if (response is UserPropsResponse) Resource2.Success(response) else Resource2.Error(
            response as Int
        )
    }

    override suspend fun getAlarmDetailByEventId(alarmByEventIdRequest: AlarmByEventIdRequest): Resource2<AlarmResponse> {
        val monitorApi = serviceGenerator.createService(MonitorApi::class.java)
        // Uses the same getAlarmTrigger endpoint as getLatestAlarmTrigger, but returns the whole
        // AlarmResponse rather than only its data.
        val response = processCall(responseCall = { monitorApi.getAlarmTrigger(alarmByEventIdRequest.toMap()) })
        return if (response is AlarmResponse) Resource2.Success(response) else Resource2.Error(response as Int)
    }

    override suspend fun getAlarmTriggerAlerts(
        eventObjectId: String,
        inviterUserId: String
    ): Resource2<AlarmAlertList> {

        // This map is unsigned and holds userid and seq from newBaseParams plus the inviter, the
        // event id and the current time as a 13-digit millisecond count in string form.
        val body = newBaseParams().apply {
            this["inviterUserId"] = inviterUserId
            this["eventObjectId"] = eventObjectId
            this["timestamp"] = System.currentTimeMillis().toString()
        }
        val monitorApi = serviceGenerator.createService(MonitorApi::class.java)
        val response = processCall(responseCall = { monitorApi.getExpandedAlarmTriggers(body) })
        return if (response is AlarmAlertList) Resource2.Success(response) else Resource2.Error(
            response as Int
        )
    }

    override suspend fun getInvitedHouseholdList(): Resource2<InvitedHouseholdMemberList> {
        val body = newBaseParams().apply {
            // The inviter is the signed-in account, so userid and inviterUserId carry the same
            // value in this request.
            this["inviterUserId"] = AccountManager.getInstance().user.geAccount()
        }
        val monitorApi = serviceGenerator.createService(MonitorApi::class.java)
        // Signing happens last, so the hmac covers exactly userid, seq and inviterUserId.
        val response = processCall(responseCall = { monitorApi.getHouseholdMembers(addHmacSignature(body)) })
        return if (response is InvitedHouseholdMemberList) Resource2.Success(response) else Resource2.Error(
            response as Int
        )
    }

    /**
     * The request comes entirely from the DTO's toMap() and is not signed.
     */
    override suspend fun getMonitorCamera(monitorCameraRequest: MonitorCameraRequest): Resource2<MonitorCameraInfoResponse> {
        val monitorApi = serviceGenerator.createService(
            MonitorApi::class.java
        )
        val response: Any? =
            processCall(responseCall = { monitorApi.getCameraInfo(monitorCameraRequest.toMap()) })
        return if (response is MonitorCameraInfoResponse) Resource2.Success(response) else Resource2.Error(
            response as Int
        )
    }

    override suspend fun updateDisarmQRCode(inviterUserId: String): Resource2<QRCodeResponse> {
        // Only userid, seq and inviterUserId are set before signing. getDisarmQRCode sends the
        // same fields to getQrCode but leaves them unsigned.
        val body = newBaseParams().apply {
            this["inviterUserId"] = inviterUserId
        }
        val monitorApi = serviceGenerator.createService(
            MonitorApi::class.java
        )
        val response: Any? =
            processCall(responseCall = { monitorApi.createQrCode(addHmacSignature(body)) })
        return if (response is QRCodeResponse) Resource2.Success(response) else Resource2.Error(
            response as Int
        )
    }

    override suspend fun saveCameraListForFenraTia(deviceDetail: AddDeviceToProMoRequest): Resource2<Boolean> {
        val monitorApi = serviceGenerator.createService(MonitorApi::class.java)
        val response = processCall(responseCall = { monitorApi.updateCamera(deviceDetail.toMap()) })
        // Success is decided by exclusion. Any non-Int result, which means a body whose code was
        // 20000, becomes Success(true), and the body content is discarded.
        return if (response is Int) Resource2.Error(response) else Resource2.Success(true)
    }

    override suspend fun updateDisarmSafeWord(
        safeWord: String,
        inviterUserId: String
    ): Resource2<UserPropsResponse> {
        // Both fields must be set before addHmacSignature runs so that the signature covers them.
        // A key put into the map after signing would be sent but left out of the hmac input.
        val body = newBaseParams().apply {
            this["safeWord"] = safeWord
            this["inviterUserId"] = inviterUserId
        }
        val monitorApi = serviceGenerator.createService(
            MonitorApi::class.java
        )
        val response: Any? =
            processCall(responseCall = { monitorApi.updateUserProps(addHmacSignature(body)) })
        return if (response is UserPropsResponse) Resource2.Success(response) else Resource2.Error(
            response as Int
        )
    }

    /**
     * Sent unsigned, unlike the name and phone updates for the same contact, which go through
     * addHmacSignature.
     */
    override suspend fun getPrimaryContactInfo(inviterUserId: String): Resource2<PrimaryContactResponse> {
        val body = newBaseParams().apply {
            this["inviterUserId"] = inviterUserId
        }
        val monitorApi = serviceGenerator.createService(
            MonitorApi::class.java
        )
        val response: Any? =
            processCall(responseCall = { monitorApi.getPrimaryContact(body) })
        return if (response is PrimaryContactResponse) Resource2.Success(response) else Resource2.Error(
            response as Int
        )
    }

    /**
     * The history query comes from the DTO's map, is unsigned, and only a
     * MonitorOptHistoryResponse counts as success.
     */
    override suspend fun getMonitorOptHistory(monitorOptHistoryRequest: MonitorOptHistoryRequest): Resource2<MonitorOptHistoryResponse> {
        val monitorApi = serviceGenerator.createService(
            MonitorApi::class.java
        )
        val response: Any? =
            processCall(responseCall = { monitorApi.getOptHistory(monitorOptHistoryRequest.toMap()) })
        return if (response is MonitorOptHistoryResponse) Resource2.Success(response) else Resource2.Error(
            response as Int
        )
    }

    override suspend fun getFenraTiaDeviceModels(commonRequest: CommonRequest): Resource2<List<ProDeviceModel>> {
        val service = serviceGenerator.createService(MonitorApi::class.java)
        val response = processCall(responseCall = { service.getDeviceModels(commonRequest.toMap()) })
        // Unwraps to the nested data.MonitorList, so callers receive only the device model list
        // and never the wrapper.
        return if (response is ProDeviceModelResponse) Resource2.Success(response.data.MonitorList) else Resource2.Error(response as Int)
    }

    /**
     * Computes the signature with ParamHelper.encryptParams over the map as it stands, keyed by
     * the current user's userToken and userTokenSecret joined with "&". It writes the result under
     * "hmac" into the same map and returns that map. Because the hmac entry is added after
     * computing, it is not part of its own input. Mutating the caller's map is acceptable because
     * newBaseParams hands out a new map on every call.
     */
    private fun addHmacSignature(newBaseParams: HashMap<String, String>): HashMap<String, String> {
        val lUser: User = AccountManager.getInstance().getUser()
        val sign: String = ParamHelper.encryptParams(newBaseParams, lUser.userToken + "&" + lUser.userTokenSecret)
        newBaseParams["hmac"] = sign
        return newBaseParams
    }

     /**
      * Each call builds a new HashMap holding the account id under "userid" and a fixed "seq" of
      * "1", and callers then add their own fields. Fresh maps keep one request's fields and hmac
      * out of another.
      */
     private fun newBaseParams(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            this["userid"] = AccountManager.getInstance().user.geAccount()
            this["seq"] = "1"
        }
    }

    /**
     * Returns the response body when the server reports code 20000, otherwise an error code:
     * -1 without network, -2 on I/O failure, else the server or HTTP code.
     */
    private suspend fun processCall(responseCall: suspend () -> Response<out BaseResponse>): Any? {
        // Returns before the lambda is invoked, so no request is attempted while offline.
        if (!networkConnectivity.isConnected()) {
            return -1
        }
        try {
            val response = responseCall.invoke()
            // There are two layers of failure. A non-2xx HTTP status returns that status, for
            // example 404. A 2xx reply whose body code is not 20000 returns that server code, for
            // example 40001. Only code 20000 yields the body object itself.
            return if (response.isSuccessful) {
                val baseResponse = response.body()!!
                if (baseResponse.code == 20000) baseResponse
                else baseResponse.code
            } else {
                response.code()
            }
        } catch (e: IOException) {
            return -2
        }
    }

    /**
     * Returns the response body on success, otherwise an error code:
     * -1 without network, -2 on I/O failure, -4 when the request was not successful.
     */
    private suspend fun processThirdPartyCall(responseCall: suspend () -> Response<out ThirdPartyResponse>): Any? {
        // Used for responses typed as ThirdPartyResponse rather than BaseResponse, so there is no
        // 20000 check and any 2xx reply counts as success with its body returned as is.
        if (!networkConnectivity.isConnected()) {
            return -1
        }
        return try {
            val response = responseCall.invoke()
            // Every non-2xx status becomes -4, so unlike processCall the actual HTTP code is not
            // reported.
            if (response.isSuccessful) response.body() else -4
        }catch (e:IOException){
            return -2
        }
    }

    /**
     * The map has the same shape as in addMonitorConfig but goes to updateMonitorConfig, and both
     * treat a UserPropsResponse as success.
     */
    override suspend fun editMonitorConfig(monitorConfig: MonitorConfig): Resource2<UserPropsResponse> {
        val monitorApi = serviceGenerator.createService(MonitorApi::class.java)
        val response =
            processCall(responseCall = { monitorApi.updateMonitorConfig(monitorConfig.toMap()) })
        return if (response is UserPropsResponse) Resource2.Success(response) else Resource2.Error(
            response as Int
        )
    }

    override suspend fun verifyPrimaryContactPhoneCode(
        phoneNumber: String,
        otp: String,
        inviterUserId: String
    ): Resource2<PhoneCodeResponse> {
            // Builds the same signed body and sends it to the same verifyMobileOtp endpoint as
            // verifyUserPhoneOtp, so the two methods send identical requests.
            val body = newBaseParams().apply {
                this["phoneNumber"] = phoneNumber
                this["otp"] = otp
                this["inviterUserId"] = inviterUserId
            }
            val monitorApi = serviceGenerator.createService(MobileOtpApi::class.java)
            val response = processCall(responseCall = { monitorApi.verifyMobileOtp(addHmacSignature(body)) })
            return if (response is PhoneCodeResponse) Resource2.Success(response) else Resource2.Error(
                response as Int
            )
    }

    override suspend fun getValidGeocoderFromAddress(
        googleApiKey: String,
        address: AddressDetail
    ): Resource2<GeocodeResponse> {
        val monitorApi = serviceGenerator.createService(MonitorApi::class.java)
        // Sends only two fields, the formatted address string and the given key, with no userid,
        // seq or hmac. It goes through processThirdPartyCall because this endpoint's reply is a
        // ThirdPartyResponse, not a BaseResponse.
        val response =
            processThirdPartyCall(responseCall = { monitorApi.getGeocode(mapOf("address" to address.formattedAddress, "key" to googleApiKey)) })
        return if (response is GeocodeResponse) Resource2.Success(response) else Resource2.Error(
            response as Int
        )
    }

    override suspend fun updatePrimaryContactName(
        firstName: String,
        lastName: String,
        inviterUserId: String
    ): Resource2<UserPropsResponse> {
        // Both name parts and the inviter go into the signed map. An empty string is still sent
        // and signed, because nothing here checks for blanks.
        val body = newBaseParams().apply {
            this["firstName"] = firstName
            this["lastName"] = lastName
            this["inviterUserId"] = inviterUserId
        }
        val monitorApi = serviceGenerator.createService(MonitorApi::class.java)
        val response = processCall(responseCall = { monitorApi.updateUserProps(addHmacSignature(body)) })
        return if (response is UserPropsResponse) Resource2.Success(response) else Resource2.Error(
            response as Int
        )
    }

    override suspend fun verifyUserPhoneOtp(
        phoneNumber: String,
        otp: String,
        inviterUserId: String
    ): Resource2<PhoneCodeResponse> {
        // Same phone, otp and inviter fields as verifyPrimaryContactPhoneCode, signed after all
        // three are set.
        val body = newBaseParams().apply {
            this["phoneNumber"] = phoneNumber
            this["otp"] = otp
            this["inviterUserId"] = inviterUserId
        }
        val monitorApi = serviceGenerator.createService(MobileOtpApi::class.java)
        val response = processCall(responseCall = { monitorApi.verifyMobileOtp(addHmacSignature(body)) })
        return if (response is PhoneCodeResponse) Resource2.Success(response) else Resource2.Error(
            response as Int
        )
    }

    override suspend fun sendInsuranceCertificate(insuranceCertificateRequest: InsuranceCertificateRequest): Resource2<BaseResponse> {
        val service = serviceGenerator.createService(MonitorApi::class.java)
        val response = processCall(responseCall = { service.sendEmail(insuranceCertificateRequest.toMap()) })
        // Any BaseResponse counts as success here, because processCall returns the body only when
        // its code is 20000.
        return if (response is BaseResponse) Resource2.Success(response) else Resource2.Error(response as Int)
    }

    override suspend fun getLatestAlarmTrigger(commonRequest: InviterUserCommonRequest): Resource2<Alarm> {
        val service = serviceGenerator.createService(MonitorApi::class.java)
        val response = processCall(responseCall = { service.getAlarmTrigger(commonRequest.toMap()) })
        // Unwraps the alarm from the response's data field, unlike getAlarmDetailByEventId, which
        // returns the whole response. A 20000 reply is expected to carry data.
        return if (response is AlarmResponse) Resource2.Success(response.data!!) else Resource2.Error(response as Int)
    }

    override suspend fun submitPrimaryAddressInfo(address: AddressDetail): Resource2<UserPropsResponse> {
        val monitorApi = serviceGenerator.createService(MonitorApi::class.java)
        // The whole address goes as its own toMap() and is unsigned, whereas
        // getValidGeocoderFromAddress sends only its formattedAddress.
        val response =
            processCall(responseCall = { monitorApi.createUserAddress(address.toMap()) })
        return if (response is UserPropsResponse) Resource2.Success(response) else Resource2.Error(
            response as Int
        )
    }

    override suspend fun getInvitedUserList(commonRequest: CommonRequest): Resource2<InvitedHouseholdMemberList> {
        val service = serviceGenerator.createService(MonitorApi::class.java)
        // Returns the same result type as getInvitedHouseholdList, but uses the getInvites
        // endpoint with a request the caller builds instead of the signed inviter map.
        val response = processCall(responseCall = { service.getInvites(commonRequest.toMap()) })
        return if (response is InvitedHouseholdMemberList) Resource2.Success(response) else Resource2.Error(
            response as Int
        )
    }

    override suspend fun sendHouseholdInvitation(inviteHouseholdmemberRequest: InviteHouseholdMemberRequest): Resource2<BaseResponse> {
        val service = serviceGenerator.createService(MonitorApi::class.java)
        // The invitation fields come only from the DTO's map. A BaseResponse with code 20000 is
        // reported as success.
        val response = processCall(responseCall = { service.inviteUser(inviteHouseholdmemberRequest.toMap()) })
        return if (response is BaseResponse) Resource2.Success(response) else Resource2.Error(
            response as Int
        )
    }

    override suspend fun updatePrimaryContactPhone(
        countryCode: String,
        mobile: String,
        inviterUserId: String,
        status: String?
    ): Resource2<UserPropsResponse> {
        val body = newBaseParams().apply {
            this["countryCode"] = countryCode
            this["mobile"] = mobile
            this["inviterUserId"] = inviterUserId
            // status is added only when non-null. A null leaves the key out of both the request
            // and the signature instead of sending an empty value.
            status?.let {
                this["status"] = it
            }
        }
        val monitorApi = serviceGenerator.createService(MonitorApi::class.java)
        val response = processCall(responseCall = { monitorApi.updateUserProps(addHmacSignature(body)) })
        return if (response is UserPropsResponse) Resource2.Success(response) else Resource2.Error(
            response as Int
        )
    }

    override suspend fun sendHelp(commonRequest: InviterUserCommonRequest): Resource2<BaseResponse> {
        val service = serviceGenerator.createService(MonitorApi::class.java)
        // Forwards the inviter request's map unsigned, and any BaseResponse with code 20000 counts
        // as success.
        val response = processCall(responseCall = { service.sendHelp(commonRequest.toMap()) })
        return if (response is BaseResponse) Resource2.Success(response) else Resource2.Error(
            response as Int
        )
    }

    override suspend fun deleteHouseholdMember(deleteUsersharingRequest: DeleteUsersharingRequest): Resource2<BaseResponse> {
        val service = serviceGenerator.createService(MonitorApi::class.java)
        // The deletion request is taken as given from the DTO's map and is not signed.
        val response = processCall(responseCall = { service.deleteUserShareInvite(deleteUsersharingRequest.toMap()) })
        return if (response is BaseResponse) Resource2.Success(response) else Resource2.Error(response as Int)
    }

    override suspend fun sendPrimaryContactPhoneCode(
        phoneNumber: String,
        inviterUserId: String
    ): Resource2<PhoneCodeResponse> {
            // Phone number and inviter are set before signing, matching the body that
            // sendOtpToUserPhone builds.
            val body = newBaseParams().apply {
                this["phoneNumber"] = phoneNumber
                this["inviterUserId"] = inviterUserId
            }
            val monitorApi = serviceGenerator.createService(MobileOtpApi::class.java)
            val response = processCall(responseCall = { monitorApi.sendMobileOtp(addHmacSignature(body)) })
            return if (response is PhoneCodeResponse) Resource2.Success(response) else Resource2.Error(
                response as Int
            )
    }

    override suspend fun getMonitorConfig(monitoringConfigRequest: GetMonitoringConfigRequest): Resource2<MonitorConfigResponse> {
        val service = serviceGenerator.createService(MonitorApi::class.java)
        val response =
            processCall(responseCall = { service.getMonitorConfig(monitoringConfigRequest.toMap()) })
        return if (response is MonitorConfigResponse) Resource2.Success(response) else Resource2.Error(
            response as Int
        )
    }

    override suspend fun validatePinCode(disarmPincode: String, inviterUserId: String): Resource2<UserPropsResponse> {
        // The pincode string is sent exactly as given. This method checks no length or format, so
        // any such rule rests with the server.
        val body = newBaseParams().apply {
            this["disarmPincode"] = disarmPincode
            this["inviterUserId"] = inviterUserId
        }
        val monitorApi = serviceGenerator.createService(MonitorApi::class.java)
        val response = processCall(responseCall = { monitorApi.validatePinCode(addHmacSignature(body)) })
        return if (response is UserPropsResponse) Resource2.Success(response) else Resource2.Error(response as Int)
    }

    override suspend fun revokeDisarmQRCode(disarmQrcode: String, inviterUserId: String): Resource2<BaseResponse> {
        // Both the code being revoked and the inviter are set before signing, so the hmac covers
        // both.
        val body = newBaseParams().apply {
            this["disarmQrcode"] = disarmQrcode
            this["inviterUserId"] = inviterUserId
        }
        val monitorApi = serviceGenerator.createService(MonitorApi::class.java)
        val response = processCall(responseCall = { monitorApi.revokeQrCode(addHmacSignature(body)) })
        return if (response is BaseResponse) Resource2.Success(response) else Resource2.Error(response as Int)
    }

    override suspend fun deleteInvitation(action: InviteeDelete): Resource2<BaseResponse> {
        val monitorApi = serviceGenerator.createService(MonitorApi::class.java)
        val response =
            processCall(responseCall = { monitorApi.removeInvite(action.toMap()) })
        return if (response is BaseResponse) Resource2.Success(response) else Resource2.Error(
            response as Int
        )
    }

    override suspend fun respondToInvitation(action: InviteeAction): Resource2<BaseResponse> {
        val monitorApi = serviceGenerator.createService(MonitorApi::class.java)
        val response =
            processCall(responseCall = { monitorApi.inviteeAction(action.toMap()) })
        return if (response is BaseResponse) Resource2.Success(response) else Resource2.Error(
            response as Int
        )
    }

    override suspend fun getMonitoringState(commonRequest: InviterUserCommonRequest): Resource2<MonitorArmStateResponse> {
        val monitorApi = serviceGenerator.createService(MonitorApi::class.java)
        // Reads the arm state with an unsigned request built by the caller. Only a
        // MonitorArmStateResponse counts as success.
        val response = processCall(responseCall = { monitorApi.getArmState(commonRequest.toMap()) })
        return if (response is MonitorArmStateResponse) Resource2.Success(response) else Resource2.Error(response as Int)
    }

    override suspend fun sendOtpToUserPhone(
        phoneNumber: String,
        inviterUserId: String
    ): Resource2<PhoneCodeResponse> {
        // userid, seq, phone number and inviter are all in the map before addHmacSignature runs.
        val body = newBaseParams().apply {
            this["phoneNumber"] = phoneNumber
            this["inviterUserId"] = inviterUserId
        }
        val monitorApi = serviceGenerator.createService(MobileOtpApi::class.java)
        // This reuses the user-phone send endpoint, not sendPrimaryContactPhoneCode, which
        // sendPrimaryContactPhoneCode calls with the same body.
        val response = processCall(responseCall = { monitorApi.sendMobileOtp(addHmacSignature(body)) })
        return if (response is PhoneCodeResponse) Resource2.Success(response) else Resource2.Error(response as Int)
    }

    override suspend fun updateDisarmPinCode(disarmPincode: String, inviterUserId: String): Resource2<UserPropsResponse> {
        // Same fields and order as validatePinCode, so the two signed bodies match for the same
        // arguments.
        val body = newBaseParams().apply {
            this["disarmPincode"] = disarmPincode
            this["inviterUserId"] = inviterUserId
        }
        val monitorApi = serviceGenerator.createService(MonitorApi::class.java)
        // This sends the pincode through the update endpoint, unlike validatePinCode, which
        // validates it. Both bodies have the same fields and signing.
        val response = processCall(responseCall = { monitorApi.updateUserProps(addHmacSignature(body)) })
        return if (response is UserPropsResponse) Resource2.Success(response) else Resource2.Error(response as Int)
    }

    override suspend fun getDisarmQRCode(inviterUserId: String): Resource2<QRCodeResponse> {
        val body = newBaseParams().apply {
            this["inviterUserId"] = inviterUserId
        }
        val monitorApi = serviceGenerator.createService(MonitorApi::class.java)
        // Reads the current code with an unsigned body, while updateDisarmQRCode signs the same
        // three fields before calling createQrCode.
        val response = processCall(responseCall = { monitorApi.getQrCode(body) })
        return if (response is QRCodeResponse) Resource2.Success(response) else Resource2.Error(response as Int)
    }

    override suspend fun setMonitorAlarmAction(alarmActionRequest: AlarmActionRequest): Resource2<BaseResponse> {
        val monitorApi = serviceGenerator.createService(MonitorApi::class.java)
        // The alarm action request is sent as the DTO's map without a signature.
        val response = processCall(responseCall = { monitorApi.updateAlarmAction(alarmActionRequest.toMap()) })
        return if (response is BaseResponse) Resource2.Success(response) else Resource2.Error(response as Int)
    }

    override suspend fun sendAddBackUpContactRequest(backupContactRequest: BackupContactRequest): Resource2<BaseResponse> {
        val monitorApi = serviceGenerator.createService(MonitorApi::class.java)
        val response =
            processCall(responseCall = { monitorApi.updateSubShareType(backupContactRequest.toMap()) })
        return if (response is BaseResponse) Resource2.Success(response)
        else Resource2.Error(response as Int)
    }
}
