/*
 * Models one camera alert as a Room row in table alert_info, which can also travel through a
 * Parcel and serves the player through the AlertItem interface. Server JSON enters through
 * parseAlertListJson and parseAlert. These copy the raw fields and derive the client-side
 * mCategory from the Yi type, the subtype and whether a video or image URL is present. They then
 * set the face flag and reset the download state, and only then compute the expiry and the mId
 * key, in that order. Display methods turn mCategory into string and drawable ids, path methods
 * build cache file names from mDid and mTime, and mDownloadTaskProgress with
 * latestStartDownloadTimestamp gates download starts. The companion keeps the numeric codes
 * private and publishes them through getters and const aliases.
 */
package com.dorvania.yicamera.alert

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Pair
import android.view.View
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.dorvania.yicamera.R
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.util.AppDateUtil
import com.dorvania.yicamera.util.FileUtils
import com.decoder.util.DateUtil
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.AlertItem
import app.config.CountryManager
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import java.io.File
import app.constants.TimeConstants

@Entity(tableName = "alert_info")
class Alert : Comparable<Alert>, Parcelable, AlertItem {
    /**
     * Filled only by parseAlert from "unavailability_type", defaulting to 0; it is neither stored
     * nor parcelled.
     */
    @Ignore
    var unavailabilityType = 0

    /**
     * Client-side category that parseAlert computes from mYiType, mYiSubType and whether a URL is
     * present. It is 0 (CATEGORY_UNKNOWN) when no rule matches. Every display method and isEqual
     * branch on it, and generateId puts it into the primary key, so changing it changes the row's
     * identity.
     */
    @ColumnInfo(name = "category")
    var mCategory = 0

    /**
     * parseAlert stores its userid argument here, while mDid is taken from the JSON key "uid".
     */
    @ColumnInfo(name = "userid")
    var mUid: String? = null

    /**
     * Feeds generateId, every cache file name, compareTo ordering and getDiffTime; isSameAlertInfo
     * compares it only to the whole second.
     */
    @ColumnInfo(name = "time")
    var mTime: Long = 0 //type:时间戳(毫秒)
    @ColumnInfo(name = "did")
    var mDid: String? = null

    @ColumnInfo(name = "type")
    var mYiType = 0 //type:Yi协议警告类型

    /**
     * The same subtype number means different things under different types. For example, 1 is
     * motion under type 0, gesture under type 2 and manual capture under type 3, so a subtype only
     * has meaning together with mYiType.
     */
    @ColumnInfo(name = "subtype")
    var mYiSubType = 0 //type:Yi协议警告子类型

    /**
     * Copied from "file_type"; isM3u8 reports true only when it equals "ts".
     */
    @ColumnInfo(name = "file_type")
    var fileType: String? = null

    /**
     * Whether this is empty decides between the message and the video variant of most categories
     * in parseAlert. A non-empty value also makes getIsAlertVideo and isAlertVideoInfo return true
     * whatever the category.
     */
    @ColumnInfo(name = "video_url")
    var mVideoUrl: String? = null
    @ColumnInfo(name = "video02_urls")
    var mVideoUrl2: String? = null

    /**
     * May hold several URLs separated by commas. Each entry pairs with the entry at the same index
     * in photoPassword, and the first entry is treated as the thumbnail.
     */
    @ColumnInfo(name = "image_url")
    var mImageUrl: String? = null

    /**
     * Written by generateExpireTime; isExpire reads it only on the China server, while other
     * regions compare against alarm_expire_time.
     */
    @ColumnInfo(name = "expire_time")
    var mImageExpireTime: Long = 0

    /**
     * 1 means clicked, which is what isClick tests. parseAlertListJson copies this field from the
     * stored row when it refreshes a single alert, so the clicked mark survives a re-parse.
     */
    @ColumnInfo(name = "clicked")
    var mIsClicked = 0
    @ColumnInfo(name = "deleted")
    var mIsDeleted = 0

    @Ignore
    var time //type:年月日时分秒
            : String? = null

    @Ignore
    var dailySummaryUrl: String? = null

    @Ignore
    var isDailySummary = false

    @Ignore
    var headerId: Long = 0

    @Ignore
    var name: String? = null

    @Ignore
    var isChoose = false //type:是否被选中

    /**
     * Holds one of the DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_* values. parseAlert resets it to the
     * default, isCanStartDownloadVideo allows a start only from the default or failure state, and
     * isCanStartDownloadPanorama refuses once it reads succeed.
     */
    @ColumnInfo(name = "download_progress")
    var mDownloadTaskProgress = DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_DEFAULT

    @ColumnInfo(name = "video_pwd")
    var videoPassword: String? = null

    /**
     * Comma-separated like mImageUrl, index for index. getVideoThumbnailUrlPassword and
     * multiImageUrlPasswords split both strings and pair the entries by position.
     */
    @ColumnInfo(name = "photo_pwd")
    var photoPassword: String? = null

    /**
     * parseAlert sets it from JSON "category" == 0, a server field unrelated to mCategory. The
     * Parcel encodes it inverted, writing 0 for true.
     */
    @ColumnInfo(name = "ismy")
    var mIsMy = true // 是否为私有消息 TRUE:私有 FALSE:公有

    /**
     * Built by generateId as "<mCategory>_<mDid>_<mTime>". It keeps its initial value until that
     * call, and parseAlert calls generateId last so the key reflects the final category.
     */
    @NonNull
    @ColumnInfo(name = "mid")
    @PrimaryKey
    var mId: String = "" // 消息的唯一ID

    /**
     * Raw server "message". parseAlert copies it only for the face, fall detection, human track,
     * baby temperature/humidity and MIMO subtypes. faceCount and the baby branch of parseAlert
     * read it as a JSON object.
     */
    @ColumnInfo(name = "content")
    var message: String? = null

    /**
     * Set by parseAlert and recomputed by getIsFaceAlert. Unlike the other ignored fields, it is
     * written to and read back from the Parcel.
     */
    @Ignore
    var isFaceAlert = false

    /**
     * Server-side event "id". It is exposed through getAlertId, logged as event_id by getLogMap,
     * and compared by equals and simpleEquals.
     */
    @ColumnInfo(name = "alert_id")
    var alert_id: String? = ""

    @ColumnInfo(name = "push_type")
    var pushType = 0

    /**
     * Copied from "alarm_expire_day" and carried through the Parcel; no method in this class reads
     * it.
     */
    @ColumnInfo(name = "alarm_expire_day")
    var alarm_expire_day = 0

    /**
     * The source key depends on region: "alarm_expire_time" on the China server, "expire_time"
     * elsewhere. Call alerts overwrite it with a locally computed time. Outside China,
     * generateExpireTime copies it into mImageExpireTime and isExpire compares the clock against
     * it directly.
     */
    @ColumnInfo(name = "alarm_expire_time")
    var alarm_expire_time = 0L

    @ColumnInfo(name = "play_time")
    var play_time = 0

    /**
     * Raw comma-separated list from "three_type". parseAlert derives three_type_size and the four
     * flags from it, so an Alert built by hand needs all of them set together.
     */
    @ColumnInfo(name = "three_type")
    var three_type: String = ""

    /**
     * Number of comma-separated tokens in three_type, left at 0 when three_type is empty.
     */
    @ColumnInfo(name = "three_type_size")
    var three_type_size = 0

    /**
     * 1 when three_type contains the character "1", else 0; the next three fields do the same for
     * "2", "3" and "4".
     */
    @ColumnInfo(name = "three_type_1")
    var three_type_1 = 0

    @ColumnInfo(name = "three_type_2")
    var three_type_2 = 0

    @ColumnInfo(name = "three_type_3")
    var three_type_3 = 0

    @ColumnInfo(name = "three_type_4")
    var three_type_4 = 0

    /**
     * These accessor pairs implement the AlertItem contract over the three_type fields. Each
     * setter changes only its own field and does not re-derive the size or the flags.
     */
    override fun getThreeType(): String
        = three_type
    override fun setThreeType(value: String) {
            three_type = value
        }

    override fun getThreeTypeSize(): Int
        = three_type_size
    override fun setThreeTypeSize(value: Int) {
            three_type_size = value
        }

    override fun getThreeType1(): Int
        = three_type_1
    override fun setThreeType1(value: Int) {
            three_type_1 = value
        }

    override fun getThreeType2(): Int
        = three_type_2
    override fun setThreeType2(value: Int) {
            three_type_2 = value
        }

    override fun getThreeType3(): Int
        = three_type_3
    override fun setThreeType3(value: Int) {
            three_type_3 = value
        }

    override fun getThreeType4(): Int
        = three_type_4
    override fun setThreeType4(value: Int) {
            three_type_4 = value
        }

    /**
     * Exposes the Room primary key built by generateId.
     */
    override fun alertMid(): String {
        return mId
    }

    /**
     * Server "alert_category", which parseAlert fills with a fallback of empty text;
     * getAlertCategoryByScore also turns null into empty text.
     */
    @ColumnInfo(name = "alert_category")
    var alert_category: String? = null

    @ColumnInfo(name = "status")
    var status = 0

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * Compares the identity fields, URLs, passwords, message, alert_id and expiry, but not the
     * clicked, deleted or download state. An alert whose progress changes therefore still equals
     * its earlier copy.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true

        // Requires an exact class match, so an instance of a subclass never equals an Alert.
        if (obj == null || javaClass != obj.javaClass) return false

