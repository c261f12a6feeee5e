/*
 * Backs the baby edit screen. It holds one BabyInfo under edit, pushes its fields to the attached
 * view, takes edits back and writes the result through BabyInfoManager. attachView must be called
 * before start, which loads the baby and refreshes the view; pause ends the session. Requests
 * built with bindUntilPause are cut off by the PAUSE event on lifecycleSubject. The avatar URL is
 * cleared while editing and restored on pause unless a save succeeded, which avatarSaved tracks.
 */
package com.syvolin.obtevel

import android.text.TextUtils
import com.syvolin.obtevel.babyinfo.BabyInfoManager
import com.syvolin.base.BaseApplication
import com.syvolin.log.AntsLog
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import javax.inject.Inject
import app.rx.AppState

class BabyInfoEditPresenter(private var babyId: Long) : BabyInfoContract.Presenter2 {

    @Inject
    lateinit var babyInfoManager: BabyInfoManager
    @Inject
    lateinit var userManager: AppState
    private var view: BabyInfoContract.View2? = null
    private var babyInfo: BabyInfo? = null
    /**
     * Local image picked through uploadIcon; empty means no new icon. It is uploaded only in
     * getBabyId.
     */
    private var iconPath: String = ""
    private var avatarSaved: Boolean = false
    /**
     * Avatar URL taken off babyInfo by refreshView, restored in pause when no save completed.
     */
    private var originalAvatarUrl: String = ""
    private var babyListDisposable: Disposable? = null
    private val lifecycleSubject =
        BehaviorSubject.create<ActivityEvent>()
    private var userId: String

    enum class ActivityEvent {
        START,
        PAUSE
    }

    // Emits once the presenter is paused, so that pending requests are cut off.
    private class PauseEventSource(private val presenter: BabyInfoEditPresenter) :
        SingleSource<ActivityEvent> {
        override fun subscribe(observer: SingleObserver<in ActivityEvent>) {
            // lifecycleSubject is a BehaviorSubject, so a subscription made after pause and before
            // the next start sees PAUSE at once and the guarded request ends immediately.
            presenter.lifecycleSubject.filter { event: ActivityEvent ->
                event == ActivityEvent.PAUSE
            }.firstOrError().subscribe(observer)
        }
    }

    companion object {
        var logTag = "BabyInfoEditPresenter"
    }

    /**
     * Used with compose: when PAUSE arrives first, takeUntil disposes the upstream and the
     * downstream gets a CancellationException error instead of a value.
     */
    fun <T> bindUntilPause(): SingleTransformer<T, T> {
        return SingleTransformer<T, T> { upstream: Single<T> ->
            upstream.takeUntil(PauseEventSource(this))
        }
    }

    init {
        // Injection must come before userManager is read; userId stays fixed for this presenter's
        // lifetime.
        ComponentHolder.appComponent.injectBabyInfoEditPresenter(this)
        userId = userManager.getUserService().geAccount()
    }

    private fun refreshView() {
        var newValue: String
        var birthDay: Long
        if (babyInfo == null) {
            return
        }
        val baby = babyInfo
        // The URL is moved into originalAvatarUrl and cleared on the model, so a later refresh
        // with an empty URL keeps the stored one.
        if (!TextUtils.isEmpty(baby!!.avatarUrl)) {
            originalAvatarUrl = baby.avatarUrl
            baby.avatarUrl = ""
        }
        birthDay = baby.birthDay
        if (view != null) {
            view!!.updateBabyBirthDay(birthDay)
        }
        var gender: Int
        gender = baby.gender
        if (view != null) {
            view!!.updateBabyGender(gender)
        }
        var nickname: String
        nickname = baby.nickName
        if (view != null) {
            view!!.updateBabyNickName(nickname)
        }
        // Icon precedence is the newly picked iconPath, then the cached avatarPath, then the
        // original URL; e.g. iconPath "" and avatarPath "" shows originalAvatarUrl.
        if (iconPath.length == 0) {
            newValue = baby.avatarPath
            if (newValue.length == 0) {
                newValue = originalAvatarUrl
            }
            if (view != null) {
                view!!.updateBabyIcon(newValue)
            }
        } else {
            newValue = iconPath
            if (view != null) {
                view!!.updateBabyIcon(newValue)
            }
        }
        // Saving is enabled only with a non-empty nickname; setNickName applies the same rule.
        if (baby.nickName.length == 0) {
            if (view != null) {
                view!!.setSaveEnable(false)
            }
        } else {
            if (view != null) {
                view!!.setSaveEnable(true)
            }
        }
        if (view != null) {
            view!!.showHeader(baby.babyId == BabyInfo.BABYID_NOTSET)
        }
    }

    public override fun bindBaby(uid: String, babyid: Long): Single<Boolean> {
        return babyInfoManager.bindBabyIdToDevice(babyid, uid)
    }

    public override fun setBirthDay(birthtime: Long) {
        if (babyInfo == null) {
            return
        }
        babyInfo!!.birthDay = birthtime
    }

