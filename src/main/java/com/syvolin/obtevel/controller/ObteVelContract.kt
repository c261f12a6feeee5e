/*
 * Defines the view and presenter pair for the baby monitor screen. The presenter takes user
 * actions and lifecycle calls such as start and pause, then pushes results back through the view's
 * update and open methods. setPresenter hands the view its presenter, and attachView links the
 * presenter to a view. Device and music details come back as TUTK AVIOCTRLDEFs response types.
 */
package com.syvolin.obtevel.controller

import com.tutk.IOTC.AVIOCTRLDEFs
import com.syvolin.obtevel.BabyInfo
import com.syvolin.obtevel.babyinfo.BabyTrendBean
import com.syvolin.obtevel.mybaby.ObteVelConfig

interface ObteVelContract {

    interface ObteVelView {
        fun setPresenter(presenter: ObteVelPresenter)
        fun openBabyEdit(babyId: Long)
        fun openDiary(babyInfo: BabyInfo, deviceId: String)
        fun openReport(babyInfo: BabyInfo, deviceId: String)
        fun openVoice(userId: String, currentPlayingId: String)
        fun openVoiceRecord(userId: String, currentPlayingId: String)
        fun updateDiaryDigest(newDiary: Int, totalDiary: Int)
        fun updateReportDigest(hour: Int, minute: Int)
        fun updateVoiceDigest(
            hasVoice: Boolean, playing: Boolean, currentPlaying: String,
            currentTime: Int, totalTime: Int
        )

        fun updateLightStatus(isOn: Boolean, value: Int)
        fun updateSpeakerStatus(isOn: Boolean, value: Int)
        fun updateTemprature(temperature: Int)
        fun updateHumidity(humidity: Int)
        fun updateBabyInfo(babyInfo: BabyInfo?)
        fun setBabySwitch(isOn: Boolean)
        /**
         * Despite the name, this passes a config to the view rather than returning one; the
         * presenter's saveBabySwitch takes the same type.
         */
        fun getBabySwitch(obteVelConfig: ObteVelConfig)
        fun getBreatheTrend(babyTrendBean: List<BabyTrendBean>)
    }

    interface ObteVelPresenter {
        /**
         * The view parameter is nullable, so the presenter has to cope with having no view
         * attached.
         */
        fun attachView(view: ObteVelView?)
        fun setSpeakerStatus(status: Boolean)
        fun setLightStatus(status: Boolean)
        fun requestDiary()
        fun selectBaby(babyid: Long)
        /**
         * The result is nullable, so callers must handle the case where there is no device info
         * response.
         */
        fun getDeviceInfo(): AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp?
        fun getMusicInfo(): AVIOCTRLDEFs.SMsAVIoctrlBabyMusicResp?
        fun start()
        fun pause()
        fun switchBaby(babyid: Long)
        fun bindUser(uid: String)
        fun requestReport()
        fun requestVoice()
        fun requestStatus()
        fun setBreatheOn(on: Boolean)
        fun startVoicePlayback()
        fun stopPlayback()
        fun loadBreatheTrend()
        fun loadBabySettings()
        fun saveBabySwitch(obteVelConfig: ObteVelConfig)
    }

}