        val info = obj as Alert
        if (mId != info.mId) return false
        if (mVideoUrl != info.mVideoUrl) return false
        if (mImageUrl != info.mImageUrl) return false
        if (videoPassword != info.videoPassword) return false
        if (photoPassword != info.photoPassword) return false
        if (mCategory != info.mCategory) return false
        if (mUid != info.mUid) return false
        if (mDid != info.mDid) return false
        if (mTime != info.mTime) return false
        if (message != info.message) return false
        if (alert_id != info.alert_id) return false
        return mImageExpireTime == info.mImageExpireTime
    }


    /**
     * Copied from "duration" with fallback 0; call_start_time below comes from the JSON key
     * "callStartTime".
     */
    @ColumnInfo(name = "duration")
    var duration = 0

    @ColumnInfo(name = "call_start_time")
    var call_start_time = 0L  //呼叫开始时间


    //是否为视频警告(含无视频url的视频类别)
    val isAlertVideoInfo: Boolean
        get() {
            // Returns true as soon as mVideoUrl is non-empty. Without a URL it falls back to the
            // category, so video categories still count when the server sent no URL. This fallback
            // list is wider than the one in getIsAlertVideo: it also accepts doorbell message, TX
            // video and fall-detection video.
            if (TextUtils.isEmpty(mVideoUrl)) {

                return if (mCategory == CATEGORY_MOVE_ALERT_VIDEO
                    || mCategory == CATEGORY_HUMAN_ALERT_VIDEO
                    || mCategory == CATEGORY_FACE_ALERT_VIDEO
                    || mCategory == CATEGORY_BABY_CRYING_ALERT_VIDEO
                    || mCategory == CATEGORY_GESTURE_ALERT_VIDEO
                    || mCategory == CATEGORY_MOVE_TRACE_ALERT_VIDEO
                    || mCategory == CATEGORY_YI_SHOOT_VIDEO
                    || mCategory == CATEGORY_ABNORMAL_SOUND_ALERT_VIDEO
                    || mCategory == CATEGORY_DOORBELL_PRESSED_VIDEO
                    || mCategory == CATEGORY_CAMERA_PIR_VIDEO
                    || mCategory == CATEGORY_DOORBELL_PRESSED_MESSAGE
                    || mCategory == CATEGORY_TX_VIDEO
                    || mCategory == CATEGORY_BEAR_VIDEO
                    || mCategory == CATEGORY_FALL_DETECTION_VIDEO
                    || mCategory == CATEGORY_CUSTOM_VIDEO
                    || mCategory == CATEGORY_PACKAGE_VIDEO

                ) {
                    true
                } else {
                    false
                }
            }
            return true
        }

    /**
     * Returns true only for the doorbell, face and face-recognition categories, and only when the
     * first thumbnail URL contains ".yitar" or ".tar". The result is cached in isFaceAlert.
     * parseAlert runs the same test over four of these six categories, leaving out the face and
     * face-recognition message ones, so calling this can switch the flag on for them.
     */
    override fun getIsFaceAlert(): Boolean {
        var isFaceAlert = false
        if ((mCategory == CATEGORY_DOORBELL_PRESSED_VIDEO)
            || (mCategory == CATEGORY_DOORBELL_PRESSED_MESSAGE)
            || (mCategory == CATEGORY_FACE_ALERT_VIDEO)
            || (mCategory == CATEGORY_FACE_ALERT_MESSAGE)
            || (mCategory == CATEGORY_FACE_RECOGNITION_VIDEO)
            || (mCategory == CATEGORY_FACE_RECOGNITION_MESSAGE)
        ) {
            // A null pair from getVideoThumbnailUrlPassword means there is no thumbnail, so the
            // flag stays false.
            val firstUrl = videoThumbnailUrlPassword?.first
            if (!TextUtils.isEmpty(firstUrl)
                && (firstUrl!!.contains(".yitar") || firstUrl.contains(".tar"))
            ) {
                isFaceAlert = true
            }
        }
        this.isFaceAlert = isFaceAlert
        return isFaceAlert
    }

    /**
     * Any non-zero value marks the event as AI-sourced, which is what isFromAI reads.
     */
    @ColumnInfo(name = "event_source")
    var event_source = 0

    @ColumnInfo(name = "event_desc")
    var event_desc: String? = null

    @ColumnInfo(name = "portion")
    var portion = 0

    /**
     * parseAlert fills this and the next two fields with fallbacks "-1", "0" and "0" when the keys
     * are absent.
     */
    @ColumnInfo(name = "ai_alert_level")
    var aiAlertLevel: String? = null

    @ColumnInfo(name = "incorrect_desc")
    var incorrectDesc: String? = null

    @ColumnInfo(name = "no_risk")
    var noRisk: String? = null

    /**
     * Server "alarm_type", fallback 1, which isHighlight tests for 3. It is not stored or
     * parcelled, so alerts read back from Room or a Parcel hold 1.
     */
    @Ignore
    var alarmType: Int = 1

    @Ignore
    var isFakeAI = false

    /**
     * Wall-clock time of the last approved panorama download start. The initial -1 makes the first
     * comparison against the 15000 ms window pass. It is held only in memory.
     */
    @Ignore
    var latestStartDownloadTimestamp = -1L


    // 生成过期时间
    fun generateExpireTime() {
        // On the China server the expiry is now plus URL_EXPIRE_MINUTE - 1 minutes: with 10, that
        // is 9 × 60000 = 540000 ms from now. Elsewhere it copies alarm_expire_time, so it must run
        // only after that field is final, as parseAlert ensures.
        if (CountryManager.isChinaServer()) {
            mImageExpireTime =
                System.currentTimeMillis() + (URL_EXPIRE_MINUTE - 1) * 60000
        } else {
            mImageExpireTime = alarm_expire_time
        }
    }

    // id由警告的 种类（category）、警告的时间、设备（DID）一起组成
    fun generateId() {
        // With mCategory 2, mDid "d1" and mTime 1000, the id is "2_d1_1000". A null mDid is
        // concatenated as the text "null". Because the category is part of the key, changing how
        // parseAlert derives categories changes the keys of newly parsed alerts.
        mId = mCategory.toString() + "_" + mDid + "_" + mTime
    }

    //报警的一级类型
    override fun getAlertCategory(): Int
        = mCategory

    // 报警美摄标记的类型
    override fun getAlertCategoryByScore(): String
        = alert_category ?: ""

    // 报警的唯一ID
    override fun getAlertId(): String?
        = alert_id

    /**
     * Always returns empty text.
     */
    override fun getAlertMiKey(): String
        = ""

    // 报警类型，等同于yi_type
    override fun getAlertMiType(): String
        = mYiType.toString()

    // 报警的时间
    override fun getAlertTime(): Long
        = mTime


    /**
     * Applies a non-null assertion to mVideoUrl, so mVideoUrl must be set before this is called.
     */
    override fun getAlertVideoUrl(): String
        = mVideoUrl!!

    override fun getAlertYiSubType(): Int
        = mYiSubType

    override fun getAlertYiType(): Int
        = mYiType

    //返回报警类别对应的文字资源Id和图片资源Id
    override fun getTextImageResByCategory(yiCategory: Int): IntArray {
        // Motion text and icon are the defaults, so any category not listed, unknown included,
        // renders as motion. It reads the argument, not this alert's mCategory.
        var textStrId = R.string.alert_type_motion
        var imageId = R.drawable.ic_alert_motion

        when (yiCategory) {
            CATEGORY_MOVE_ALERT_MESSAGE, CATEGORY_MOVE_ALERT_VIDEO, CATEGORY_MOVE_TRACE_ALERT_MESSAGE, CATEGORY_MOVE_TRACE_ALERT_VIDEO -> {
                textStrId = R.string.alert_type_motion
                imageId = R.drawable.ic_alert_motion
            }
            CATEGORY_HUMAN_ALERT_MESSAGE, CATEGORY_HUMAN_ALERT_VIDEO -> {
                textStrId = R.string.alert_title_human
                imageId = R.drawable.ic_alert_human
            }
            CATEGORY_FACE_ALERT_MESSAGE, CATEGORY_FACE_ALERT_VIDEO -> {
                textStrId = R.string.alert_type_face
                imageId = R.drawable.ic_alert_face
            }
            CATEGORY_FACE_RECOGNITION_VIDEO, CATEGORY_FACE_RECOGNITION_MESSAGE -> {
                textStrId = R.string.alert_type_face
                imageId = R.drawable.ic_alert_pir
            }
            CATEGORY_BABY_WEILAN_MESSAGE, CATEGORY_BABY_WEILAN_VIDEO -> {
                textStrId = R.string.alert_title_baby_weilan
                imageId = R.drawable.ic_alert_baby
            }
            CATEGORY_BABY_HUXI_VIDEO, CATEGORY_BABY_HUXI_MESSAGE -> {
                textStrId = R.string.alert_title_baby_huxi
                imageId = R.drawable.ic_alert_baby
            }
            CATEGORY_VEHICLE_MESSAGE, CATEGORY_VEHICLE_VIDEO -> {
                textStrId = R.string.alert_title_vehicle
                imageId = R.drawable.ic_alert_vehicle
            }
            CATEGORY_PET_VIDEO, CATEGORY_PET_MESSAGE -> {
                textStrId = R.string.alert_title_pet
                imageId = R.drawable.ic_alert_pet
            }
            CATEGORY_FALL_DETECTION_MESSAGE, CATEGORY_FALL_DETECTION_VIDEO -> {
                textStrId = R.string.alert_title_fall
                imageId = R.drawable.ic_alert_fall
            }
            CATEGORY_BABY_CRYING_ALERT_MESSAGE, CATEGORY_BABY_CRYING_ALERT_VIDEO -> {
                textStrId = R.string.alert_title_baby_crying
                imageId = R.drawable.ic_alert_baby_crying
            }
            CATEGORY_GESTURE_ALERT_MESSAGE, CATEGORY_GESTURE_ALERT_VIDEO -> {
                textStrId = R.string.alert_title_gesture
                imageId = R.drawable.ic_alert_gesture_clicked
            }
            CATEGORY_YI_TAKE_PHOTO_PICTURE, CATEGORY_YI_TAKE_PHOTO_MESSAGE -> {
                textStrId = R.string.alert_title_take_photo
                imageId = R.drawable.ic_alert_take_photo_clicked
            }
            CATEGORY_YI_SHOOT_VIDEO, CATEGORY_YI_SHOOT_MESSAGE -> {
                textStrId = R.string.alert_title_shoot
                imageId = R.drawable.ic_alert_shoot_clicked
            }
            CATEGORY_ABNORMAL_SOUND_ALERT_MESSAGE, CATEGORY_ABNORMAL_SOUND_ALERT_VIDEO -> {
                textStrId = R.string.alert_title_abnormal_sound
                imageId = R.drawable.ic_alert_abnormal_sound
            }
            CATEGORY_CAMERA_PIR_MASSAGE, CATEGORY_CAMERA_PIR_VIDEO -> {
                textStrId = R.string.alert_type_camera_pir
                imageId = R.drawable.ic_alert_pir
            }
            CATEGORY_DOOR_SENSOR_OPEN -> {
                textStrId = R.string.alert_type_door_open
                imageId = R.drawable.ic_alert_door_open
            }
            CATEGORY_DOOR_SENSOR_CLOSE -> {
                textStrId = R.string.alert_type_door_close
                imageId = R.drawable.ic_alert_door_close
            }
            CATEGORY_PIR -> {
                textStrId = R.string.alert_type_pir
                imageId = R.drawable.ic_alert_pir
            }
            CATEGORY_G_SENSOR -> {
                textStrId = R.string.alert_type_g_sensor
                imageId = R.drawable.ic_alert_g_sensor
            }
            CATEGORY_BABY_TEMPERATURE -> {
                textStrId = R.string.alert_type_temperature
                imageId = R.drawable.ic_alert_temperature
            }
            CATEGORY_BABY_HUMIDITY -> {
                textStrId = R.string.alert_type_humidity
                imageId = R.drawable.ic_alert_humidity
            }
            CATEGORY_HUMAN_TRACK_VIDEO, CATEGORY_HUMAN_TRACK_MESSAGE -> {
                textStrId = R.string.alert_title_human_track
                imageId = R.drawable.ic_alert_human_track
            }
            CATEGORY_DOORBELL_PRESSED_VIDEO, CATEGORY_DOORBELL_PRESSED_MESSAGE -> {
                textStrId = R.string.alert_title_doorbell
                imageId = R.drawable.ic_alert_doorbell
            }
            CATEGORY_CANCEL_DOORBELL -> {
                textStrId = R.string.alert_title_cancel_doorbell
                imageId = R.drawable.ic_alert_doorbell
            }
            CATEGORY_PACKAGE_VIDEO, CATEGORY_PACKAGE_MESSAGE -> {
                textStrId = R.string.alert_title_package
                imageId = R.drawable.ic_alert_package
            }
            CATEGORY_BIRD -> {
                textStrId = R.string.alert_title_bird
                imageId = R.drawable.ic_alert_bird
            }
            CATEGORY_BEAR_VIDEO, CATEGORY_BEAR_MESSAGE -> {
                textStrId = R.string.alert_title_bear
                imageId = R.drawable.ic_alert_bear
            }
            CATEGORY_CUSTOM_VIDEO, CATEGORY_CUSTOM_MESSAGE -> {
                textStrId = R.string.alert_title_custom
                imageId = R.drawable.ic_alert_custom
            }
        }
        // Index 0 holds the string resource and index 1 the drawable.
        return intArrayOf(textStrId, imageId)
    }

    // 返回 - 警告发生的摄像头的设备did
    override fun getDeviceDid(): String?
        = mDid

    // 返回 警告的发生的摄像头的uid
    override fun getDeviceUid(): String?
        = mUid

    // 获取图片url list
    override fun getItemImageUrl(): String? {
        return mImageUrl
    }

    override fun getItemPushType(): Int
        = pushType

    //获取当前的文案
    override fun getMessageItemSmg(): Int
        = when {
            // Covers fewer categories than getTextImageResByCategory. Human track, vehicle, pet,
            // bear, package, custom, fall, bird and the baby weilan/huxi categories all reach the
            // else branch and get the motion text.
            mCategory == CATEGORY_MOVE_ALERT_MESSAGE
                    || mCategory == CATEGORY_MOVE_ALERT_VIDEO -> R.string.alert_type_motion
            mCategory == CATEGORY_BABY_CRYING_ALERT_MESSAGE
                    || mCategory == CATEGORY_BABY_CRYING_ALERT_VIDEO -> R.string.alert_type_baby_crying
            mCategory == CATEGORY_HUMAN_ALERT_MESSAGE
                    || mCategory == CATEGORY_HUMAN_ALERT_VIDEO -> R.string.alert_type_human
            mCategory == CATEGORY_GESTURE_ALERT_MESSAGE
                    || mCategory == CATEGORY_GESTURE_ALERT_VIDEO -> R.string.alert_type_gesture
            mCategory == CATEGORY_MOVE_TRACE_ALERT_MESSAGE
                    || mCategory == CATEGORY_MOVE_TRACE_ALERT_VIDEO -> R.string.alert_type_move_trace
            mCategory == CATEGORY_ABNORMAL_SOUND_ALERT_MESSAGE
                    || mCategory == CATEGORY_ABNORMAL_SOUND_ALERT_VIDEO -> R.string.alert_type_abnormal_sound
            mCategory == CATEGORY_YI_TAKE_PHOTO_MESSAGE
                    || mCategory == CATEGORY_YI_TAKE_PHOTO_PICTURE -> R.string.alert_type_take_photo
            mCategory == CATEGORY_YI_SHOOT_MESSAGE
                    || mCategory == CATEGORY_YI_SHOOT_VIDEO -> R.string.alert_type_shoot
            mCategory == CATEGORY_FACE_ALERT_MESSAGE
                    || mCategory == CATEGORY_FACE_ALERT_VIDEO
                    || mCategory == CATEGORY_FACE_RECOGNITION_VIDEO
                    || mCategory == CATEGORY_FACE_RECOGNITION_MESSAGE -> R.string.alert_type_face
            mCategory == CATEGORY_CAMERA_PIR_MASSAGE
                    || mCategory == CATEGORY_CAMERA_PIR_VIDEO -> R.string.alert_type_camera_pir
            mCategory == CATEGORY_DOORBELL_PRESSED_MESSAGE
                    || mCategory == CATEGORY_DOORBELL_PRESSED_VIDEO -> R.string.alert_type_doorbell
            mCategory == CATEGORY_DOOR_SENSOR_OPEN -> R.string.alert_type_door_open
            mCategory == CATEGORY_DOOR_SENSOR_CLOSE -> R.string.alert_type_door_close
            mCategory == CATEGORY_PIR -> R.string.alert_type_pir
            mCategory == CATEGORY_G_SENSOR -> R.string.alert_type_g_sensor
            mCategory == CATEGORY_BABY_TEMPERATURE -> R.string.alert_type_temperature
            mCategory == CATEGORY_BABY_HUMIDITY -> R.string.alert_type_humidity

            else -> R.string.alert_type_motion
        }

    //获取当左侧视频图标的显示
    override fun getMessageTypeAlertImgVisible(): Int
        = if (alertCategory == CATEGORY_MOVE_ALERT_VIDEO
            || alertCategory == CATEGORY_HUMAN_ALERT_VIDEO
            || alertCategory == CATEGORY_BABY_CRYING_ALERT_VIDEO
            || alertCategory == CATEGORY_GESTURE_ALERT_VIDEO
            || alertCategory == CATEGORY_MOVE_TRACE_ALERT_VIDEO
            || alertCategory == CATEGORY_YI_TAKE_PHOTO_PICTURE
            || alertCategory == CATEGORY_YI_SHOOT_VIDEO
            || alertCategory == CATEGORY_ABNORMAL_SOUND_ALERT_VIDEO
            || alertCategory == CATEGORY_FACE_ALERT_VIDEO
            || alertCategory == CATEGORY_DOORBELL_PRESSED_VIDEO
            || alertCategory == CATEGORY_CAMERA_PIR_VIDEO
        ) {
            View.VISIBLE
        } else if (alertCategory == CATEGORY_MOVE_ALERT_MESSAGE
            || alertCategory == CATEGORY_HUMAN_ALERT_MESSAGE
            || alertCategory == CATEGORY_BABY_CRYING_ALERT_MESSAGE
            || alertCategory == CATEGORY_GESTURE_ALERT_MESSAGE
            || alertCategory == CATEGORY_MOVE_TRACE_ALERT_MESSAGE
            || alertCategory == CATEGORY_YI_TAKE_PHOTO_MESSAGE
            || alertCategory == CATEGORY_YI_SHOOT_MESSAGE
            || alertCategory == CATEGORY_ABNORMAL_SOUND_ALERT_MESSAGE
            || alertCategory == CATEGORY_FACE_ALERT_MESSAGE
            || alertCategory == CATEGORY_DOORBELL_PRESSED_MESSAGE
            || alertCategory == CATEGORY_CAMERA_PIR_MASSAGE
        ) {
            View.GONE
        } else {
            // Video categories and the photo picture category show the icon, and the message
            // variants in the list above hide it. Every category in neither list, including
            // unknown and newer ones such as bear or package, lands here and shows it.
            View.VISIBLE
        }

    // 左边图片对应的类型小图标
    override fun getMessageTypeAlertImg(): Int
    {
        // Picks the clicked or unclicked drawable by isClick(). Face alerts use the same drawable
        // in both states, and unlisted categories fall back to the motion icon.
        return when (alertCategory) {
            CATEGORY_MOVE_ALERT_VIDEO, CATEGORY_MOVE_ALERT_MESSAGE,
            CATEGORY_MOVE_TRACE_ALERT_VIDEO, CATEGORY_MOVE_TRACE_ALERT_MESSAGE -> if (!isClick) {
                R.drawable.ic_alert_motion
            } else {
                R.drawable.ic_alert_motion_clicked
            }

            CATEGORY_HUMAN_ALERT_VIDEO, CATEGORY_HUMAN_ALERT_MESSAGE -> if (!isClick) {
                R.drawable.ic_alert_human
            } else {
                R.drawable.ic_alert_human_clicked
            }

            CATEGORY_BABY_CRYING_ALERT_VIDEO, CATEGORY_BABY_CRYING_ALERT_MESSAGE -> if (!isClick) {
                R.drawable.ic_alert_baby_crying
            } else {
                R.drawable.ic_alert_baby_crying_clicked
            }

            CATEGORY_GESTURE_ALERT_VIDEO, CATEGORY_GESTURE_ALERT_MESSAGE -> if (!isClick) {
                R.drawable.ic_alert_gesture
            } else {
                R.drawable.ic_alert_gesture_clicked
            }

            CATEGORY_MOVE_TRACE_ALERT_VIDEO, CATEGORY_MOVE_TRACE_ALERT_MESSAGE -> if (!isClick) {
                R.drawable.ic_alert_move_trace
            } else {
                R.drawable.ic_alert_move_trace_clicked
            }

            CATEGORY_YI_TAKE_PHOTO_MESSAGE, CATEGORY_YI_TAKE_PHOTO_PICTURE -> if (!isClick) {
                R.drawable.ic_alert_take_photo
            } else {
                R.drawable.ic_alert_take_photo_clicked
            }

            CATEGORY_YI_SHOOT_VIDEO, CATEGORY_YI_SHOOT_MESSAGE -> if (!isClick) {
                R.drawable.ic_alert_shoot
            } else {
                R.drawable.ic_alert_shoot_clicked
            }

            CATEGORY_ABNORMAL_SOUND_ALERT_VIDEO, CATEGORY_ABNORMAL_SOUND_ALERT_MESSAGE -> if (!isClick) {
                R.drawable.ic_alert_abnormal_sound
            } else {
                R.drawable.ic_alert_abnormal_sound_clicked
            }

            CATEGORY_CAMERA_PIR_VIDEO, CATEGORY_CAMERA_PIR_MASSAGE -> if (!isClick) {
                R.drawable.ic_alert_pir
            } else {
                R.drawable.ic_alert_pir_clicked
            }

            CATEGORY_FACE_ALERT_VIDEO, CATEGORY_FACE_ALERT_MESSAGE -> if (!isClick) {
                R.drawable.ic_alert_face
            } else {
                R.drawable.ic_alert_face
            }

            else -> {
                R.drawable.ic_alert_motion
            }
        }
    }

    override fun getVideoPsd(): String?
        = videoPassword

    override fun getVideoDownloadTaskProgress(): Int
        = mDownloadTaskProgress
    override fun setVideoDownloadTaskProgress(value: Int) {
            mDownloadTaskProgress = value
        }


    /**
     * The directory is "ivCache/<date folder that DateUtil.formatToEventDateStyle derives from
     * mTime>" and the file is "<mDid>_<mTime>.png". The video, multi-face, face, indexed-image and
     * original-thumbnail paths share this directory and name stem. So all files of one alert sit
     * together and can be rebuilt from mDid and mTime alone.
     */
    override fun getVideoThumbnailLocalPath(context: Context): String? {
        return FileUtils.buildFilePath(
            context, CACHE_DIR_STR + File.separator + DateUtil.formatToEventDateStyle(
                mTime
            ), mDid + "_" + mTime + ".png"
        )
    }

    // 生成警告下载视频的本地路径
    override fun getVideoLocalPath(context: Context): String? {
        // The video counterpart of the thumbnail path: same directory and stem, with an .mp4
        // extension.
        return FileUtils.buildFilePath(
            context, CACHE_DIR_STR + File.separator + DateUtil.formatToEventDateStyle(
                mTime
            ), mDid + "_" + mTime + ".mp4"
        )
    }

    /**
     * Same stem with the suffix "_all.png" in the same date directory.
     */
    override fun getVideoMultiFaceThumbnailLocalPath(context: Context): String? {
        return FileUtils.buildFilePath(
            context, CACHE_DIR_STR + File.separator + DateUtil.formatToEventDateStyle(
                mTime
            ), mDid + "_" + mTime + "_all.png"
        )
    }

    fun getVideoFaceThumbnailLocalPath(context: Context): String? {
        // Unlike its siblings, this adds a subdirectory "<mDid>_<mTime>" inside the date folder
        // and uses the fixed file name "origin.jpg" there.
        return FileUtils.buildFilePath(
            context,
            CACHE_DIR_STR + File.separator + DateUtil.formatToEventDateStyle(mTime)
                    + File.separator + mDid + "_" + mTime,
            "origin.jpg"
        )
    }

    //给定index参数、获取多图报警的图片存放本地地址
    fun getMultiImageLocalPathByIndex(context: Context, nImageIndex: Int): String? {
        // The index is appended after the stem: index 2 with mDid "d1" and mTime 1000 gives
        // "d1_1000_2.png". The caller chooses the index; nothing here checks it against the URL
        // list.
        return FileUtils.buildFilePath(
            context,
            CACHE_DIR_STR + File.separator + DateUtil.formatToEventDateStyle(mTime),
            mDid + "_" + mTime + "_" + nImageIndex + ".png"
        )
    }

    //获取多图报警的url和密码对
    //当是一图类型的报警时，返回null值
    val multiImageUrlPasswords: List<Pair<String, String>>?
        get() {
            // Both strings are split on commas with trailing empty pieces dropped. The result is
            // null when either string is empty.
            var urlPwdList: MutableList<Pair<String, String>>? = null
            if (!TextUtils.isEmpty(mImageUrl) && !TextUtils.isEmpty(
                    photoPassword
                )
            ) {
                val urlNames = mImageUrl!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val passwords =
                    photoPassword!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()

                // Photo alerts (CATEGORY_YI_TAKE_PHOTO_PICTURE) take every URL from index 0, as
                // long as there are at least as many passwords: "a,b" with "p,q,r" gives
                // (a,p),(b,q).
                if (mCategory == CATEGORY_YI_TAKE_PHOTO_PICTURE && passwords.size >= urlNames.size) {
                    urlPwdList = ArrayList<Pair<String, String>>()
                    for (idx in urlNames.indices) {
                        urlPwdList.add(Pair(urlNames[idx], passwords[idx]))
                    }
                    return urlPwdList
                }

                // Other categories need exactly matching counts and at least two URLs, and they
                // skip index 0, the thumbnail entry. "a,b,c" with "p,q,r" gives (b,q),(c,r), while
                // a single URL or counts of 3 and 2 give null.
                if (urlNames.size == passwords.size && urlNames.size > 1) {
                    urlPwdList = ArrayList<Pair<String, String>>()
                    for (index in 1 until urlNames.size) {
                        urlPwdList.add(Pair(urlNames[index], passwords[index]))
                    }
                }
            }
            return urlPwdList
        }

    // 缩略图(多图时取第一张)的url和密码
    override fun getVideoThumbnailUrlPassword(): Pair<String, String>?
        {
            // A URL without commas is returned whole, with photoPassword asserted non-null.
            if (!TextUtils.isEmpty(mImageUrl)) {
                if (!mImageUrl!!.contains(",")) {
                    return Pair(mImageUrl!!, photoPassword!!)
                }
                // With several URLs, the first entry of each list is used, but only if
                // photoPassword also contains a comma. "a,b" with "p" returns null, as does an
                // empty mImageUrl.
                if (mImageUrl!!.contains(",") && !TextUtils.isEmpty(photoPassword)) {
                    if (photoPassword!!.contains(",")) {
                        val urlNames = mImageUrl!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        val passwords =
                            photoPassword!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        return Pair(urlNames[0], passwords[0])
                    }
                }
            }
            return null
        }

    /**
     * Combines a subset of the fields equals compares (alert_id and mImageExpireTime are left out)
     * with the usual 31 multiplier. Alerts that are equal therefore always hash alike.
     */
    override fun hashCode(): Int {
        var result = mCategory
        result = 31 * result + if (mUid != null) mUid.hashCode() else 0
        result = 31 * result + if (mDid != null) mDid.hashCode() else 0
        result = 31 * result + mTime.hashCode()
        result = 31 * result + if (mVideoUrl != null) mVideoUrl.hashCode() else 0
        result = 31 * result + if (mImageUrl != null) mImageUrl.hashCode() else 0
        result = 31 * result + if (videoPassword != null) videoPassword.hashCode() else 0
        result = 31 * result + if (photoPassword != null) photoPassword.hashCode() else 0
        result = 31 * result + mId.hashCode()
        result = 31 * result + if (message != null) message.hashCode() else 0
        return result
    }


    /**
     * Same idea as isAlertVideoInfo with a shorter fallback list. Without a URL, doorbell message,
     * TX video and fall-detection video do not count here.
     */
    override fun getIsAlertVideo(): Boolean {
        if (TextUtils.isEmpty(mVideoUrl)) {
            return if (mCategory == CATEGORY_MOVE_ALERT_VIDEO
                || mCategory == CATEGORY_HUMAN_ALERT_VIDEO
                || mCategory == CATEGORY_FACE_ALERT_VIDEO
                || mCategory == CATEGORY_BABY_CRYING_ALERT_VIDEO
                || mCategory == CATEGORY_GESTURE_ALERT_VIDEO
                || mCategory == CATEGORY_MOVE_TRACE_ALERT_VIDEO
                || mCategory == CATEGORY_YI_SHOOT_VIDEO
                || mCategory == CATEGORY_ABNORMAL_SOUND_ALERT_VIDEO
                || mCategory == CATEGORY_DOORBELL_PRESSED_VIDEO
                || mCategory == CATEGORY_CAMERA_PIR_VIDEO
                || mCategory == CATEGORY_BEAR_VIDEO
                || mCategory == CATEGORY_CUSTOM_VIDEO
                || mCategory == CATEGORY_PACKAGE_VIDEO
            ) {
                true
            } else false
        }
        return true
    }

    /**
     * Reads only mYiSubType, so it gives its answer before mCategory is assigned; parseAlert calls
     * it at that point.
     */
    override fun isCallAlert(): Boolean
        = mYiSubType == YI_SUBTYPE_CAMERA_CALL

    val isCanStartDownloadPanorama: Boolean
        get() {
            // This getter has a side effect: each true result stamps latestStartDownloadTimestamp.
            // It refuses after success and allows every read in the default state. In the
            // updating, downloading or failure states it allows again only once more than 15000 ms
            // have passed since the last approval. Example: approved at t and read again at
            // t+10000 while downloading gives false; at t+16000 it gives true.
            var flag = false

            if ((mDownloadTaskProgress != DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_SUCCEED
                        && (mDownloadTaskProgress == DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_DEFAULT
                        || (System.currentTimeMillis() - latestStartDownloadTimestamp) > 15000))
            ) {
                flag = true
                latestStartDownloadTimestamp = System.currentTimeMillis()
            }
            return flag
        }

    /**
     * Failure counts like the default, so a failed download can start again at once. Updating,
     * downloading and succeed all block a new start.
     */
    override fun isCanStartDownloadVideo(): Boolean
        = mDownloadTaskProgress == DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_DEFAULT || mDownloadTaskProgress == DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_FAILURE

    override fun isClick(): Boolean
        = mIsClicked == 1

    /**
     * Stores the value as given; isClick treats only 1 as clicked.
     */
    override fun setClicked(status: Int) {
        mIsClicked = status
    }

    //比较两个警告是否相等：时间、设备、类型与子类型相同，且类别相同或属于同一组
    override fun isEqual(item: AlertItem?): Boolean {
        // Null never matches. Before categories are compared, time, device uid, device did, Yi
        // type and subtype must all be equal.
        if (item == null) return false

        if (mTime != item.alertTime || mUid != item.deviceUid || mDid != item.deviceDid || mYiType != item.alertYiType || mYiSubType != item.alertYiSubType) {
            return false
        }

        val category1 = mCategory
        val category2 = item.alertCategory

        /* 比较两个警告某些是否子类是否在一个父类中 */
        if (mCategory != category2) {
            // Different categories still match when both are the message and video variants of one
            // group, for instance motion message 1 against motion video 2. Only the nine groups
            // below are paired. A face-recognition message against its video, or a doorbell pair,
            // returns false.
            if (category1 == CATEGORY_MOVE_ALERT_MESSAGE || category1 == CATEGORY_MOVE_ALERT_VIDEO
            ) {
                if (category2 == CATEGORY_MOVE_ALERT_MESSAGE || category2 == CATEGORY_MOVE_ALERT_VIDEO
                ) {
                    return true
                }
            }

            if (category1 == CATEGORY_HUMAN_ALERT_MESSAGE || category1 == CATEGORY_HUMAN_ALERT_VIDEO
            ) {
                if (category2 == CATEGORY_HUMAN_ALERT_MESSAGE || category2 == CATEGORY_HUMAN_ALERT_VIDEO
                ) {
                    return true
                }
            }

            if (category1 == CATEGORY_BABY_CRYING_ALERT_MESSAGE || category1 == CATEGORY_BABY_CRYING_ALERT_VIDEO
            ) {
                if (category2 == CATEGORY_BABY_CRYING_ALERT_MESSAGE || category2 == CATEGORY_BABY_CRYING_ALERT_VIDEO
                ) {
                    return true
                }
            }

            if (category1 == CATEGORY_GESTURE_ALERT_MESSAGE || category1 == CATEGORY_GESTURE_ALERT_VIDEO
            ) {
                if (category2 == CATEGORY_GESTURE_ALERT_MESSAGE || category2 == CATEGORY_GESTURE_ALERT_VIDEO
                ) {
                    return true
                }
            }

            if (category1 == CATEGORY_FACE_ALERT_MESSAGE || category1 == CATEGORY_FACE_ALERT_VIDEO) {
                if (category2 == CATEGORY_FACE_ALERT_MESSAGE || category2 == CATEGORY_FACE_ALERT_VIDEO) {
                    return true
                }
            }

            if (category1 == CATEGORY_MOVE_TRACE_ALERT_MESSAGE || category1 == CATEGORY_MOVE_TRACE_ALERT_VIDEO
            ) {
                if (category2 == CATEGORY_MOVE_TRACE_ALERT_MESSAGE || category2 == CATEGORY_MOVE_TRACE_ALERT_VIDEO
                ) {
                    return true
                }
            }

            if (category1 == CATEGORY_YI_TAKE_PHOTO_PICTURE || category1 == CATEGORY_YI_TAKE_PHOTO_MESSAGE
            ) {
                if (category2 == CATEGORY_YI_TAKE_PHOTO_PICTURE || category2 == CATEGORY_YI_TAKE_PHOTO_MESSAGE
                ) {
                    return true
                }
            }

            if (category1 == CATEGORY_YI_SHOOT_MESSAGE || category1 == CATEGORY_YI_SHOOT_VIDEO) {
                if (category2 == CATEGORY_YI_SHOOT_MESSAGE || category2 == CATEGORY_YI_SHOOT_VIDEO) {
                    return true
                }
            }

            if (category1 == CATEGORY_ABNORMAL_SOUND_ALERT_MESSAGE || category1 == CATEGORY_ABNORMAL_SOUND_ALERT_VIDEO
            ) {
                if (category2 == CATEGORY_ABNORMAL_SOUND_ALERT_MESSAGE || category2 == CATEGORY_ABNORMAL_SOUND_ALERT_VIDEO
                ) {
                    return true
                }
            }

            return false
        }

        return true
    }

    override fun isExpire(): Boolean
        {
            // On the China server the alert counts as expired 10000 ms after mImageExpireTime. An
            // alert parsed at time T therefore expires at T + 540000 and reports expired after T +
            // 550000. Elsewhere it is expired once the clock passes alarm_expire_time, with no
            // grace period.
            val isChinaServer = CountryManager.isChinaServer()
            val now = System.currentTimeMillis()

            return if (isChinaServer) {
                now > mImageExpireTime + 10000
            } else {
                now > alarm_expire_time
            }
        }

    val isFallAlert: Boolean
        get() = mYiSubType == YI_SUBTYPE_FALL_DETECTION

    /**
     * Any non-zero event_source counts, whatever its value.
     */
    val isFromAI: Boolean
        get() = event_source != 0

    /**
     * Compares alarmType, which only parseAlert sets from the server.
     */
    val isHighlight: Boolean
        get() = alarmType == 3


    /**
     * Only the exact value "ts" counts.
     */
    override fun isM3u8(): Boolean
        = "ts" == fileType

    override fun isMyAlert(): Boolean
        = mIsMy

    //是否是人脸类警告
    fun getIsFaceType(): Boolean {
        // Tests the category only, without the thumbnail check that getIsFaceAlert adds.
        return mCategory == CATEGORY_FACE_ALERT_VIDEO
                || mCategory == CATEGORY_FACE_ALERT_MESSAGE
                || mCategory == CATEGORY_FACE_RECOGNITION_VIDEO
                || mCategory == CATEGORY_FACE_RECOGNITION_MESSAGE
                || mCategory == CATEGORY_DOORBELL_PRESSED_VIDEO
                || mCategory == CATEGORY_DOORBELL_PRESSED_MESSAGE
    }

    fun isSameAlertInfo(did: String, timestamp: Long): Boolean {
        AntsLog.d("Alert", "pushed device ID: $did pushed timestamp: $timestamp "
                + "alert info did: " + mDid + " alert info time: " + this.mTime)
        // Resolves the pushed uid to a device through DevicesManager and returns false if none is
        // found. Then the device's DID must equal mDid and the times must agree to the whole
        // second by integer division. So 1234567 and 1234999 ms both give 1234 and match, but
        // 1234999 and 1235000 do not.
        val deviceInfo = DevicesManager.getInstance().findByUid(did) ?: return false
        return mDid == deviceInfo.DID && (mTime / 1000 == timestamp / 1000)
    }


    /**
     * 业务上相等：alert_id 与 mId 都相等
     */
    fun simpleEquals(info: Alert): Boolean {
        // Looser than equals: only the server id and the primary key must agree.
        return alert_id == info.alert_id && mId.equals(info.mId)
    }

    /**
     * Used by parseAlert and Room; every field keeps its initializer until assigned.
     */
    constructor()

    constructor(parcelable: Parcel) {
        // Reads fields in exactly the order writeToParcel writes them. Adding or moving a field
        // needs the same change in both places, or every later read gets the wrong value. mId and
        // three_type are asserted non-null, which holds because writeToParcel takes them from
        // non-null properties.
        mCategory = parcelable.readInt()
        mUid = parcelable.readString()
        mTime = parcelable.readLong()
        mDid = parcelable.readString()
        mYiType = parcelable.readInt()
        mYiSubType = parcelable.readInt()
        fileType = parcelable.readString()
        mVideoUrl = parcelable.readString()
        mVideoUrl2 = parcelable.readString()
        mImageUrl = parcelable.readString()
        mImageExpireTime = parcelable.readLong()
        mIsClicked = parcelable.readInt()
        mIsDeleted = parcelable.readInt()
        mDownloadTaskProgress = parcelable.readInt()
        videoPassword = parcelable.readString()
        photoPassword = parcelable.readString()
        mId = parcelable.readString()!!

        // Inverted encoding: writeToParcel writes 0 when mIsMy is true, so 0 reads back as true.
        mIsMy = parcelable.readInt() == 0
        message = parcelable.readString()
        alert_id = parcelable.readString()
        isFaceAlert = parcelable.readInt() == 1
        pushType = parcelable.readInt()
        alarm_expire_day = parcelable.readInt()
        alarm_expire_time = parcelable.readLong()
        play_time = parcelable.readInt()
        three_type = parcelable.readString()!!
        three_type_size = parcelable.readInt()
        three_type_1 = parcelable.readInt()
        three_type_2 = parcelable.readInt()
        three_type_3 = parcelable.readInt()
        three_type_4 = parcelable.readInt()
        alert_category = parcelable.readString()
        status = parcelable.readInt()
        duration = parcelable.readInt()
        call_start_time = parcelable.readLong()
        event_source = parcelable.readInt()
        event_desc = parcelable.readString()
        portion = parcelable.readInt()
        aiAlertLevel = parcelable.readString()
        incorrectDesc = parcelable.readString()
        noRisk = parcelable.readString()

    }

    /**
     * Writes every stored column plus isFaceAlert. The other ignored fields, such as alarmType,
     * isChoose and latestStartDownloadTimestamp, are not written and come back at their defaults.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mCategory)
        parcel.writeString(mUid)
        parcel.writeLong(mTime)
        parcel.writeString(mDid)
        parcel.writeInt(mYiType)
        parcel.writeInt(mYiSubType)
        parcel.writeString(fileType)
        parcel.writeString(mVideoUrl)
        parcel.writeString(mVideoUrl2)
        parcel.writeString(mImageUrl)
        parcel.writeLong(mImageExpireTime)
        parcel.writeInt(mIsClicked)
        parcel.writeInt(mIsDeleted)
        parcel.writeInt(mDownloadTaskProgress)
        parcel.writeString(videoPassword)
        parcel.writeString(photoPassword)
        parcel.writeString(mId)
        parcel.writeInt(if (!mIsMy) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(alert_id)
        parcel.writeInt(if (isFaceAlert) 1 else 0)
        parcel.writeInt(pushType)
        parcel.writeInt(alarm_expire_day)
        parcel.writeLong(alarm_expire_time)
        parcel.writeInt(play_time)
        parcel.writeString(three_type)
        parcel.writeInt(three_type_size)
        parcel.writeInt(three_type_1)
        parcel.writeInt(three_type_2)
        parcel.writeInt(three_type_3)
        parcel.writeInt(three_type_4)
        parcel.writeString(alert_category)
        parcel.writeInt(status)
        parcel.writeInt(duration)
        parcel.writeLong(call_start_time)
        parcel.writeInt(event_source)
        parcel.writeString(event_desc)
        parcel.writeInt(portion)
        parcel.writeString(aiAlertLevel)
        parcel.writeString(incorrectDesc)
        parcel.writeString(noRisk)
    }

    override fun compareTo(another: Alert): Int {
        // Newer alerts sort first: a later mTime returns -1. Equal times give 0 whatever the other
        // fields hold, so a stable sort keeps such alerts in their existing order.
        return when {
            mTime > another.mTime -> -1
            mTime < another.mTime -> 1
            else -> 0
        }
    }

    // iv-cache 根目录
    fun getCacheRootPath(context: Context?): String? {
        // Appends "ivCache" directly to the string FileUtils.getCacheDir returns; the companion's
        // getCacheRootPath2 builds the same string for a non-null context.
        return FileUtils.getCacheDir(context) + CACHE_DIR_STR
    }

    //原始缩略图
    fun getVideoOriginalThumbnailLocalPath(context: Context): String? {
        return FileUtils.buildFilePath(
            context,
            CACHE_DIR_STR + File.separator + DateUtil.formatToEventDateStyle(mTime),
            "${mDid}_${mTime}_original.png"
        )

    }

    //计算警告时间距今的描述文字
    fun getDiffTime(context: Context): String {

        // Works in whole seconds since mTime and divides by 60, 60, 24, 30 and 12 in turn while
        // the quotient stays positive. So a month is taken as 30 days and a year as 12 such
        // months. Zero or negative elapsed time, such as a future mTime, gives the one-second
        // text.
        val now = System.currentTimeMillis()
        val granularity = intArrayOf(60, 60, 24, 30, 12)
        val wholePopulations = intArrayOf(
            R.string.diff_time_seconds,
            R.string.diff_time_minutes,
            R.string.diff_time_hours,
            R.string.diff_time_days,
            R.string.diff_time_months,
            R.string.diff_time_years
        )
        val lessThanOnePopulations = intArrayOf(
            R.string.diff_time_one_second,
            R.string.diff_time_one_minute,
            R.string.diff_time_one_hour,
            R.string.diff_time_one_day,
            R.string.diff_time_one_month,
            R.string.diff_time_one_year
        )
        var offset = (now - mTime) / 1000
        var divideCount = 0
        if (offset > 0) {
            for (period in 0..4) {
                val periodUnits = offset / granularity[period]
                // Stops at the first unit whose quotient would be zero. 45 s gives the seconds
                // text with "45". 150 s passes 150/60 = 2, then 2/60 = 0, and gives the minutes
                // text with "2". 90 s reaches 1, which is not greater than 1, so it gives the
                // singular one-minute text; truncation makes 119 s read the same.
                if (periodUnits <= 0) {
                    return if (offset > 1) {
                        StringFormatUtils.format3(context.getString(wholePopulations[divideCount]), offset.toString())
                    } else {
                        context.getString(lessThanOnePopulations[divideCount])
                    }
                }

                offset = periodUnits
                divideCount += 1
            }

            // Reached only after all five divisions, that is at least one 360-day year, when
            // divideCount is 5 and selects the years entry.
            return if (offset > 1) {
                StringFormatUtils.format3(context.getString(wholePopulations[divideCount]), offset.toString())
            } else {
                context.getString(lessThanOnePopulations[divideCount])
            }
        } else {
            return context.getString(R.string.diff_time_one_second)
        }

    }

    /**
     * 取人脸数
     */
    val faceCount: Int
        get() {
            // A null message gives 0. A message that is not a JSON object or fails to parse is
            // caught and also gives 0, and a missing "faceCount" key gives 0 through optInt.
            val msg = message ?: return 0
            try {
                val jsonObject = JSONTokener(msg).nextValue() as JSONObject
                return jsonObject.optInt("faceCount", 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }

    /**
     * 以日志形式输出警告详情
     */
    fun getLogMap(): HashMap<String, String> {
        // Keys are uid (holding the device did), event_id, time, type, sub_type and cloud_status.
        // Any exception is printed, and the map is returned with whatever was filled before it.
        val map = HashMap<String, String>()
        try {
            val did = deviceDid
            map["uid"] = did ?: ""
            map["event_id"] = alert_id ?: ""
            map["time"] = mTime.toString()
            map["type"] = "$mYiType"
            map["sub_type"] = "$mYiSubType"
            val cloudDeviceInfo = CloudManager.getInstance().findDeviceCloudInfo(did)
            val serviceLogInfo = CloudManager.getInstance().getAiServiceInfo(did)
            val services = JSONArray()

            // cloud_status is a JSON array of zero to two {type, loop} objects: the cloud plan
            // when the device is bound and in service, then the AI plan when it is in service.
            if (cloudDeviceInfo != null && cloudDeviceInfo.hasBind() && cloudDeviceInfo.isInService()) {
                val cloudService = JSONObject()
                cloudService.put("type", cloudDeviceInfo.businessType)
                cloudService.put("loop", cloudDeviceInfo.subtype)
                services.put(cloudService)
            }

            if (serviceLogInfo != null && serviceLogInfo.isInService()) {
                val aiService = JSONObject()
                aiService.put("type", serviceLogInfo.businessType)
                aiService.put("loop", serviceLogInfo.subtype)
                services.put(aiService)
            }

            map["cloud_status"] = services.toString()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return map
    }

    companion object {
        /**
         * Read-only getters that publish the private codes declared below.
         */
        val alertYiType: Int
            get() = YI_TYPE_ALERT
        val dailyHighlightYiType: Int
            get() = YI_TYPE_DAILY_HIGHLIGHT
        val smartInterationYiType: Int
            get() = YI_TYPE_SMART_INTERATION
        val panoramaCaptureYiType: Int
            get() = YI_TYPE_PANORAMA_CAPTURE
        val lowPowerYiType: Int
            get() = YI_TYPE_LOW_POWER
        val gatewayYiType: Int
            get() = YI_TYPE_GATEWAY

        val doorSensorYiType: Int
            get() = YI_TYPE_DOOR_SENSOR
        val pirYiType: Int
            get() = YI_TYPE_PIR

        val moveSubtype: Int
            get() = YI_SUBTYPE_ALERT_MOVE
        val humanSubtype: Int
            get() = YI_SUBTYPE_ALERT_HUMAN
        val babyCryingSubtype: Int
            get() = YI_SUBTYPE_ALERT_BABY_CRYING
        val moveTraceSubtype: Int
            get() = YI_SUBTYPE_ALERT_MOVE_TRACE
        val abnormalSoundSubtype: Int
            get() = YI_SUBTYPE_ALERT_ABNORMAL_SOUND
        val cameraPirSubtype: Int
            get() = YI_SUBTYPE_ALERT_PIR
        val faceSubtype: Int
            get() = YI_SUBTYPE_FACE
        val humanTrackSubtype: Int
            get() = YI_SUBTYPE_HUMAN_TRACK
        val babyThAlertSubtype: Int
            get() = YI_SUBTYPE_BABY_THALERT
        val doorbellPressedSubtype: Int
            get() = YI_SUBTYPE_DOORBELL_PRESSED
        val faceRecognitionSubtype: Int
            get() = YI_SUBTYPE_FACE_RECOGNITION
        val babyWeilanSubtype: Int
            get() = YI_SUBTYPE_BABY_WEILAN
        val babyHuxiSubtype: Int
            get() = YI_SUBTYPE_BABY_HUXI
        val vehicleSubtype: Int
            get() = YI_SUBTYPE_ALERT_VEHICLE
        val petSubtype: Int
            get() = YI_SUBTYPE_ALERT_PET
        val oneKeyCallSubtype: Int
            get() = YI_SUBTYPE_ONE_KEY_CALL
        val cameraCallSubtype: Int
            get() = YI_SUBTYPE_CAMERA_CALL
        val desiccantSubtype: Int
            get() = YI_SUBTYPE_DESICCANT
        val babyCryingIpcSubtype: Int
            get() = YI_SUBTYPE_ALERT_BABY_CRYING_IPC

        val smartInterationGestureSubtype: Int
            get() = YI_SUBTYPE_SMART_INTERATION_GESTURE
        val yiTakePhotoSubtype: Int
            get() = YI_SUBTYPE_ALERT_YI_TAKE_PHOTO

        val yiShootSubtype: Int
            get() = YI_SUBTYPE_ALERT_YI_SHOOT


        val panoramaCaptureManualSubtype: Int
            get() = YI_SUBTYPE_PANORAMA_CAPTURE_MANUAL
        val doorSensorOpenSubtype: Int
            get() = YI_SUBTYPE_DOOR_SENSOR_OPEN
        val doorSensorCloseSubtype: Int
            get() = YI_SUBTYPE_DOOR_SENSOR_CLOSE
        val gSensorSubtype: Int
            get() = YI_SUBTYPE_G_SENSOR
        val pirSensorSubtype: Int
            get() = YI_SUBTYPE_PIR_SENSOR
        val lowPowerSubtype: Int
            get() = YI_SUBTYPE_LOW_POWER
        val messageAllCategory: Int
            get() = CATEGORY_MESSAGE_ALL

        val faceAlertMessageCategory: Int
            get() = CATEGORY_FACE_ALERT_MESSAGE
        val faceAlertVideoCategory: Int
            get() = CATEGORY_FACE_ALERT_VIDEO
        val babyTemperatureCategory: Int
            get() = CATEGORY_BABY_TEMPERATURE
        val babyHumidityCategory: Int
            get() = CATEGORY_BABY_HUMIDITY

        val faceRecognitionMessageCategory: Int
            get() = CATEGORY_FACE_RECOGNITION_MESSAGE
        val faceRecognitionVideoCategory: Int
            get() = CATEGORY_FACE_RECOGNITION_VIDEO
        val doorbellPressedMessageCategory: Int
            get() = CATEGORY_DOORBELL_PRESSED_MESSAGE
        val doorbellPressedVideoCategory: Int
            get() = CATEGORY_DOORBELL_PRESSED_VIDEO
        val humanTrackMessageCategory: Int
            get() = CATEGORY_HUMAN_TRACK_MESSAGE
        val humanTrackVideoCategory: Int
            get() = CATEGORY_HUMAN_TRACK_VIDEO

        val babyWeilanMessageCategory: Int
            get() = CATEGORY_BABY_WEILAN_MESSAGE
        val babyWeilanVideoCategory: Int
            get() = CATEGORY_BABY_WEILAN_VIDEO
        val babyHuxiMessageCategory: Int
            get() = CATEGORY_BABY_HUXI_MESSAGE
        val babyHuxiVideoCategory: Int
            get() = CATEGORY_BABY_HUXI_VIDEO
        val vehicleMessageCategory: Int
            get() = CATEGORY_VEHICLE_MESSAGE
        val vehicleVideoCategory: Int
            get() = CATEGORY_VEHICLE_VIDEO
        val petMessageCategory: Int
            get() = CATEGORY_PET_MESSAGE
        val petVideoCategory: Int
            get() = CATEGORY_PET_VIDEO
        val callCategory: Int
            get() = CATEGORY_CALL
        val txAlertSubtype: Int
            get() = YI_SUBTYPE_TX_ALERT

        val txMessageCategory: Int
            get() = CATEGORY_TX_MESSAGE
        val txVideoCategory: Int
            get() = CATEGORY_TX_VIDEO


        val feedSubtype: Int
            get() = YI_SUBTYPE_FEED
        val grainShortageSubtype: Int
            get() = YI_SUBTYPE_GRAIN_SHORTAGE

        val feedCategory: Int
            get() = CATEGORY_FEED

        val cancelDoorbellSubtype: Int
            get() = YI_SUBTYPE_CANCEL_DOORBELL

        val cancelDoorbellCategory: Int
            get() = CATEGORY_CANCEL_DOORBELL

        val birdSubtype: Int
            get() = YI_SUBTYPE_BIRD

        val birdCategory: Int
            get() = CATEGORY_BIRD

        val bearSubtype: Int
            get() = YI_SUBTYPE_BEAR

        val bearMessageCategory: Int
            get() = CATEGORY_BEAR_MESSAGE
        val bearVideoCategory: Int
            get() = CATEGORY_BEAR_VIDEO

        val fallDetectionSubtype: Int
            get() = YI_SUBTYPE_FALL_DETECTION

        val fallDetectionMessageCategory: Int
            get() = CATEGORY_FALL_DETECTION_MESSAGE
        val fallDetectionVideoCategory: Int
            get() = CATEGORY_FALL_DETECTION_VIDEO

        val customSubtype: Int
            get() = YI_SUBTYPE_CUSTOM

        val customMessageCategory: Int
            get() = CATEGORY_CUSTOM_MESSAGE
        val customVideoCategory: Int
            get() = CATEGORY_CUSTOM_VIDEO
        val mimoSubtype: Int
            get() = YI_SUBTYPE_MIMO

        val mimoCategory: Int
            get() = CATEGORY_MIMO

        val packageDetectionSubtype: Int
            get() = YI_SUBTYPE_PACKAGE_DETECTION

        val packageMessageCategory: Int
            get() = CATEGORY_PACKAGE_MESSAGE
        val packageVideoCategory: Int
            get() = CATEGORY_PACKAGE_VIDEO

        val gSensorCategory: Int
            get() = CATEGORY_G_SENSOR
        val pirCategory: Int
            get() = CATEGORY_PIR
        val doorSensorOpenCategory: Int
            get() = CATEGORY_DOOR_SENSOR_OPEN
        val doorSensorCloseCategory: Int
            get() = CATEGORY_DOOR_SENSOR_CLOSE
        val cameraPirMessageCategory: Int
            get() = CATEGORY_CAMERA_PIR_MASSAGE
        val panoramaCaptureImageCategory: Int
            get() = CATEGORY_PANORAMA_CAPTURE_IMAGE

        val downloadProgressDefault: Int
            get() = DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_DEFAULT
        val downloadProgressUpdatingUrl: Int
            get() = DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_UPDATING_URL
        val downloadProgressDownloading: Int
            get() = DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_DOWNLOADING
        val downloadProgressSucceed: Int
            get() = DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_SUCCEED
        val downloadProgressFailure: Int
            get() = DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_FAILURE

        val cacheDirStr: String
            get() = CACHE_DIR_STR

        /**
         * Minutes used by generateExpireTime, which takes one minute off before converting to
         * milliseconds.
         */
        private const val URL_EXPIRE_MINUTE = 10
        /**
         * Camera-call subtype. isCallAlert and parseAlert compare against it without looking at
         * mYiType.
         */
        private const val YI_SUBTYPE_CAMERA_CALL = 18

        /**
         * Name of the cache folder that every path method places under the app cache directory.
         */
        private const val CACHE_DIR_STR = "ivCache"
        /**
         * Appended to today's date in serverTimeOffset.
         */
        private const val CALENDAR_END_TIME = "235959"

        /**
         * Values of mYiType; parseAlert maps each type through its own subtype table.
         */
        private const val YI_TYPE_ALERT = 0        //type:Yi协议警告
        private const val YI_TYPE_DAILY_HIGHLIGHT = 1        //type:Yi协议每日摘要
        private const val YI_TYPE_SMART_INTERATION = 2        //type:Yi协议人机集合
        private const val YI_TYPE_PANORAMA_CAPTURE = 3        //type:Yi协议全景图警告
        private const val YI_TYPE_LOW_POWER = 4        //type:Yi协议低电量警告
        private const val YI_TYPE_GATEWAY = 256      //type:网关警告
        private const val YI_TYPE_DOOR_SENSOR = 512      //type:门磁警告
        private const val YI_TYPE_PIR = 1024         //type:PIR警告
        /**
         * Subtypes read under YI_TYPE_ALERT.
         */
        private const val YI_SUBTYPE_ALERT_MOVE = 1         //type:移动侦测
        private const val YI_SUBTYPE_ALERT_HUMAN = 2         //type:有人
        private const val YI_SUBTYPE_ALERT_BABY_CRYING = 3         //type:宝宝啼哭
        private const val YI_SUBTYPE_ALERT_MOVE_TRACE = 4         //type:移动轨迹
        private const val YI_SUBTYPE_ALERT_ABNORMAL_SOUND = 5         //type:异响侦测
        private const val YI_SUBTYPE_ALERT_PIR = 6
        private const val YI_SUBTYPE_FACE = 7

        private const val YI_SUBTYPE_FALL_DETECTION = 19

        private const val YI_SUBTYPE_HUMAN_TRACK = 12

        private const val YI_SUBTYPE_BABY_THALERT = 8

        private const val YI_SUBTYPE_DOORBELL_PRESSED = 9
        private const val YI_SUBTYPE_FACE_RECOGNITION = 10

        private const val YI_SUBTYPE_BABY_WEILAN = 13

        private const val YI_SUBTYPE_BABY_HUXI = 14

        /**
         * These share 13 and 14 with BABY_WEILAN and BABY_HUXI; parseAlert tells them apart only
         * by CountryManager.isChinaServer().
         */
        private const val YI_SUBTYPE_ALERT_VEHICLE = 13
        private const val YI_SUBTYPE_ALERT_PET = 14

        private const val YI_SUBTYPE_ONE_KEY_CALL = 16

        private const val YI_SUBTYPE_TX_ALERT = 20
        private const val YI_SUBTYPE_FEED = 21

        private const val YI_SUBTYPE_GRAIN_SHORTAGE = 22
        private const val YI_SUBTYPE_DESICCANT = 23

        private const val YI_SUBTYPE_CANCEL_DOORBELL = 24

        private const val YI_SUBTYPE_BIRD = 25

        private const val YI_SUBTYPE_BEAR = 26

        private const val YI_SUBTYPE_CUSTOM = 27
        private const val YI_SUBTYPE_ALERT_BABY_CRYING_IPC = 28   //type:宝宝啼哭


        private const val YI_SUBTYPE_MIMO = 29

        private const val YI_SUBTYPE_PACKAGE_DETECTION = 30

        /**
         * Subtypes read under YI_TYPE_SMART_INTERATION, reusing the numbers 1, 3 and 4.
         */
        private const val YI_SUBTYPE_SMART_INTERATION_GESTURE = 1    //type:手势打开相机（YI+IPC）
        private const val YI_SUBTYPE_ALERT_YI_TAKE_PHOTO = 3         //type:Yi IPC拍照日志(文字)
        private const val YI_SUBTYPE_ALERT_YI_SHOOT = 4         //type:YI+IPC短视频警告

        /**
         * Read under YI_TYPE_PANORAMA_CAPTURE.
         */
        private const val YI_SUBTYPE_PANORAMA_CAPTURE_MANUAL = 1    //type:手动抓图

        /**
         * Read under YI_TYPE_DOOR_SENSOR. parseAlert also maps YI_SUBTYPE_G_SENSOR when it arrives
         * with the door-sensor type.
         */
        private const val YI_SUBTYPE_DOOR_SENSOR_OPEN = 0x201    //type:开门
        private const val YI_SUBTYPE_DOOR_SENSOR_CLOSE = 0x202    //type:关门
        private const val YI_SUBTYPE_G_SENSOR = 0x301    //type:震动

        /**
         * Read under YI_TYPE_PIR; any other subtype with that type becomes CATEGORY_G_SENSOR.
         */
        private const val YI_SUBTYPE_PIR_SENSOR = 0x401

        /**
         * parseAlert has no branch for YI_TYPE_LOW_POWER, so alerts of that type keep
         * CATEGORY_UNKNOWN.
         */
        private const val YI_SUBTYPE_LOW_POWER = 1    //type:低电量报警

        // 客户端定义的警告大类
        private const val CATEGORY_UNKNOWN = 0
        /**
         * parseAlert never produces -1; it is published only through messageAllCategory and
         * MESSAGE_ALL_CATEGORY.
         */
        private const val CATEGORY_MESSAGE_ALL = -1
        /**
         * Most alert subtypes get a message category and a video category, chosen by whether a
         * video URL is present. The photo categories 13 and 14 are chosen by the image URL
         * instead.
         */
        private const val CATEGORY_MOVE_ALERT_MESSAGE = 1
        private const val CATEGORY_MOVE_ALERT_VIDEO = 2
        private const val CATEGORY_HUMAN_ALERT_MESSAGE = 3
        private const val CATEGORY_HUMAN_ALERT_VIDEO = 4
        private const val CATEGORY_BABY_CRYING_ALERT_MESSAGE = 5
        private const val CATEGORY_BABY_CRYING_ALERT_VIDEO = 6
        private const val CATEGORY_GESTURE_ALERT_MESSAGE = 7
        private const val CATEGORY_GESTURE_ALERT_VIDEO = 8
        private const val CATEGORY_MOVE_TRACE_ALERT_MESSAGE = 9
        private const val CATEGORY_MOVE_TRACE_ALERT_VIDEO = 10
        private const val CATEGORY_ABNORMAL_SOUND_ALERT_MESSAGE = 11
        private const val CATEGORY_ABNORMAL_SOUND_ALERT_VIDEO = 12
        private const val CATEGORY_YI_TAKE_PHOTO_PICTURE = 13       //易拍照片
        private const val CATEGORY_YI_TAKE_PHOTO_MESSAGE = 14      //Yi IPC拍照日志(文字)
        private const val CATEGORY_YI_SHOOT_MESSAGE = 15          //Yi IPC短视频(文字)
        private const val CATEGORY_YI_SHOOT_VIDEO = 16          //Yi IPC短视频警告
        private const val CATEGORY_DOOR_SENSOR_OPEN = 17         //开门传感器开门日志
        private const val CATEGORY_DOOR_SENSOR_CLOSE = 18         //开门传感器关门日志
        private const val CATEGORY_PIR = 19                  //Yi PIR 日志
        private const val CATEGORY_G_SENSOR = 20                 //Yi G_sensor 日志
        private const val CATEGORY_CAMERA_PIR_MASSAGE = 21                 //cameraPir 日志
        private const val CATEGORY_CAMERA_PIR_VIDEO = 22                 //cameraPir 视频
        private const val CATEGORY_FACE_ALERT_MESSAGE = 23          //人脸侦测文本警告
        private const val CATEGORY_FACE_ALERT_VIDEO = 24          //人脸侦测视频警告
        private const val CATEGORY_BABY_TEMPERATURE = 25
        private const val CATEGORY_BABY_HUMIDITY = 26

        private const val CATEGORY_FACE_RECOGNITION_MESSAGE = 27
        private const val CATEGORY_FACE_RECOGNITION_VIDEO = 28
        private const val CATEGORY_DOORBELL_PRESSED_MESSAGE = 29
        private const val CATEGORY_DOORBELL_PRESSED_VIDEO = 30
        private const val CATEGORY_HUMAN_TRACK_MESSAGE = 31
        private const val CATEGORY_HUMAN_TRACK_VIDEO = 32

        private const val CATEGORY_BABY_WEILAN_MESSAGE = 33
        private const val CATEGORY_BABY_WEILAN_VIDEO = 34
        private const val CATEGORY_BABY_HUXI_MESSAGE = 35
        private const val CATEGORY_BABY_HUXI_VIDEO = 36
        private const val CATEGORY_VEHICLE_MESSAGE = 37
        private const val CATEGORY_VEHICLE_VIDEO = 38
        private const val CATEGORY_PET_MESSAGE = 39
        private const val CATEGORY_PET_VIDEO = 40
        private const val CATEGORY_CALL = 41

        private const val CATEGORY_TX_MESSAGE = 41
        private const val CATEGORY_TX_VIDEO = 42

        private const val CATEGORY_FEED = 43

        private const val CATEGORY_CANCEL_DOORBELL = 44 //取消门铃呼叫

        private const val CATEGORY_BIRD = 45

        private const val CATEGORY_BEAR_MESSAGE = 46
        private const val CATEGORY_BEAR_VIDEO = 47

        private const val CATEGORY_FALL_DETECTION_MESSAGE = 48
        private const val CATEGORY_FALL_DETECTION_VIDEO = 49

        private const val CATEGORY_CUSTOM_MESSAGE = 50
        private const val CATEGORY_CUSTOM_VIDEO = 51
        private const val CATEGORY_MIMO = 52

        private const val CATEGORY_PACKAGE_MESSAGE = 53
        private const val CATEGORY_PACKAGE_VIDEO = 54


        /**
         * Produced only for the manual panorama capture subtype.
         */
        private const val CATEGORY_PANORAMA_CAPTURE_IMAGE = 101        //Panorama相关

        /**
         * Values of mDownloadTaskProgress.
         */
        private const val DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_DEFAULT = 0
        private const val DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_UPDATING_URL = 1    //开始获取点播URL
        private const val DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_DOWNLOADING = 2    //开始下载视频/图片
        private const val DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_SUCCEED = 3    //下载视频/图片成功
        private const val DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_FAILURE = 4        //下载视频/图片失败

        // The download states under the names the Flutter bindings read them by.
        const val DOWNLOAD_PROGRESS_DEFAULT = DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_DEFAULT
        const val DOWNLOAD_PROGRESS_UPDATING_URL = DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_UPDATING_URL
        const val DOWNLOAD_PROGRESS_DOWNLOADING = DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_DOWNLOADING
        const val DOWNLOAD_PROGRESS_SUCCEED = DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_SUCCEED
        const val DOWNLOAD_PROGRESS_FAILURE = DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_FAILURE

        //把接口返回的数组JSONArray,转换为Alert列表
        @JvmStatic
        fun parseAlertListJson(userid: String, array: JSONArray): List<Alert> {
            val alertList = ArrayList<Alert>()
            val size = array.length()
            // For a one-element array, the stored row with the same mId, if exactly one exists,
            // supplies mIsClicked. Larger arrays skip this lookup, so every alert they produce
            // starts unclicked. A missing DAO or a failing query is swallowed and the parsed alert
            // is still returned.
            if (size == 1) {
                val obj = array.optJSONObject(0)
                val alert = parseAlert(userid, obj)
                try {
                    val alertDao = AlertRepo.getAlertDao()!!
                    val alert2 = alertDao.selectAlertsByMid(alert.mId)
                    if (alert2 != null && alert2.size == 1) {
                        alert.mIsClicked = alert2[0].mIsClicked
                    }
                } catch (e: Exception) {
                }
                alertList.add(alert)
            } else {
                for (i in 0 until size) {
                    val obj = array.optJSONObject(i)
                    alertList.add(parseAlert(userid, obj))
                }
            }
            return alertList
        }

        fun parseAlert(userid: String, obj: JSONObject): Alert {
            val alert = Alert()
            // Every key is read with an opt* call, so a missing key yields 0, empty text or the
            // stated fallback instead of throwing.
            alert.mUid = userid
            alert.mDid = obj.optString("uid")
            alert.mTime = obj.optLong("time")
            alert.mYiType = obj.optInt("type")
            alert.mYiSubType = obj.optInt("sub_type")
            alert.mImageUrl = obj.optString("pic_urls")
            alert.fileType = obj.optString("file_type")
            alert.mVideoUrl = obj.optString("video_urls")
            alert.mVideoUrl2 = obj.optString("video02_urls")
            alert.photoPassword = obj.optString("pic_pwd")
            alert.videoPassword = obj.optString("video_pwd")
            alert.alert_id = obj.optString("id")
            // JSON "category" of 0 marks the alert as the user's own.
            alert.mIsMy = obj.optInt("category") == 0
            alert.pushType = obj.optInt("push_type")
            alert.alarm_expire_day = obj.optInt("alarm_expire_day")
            // The region decides which JSON key supplies the expiry: "alarm_expire_time" on the
            // China server, "expire_time" with fallback 0 elsewhere.
            alert.alarm_expire_time = if (CountryManager.isChinaServer()) obj.optLong("alarm_expire_time") else obj.optLong("expire_time", 0)
            alert.play_time = obj.optInt("play_time", 0)
            // Call alerts get an expiry computed locally as now plus a fixed 5184000000 ms,
            // replacing the server value.
            if (alert.isCallAlert) {
                alert.alarm_expire_time = System.currentTimeMillis() + 5184000000L
            }
            // "1,3" gives size 2 and flags 1,0,1,0. The flags test for the digit anywhere in the
            // text, not per token.
            alert.three_type = obj.optString("three_type", "")
            if (!TextUtils.isEmpty(alert.three_type)) {
                val threeTypeS = alert.three_type.split(",")
                if (threeTypeS.isNotEmpty()) {
                    alert.three_type_size = threeTypeS.size
                }
                alert.three_type_1 = if (alert.three_type.contains("1")) 1 else 0
                alert.three_type_2 = if (alert.three_type.contains("2")) 1 else 0
                alert.three_type_3 = if (alert.three_type.contains("3")) 1 else 0
                alert.three_type_4 = if (alert.three_type.contains("4")) 1 else 0
            }
            alert.alert_category = obj.optString("alert_category", "")
            alert.duration = obj.optInt("duration", 0)
            alert.status = obj.optInt("status", 0)
            alert.call_start_time = obj.optLong("callStartTime", 0)
            alert.event_source = obj.optInt("event_source", 0)
            alert.event_desc = obj.optString("event_desc", "")
            alert.portion = obj.optInt("portion", 0)
            alert.aiAlertLevel = obj.optString("ai_alert_level", "-1")
            alert.incorrectDesc = obj.optString("incorrect_desc", "0")
            alert.noRisk = obj.optString("no_risk", "0")
            alert.alarmType = obj.optInt("alarm_type", 1)
            alert.unavailabilityType = obj.optInt("unavailability_type", 0)

            // Starts as unknown; a type/subtype pair that matches no rule below keeps 0.
            alert.mCategory = CATEGORY_UNKNOWN

            // Type 0 maps by subtype, mostly to the message category when mVideoUrl is empty and
            // to the video category otherwise. Face, fall detection, human track, baby
            // temperature/humidity and MIMO also keep the raw message.
            if (alert.mYiType == YI_TYPE_ALERT) {
                when {
                    alert.mYiSubType == YI_SUBTYPE_ALERT_MOVE -> {
                        if (alert.mVideoUrl == "") {
                            alert.mCategory = CATEGORY_MOVE_ALERT_MESSAGE
                        } else {
                            alert.mCategory = CATEGORY_MOVE_ALERT_VIDEO
                        }
                    }

                    alert.mYiSubType == YI_SUBTYPE_ALERT_HUMAN -> {
                        if (alert.mVideoUrl == "") {
                            alert.mCategory = CATEGORY_HUMAN_ALERT_MESSAGE
                        } else {
                            alert.mCategory = CATEGORY_HUMAN_ALERT_VIDEO
                        }
                    }

                    alert.mYiSubType == YI_SUBTYPE_FACE -> {
                        if (alert.mVideoUrl == "") {
                            alert.mCategory = CATEGORY_FACE_ALERT_MESSAGE
                            alert.message = obj.optString("message")
                        } else {
                            alert.mCategory = CATEGORY_FACE_ALERT_VIDEO
                            alert.message = obj.optString("message")
                        }
                    }

                    alert.mYiSubType == YI_SUBTYPE_FALL_DETECTION -> {
                        if (TextUtils.isEmpty(alert.mVideoUrl)) {
                            alert.mCategory = CATEGORY_FALL_DETECTION_MESSAGE
                            alert.message = obj.optString("message")
                        } else {
                            alert.mCategory = CATEGORY_FALL_DETECTION_VIDEO
                            alert.message = obj.optString("message")
                        }
                    }

                    alert.mYiSubType == YI_SUBTYPE_HUMAN_TRACK -> {
                        if (alert.mVideoUrl == "") {
                            alert.mCategory = CATEGORY_HUMAN_TRACK_MESSAGE
                            alert.message = obj.optString("message")
                        } else {
                            alert.mCategory = CATEGORY_HUMAN_TRACK_VIDEO
                            alert.message = obj.optString("message")
                        }
                    }



                    // The message is parsed as a JSON object and its "alertType" picks the
                    // category. A message that cannot be parsed is logged and treated as type 0,
                    // so it becomes temperature.
                    alert.mYiSubType == YI_SUBTYPE_BABY_THALERT -> {
                        alert.message = obj.optString("message")
                        var type = 0
                        try {
                            val msg = JSONTokener(alert.message).nextValue() as JSONObject
                            type = msg.optInt("alertType", 0)
                        } catch (e: Exception) {
                            AntsLog.e("Alert", "info.message ${alert.message} cannot be json object")
                            e.printStackTrace()
                            type = 0
                        }
                        // 0 or 1 gives temperature and 2 or 3 humidity; any other value leaves
                        // CATEGORY_UNKNOWN.
                        when (type) {
                            0, 1 -> {
                                alert.mCategory = CATEGORY_BABY_TEMPERATURE
                            }
                            2, 3 -> {
                                alert.mCategory = CATEGORY_BABY_HUMIDITY
                            }
                        }
                    }

                    alert.mYiSubType == YI_SUBTYPE_ALERT_BABY_CRYING || alert.mYiSubType == YI_SUBTYPE_ALERT_BABY_CRYING_IPC -> {
                        if (alert.mVideoUrl == "") {
                            alert.mCategory = CATEGORY_BABY_CRYING_ALERT_MESSAGE
                        } else {
                            alert.mCategory = CATEGORY_BABY_CRYING_ALERT_VIDEO
                        }
                    }

                    alert.mYiSubType == YI_SUBTYPE_ALERT_MOVE_TRACE -> {
                        if (alert.mVideoUrl == "") {
                            alert.mCategory = CATEGORY_MOVE_TRACE_ALERT_MESSAGE
                        } else {
                            alert.mCategory = CATEGORY_MOVE_TRACE_ALERT_VIDEO
                        }
                    }

                    alert.mYiSubType == YI_SUBTYPE_ALERT_ABNORMAL_SOUND -> {
                        if (alert.mVideoUrl == "") {
                            alert.mCategory = CATEGORY_ABNORMAL_SOUND_ALERT_MESSAGE
                        } else {
                            alert.mCategory = CATEGORY_ABNORMAL_SOUND_ALERT_VIDEO
                        }
                    }

                    alert.mYiSubType == YI_SUBTYPE_ALERT_PIR -> {
                        if (alert.mVideoUrl == "") {
                            alert.mCategory = CATEGORY_CAMERA_PIR_MASSAGE
                        } else {
                            alert.mCategory = CATEGORY_CAMERA_PIR_VIDEO
                        }
                    }


                    alert.mYiSubType == YI_SUBTYPE_FACE_RECOGNITION -> {
                        if (TextUtils.isEmpty(alert.mVideoUrl)) {
                            alert.mCategory = CATEGORY_FACE_RECOGNITION_MESSAGE
                        } else {
                            alert.mCategory = CATEGORY_FACE_RECOGNITION_VIDEO
                        }
                    }

                    alert.mYiSubType == YI_SUBTYPE_DOORBELL_PRESSED -> {
                        if (TextUtils.isEmpty(alert.mVideoUrl)) {
                            alert.mCategory = CATEGORY_DOORBELL_PRESSED_MESSAGE
                        } else {
                            alert.mCategory = CATEGORY_DOORBELL_PRESSED_VIDEO
                        }
                    }


                    // One subtype number yields the baby weilan categories on the China server and
                    // the vehicle categories elsewhere.
                    alert.mYiSubType == YI_SUBTYPE_BABY_WEILAN || alert.mYiSubType == YI_SUBTYPE_ALERT_VEHICLE -> {
                        if (TextUtils.isEmpty(alert.mVideoUrl)) {
                            alert.mCategory = if (CountryManager.isChinaServer()) CATEGORY_BABY_WEILAN_MESSAGE else CATEGORY_VEHICLE_MESSAGE
                        } else {
                            alert.mCategory = if (CountryManager.isChinaServer()) CATEGORY_BABY_WEILAN_VIDEO else CATEGORY_VEHICLE_VIDEO
                        }
                    }
                    alert.mYiSubType == YI_SUBTYPE_BABY_HUXI || alert.mYiSubType == YI_SUBTYPE_ALERT_PET -> {
                        if (TextUtils.isEmpty(alert.mVideoUrl)) {
                            alert.mCategory = if (CountryManager.isChinaServer()) CATEGORY_BABY_HUXI_MESSAGE else CATEGORY_PET_MESSAGE
                        } else {
                            alert.mCategory = if (CountryManager.isChinaServer()) CATEGORY_BABY_HUXI_VIDEO else CATEGORY_PET_VIDEO
                        }
                    }

                    alert.mYiSubType == YI_SUBTYPE_TX_ALERT -> {
                        if (TextUtils.isEmpty(alert.mVideoUrl)) {
                            alert.mCategory = CATEGORY_TX_MESSAGE
                        } else {
                            alert.mCategory = CATEGORY_TX_VIDEO
                        }
                    }

                    // Calls always get CATEGORY_CALL, whatever URLs they carry.
                    alert.mYiSubType == YI_SUBTYPE_CAMERA_CALL -> {
                        alert.mCategory = CATEGORY_CALL
                    }

                    // Feed, grain shortage and desiccant all collapse into CATEGORY_FEED.
                    alert.mYiSubType == YI_SUBTYPE_FEED || alert.mYiSubType == YI_SUBTYPE_GRAIN_SHORTAGE || alert.mYiSubType == YI_SUBTYPE_DESICCANT -> {
                        alert.mCategory = CATEGORY_FEED
                    }


                    alert.mYiSubType == YI_SUBTYPE_CANCEL_DOORBELL -> {
                        alert.mCategory = CATEGORY_CANCEL_DOORBELL
                    }

                    alert.mYiSubType == YI_SUBTYPE_BIRD -> {
                        alert.mCategory = CATEGORY_BIRD
                    }

                    alert.mYiSubType == YI_SUBTYPE_BEAR -> {
                        if (TextUtils.isEmpty(alert.mVideoUrl)) {
                            alert.mCategory = CATEGORY_BEAR_MESSAGE
                        } else {
                            alert.mCategory = CATEGORY_BEAR_VIDEO
                        }
                    }

                    alert.mYiSubType == YI_SUBTYPE_FALL_DETECTION -> {
                        if (TextUtils.isEmpty(alert.mVideoUrl)) {
                            alert.mCategory = CATEGORY_FALL_DETECTION_MESSAGE
                        } else {
                            alert.mCategory = CATEGORY_FALL_DETECTION_VIDEO
                        }
                    }

                    alert.mYiSubType == YI_SUBTYPE_CUSTOM -> {
                        if (TextUtils.isEmpty(alert.mVideoUrl)) {
                            alert.mCategory = CATEGORY_CUSTOM_MESSAGE
                        } else {
                            alert.mCategory = CATEGORY_CUSTOM_VIDEO
                        }
                    }

                    alert.mYiSubType == YI_SUBTYPE_MIMO -> {
                        alert.mCategory = CATEGORY_MIMO
                        alert.message = obj.optString("message")
                    }

                    alert.mYiSubType == YI_SUBTYPE_PACKAGE_DETECTION -> {
                        if (TextUtils.isEmpty(alert.mVideoUrl)) {
                            alert.mCategory = CATEGORY_PACKAGE_MESSAGE
                        } else {
                            alert.mCategory = CATEGORY_PACKAGE_VIDEO
                        }
                    }


                }
            } else if (alert.mYiType == YI_TYPE_DAILY_HIGHLIGHT) {
            } else if (alert.mYiType == YI_TYPE_SMART_INTERATION) {
                // Under type 2, gesture and shoot are split by video URL and take-photo by image
                // URL. Daily-highlight alerts, handled by the empty branch above, keep
                // CATEGORY_UNKNOWN.
                if (alert.mYiSubType == YI_SUBTYPE_SMART_INTERATION_GESTURE) {
                    if (alert.mYiSubType == YI_SUBTYPE_SMART_INTERATION_GESTURE) {
                        if (alert.mVideoUrl == "") {
                            alert.mCategory = CATEGORY_GESTURE_ALERT_MESSAGE
                        } else {
                            alert.mCategory = CATEGORY_GESTURE_ALERT_VIDEO
                        }
                    }
                } else if (alert.mYiSubType == YI_SUBTYPE_ALERT_YI_TAKE_PHOTO) {
                    if (alert.mImageUrl == "") {
                        alert.mCategory = CATEGORY_YI_TAKE_PHOTO_MESSAGE
                    } else {
                        alert.mCategory = CATEGORY_YI_TAKE_PHOTO_PICTURE
                    }
                } else if (alert.mYiSubType == YI_SUBTYPE_ALERT_YI_SHOOT) {
                    if (alert.mVideoUrl == "") {
                        alert.mCategory = CATEGORY_YI_SHOOT_MESSAGE
                    } else {
                        alert.mCategory = CATEGORY_YI_SHOOT_VIDEO
                    }
                }
            } else if (alert.mYiType == YI_TYPE_PANORAMA_CAPTURE) {
                if (alert.mYiSubType == YI_SUBTYPE_PANORAMA_CAPTURE_MANUAL) {
                    alert.mCategory = CATEGORY_PANORAMA_CAPTURE_IMAGE
                }
            } else if (alert.mYiType == YI_TYPE_DOOR_SENSOR) {
                if (alert.mYiSubType == YI_SUBTYPE_DOOR_SENSOR_OPEN) {
                    alert.mCategory = CATEGORY_DOOR_SENSOR_OPEN
                } else if (alert.mYiSubType == YI_SUBTYPE_G_SENSOR) {
                    alert.mCategory = CATEGORY_G_SENSOR
                } else if (alert.mYiSubType == YI_SUBTYPE_DOOR_SENSOR_CLOSE) {
                    alert.mCategory = CATEGORY_DOOR_SENSOR_CLOSE
                }
            } else if (alert.mYiType == YI_TYPE_GATEWAY) {
                // Gateway alerts map to the G sensor category whatever their subtype.
                alert.mCategory = CATEGORY_G_SENSOR
            } else if (alert.mYiType == YI_TYPE_PIR) {
                if (alert.mYiSubType == YI_SUBTYPE_PIR_SENSOR) alert.mCategory =
                    CATEGORY_PIR
                else alert.mCategory = CATEGORY_G_SENSOR
            }

            var isAlert = false

            // The same thumbnail test as getIsFaceAlert over four categories. It must come after
            // mCategory, mImageUrl and photoPassword are set, because it reads all three.
            if ((alert.mCategory == CATEGORY_DOORBELL_PRESSED_VIDEO)
                || (alert.mCategory == CATEGORY_DOORBELL_PRESSED_MESSAGE)
                || (alert.mCategory == CATEGORY_FACE_ALERT_VIDEO)
                || (alert.mCategory == CATEGORY_FACE_RECOGNITION_VIDEO)
            ) {
                val firstUrl = alert.videoThumbnailUrlPassword?.first
                if (!TextUtils.isEmpty(firstUrl)
                    && (firstUrl!!.contains(".yitar") || firstUrl.contains(".tar"))
                ) {
                    isAlert = true
                }
            }
            alert.isFaceAlert = isAlert

            // A fresh parse starts in the default state, so isCanStartDownloadVideo allows the
            // first download.
            alert.mDownloadTaskProgress = DOWNLOAD_TASK_VIDEO_IMAGE_PROGRESS_DEFAULT
            // Order matters: the expiry needs the final alarm_expire_time, including the call
            // override, and the id needs the final mCategory.
            alert.generateExpireTime()
            alert.generateId()
            return alert
        }

        //获取实际的缓存目录
        fun getCacheRootPath2(context: Context): String {
            // cacheDirStr resolves to CACHE_DIR_STR, so the result matches the instance
            // getCacheRootPath for the same context.
            return FileUtils.getCacheDir(context) + cacheDirStr
        }

        fun getAllAlertCategories(): IntArray {
            // Lists 14 video categories; the getters it reads are declared further down in the
            // companion.
            return intArrayOf(
                moveAlertVideoCategory,
                faceAlertVideoCategory,
                humanAlertVideoCategory,
                babyCryingVideoCategory,
                gestureAlertVideoCategory,
                moveTraceVideoCategory,
                yiShootVideoCategory,
                abnormalSoundVideoCategory,
                cameraPirVideoCategory,
                doorbellPressedVideoCategory,
                txVideoCategory,
                bearVideoCategory,
                customVideoCategory,
                packageVideoCategory
            )
        }

        val yiShootVideoCategory: Int
            get() = CATEGORY_YI_SHOOT_VIDEO

        val moveAlertVideoCategory: Int
            get() = CATEGORY_MOVE_ALERT_VIDEO

        val babyCryingVideoCategory: Int
            get() = CATEGORY_BABY_CRYING_ALERT_VIDEO

        val humanAlertVideoCategory: Int
            get() = CATEGORY_HUMAN_ALERT_VIDEO

        val gestureAlertVideoCategory: Int
            get() = CATEGORY_GESTURE_ALERT_VIDEO

        val moveTraceVideoCategory: Int
            get() = CATEGORY_MOVE_TRACE_ALERT_VIDEO

        val abnormalSoundVideoCategory: Int
            get() = CATEGORY_ABNORMAL_SOUND_ALERT_VIDEO

        val cameraPirVideoCategory: Int
            get() = CATEGORY_CAMERA_PIR_VIDEO

        val urlExpireMinute: Int
            get() = URL_EXPIRE_MINUTE

        val moveAlertMessageCategory: Int
            get() = CATEGORY_MOVE_ALERT_MESSAGE

        val yiShootMessageCategory: Int
            get() = CATEGORY_YI_SHOOT_MESSAGE

        val abnormalSoundMessageCategory: Int
            get() = CATEGORY_ABNORMAL_SOUND_ALERT_MESSAGE

        val humanAlertMessageCategory: Int
            get() = CATEGORY_HUMAN_ALERT_MESSAGE

        val babyCryingMessageCategory: Int
            get() = CATEGORY_BABY_CRYING_ALERT_MESSAGE

        val gestureAlertMessageCategory: Int
            get() = CATEGORY_GESTURE_ALERT_MESSAGE

        val moveTraceMessageCategory: Int
            get() = CATEGORY_MOVE_TRACE_ALERT_MESSAGE

        val yiTakePhotoMessageCategory: Int
            get() = CATEGORY_YI_TAKE_PHOTO_MESSAGE

        val yiTakePhotoPictureCategory: Int
            get() = CATEGORY_YI_TAKE_PHOTO_PICTURE

        val unknownCategory: Int  //未支持的警告类型
            get() = CATEGORY_UNKNOWN

        /**
         * The categories under the constant names that the alert-type settings (AlertSettings)
         * build their type lists from.
         */
        const val ABNORMAL_SOUND_MESSAGE_CATEGORY = CATEGORY_ABNORMAL_SOUND_ALERT_MESSAGE
        const val ABNORMAL_SOUND_VIDEO_CATEGORY = CATEGORY_ABNORMAL_SOUND_ALERT_VIDEO
        const val BABY_CRYING_VIDEO_CATEGORY = CATEGORY_BABY_CRYING_ALERT_VIDEO
        const val BABY_HUXI_MESSAGE_CATEGORY = CATEGORY_BABY_HUXI_MESSAGE
        const val BABY_HUXI_VIDEO_CATEGORY = CATEGORY_BABY_HUXI_VIDEO
        const val BABY_WEILAN_MESSAGE_CATEGORY = CATEGORY_BABY_WEILAN_MESSAGE
        const val BABY_WEILAN_VIDEO_CATEGORY = CATEGORY_BABY_WEILAN_VIDEO
        const val BEAR_MESSAGE_CATEGORY = CATEGORY_BEAR_MESSAGE
        const val BEAR_VIDEO_CATEGORY = CATEGORY_BEAR_VIDEO
        const val BIRD_CATEGORY = CATEGORY_BIRD
        const val CALL_CATEGORY = CATEGORY_CALL
        const val CAMERA_PIR_MESSAGE_CATEGORY = CATEGORY_CAMERA_PIR_MASSAGE
        const val CAMERA_PIR_VIDEO_CATEGORY = CATEGORY_CAMERA_PIR_VIDEO
        const val CANCEL_DOORBELL_CATEGORY = CATEGORY_CANCEL_DOORBELL
        const val CUSTOM_MESSAGE_CATEGORY = CATEGORY_CUSTOM_MESSAGE
        const val CUSTOM_VIDEO_CATEGORY = CATEGORY_CUSTOM_VIDEO
        const val DOORBELL_PRESSED_MESSAGE_CATEGORY = CATEGORY_DOORBELL_PRESSED_MESSAGE
        const val DOORBELL_PRESSED_VIDEO_CATEGORY = CATEGORY_DOORBELL_PRESSED_VIDEO
        const val FACE_ALERT_MESSAGE_CATEGORY = CATEGORY_FACE_ALERT_MESSAGE
        const val FACE_ALERT_VIDEO_CATEGORY = CATEGORY_FACE_ALERT_VIDEO
        const val FALL_DETECTION_MESSAGE_CATEGORY = CATEGORY_FALL_DETECTION_MESSAGE
        const val FALL_DETECTION_VIDEO_CATEGORY = CATEGORY_FALL_DETECTION_VIDEO
        const val FEED_CATEGORY = CATEGORY_FEED
        const val GESTURE_ALERT_VIDEO_CATEGORY = CATEGORY_GESTURE_ALERT_VIDEO
        const val G_SENSOR_CATEGORY = CATEGORY_G_SENSOR
        const val HUMAN_ALERT_MESSAGE_CATEGORY = CATEGORY_HUMAN_ALERT_MESSAGE
        const val HUMAN_ALERT_VIDEO_CATEGORY = CATEGORY_HUMAN_ALERT_VIDEO
        const val MESSAGE_ALL_CATEGORY = CATEGORY_MESSAGE_ALL
        const val MIMO_CATEGORY = CATEGORY_MIMO
        const val MOVE_ALERT_MESSAGE_CATEGORY = CATEGORY_MOVE_ALERT_MESSAGE
        const val MOVE_ALERT_VIDEO_CATEGORY = CATEGORY_MOVE_ALERT_VIDEO
        const val MOVE_TRACE_MESSAGE_CATEGORY = CATEGORY_MOVE_TRACE_ALERT_MESSAGE
        const val MOVE_TRACE_VIDEO_CATEGORY = CATEGORY_MOVE_TRACE_ALERT_VIDEO
        const val PACKAGE_MESSAGE_CATEGORY = CATEGORY_PACKAGE_MESSAGE
        const val PACKAGE_VIDEO_CATEGORY = CATEGORY_PACKAGE_VIDEO
        const val PET_MESSAGE_CATEGORY = CATEGORY_PET_MESSAGE
        const val PET_VIDEO_CATEGORY = CATEGORY_PET_VIDEO
        const val TX_MESSAGE_CATEGORY = CATEGORY_TX_MESSAGE
        const val TX_VIDEO_CATEGORY = CATEGORY_TX_VIDEO
        const val VEHICLE_MESSAGE_CATEGORY = CATEGORY_VEHICLE_MESSAGE
        const val VEHICLE_VIDEO_CATEGORY = CATEGORY_VEHICLE_VIDEO
        const val YI_SHOOT_VIDEO_CATEGORY = CATEGORY_YI_SHOOT_VIDEO
        const val YI_TAKE_PHOTO_PICTURE_CATEGORY = CATEGORY_YI_TAKE_PHOTO_PICTURE

        /**
         * Time of the newest stored alert (milliseconds); while none is stored, the start of the
         * alert history window, as AlertRepo2 syncs the care messages from its lookback window then.
         */
        val latestAlertTime: Long
            get() = AlertRepo.getAlertDao()?.getLatestTime()?.takeIf { it > 0 } ?: (System.currentTimeMillis() - TimeConstants.ALERT_HISTORY_RANGE)

        val serverTimeOffset: Long
            get() {
                AppDateUtil.parseCompactDateTime(AppDateUtil.getCurrentDate() + CALENDAR_END_TIME)
                return System.currentTimeMillis() - TimeConstants.timeOffset
            }

        @JvmField
        val CREATOR: Parcelable.Creator<Alert> = object : Parcelable.Creator<Alert> {
            override fun createFromParcel(parcel: Parcel): Alert {
                return Alert(parcel)
            }

            override fun newArray(size: Int): Array<Alert?> {
                // arrayOfNulls returns an array of the requested size filled with null, as
                // newArray expects.
                return arrayOfNulls(size)
            }
        }
    }

}
