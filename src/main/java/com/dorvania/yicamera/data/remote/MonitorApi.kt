/*
 * Declares the Retrofit endpoints for monitoring: alarms, user properties and addresses, OTP,
 * disarm pin and QR codes, household invitations, monitor configuration, arm state and cameras.
 * Every method is a suspend function returning Response<T>, so an HTTP error status comes back as
 * a response to check with isSuccessful rather than as an exception, while I/O failures still
 * throw. Paths that start with a slash resolve against the host of the base URL and drop any path
 * the base URL carries. The geocode call gives a full URL and so ignores the base URL entirely.
 * Most calls pass plain string maps, either as query parameters or as a request body.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.ProDeviceModelResponse
import com.dorvania.yicamera.data.dto.body.AddressDetail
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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap

interface MonitorApi {

    // Geocoding
    @GET("https://maps.googleapis.com/maps/api/geocode/json")
    suspend fun getGeocode(
        @QueryMap params: Map<String, String>
    ): Response<GeocodeResponse>

    // Alarm
    @GET("/v8/monitor/alarm/trigger/expand")
    suspend fun getExpandedAlarmTriggers(
        @QueryMap params: Map<String, String>
    ): Response<AlarmAlertList>

    /**
     * PUT with no body: the map becomes the query string, as it also does for sendEmail,
     * createQrCode and updateCamera.
     */
    @PUT("/v8/monitor/alarm/action")
    suspend fun updateAlarmAction(
        @QueryMap params: Map<String, String>
    ): Response<BaseResponse>

    /**
     * Same path as getExpandedAlarmTriggers without the expand segment, and it returns
     * AlarmResponse instead of an alert list.
     */
    @GET("/v8/monitor/alarm/trigger")
    suspend fun getAlarmTrigger(
        @QueryMap params: Map<String, String>
    ): Response<AlarmResponse>

    @GET("/v8/monitor/sendhelp")
    suspend fun sendHelp(
        @QueryMap params: Map<String, String>
    ): Response<BaseResponse>

    // User properties
    @GET("/vas/v8/monitor/user/props")
    suspend fun getPrimaryContact(
        @QueryMap params: Map<String, String>
    ): Response<PrimaryContactResponse>

    /**
     * Same path as getPrimaryContact: GET reads the properties through query parameters, while
     * this PUT writes them from a body map.
     */
    @PUT("/vas/v8/monitor/user/props")
    suspend fun updateUserProps(
        @Body requestBody: Map<String, String>
    ): Response<UserPropsResponse>

    // Invite
    @DELETE("/v8/usershare/invite")
    suspend fun deleteUserShareInvite(
        @QueryMap params: Map<String, String>
    ): Response<BaseResponse>

    // OTP and phone verification
    @POST("/vas/v8/user/send/otp")
    suspend fun sendUserOtp(
        @Body requestBody: Map<String, String>
    ): Response<PhoneCodeResponse>

    @POST("/vas/v8/user/verify/otp")
    suspend fun verifyUserOtp(
        @Body requestBody: Map<String, String>
    ): Response<PhoneCodeResponse>

    /**
     * A LinkedHashMap keeps the caller's insertion order for the body fields; creation takes a
     * map, whereas updateUserAddress sends a typed AddressDetail.
     */
    @POST("/vas/v8/monitor/user/address")
    suspend fun createUserAddress(
        @Body requestBody: LinkedHashMap<String, String>
    ): Response<UserPropsResponse>

    @PUT("/vas/v8/monitor/user/address")
    suspend fun updateUserAddress(
        @Body requestBody: AddressDetail
    ): Response<UserPropsResponse>

    @PUT("/vas/v8/monitor/user/pinCode/validate")
    suspend fun validatePinCode(
        @Body requestBody: Map<String, String>
    ): Response<UserPropsResponse>

    @POST("/vas/v8/monitor/email")
    suspend fun sendEmail(@QueryMap queryParams: Map<String, String>): Response<BaseResponse>

    @PUT("/vas/v8/monitor/user/qrcode/revoke")
    suspend fun revokeQrCode(
        @Body requestBody: Map<String, String>
    ): Response<BaseResponse>

    /**
     * GET fetches a code and POST creates one on this same path, both from query parameters;
     * revokeQrCode uses a PUT with a body instead.
     */
    @GET("/vas/v8/monitor/user/qrcode")
    suspend fun getQrCode(
        @QueryMap queryParams: Map<String, String>
    ): Response<QRCodeResponse>

    @POST("/vas/v8/monitor/user/qrcode")
    suspend fun createQrCode(
        @QueryMap queryParams: Map<String, String>
    ): Response<QRCodeResponse>

    // Household members
    @GET("/vas/v8/monitor/user/members")
    suspend fun getHouseholdMembers(
        @QueryMap queryParams: Map<String, String>
    ): Response<InvitedHouseholdMemberList>

    @POST("/v8/usershare/invite")
    suspend fun inviteUser(
        @Body requestBody: Map<String, String>
    ): Response<BaseResponse>

    /**
     * Same path as inviteUser: GET lists invites, POST creates one.
     */
    @GET("/v8/usershare/invite")
    suspend fun getInvites(
        @QueryMap queryParams: Map<String, String>
    ): Response<InvitedHouseholdMemberList>

    /**
     * Same DELETE method and path as deleteUserShareInvite, and both send their map as query
     * parameters.
     */
    @DELETE("/v8/usershare/invite")
    suspend fun removeInvite(
        @QueryMap queryParams: Map<String, String>
    ): Response<BaseResponse>

    @POST("/v8/usershare/invitee/action")
    suspend fun inviteeAction(
        @Body requestBody: Map<String, String>
    ): Response<BaseResponse>

    @GET("/v8/monitor/deviceModels")
    suspend fun getDeviceModels(
        @QueryMap params: Map<String, String>
    ): Response<ProDeviceModelResponse>

    @GET("/v8/monitor/opt/history")
    suspend fun getOptHistory(
        @QueryMap params: Map<String, String>
    ): Response<MonitorOptHistoryResponse>

    @GET("/v8/monitor/armstate")
    suspend fun getArmState(
        @QueryMap params: Map<String, String>
    ): Response<MonitorArmStateResponse>

    /**
     * Create (POST) and update (PUT) share this path and the ordered map body; getMonitorConfig
     * reads it back with GET and query parameters.
     */
    @POST("/vas/v8/monitor/config")
    suspend fun createMonitorConfig(
        @Body monitorConfig: LinkedHashMap<String, String>
    ): Response<UserPropsResponse>

    @PUT("/vas/v8/monitor/config")
    suspend fun updateMonitorConfig(
        @Body monitorConfig: LinkedHashMap<String, String>
    ): Response<UserPropsResponse>

    @GET("/vas/v8/monitor/config")
    suspend fun getMonitorConfig(
        @QueryMap params: Map<String, String>
    ): Response<MonitorConfigResponse>

    @PUT("/v8/usershare/subsharetype")
    suspend fun updateSubShareType(
        @Body requestBody: Map<String, String>
    ): Response<BaseResponse>

    /**
     * The map named requestBody is sent as query parameters, not as a body; getCameraInfo reads
     * the same path with GET.
     */
    @PUT("/v8/monitor/camera")
    suspend fun updateCamera(
        @QueryMap requestBody: Map<String, String>
    ): Response<BaseResponse>

    // Pro Camera Info
    @GET("/v8/monitor/camera")
    suspend fun getCameraInfo(
        @QueryMap params: Map<String, String>
    ): Response<MonitorCameraInfoResponse>
}