    public override fun setGender(gender: Int) {
        if (babyInfo == null) {
            return
        }
        babyInfo!!.gender = gender
    }

    public override fun save() {
        if (babyInfo == null) {
            return
        }
        // Runs deleteBaby on the current baby and finishes the view only when it reports true;
        // pause cuts the request off.
        babyInfoManager.deleteBaby(babyInfo!!).compose(
            bindUntilPause()
        ).subscribe(
            { t: Boolean ->
                if (t && view != null) {
                    view!!.finish()
                }
            },
            { e: Throwable ->
                AntsLog.d(logTag, "save failed " + e)
            }
        )
    }

    public override fun attachView(view: BabyInfoContract.View2) {
        this.view = view
    }

    public override fun getBabyId(): Single<Long> {
        var result = false
        // A picked icon is uploaded first: fetch an upload URL on the io scheduler, upload to it,
        // and on success point the model's cache, path and URL at the new image. Both steps block
        // the calling thread.
        if (iconPath.length != 0 && File(iconPath).exists()) {
            val uploadUrl: String? =
                babyInfoManager.getBabyIconUploadUrl().subscribeOn(Schedulers.io()).blockingGet()
            if (uploadUrl!!.length == 0) {
                AntsLog.d(logTag, "setBabyIcon get upload url path failed")
            } else {
                result =
                    babyInfoManager.uploadImage(iconPath, uploadUrl).blockingGet()
                AntsLog.d(logTag, "setBabyIcon upload result is " + result)
                if (result) {
                    babyInfo!!.generateAvatarPath(BaseApplication.Companion.getInstance().baseContext)
                    babyInfo!!.updateAvatarCache(iconPath)
                    babyInfo!!.avatarUrl = uploadUrl
                }
            }
        }
        // New babies are created with saveBaby, which yields the new id; existing ones go through
        // updateBabyInfo and return their current id. Either success sets avatarSaved, so pause
        // keeps the new URL.
        if (babyInfo!!.babyId == BabyInfo.BABYID_NOTSET) {
            return babyInfoManager.saveBaby(babyInfo!!).compose(
                bindUntilPause()
            ).map(
                Function { babyId: Long ->
                    avatarSaved = true
                    return@Function babyId
                }
            )
        }
        return babyInfoManager.updateBabyInfo(babyInfo!!).compose(
            bindUntilPause()
        ).map(
            Function { result1: Boolean ->
                avatarSaved = true
                return@Function babyInfo!!.babyId
            }
        )
    }

    public override fun isSaveEnable(): Boolean {
        // True when at least one device is linked to babyId; blocks until the manager answers.
        return !babyInfoManager.getDevicesOfBaby(babyId).blockingGet().isEmpty()
    }

    public override fun uploadIcon(path: String): Single<Boolean> {
        if (File(path).exists()) {
            // Only records the path; nothing is sent until getBabyId.
            iconPath = path
            return Single.just(true)
        }
        return Single.just(false)
    }

    public override fun setNickName(nickname: String) {
        if (babyInfo != null) {
            babyInfo!!.nickName = nickname
        }
        if (nickname.length == 0) {
            if (view != null) {
                view!!.setSaveEnable(false)
            }
        } else {
            if (view != null) {
                view!!.setSaveEnable(true)
            }
        }
    }

    public override fun pause() {
        // PAUSE is emitted first, so a guarded save still pending is cancelled and cannot set
        // avatarSaved after the check below.
        lifecycleSubject.onNext(ActivityEvent.PAUSE)
        babyListDisposable?.dispose()
        if (!avatarSaved && babyInfo != null) {
            babyInfo!!.avatarUrl = originalAvatarUrl
        }
        avatarSaved = false
    }

    override fun start() {
        // attachView must have run first; otherwise this throws IllegalStateException.
        checkNotNull(view)
        lifecycleSubject.onNext(ActivityEvent.START)
        babyInfoManager = BabyInfoManager.getOrCreate(userId)
        if (((babyId == BabyInfo.BABYID_NOTSET))) {
            babyInfo = BabyInfo().also { it.userId = userId}
        } else {
            babyInfo = babyInfoManager.babyMap[babyId]
            // When the baby is missing from the cached map, the list is fetched and the matching
            // entry is shown once it arrives. Without a match, babyInfo stays null and the
            // birthday and gender setters do nothing.
            if ((babyInfo == null) || ((babyInfo!!.babyId == BabyInfo.BABYID_NOTSET))) {
                babyListDisposable = babyInfoManager.getBabyList().observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<List<BabyInfo>>{
                    override fun accept(t: List<BabyInfo>) {
                        for(b in t) {
                            if ((b.babyId == babyId)) {
                                babyInfo = b
                                refreshView()
                                return
                            }
                        }
                    }
                }, Consumer<Throwable> { e: Throwable ->
                    AntsLog.d(logTag, "getBabyList failed " + e)
                })
            }
        }

        // Returns early while babyInfo is still null, e.g. before the fetched list arrives.
        refreshView()
    }
}
