/*
 * Describes one baby profile that Room stores in the baby_info table and Gson maps from server
 * JSON, and handles that profile's avatar image. generateAvatarPath asks StorageHelper for a local
 * cache file under CACHE_DIR/babyId. loadAvatar and getAvatarDrawable use that file when it exists
 * and otherwise fall back to avatarUrl; a successful remote load is handed to ImageDownloadTask
 * together with the path. toBean turns the profile into a signed BabyInfoBean, and
 * updateAvatarCache and updateBasicInfo refresh the cached file and the editable fields.
 */
package com.syvolin.obtevel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.syvolin.base.util.FileUtils
import com.syvolin.base.util.ServiceLocator
import app.http.ParamHelper
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.Serializable
import java.util.TreeMap
import java.util.concurrent.ExecutionException
import app.listener.StorageHelper
import util.AvatarTransform

@Entity(tableName = "baby_info")
class BabyInfo() : Serializable {

    /**
     * The gender codes are mutable vars, but gender defaults to 0, which equals MALE as long as
     * MALE keeps its initial value.
     */
    companion object {
        @JvmStatic
        val BABYID_NOTSET = -1L
        @JvmStatic
        var MALE = 0
        @JvmStatic
        var FEMALE = 1
        @JvmStatic
        var CACHE_DIR = "baby"
    }
    @ColumnInfo(name = "headpath")
    var avatarPath:String = ""
    @Expose
    @SerializedName("headImg")
    @Ignore
    var avatarUrl:String = ""
    @Expose
    @ColumnInfo(name="name")
    @SerializedName("name")
    var nickName:String = ""
    @Expose
    @ColumnInfo(name = "gender")
    var gender:Int = 0
    @Expose
    @ColumnInfo(name = "birthtime")
    @SerializedName("birth")
    var birthDay:Long = System.currentTimeMillis()
    /**
     * Primary key; a profile never assigned an id keeps BABYID_NOTSET, and the cache directory
     * name is built from this value.
     */
    @Expose
    @ColumnInfo(name = "id")
    @SerializedName("id")
    @PrimaryKey
    var babyId:Long = BABYID_NOTSET
    @Expose
    @ColumnInfo(name = "userid")
    @SerializedName("userId")
    var userId:String = ""
    @ColumnInfo(name = "diaryswitch")
    @Ignore
    var diarySwitch : Int = 0
    @ColumnInfo(name = "sleepvideo_switch")
    @Ignore
    var sleepVideoSwitch : Int = 0
    @ColumnInfo(name = "record_start")
    @Ignore
    var recordStartTime : String = ""
    @ColumnInfo(name = "record_end")
    @Ignore
    var recordEndTime : String = ""

    override fun toString(): String {
        return "BabyInfo(avatarUrl='$avatarUrl', avatarPath='$avatarPath', nickName='$nickName', gender=$gender, birthDay=$birthDay, babyId=$babyId, userId='$userId', diarySwitch=$diarySwitch, sleepVideoSwitch=$sleepVideoSwitch, recordStartTime='$recordStartTime', recordEndTime='$recordEndTime')"
    }

    /**
     * Leaves avatarPath unchanged when no StorageHelper is registered or it returns null, so
     * callers must tolerate an empty path.
     */
    fun generateAvatarPath(context: Context){
        context.apply {
            val storageHelper = ServiceLocator.find(StorageHelper::class.java)
            // With babyId 42 this requests the file "avatar.jpg" under "baby" + separator + "42".
            val path = storageHelper?.createUniqueFile(CACHE_DIR + File.separator + babyId,"avatar.jpg") ?: return
            avatarPath = path
        }
    }

