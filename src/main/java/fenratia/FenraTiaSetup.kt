/*
 * Holds shared, process-wide state for the professional monitoring setup flow and maps its steps
 * to screens. Steps are named by "step-substep" strings. buildStepId turns zero-based list
 * positions into those ids, and intentForStep resolves an id to an Activity intent. isStepReached
 * compares an id against the step stored in the shared monitorConfig. The primary contact and
 * monitorConfig are mutable companion state that reset clears, so they must be set before
 * isSetupFinished or isStepReached can return true.
 */
package fenratia

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.dorvania.yicamera.data.dto.response.MonitorConfigResponse
import com.dorvania.yicamera.data.dto.response.PrimaryContactResponse
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.AcknowledgeCameraSetupActivity
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.CameraSelectionActivity
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmPassCodeActivity
import com.dorvania.yicamera.ui.fenratia.setup.household.InviteHouseHoldMemberActivity
import com.dorvania.yicamera.ui.fenratia.setup.household.FenraTiaSetupFinishedActivity
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactAddressActivity
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactNameActivity
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactPhoneActivity
import com.dorvania.yicamera.ui.fenratia.setup.systemtest.SystemTestActivity
import zk.DataSourceQualifier

/**
 *
 * @description  专业监控安装流程中数据相关
 */
class FenraTiaSetup {

    companion object {

        /**
         * Step ids are compared as plain strings in isStepReached, so their order is
         * lexicographic: "1-3" sorts before "2-1".
         */
        const val STEP_PRIMARY_ADDRESS = "1-1"
        const val STEP_PRIMARY_NAME = "1-2"
        const val STEP_PRIMARY_PHONE = "1-3"

        const val STEP_DISARM_PASSCODE = "2-1"
        const val STEP_DISARM_CONFIRM = "2-2"
        const val STEP_DISARM_VERIFY = "2-2"

        const val STEP_CAMERA_SELECTION = "3-1"
        const val STEP_CAMERA_ACK = "3-2"

        const val STEP_SYSTEM_TEST = "4-1"

        const val STEP_INVITE_HOUSEHOLD = "5-1"

        const val STEP_SETUP_FINISHED = "6-1"


        /**
         * Only assigned through setPrimaryContact; isSetupFinished reads it for shared accounts.
         */
        private var primaryContact: PrimaryContactResponse? = null
        //设置步骤配置信息
        @JvmField
        @DataSourceQualifier
        var monitorConfig: MonitorConfigResponse? = null


        fun getPrimaryContact() = primaryContact

        fun setPrimaryContact(response: PrimaryContactResponse?) {
            primaryContact = response
        }

        /**
         * Clears both pieces of shared state. Afterwards isSetupFinished returns false on both
         * account paths, and isStepReached returns false for every step.
         */
        fun reset() {
            setPrimaryContact(null)
            monitorConfig = null
        }

        /**
         * Converts zero-based positions to a one-based id: (0, 2) gives "1-3", which is
         * STEP_PRIMARY_PHONE.
         */
        fun buildStepId(stepPosition: Int, subStepPosition: Int) = "${stepPosition + 1}-${subStepPosition + 1}"

        /**
         * Uses the numbers unchanged, unlike buildStepId: (1, 3) gives "1-3".
         */
        fun buildStepKey(step: Int, subStep: Int) = "$step-$subStep"

        /**
         * 判断当前流程是否已经安装完成
         * @return Boolean
         */
        fun isSetupFinished(): Boolean {
            // Shared accounts decide from the primary contact's status, which counts as finished
            // when it starts with "9". A null contact, data or status counts as unfinished.
            return if (MonitoringManager.getInstance().isSharedAccount()) {
                val primaryContact = getPrimaryContact()
                val status = primaryContact?.data?.status
                status?.startsWith("9") == true
            } else {
                // A missing config, data or setupFinish flag counts as unfinished.
                monitorConfig?.data?.setupFinish ?: false
            }
        }

        fun intentForStep(context: Context, step: String):Intent?{
            // Ids without a screen here, such as "2-2", return null, so callers must handle a null
            // intent.
            return when(step){
                STEP_PRIMARY_ADDRESS -> {
                    Intent(context, PrimaryContactAddressActivity::class.java)
                }
                STEP_PRIMARY_NAME ->{
                    Intent(context, PrimaryContactNameActivity::class.java)
                }
                STEP_PRIMARY_PHONE ->{
                    Intent(context, PrimaryContactPhoneActivity::class.java)
                }
                STEP_DISARM_PASSCODE ->{
                    Intent(context, DisarmPassCodeActivity::class.java)
                }
                STEP_CAMERA_SELECTION ->{
                    Intent(context, CameraSelectionActivity::class.java)
                }
                STEP_CAMERA_ACK ->{
                    Intent(context, AcknowledgeCameraSetupActivity::class.java)
                }
                STEP_SYSTEM_TEST ->{
                    Intent(context, SystemTestActivity::class.java)
                }
                STEP_INVITE_HOUSEHOLD ->{
                    Intent(context, InviteHouseHoldMemberActivity::class.java)
                }
                STEP_SETUP_FINISHED ->{
                    Intent(context, FenraTiaSetupFinishedActivity::class.java)
                }
                else -> null
            }
        }

        /**
         * 判断某个步骤是否已经达到
         * @param step String 步骤标识，如 "1-1"
         * @return Boolean
         */
        fun isStepReached(step: String): Boolean{
            val currentStatus = monitorConfig?.data?.step
            // An empty or missing stored step means no step is reached.
            if (!TextUtils.isEmpty(currentStatus) && currentStatus != null){
                // Uses lexicographic string comparison: with currentStatus "3-1", both "2-1" and
                // "3-1" are reached but "3-2" is not.
                return step <= currentStatus
            }
            return false
        }
    }
}
