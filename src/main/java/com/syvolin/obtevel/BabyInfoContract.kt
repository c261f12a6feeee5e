/*
 * Defines a presenter and view pair for a baby profile screen: the presenter takes nickname,
 * gender, birthday and icon input, saves, and returns upload, device binding and baby id results
 * as RxJava Singles, while the view receives field updates, toggles its save button and can
 * finish.
 */
package com.syvolin.obtevel

import io.reactivex.Single

interface BabyInfoContract {


    /**
     * Besides the profile methods, Presenter2 inherits pause and start from MediaControl.
     */
    interface Presenter2: MediaControl {
        fun save()

        fun setNickName(nickname: String)

        fun setGender(gender: Int);

        fun setBirthDay(birthtime: Long);

        fun uploadIcon(path: String) : Single<Boolean>

        fun bindBaby(deviceId: String, babyId: Long): Single<Boolean>
        fun attachView(view: View2)
        fun isSaveEnable(): Boolean
        fun getBabyId(): Single<Long>


    }

    interface View2{



        fun updateBabyNickName(nickname: String)

        fun updateBabyGender(gender: Int)

        fun updateBabyBirthDay(birthtime: Long)


        fun updateBabyIcon(path: String)

        fun showHeader(isBornChecked: Boolean)
        fun setSaveEnable(enable: Boolean)
        public fun finish()

    }

}