    /**
     * Blocks on the Glide future until the image is decoded, so it is meant for a background
     * thread; note the width is passed before the height to into().
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getAvatarDrawable(context: Context, height:Int,widith:Int): Drawable {
        // Uses the local file when it exists, or when there is no URL to try; a missing file with
        // an empty URL still loads the local path and ends on the q1 error drawable.
        return if( File(avatarPath).exists() || avatarUrl.length == 0) {
            Glide.with(context)
                    .asDrawable()
                    .load(avatarPath)
                    .apply(RequestOptions()
                            .placeholder(R.drawable.q1)
                            .error(R.drawable.q1)
                            .centerCrop())
                    .into(widith,height)
                    .get()

        } else {
            Glide.with(context)
                    .asDrawable()
                    .load(avatarUrl)
                    .apply(RequestOptions()
                            .placeholder(R.drawable.q1)
                            .error(R.drawable.q1)
                            .centerCrop())
                    .into(widith,height)
                    .get()
        }
    }

    /**
     * sync = true forces the remote branch even when a cached file exists, which refreshes the
     * cache from avatarUrl.
     */
    @JvmOverloads
    fun loadAvatar(context: Context, view:ImageView, sync:Boolean = false) {
        if(TextUtils.isEmpty(avatarPath))
            generateAvatarPath(context)
        // If generateAvatarPath could not produce a path, avatarPath is still "", File("") does
        // not exist, and the remote branch is taken.
        var onlineLoad = !File(avatarPath).exists()
        onlineLoad = if( sync ) true else onlineLoad
        Log.i("BabyInfo","load avatar ${nickName} avatar path ${avatarPath} remote is $onlineLoad")
        // Local branch: both Glide caches are skipped so a file rewritten at the same path, as
        // updateAvatarCache does, is shown fresh instead of a stale copy.
        if(!onlineLoad) {
            Glide.with(context)
                    .asBitmap()
                    .load(avatarPath)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                            // drop the broken cached file so the next load goes remote
                            val f = File(avatarPath)
                            if(f.exists()){
                                f.delete()
                            }

                            return false
                        }
                    })
                    .apply(RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.q1)
                            .error(R.drawable.q1)
                            .transform(AvatarTransform()))
                    .into(view)
        } else {
            // Remote branch: if the URL fails, the error request falls back to whatever is at
            // avatarPath before the q1 error drawable.
            if( !TextUtils.isEmpty(avatarUrl) ) {
                Log.i("BabyInfo","load avatar from url " + avatarUrl)

                Glide.with(context)
                        .asBitmap()
                        .error(Glide.with(context).asBitmap().load(avatarPath))
                        .load(avatarUrl)
                        .apply(RequestOptions()
                                .placeholder(R.drawable.q1)
                                .error(R.drawable.q1)
                                .transform(AvatarTransform()))
                        .listener(object : RequestListener<Bitmap> {
                            override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                if( resource != null ) {
                                    // store the downloaded avatar in the local cache
                                    val downTask = ImageDownloadTask()
                                    // The path is regenerated before every save, so the task
                                    // always writes to the path StorageHelper currently returns.
                                    generateAvatarPath(context)
                                    downTask.execute(avatarPath, resource)
                                }
                                return false
                            }

                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean = false
                        })
                        .into(view)
            } else {

                // With neither a usable file nor a URL, only the default q1 drawable is shown,
                // rounded by the same AvatarTransform.
                Glide.with(context)
                        .asBitmap()
                        .load(R.drawable.q1)
                        .apply(RequestOptions()
                                .transform(AvatarTransform()))
                        .into(view)
            }
        }
    }

    /**
     * Builds the signature over a TreeMap so the parameters reach ParamHelper in sorted key order,
     * keyed with "token&secret".
     */
    fun toBean(userToken:String,userTokenSecret:String,headImageEmpty:Boolean):BabyInfoBean{
        val param = TreeMap<String,String>()
        val timestamp  = System.currentTimeMillis()
        // Reflection-based Gson can write null into this non-null property, so it is reset to ""
        // before use.
        if( avatarUrl == null ) {
            avatarUrl = ""
        }

        // headImg is signed only when there is a URL, or when the caller passes headImageEmpty to
        // send an empty one explicitly.
        if(!TextUtils.isEmpty(avatarUrl) || headImageEmpty) {
            param["headImg"] = avatarUrl
        }
        param["name"] = nickName
        param["gender"] = gender.toString()
        param["birth"] = birthDay.toString()
        param["id"] = babyId.toString()
        // Both "userid" and "userId" are signed with the same value.
        param["userid"] = userId
        param["userId"] = userId
        param["seq"] = "1"
        // The same timestamp is signed and placed in the bean, so the bean's timestamp field
        // matches the one used for hmac.
        param["timestamp"] = timestamp.toString()
        val sign = ParamHelper.encryptParams(param,userToken + "&" + userTokenSecret)
        return BabyInfoBean(
                id = babyId,
                name = nickName,
                url = avatarUrl,
                gender = gender,
                userid = userId,
                birth = birthDay,
                timestamp = timestamp,
                hmac = sign
        )
    }

    /**
     * Returns immediately; the copy runs on the RxJava io scheduler and is skipped when no cache
     * path has been generated yet.
     */
    fun updateAvatarCache(file:String){
        Schedulers.io().scheduleDirect {
            if( avatarPath.length != 0 )
                FileUtils.copyFile(file,avatarPath)
        }
    }

    /**
     * Copies only the editable fields; id, userId, avatarPath and the switch fields keep their
     * current values.
     */
    fun updateBasicInfo(babyInfo:BabyInfo) {
        avatarUrl = babyInfo.avatarUrl
        nickName = babyInfo.nickName
        gender = babyInfo.gender
        birthDay = babyInfo.birthDay
    }
}
